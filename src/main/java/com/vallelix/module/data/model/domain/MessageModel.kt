package com.vallelix.module.data.model.domain

/** A message of the network: a news item, a comment, ... */
interface MessageModel {
    enum class Type {
        NEWS,
    }
}
