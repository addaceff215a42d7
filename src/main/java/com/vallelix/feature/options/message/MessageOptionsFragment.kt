package com.vallelix.feature.options.message

import androidx.fragment.app.Fragment

/** The options sheet of a message; only its actions' data is part of this program. */
class MessageOptionsFragment : Fragment() {
    interface ActionsListener {
        enum class Action {
            DUPLICATE,
        }

        data class ActionData(val action: Action, val messageEid: String)
    }
}
