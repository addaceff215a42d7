/*
 * Builds a CheckStreamUserSyncRequiredUseCase with no dependencies; each call to get() or
 * newInstance() constructs a fresh object.
 */
package com.vallelix.feature.stream.chat.usecase;

import dagger.internal.Provider;

public final class CheckStreamUserSyncRequiredUseCase_Factory implements Provider<CheckStreamUserSyncRequiredUseCase> {
  @Override
  public CheckStreamUserSyncRequiredUseCase get() {
    return newInstance();
  }

  public static CheckStreamUserSyncRequiredUseCase_Factory create() {
    // The stateless factory is shared as a single instance kept in a holder class and created on
    // its first use.
    return InstanceHolder.INSTANCE;
  }

  public static CheckStreamUserSyncRequiredUseCase newInstance() {
    return new CheckStreamUserSyncRequiredUseCase();
  }

  private static final class InstanceHolder {
    static final CheckStreamUserSyncRequiredUseCase_Factory INSTANCE = new CheckStreamUserSyncRequiredUseCase_Factory();
  }
}
