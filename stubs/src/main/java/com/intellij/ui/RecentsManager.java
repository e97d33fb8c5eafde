// Stand-in for the host's recent entries of a project: kept in memory by key, newest first.
package com.intellij.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentsManager {
  private static final Key<RecentsManager> KEY = Key.create("RecentsManager");
  private final Map<String, List<String>> myEntries = new HashMap<>();

  /**
   * Kept in project user data only, so entries are never persisted, unlike the platform's service.
   */
  public static synchronized RecentsManager getInstance(Project project) {
    RecentsManager manager = project.getUserData(KEY);
    if (manager == null) {
      manager = new RecentsManager();
      project.putUserData(KEY, manager);
    }
    return manager;
  }

  public synchronized List<String> getRecentEntries(String key) {
    return myEntries.get(key);
  }

  public synchronized void registerRecentEntry(String key, String entry) {
    List<String> entries = myEntries.computeIfAbsent(key, k -> new ArrayList<>());
    entries.remove(entry);
    entries.add(0, entry);
  }
}
