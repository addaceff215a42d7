/*
 * Holds a network's eid and nullable root folder eid, as IDBHandler.getNetwork reads them.
 */
package com.vallelix.module.data.model.api.response

data class NetworkResponse(
    val eid: String,
    val rootFolderEid: String?,
)
