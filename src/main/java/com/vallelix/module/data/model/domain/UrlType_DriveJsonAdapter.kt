/*
 * Converts UrlType.Drive to and from a JSON object holding one required string member, "url",
 * whose value goes through Moshi's String adapter. fromJson stores the member in a nullable local
 * while it scans the object. It builds the Drive only after the object closes, so a JSON null or
 * an absent url ends in an exception rather than an object.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class UrlType_DriveJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.Drive>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UrlType.Drive")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.Drive {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "url" and -1 for any name not in options. A repeated url
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The absence check runs after endObject, so the reader has consumed the whole object
        // before a missing url is reported.
        return UrlType.Drive(
            url = url ?: throw missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.Drive?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
