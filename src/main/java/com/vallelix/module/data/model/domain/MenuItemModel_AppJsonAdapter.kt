/*
 * Maps MenuItemModel.App to a JSON object, handing each value to an adapter obtained from Moshi,
 * including the IconModel adapter for icon. eid, uri, title and icon are required. isDynamic and
 * menuEntryType may be absent, in which case they take App's declared defaults. A key that is
 * present with JSON null fails, naming that key. fromJson tracks the two optional keys in a bit
 * mask to choose a constructor, and toJson writes all six keys in a fixed order.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

public class MenuItemModel_AppJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuItemModel.App>() {
  /**
   * The key order fixes the indices 0 to 5 that fromJson's when matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eid", "isDynamic", "uri",
      "title", "icon", "menuEntryType")

  /**
   * Both eid and title use this adapter. Every read is null-checked, so a JSON null becomes an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDynamic")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "uri")

  private val iconModelAdapter: JsonAdapter<IconModel> = moshi.adapter(IconModel::class.java,
      emptySet(), "icon")

  private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> =
      moshi.adapter(MenuItemEntryType::class.java, emptySet(), "menuEntryType")

  /**
   * This holds the reflective lookup after its first use. Concurrent first calls may each perform
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<MenuItemModel.App>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MenuItemModel.App").append(')')
      }

  public override fun fromJson(reader: JsonReader): MenuItemModel.App? {
    var eid: String? = null
    // false is only a placeholder. If isDynamic is absent, bit 1 stays set and the defaults
    // constructor ignores this value.
    var isDynamic: Boolean = false
    var uri: URI? = null
    var title: String? = null
    var icon: IconModel? = null
    var menuEntryType: MenuItemEntryType? = null
    // Only bit 1 (isDynamic) and bit 5 (menuEntryType) are ever cleared. Required keys are checked
    // by null instead of by mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. JSON null fails here, while an absent eid
        // fails later with missingProperty.
        0 -> eid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eid", "eid", reader)
        1 -> {
          isDynamic = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isDynamic", "isDynamic", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> uri = uRIAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uri", "uri", reader)
        3 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        4 -> icon = iconModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icon", "icon", reader)
        5 -> {
          menuEntryType = menuItemEntryTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("menuEntryType", "menuEntryType", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both optional keys gives ~0x22. If only isDynamic is read, mask0 is ~0x02 with bit 5
    // still set, so the defaults branch supplies menuEntryType.
    if (mask0 == 0x00000022.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MenuItemModel.App(
          eid = eid ?: throw Util.missingProperty("eid", "eid", reader),
          isDynamic = isDynamic,
          uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          menuEntryType = menuEntryType as MenuItemEntryType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: MenuItemModel.App::class.java.getDeclaredConstructor(
          String::class.java,
          Boolean::class.javaPrimitiveType,
          URI::class.java,
          String::class.java,
          IconModel::class.java,
          MenuItemEntryType::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The required values are checked before the call, so a missing eid, uri, title or icon
      // throws before anything is built. menuEntryType is null here only when bit 5 marks it for
      // its default.
      return localConstructor.newInstance(
          eid ?: throw Util.missingProperty("eid", "eid", reader),
          isDynamic,
          uri ?: throw Util.missingProperty("uri", "uri", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          menuEntryType,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MenuItemModel.App?) {
    // Input must be non-null. Because every field is written, output read back by fromJson has
    // both optional keys and takes the direct-constructor branch.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eid")
    stringAdapter.toJson(writer, value_.eid)
    writer.name("isDynamic")
    booleanAdapter.toJson(writer, value_.isDynamic)
    writer.name("uri")
    uRIAdapter.toJson(writer, value_.uri)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    iconModelAdapter.toJson(writer, value_.icon)
    writer.name("menuEntryType")
    menuItemEntryTypeAdapter.toJson(writer, value_.menuEntryType)
    writer.endObject()
  }
}
