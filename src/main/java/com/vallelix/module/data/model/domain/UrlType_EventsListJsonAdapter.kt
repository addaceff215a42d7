/*
 * Serializes UrlType.EventsList as a JSON object with one optional boolean, "noOp". fromJson
 * records in mask0 whether noOp was actually read. If it was read, the ordinary constructor is
 * called. If not, the adapter calls Kotlin's default-argument constructor through reflection, so
 * the class's own default for noOp applies. That constructor is looked up on first need and then
 * cached in constructorRef.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class UrlType_EventsListJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.EventsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "noOp")

    /**
     * Volatile so that a constructor stored by one thread is visible to others. Two threads racing
     * may both look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UrlType.EventsList>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UrlType.EventsList")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.EventsList {
        var noOp: Boolean? = false
        // All bits set means no defaulted parameter has been read yet. Bit 0 stands for noOp.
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
        // Example: {"noOp":true} clears bit 0, leaving mask0 at 0xfffffffe (-2), so this branch
        // runs. For {} the mask stays -1 and the reflective path is taken.
        if (mask0 == 0xfffffffe.toInt()) {
            return UrlType.EventsList(
                noOp = noOp!!
            )
        } else {
            val localConstructor: Constructor<UrlType.EventsList> = this.constructorRef ?:
                UrlType.EventsList::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults.
            // Because bit 0 is set here, the false placeholder in noOp is not used. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                noOp,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.EventsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, value_.noOp)
        writer.endObject()
    }
}
