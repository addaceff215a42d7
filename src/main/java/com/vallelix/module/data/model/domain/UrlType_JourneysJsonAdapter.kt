/*
 * Maps UrlType.Journeys to and from a JSON object with a single required string member, "status".
 * fromJson reads members until the object ends, skips names other than "status", and constructs
 * the value only after endObject. toJson emits the one member through the string adapter.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlType_JourneysJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.Journeys>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    /**
     * 38 equals the result's length: 21 prefix characters, 16 for "UrlType.Journeys" and the final
     * parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UrlType.Journeys").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrlType.Journeys {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected here; if "status" repeats, the last occurrence
                    // wins.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Status is still null here only when the member never appeared.
        return UrlType.Journeys(status = status ?: throw Util.missingProperty("status", "status",
            reader))
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.Journeys?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
