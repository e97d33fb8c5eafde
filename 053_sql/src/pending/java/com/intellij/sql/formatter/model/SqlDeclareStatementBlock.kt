/*
 * Builds the formatter block for a SQL DECLARE statement. Variable and cursor definition nodes are
 * flattened, so their children are matched directly against an ordered pattern list. That list
 * assigns the DECLARE keyword, the declared name and the type block, where the type can be simple,
 * table or cursor. considerBlock keeps the first TYPE-role block in typeBlock, and decideSpacing
 * gives role-less keywords and nested queries a safe space or break.
 */
package com.intellij.sql.formatter.model

import com.intellij.lang.ASTNode
import com.intellij.sql.psi.SqlCommonKeywords.SQL_CURSOR
import com.intellij.sql.psi.SqlCommonKeywords.SQL_DECLARE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CURSOR_DEFINITION
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_IDENTIFIER
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_TYPE_ELEMENT
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_ELEMENT
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_DEFINITION
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE

class SqlDeclareStatementBlock : SqlNodeBlock() {

    /**
     * Set only by considerBlock, to the first TYPE-role block; stays null when no type pattern
     * matched.
     */
    internal var typeBlock : SqlBlock? = null


    override fun whetherToFlatten(node: ASTNode) = elementsToFlatten.contains(node.elementType)

    override fun flowPatterns() = patterns

    override fun considerBlock(block: SqlBlock) {
        // The null check makes later TYPE blocks leave the first one in place.
        if (block.role == BlockRole.TYPE && typeBlock == null) {
            typeBlock = block
        }
    }

    /**
     * Only the right-hand block is inspected; every other pair falls back to the base spacing
     * rules.
     */
    override fun decideSpacing(block1: SqlBlock, block2: SqlBlock) = when {
        block2 is SqlKeyword && block2.role == BlockRole.NOTHING -> context.makeSafeSpaceOrBreak()
        block2 is SqlQueryBlock -> context.makeSafeSpaceOrBreak()
        else -> super.decideSpacing(block1, block2)
    }

    private companion object {
        /**
         * Nodes of these types are flattened, so their children face the patterns below instead of
         * the wrapper node.
         */
        val elementsToFlatten = setOf( SQL_VARIABLE_DEFINITION, SQL_CURSOR_DEFINITION )

        /**
         * Membership test against the SQL_TYPE_ELEMENT set, used by the simple-type pattern.
         */
        private fun nodeIsSimpleType(node: ASTNode) = SQL_TYPE_ELEMENT.contains(node.elementType)

        private fun nodeIsTableType(node: ASTNode) = SQL_TABLE_TYPE_ELEMENT.contains(node.elementType)

        /**
         * The simple, table and cursor entries all assign BlockRole.TYPE; only the cursor one is a
         * TailPattern rather than a SingletonPattern.
         */
        val patterns = listOf(
            SingletonPattern(
                0, 0,
                matchType( SQL_DECLARE ),
                BlockRole.PREFIX
            ) { SqlKeyword() },
            SingletonPattern(
                0, 1,
                matchType( SQL_IDENTIFIER, SQL_VARIABLE_REFERENCE ),
                BlockRole.ALIAS1
            ) { SqlNameBlock() },
            SingletonPattern(
                1, 2,
                matchWhen( "node is a simple type", Companion::nodeIsSimpleType ),
                BlockRole.TYPE
            ) { SqlTypeBlock() },
            SingletonPattern(
                1, 3,
                matchWhen( "node is a table type", Companion::nodeIsTableType ),
                BlockRole.TYPE
            ) { SqlTableTypeBlock() },
            TailPattern(
                1, 4,
                matchType( SQL_CURSOR ),
                BlockRole.TYPE
            ) { SqlCursorTypeBlock() }
        )
    }
}
