// Stand-in for the host's password safe: an in-memory map from entry name to credentials, never written to disk.
package com.intellij.ide.passwordSafe;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.Credentials;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PasswordSafe {
  private static final PasswordSafe ourInstance = new PasswordSafe();
  private final Map<String, Credentials> myEntries = new ConcurrentHashMap<>();

  public static PasswordSafe getInstance() {
    return ourInstance;
  }

  public Credentials get(CredentialAttributes attributes) {
    return myEntries.get(attributes.getServiceName());
  }

  /** Stores the credentials under the entry name; null removes the entry. */
  public void set(CredentialAttributes attributes, Credentials credentials) {
    if (credentials == null) myEntries.remove(attributes.getServiceName());
    else myEntries.put(attributes.getServiceName(), credentials);
  }

  public boolean isMemoryOnly() {
    return false;
  }
}
