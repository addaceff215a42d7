/*
 * Lets hiltViewModel() create the two view models without generated code. Hilt's factory asks this
 * component for the allowed view model keys and for a builder, and the built scope hands out
 * providers that construct each view model from the shared AppGraph.
 */
package com.vallelix.dagger

import androidx.lifecycle.ViewModel
import com.vallelix.feature.comment.list.CommentsViewModel
import com.vallelix.feature.news.detail.NewsDetailViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * What Hilt would generate for an activity's component, reduced to what hiltViewModel() reaches:
 * the view models it creates from the app's graph.
 */
class ActivityComponent(private val graph: AppGraph) :
    GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * Each key needs a matching provider in getHiltViewModelMap below.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> =
        mapOf(NewsDetailViewModel::class.java to true, CommentsViewModel::class.java to true)

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        // The saved-state handle and the lifecycle are dropped, so neither view model receives
        // them.
        override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        // Each build makes a new scope, and each provider call creates a new view model, while the
        // services come from the graph, which creates each of them once.
        override fun build(): ViewModelComponent = ViewModelScope(graph)
    }

    private class ViewModelScope(val graph: AppGraph) :
        ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            NewsDetailViewModel::class.java to Provider {
                // Both view models share the graph's single newsService and sharedStorageUtils.
                NewsDetailViewModel(graph.newsService, graph.sharedStorageUtils, graph.applicationContext)
            },
            CommentsViewModel::class.java to Provider { CommentsViewModel(graph.newsService, graph.sharedStorageUtils) },
        )

        /**
         * No view model here takes assisted arguments.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
