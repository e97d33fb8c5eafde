// Stand-in for the database plug-in's task of writing a WHERE clause: the clause and the builder it writes to.
package com.intellij.database.script.generator.dml;

import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.Version;

public class ValuesWhereClauseTask {
  public final ValuesWhereClause clause;
  public final DdlBuilder builder;

  public ValuesWhereClauseTask(ValuesWhereClause clause, DdlBuilder builder) {
    this.clause = clause;
    this.builder = builder;
  }

  public static class Builder {
    private final ValuesWhereClause myClause;

    public Builder(ValuesWhereClause clause) {
      myClause = clause;
    }

    public Builder version(Version version) {
      return this;
    }

    public ValuesWhereClauseTask build(DdlBuilder builder) {
      return new ValuesWhereClauseTask(myClause, builder);
    }
  }
}
