/*
 * Supplies a Json instance by calling provideJson on the NetworkModule passed in at construction;
 * get() and the static provideJson both take this path.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

/**
 * A creation functor for {@link Json}.
 */
public final class NetworkModule_ProvideJsonFactory implements Provider<Json> {
  private final NetworkModule module;

  public NetworkModule_ProvideJsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJson(module);
  }

  public static NetworkModule_ProvideJsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(NetworkModule instance) {
    // If the module returns null, this throws instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
