/*
 * Reads and writes UrlType.Journey as a JSON object holding one required string, "eid". fromJson
 * scans the members, keeps the last "eid" and skips unknown ones, then builds the value after the
 * object closes. toJson writes that one member back.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlType_JourneyJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.Journey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eid")

    /**
     * Capacity 37 is the exact result length: 21 characters of prefix, 15 for the type name and
     * one closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UrlType.Journey").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrlType.Journey {
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eid",
                        "eid", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for "eid" fails earlier, inside the loop; an object lacking it, such as {},
        // fails here with a missing-property error.
        return UrlType.Journey(eid = eid ?: throw Util.missingProperty("eid", "eid", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.Journey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
