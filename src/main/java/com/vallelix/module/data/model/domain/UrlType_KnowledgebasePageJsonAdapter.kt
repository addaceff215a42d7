/*
 * Converts UrlType.KnowledgebasePage to and from a JSON object carrying one required string,
 * "eid". fromJson loops until hasNext is false, drops unrecognised members with skipName and
 * skipValue, and requires "eid" once the object has ended. toJson writes only that member.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlType_KnowledgebasePageJsonAdapter(moshi: Moshi) :
    JsonAdapter<UrlType.KnowledgebasePage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eid")

    /**
     * 47 is the exact length: 21 for the prefix, 25 for "UrlType.KnowledgebasePage" and 1 for ")".
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UrlType.KnowledgebasePage").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrlType.KnowledgebasePage {
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null values throw here instead of counting as missing; a later duplicate
                    // "eid" replaces an earlier one.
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
        return UrlType.KnowledgebasePage(eid = eid ?: throw Util.missingProperty("eid", "eid",
            reader))
    }

    /**
     * Throws on null input, so nullable positions need this adapter wrapped by nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: UrlType.KnowledgebasePage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
