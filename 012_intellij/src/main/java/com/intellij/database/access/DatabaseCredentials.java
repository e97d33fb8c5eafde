package com.intellij.database.access;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;

import org.jetbrains.annotations.Nullable;

/** Gives a data source's user and password for connecting. */
public class DatabaseCredentials {
  private static final DatabaseCredentials ourInstance = new DatabaseCredentials();

  /** Where a data source's password is kept. */
  public enum StorageType {
    EMBEDDED, MASTER_KEY
  }

  public static DatabaseCredentials getInstance() {
    return ourInstance;
  }

  public Pair<String, String> getCredentials(@Nullable Project project, LocalDataSource dataSource) {
    return getCredentialsNoUI(dataSource);
  }

  /** The stored user and password. */
  public Pair<String, String> getCredentialsNoUI(LocalDataSource dataSource) {
    return Pair.create(dataSource.getUsername(), dataSource.getPassword());
  }

  /** New credentials after a rejected login; null when none are given (no one is asked here). */
  @Nullable
  public Pair<String, String> askCredentialsWhenFailed(@Nullable Project project, LocalDataSource dataSource, String prompt, String user) {
    return null;
  }
}
