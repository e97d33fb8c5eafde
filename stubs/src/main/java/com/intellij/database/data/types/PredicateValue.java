// Stand-in for the database plug-in's value of a predicate: its text.
package com.intellij.database.data.types;

public class PredicateValue {
  public final String text;

  public PredicateValue(String text) {
    this.text = text;
  }
}
