/*
 * Reads and writes UrlType.NewsList as a JSON object with a single optional boolean member,
 * "noOp". A bitmask tracks whether the member appeared. If it did, the ordinary constructor
 * receives the parsed value; if not, a reflective call to the Kotlin defaults constructor, looked
 * up on first need and reused through constructorRef, lets the class supply its own default.
 * toJson writes "noOp" every time.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UrlType_NewsListJsonAdapter(moshi: Moshi) : JsonAdapter<UrlType.NewsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "noOp")

    @Volatile
    private var constructorRef: Constructor<UrlType.NewsList>? = null

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UrlType.NewsList").append(')')
    }

    public override
            fun fromJson(reader: JsonReader): UrlType.NewsList {
        // When the member is absent, this false is still passed along, but with bit 0 still set in
        // mask0 the class's declared default is used instead.
        var noOp: Boolean? = false
                var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noOp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOp",
                        "noOp", reader)
                    // Clears bit 0: after one "noOp", mask0 is -2 (0xfffffffe), and repeats leave
                    // it there.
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
        // Equality with -2 means every parameter that has a default arrived in the JSON.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UrlType.NewsList(noOp!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UrlType.NewsList> = this.constructorRef ?:
            UrlType.NewsList::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) .also { this.constructorRef = it }
                    // Arguments are the boolean, the mask naming which parameters to default, and
                    // null for the marker parameter.
                    return localConstructor.newInstance(noOp, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.NewsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, value_.noOp)
        writer.endObject()
    }
}
