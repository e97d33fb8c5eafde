package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;

/**
 * The type of USE nodes, kept as stubs of the name of what they make current, a reference of the type given.
 */
public class SqlUseDatabaseStatementElementType extends SqlDefinitionStubElementType {
  private final SqlReferenceElementType myReferenceType;

  public SqlUseDatabaseStatementElementType(String debugName, SqlReferenceElementType referenceType) {
    super(debugName);
    myReferenceType = referenceType;
  }

  public SqlReferenceElementType getReferenceType() {
    return myReferenceType;
  }
}
