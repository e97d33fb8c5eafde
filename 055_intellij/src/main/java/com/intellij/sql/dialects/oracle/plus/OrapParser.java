/*
 * Parses SQL*Plus scripts on top of the Oracle parser: each statement is tried first as a SQL*Plus
 * root statement and then as an Oracle statement, and substitution variables get extra forms.
 * Table references whose text starts with '&' are parsed as parameter or variable references
 * rather than table names.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.oracle.OraGeneratedParser;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.dialects.oracle.OracleParser;
import com.intellij.sql.psi.SqlReferenceElementType;

import java.util.regex.Pattern;

public class OrapParser extends OracleParser {
  public OrapParser() {
    super(OrapDialect.INSTANCE);
  }

  @Override
  protected TokenSet[] getExtendsTokenSets() {
    return super.getExtendsTokenSets();
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    // The SQL*Plus grammar is tried before the Oracle grammar, so a SQL*Plus command wins when
    // both could match.
    boolean root = OrapGeneratedParser.root_statement(builder, level);

    return root || OraGeneratedParser.statement(builder, level);
  }

  @Override
  public IElementType consumeCustomParameterReference() {
    final Pattern regex = Pattern.compile("&\\d+");
    final String tokenText = getBuilder().getTokenText();
    IElementType result;
    // '&1' arrives from OrapLexer as a single identifier and is taken whole, with no variable node
    // inside.
    if(nextTokenIs(SQL_IDENT) && regex.matcher(tokenText).matches()) {
      consumeIdentifier();
      result = SQL_PARAMETER_REFERENCE;
    }
    else if(nextTokenIs(SQL_OP_BITWISE_AND)) {
      PsiBuilder.Marker variableMarker = getBuilder().mark();
      consumeToken(SQL_OP_BITWISE_AND);
      parseIdentifier(false);
      consumeAppend();
      variableMarker.done(SQL_VARIABLE_REFERENCE);
      result =SQL_PARAMETER_REFERENCE;
    }
    else if(nextTokenIs(SQL_OP_LOGICAL_AND)) {
      PsiBuilder.Marker variableMarker = getBuilder().mark();
      consumeToken(SQL_OP_LOGICAL_AND);
      parseIdentifier(false);
      variableMarker.done(SQL_VARIABLE_REFERENCE);
      result = SQL_PARAMETER_REFERENCE;
    }
    else {
      result = super.consumeCustomParameterReference();
    }
    return result;
  }

  /**
   * Takes an ORA_DOT_DOT or ORAP_DOT token plus an identifier, as in '&tab.suffix'; if either is
   * missing, the marker rolls back so nothing is consumed.
   */
  private void consumeAppend() {
    PsiBuilder.Marker marker = getBuilder().mark();
    if(consumeOneOfTokens(OraTypes.ORA_DOT_DOT, OrapTypes.ORAP_DOT) != null && consumeIdentifier())
      marker.drop();
    else
      marker.rollbackTo();
  }

  @Override
  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType refType) {
    // For example, 'FROM &tab' yields a parameter reference instead of a table name; other
    // reference kinds keep the Oracle handling.
    if (refType == SQL_TABLE_REFERENCE && isSqlPlusVariableReference()) {
      return parseParameterOrVariableReference(false);
    }
    return super.parseReferenceExpressionOrVariable(refType);
  }

  private boolean isSqlPlusVariableReference() {
    return StringUtil.startsWithChar(getBuilder().getTokenText(), '&');
  }
}
