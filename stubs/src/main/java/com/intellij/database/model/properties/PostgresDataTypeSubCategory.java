// Stand-in for the database plug-in's PostgreSQL type categories (pg_type.typcategory), each with its readable name.
package com.intellij.database.model.properties;

import java.util.Locale;

public enum PostgresDataTypeSubCategory {
  NONE, ARRAY, BOOLEAN, COMPOSITE, DATE_TIME, ENUM, GEOMETRIC, NETWORK, NUMERIC, PSEUDO, RANGE, STRING, TIMESPAN,
  USER_DEFINED, BIT_STRING, UNKNOWN;

  public String human_readable_name() {
    return name().toLowerCase(Locale.ROOT).replace('_', ' ');
  }
}
