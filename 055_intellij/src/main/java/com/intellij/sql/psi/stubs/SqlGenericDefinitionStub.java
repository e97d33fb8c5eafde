package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

/**
 * The stub of a CREATE statement of any kind: its name and the reference type that names what it creates.
 */
public class SqlGenericDefinitionStub<T extends SqlElement> extends SqlNamedElementStub<T> {
  private final SqlReferenceElementType myReferenceType;

  public SqlGenericDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable StringRef name,
                                  SqlReferenceElementType referenceType) {
    super(parent, elementType, name);
    myReferenceType = referenceType;
  }

  public SqlReferenceElementType getReferenceType() {
    return myReferenceType;
  }
}
