// Stand-in for the database plug-in's comparison operations of a predicate: plain.
package com.intellij.database.data.types;

public enum PredicateOperation {
  EQ
}
