/*
 * Converts UrlType.ConversationsList to and from a JSON object whose only known key is noOp, a
 * boolean. Reading tolerates an empty object: without noOp the constructor default is used.
 * Writing always emits noOp.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class UrlType_ConversationsListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.ConversationsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "noOp")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UrlType.ConversationsList").append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.ConversationsList {
        var noOp: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> noOp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "noOp",
                    "noOp",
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
        // With no noOp key the no-argument constructor runs and its defaults apply. For example,
        // {} yields ConversationsList(), while {"noOp": true} passes true. An explicit "noOp":
        // null already threw inside the loop, so it never reaches this branch.
        return if (noOp == null) {
            UrlType.ConversationsList()
        } else {
            UrlType.ConversationsList(noOp = noOp)
        }
    }

    /**
     * A null value throws. Otherwise the object is written with its single noOp key.
     */
    override fun toJson(writer: JsonWriter, value_: UrlType.ConversationsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, value_.noOp)
        writer.endObject()
    }
}
