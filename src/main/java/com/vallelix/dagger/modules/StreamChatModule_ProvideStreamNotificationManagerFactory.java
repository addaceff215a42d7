/*
 * Builds a StreamNotificationManager from an application Context by passing it to
 * StreamChatModule.INSTANCE. get() fetches the context from its provider and calls the static
 * provideStreamNotificationManager, which throws if the module returns null.
 */
package com.vallelix.dagger.modules;

import android.content.Context;

import com.vallelix.feature.stream.chat.notification.StreamNotificationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StreamChatModule_ProvideStreamNotificationManagerFactory implements Provider<StreamNotificationManager> {
  /**
   * This is read only inside get(), not when the factory is created.
   */
  private final Provider<Context> applicationContextProvider;

  public StreamChatModule_ProvideStreamNotificationManagerFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public StreamNotificationManager get() {
    // Nothing is cached here: each call reads the context provider again and asks the module
    // again.
    return provideStreamNotificationManager(applicationContextProvider.get());
  }

  public static StreamChatModule_ProvideStreamNotificationManagerFactory create(
      Provider<Context> applicationContextProvider) {
    return new StreamChatModule_ProvideStreamNotificationManagerFactory(applicationContextProvider);
  }

  public static StreamNotificationManager provideStreamNotificationManager(Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(StreamChatModule.INSTANCE.provideStreamNotificationManager(applicationContext));
  }
}
