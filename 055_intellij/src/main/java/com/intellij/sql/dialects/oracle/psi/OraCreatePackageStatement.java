/*
 * Represents an Oracle CREATE PACKAGE statement as a stub-backed named definition. Its name is
 * read as a package reference, and it shows the grouped-procedure icon, since a package holds a
 * group of routines.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class OraCreatePackageStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreatePackageStatement>>
  implements SqlCreateStatement, StubBasedPsiElement<SqlNamedElementStub<OraCreatePackageStatement>> {
  public OraCreatePackageStatement(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The element type is taken from the stub, so a null stub fails with a NullPointerException.
   */
  public OraCreatePackageStatement(SqlNamedElementStub<OraCreatePackageStatement> stub) {
    super(stub, stub.getStubType());
  }

  /**
   * The package name must be a package reference, which sets how it is resolved and renamed.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
  }

  /**
   * Returns the same ProcGroup icon for every package, whatever the package contains.
   */
  @Override
  public Icon getIcon() {
    return DatabaseIcons.ProcGroup;
  }
}
