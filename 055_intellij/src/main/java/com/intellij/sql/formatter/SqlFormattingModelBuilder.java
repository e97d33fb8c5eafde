/*
 * Builds the formatting model for SQL files. createModel picks a read-only root block for the
 * generic dialect and otherwise a formatting block carrying a Context. The Context constructor
 * reads the common and SQL-specific code style settings, then derives a SpacingBuilder from them.
 * createSpacingBuilder assembles all spacing rules in one pass. A SpacingBuilder answers with the
 * first rule that matches a pair of blocks, so the order in which rules are added decides which
 * rule wins when several apply.
 */
package com.intellij.sql.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

public class SqlFormattingModelBuilder implements FormattingModelBuilder {
   /**
    * The model always covers the whole containing file, whatever element is passed in; only that
    * element's file is used.
    */
   @NotNull
   public FormattingModel createModel(@NotNull PsiElement element, @NotNull CodeStyleSettings codeStyleSettings) {
     final PsiFile containingFile = element.getContainingFile();
     // For an SqlFile the dialect language is used rather than the file's own language, so the
     // generic-dialect test below sees the actual dialect.
     final Language language = containingFile instanceof SqlFile ? ((SqlFile)containingFile).getSqlLanguage(): containingFile.getLanguage();
     // Generic-dialect files get a ReadOnlyBlock root with no Context, so no spacing builder is
     // created for them.
     AbstractBlock block = language == SqlDialects.GENERIC ? 
                           new SqlFormattingBlock.ReadOnlyBlock(containingFile.getNode()) : 
                           new SqlFormattingBlock(containingFile.getNode(), null, null, null, null, null, new Context(codeStyleSettings));
     return FormattingModelProvider.createFormattingModelForPsiFile(containingFile, block, codeStyleSettings);
   }

   /**
    * Settings bundle handed to the root formatting block; its fields are assigned once in the
    * constructor and read directly by code in the same package.
    */
   public static class Context {
    final CodeStyleSettings codeStyleSettings;
    final CommonCodeStyleSettings commonSettings;
    final SqlCodeStyleSettings customSettings;
    final SpacingBuilder spacingBuilder;

    public Context(CodeStyleSettings settings) {
      codeStyleSettings = settings;
      commonSettings = codeStyleSettings.getCommonSettings(SqlLanguage.getInstance());
      customSettings = codeStyleSettings.getCustomSettings(SqlCodeStyleSettings.class);
      // This assignment must stay last: createSpacingBuilder reads commonSettings and
      // customSettings from this object, and they would still be null if it ran earlier.
      spacingBuilder = createSpacingBuilder(this);
    }
  }

