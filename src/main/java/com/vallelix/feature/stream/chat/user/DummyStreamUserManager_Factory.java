/*
 * Constructs a new DummyStreamUserManager on each call to get() or newInstance(), with no inputs
 * needed.
 */
package com.vallelix.feature.stream.chat.user;

import dagger.internal.Provider;

public final class DummyStreamUserManager_Factory implements Provider<DummyStreamUserManager> {
  @Override
  public DummyStreamUserManager get() {
    return newInstance();
  }

  public static DummyStreamUserManager_Factory create() {
    // Hands out one shared factory from the holder class, created on its first access.
    return InstanceHolder.INSTANCE;
  }

  public static DummyStreamUserManager newInstance() {
    return new DummyStreamUserManager();
  }

  private static final class InstanceHolder {
    static final DummyStreamUserManager_Factory INSTANCE = new DummyStreamUserManager_Factory();
  }
}
