/*
 * Models a unique key definition that always reports itself as unique, whether or not a UNIQUE
 * keyword appears, and shows the index icon. Its stub constructor fixes the element type to
 * SQL_UNIQUE_KEY_DEFINITION.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlUniqueKeyDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements DatabaseTableKeyInfo {

    public SqlUniqueKeyDefinitionImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlUniqueKeyDefinitionImpl(SqlTableKeyDefinitionStub stub) {
        super(stub, SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION);
    }

    @Override
    public boolean isUnique() {
        // Overrides the base class check for a UNIQUE keyword child.
        return true;
    }

    @Override
    public Icon getIcon() {
        return DatabaseIcons.Index;
    }
}
