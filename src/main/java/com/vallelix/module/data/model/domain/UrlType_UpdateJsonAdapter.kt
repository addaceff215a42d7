/*
 * Converts between UrlType.Update and a JSON object carrying one string field "eid". fromJson
 * scans the object, keeps the last "eid", skips other names and creates the Update. toJson writes
 * back an object with just "eid", using Moshi's String adapter both ways.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UrlType_UpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlType.Update>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "eid")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UrlType.Update").append(')') }

  override fun fromJson(reader: JsonReader): UrlType.Update {
    var eid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "eid" fails here; a second "eid" replaces the first.
        0 -> eid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eid", "eid", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "eid" never appeared, as in {}, this throws a missing-property error.
    return UrlType.Update(
        eid = eid ?: throw Util.missingProperty("eid", "eid", reader)
    )
  }

  /**
   * A null value throws; the nullSafe() wrapper is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value_: UrlType.Update?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eid")
    stringAdapter.toJson(writer, value_.eid)
    writer.endObject()
  }
}
