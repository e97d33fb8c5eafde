package com.intellij.sql.psi;

import java.util.List;

/**
 * The types a constructed type is made of, in parentheses, as ARRAY(INT).
 */
public interface SqlTypeParameterList extends SqlCompositeElement {
  List<SqlTypeElement> getTypeParameters();
}
