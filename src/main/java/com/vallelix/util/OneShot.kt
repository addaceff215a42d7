package com.vallelix.util

/**
 * A value of a UI state that is to be acted on once: the first reader gets it (as often as it
 * asks), any other reader gets null. A state copied with the same OneShot does not repeat it.
 */
class OneShot<T : Any>(private val value: T? = null) {
    private var reader: Any? = null

    fun get(reader: Any): T? {
        if (this.reader == null) this.reader = reader
        return if (this.reader === reader) value else null
    }
}
