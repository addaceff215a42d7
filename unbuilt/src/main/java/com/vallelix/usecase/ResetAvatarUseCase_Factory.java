/*
 * Assembles a ResetAvatarUseCase from two different UserRepository types, one in
 * com.vallelix.storage.repository and one in its user subpackage, plus a DateTimeProvider. Each
 * comes from its own provider; get() resolves them and passes them to newInstance, which calls the
 * constructor in the same order.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.UserRepository;
import com.vallelix.util.DateTimeProvider;

import dagger.internal.Provider;

public final class ResetAvatarUseCase_Factory implements Provider<ResetAvatarUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This type shares its simple name with the first repository, so it is written fully qualified;
   * the two providers cannot be swapped, because their generic types differ.
   */
  private final Provider<com.vallelix.storage.repository.user.UserRepository> userRepositoryLegacyProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  public ResetAvatarUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<com.vallelix.storage.repository.user.UserRepository> userRepositoryLegacyProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userRepositoryLegacyProvider = userRepositoryLegacyProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public ResetAvatarUseCase get() {
    // All three providers are queried on every call, so each call builds a new use case.
    return newInstance(userRepositoryProvider.get(), userRepositoryLegacyProvider.get(), dateTimeProvider.get());
  }

  public static ResetAvatarUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<com.vallelix.storage.repository.user.UserRepository> userRepositoryLegacyProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    return new ResetAvatarUseCase_Factory(userRepositoryProvider, userRepositoryLegacyProvider, dateTimeProvider);
  }

  public static ResetAvatarUseCase newInstance(UserRepository userRepository,
      com.vallelix.storage.repository.user.UserRepository userRepositoryLegacy,
      DateTimeProvider dateTimeProvider) {
    return new ResetAvatarUseCase(userRepository, userRepositoryLegacy, dateTimeProvider);
  }
}
