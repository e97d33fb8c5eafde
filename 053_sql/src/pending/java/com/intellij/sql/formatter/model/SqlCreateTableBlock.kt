/*
 * Lays out CREATE TABLE statements for the SQL formatter by grouping child nodes into flow
 * sections and deciding their wrap, indent, alignment and spacing. The companion's flow patterns
 * split the children into runs: the header up to the column list or query, the parenthesized
 * column list, and postfix options such as ENGINE, TABLESPACE, WITH, WITHOUT and USING.
 * whetherToFlatten first lifts some composite nodes so their children join that flow, and
 * makeBlock chooses a block type for a child. After the blocks exist,
 * configureFormattingAttributes reads TABLE_*, VIEW_* and SUBQUERY_OPENING settings from
 * context.sql. decideSpacing and getNewLineIndent then use the same TABLE_OPENING value, so the
 * spacing, the Enter indent and the indent set on the column section stay in step.
 */
package com.intellij.sql.formatter.model

import com.intellij.database.Dbms
import com.intellij.formatting.Indent
import com.intellij.formatting.Spacing
import com.intellij.formatting.WrapType
import com.intellij.lang.ASTNode
import com.intellij.sql.psi.SqlCommonKeywords.SQL_AS
import com.intellij.sql.psi.SqlCommonKeywords.SQL_CREATE
import com.intellij.sql.psi.SqlCommonKeywords.SQL_OIDS
import com.intellij.sql.psi.SqlCommonKeywords.SQL_TABLESPACE
import com.intellij.sql.psi.SqlCommonKeywords.SQL_USING
import com.intellij.sql.psi.SqlCommonKeywords.SQL_WITH
import com.intellij.sql.psi.SqlCommonKeywords.SQL_WITHOUT
import com.intellij.sql.psi.SqlCommonTokens.SQL_LEFT_PAREN
import com.intellij.sql.psi.SqlCommonTokens.SQL_RIGHT_PAREN
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_AS_QUERY_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ENGINE_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_IDENTIFIER
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARENTHESIZED_QUERY_EXPRESSION
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_QUERY_EXPRESSION
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_ELEMENT_LIST

/*
CREATE [ [ GLOBAL | LOCAL ] { TEMPORARY | TEMP } | UNLOGGED ] TABLE [ IF NOT EXISTS ] table_name ( [
  { column_name data_type [ COLLATE collation ] [ column_constraint [ ... ] ]
    | table_constraint
    | LIKE source_table [ like_option ... ] }
    [, ... ]
] )
[ INHERITS ( parent_table [, ... ] ) ]
[ WITH ( storage_parameter [= value] [, ... ] ) | WITH OIDS | WITHOUT OIDS ]
[ ON COMMIT { PRESERVE ROWS | DELETE ROWS | DROP } ]
[ TABLESPACE tablespace_name ]
*/
class SqlCreateTableBlock : SqlDdlStatementBlock() {
  override fun whetherToFlatten(node: ASTNode): Boolean {
    // The AS query clause and the element list are flattened in every dialect. SQL_CLAUSE and the
    // node matched by its type name are flattened only when the dialect is SQLite.
    return node.elementType == SQL_AS_QUERY_CLAUSE
           || node.elementType == SQL_TABLE_ELEMENT_LIST
           || context.isDialect(Dbms.SQLITE) && (
      node.elementType == SQL_CLAUSE || node.elementType.toString() == "SQL_MODULE_REFERENCE" // hack for sqlite 'table-options' rule
    )
  }

  override fun flowPatterns(): List<FlowPattern> = patterns

  override fun makeBlock(node: ASTNode): SqlBlock {
    // The type is matched by its string name, so a node named PG_INHERITS_TABLE_CLAUSE becomes a
    // postfix clause block with this block as its parent. Every other node falls through to the
    // default block choice.
    when (node.elementType.toString()) {
      "PG_INHERITS_TABLE_CLAUSE" -> return SqlPostfixClauseBlock().withSetup(this, node)
    }
    return super.makeBlock(node)
  }

  override fun configureFormattingAttributes() {
    val opening = context.sql.TABLE_OPENING
    // One wrap object is shared by the column section, AS and the query. TABLE_COLLAPSE true gives
    // CHOP_DOWN_IF_LONG, and false forces ALWAYS.
    val sqlWrap = makeWrap(if (context.sql.TABLE_COLLAPSE) WrapType.CHOP_DOWN_IF_LONG else WrapType.ALWAYS)
    // Only TABLE_OPENING 4 indents the column list relative to the statement. Values 1 to 3 leave
    // it unindented.
    val indent = if (opening == 4) Indent.getNormalIndent(true) else NONE_INDENT

    nestedBlocks.find { it is SqlTableParenthesizedColumnsSection }?.let {
      // With opening 3, the first nested block and the column section get the same left alignment,
      // so the column section lines up with the start of the statement.
      if (context.sql.TABLE_OPENING == 3) {
        val align = SqlFormattingModelFun.makeLeftAlignment()
        nestedBlocks.firstOrNull()?.myAlign = align
        (nestedBlocks.find { it is SqlTableParenthesizedColumnsSection } as? SqlTableParenthesizedColumnsSection)?.sectionAlignment = align
      }

      it.myIndent = indent
      // Opening values of 1 or lower leave the column list unwrapped, so it stays on the line of
      // the table name.
      it.myWrap = if (opening > 1) sqlWrap else null // todo const?
    }

    nestedBlocks.find { it is SqlKeyword && it.elementType == SQL_AS }?.let {
      it.myWrap = if (context.sql.VIEW_WRAP_AS) sqlWrap else null
      it.myIndent = NONE_INDENT
    }

    // Only the first query or parenthesized subquery found is configured.
    nestedBlocks.find { it is SqlQueryBlock || it is SqlParenthesizedSubqueryBlock }?.let {
      nestedBlocks.find { it is SqlKeyword && it.elementType == SQL_AS }?.let {
        it.myWrap = if (context.sql.VIEW_WRAP_AS) sqlWrap else null
      }

      when (it) {
        is SqlQueryBlock -> {
          it.myWrap = if (context.sql.VIEW_WRAP_QUERY) sqlWrap else null
          it.myIndent = if (context.sql.VIEW_INDENT_QUERY) NORMAL_INDENT else NONE_INDENT
        }
        is SqlParenthesizedSubqueryBlock -> {
          val subqueryOpening = context.sql.SUBQUERY_OPENING
          it.myWrap = if (subqueryOpening > 1) sqlWrap else null
          // For example, SUBQUERY_OPENING 3 gives a zero-space indent relative to the parent, and
          // 4 gives a normal relative indent. Any other value uses NORMAL_INDENT.
          it.myIndent = when (subqueryOpening) {
            3 -> Indent.getSpaceIndent(0, true)
            4 -> Indent.getNormalIndent(true)
            else -> NORMAL_INDENT
          }
        }
      }
    }

    // Runs after the column, AS and query settings above.
    configureAttributesForPostfixOptions(this, nestedBlocks)
  }

