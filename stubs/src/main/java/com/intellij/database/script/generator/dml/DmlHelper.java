// Stand-in for the database plug-in's DML helpers by server: plain, no table editable.
package com.intellij.database.script.generator.dml;

import com.intellij.database.Dbms;
import com.intellij.database.model.ObjectKind;

public class DmlHelper {
  public static final Companion Companion = new Companion();

  public static class Companion {
    public Point getEP() {
      return new Point();
    }
  }

  public static class Point {
    public DmlHelper forDbms(Dbms dbms) {
      return new DmlHelper();
    }
  }

  public boolean isEditableTable(ObjectKind kind) {
    return false;
  }
}
