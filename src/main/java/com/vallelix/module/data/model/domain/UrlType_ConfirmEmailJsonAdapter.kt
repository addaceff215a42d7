/*
 * Converts UrlType.ConfirmEmail to and from a JSON object whose four keys, url, email, token and
 * networkEid, are all strings and all required. One string adapter serves every key. fromJson
 * gathers the values in any order, skipping unknown keys, and throws if any key is null or
 * missing. toJson writes the four keys in the same fixed order.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class UrlType_ConfirmEmailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.ConfirmEmail>() {
    /**
     * selectName maps url to 0 through networkEid to 3. These indices drive the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "email", "token", "networkEid")

    /**
     * This single adapter is shared by all four properties, since each of them is a String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UrlType.ConfirmEmail").append(')')
    }

    /**
     * Example: an object holding url, email and token but no networkEid gets through the loop,
     * then throws at the networkEid check. Giving "token": null instead throws inside the loop,
     * before the rest of the object is read.
     */
    override fun fromJson(reader: JsonReader): UrlType.ConfirmEmail {
        var url: String? = null
        var email: String? = null
        var token: String? = null
        var networkEid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )

                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader
                )

                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token",
                    "token",
                    reader
                )

                3 -> networkEid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "networkEid",
                    "networkEid",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so with several keys missing the error names the first
        // of url, email, token, networkEid.
        return UrlType.ConfirmEmail(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            networkEid = networkEid ?: throw Util.missingProperty(
                "networkEid",
                "networkEid",
                reader
            )
        )
    }

    /**
     * A null value throws rather than producing JSON null. Otherwise each of the four strings is
     * written under its key.
     */
    override fun toJson(writer: JsonWriter, value_: UrlType.ConfirmEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("networkEid")
        stringAdapter.toJson(writer, value_.networkEid)
        writer.endObject()
    }
}
