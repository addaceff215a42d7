/*
 * Converts java.net.URI to and from its string form for Moshi, passing null through both ways and
 * rejecting strings that URI cannot parse.
 */
package com.vallelix.api.typeadapter.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.net.URI

class JavaUriAdapter {
    @ToJson
    fun toJson(uri: URI?): String? {
        return uri?.toString()
    }

    @FromJson
    fun fromJson(json: String?): URI? {
        return if (json != null) {
            try {
                URI(json)
            } catch (e: Exception) {
                // Any parse failure becomes a JsonDataException, so callers see a JSON error
                // rather than a URISyntaxException.
                throw JsonDataException(e)
            }
        } else {
            null
        }
    }
}
