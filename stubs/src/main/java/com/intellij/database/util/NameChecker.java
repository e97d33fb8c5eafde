// Stand-in for the database plug-in's check of a model object's name against a reference: by the name's casing.
package com.intellij.database.util;

import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasNamed;
import com.intellij.database.model.ObjectKind;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlReferenceExpression;

public final class NameChecker {
  private final String myName;
  private final Casing myCasing;

  public NameChecker(SqlReferenceExpression reference, SqlLanguageDialectEx dialect, CasingProvider casingProvider) {
    myName = reference.getName();
    myCasing = casingProvider.getCasing(reference.getReferenceElementType().getTargetKind(), null);
  }

  /** Whether the object has the reference's name, both taken in the plain names' case (or exactly, when asked). */
  public boolean checkName(DasNamed named, boolean exact) {
    String name = named.getName();
    if (myName == null || name == null) return false;
    return exact ? myName.equals(name) : myCasing.plain.apply(myName).equals(myCasing.plain.apply(name));
  }
}
