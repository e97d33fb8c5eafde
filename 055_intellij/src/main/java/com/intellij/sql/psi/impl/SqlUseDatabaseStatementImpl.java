/*
 * Models a stub-backed USE-database statement whose name element is the database reference. With a
 * stub, that reference is rebuilt from the stub; otherwise it is the first reference expression
 * child.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedElement;
import com.intellij.sql.psi.stubs.SqlUseDatabaseStatementElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlUseDatabaseStatementImpl extends SqlStubbedElement<SqlNamedElementStub<SqlUseDatabaseStatementImpl>> implements SqlUseDatabaseStatement, StubBasedPsiElement<SqlNamedElementStub<SqlUseDatabaseStatementImpl>> {
    public SqlUseDatabaseStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlUseDatabaseStatementImpl(SqlNamedElementStub<SqlUseDatabaseStatementImpl> stub) {
        // The element type is taken from the stub itself rather than fixed here.
        super(stub, stub.getStubType());
    }

    @Override
    public void accept(SqlVisitor visitor) {
        // Visitors handle it as a generic statement, since there is no dedicated visit method.
        visitor.visitSqlStatement(this);
    }

    @Override
    @Nullable
    public SqlReferenceExpression getNameElement() {
        SqlNamedElementStub<SqlUseDatabaseStatementImpl> stub = getStub();

        if (stub != null) {
            // Stub path: the cast requires the stub's type to be
            // SqlUseDatabaseStatementElementType, whose reference type tells the stub how to
            // rebuild the reference.
            return stub.getNameReference(((SqlUseDatabaseStatementElementType)stub.getStubType()).getReferenceType());
        }

        // PSI path: the first reference expression child, or null when the statement names no
        // database.
        return findChildByClass(SqlReferenceExpression.class);
    }
}
