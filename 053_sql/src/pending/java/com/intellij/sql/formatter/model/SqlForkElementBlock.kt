/*
 * Base for fork-style blocks such as IF/THEN constructs. Expression children take the BODY role
 * and statement children the ELEMENT role. configureFormattingAttributes gives sections, inner
 * statements and the END keyword a wrap and indent from the IMP_IF_THEN settings. Every wrap it
 * hands out is the one forkBlock exposes. overrideShape forces one shape down the chain of nested
 * fork elements.
 */
package com.intellij.sql.formatter.model

import com.intellij.lang.ASTNode
import com.intellij.sql.psi.SqlCommonKeywords.SQL_END
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlStatement

sealed class SqlForkElementBlock : SqlNodeBlock() {

    abstract val forkBlock: SqlForkBlock?


    /**
     * Определяет роль блока
     */
    override fun determineRole(node: ASTNode) = when (node) {
        is SqlExpression -> BlockRole.BODY
        is SqlStatement -> BlockRole.ELEMENT
        else -> super.determineRole(node)
    }


    /**
     * Expands unless the IF/THEN collapse setting is on.
     */
    override fun userRequiresExpand() = !context.sql.IMP_IF_THEN_COLLAPSE


    /**
     * Применяет форматирование к вложенным узлам
     */
    override fun configureFormattingAttributes() {

        val s = context.sql
        // Read once into a local; if it is null, innerWrap is null and every wrap set below is
        // null.
        val forkBlock = forkBlock
        innerWrap = forkBlock?.forkWrap

        for (b in nestedBlocks) {

            when (b) {
                is SqlElsifSectionBlock -> {
                    val toIndent = s.IMP_IF_THEN_INDENT_THEN_ELSE
                    b.myWrap = innerWrap
                    b.myIndent = if (toIndent) NORMAL_INDENT else NONE_INDENT
                }

                is SqlForkSectionBlock -> {
                    // An ELSE section follows the ELSE wrap setting; any other section follows the
                    // THEN setting.
                    val toWrap = if (b.isElse) s.IMP_IF_THEN_WRAP_ELSE else s.IMP_IF_THEN_WRAP_THEN
                    val toIndent = s.IMP_IF_THEN_INDENT_THEN_ELSE
                    b.myWrap = if (toWrap) innerWrap else null
                    b.myIndent = if (toIndent) NORMAL_INDENT else NONE_INDENT
                }

                is SqlCodeFlowBlock, is SqlStatementBlock -> {
                    // Inner statements are always indented; only their wrap depends on a setting.
                    b.myWrap = if (s.IMP_IF_THEN_WRAP_INNER) innerWrap else null
                    b.myIndent = NORMAL_INDENT
                }

                is SqlKeyword -> if (b.elementType == SQL_END) {
                    b.myWrap = innerWrap
                    b.myIndent = if (s.IMP_IF_THEN_INDENT_END) NORMAL_INDENT else NONE_INDENT
                }
            }
        }
    }


    /**
     * Leaves this block's own shape unchanged; it only walks direct children that are fork
     * elements and then recurses through them. Fork elements nested under other kinds of block are
     * not reached.
     */
    internal fun overrideShape(shape: BlockShape) {

        for (b in nestedBlocks) {
            if (b is SqlForkElementBlock) {
                b.shape = shape
                b.overrideShape(shape)
            }
        }
    }


}
