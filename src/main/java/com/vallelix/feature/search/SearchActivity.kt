package com.vallelix.feature.search

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The files search screen; it is not part of this program, only its intent is. */
class SearchActivity : AppCompatActivity() {
    companion object {
        const val NETWORK_EID = "NETWORK_EID"
        const val FOLDER_EID = "FOLDER_EID"
        const val QUERY = "QUERY"

        @JvmStatic
        fun getFilesSearchIntent(activity: Activity, networkEid: String?, folderEid: String?, query: String?): Intent =
            Intent(activity, SearchActivity::class.java)
                .putExtra(NETWORK_EID, networkEid)
                .putExtra(FOLDER_EID, folderEid)
                .putExtra(QUERY, query)
    }
}
