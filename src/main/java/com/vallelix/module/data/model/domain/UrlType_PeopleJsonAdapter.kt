/*
 * Maps a JSON object with an optional boolean "noOp" to UrlType.People and back. fromJson records
 * in mask0 whether "noOp" appeared. If it did, the constructor is called directly. If it did not,
 * a constructor that takes the mask is found by reflection, so the class's own default for noOp
 * applies. That constructor is cached in constructorRef after the first lookup.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UrlType_PeopleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlType.People>() {
  private val options: JsonReader.Options = JsonReader.Options.of("noOp")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "noOp")

  /**
   * Volatile, so a constructor stored by one thread is seen by others; concurrent first calls may
   * each do the lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<UrlType.People>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UrlType.People").append(')') }

  override fun fromJson(reader: JsonReader): UrlType.People {
    // The false is only a placeholder: when noOp is absent its bit stays set, and the defaults
    // constructor uses the declared default instead.
    var noOp: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          noOp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOp", "noOp",
              reader)
          // Clear the bit of noOp to mark it as present.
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
    // Example: {"noOp":true} gives -1 and 0xfffffffe = -2, which matches here; {} leaves mask0 at
    // -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      UrlType.People(
          noOp = noOp!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          UrlType.People::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments are the value, the mask and a null marker, in the order of the
      // getDeclaredConstructor parameter types above.
      localConstructor.newInstance(
          noOp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrlType.People?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noOp")
    booleanAdapter.toJson(writer, value_.noOp)
    writer.endObject()
  }
}
