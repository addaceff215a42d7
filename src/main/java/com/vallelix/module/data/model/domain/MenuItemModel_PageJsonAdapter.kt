/*
 * Converts MenuItemModel.Page to and from a JSON object with the keys uri, title, icon and
 * menuEntryType. Each value is delegated to a Moshi adapter built once per instance. fromJson
 * skips keys it does not know, rejects explicit nulls at once and demands uri, title and icon
 * after the object closes. An absent menuEntryType falls back to the Page constructor default.
 * toJson emits all four keys in a fixed order, so reading and then writing can add a menuEntryType
 * key the input lacked.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

@Suppress("unused")
internal class MenuItemModel_PageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuItemModel.Page>() {
    /**
     * The position of each name is the index matched in the when of fromJson (uri 0, title 1, icon
     * 2, menuEntryType 3). Reordering this list without updating those branches would assign
     * values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uri", "title", "icon", "menuEntryType")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "uri")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val iconModelAdapter: JsonAdapter<IconModel> =
        moshi.adapter(IconModel::class.java, emptySet(), "icon")

    private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> =
        moshi.adapter(MenuItemEntryType::class.java, emptySet(), "menuEntryType")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MenuItemModel.Page").append(')')
    }

    /**
     * The reader must be positioned at an object. The loop consumes every name and value in it,
     * and unknown names are skipped together with their values so the next name can be matched.
     */
    override fun fromJson(reader: JsonReader): MenuItemModel.Page {
        var uri: URI? = null
        var title: String? = null
        var icon: IconModel? = null
        var menuEntryType: MenuItemEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uri",
                    "uri",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                2 -> icon = iconModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "icon",
                    "icon",
                    reader
                )

                3 -> menuEntryType =
                    menuItemEntryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "menuEntryType",
                        "menuEntryType",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two constructor calls are needed so that a missing menuEntryType is omitted rather than
        // passed, leaving the class default in force. Required fields are checked in order uri,
        // title, icon, so when several are missing only uri is reported.
        return if (menuEntryType == null) {
            MenuItemModel.Page(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
            )
        } else {
            MenuItemModel.Page(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                menuEntryType = menuEntryType
            )
        }
    }

    /**
     * Writing requires a non-null Page. Callers that may hold null need the nullSafe() wrapper
     * named in the exception message.
     */
    override fun toJson(writer: JsonWriter, value_: MenuItemModel.Page?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
