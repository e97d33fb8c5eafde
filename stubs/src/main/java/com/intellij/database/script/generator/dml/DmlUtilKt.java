// Stand-in for the database plug-in's DML generators by server: plain, writing nothing.
package com.intellij.database.script.generator.dml;

import com.intellij.database.Dbms;

public final class DmlUtilKt {
  private DmlUtilKt() {
  }

  public static DmlGenerator dmlGenerator(Dbms dbms) {
    return new DmlGenerator();
  }

  public static class DmlGenerator {
    public void generate(ValuesWhereClauseTask task) {
    }
  }
}
