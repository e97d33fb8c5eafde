package com.intellij.database.extractors;

import com.intellij.database.settings.DatabaseSettings;

/**
 * Tab-separated values: double quotes where needed.
 */
public class TabSeparatedExtractor extends CustomSeparatedExtractor {
  public TabSeparatedExtractor(DatabaseSettings.StdState state, ObjectFormatter converter) {
    super(separatedBy(state, "\t"), converter, "tsv");
  }
}
