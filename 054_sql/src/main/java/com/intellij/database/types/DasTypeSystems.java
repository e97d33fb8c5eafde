package com.intellij.database.types;

import com.intellij.database.Dbms;

/**
 * The type system of a server's dialect: the servers in the build share one.
 */
public final class DasTypeSystems {
  private static final DasTypeSystemBase TYPE_SYSTEM = new DasTypeSystemBase();

  public static DasTypeSystemBase getTypeSystem(Dbms dbms) {
    return TYPE_SYSTEM;
  }
}
