package com.intellij.database.dataSource;

/** What part of a data source's settings is written or read: the shared configuration, the local one, or both. */
public enum SaveMode {
  ALL(true, true), CONFIG(true, false), LOCAL_CONFIG(false, true);

  private final boolean myConfig;
  private final boolean myLocalConfig;

  SaveMode(boolean config, boolean localConfig) {
    myConfig = config;
    myLocalConfig = localConfig;
  }

  public boolean includeConfig() {
    return myConfig;
  }

  public boolean includeLocalConfig() {
    return myLocalConfig;
  }
}
