// Stand-in for the database plug-in's value of a predicate: plain, nothing reads it.
package com.intellij.database.data.types;

public class PredicateValue {
  public PredicateValue(String text) {
  }
}
