/*
 * Models link destinations as a sealed hierarchy of twenty-six kinds, each with a Moshi-generated
 * adapter: list and section screens carry only a noOp flag, single items an eid, Drive and Web a
 * url, and a few kinds extra required data.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass

/**
 * Where a link in the app leads, read from its JSON "type" label (see MoshiAdapterFactories). The
 * noOp field only gives the object-like kinds a JSON body.
 */
sealed class UrlType {
    /**
     * isProfileRedesignEnabled defaults to false when JSON omits it, in User and in Group.
     */
    @JsonClass(generateAdapter = true)
    data class User(val eid: String, val isProfileRedesignEnabled: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Group(val eid: String, val isProfileRedesignEnabled: Boolean = false) : UrlType()

    /**
     * noOp defaults to true and nothing here reads it, so an empty JSON object still decodes to
     * this kind.
     */
    @JsonClass(generateAdapter = true)
    data class GroupsList(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Update(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Event(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class EventsList(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class NewsList(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class News(val eid: String) : UrlType()

    /**
     * isStreamChat has no default, unlike the profile flags of User and Group, so JSON without it
     * fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class Conversation(val eid: String, val isStreamChat: Boolean) : UrlType()

    @JsonClass(generateAdapter = true)
    data class ConversationsList(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Organization(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class People(val noOp: Boolean = true) : UrlType()

    /**
     * Drive, like Web, holds a url string rather than an eid.
     */
    @JsonClass(generateAdapter = true)
    data class Drive(val url: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class TasksList(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Web(val url: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class File(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Page(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class KnowledgebasePage(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Knowledgebase(val noOp: Boolean = true) : UrlType()

    @JsonClass(generateAdapter = true)
    data class KnowledgebaseCategory(val eid: String) : UrlType()

    /**
     * All four fields are required non-null strings; if one is missing or null, the generated
     * adapter throws instead of building the object.
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmEmail(val url: String, val email: String, val token: String, val networkEid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Join(val url: String, val email: String, val password: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Journey(val eid: String) : UrlType()

    /**
     * Journeys is the only kind keyed by a status string rather than an eid, url or flag.
     */
    @JsonClass(generateAdapter = true)
    data class Journeys(val status: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Poll(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Task(val eid: String) : UrlType()
}
