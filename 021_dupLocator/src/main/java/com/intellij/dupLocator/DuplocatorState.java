package com.intellij.dupLocator;

import org.jetbrains.annotations.Nullable;

/**
 * The duplicate search settings of one language.
 */
public interface DuplocatorState {
  /** The least cost of a fragment that counts. */
  int getLowerBound();

  /** The editor of these settings, or null where the language has none. */
  @Nullable
  DuplocatorSettingsEditor createEditor();
}
