/*
 * Models a table key or constraint definition in the SQL PSI tree and answers which table and
 * columns it covers, reading from the stub when one exists and from the parsed tree otherwise. A
 * key nested inside a column definition stands for just that column. Otherwise its columns come
 * from a reference list child, or from the stub's key column list. The table comes from the
 * enclosing statement, which is either a DatabaseTableLongInfo itself or an ALTER statement's
 * target. Column names are cached in a field that subtreeChanged clears, and a nested index
 * definition child is offered to scope processors.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlIndexDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class SqlTableKeyDefinitionImpl<T extends SqlTableKeyDefinitionStub<?>> extends SqlStubbedDefinitionImpl<T> implements SqlTableKeyDefinition, SqlExtraDeclarationsProvider {

    /**
     * Lazily filled by getColumnNames for the multi-column case only; set back to null on every
     * subtree change so an edit cannot leave stale names.
     */
    private String[] myColumnNames;

    public SqlTableKeyDefinitionImpl(@NotNull ASTNode node) {
        super(node);
    }

    protected SqlTableKeyDefinitionImpl(T stub, @NotNull IStubElementType nodeType) {
        super(stub, nodeType);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
    }

    @Override
    public String getTableName() {
        // Stub path: the table name is the raw text of the key column list's table reference, or
        // null when the stub holds no such list.
        SqlTableKeyDefinitionStub<?> stub = getStub();

        if (stub != null) {
            SqlTableColumnsList tableColumnsList = stub.getKeyColumnList();

            return tableColumnsList == null ? null : tableColumnsList.getTableReference().getText();
        }

        // PSI path: a statement that is itself a DatabaseTableLongInfo supplies its own name,
        // while an ALTER statement supplies its target reference text without resolving it.
        SqlStatement statement = getStubOrPsiParentOfType(SqlStatement.class);

        if (statement instanceof DatabaseTableLongInfo) {
            return ((DatabaseTableLongInfo)statement).getName();
        }
        else if (statement instanceof SqlAlterStatement) {
            SqlReferenceExpression ref = ((SqlAlterStatement)statement).getAlterTargetReference();
            return ref == null ? null : ref.getText();
        }
        else {
            return null;
        }
    }

    @Override
    public void subtreeChanged() {
        super.subtreeChanged();
        // Clearing the cache makes the next getColumnNames recompute from the edited tree.
        myColumnNames = null;
    }

    @Override
    public boolean processExtraDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
        // Only the first SqlIndexDefinition child is handed to the processor; with none, true is
        // returned so resolution goes on, and otherwise the processor's verdict is returned.
        SqlIndexDefinition def = ContainerUtil.findInstance(SqlImplUtil.childrenIterator(this), SqlIndexDefinition.class);
        return def == null || processor.execute(def, state);
    }

    @Override
    public String[] getColumnNames() {
        {
            // A key declared inside a column definition covers exactly that column, so a
            // one-element array is built on every call and the cache is bypassed.
            SqlColumnDefinitionImpl column = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
            if (column != null) return new String[]{column.getName()};
        }
        if (myColumnNames == null) {
            // Computed once per tree state; callers all receive this same cached array.
            myColumnNames = SqlImplUtil.getReferenceListNames(SqlImplUtil.getReferenceList(getColumnsList()));
        }
        return myColumnNames;
    }

    @Override
    public DatabaseTableLongInfo getTable() {
        // Same column-level rule as getColumnNames: the table is the one owning the enclosing
        // column.
        SqlColumnDefinitionImpl column = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
        if (column != null) return column.getTable();

        SqlStatement statement = getStubOrPsiParentOfType(SqlStatement.class);

        if (statement instanceof DatabaseTableLongInfo) {
            return ((DatabaseTableLongInfo)statement);
        }
        else if (statement instanceof SqlAlterStatement) {
            // Unlike getTableName, the ALTER target is resolved here, and only a
            // DatabaseTableLongInfo result counts; an unresolved or non-table target yields null.
            SqlReferenceExpression targetRef = ((SqlAlterStatement)statement).getAlterTargetReference();
            PsiElement element = targetRef == null ? null : targetRef.resolve();
            if (element instanceof DatabaseTableLongInfo) return ((DatabaseTableLongInfo)element);
        }
        return null;
    }

    public boolean isUnique() {
        // Unique only when a UNIQUE keyword token is a direct child of this element.
        return findChildByType(SqlTokens.SQL_UNIQUE) != null;
    }

    @Override
    public int getColumnCount() {
        SqlColumnDefinitionImpl column = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
        // A column-level key always reports one column, matching getColumnNames.
        if (column != null) return 1;
        return SqlImplUtil.getReferenceList(getColumnsList()).size();
    }

    @Override
    public DatabaseColumnInfo getColumn(int i) {
        SqlColumnDefinitionImpl column = getStubOrPsiParentOfType(SqlColumnDefinitionImpl.class);
        if (column != null) {
            // For a column-level key, only index 0 is valid.
            if (i == 0) return column;
            else throw new IndexOutOfBoundsException();
        }

        List<SqlReferenceExpression> referenceList = SqlImplUtil.getReferenceList(getColumnsList());
        // An empty list fails here explicitly; for a non-empty list, an out-of-range i fails
        // inside List.get instead.
        if (referenceList.isEmpty()) throw new IndexOutOfBoundsException();

        SqlReferenceExpression referenceExpression = referenceList.get(i);
        // The first resolve result that is a DatabaseColumnInfo wins; a reference that resolves to
        // no column gives null rather than an exception.
        for (ResolveResult result : referenceExpression.multiResolve(false)) {
            if (result.getElement() instanceof DatabaseColumnInfo) return ((DatabaseColumnInfo)result.getElement());
        }
        return null;
    }

    protected SqlReferenceList getColumnsList() {
        // The stub path returns null when the stub has no key column list; the PSI path takes the
        // first SqlReferenceList child.
        SqlTableKeyDefinitionStub stub = getStub();

        if (stub != null) {
            SqlTableColumnsList tableColumnsList = stub.getKeyColumnList();

            return tableColumnsList == null ? null : tableColumnsList.getColumnsReferenceList();
        }
        else {
            return findChildByClass(SqlReferenceList.class);
        }
    }
}
