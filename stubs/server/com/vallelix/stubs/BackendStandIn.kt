// Stand-in for the app's server, which can't be had here: an okhttp3 MockWebServer whose dispatcher
// answers the calls of com.vallelix.api.NewsService and FilesService from an in-memory store, seeded from a JSON data
// file (see stubs/server-data.json). It stores reactions, acknowledgements, comments and duplicates,
// and later reads answer with them. Every request counts as the data's signed-in user, "me".
package com.vallelix.stubs

import java.io.File
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn(data: String) : Dispatcher() {
    private val seed = Json.parseToJsonElement(data).jsonObject
    private val networkEid = seed.string("networkEid")
    private val me = seed.getValue("me").jsonObject
    private val myEid = me.string("eid")

    /** News items and comments by eid, each a mutable copy of its JSON object. */
    private val news = LinkedHashMap<String, MutableMap<String, JsonElement>>()
    private val comments = LinkedHashMap<String, MutableMap<String, JsonElement>>()

    /** Files and folders, each with its folder's eid, in the data file's order. */
    private val files = seed["files"]?.jsonArray.orEmpty().map { it.jsonObject }

    /** eid of a news item or comment -> user eid -> reaction type. */
    private val reactions = HashMap<String, MutableMap<String, String>>()
    private val acknowledgements = HashMap<String, MutableSet<String>>()
    private var created = 0

    private val server = MockWebServer().also { it.dispatcher = this }

    init {
        for (item in seed["news"]?.jsonArray.orEmpty()) store(news, item.jsonObject)
        for (item in seed["comments"]?.jsonArray.orEmpty()) store(comments, item.jsonObject)
    }

    private fun store(into: MutableMap<String, MutableMap<String, JsonElement>>, item: JsonObject) {
        val eid = item.string("eid")
        into[eid] = item.toMutableMap()
        reactions[eid] = item["reactions"]?.jsonObject.orEmpty().mapValuesTo(HashMap()) { it.value.jsonPrimitive.content }
        acknowledgements[eid] = item["acknowledgedBy"]?.jsonArray.orEmpty().mapTo(HashSet()) { it.jsonPrimitive.content }
    }

    /** Starts the server on this machine and gives its base URL. */
    fun start(): String {
        server.start()
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    /** Changes a field of a stored news item, as an editor on the server would. */
    fun setNewsField(newsEid: String, field: String, value: JsonElement) {
        news.getValue(newsEid)[field] = value
    }

    fun news(eid: String): Map<String, JsonElement>? = news[eid]?.let { newsView(eid) }

    fun comments(newsEid: String): List<JsonObject> = comments.values.filter { it.string("newsEid") == newsEid }.map { commentView(it) }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPathSegments
        if (path.size < 3 || path[0] != "networks" || path[1] != networkEid) return status(404)
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject }
        val route = path.drop(2)
        return when {
            route.size == 2 && route[0] == "reactions" -> react(route[1], request.method!!, body)
            route.size == 3 && route[0] == "folders" && route[2] == "entries" && request.method == "GET" -> folder(route[1])
            route.size < 2 || route[0] != "news" || route[1] !in news -> status(404)
            route.size == 2 && request.method == "GET" -> ok(newsView(route[1]))
            route.size == 3 && request.method == "GET" && route[2] == "translation" ->
                news.getValue(route[1])["translation"]?.let { ok(it) } ?: status(404)
            route.size == 3 && request.method == "POST" && route[2] == "acknowledgement" -> acknowledge(route[1])
            route.size == 3 && request.method == "POST" && route[2] == "duplicate" -> duplicate(route[1])
            route.size == 3 && route[2] == "comments" && request.method == "GET" -> ok(JsonArray(comments(route[1])))
            route.size == 3 && route[2] == "comments" && request.method == "POST" -> comment(route[1], body)
            else -> status(404)
        }
    }

    /** A folder's entries; "recent_files" gives all files (not folders), most recently changed first. */
    private fun folder(folderEid: String): MockResponse {
        val entries = if (folderEid == "recent_files") {
            files.filter { it.optString("type") != "folder" }.sortedByDescending { Instant.parse(it.string("changedAt")) }
        } else {
            val known = files.any { it.string("folderEid") == folderEid || (it.string("eid") == folderEid && it.optString("type") == "folder") }
            if (!known) return status(404)
            files.filter { it.string("folderEid") == folderEid }
        }
        return ok(JsonArray(entries))
    }

    private fun acknowledge(eid: String): MockResponse {
        if (news.getValue(eid)["isAcknowledgeable"]?.jsonPrimitive?.boolean != true) return status(400)
        acknowledgements.getValue(eid) += myEid
        return ok(newsView(eid))
    }

    /** A draft copy of the item, by "me", that names the original's author. */
    private fun duplicate(eid: String): MockResponse {
        val original = news.getValue(eid)
        val copy = original.toMutableMap()
        copy["eid"] = JsonPrimitive("$eid-copy${++created}")
        copy["authorEid"] = JsonPrimitive(myEid)
        copy["authorName"] = me.getValue("name")
        copy["status"] = JsonPrimitive("DRAFT")
        copy["isDuplicated"] = JsonPrimitive(true)
        copy["duplicatedFromAuthorName"] = original.getValue("authorName")
        copy.remove("pinnedBy")
        copy.remove("reactions")
        copy.remove("acknowledgedBy")
        store(news, JsonObject(copy))
        return ok(newsView(copy.string("eid")))
    }

    private fun comment(newsEid: String, body: JsonObject?): MockResponse {
        val text = body?.get("text")?.jsonPrimitive?.content
        if (text.isNullOrBlank()) return status(400)
        val replyTo = body.optString("replyToEid")
        if (replyTo != null && comments[replyTo]?.string("newsEid") != newsEid) return status(404)
        val eid = "comment-${++created}"
        store(comments, JsonObject(mapOf(
            "eid" to JsonPrimitive(eid), "newsEid" to JsonPrimitive(newsEid), "authorEid" to JsonPrimitive(myEid),
            "authorName" to me.getValue("name"), "text" to JsonPrimitive(text), "replyToEid" to JsonPrimitive(replyTo),
        )))
        return ok(commentView(comments.getValue(eid)))
    }

    /** PUT sets "me"'s reaction on a news item or comment, DELETE removes it; a locked one takes none. */
    private fun react(eid: String, method: String, body: JsonObject?): MockResponse {
        val target = news[eid] ?: comments[eid] ?: return status(404)
        val own = reactions.getValue(eid)
        when (method) {
            "PUT" -> {
                if (target["isLocked"]?.jsonPrimitive?.boolean == true) return status(403)
                own[myEid] = body?.get("reactionType")?.jsonPrimitive?.content ?: return status(400)
            }
            "DELETE" -> own.remove(myEid)
            else -> return status(405)
        }
        return ok(reactionsView(eid))
    }

    private fun reactionsView(eid: String): JsonObject {
        val all = reactions.getValue(eid)
        return JsonObject(mapOf("count" to JsonPrimitive(all.size), "own" to JsonPrimitive(all[myEid])))
    }

    /** The item as its reader gets it: the read and acknowledge counts only for its author. */
    private fun newsView(eid: String): JsonObject {
        val item = news.getValue(eid).toMutableMap()
        val isAuthor = item.string("authorEid") == myEid
        item -= listOf("translation", "acknowledgedBy")
        if (!isAuthor) item.remove("readCount")
        if (isAuthor && item["isAcknowledgeable"]?.jsonPrimitive?.boolean == true) {
            item["acknowledgeCount"] = JsonPrimitive(acknowledgements.getValue(eid).size)
        }
        item["isAcknowledgedByMe"] = JsonPrimitive(myEid in acknowledgements.getValue(eid))
        item["reactions"] = reactionsView(eid)
        return JsonObject(item)
    }

    private fun commentView(comment: Map<String, JsonElement>): JsonObject {
        val eid = comment.string("eid")
        val view = comment.toMutableMap()
        view["numReplies"] = JsonPrimitive(comments.values.count { it.optString("replyToEid") == eid })
        view["reactions"] = reactionsView(eid)
        return JsonObject(view)
    }

    private fun ok(body: JsonElement) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun Map<String, JsonElement>.string(key: String) = getValue(key).jsonPrimitive.content

    /** The field's text, or null when it is absent or JSON null. */
    private fun Map<String, JsonElement>.optString(key: String) = get(key)?.takeIf { it != JsonNull }?.jsonPrimitive?.content

    companion object {
        fun fromFile(path: String) = BackendStandIn(File(path).readText())
    }
}
