package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.impl.SqlCreateViewStatementImpl;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

/**
 * The stub of a CREATE VIEW statement: its name and the query it is defined as.
 */
public class SqlCreateViewStub extends SqlNamedElementStub<SqlCreateViewStatementImpl> {
  private final SqlExpression myExpression;

  public SqlCreateViewStub(StubElement parent, IStubElementType elementType, @Nullable StringRef name,
                           @Nullable SqlExpression expression) {
    super(parent, elementType, name);
    myExpression = expression;
  }

  @Nullable
  public SqlExpression getExpression() {
    return myExpression;
  }
}
