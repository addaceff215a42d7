/*
 * Converts between UrlType.Web and a JSON object with one string field "url", using Moshi's String
 * adapter. fromJson keeps the last "url" it reads, skips any other names and builds the Web value.
 * toJson writes an object containing only "url".
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UrlType_WebJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlType.Web>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "url")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UrlType.Web").append(')') }

  override fun fromJson(reader: JsonReader): UrlType.Web {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "url" throws immediately; a repeated "url" overwrites the earlier value.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "url" never appeared, as in {}, a missing-property error is thrown here.
    return UrlType.Web(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: UrlType.Web?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
