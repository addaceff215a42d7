/*
 * Converts between UrlType.Poll and a JSON object with one string field "eid", reading and writing
 * it through Moshi's String adapter. fromJson walks the object, keeps the last "eid", skips
 * unknown names and builds the Poll. toJson writes an object holding only "eid".
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UrlType_PollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlType.Poll>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "eid")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UrlType.Poll").append(')') }

  override fun fromJson(reader: JsonReader): UrlType.Poll {
    var eid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "eid" is an error right away, not treated as missing; duplicates
        // overwrite earlier values.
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
    // If no "eid" name appeared at all, for example {}, this throws a missing-property error.
    return UrlType.Poll(
        eid = eid ?: throw Util.missingProperty("eid", "eid", reader)
    )
  }

  /**
   * Null is refused here; wrap the adapter with nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: UrlType.Poll?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eid")
    stringAdapter.toJson(writer, value_.eid)
    writer.endObject()
  }
}
