/*
 * Each case is a data object: one instance with its name as toString, matched with == or is.
 */
package com.vallelix.viewmodel.timeline

/** Why a timeline shows no items. */
sealed class TimelineRestriction {
    data object AnonymizedProfile : TimelineRestriction()

    data object BlockedForExternalUser : TimelineRestriction()

    data object Unrestricted : TimelineRestriction()

    data object InaccessibleGroup : TimelineRestriction()
}
