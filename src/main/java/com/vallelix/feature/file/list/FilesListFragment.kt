/*
 * Shows the entry names of one folder in a plain ListView, fetched once from the files service
 * when the view is created. The folder id comes from the arguments set by newInstance, and the
 * network id comes from shared storage.
 */
package com.vallelix.feature.file.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vallelix.VallelixApplication
import kotlinx.coroutines.launch

/** The page that lists one folder's entries by name, in the order the server gives them. */
class FilesListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and is attached at once, so the list shows nothing until the
        // names arrive and are appended.
        val entries = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        (view as ListView).adapter = entries
        val graph = (requireContext().applicationContext as VallelixApplication).graph
        // Without an active network or a folder argument, the method returns before making any
        // request, and the list stays empty.
        val networkEid = graph.sharedStorageUtils.getNetworkEid() ?: return
        val folderEid = requireArguments().getString(FOLDER_EID) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed call (an unknown folder, no server) leaves the page empty.
            runCatching { graph.filesService.getFolderEntries(networkEid, folderEid) }
                .onSuccess { folder -> entries.addAll(folder.map { it.name }) }
        }
    }

    companion object {
        const val FOLDER_EID = "FOLDER_EID"
        const val SHOW_HOME = "SHOW_HOME"

        /**
         * A null folderEid is stored as is, so getString returns null for it in onViewCreated.
         */
        @JvmStatic
        fun newInstance(folderEid: String?, showHome: Boolean) = FilesListFragment().apply {
            arguments = bundleOf(FOLDER_EID to folderEid, SHOW_HOME to showHome)
        }
    }
}
