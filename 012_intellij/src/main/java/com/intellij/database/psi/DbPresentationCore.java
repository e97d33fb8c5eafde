package com.intellij.database.psi;

import com.intellij.database.Dbms;
import com.intellij.database.model.ObjectKind;

/** The presentation of model kinds: a kind's name as the model writes it. */
public final class DbPresentationCore {
  private DbPresentationCore() {
  }

  public static String getPresentableName(ObjectKind kind, Dbms dbms) {
    return kind.code();
  }
}
