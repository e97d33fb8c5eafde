// Stand-in for the database plug-in's WHERE clause of column values: what it is given.
package com.intellij.database.script.generator.dml;

import com.intellij.database.data.types.ColumnRef;
import com.intellij.database.data.types.PredicateOperation;
import com.intellij.database.data.types.PredicateValue;
import kotlin.Triple;

import java.util.List;
import java.util.Set;

public class ValuesWhereClause {
  public final List<Triple<ColumnRef, PredicateValue, Set<PredicateOperation>>> values;
  public final String operator;

  public ValuesWhereClause(List<Triple<ColumnRef, PredicateValue, Set<PredicateOperation>>> values, String operator, Object alias) {
    this.values = values;
    this.operator = operator;
  }
}
