// Stand-in for the database plug-in's registries of value domains by server: plain, none registered.
package com.intellij.database.data.types;

import com.intellij.database.Dbms;

public class BaseDomainRegistry extends DomainRegistry {
  public static DomainRegistry get(Dbms dbms, Object version) {
    return null;
  }
}
