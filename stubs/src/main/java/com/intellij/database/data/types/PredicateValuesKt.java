// Stand-in for the database plug-in's predicate value helpers: a value of the text.
package com.intellij.database.data.types;

public final class PredicateValuesKt {
  private PredicateValuesKt() {
  }

  public static PredicateValue predicateValue(String text) {
    return new PredicateValue(text);
  }
}
