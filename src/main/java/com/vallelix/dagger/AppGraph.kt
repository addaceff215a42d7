package com.vallelix.dagger

import android.content.Context
import com.vallelix.storage.IDBHandler
import com.vallelix.util.SharedStorageUtils

/**
 * The app's object graph, written by hand in place of the one Hilt would generate: each class is
 * created once, on first use.
 */
class AppGraph(context: Context) {
    val applicationContext: Context = context.applicationContext

    val dbHandler: IDBHandler by lazy { IDBHandler(applicationContext) }

    val sharedStorageUtils: SharedStorageUtils by lazy { SharedStorageUtils(applicationContext) }
}
