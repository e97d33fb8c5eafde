/*
 * Builds a CSV extractor from standard settings, keeping their row-number and column-name options,
 * with a comma separator and the csv extension.
 */
package com.intellij.database.extractors;

import com.intellij.database.settings.DatabaseSettings;

/**
 * Comma-separated values: double quotes where needed.
 */
public class CommaSeparatedExtractor extends CustomSeparatedExtractor {
  public CommaSeparatedExtractor(DatabaseSettings.StdState state, ObjectFormatter converter) {
    super(separatedBy(state, ","), converter, "csv");
  }
}
