/*
 * An element holding a list of reference expressions, as the USING clause does.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlReferenceList extends SqlCompositeElement {
  List<SqlReferenceExpression> getReferenceList();
}
