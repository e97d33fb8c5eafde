/*
 * Backs a column definition in SQL source, answering from the stub when one exists and otherwise
 * from the parse tree. The name, type element and nullability come from the stub when it is
 * present. The primary and foreign key flags check the column's own key clauses, and also the
 * table-level key lists when the column sits directly in a CREATE TABLE. The owning table is the
 * enclosing CREATE TABLE or the resolved target of an enclosing ALTER TABLE, and getReferences
 * links the name to same-named columns found through that table. Type details go through
 * SqlImplUtil.findSqlTypeDefinition and fall back to fixed values when no type is found.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbColumnElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlConstraintDefinition;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlColumnDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.sql.Types;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlColumnDefinitionImpl extends SqlStubbedDefinitionImpl<SqlColumnDefinitionStub> implements SqlColumnDefinition {
  public SqlColumnDefinitionImpl(@NotNull ASTNode astNode) {
    super(astNode);
  }

  public SqlColumnDefinitionImpl(SqlColumnDefinitionStub columnDefinitionStub) {
    super(columnDefinitionStub, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION);
  }

  /** The column's type: its type element's. */
  @Override
  public com.intellij.database.types.DasType getDasType() {
    SqlTypeElement typeElement = getTypeElement();
    // A type element that is not a SqlCompositeElementImpl, or a missing one (instanceof is false
    // for null), gives UNKNOWN.
    return typeElement instanceof SqlCompositeElementImpl ? ((SqlCompositeElementImpl)typeElement).getDasType()
                                                          : com.intellij.database.types.DasTypeSystemBase.UNKNOWN;
  }

  @Override
  public String getName() {
    final SqlColumnDefinitionStub stub = getStub();

    // With a stub, the name comes from it instead of from the AST.
    return stub != null ? stub.getName() : super.getName();
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlColumnDefinition(this);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
  }

  public SqlIdentifier getNameElement() {
    final SqlColumnDefinitionStub stub = getStub();
    if (stub != null) {
      // With a stub, the identifier comes from the stored name reference of the kind given by
      // getExpectedNameReferenceElementType; with no such reference the result is null.
      final SqlReferenceExpression reference = stub.getNameReference(getExpectedNameReferenceElementType());
      return reference == null ? null : reference.getIdentifier();
    }

    // Without a stub, the first identifier child is taken as the name.
    return findChildByType(SqlElementTypes.SQL_IDENTIFIER);
  }

  public SqlTypeElement getTypeElement() {
    final SqlColumnDefinitionStub stub = getStub();
    if (stub != null) {
      return stub.getTypeElement();
    }

    // The type is the first SqlTypeElement sibling that follows the name identifier.
    return PsiTreeUtil.getNextSiblingOfType(getNameElement(), SqlTypeElement.class);
  }

  @NotNull
  public List<SqlConstraintDefinition> getConstraints() {
    // Reads tree children, not the stub, and gives an empty list when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlConstraintDefinition.class);
  }

  public SqlTableKeyDefinition getPrimaryKey() {
    // Only a key clause written on the column itself; isPrimary also checks the table-level keys.
    return getStubOrPsiChild(SqlCompositeElementTypes.SQL_COLUMN_PRIMARY_KEY_DEFINITION);
  }

  public SqlForeignKeyDefinition getForeignKey() {
    return getStubOrPsiChild(SqlCompositeElementTypes.SQL_COLUMN_FOREIGN_KEY_DEFINITION);
  }

  public SqlTableKeyDefinition getUniqueKey() {
    return getStubOrPsiChild(SqlCompositeElementTypes.SQL_COLUMN_UNIQUE_KEY_DEFINITION);
  }

  @NotNull
  public PsiReference[] getReferences() {
    final DatabaseTableLongInfo table = this.getTable();

    final SqlIdentifier identifier = getNameElement();
    if (identifier == null) return PsiReference.EMPTY_ARRAY;

    // The name's range inside this element is the identifier's own name range shifted by the
    // identifier's offset in this element, e.g. name range 1..4 in an identifier at offset 2 gives
    // 3..6.
    final TextRange textRange = identifier.getNameRange().shiftRight(identifier.getStartOffsetInParent());
    final List<PsiReference> result = new SmartList<>();

    // For each candidate table, finds the column with this definition's name and adds a self
    // reference from this element to it over the name range. Non-table objects and columns that
    // are not PSI elements add nothing, and returning true keeps the processing going.
    Processor<Object> processor = new Processor<>() {
      @Override
      public boolean process(Object o) {
        DatabaseColumnInfo column = o instanceof DatabaseTableLongInfo ? DbUtil.findColumn(((DatabaseTableLongInfo)o), getName()) : null;
        if (column instanceof PsiElement) {
          PsiReferenceBase<PsiElement> ref = PsiReferenceBase.createSelfReference(SqlColumnDefinitionImpl.this, (PsiElement)column);
          ref.setRangeInElement(textRange);
          result.add(ref);
        }
        return true;
      }
    };

    // A table declared in SQL is expanded into the elements it refers to, so several matches can
    // give several references. Any other table is searched directly, and a null table leaves the
    // result empty.
    if (table instanceof SqlDefinition) {
      ContainerUtil.process(SqlImplUtil.getReferencedElements((SqlDefinition) table), processor);
    }
    else if (table != null) {
      processor.process(table);
    }

    return ContainerUtil.toArray(result, PsiReference.ARRAY_FACTORY);
  }

  @Nullable
  public DatabaseTableLongInfo getTable() {
    // The enclosing CREATE TABLE is the table itself and is checked first, so it takes precedence
    // over an outer ALTER TABLE.
    final SqlCreateTableStatement createStmt = getStubOrPsiParentOfType(SqlCreateTableStatement.class);
    if (createStmt != null) {
      return createStmt;
    }
    final SqlAlterTableStatement alterStmt = getStubOrPsiParentOfType(SqlAlterTableStatement.class);
    if (alterStmt != null) {
      final SqlReferenceExpression targetRef = alterStmt.getAlterTargetReference();
      // Otherwise the ALTER TABLE target is multi-resolved with incomplete code allowed, and the
      // first result that is a table is returned; no target or no table result gives null.
      final ResolveResult[] results = targetRef == null ? ResolveResult.EMPTY_ARRAY : targetRef.multiResolve(true);
      for (ResolveResult resolveResult : results) {
        PsiElement element = resolveResult.getElement();
        if (element instanceof DatabaseTableLongInfo) return (DatabaseTableLongInfo)element;
      }
    }
    return null;
  }

  @NotNull
  public String getSqlType() {
    final SqlTypeElement typeElement = SqlImplUtil.findSqlTypeDefinition(getTypeElement());
    // When no type definition is found, the display name of SqlType.UNKNOWN is returned.
    return typeElement == null ? SqlType.UNKNOWN.getDisplayName() : typeElement.getDisplayName();
  }

  public int getJdbcType() {
    final SqlTypeElement typeElement = SqlImplUtil.findSqlTypeDefinition(getTypeElement());

    // A missing type maps to java.sql.Types.OTHER.
    return typeElement == null ? Types.OTHER : typeElement.getJdbcType();
  }

  public boolean isPrimary() {
    final SqlTableKeyDefinition primaryDefinition = getPrimaryKey();
    if (primaryDefinition != null) return true;

    // Without an inline key, a table-level PRIMARY KEY that lists this column's name also counts,
    // but only when the parent is the CREATE TABLE itself.
    final PsiElement parent = getParent();
    if (parent instanceof SqlCreateTableStatement) {
      final String name = getName();
      for (SqlTableKeyDefinition definition : ((SqlCreateTableStatement) parent).getDeclaredPrimaryKeys()) {
        if (SqlImplUtil.containsColumn(name, definition.getColumnNames())) return true;
      }
    }

    return false;
  }

  public boolean isForeign() {
    final SqlForeignKeyDefinition foreignDefinition = getForeignKey();
    if (foreignDefinition != null) return true;

    // Same two-step test as isPrimary, applied to the table-level foreign keys.
    final PsiElement parent = getParent();
    if (parent instanceof SqlCreateTableStatement) {
      final String name = getName();
      for (SqlForeignKeyDefinition definition : ((SqlCreateTableStatement) parent).getDeclaredForeignKeys()) {
        if (SqlImplUtil.containsColumn(name, definition.getColumnNames())) return true;
      }
    }

    return false;
  }

  public boolean isNullable() {
    final SqlColumnDefinitionStub stub = getStub();
    if (stub != null) return stub.isNullable();
    // The first NOT NULL or NULL constraint among the children decides, e.g. NULL followed by NOT
    // NULL gives true; with neither, the column counts as nullable.
    for (PsiElement element : getChildren()) {
      if (element instanceof SqlConstraintDefinition) {
        final SqlConstraintDefinition.Type type = ((SqlConstraintDefinition) element).getConstraintType();
        if (type == SqlConstraintDefinition.Type.NOT_NULL) return false;
        if (type == SqlConstraintDefinition.Type.NULLABLE) return true;
      }
    }
    return true;
  }

  public boolean isInsertable() {
    return false;
  }

  public boolean isUpdatable() {
    return false;
  }

  public String getRemarks() {
    return "";
  }

  public int getLength() {
    final SqlTypeElement typeElement = SqlImplUtil.findSqlTypeDefinition(getTypeElement());

    // Length and precision are 0 when no type definition is found.
    return typeElement == null ? 0 : typeElement.getLength();
  }

  public int getPrecision() {
    final SqlTypeElement typeElement = SqlImplUtil.findSqlTypeDefinition(getTypeElement());

    return typeElement == null ? 0 : typeElement.getPrecision();
  }

  public boolean isAutoIncrement() {
    // Decided by the SQL dialect found for this element.
    return SqlImplUtil.getSqlDialectSafe(this).isAutoIncrementColumn(this);
  }

  public String getDefault() {
    final ASTNode node = getNode();
    // Handles two forms: a DEFAULT constraint node whose expression child is the value, or a bare
    // DEFAULT keyword followed by an expression sibling. The result is the expression's source
    // text, or null when none is found.
    ASTNode constraint = node.findChildByType(SqlCompositeElementTypes.SQL_DEFAULT_CONSTRAINT_DEFINITION);
    if (constraint != null) {
      SqlExpression expr = PsiTreeUtil.getChildOfType(constraint.getPsi(), SqlExpression.class);
      return expr == null ? null : expr.getText();
    }
    else {
      final PsiElement defaultKeyword = findChildByType(SqlCommonKeywords.SQL_DEFAULT);
      final SqlExpression sqlExpression = defaultKeyword == null ? null : PsiTreeUtil.getNextSiblingOfType(defaultKeyword, SqlExpression.class);

      return sqlExpression == null ? null : sqlExpression.getText();
    }
  }

  protected Icon getBaseIcon() {
    return DatabaseIcons.Col;
  }

  @Override
  public @Nullable Icon getIcon(int flags) {
    // A stub-backed element takes the column icon from DbColumnElementImpl; otherwise the
    // superclass computes it with the given flags.
    if (getStub() != null)  return getIcon();
    return getIconSuper(flags);
  }

  public Icon getIcon() {
    return DbColumnElementImpl.getIcon(this);
  }

}
