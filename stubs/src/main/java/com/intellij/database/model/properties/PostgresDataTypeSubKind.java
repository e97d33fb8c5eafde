// Stand-in for the database plug-in's PostgreSQL kinds of defined types (pg_type.typtype), each with its readable name.
package com.intellij.database.model.properties;

import java.util.Locale;

public enum PostgresDataTypeSubKind {
  BASE, COMPOSITE, DOMAIN, ENUM, PSEUDO, RANGE;

  public String human_readable_name() {
    return name().toLowerCase(Locale.ROOT);
  }
}
