package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class TsqlDdlParsing {

  public static boolean alter_function_statement(final PsiBuilder pB, int l) {
    // Each nested call passes l+1, so l is the depth that recursion_guard_ checks before any token
    // is read.
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_function_statement")) {
      return false;
    }
    // Checking the next token up front lets the method return before any section is opened when
    // the input cannot start this statement.
    if (!TsqlGeneratedParserUtil.nextTokenIs(pB, TsqlTypes.TSQL_ALTER)) {
      return false;
    }
    boolean result = false;
    boolean pinned = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB, l, 0, null);
    result = TsqlGeneratedParserUtil.consumeTokens(pB, 2,
        new IElementType[]{TsqlTypes.TSQL_ALTER, TsqlTypes.TSQL_FUNCTION});
    // Once ALTER FUNCTION has matched, the statement is pinned. Each later step puts "pinned"
    // before the call and "result" after it, so every remaining part is still attempted after an
    // earlier part fails.
    pinned = result;
    // "result &&" comes first here, so the function reference is parsed only when both keywords
    // were consumed.
    result = result && TsqlGeneratedParserUtil.report_error_(pB,
        TsqlGeneratedParserUtil.parseReference(pB, l+1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // The parameter list is attempted even if the function reference failed, because "pinned" is
    // tested first and "result" is evaluated last.
    result = pinned && TsqlGeneratedParserUtil.report_error_(pB,
        TsqlPlParsing.function_parameter_list(pB, l+1)) && result;
    result = pinned && alter_function_statement_4(pB, l+1) && result;
    TsqlGeneratedParserUtil.exit_section_(pB, l, marker, TsqlTypes.TSQL_ALTER_FUNCTION_STATEMENT, result, pinned, null);
    // Returning true when pinned but incomplete means that, after ALTER FUNCTION has matched, a
    // caller never falls back to another alternative for this input.
    return result || pinned;
  }

  private static boolean alter_function_statement_4(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_function_statement_4")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    // The tails are tried in this order and the first success wins, so the select form takes
    // precedence whenever both could match.
    result = TsqlPlParsing.create_function_as_select_tail(pB, l+1);
    if (!result) {
      result = TsqlPlParsing.ordinary_function_tail(pB, l+1);
    }
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_fulltext_stoplist_statement_3_1_1_1_1(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_fulltext_stoplist_statement_3_1_1_1_1")) {
      return false;
    }
    // The language clause is optional. The return value is discarded and this method always
    // reports success once the recursion guard passes.
    TsqlGeneratedParser.language_clause(pB, l+1);
    return true;
  }

  public static boolean alter_index_statement(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(pB, TsqlTypes.TSQL_ALTER)) {
      return false;
    }
    boolean result = false;
    boolean pinned = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB, l, 0, null);
    result = TsqlGeneratedParserUtil.consumeTokens(pB, 2,
        new IElementType[]{TsqlTypes.TSQL_ALTER, TsqlTypes.TSQL_INDEX});
    // Same pinning as ALTER FUNCTION. After ALTER INDEX, the ON keyword and the table reference
    // are each still tried when the step before them failed.
    pinned = result;
    result = result && TsqlGeneratedParserUtil.report_error_(pB, alter_index_statement_2(pB, l+1));
    result = pinned && TsqlGeneratedParserUtil.report_error_(pB,
        TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_ON)) && result;
    result = pinned && TsqlGeneratedParserUtil.report_error_(pB,
        TsqlGeneratedParserUtil.parseReference(pB, l+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
    // If none of the action alternatives match, the section closes with result false, but the
    // method still returns true because the statement is pinned.
    result = pinned && alter_index_statement_5(pB, l+1) && result;
    TsqlGeneratedParserUtil.exit_section_(pB, l, marker, TsqlTypes.TSQL_ALTER_INDEX_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  private static boolean alter_index_statement_2(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_2")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    // The ALL keyword is tried before an index name, so ALL is never parsed as an index reference.
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_ALL);
    if (!result) {
      result = TsqlGeneratedParserUtil.parseReference(pB, l+1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    }
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_index_statement_5(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    // The alternatives are tried in order: REBUILD clause, DISABLE, REORGANIZE, then SET. The
    // first match wins.
    result = rebuild_index_clause(pB, l+1);
    if (!result) {
      result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_DISABLE);
    }
    if (!result) {
      result = alter_index_statement_5_2(pB, l+1);
    }
    if (!result) {
      result = alter_index_statement_5_3(pB, l+1);
    }
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_index_statement_5_2(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_2")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    // Only the REORGANIZE token is required. Both following clauses always return true whether or
    // not they are present.
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_REORGANIZE);
    result = result && alter_index_statement_5_2_1(pB, l+1);
    result = result && alter_index_statement_5_2_2(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_index_statement_5_2_1(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_2_1")) {
      return false;
    }
    // The return value is ignored, so a missing "PARTITION = n" does not fail REORGANIZE.
    alter_index_statement_5_2_1_0(pB, l+1);
    return true;
  }

  private static boolean alter_index_statement_5_2_1_0(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_2_1_0")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_PARTITION);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    // Only a number literal is accepted after "PARTITION =", not a general expression.
    result = result && TsqlGeneratedParserUtil.parseNumber(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_index_statement_5_2_2(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_2_2")) {
      return false;
    }
    alter_index_statement_5_2_2_0(pB, l+1);
    return true;
  }

  private static boolean alter_index_statement_5_2_2_0(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_2_2_0")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_WITH);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_LEFT_PAREN);
    // LOB_COMPACTION is the only option accepted inside this WITH list, and it must be followed by
    // "= ON|OFF" and a closing parenthesis.
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_LOB_COMPACTION);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    result = result && on_off(pB, l+1);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_index_statement_5_3(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_3")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_SET);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_LEFT_PAREN);
    // At least one index option is required, so "SET ()" fails this branch.
    result = result && set_index_option(pB, l+1);
    result = result && alter_index_statement_5_3_3(pB, l+1);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_index_statement_5_3_3(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_3_3")) {
      return false;
    }
    // Zero or more ", option" pairs follow the required first option. The position is taken before
    // each pass so that the guard can end the loop when a pass succeeds without moving.
    while (true) {
      final int pos_ = TsqlGeneratedParserUtil.current_position_(pB);
      if (!alter_index_statement_5_3_3_0(pB, l+1)) {
        break;
      }
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(pB, "alter_index_statement_5_3_3", pos_)) {
        break;
      }
    }
    // This always succeeds, because zero repetitions is valid. A failed pair only ends the loop
    // and does not fail the SET clause.
    return true;
  }

  private static boolean alter_index_statement_5_3_3_0(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_index_statement_5_3_3_0")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_COMMA);
    result = result && set_index_option(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  public static boolean alter_login_option(final PsiBuilder pB, int l) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB, l, 0, "<alter login option>");
    // The alternatives are tried in order and the first success wins. Each one starts with a
    // different leading token, so the order only affects how many attempts a failing input costs.
    result = alter_login_option_0(pB, l + 1);
    if (!result) {
      result = alter_login_option_1(pB, l + 1);
    }
    if (!result) {
      result = alter_login_option_2(pB, l + 1);
    }
    if (!result) {
      result = alter_login_option_3(pB, l + 1);
    }
    if (!result) {
      result = alter_login_option_4(pB, l + 1);
    }
    if (!result) {
      result = alter_login_option_5(pB, l + 1);
    }
    if (!result) {
      result = alter_login_option_6(pB, l + 1);
    }
    if (!result) {
      // "NO CREDENTIAL" is the last alternative. It starts with NO, so it cannot clash with
      // "CREDENTIAL =".
      result = TsqlGeneratedParserUtil.parseTokens(pB, 0,
          new IElementType[]{TsqlTypes.TSQL_NO, TsqlTypes.TSQL_CREDENTIAL});
    }
    // Pinned is always false here, so when every alternative fails the method returns false and
    // the caller can try something else.
    TsqlGeneratedParserUtil.exit_section_(pB, l, marker, TsqlTypes.TSQL_ALTER_LOGIN_OPTION, result, false, null);
    return result;
  }

  private static boolean alter_login_option_0(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_PASSWORD);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    // The password is parsed as a simple expression at priority 0, not only as a string literal.
    result = result && TsqlGeneratedParserUtil.parseSimpleExpression(pB, l+1, 0);
    // HASHED and the trailing password options are both optional and always succeed, so "PASSWORD
    // = expr" alone is a complete option.
    result = result && alter_login_option_0_3(pB, l+1);
    result = result && alter_login_option_0_4(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_0_3(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0_3")) {
      return false;
    }
    TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_HASHED);
    return true;
  }

  private static boolean alter_login_option_0_4(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0_4")) {
      return false;
    }
    alter_login_option_0_4_0(pB, l+1);
    return true;
  }

  private static boolean alter_login_option_0_4_0(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0_4_0")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    // "OLD_PASSWORD = expr" is tried first. Otherwise one or two login password options are
    // accepted.
    result = alter_login_option_0_4_0_0(pB, l+1);
    if (!result) {
      result = alter_login_option_0_4_0_1(pB, l+1);
    }
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_0_4_0_0(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0_4_0_0")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OLD_PASSWORD);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    result = result && TsqlGeneratedParserUtil.parseSimpleExpression(pB, l+1, 0);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_0_4_0_1(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0_4_0_1")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    // At least one login password option is required here. The next step accepts an optional
    // second one, and a third is left for the caller.
    result = login_password_option(pB, l+1);
    result = result && alter_login_option_0_4_0_1_1(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_0_4_0_1_1(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_0_4_0_1_1")) {
      return false;
    }
    login_password_option(pB, l+1);
    return true;
  }

  private static boolean alter_login_option_1(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_1")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_DEFAULT_DATABASE);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    // The default database is parsed as a catalog reference.
    result = result && TsqlGeneratedParserUtil.parseReference(pB, l+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_2(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_2")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_DEFAULT_LANGUAGE);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    result = result && TsqlGeneratedParserUtil.parseSimpleExpression(pB, l+1, 0);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_3(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_3")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_NAME);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    // The new name is parsed as a login reference, not as a plain identifier.
    result = result && TsqlGeneratedParserUtil.parseReference(pB, l+1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_4(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_4")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_CHECK_POLICY);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    // This uses the same on_off rule as CHECK_EXPIRATION and LOB_COMPACTION, so changing on_off
    // changes all three.
    result = result && on_off(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_5(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_5")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_CHECK_EXPIRATION);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    result = result && on_off(pB, l+1);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }

  private static boolean alter_login_option_6(final PsiBuilder pB, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(pB, l, "alter_login_option_6")) {
      return false;
    }
    boolean result = false;
    final PsiBuilder.Marker marker = TsqlGeneratedParserUtil.enter_section_(pB);
    result = TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_CREDENTIAL);
    result = result && TsqlGeneratedParserUtil.consumeToken(pB, TsqlTypes.TSQL_OP_EQ);
    result = result && TsqlGeneratedParserUtil.parseReference(pB, l+1, TsqlElementTypes.Extra.TSQL_CREDENTIAL_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(pB, marker, null, result);
    return result;
  }
}
