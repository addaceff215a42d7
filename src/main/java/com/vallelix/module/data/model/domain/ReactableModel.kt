package com.vallelix.module.data.model.domain

/** Something a user can react to. */
interface ReactableModel {
    enum class ReactionType(val emoji: String) {
        LIKE("\uD83D\uDC4D"),
        LOVE("\u2764\uFE0F"),
        LAUGH("\uD83D\uDE02"),
        WOW("\uD83D\uDE2E"),
        SAD("\uD83D\uDE22"),
    }
}
