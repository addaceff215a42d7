package com.vallelix

import android.app.Application
import com.vallelix.dagger.AppGraph

/** Builds the app's object graph once; screens take their dependencies from [graph]. */
class VallelixApplication : Application() {
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
    }
}
