// Stand-in for the host's storage path macros.
package com.intellij.openapi.components;

public class StoragePathMacros {
  public static final String APP_CONFIG = "$APP_CONFIG$";
  public static final String WORKSPACE_FILE = "$WORKSPACE_FILE$";
}
