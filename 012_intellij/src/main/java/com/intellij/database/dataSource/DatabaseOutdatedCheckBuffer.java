/*
 * Collects, per project, the model elements of each local data source that wait for an outdated
 * check. One buffer lives in the project's user data. Elements are grouped by data source in
 * insertion order, and a repeated element is kept once.
 */
package com.intellij.database.dataSource;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The objects of a project's data sources waiting to be checked against their servers for changes, each once.
 */
public final class DatabaseOutdatedCheckBuffer {
  private static final Key<DatabaseOutdatedCheckBuffer> KEY = Key.create("DatabaseOutdatedCheckBuffer");
  private final Map<LocalDataSource, Collection<BasicElement>> myScheduled = new ConcurrentHashMap<>();

  public static DatabaseOutdatedCheckBuffer getInstance(Project project) {
    // The lock is on the shared static key, so two threads asking for the same project cannot each
    // create a buffer; it also serializes lookups across all projects.
    synchronized (KEY) {
      DatabaseOutdatedCheckBuffer buffer = project.getUserData(KEY);
      if (buffer == null) project.putUserData(KEY, buffer = new DatabaseOutdatedCheckBuffer());
      return buffer;
    }
  }

  public void scheduleOutdatedCheck(LocalDataSource dataSource, BasicElement element) {
    // computeIfAbsent makes the set once per data source even under concurrent calls; the set
    // itself is not thread-safe, hence the lock on it below.
    Collection<BasicElement> elements = myScheduled.computeIfAbsent(dataSource, ds -> new LinkedHashSet<>());
    synchronized (elements) {
      elements.add(element);
    }
  }
}
