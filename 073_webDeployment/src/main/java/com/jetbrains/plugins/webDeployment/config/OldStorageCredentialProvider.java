package com.jetbrains.plugins.webDeployment.config;

import org.jetbrains.annotations.Nullable;

/**
 * Where user names and passwords were kept before the password safe: read once to move them there.
 */
public interface OldStorageCredentialProvider {
  @Nullable
  String getUser(WebServerConfig server);

  @Nullable
  String getPassword(WebServerConfig server);
}
