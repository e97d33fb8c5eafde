/*
 * Builds the formatting model for an SQL routine definition, such as CREATE OR REPLACE FUNCTION
 * with its parameters, return clause, options, declarations and body. Child nodes are grouped into
 * nested blocks by the ordered pattern list that flowPatterns returns. makeBlock turns each
 * stand-alone clause into a prefix or postfix clause block, depending on whether a BODY-role block
 * already exists among nestedBlocks. configureFormattingAttributes then walks the finished
 * nestedBlocks to assign wraps and indents, and decideSpacing picks the gap before the parameter
 * list and before option clauses.
 */
package com.intellij.sql.formatter.model

import com.intellij.formatting.Indent
import com.intellij.formatting.Spacing
import com.intellij.formatting.Wrap
import com.intellij.formatting.WrapType
import com.intellij.lang.ASTNode
import com.intellij.sql.psi.SqlCommonTokens.SQL_SEMICOLON
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_BLOCK_STATEMENT
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COMMENT_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_DECLARE_STATEMENT
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LANGUAGE_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARAMETER_LIST
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_RETURNS_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_DEFINITION
import com.intellij.sql.psi.SqlTokenType
import com.intellij.sql.psi.SqlTokens.SQL_ALTER
import com.intellij.sql.psi.SqlTokens.SQL_AS
import com.intellij.sql.psi.SqlTokens.SQL_CREATE
import com.intellij.sql.psi.SqlTokens.SQL_DECLARE
import com.intellij.sql.psi.SqlTokens.SQL_FUNCTION
import com.intellij.sql.psi.SqlTokens.SQL_OR
import com.intellij.sql.psi.SqlTokens.SQL_PROCEDURE
import com.intellij.sql.psi.SqlTokens.SQL_REPLACE
import com.intellij.sql.psi.SqlTokens.SQL_RETURN
import com.intellij.sql.psi.SqlTokens.SQL_SELF

class SqlRoutineBlock : SqlNodeBlock() {
  companion object {

    /**
     * The regular opening is CREATE or ALTER followed by keywords from the next set, as in CREATE
     * OR REPLACE PROCEDURE; the whole run becomes one prefix block.
     */
    private val regularCaseFirstKeywords: Set<SqlTokenType> = setOf(SQL_CREATE, SQL_ALTER)
    private val regularCaseNextKeywords: Set<SqlTokenType> =
      setOf(SQL_OR, SQL_REPLACE, SQL_ALTER, SQL_PROCEDURE, SQL_FUNCTION)

    /**
     * Covers a header that starts straight at PROCEDURE or FUNCTION with no CREATE or ALTER before
     * it.
     */
    private val shortCaseKeywords: Set<SqlTokenType> = setOf(SQL_PROCEDURE, SQL_FUNCTION)

    /**
     * This list lives in the companion object, so every SqlRoutineBlock instance returns the same
     * list. The init block appends to it once, after the block-statement pattern.
     */
    val patterns: MutableList<FlowPattern> =
      mutableListOf(
        SimplePattern(
          0,
          1,
          matchType(regularCaseFirstKeywords),
          matchType(regularCaseNextKeywords),
          false,
          BlockRole.PREFIX
        ) {
          SqlUnsortedBlock()
        },
        SingletonPattern(0, 1, matchType(shortCaseKeywords), BlockRole.PREFIX) {
          SqlUnsortedBlock()
        },
        SingletonExpandPattern(matchType(SQL_PARAMETER_LIST), BlockRole.NOTHING) {
          SqlParametersBlock()
        },
        SingletonExpandPattern(matchType(SQL_RETURNS_CLAUSE), BlockRole.NOTHING) {
          SqlUnsortedClauseBlock()
        },
        RowPattern(null, null, listOf(matchType(SQL_RETURN), matchType(SQL_SELF)), BlockRole.NOTHING) {
          SqlReturnBlock()
        },
        SingletonPattern(matchType(SQL_LANGUAGE_CLAUSE), BlockRole.NOTHING) {
          SqlLanguageClauseBlock()
        },
        SingletonExpandPattern(matchType(SQL_DECLARE_STATEMENT), BlockRole.NOTHING) {
          SqlDeclarationSectionBlock()
        },
        followedBy(
          matchType(SQL_DECLARE),
          ElementTypeSetContinuePattern(
            setOf(
              SQL_VARIABLE_DEFINITION,
              SQL_SEMICOLON
            )
          ) { SqlDeclarationSectionBlock() }
        ),
        SingletonPattern(matchType(SQL_BLOCK_STATEMENT), BlockRole.NOTHING) {
          SqlBlockStatementBlock()
        }
      )

    init {
      // For each definition type, a pattern starts at that type and continues through the
      // definition and delimiter types, giving one subsection block per run.
      for (dt in SqlDeclarationDefinitions.DEFINITION_TYPES)
        patterns.add(
          followedBy(
            matchType(dt),
            ElementTypeSetContinuePattern(SqlDeclarationDefinitions.DEFINITION_AND_DELIMITER_TYPES) {
              SqlDefinitionsSubsectionBlock()
            }
          )
        )
    }
  }

