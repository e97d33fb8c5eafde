// Stand-in for the database plug-in's task of writing a WHERE clause: plain, the DML generator stand-in writes nothing for it.
package com.intellij.database.script.generator.dml;

import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.Version;

public class ValuesWhereClauseTask {
  public static class Builder {
    public Builder version(Version version) {
      return this;
    }

    public ValuesWhereClauseTask build(DdlBuilder builder) {
      return new ValuesWhereClauseTask();
    }
  }
}
