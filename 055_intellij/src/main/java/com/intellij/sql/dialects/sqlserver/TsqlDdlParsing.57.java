package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class TsqlDdlParsing {

  // DATETIME2 | DATETIMEOFFSET | TIME
  // [ length_definition ]
  private static boolean type_element_21(PsiBuilder b, int l) {
    // The recursion guard returns false once nesting grows too deep, so very deeply nested input
    // fails this rule instead of overflowing the stack.
    if (!recursion_guard_(b, l, "type_element_21")) return false;
    boolean r = false;

    boolean p = false;

    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_21_0(b, l + 1);
    // The pin is the type keyword alone. The length is optional, so after DATETIME2,
    // DATETIMEOFFSET or TIME this rule always succeeds.
    p = r;
    r = r && type_element_21_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    // Returning r || p makes a pinned but incomplete match count as success. The caller then stops
    // trying other type alternatives and the error stays inside this section.
    return r || p;
  }

  // DATETIME2 | DATETIMEOFFSET | TIME
  private static boolean type_element_21_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_21_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_DATETIME2);
    if (!r) r = consumeToken(b, TSQL_DATETIMEOFFSET);
    if (!r) r = consumeToken(b, TSQL_TIME);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ length_definition ]
  private static boolean type_element_21_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_21_1")) return false;

    length_definition(b, l + 1);
    return true;
  }

  // XML ( [ CONTENT | DOCUMENT ] XML_schema_collection )
  private static boolean type_element_26(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_26")) return false;
    boolean r = false;

    boolean p = false;

    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TSQL_XML);
    p = r;
    r = r && report_error_(b, consumeToken(b, TSQL_LEFT_PAREN));
    // Once XML is pinned, each later part is still attempted even if an earlier one failed. A
    // missing "(" is reported, yet the schema reference and ")" are still consumed instead of
    // being left for the caller.
    r = p && report_error_(b, type_element_26_2(b, l + 1)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE)) && r;
    r = p && consumeToken(b, TSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ CONTENT | DOCUMENT ] ?
  private static boolean type_element_26_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_26_2")) return false;
    type_element_26_2_0(b, l + 1);
    return true;
  }

  // CONTENT | DOCUMENT
  private static boolean type_element_26_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_26_2_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_CONTENT);
    if (!r) r = consumeToken(b, TSQL_DOCUMENT);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE table_element_list
  private static boolean type_element_29(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_29")) return false;
    boolean r = false;

    boolean p = false;

    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TSQL_TABLE);
    p = r;
    r = r && table_element_list(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // constraint_name UNIQUE table_key_tail
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // This is a cheap first-token check. Only CONSTRAINT or UNIQUE can open this rule; any other
    // token returns false before a marker is created.
    if (!nextTokenIs(b, "<constraint>", TSQL_CONSTRAINT, TSQL_UNIQUE)) return false;
    boolean r = false;

    boolean p = false;

    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeToken(b, TSQL_UNIQUE);
    // The pin comes only after UNIQUE. A constraint name followed by some other keyword fails
    // unpinned, so the section is dropped and other constraint forms can be tried.
    p = r;
    r = r && table_key_tail(b, l + 1);
    exit_section_(b, l, m, TSQL_UNIQUE_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // { FULLSCAN | SAMPLE number { PERCENT | ROWS } | RESAMPLE } | ALL | COLUMNS | INDEX | NORECOMPUTE
  // | STATS_STREAM = number | ROWCOUNT = number | PAGECOUNT = number
  public static boolean update_statistics_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option")) return false;
    boolean r = false;

    // None of these alternatives is pinned. A half-matched option, such as SAMPLE 10 with no
    // PERCENT or ROWS, fails as a whole and the next alternative starts from the same token.
    Marker m = enter_section_(b, l, _NONE_, "<update statistics option>");
    r = update_statistics_option_0(b, l + 1);
    if (!r) r = update_statistics_option_1(b, l + 1);
    if (!r) r = consumeToken(b, TSQL_NORECOMPUTE);
    if (!r) r = update_statistics_option_3(b, l + 1);
    if (!r) r = update_statistics_option_4(b, l + 1);
    if (!r) r = update_statistics_option_5(b, l + 1);
    exit_section_(b, l, m, TSQL_UPDATE_STATISTICS_OPTION, r, false, null);
    return r;
  }

  // FULLSCAN | SAMPLE number { PERCENT | ROWS } | RESAMPLE
  private static boolean update_statistics_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_FULLSCAN);
    // SAMPLE needs both a number and a unit. "SAMPLE 50 PERCENT" matches; "SAMPLE 50" does not.
    if (!r) r = update_statistics_option_0_1(b, l + 1);
    if (!r) r = consumeToken(b, TSQL_RESAMPLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // SAMPLE number { PERCENT | ROWS }
  private static boolean update_statistics_option_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_0_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_SAMPLE);
    r = r && parseNumber(b, l + 1);
    r = r && update_statistics_option_0_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // { PERCENT | ROWS }
  private static boolean update_statistics_option_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_0_1_2")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_PERCENT);
    if (!r) r = consumeToken(b, TSQL_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | COLUMNS | INDEX
  private static boolean update_statistics_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ALL);
    if (!r) r = consumeToken(b, TSQL_COLUMNS);
    if (!r) r = consumeToken(b, TSQL_INDEX);
    exit_section_(b, m, null, r);
    return r;
  }

  // STATS_STREAM = number
  private static boolean update_statistics_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_3")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_STATS_STREAM);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROWCOUNT = numeric_constant
  private static boolean update_statistics_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_4")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ROWCOUNT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PAGECOUNT = numeric_constant
  private static boolean update_statistics_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_option_5")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_PAGECOUNT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // UPDATE STATISTICS table_reference
  //    [ index_or_statistics_ref | ( index_or_statistics_ref [ ,...n ] ) ]
  //    [ WITH option [ ,...n ] ]
  public static boolean update_statistics_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement")) return false;
    if (!nextTokenIs(b, TSQL_UPDATE)) return false;
    boolean r = false;

    boolean p = false;

    Marker m = enter_section_(b, l, _NONE_, null);
    // Both UPDATE and STATISTICS must be present before the statement pins. A plain UPDATE is left
    // for the ordinary update statement rule.
    r = consumeTokens(b, 2, TSQL_UPDATE, TSQL_STATISTICS);
    p = r;
    // The table reference is required. If it is missing, an error is reported, but the optional
    // target list and WITH clause are still parsed.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && report_error_(b, update_statistics_statement_3(b, l + 1)) && r;
    r = p && update_statistics_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_UPDATE_STATISTICS_STATEMENT, r, p, null);
    return r || p;
  }

  // [ { { index_or_statistics_name }  |  { ( { index_or_statistics_name } [ ,...n ] ) } } ]
  private static boolean update_statistics_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement_3")) return false;
    update_statistics_statement_3_0(b, l + 1);
    return true;
  }

  // { index_or_statistics_name }  |  { ( { index_or_statistics_name } [ ,...n ] ) }
  private static boolean update_statistics_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement_3_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // The parenthesised list is tried first. Without a leading "(" it fails at once and the single
    // reference is tried instead.
    r = update_statistics_statement_3_0_0(b, l + 1);
    if (!r) r = index_or_statistics_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( { index_or_statistics_name } [ ,...n ] )
  private static boolean update_statistics_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement_3_0_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_LEFT_PAREN);
    r = r && index_or_statistics_ref(b, l + 1);
    r = r && update_statistics_statement_3_0_0_2(b, l + 1);
    r = r && consumeToken(b, TSQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ ,...n ]
  private static boolean update_statistics_statement_3_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement_3_0_0_2")) return false;
    int pos_ = current_position_(b);
    while (true) {
      if (!update_statistics_statement_3_0_0_2_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed no tokens. Without it, an element that
      // matches empty input would repeat forever.
      if (!empty_element_parsed_guard_(b, "update_statistics_statement_3_0_0_2", pos_)) break;
      pos_ = current_position_(b);
    }
    return true;
  }

  // , index_or_statistics_name
  private static boolean update_statistics_statement_3_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement_3_0_0_2_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_COMMA);
    r = r && index_or_statistics_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ update_statistics_with_options_clause ]
  private static boolean update_statistics_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_statement_4")) return false;
    update_statistics_with_options_clause(b, l + 1);
    return true;
  }

  // WITH { option } [ ,...n ]
  static boolean update_statistics_with_options_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_with_options_clause")) return false;
    if (!nextTokenIs(b, TSQL_WITH)) return false;
    boolean r = false;

    boolean p = false;

    Marker m = enter_section_(b, l, _NONE_, null);
    // After WITH the clause is pinned. A bad or missing first option is reported as an error, but
    // the clause still counts as parsed.
    r = consumeToken(b, TSQL_WITH);
    p = r;
    r = r && report_error_(b, update_statistics_option(b, l + 1));
    r = p && update_statistics_with_options_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ ,...n ]
  private static boolean update_statistics_with_options_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_with_options_clause_2")) return false;
    int pos_ = current_position_(b);
    while (true) {
      // Each extra option must be preceded by a comma. The loop ends at the first token that is
      // not ", option", and the list then always succeeds.
      if (!update_statistics_with_options_clause_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "update_statistics_with_options_clause_2", pos_)) break;
      pos_ = current_position_(b);
    }
    return true;
  }

  // , option
  private static boolean update_statistics_with_options_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statistics_with_options_clause_2_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_COMMA);
    r = r && update_statistics_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !reserved_keyword type_reference [ scale_and_opt_precision ]
  static boolean user_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = user_type_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && user_type_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !reserved_keyword (lookahead only)
  private static boolean user_type_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type_0")) return false;
    boolean r = false;

    // This is a negative lookahead. It succeeds only when a reserved keyword does not come next,
    // so words like TABLE are never taken as a user type name.
    Marker m = enter_section_(b, l, 16, null);
    r = !reservedKeywordCondition(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // [ scale_and_opt_precision ]
  private static boolean user_type_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type_2")) return false;
    // Scale and precision are optional. Their result is ignored, so a bare type name is enough.
    scale_and_opt_precision(b, l + 1);
    return true;
  }
}
