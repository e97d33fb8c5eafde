package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.util.Function;

/**
 * The type of ALTER statement nodes, named by a reference of one kind: what they alter.
 */
public class SqlAlterStatementStubElementType extends SqlCompositeElementType {
  private final SqlReferenceElementType myTargetReferenceType;

  public SqlAlterStatementStubElementType(String debugName, SqlReferenceElementType targetReferenceType) {
    super(debugName);
    myTargetReferenceType = targetReferenceType;
  }

  /** Makes the type of a name, for SqlTokenRegistry.getCompositeType. */
  public static Function<String, SqlAlterStatementStubElementType> factory(SqlReferenceElementType targetReferenceType) {
    return name -> new SqlAlterStatementStubElementType(name, targetReferenceType);
  }

  public SqlReferenceElementType getTargetReferenceType() {
    return myTargetReferenceType;
  }
}
