package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlAlterTableInstructionImpl;

/**
 * The stub of an ALTER TABLE instruction: the type of its first part (ADD, DROP ...).
 */
public class SqlAlterTableInstructionElementStub extends StubBase<SqlAlterTableInstructionImpl> {
  private final IElementType myInstructionType;

  public SqlAlterTableInstructionElementStub(StubElement parent, IStubElementType elementType, IElementType instructionType) {
    super(parent, elementType);
    myInstructionType = instructionType;
  }

  public IElementType getInstructionType() {
    return myInstructionType;
  }
}
