/*
 * Serializes and parses UrlType.KnowledgebaseCategory as a JSON object whose only member is the
 * required string "eid". Parsing matches names against the one-entry options table, so any other
 * member is consumed and dropped. Construction waits until the closing brace, and writing emits
 * just "eid".
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlType_KnowledgebaseCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<UrlType.KnowledgebaseCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eid")

    /**
     * Capacity 51 is 21 characters of prefix plus 29 for "UrlType.KnowledgebaseCategory" plus one
     * parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UrlType.KnowledgebaseCategory").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrlType.KnowledgebaseCategory {
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "eid" and -1 for any other name.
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
        // An object with no "eid" fails here, after endObject has already consumed it.
        return UrlType.KnowledgebaseCategory(eid = eid ?: throw Util.missingProperty("eid", "eid",
            reader))
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.KnowledgebaseCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
