package com.vallelix.dagger

import android.content.Context
import com.vallelix.api.FilesService
import com.vallelix.api.NewsService
import com.vallelix.dagger.modules.NetworkModule
import com.vallelix.dagger.modules.NetworkModule_ProvideJsonFactory
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.compositionlocal.AppConfig
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app's object graph, written by hand in place of the one Hilt would generate: each class is
 * created once, on first use.
 */
class AppGraph(context: Context) {
    val applicationContext: Context = context.applicationContext

    val dbHandler: IDBHandler by lazy { IDBHandler(applicationContext) }

    val sharedStorageUtils: SharedStorageUtils by lazy { SharedStorageUtils(applicationContext) }

    val appConfig: AppConfig by lazy { AppConfig(applicationContext) }

    val analyticsWrapper: AnalyticsWrapper by lazy { AnalyticsWrapper() }

    private val networkModule = NetworkModule()

    val json: Json by lazy { NetworkModule_ProvideJsonFactory.create(networkModule).get() }

    /** The server calls, at the base URL of the app's settings as it is when first used. */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(appConfig.getBaseUrl())
            .client(OkHttpClient())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    val newsService: NewsService by lazy { retrofit.create(NewsService::class.java) }

    val filesService: FilesService by lazy { retrofit.create(FilesService::class.java) }
}
