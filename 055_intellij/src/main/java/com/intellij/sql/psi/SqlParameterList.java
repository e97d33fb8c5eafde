package com.intellij.sql.psi;

import java.util.List;

/**
 * The parenthesized parameter definitions of a routine.
 */
public interface SqlParameterList extends SqlCompositeElement {
  List<SqlParameterDefinition> getParameters();
}
