package com.vallelix.feature.file.list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** The page that lists one folder's files; that screen is not part of this program. */
class FilesListFragment : Fragment() {
    companion object {
        const val FOLDER_EID = "FOLDER_EID"
        const val SHOW_HOME = "SHOW_HOME"

        @JvmStatic
        fun newInstance(folderEid: String?, showHome: Boolean) = FilesListFragment().apply {
            arguments = bundleOf(FOLDER_EID to folderEid, SHOW_HOME to showHome)
        }
    }
}
