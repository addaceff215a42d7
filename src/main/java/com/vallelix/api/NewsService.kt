/*
 * Retrofit calls for a news item and what hangs off it: its comments, its translation and the
 * user's reactions. Every call is a suspend function, so it must run in a coroutine, and every
 * path starts with the network's eid.
 */
package com.vallelix.api

import com.vallelix.module.data.model.api.request.CommentRequest
import com.vallelix.module.data.model.api.request.ReactionRequest
import com.vallelix.module.data.model.api.response.CommentResponse
import com.vallelix.module.data.model.api.response.NewsResponse
import com.vallelix.module.data.model.api.response.ReactionsResponse
import com.vallelix.module.data.model.api.response.TranslationResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The server's news, comment and reaction calls, within one network. */
interface NewsService {
    /**
     * Fetches one item in full. Acknowledge and duplicate also answer with a NewsResponse.
     */
    @GET("networks/{networkEid}/news/{newsEid}")
    suspend fun getNews(@Path("networkEid") networkEid: String, @Path("newsEid") newsEid: String): NewsResponse

    /**
     * A POST with no body that answers with a NewsResponse.
     */
    @POST("networks/{networkEid}/news/{newsEid}/acknowledgement")
    suspend fun acknowledge(@Path("networkEid") networkEid: String, @Path("newsEid") newsEid: String): NewsResponse

    @GET("networks/{networkEid}/news/{newsEid}/translation")
    suspend fun getTranslation(@Path("networkEid") networkEid: String, @Path("newsEid") newsEid: String): TranslationResponse

    @POST("networks/{networkEid}/news/{newsEid}/duplicate")
    suspend fun duplicate(@Path("networkEid") networkEid: String, @Path("newsEid") newsEid: String): NewsResponse

    /**
     * Fetches the whole comment list in one call with no paging parameters. It is a flat list, and
     * any nesting of replies is done on the client.
     */
    @GET("networks/{networkEid}/news/{newsEid}/comments")
    suspend fun getComments(@Path("networkEid") networkEid: String, @Path("newsEid") newsEid: String): List<CommentResponse>

    /**
     * Sends the CommentRequest as the JSON body, encoded by the Json converter that AppGraph
     * installs, and answers with the created CommentResponse.
     */
    @POST("networks/{networkEid}/news/{newsEid}/comments")
    suspend fun postComment(
        @Path("networkEid") networkEid: String,
        @Path("newsEid") newsEid: String,
        @Body comment: CommentRequest,
    ): CommentResponse

    /** Sets the user's reaction on a news item or a comment. */
    @PUT("networks/{networkEid}/reactions/{eid}")
    suspend fun react(
        @Path("networkEid") networkEid: String,
        @Path("eid") eid: String,
        @Body reaction: ReactionRequest,
    ): ReactionsResponse

    /**
     * Takes the same eid as react, which is a news item's or a comment's, and likewise answers
     * with a ReactionsResponse.
     */
    @DELETE("networks/{networkEid}/reactions/{eid}")
    suspend fun removeReaction(@Path("networkEid") networkEid: String, @Path("eid") eid: String): ReactionsResponse
}
