/*
 * Supplies a StreamUserManager from StreamChatModule.INSTANCE, needing no inputs and throwing if
 * the module returns null.
 */
package com.vallelix.dagger.modules;

import com.vallelix.feature.stream.chat.user.StreamUserManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StreamChatModule_ProvideStreamUserManagerFactory implements Provider<StreamUserManager> {
  @Override
  public StreamUserManager get() {
    return provideStreamUserManager();
  }

  public static StreamChatModule_ProvideStreamUserManagerFactory create() {
    // The factory holds no state, so create() returns one shared object from a nested holder class
    // that is initialized on first access.
    return InstanceHolder.INSTANCE;
  }

  public static StreamUserManager provideStreamUserManager() {
    return Preconditions.checkNotNullFromProvides(StreamChatModule.INSTANCE.provideStreamUserManager());
  }

  private static final class InstanceHolder {
    static final StreamChatModule_ProvideStreamUserManagerFactory INSTANCE = new StreamChatModule_ProvideStreamUserManagerFactory();
  }
}
