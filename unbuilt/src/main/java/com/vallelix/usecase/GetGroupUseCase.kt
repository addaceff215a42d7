/*
 * Fetches one group from the remote group service and stores it in two places: the raw response
 * goes to the database handler, and the converted model goes to the group repository.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.GroupService
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.GroupRepository

class GetGroupUseCase(
    private val groupService: GroupService,
    private val groupRepository: GroupRepository,
    private val dbHandler: IDBHandler,
) {
    suspend fun execute(
        networkEid: String,
        groupEid: String,
    ) {
        val remoteGroup = groupService.getGroup(networkEid, groupEid)
        val groupModel = remoteGroup.toModel()
        // The raw response, not the converted model, is written here, and only after conversion
        // has succeeded.
        dbHandler.addGroup(remoteGroup)
        groupRepository.updateGroup(groupModel)
    }
}
