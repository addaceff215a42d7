/*
 * Maps IconModel to a JSON object whose keys are all optional strings. fromJson marks in a bit
 * mask which keys appeared. It then either calls the constructor directly or, if any key was
 * absent, reaches the constructor that applies IconModel's declared defaults. toJson always writes
 * all three keys in the same order.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IconModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IconModel>() {
  /**
   * selectName returns an index into this list, so the when branches 0, 1 and 2 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "unicode", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * This caches the reflective lookup. Concurrent first calls may each look the constructor up,
   * and the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<IconModel>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("IconModel").append(')')
      }

  public override fun fromJson(reader: JsonReader): IconModel? {
    var name: String? = null
    var unicode: String? = null
    var url: String? = null
    // All bits start set. Bits 0, 1 and 2 are cleared when name, unicode or url is read, even when
    // its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0b00000001.inv()
        }
        1 -> {
          unicode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0b00000010.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0b00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input holding only name gives mask0 of ~1, not ~7, so this goes reflective with
    // bits 1 and 2 still set.
    if (mask0 == 0b00000111.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IconModel(
          name = name,
          unicode = unicode,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: IconModel::class.java.getDeclaredConstructor(
          String::class.javaObjectType,
          String::class.javaObjectType,
          String::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Bits still set in mask0 make the constructor use defaults for those parameters and ignore
      // the nulls passed in. The final null fills the marker parameter.
      return localConstructor.newInstance(
          name,
          unicode,
          url,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: IconModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("unicode")
    nullableStringAdapter.toJson(writer, value_.unicode)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
