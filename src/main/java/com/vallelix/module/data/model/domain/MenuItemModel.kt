/*
 * Models the app's menu entries as a sealed hierarchy of six kinds that share a URI, title, icon
 * and entry type, so callers can branch over the kinds with an exhaustive when.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * An entry of the app's menu, read from its JSON "type" label (see MoshiAdapterFactories). Feature,
 * ExternalLink and InternalDestination have no generated adapter: moshi-kotlin reads them.
 */
sealed class MenuItemModel {
    /**
     * Moshi has no built-in adapter for java.net.URI, so reading any subtype needs one registered.
     */
    abstract val uri: URI
    abstract val title: String
    abstract val icon: IconModel
    abstract val menuEntryType: MenuItemEntryType

    /**
     * Feature, InternalLink, ExternalLink, InternalDestination and Page have identical fields, so
     * only the JSON type label tells them apart.
     */
    data class Feature(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.DEFAULT,
    ) : MenuItemModel()

    /**
     * Only App adds fields beyond the shared four: its eid and an isDynamic flag that defaults to
     * false.
     */
    @JsonClass(generateAdapter = true)
    data class App(
        val eid: String,
        val isDynamic: Boolean = false,
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.DEFAULT,
    ) : MenuItemModel()

    @JsonClass(generateAdapter = true)
    data class InternalLink(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.DEFAULT,
    ) : MenuItemModel()

    data class ExternalLink(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.DEFAULT,
    ) : MenuItemModel()

    data class InternalDestination(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.DEFAULT,
    ) : MenuItemModel()

    @JsonClass(generateAdapter = true)
    data class Page(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.DEFAULT,
    ) : MenuItemModel()
}
