/*
 * Creates a DummyStreamNotificationManager from a Context. get() draws the context from its
 * provider and hands it to newInstance, which calls the constructor directly.
 */
package com.vallelix.feature.stream.chat.notification;

import android.content.Context;

import dagger.internal.Provider;

public final class DummyStreamNotificationManager_Factory implements Provider<DummyStreamNotificationManager> {
  private final Provider<Context> contextProvider;

  public DummyStreamNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DummyStreamNotificationManager get() {
    // The context is fetched on every call, and every call builds a new manager.
    return newInstance(contextProvider.get());
  }

  public static DummyStreamNotificationManager_Factory create(
      Provider<Context> contextProvider) {
    return new DummyStreamNotificationManager_Factory(contextProvider);
  }

  public static DummyStreamNotificationManager newInstance(Context context) {
    return new DummyStreamNotificationManager(context);
  }
}
