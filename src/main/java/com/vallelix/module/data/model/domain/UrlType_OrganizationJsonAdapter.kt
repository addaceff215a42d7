/*
 * Converts UrlType.Organization to and from a JSON object with one optional boolean, "noOp".
 * Parsing clears a bit in mask0 when the member is read. It then chooses between the direct
 * constructor and a reflected Kotlin defaults constructor, whose Constructor handle is cached in a
 * volatile field. Writing always emits "noOp" from the value.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UrlType_OrganizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<UrlType.Organization>() {
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "noOp")

    @Volatile
    private var constructorRef: Constructor<UrlType.Organization>? = null

    /**
     * 42 is the exact length: 21 prefix characters, 20 for "UrlType.Organization" and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UrlType.Organization").append(')')
    }

    public override
            fun fromJson(reader: JsonReader): UrlType.Organization {
        var noOp: Boolean? = false
                var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noOp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOp",
                        "noOp", reader)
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
        // For {} mask0 stays -1 and the reflective branch runs; for {"noOp":true} it is -2 and the
        // direct call runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UrlType.Organization(noOp!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UrlType.Organization> = this.constructorRef ?:
            UrlType.Organization::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) .also { this.constructorRef = it }
                    // Arguments follow the defaults constructor's shape: the boolean, the mask
                    // telling it which parameters to default, and null for the marker.
                    return localConstructor.newInstance(noOp, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.Organization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, value_.noOp)
        writer.endObject()
    }
}
