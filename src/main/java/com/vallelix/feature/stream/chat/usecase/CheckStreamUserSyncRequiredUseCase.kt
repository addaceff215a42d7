/*
 * Reports that no sync is needed by returning null for any connection data.
 */
package com.vallelix.feature.stream.chat.usecase

import io.getstream.chat.android.models.ConnectionData

class CheckStreamUserSyncRequiredUseCase {
    fun execute(connectionData: ConnectionData): String? {
        return null
    }
}
