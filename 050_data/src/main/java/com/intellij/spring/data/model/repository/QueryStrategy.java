/*
 * Pairs each query lookup strategy with its attribute text; a test reads create-if-not-found back
 * as CREATE_IF_NOT_FOUND.
 */
package com.intellij.spring.data.model.repository;

import com.intellij.util.xml.NamedEnum;

/**
 * How repository query methods find their queries.
 */
public enum QueryStrategy implements NamedEnum {
  CREATE("create"), USE_DECLARED_QUERY("use-declared-query"), CREATE_IF_NOT_FOUND("create-if-not-found");

  private final String myValue;

  QueryStrategy(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    // The hyphenated text that the XML value must match.
    return myValue;
  }
}
