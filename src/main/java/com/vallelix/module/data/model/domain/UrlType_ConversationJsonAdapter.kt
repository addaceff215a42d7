/*
 * Converts UrlType.Conversation to and from a JSON object with a string eid and a boolean
 * isStreamChat, both required. fromJson fills nullable locals while scanning keys, skips unknown
 * ones and throws if either value is null or absent once the object ends. toJson writes eid and
 * then isStreamChat.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class UrlType_ConversationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.Conversation>() {
    /**
     * eid is index 0 and isStreamChat is index 1 in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eid", "isStreamChat")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eid")

    /**
     * The adapter targets the primitive boolean type. A JSON null under isStreamChat therefore
     * trips the unexpectedNull check instead of being stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isStreamChat")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UrlType.Conversation").append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.Conversation {
        var eid: String? = null
        var isStreamChat: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eid",
                    "eid",
                    reader
                )

                1 -> isStreamChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isStreamChat",
                    "isStreamChat",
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
        // Both properties must have been seen. For example, {"eid": "x"} reaches this point with
        // isStreamChat still null and throws a missing-property error for isStreamChat.
        return UrlType.Conversation(
            eid = eid ?: throw Util.missingProperty("eid", "eid", reader),
            isStreamChat = isStreamChat ?: throw Util.missingProperty(
                "isStreamChat",
                "isStreamChat",
                reader
            )
        )
    }

    /**
     * A null value throws rather than being written. Both keys are always emitted.
     */
    override fun toJson(writer: JsonWriter, value_: UrlType.Conversation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.name("isStreamChat")
        booleanAdapter.toJson(writer, value_.isStreamChat)
        writer.endObject()
    }
}
