/*
 * Hooks Derby into the generic SqlParser: statement, query expression and data type parsing go to
 * the Derby grammar functions, while literals, top-priority expressions and function calls first
 * use or extend the base behaviour. It is built with the Derby dialect instance, and every
 * override reads from the base class's current builder.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.impl.parser.SqlParser;

public class DerbyParser extends SqlParser {
  public DerbyParser() {
    super(DerbyDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return DerbyGeneratedParser.statement(builder, level);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return DerbyGeneratedParser.EXTENDS_SETS_;
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return DerbyDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return DerbyDdlParsing.type_element(builder, level);
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // A Derby sequence value expression is tried only when the base special expressions fail, at
    // recursion level 1.
    return super.parseSpecialTopPriorityExpressions() || DerbyGeneratedParser.sequence_value_expression(getBuilder(), 1);
  }

  @Override
  public IElementType parseLiteralOther() {
    // Derby special literals are checked before the base literals and, when they match, yield
    // SQL_SPECIAL_LITERAL.
    if (DerbyGeneratedParser.special_literals(getBuilder(), 0)) return SQL_SPECIAL_LITERAL;
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName, SqlFunctionDefinition definition, SqlLanguageDialect dialect, boolean allowNoParens) {
    if (super.parseFunctionParametersAndParens(functionName, definition, dialect, allowNoParens)) {
      // For a definition whose analytic attribute is "true", an analytic clause is tried after the
      // parentheses; its result is ignored, so a call without one still succeeds.
      if (definition != null && "true".equals(definition.getDialectAttribute("analytic"))) {
        DerbyGeneratedParser.analytic_clause(getBuilder(), 0);
      }
      return true;
    }

    return false;
  }
}
