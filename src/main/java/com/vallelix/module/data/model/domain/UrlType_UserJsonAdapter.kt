/*
 * Maps a JSON object with a required string "eid" and an optional boolean
 * "isProfileRedesignEnabled" to UrlType.User and back. fromJson tracks only the optional field in
 * mask0, because eid has no default and is checked for presence on both construction paths. If the
 * flag appeared, the constructor is called directly. Otherwise a constructor taking the mask,
 * found by reflection and cached in constructorRef, lets the class supply the flag's default.
 * toJson always writes both fields.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UrlType_UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlType.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eid",
      "isProfileRedesignEnabled")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "eid")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isProfileRedesignEnabled")

  /**
   * Volatile for cross-thread visibility of the cached constructor; concurrent first calls may
   * each do the lookup, with the last store kept.
   */
  @Volatile
  private var constructorRef: Constructor<UrlType.User>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UrlType.User").append(')') }

  override fun fromJson(reader: JsonReader): UrlType.User {
    var eid: String? = null
    // The false is a placeholder that the defaults constructor replaces while bit 1 of mask0 is
    // still set.
    var isProfileRedesignEnabled: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eid", "eid", reader)
        1 -> {
          isProfileRedesignEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isProfileRedesignEnabled", "isProfileRedesignEnabled",
              reader)
          // Clear the bit of isProfileRedesignEnabled to mark it as present.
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
    // Bit 1 (value 2) tracks the flag, so the target is -1 with that bit cleared, which is -3.
    // Example: {"eid":"a"} keeps mask0 at -1 and goes reflective, while
    // {"eid":"a","isProfileRedesignEnabled":true} matches.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      UrlType.User(
          eid = eid ?: throw Util.missingProperty("eid", "eid", reader),
          isProfileRedesignEnabled = isProfileRedesignEnabled!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          UrlType.User::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // On this path the constructor is looked up, or taken from the cache, before eid is checked,
      // so a missing eid still throws a missing-property error.
      localConstructor.newInstance(
          eid ?: throw Util.missingProperty("eid", "eid", reader),
          isProfileRedesignEnabled,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrlType.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eid")
    stringAdapter.toJson(writer, value_.eid)
    writer.name("isProfileRedesignEnabled")
    booleanAdapter.toJson(writer, value_.isProfileRedesignEnabled)
    writer.endObject()
  }
}
