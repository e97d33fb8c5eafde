/*
 * PSI element for CREATE INDEX, readable from a stub or from the AST. The table and column
 * references come from the key column list, which is taken from the stub when one exists. Table
 * and column objects are obtained by resolving those references, and uniqueness by the presence of
 * the UNIQUE token. During implicit declaration processing, the table reference is handed to
 * SqlImplUtil.processQualifier before the inherited processing runs.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import icons.DatabaseIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlCreateIndexStatementImpl extends SqlStubbedDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements SqlCreateIndexStatement {

  public SqlCreateIndexStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateIndexStatementImpl(SqlTableKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_INDEX_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_INDEX_REFERENCE;
  }

  @Override
  public String getName() {
    // The stub's stored name is used whenever a stub exists, so the AST is not needed for the
    // name.
    SqlTableKeyDefinitionStub stub = (SqlTableKeyDefinitionStub)getStub();
    if (stub != null) {
      return stub.getName();
    }
    return super.getName();
  }

  @Override
  public String getTableName() {
    SqlReferenceExpression ref = getTableReference();
    // The referenced name alone, without qualifier or quoting.
    return ref == null ? null : ref.getName();
  }

  @Override
  public String[] getColumnNames() {
    // Column names come in list order and are built from the same reference list as
    // getColumnReferences.
    return SqlImplUtil.getReferenceListNames(SqlImplUtil.getReferenceList(getTableColumnsList()));
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateIndexStatement(this);
  }

  @Override
  public SqlReferenceExpression getTableReference() {
    SqlTableColumnsList list = getTableColumnsList();
    // Null when the statement has no key column list.
    return list == null ? null : list.getTableReference();
  }

  private SqlTableColumnsList getTableColumnsList() {
    final SqlTableKeyDefinitionStub stub = (SqlTableKeyDefinitionStub)getStub();
    // With a stub, the key column list held by the stub is used; otherwise it is the first
    // SqlTableColumnsList child.
    if (stub != null) {
      return stub.getKeyColumnList();
    }
    return findChildByClass(SqlTableColumnsList.class);
  }

  public List<SqlReferenceExpression> getColumnReferences() {
    return SqlImplUtil.getReferenceList(getTableColumnsList());
  }

  public DatabaseTableLongInfo getTable() {
    SqlReferenceExpression ref = getTableReference();
    if (ref == null) return null;
    // The first resolve result that is a DatabaseTableLongInfo wins; null when the reference is
    // missing or nothing resolves to a table.
    for (ResolveResult result : ref.multiResolve(false)) {
      if (result.getElement() instanceof DatabaseTableLongInfo) return (DatabaseTableLongInfo)result.getElement();
    }
    return null;
  }

  public boolean isUnique() {
    return findChildByType(SqlTokens.SQL_UNIQUE) != null;
  }

  public int getColumnCount() {
    return getColumnReferences().size();
  }

  public DatabaseColumnInfo getColumn(int index) {
    // The index must lie between 0 and getColumnCount()-1, otherwise List.get throws.
    SqlReferenceExpression ref = getColumnReferences().get(index);
    for (ResolveResult result : ref.multiResolve(false)) {
      // As in getTable, the first resolve result that is a column is returned, and null if there
      // is none.
      if (result.getElement() instanceof DatabaseColumnInfo) return (DatabaseColumnInfo)result.getElement();
    }
    return null;
  }

  public Icon getIcon() {
    return DatabaseIcons.Index;
  }


  @Override
  public boolean processImplicitContextDeclarations(final PsiScopeProcessor processor,
                                                    final ResolveState state,
                                                    final PsiElement lastParent,
                                                    final PsiElement place) {
    // Reads the column list from the AST children directly, not from the stub.
    final SqlTableColumnsList list = findChildByClass(SqlTableColumnsList.class);
    final SqlReferenceExpression reference = list != null ? list.getTableReference() : null;
    // A false from processQualifier stops resolution at once; otherwise the inherited processing
    // runs.
    if (reference != null && !SqlImplUtil.processQualifier(reference, processor, state, place)) {
      return false;
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
