// Stand-in for the Stream Chat SDK's ConnectionData, which no registry here serves: the app only
// passes it to CheckStreamUserSyncRequiredUseCase, which reads none of its members.
package io.getstream.chat.android.models

class ConnectionData
