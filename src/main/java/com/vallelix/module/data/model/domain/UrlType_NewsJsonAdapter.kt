/*
 * Handles UrlType.News as a JSON object whose single required member is the string "eid". Reading
 * keeps the last "eid", ignores unknown members and checks for absence only after endObject.
 * Writing outputs that one member through the string adapter obtained from the Moshi instance
 * passed to the constructor.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlType_NewsJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.News>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eid")

    /**
     * Capacity 34 is 21 prefix characters, 12 for "UrlType.News" and the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UrlType.News").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrlType.News {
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
        // For {"other":1} the other member is skipped, eid stays null and a missing-property error
        // is thrown.
        return UrlType.News(eid = eid ?: throw Util.missingProperty("eid", "eid", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.News?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
