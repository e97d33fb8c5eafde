// Stand-in for the database plug-in's predicate helpers by server: values written as shown.
package com.intellij.database.data.types;

import com.intellij.database.Dbms;
import com.intellij.database.extractors.ObjectFormatter;

public final class PredicatesHelperKt {
  private PredicatesHelperKt() {
  }

  public static PredicatesHelper predicatesHelper(Dbms dbms) {
    return new PredicatesHelper();
  }

  public static class PredicatesHelper {
    public ObjectFormatter.Mode getMode() {
      return ObjectFormatter.Mode.DISPLAY;
    }
  }
}
