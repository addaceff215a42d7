/*
 * Converts UrlType.Join to and from a JSON object with three required strings: "url", "email" and
 * "password". One String adapter, obtained under the name "url", serves all three members.
 * fromJson collects them in any order and skips unknown names. It builds the Join only after the
 * object closes and throws if any member is absent or null.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class UrlType_JoinJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.Join>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "email", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UrlType.Join")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.Join {
        var url: String? = null
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order given to JsonReader.Options.of: 0 is url, 1 is email and 2
            // is password. A repeated name keeps its last value.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
                2 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password", "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in the order url, email, password. When several members are missing,
        // the first absent one in that order is reported.
        return UrlType.Join(
            url = url ?: throw missingProperty("url", "url", reader),
            email = email ?: throw missingProperty("email", "email", reader),
            password = password ?: throw missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.Join?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Members are written in the fixed order url, email, password, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
