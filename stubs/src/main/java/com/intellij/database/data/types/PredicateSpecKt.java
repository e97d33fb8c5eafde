// Stand-in for the database plug-in's predicate settings: the default operations (equality).
package com.intellij.database.data.types;

import java.util.EnumSet;
import java.util.Set;

public final class PredicateSpecKt {
  public static final Set<PredicateOperation> DEFAULT_OPS = EnumSet.of(PredicateOperation.EQ);

  private PredicateSpecKt() {
  }
}
