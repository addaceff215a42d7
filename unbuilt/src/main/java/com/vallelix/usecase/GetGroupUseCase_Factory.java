/*
 * Assembles a GetGroupUseCase from a GroupService, a GroupRepository and an IDBHandler, each from
 * its own provider. create() only stores the three providers; get() resolves all three and passes
 * them to newInstance, which calls the constructor with the same arguments in the same order.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.GroupService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.GroupRepository;

import dagger.internal.Provider;

public final class GetGroupUseCase_Factory implements Provider<GetGroupUseCase> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public GetGroupUseCase_Factory(Provider<GroupService> groupServiceProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public GetGroupUseCase get() {
    // The providers are read on every call, in the order service, repository, database handler,
    // which matches the constructor's parameters; if one of them throws, no use case is built.
    return newInstance(groupServiceProvider.get(), groupRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static GetGroupUseCase_Factory create(Provider<GroupService> groupServiceProvider,
      Provider<GroupRepository> groupRepositoryProvider, Provider<IDBHandler> dbHandlerProvider) {
    return new GetGroupUseCase_Factory(groupServiceProvider, groupRepositoryProvider, dbHandlerProvider);
  }

  public static GetGroupUseCase newInstance(GroupService groupService,
      GroupRepository groupRepository, IDBHandler dbHandler) {
    return new GetGroupUseCase(groupService, groupRepository, dbHandler);
  }
}
