package com.intellij.codeInsight.template.emmet.resolver;

import java.util.Collections;
import java.util.List;

/** An abbreviation split into the property part and the values written after it. */
public class ValueInfo {
  public final String abbreviation;
  public final List<String> values;

  public ValueInfo(String abbreviation) {
    this(abbreviation, Collections.emptyList());
  }

  public ValueInfo(String abbreviation, List<String> values) {
    this.abbreviation = abbreviation;
    this.values = values;
  }
}
