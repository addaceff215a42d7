/*
 * Reads and writes UrlType.Event as a JSON object with one required string, "eid", and hands the
 * string itself to Moshi's String adapter. Matched names fill a nullable local and unknown names
 * are skipped. The Event is constructed once the object closes, so both a JSON null and a missing
 * eid raise an exception.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class UrlType_EventJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.Event>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "eid")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UrlType.Event")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.Event {
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "eid" and -1 is any other name. If eid appears more than once, the last
            // occurrence is kept.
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
        return UrlType.Event(
            eid = eid ?: throw missingProperty("eid", "eid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output has exactly this one member, whatever extra members the input carried.
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
