/*
 * Reads and writes UrlType.Knowledgebase as a JSON object with one optional boolean, "noOp".
 * fromJson records in mask0 whether "noOp" was seen. When it was, the public constructor is called
 * directly; otherwise the Kotlin defaults constructor is looked up by reflection, cached in
 * constructorRef and invoked so the class's own default applies. toJson always writes "noOp".
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UrlType_KnowledgebaseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UrlType.Knowledgebase>() {
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "noOp")

    /**
     * Volatile, so a constructor stored by one thread is visible to others; concurrent first calls
     * may each do the lookup before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<UrlType.Knowledgebase>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UrlType.Knowledgebase").append(')')
    }

    public override
            fun fromJson(reader: JsonReader): UrlType.Knowledgebase {
        var noOp: Boolean? = false
                // Each set bit marks a parameter still to take its default, and -1 starts with
                // every bit set.
                var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noOp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOp",
                        "noOp", reader)
                    // Clearing bit 0 records that "noOp" was present: -1 becomes 0xfffffffe, which
                    // is -2.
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
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UrlType.Knowledgebase(noOp!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UrlType.Knowledgebase> = this.constructorRef ?:
            UrlType.Knowledgebase::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) .also { this.constructorRef = it }
                    // With mask0 still -1, the defaults constructor ignores the false passed in
                    // and uses the declared default; the trailing null fills the marker parameter.
                    return localConstructor.newInstance(noOp, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UrlType.Knowledgebase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, value_.noOp)
        writer.endObject()
    }
}
