/*
 * Encodes and decodes UrlType.GroupsList as a JSON object with one optional boolean member,
 * "noOp". fromJson clears bit 0 of mask0 when noOp is read. A mask of 0xfffffffe means the value
 * came from JSON, and the normal constructor is used. Otherwise Kotlin's default-argument
 * constructor is called reflectively, so the class's declared default applies. That constructor is
 * found once and reused through constructorRef.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class UrlType_GroupsListJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.GroupsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "noOp")

    /**
     * Volatile so that the cached constructor is visible across threads. Concurrent first calls
     * may each resolve it, which is harmless because the result is the same.
     */
    @Volatile
    private var constructorRef: Constructor<UrlType.GroupsList>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UrlType.GroupsList")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.GroupsList {
        var noOp: Boolean? = false
        // -1 has every bit set. Each set bit marks a defaulted parameter that has not been read,
        // and bit 0 is noOp.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noOp = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("noOp", "noOp", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"noOp":false} gives mask0 = -1 and 0xfffffffe = -2 and uses this branch.
        // {"other":1} leaves -1 and falls to the reflective call.
        if (mask0 == 0xfffffffe.toInt()) {
            return UrlType.GroupsList(
                noOp = noOp!!
            )
        } else {
            val localConstructor: Constructor<UrlType.GroupsList> = this.constructorRef ?:
                UrlType.GroupsList::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bit 0 in mask0 makes the constructor ignore the false placeholder and use
            // the default. The null occupies the marker parameter.
            return localConstructor.newInstance(
                noOp,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.GroupsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, value_.noOp)
        writer.endObject()
    }
}
