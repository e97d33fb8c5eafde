/*
 * Holds two per-server protocol options, serialized as attributes of an advancedOptions XML tag,
 * with copying and equality by value.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;

/**
 * Protocol options of a server: FTP passive mode and the most connections opened to it at once.
 */
@Tag("advancedOptions")
public class AdvancedOptionsConfig implements Cloneable {
  public static final int DEFAULT_MAX_CONNECTIONS = 5;

  private boolean myPassiveMode = true;
  private int myMaxConnections = DEFAULT_MAX_CONNECTIONS;

  @Attribute("passiveMode")
  public boolean isPassiveMode() {
    return myPassiveMode;
  }

  public void setPassiveMode(boolean passiveMode) {
    myPassiveMode = passiveMode;
  }

  @Attribute("maxConnections")
  public int getMaxConnections() {
    return myMaxConnections;
  }

  public void setMaxConnections(int maxConnections) {
    myMaxConnections = maxConnections;
  }

  @Override
  public AdvancedOptionsConfig clone() {
    try {
      // A field-by-field copy is complete because both fields are primitives.
      return (AdvancedOptionsConfig)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AdvancedOptionsConfig)) return false;
    AdvancedOptionsConfig that = (AdvancedOptionsConfig)o;
    return myPassiveMode == that.myPassiveMode && myMaxConnections == that.myMaxConnections;
  }

  @Override
  public int hashCode() {
    // Example: passive mode on with 5 connections hashes to 31 * 1 + 5 = 36; objects equal under
    // equals give equal hashes.
    return 31 * (myPassiveMode ? 1 : 0) + myMaxConnections;
  }
}
