/*
 * Converts MenuItemModel.InternalLink to and from a JSON object with the keys uri, title, icon and
 * menuEntryType, passing each value to a Moshi adapter for its type. fromJson accepts the keys in
 * any order and collects them in nullable locals. Only after the object closes does it check that
 * uri, title and icon were all present. menuEntryType alone may be left out. toJson writes all
 * four keys back in one fixed order, so output always carries menuEntryType, even when it came
 * from the constructor default.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

@Suppress("unused")
internal class MenuItemModel_InternalLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuItemModel.InternalLink>() {
    /**
     * The order of names here fixes the indices that selectName returns in fromJson: uri is 0 and
     * menuEntryType is 3. Any name not in this list comes back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uri", "title", "icon", "menuEntryType")

    /**
     * Each field adapter is looked up from Moshi once, when this adapter is built, and is then
     * reused for every read and write.
     */
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "uri")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val iconModelAdapter: JsonAdapter<IconModel> =
        moshi.adapter(IconModel::class.java, emptySet(), "icon")

    private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> =
        moshi.adapter(MenuItemEntryType::class.java, emptySet(), "menuEntryType")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MenuItemModel.InternalLink").append(')')
    }

    /**
     * A key given with a JSON null throws as soon as it is read, while a key left out fails only
     * after the loop. If a key appears twice, the later value wins because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MenuItemModel.InternalLink {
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
        // Leaving the argument out lets the constructor default for menuEntryType apply. For
        // example, an object with only uri, title and icon takes this branch, and adding a
        // non-null menuEntryType takes the else branch.
        return if (menuEntryType == null) {
            MenuItemModel.InternalLink(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
            )
        } else {
            MenuItemModel.InternalLink(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                menuEntryType = menuEntryType
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null. Non-null values are written in
     * key order uri, title, icon, menuEntryType, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: MenuItemModel.InternalLink?) {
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
