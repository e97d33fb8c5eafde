/*
 * Represents an Oracle CREATE TYPE statement as a named definition whose name is a type reference.
 * It also exposes the type's structure as a table type. That structure is built from its column
 * definition children, which are read from the stub when one exists and from the parse tree
 * otherwise.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTypeStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class OraCreateTypeStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<OraCreateTypeStatement>>
  implements SqlCreateTypeStatement, StubBasedPsiElement<SqlNamedElementStub<OraCreateTypeStatement>> {
  public OraCreateTypeStatement(@NotNull ASTNode node) {
    super(node);
  }

  public OraCreateTypeStatement(SqlNamedElementStub<OraCreateTypeStatement> stub) {
    super(stub, stub.getStubType());
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_TYPE_REFERENCE;
  }

  /**
   * Builds one column entry per column definition child, keeping their order. An object type with
   * two attributes gives a two-column table type, and a type with no column definitions passes an
   * empty list to createType.
   */
  @Override
  public SqlTableType getSqlType() {
    // getStubOrPsiChildren reads the stub tree when one is present, so this can work without
    // parsing the file's text.
    SqlColumnDefinition[] children = getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, SqlColumnDefinition.EMPTY_ARRAY);
    ArrayList<SqlImplUtil.Column> result = new ArrayList<SqlImplUtil.Column>(children.length);
    for (SqlColumnDefinition col : children) {
      SqlTypeElement typeElement = col.getTypeElement();
      // A column with a written type element takes its type from that element. One without a type
      // element falls back to the type for its JDBC type code.
      SqlType sqlType = typeElement != null ? typeElement.findSqlType() : SqlType.findByJdbcType(col.getJdbcType());
      result.add(new SqlImplUtil.Column(col.getName(), sqlType, col, col));
    }

    return SqlImplUtil.createType(result);
  }
}
