package com.intellij.database.dataSource;

import com.intellij.database.model.DasNamespace;

import java.util.Set;

/** The namespaces a data source introspects, by name. */
public final class DataSourceSchemaMapping {
  private final Set<String> myNames;

  public DataSourceSchemaMapping(Set<String> names) {
    myNames = names;
  }

  /** Whether the scope takes the namespace; no scope takes every one. */
  public static boolean isIntrospected(DataSourceSchemaMapping scope, DasNamespace namespace) {
    return scope == null || scope.myNames.contains(namespace.getName());
  }
}
