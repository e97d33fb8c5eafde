/*
 * An application service that persists its own public fields: getState hands out the instance
 * itself, and loadState copies a loaded state into it.
 */
package com.intellij.dupLocator;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;

import java.util.Set;
import java.util.TreeSet;

/**
 * The languages last chosen in the duplicates dialog, by display name.
 */
public class DuplocatorSettings implements PersistentStateComponent<DuplocatorSettings> {
  /**
   * A TreeSet keeps the names sorted.
   */
  public Set<String> SELECTED_PROFILES = new TreeSet<String>();
  public String LAST_SELECTED_LANGUAGE;

  public static DuplocatorSettings getInstance() {
    return ServiceManager.getService(DuplocatorSettings.class);
  }

  public DuplocatorSettings getState() {
    return this;
  }

  public void loadState(DuplocatorSettings state) {
    // The loaded set is copied into a new TreeSet, so this instance does not share the loaded
    // state's set.
    SELECTED_PROFILES = new TreeSet<String>(state.SELECTED_PROFILES);
    LAST_SELECTED_LANGUAGE = state.LAST_SELECTED_LANGUAGE;
  }
}