  override fun decideSpacing(block1: SqlBlock, block2: SqlBlock): Spacing? {
    // A collapsing shape puts a single space between every pair of blocks and ignores
    // TABLE_OPENING.
    if (shape.collapsing) {
      return context.makeSpace()
    }
    else {
      if (block2 is SqlTableParenthesizedColumnsSection) {
        // For example, TABLE_OPENING 2 forces a line break before the column section. Value 1
        // joins it to the header and drops existing line breaks, and any other value keeps the
        // user's line breaks.
        return when (context.sql.TABLE_OPENING) {
          1 -> context.makeSpace(keepLineBreaks = false)
          2,
          3,
          4 -> context.makeBreak()
          else -> context.makeSpace(keepLineBreaks = true)
        }
      }
      else {
        return super.decideSpacing(block1, block2)
      }
    }
  }

  override fun userRequiresExpand(): Boolean {
    // An expanded layout is requested whenever table collapsing is turned off.
    return !context.sql.TABLE_COLLAPSE
  }

  override fun getNewLineIndent(blocks: AdjacentBlocks): String? {
    val block2 = blocks.block2
    if (block2 is SqlTableParenthesizedColumnsSection) {
      // Pressing Enter before the column section uses this block's current indent, plus a normal
      // indent only for TABLE_OPENING 4, which matches the indent set in
      // configureFormattingAttributes.
      return context.currIndentOf(this, normalIndent = context.sql.TABLE_OPENING == 4)
    }

    return super.getNewLineIndent(blocks)
  }

  class TableHeaderSection : SqlRangeBlock()

  companion object {
    /**
     * The header run starts at CREATE and goes until the first "(", element list, query or AS. A
     * "(" run ends at and includes ")" and must form a real block. A WITH run ends at OIDS or ")"
     * and stops at a new WITH or TABLESPACE. ENGINE and generic settings clauses are single-node
     * sections.
     */
    val patterns: List<FlowPattern> = listOf(
      StartUntilPattern(
        null, null, matchType(SQL_CREATE), matchType(SQL_LEFT_PAREN, SQL_TABLE_ELEMENT_LIST, SQL_QUERY_EXPRESSION, SQL_PARENTHESIZED_QUERY_EXPRESSION, SQL_AS),
        BlockRole.NOTHING, { listOf(shouldNotBeBlock()) }
      ),
      followedBy(
        matchType(SQL_LEFT_PAREN), EndIncElementContinuePattern(setOf(SQL_RIGHT_PAREN), setOf(), { listOf(shouldBeBlock(), shouldNotBeSingleton()) })
      ),
      SingletonPattern(
        matchType(SQL_ENGINE_CLAUSE), BlockRole.NOTHING, { listOf(shouldBeOneOfTypesOrAfterCp(listOf(SQL_STATEMENT, UPDATE_ELEMENT)), shouldBeOneOfCp(
        shouldNotBeBlock())) }
      ),
      SingletonPattern(
        matchType(SQL_GENERIC_SETTINGS_CLAUSE), BlockRole.NOTHING, { listOf(shouldBeOneOfTypesOrAfterCp(listOf(SQL_STATEMENT, UPDATE_ELEMENT)),
                                                                            shouldBeOneOfCp(shouldNotBeBlock())) }
      ),
      followedBy(matchType(SQL_TABLESPACE), ElementTypeSetContinuePattern(setOf(SQL_TABLESPACE_REFERENCE), { listOf(shouldNotBeBlock()) })),
      followedBy(
        matchType(SQL_WITH), EndIncElementContinuePattern(setOf(SQL_OIDS, SQL_RIGHT_PAREN), setOf(SQL_WITH, SQL_TABLESPACE),
                                                          { listOf(shouldBeBlock(), shouldNotBeSingleton()) })
      ),
      followedBy(matchType(SQL_WITHOUT), ElementTypeSetContinuePattern(setOf(SQL_OIDS), { listOf(shouldNotBeBlock()) })),
      followedBy(matchType(SQL_USING), ElementTypeSetContinuePattern(setOf(SQL_IDENTIFIER), { listOf(shouldNotBeBlock()) })),
    )
  }
}
