// Stand-in for the database plug-in's WHERE clause of column values: plain, the DML generator stand-in writes nothing from it.
package com.intellij.database.script.generator.dml;

import com.intellij.database.data.types.ColumnRef;
import com.intellij.database.data.types.PredicateOperation;
import com.intellij.database.data.types.PredicateValue;
import kotlin.Triple;

import java.util.List;
import java.util.Set;

public class ValuesWhereClause {
  public ValuesWhereClause(List<Triple<ColumnRef, PredicateValue, Set<PredicateOperation>>> values, String operator, Object alias) {
  }
}
