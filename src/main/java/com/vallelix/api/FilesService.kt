package com.vallelix.api

import com.vallelix.module.data.model.api.response.FileEntryResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The server's file calls, within one network. */
interface FilesService {
    /** A folder's entries; the pseudo-folder "recent_files" gives the network's files, most recently changed first. */
    @GET("networks/{networkEid}/folders/{folderEid}/entries")
    suspend fun getFolderEntries(@Path("networkEid") networkEid: String, @Path("folderEid") folderEid: String): List<FileEntryResponse>
}
