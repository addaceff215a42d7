package com.vallelix.feature.stream.chat.user

/**
 * Satisfies StreamUserManager with a disconnect that suspends nothing and returns immediately.
 */
class DummyStreamUserManager : StreamUserManager {
    override suspend fun disconnectUser() {
        // No-op
    }
}
