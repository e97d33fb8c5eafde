// Stand-in for the database plug-in's queries across data sources (a subsystem no part holds): off, and no data source takes part.
package com.intellij.database.dataSource;

public final class CrossDatabaseQueryService {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    public boolean isEnabled() {
      return false;
    }

    public char getSugarPrefix() {
      return 0;
    }

    /** The end of the data source name from the offset: 0, no name. */
    public int scanSugarName(CharSequence buffer, int start, int end) {
      return 0;
    }

    public boolean isCrossDatabaseDS(LocalDataSource dataSource) {
      return false;
    }
  }
}
