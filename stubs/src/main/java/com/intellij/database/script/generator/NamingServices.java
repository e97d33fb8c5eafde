// Stand-in for the database plug-in's naming services by server: one plain service for all.
package com.intellij.database.script.generator;

import com.intellij.database.Dbms;

public final class NamingServices {
  private NamingServices() {
  }

  public static NamingService getNamingService(Dbms dbms) {
    return new NamingService();
  }
}
