/*
 * A one-value enum; every MenuItemModel subtype takes DEFAULT as its default entry type.
 */
package com.vallelix.module.data.model.domain

enum class MenuItemEntryType {
    DEFAULT,
}
