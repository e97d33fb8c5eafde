package com.intellij.sql.psi;

/**
 * A node type of the SQL tree; one instance a name, shared by every dialect (see SqlTokenRegistry).
 */
public class SqlCompositeElementType extends SqlElementType {
  public SqlCompositeElementType(String debugName) {
    super(debugName);
  }
}
