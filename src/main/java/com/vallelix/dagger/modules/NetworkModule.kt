/*
 * Builds the app's two JSON parsers: a kotlinx.serialization Json, which AppGraph uses for its
 * Retrofit services, and a Moshi instance with the app's own adapters.
 */
package com.vallelix.dagger.modules

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.vallelix.api.typeadapter.moshi.JavaUriAdapter
import com.vallelix.api.typeadapter.moshi.MoshiAdapterFactories
import kotlinx.serialization.json.Json

class NetworkModule {
    fun provideJson(): Json = Json {
        // Unknown response fields are skipped instead of failing the decode. With explicitNulls
        // off, null properties are left out when encoding, and absent nullable fields decode as
        // null.
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * addLast puts the reflection-based Kotlin adapter after the custom adapters, so the custom
     * ones are tried first.
     */
    fun provideMoshi(): Moshi {
        val factories = MoshiAdapterFactories()
        return Moshi.Builder()
            .add(factories.menuItemModelFactory)
            .add(factories.urlTypeFactory)
            .add(JavaUriAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}
