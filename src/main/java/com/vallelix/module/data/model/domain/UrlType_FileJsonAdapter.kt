/*
 * Maps UrlType.File to and from a JSON object with a single required string, "eid", which is
 * decoded and encoded by Moshi's String adapter. fromJson keeps the value in a nullable local
 * during the scan and constructs the File after endObject, so a JSON null or an absent eid throws.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class UrlType_FileJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.File>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "eid")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UrlType.File")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.File {
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "eid" matches, at index 0. Any other name yields -1 and is skipped, and a
            // repeated eid replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> eid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eid", "eid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlType.File(
            eid = eid ?: throw missingProperty("eid", "eid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.File?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes only eid. Unknown members seen on input are not preserved.
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
