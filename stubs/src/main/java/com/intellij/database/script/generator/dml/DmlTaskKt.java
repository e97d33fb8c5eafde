// Stand-in for the database plug-in's DML task builders: a WHERE clause task.
package com.intellij.database.script.generator.dml;

public final class DmlTaskKt {
  private DmlTaskKt() {
  }

  public static ValuesWhereClauseTask.Builder whereClause(ValuesWhereClause clause) {
    return new ValuesWhereClauseTask.Builder();
  }
}
