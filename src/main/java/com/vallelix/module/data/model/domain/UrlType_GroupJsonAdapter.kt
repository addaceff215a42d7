/*
 * Maps UrlType.Group to a JSON object with a required string "eid" and an optional boolean
 * "isProfileRedesignEnabled". Only the boolean has a default, so mask0 tracks just that parameter
 * and its bit is cleared when the flag is read. With the flag present, the plain constructor runs.
 * Without it, a cached reflective lookup of Kotlin's default-argument constructor applies the
 * class's default. In both branches eid must be present and non-null.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class UrlType_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.Group>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid", "isProfileRedesignEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "eid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "isProfileRedesignEnabled")

    /**
     * Volatile so that a constructor cached by one thread is seen by others. A race only repeats
     * the lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UrlType.Group>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UrlType.Group")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UrlType.Group {
        var eid: String? = null
        var isProfileRedesignEnabled: Boolean? = false
        // Bits follow the constructor parameter order. Bit 0 belongs to eid, which has no default,
        // so it is never cleared. Bit 1 belongs to the flag.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eid =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("eid", "eid", reader)
                }
                1 -> {
                    isProfileRedesignEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isProfileRedesignEnabled",
                        "isProfileRedesignEnabled", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both members present, mask0 becomes -1 and 0xfffffffd, which is 0xfffffffd
        // (-3), so the direct call is made. When the flag is absent, the mask stays -1 and the
        // else branch runs.
        if (mask0 == 0xfffffffd.toInt()) {
            return UrlType.Group(
                eid = eid ?: throw missingProperty("eid", "eid", reader),
                isProfileRedesignEnabled = isProfileRedesignEnabled!!
            )
        } else {
            val localConstructor: Constructor<UrlType.Group> = this.constructorRef ?:
                UrlType.Group::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // eid is validated here as well, because the mask covers only the flag. Bit 1 being
            // set makes the constructor use the default in place of the false placeholder, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                eid ?: throw missingProperty("eid", "eid", reader),
                isProfileRedesignEnabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both members are always written, including the flag when it equals its default.
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.name("isProfileRedesignEnabled")
        booleanAdapter.toJson(writer, value_.isProfileRedesignEnabled)
        writer.endObject()
    }
}
