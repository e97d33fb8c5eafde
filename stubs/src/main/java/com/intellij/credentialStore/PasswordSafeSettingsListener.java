// Stand-in for the host's password store settings listener: no calls unless the store's settings change.
package com.intellij.credentialStore;

public interface PasswordSafeSettingsListener {
  default void typeChanged(ProviderType oldValue, ProviderType newValue) {
  }

  default void credentialStoreCleared() {
  }
}