   /**
    * Reports no range for any offset.
    */
   public TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset) {
      return null;
   }

  /**
   * Creates spacing builder for the formatting purposes.
   *
   * @param context formatting block context
   * @return prepared spacing builder instance.
   */
  private static SpacingBuilder createSpacingBuilder(Context context) {
    // s holds the common settings for the SQL language, such as comma and parenthesis spacing; c
    // holds the SQL-specific line-break options.
    CommonCodeStyleSettings s = context.commonSettings;
    SqlCodeStyleSettings c = context.customSettings;
    
    // Earlier rules win over later ones for the same pair of blocks. The first two rules keep a
    // sign attached to its integer inside a numeric literal, so "- 5" becomes "-5". Each clause
    // type gets a line break before it when its matching option is set. For a table reference
    // followed by a join condition, the line-break rule is added ahead of the spaceIf rule with
    // the negated flag, so the line break is chosen when NEW_LINE_BEFORE_JOIN_CONDITION is set.
    SpacingBuilder builder =
        new SpacingBuilder(s)
            .betweenInside(SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_INTEGER_TOKEN, SqlCompositeElementTypes.SQL_NUMERIC_LITERAL).none()
            .betweenInside(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_INTEGER_TOKEN, SqlCompositeElementTypes.SQL_NUMERIC_LITERAL).none()
            .aroundInside(SqlTokens.SQL_OP_EQ, SqlCompositeElementTypes.SQL_SET_ASSIGNMENT).spaces(1)
            .aroundInside(SqlTokens.SQL_OP_ASSIGN, SqlCompositeElementTypes.SQL_SET_ASSIGNMENT).spaces(1)
            .before(SqlCompositeElementTypes.SQL_TABLE_EXPRESSION).lineBreakInCodeIf(c.NEW_LINE_BEFORE_FROM)
            .before(SqlCompositeElementTypes.SQL_WHERE_CLAUSE).lineBreakInCodeIf(c.NEW_LINE_BEFORE_WHERE)
            .before(SqlCompositeElementTypes.SQL_GROUP_BY_CLAUSE).lineBreakInCodeIf(c.NEW_LINE_BEFORE_GROUP_BY)
            .before(SqlCompositeElementTypes.SQL_ORDER_BY_CLAUSE).lineBreakInCodeIf(c.NEW_LINE_BEFORE_ORDER_BY)
            .before(SqlCompositeElementTypes.SQL_HAVING_CLAUSE).lineBreakInCodeIf(c.NEW_LINE_BEFORE_HAVING)
            .beforeInside(SqlCompositeElementTypes.SQL_QUERY_EXPRESSION, SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION)
              .lineBreakInCodeIf(c.NEW_LINE_BEFORE_QUERY_INSIDE_PARENTHESIS)
            .betweenInside(SqlCompositeElementTypes.SQL_TABLE_REFERENCE, SqlTokens.SQL_COMMA, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).none()
            .betweenInside(
              SqlCompositeElementTypes.SQL_TABLE_REFERENCE, 
              SqlCompositeElementTypes.SQL_JOIN_CONDITION_CLAUSE, 
              SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).lineBreakInCodeIf(c.NEW_LINE_BEFORE_JOIN_CONDITION)
            .betweenInside(
              SqlCompositeElementTypes.SQL_TABLE_REFERENCE, 
              SqlCompositeElementTypes.SQL_JOIN_CONDITION_CLAUSE, 
              SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).spaceIf(!c.NEW_LINE_BEFORE_JOIN_CONDITION)
            .afterInside(SqlCompositeElementTypes.SQL_JOIN_CONDITION_CLAUSE, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).lineBreakInCodeIf(
                c.NEW_LINE_BEFORE_JOIN_CONDITION)
            .beforeInside(SqlCompositeElementTypes.SQL_USING_CLAUSE, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).lineBreakInCodeIf(
                c.NEW_LINE_BEFORE_JOIN_CONDITION)
            .beforeInside(SqlCompositeElementTypes.SQL_USING_CLAUSE, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).spaceIf(
                !c.NEW_LINE_BEFORE_JOIN_CONDITION)
            .before(SqlCompositeElementTypes.SQL_JOIN_CONDITION_CLAUSE).lineBreakInCodeIf(c.NEW_LINE_BEFORE_JOIN_CONDITION)
            .afterInside(SqlCompositeElementTypes.SQL_TABLE_REFERENCE, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).lineBreakInCodeIf(
                c.NEW_LINE_BEFORE_JOIN)
            .afterInside(SqlCompositeElementTypes.SQL_TABLE_REFERENCE, SqlCompositeElementTypes.SQL_QUERY_EXPRESSION).lineBreakInCodeIf(
                c.NEW_LINE_BEFORE_JOIN)
            .afterInside(SqlCompositeElementTypes.SQL_JOIN_EXPRESSION, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION).lineBreakInCodeIf(
                c.NEW_LINE_BEFORE_JOIN)
            .beforeInside(SqlCompositeElementTypes.SQL_QUERY_EXPRESSION, SqlCompositeElementTypes.SQL_CREATE_VIEW_STATEMENT).lineBreakInCode()
            .beforeInside(SqlTokens.SQL_UNION, SqlCompositeElementTypes.SQL_UNION_EXPRESSION).lineBreakInCode();
    // These select-clause comma rules are added before the general comma rules further down, so
    // inside a select clause they take precedence over before and after SQL_COMMA spaceIf.
    if (c.NEW_LINE_BEFORE_COMMA) {
      builder.beforeInside(SqlTokens.SQL_COMMA, SqlCompositeElementTypes.SQL_SELECT_CLAUSE).lineBreakInCode();
      // spacing(min, max, minLineFeeds, keepLineBreaks, keepBlankLines): with SPACE_AFTER_COMMA
      // set, exactly one space follows the comma; otherwise zero or one. No line feed is forced
      // and existing breaks are dropped.
      builder.afterInside(SqlTokens.SQL_COMMA, SqlCompositeElementTypes.SQL_SELECT_CLAUSE).spacing(s.SPACE_AFTER_COMMA ? 1 : 0, 1, 0, false, 0);
    }
    // When both options are set, the rules from the previous branch for the same comma positions
    // were added first and win: the line break goes before the comma and none is forced after it.
    if (c.NEW_LINE_AFTER_SELECT_ITEM) {
      builder.afterInside(SqlTokens.SQL_COMMA, SqlCompositeElementTypes.SQL_SELECT_CLAUSE).lineBreakInCode();
      builder.beforeInside(SqlTokens.SQL_COMMA, SqlCompositeElementTypes.SQL_SELECT_CLAUSE).spacing(s.SPACE_BEFORE_COMMA ? 1: 0, 0, 0, false, 0);
    }
    if (c.NEW_LINE_AROUND_SEMICOLON) {
      // blankLines(1) asks for one blank line after each semicolon, whereas the other branch asks
      // only for a line break.
      builder.after(SqlTokens.SQL_SEMICOLON).blankLines(1);
    } else {
      builder.after(SqlTokens.SQL_SEMICOLON).lineBreakInCode();
    }
    // The general rules follow and apply only where no earlier rule matched. The create-table and
    // assertion rules put one space before the opening parenthesis and none just inside the pair.
    // Type elements and clauses get no space before or inside their parentheses.
    builder
            .after(SqlTokens.SQL_AT_SIGN).none()
            .around(SqlCommonKeywords.SQL_AS).spaces(1)
            .after(SqlCommonKeywords.SQL_DELIMITER).spaces(1)
            .before(SqlTokens.SQL_SEMICOLON).none()
            .after(SqlTokens.SQL_COMMA).spaceIf(s.SPACE_AFTER_COMMA)
            .before(SqlTokens.SQL_COMMA).spaceIf(s.SPACE_BEFORE_COMMA)
            .around(SqlTokens.SQL_PERIOD).none()
            .after(SqlTokens.SQL_LEFT_BRACE).none()
            .before(SqlTokens.SQL_RIGHT_BRACE).none()
            .after(SqlTokens.SQL_LEFT_BRACKET).none()
            .before(SqlTokens.SQL_RIGHT_BRACKET).none()
            .beforeInside(SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_FUNCTION_CALL).spaceIf(s.SPACE_BEFORE_METHOD_CALL_PARENTHESES)
            .beforeInside(SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_PARAMETER_LIST).spaceIf(s.SPACE_BEFORE_METHOD_PARENTHESES)
            .beforeInside(SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT).spaceIf(true)
            .beforeInside(SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_CREATE_ASSERTION_STATEMENT).spaceIf(true)
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_FUNCTION_CALL).spaceIf(
                    s.SPACE_WITHIN_METHOD_CALL_PARENTHESES)
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_PARAMETER_LIST).spaceIf(
                    s.SPACE_WITHIN_METHOD_PARENTHESES)
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION).spaceIf(s.SPACE_WITHIN_PARENTHESES)
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT).spaceIf(false)
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_CREATE_ASSERTION_STATEMENT).spaceIf(false)
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_REFERENCE_LIST).spaceIf(false)
            .beforeInside(SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_TYPE_ELEMENT).none()
            .beforeInside(SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_CLAUSE).none()
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_TYPE_ELEMENT).none()
            .withinPairInside(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, SqlCompositeElementTypes.SQL_CLAUSE).none()
            .after(SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE).none()
            .between(SqlCompositeElementTypes.SQL_TABLE_REFERENCE, SqlCompositeElementTypes.SQL_REFERENCE_LIST).spaces(1)
            .betweenInside(SqlTokens.SQL_VALUES, SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION, SqlCompositeElementTypes.SQL_VALUES_EXPRESSION).spaces(1)
            .between(SqlCompositeElementTypes.SQL_IDENTIFIER, SqlCompositeElementTypes.SQL_TYPE_ELEMENT).spaces(1)
            .around(SqlCompositeElementTypes.SQL_TYPE_ELEMENT).spaces(1)
            .betweenInside(SqlCompositeElementTypes.SQL_TABLE_REFERENCE, SqlTokens.SQL_LEFT_PAREN, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT).spaceIf(false)
            .aroundInside(SqlTokens.SQL_PERCENT_SIGN, SqlCompositeElementTypes.SQL_UNARY_EXPRESSION).none()
            .aroundInside(SqlTokens.SQL_PERCENT_SIGN, SqlCompositeElementTypes.SQL_TYPE_ELEMENT).none()
            .after(SqlTokens.SQL_AT_SIGN).none()
            .after(SqlTokens.SQL_COLON).none()
    ;
    return builder;
  }
}
