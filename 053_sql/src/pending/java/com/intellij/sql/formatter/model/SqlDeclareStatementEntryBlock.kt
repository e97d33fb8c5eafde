/*
 * Wraps one DECLARE statement, whose node the single pattern turns into a SqlDeclareStatementBlock
 * with role BODY. It also records that block and any line comment among its nested blocks.
 */
package com.intellij.sql.formatter.model

import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_DECLARE_STATEMENT

class SqlDeclareStatementEntryBlock : SqlRangeBlock() {

    override fun flowPatterns() = patterns

    internal var declareBlock: SqlDeclareStatementBlock? = null
    /**
     * Only SqlLineCommentBlock instances are stored here, despite the wider declared type.
     */
    internal var commentBlock: SqlCommentBlock? = null

    /**
     * Never asks for expansion, whatever the user settings say.
     */
    override fun userRequiresExpand(): Boolean {
        return false
    }

    override fun analyseOriginalCodeStyle() {
        // Scans every nested block, so when several match the last one seen wins.
        for (b in nestedBlocks) {
            when (b) {
                is SqlDeclareStatementBlock -> declareBlock = b
                is SqlLineCommentBlock -> commentBlock = b
            }
        }
    }

    companion object {
        val patterns = listOf(
                SingletonPattern(
                        matchType( SQL_DECLARE_STATEMENT ),
                        BlockRole.BODY
                ) { SqlDeclareStatementBlock() }
        )
    }
}
