// Stand-in for the host's kinds of password store.
package com.intellij.credentialStore;

public enum ProviderType {
  MEMORY_ONLY, KEYCHAIN, KEEPASS
}
