/*
 * Keeps a column definition's name, type element and nullability on its stub, so they can be read
 * without parsing the file. The name goes to the SqlNamedElementStub base, and the other two stay
 * in final fields.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

/**
 * The stub of a column definition: its name, type and whether it takes NULL.
 */
public class SqlColumnDefinitionStub extends SqlNamedElementStub<SqlColumnDefinitionImpl> {
  private final SqlTypeElement myTypeElement;
  /**
   * True when the column accepts NULL, as passed to the constructor.
   */
  private final boolean myNullable;

  public SqlColumnDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable StringRef name,
                                 @Nullable SqlTypeElement typeElement, boolean nullable) {
    super(parent, elementType, name);
    myTypeElement = typeElement;
    myNullable = nullable;
  }

  @Nullable
  public SqlTypeElement getTypeElement() {
    return myTypeElement;
  }

  public boolean isNullable() {
    return myNullable;
  }
}