  /**
   * Returns the shared list itself, so any change to it affects every routine block.
   */
  override fun flowPatterns() = patterns

  override fun makeBlock(node: ASTNode): SqlBlock {
    return when (node.elementType) {
      SQL_GENERIC_SETTINGS_CLAUSE,
      SQL_COMMENT_CLAUSE,
      SQL_CLAUSE,
      SQL_LANGUAGE_CLAUSE -> {
        // a clause that comes after the routine body is a postfix clause
        var postfix = find(nestedBlocks, BlockRole.BODY) != null
        if (postfix) SqlPostfixClauseBlock().withSetup(this, node)
        else SqlPrefixClauseBlock().withSetup(this, node)
      }
      else -> super.makeBlock(node)
    }
  }

  override fun defaultChildIndent(block: SqlBlock): Indent {
    // Prefix-role groups, such as the CREATE ... FUNCTION keywords, stay at the routine's own
    // indent instead of the default child indent.
    return (if (block.role == BlockRole.PREFIX) NONE_INDENT else super.defaultChildIndent(block))
  }

  override fun configureFormattingAttributes() {
    // WrapType.ALWAYS forces a line break before each block that receives this wrap, so the
    // header, sections, body and keyword-started lines each begin on a new line.
    val mainWrap = makeWrap(WrapType.ALWAYS)

    // Only the first prefix clause and the first postfix clause get mainWrap. Each creates a
    // chop-down wrap that the later clauses on the same side share. For LANGUAGE sql IMMUTABLE
    // STRICT, the first clause breaks onto a new line, and the remaining clauses are chopped one
    // per line only if they do not fit.
    var prefixOptionsWrap: Wrap? = null
    var postfixOptionsWrap: Wrap? = null

    for (b in nestedBlocks) {
      when (b) {
        is SqlDeclarationSectionBlock ->
          b.setAttributes(wrap = mainWrap, indent = NONE_INDENT)

        is SqlDefinitionsSubsectionBlock ->
          b.setAttributes(wrap = mainWrap, indent = NORMAL_INDENT)

        is SqlBlockStatementBlock, is SqlQueryBlock ->
          b.setAttributes(wrap = mainWrap, indent = NONE_INDENT)

        is SqlReturnBlock ->
          b.setAttributes(if (b.shape == BlockShape.DECIDED_TO_MULTI_ROWS) mainWrap else null, NORMAL_INDENT)

        is SqlKeyword -> {
          when (b.elementType) {
            SQL_CREATE, SQL_ALTER ->
              b.setAttributes(wrap = mainWrap, indent = NONE_INDENT)

            // AS only loses its indent and gets no wrap, so it is not forced onto a new line here.
            SQL_AS ->
              b.setAttributes(indent = NONE_INDENT)

            else -> {
            }
          }
        }
        is SqlPrefixClauseBlock ->
          if (prefixOptionsWrap == null) {
            b.setAttributes(wrap = mainWrap)
            prefixOptionsWrap = makeWrap(mainWrap, WrapType.CHOP_DOWN_IF_LONG)
          } else {
            b.setAttributes(wrap = prefixOptionsWrap)
          }
        is SqlPostfixClauseBlock ->
          if (postfixOptionsWrap == null) {
            b.setAttributes(wrap = mainWrap)
            postfixOptionsWrap = makeWrap(mainWrap, WrapType.CHOP_DOWN_IF_LONG)
          } else {
            b.setAttributes(wrap = postfixOptionsWrap)
          }
        is SqlLanguageClauseBlock, is SqlUnsortedClauseBlock, is SqlUnsortedBlock ->
          b.setAttributes(wrap = mainWrap)
        else -> {
        }
      }
    }
  }

  /**
   * Returning true means routine blocks always ask to be expanded.
   */
  override fun userRequiresExpand() = true

  override fun decideSpacing(block1: SqlBlock, block2: SqlBlock): Spacing? {
    return when (block2) {
      is SqlParametersBlock -> {
        // A ROUTINE_ARG_OPENING value of 1 asks for a space when SPACE_BEFORE_METHOD_PARENTHESES
        // is set or when the parameters block has no opening block. Values 2 to 4 use the default
        // space, and any other value falls back to safe spacing.
        when (context.sql.ROUTINE_ARG_OPENING) {
          1 ->
            context.makeSpace(
              context.com.SPACE_BEFORE_METHOD_PARENTHESES || block2.openingBlock == null,
              false
            )
          2,
          3,
          4 ->
            context.makeSpace()
          else -> context.makeSafeSpacing()
        }
      }
      is SqlPrefixClauseBlock, is SqlPostfixClauseBlock ->
        context.makeAutoSpacing(true)
      else -> super.decideSpacing(block1, block2)
    }
  }
}
