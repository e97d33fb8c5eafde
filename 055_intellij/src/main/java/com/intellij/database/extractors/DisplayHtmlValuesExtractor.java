package com.intellij.database.extractors;

import java.awt.Color;

/** An HTML table of values as they are shown (for a popup of the given background). */
public class DisplayHtmlValuesExtractor extends HtmlValuesExtractor {
  public DisplayHtmlValuesExtractor(Color background, ObjectFormatter converter) {
    super(converter);
    setDisplayMode(true);
  }
}
