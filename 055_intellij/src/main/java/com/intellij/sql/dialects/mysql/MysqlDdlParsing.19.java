package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * MySQL DDL grammar rules: unique constraints, user definitions, view definitions and a few
 * option clauses, plus the parser adapters passed to meta rules.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {

  // !(MYSQL_FULLTEXT | MYSQL_SPATIAL)
  private static boolean unique_constraint_definition_2(PsiBuilder b, int l) {
    // recursion_guard_ fails the rule once the nesting level l gets too deep, so malformed input
    // cannot overflow the stack.
    if (!recursion_guard_(b, l, "unique_constraint_definition_2")) return false;
    boolean r = false;
    // The _NOT_ section makes this a negative lookahead: it succeeds only when the next token is
    // neither FULLTEXT nor SPATIAL, and the section rolls back any token the inner check consumed,
    // so the stream stays where it was.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !unique_constraint_definition_2_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // MYSQL_FULLTEXT | MYSQL_SPATIAL
  private static boolean unique_constraint_definition_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_FULLTEXT);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_SPATIAL);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // MYSQL_UPGRADE MYSQL_DATA MYSQL_DIRECTORY MYSQL_NAME
  public static boolean upgrade_data_directory_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "upgrade_data_directory_option")) return false;
    // Checks the first token before a marker is opened, so a non-matching input fails at no cost.
    if (!nextTokenIs(b, MysqlTypes.MYSQL_UPGRADE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // All four tokens must follow in this order; on any mismatch the section rolls back and no
    // option node is built.
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_UPGRADE, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY, MysqlTypes.MYSQL_NAME);
    exit_section_(b, m, MysqlTypes.MYSQL_UPGRADE_DATA_DIRECTORY_OPTION, r);
    return r;
  }

  /* ********************************************************** */
  // user_specification
  public static boolean user_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_definition")) return false;
    boolean r = false;
    // The "<user definition>" name labels this rule in "expected" error messages.
    Marker m = enter_section_(b, l, _NONE_, "<user definition>");
    r = user_specification(b, l + 1);
    exit_section_(b, l, m, MysqlTypes.MYSQL_USER_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // MYSQL_IDENTIFIED (MYSQL_BY (MYSQL_PASSWORD)? string | MYSQL_WITH identifier (MYSQL_AS string)?)
  public static boolean user_identified_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_IDENTIFIED)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_IDENTIFIED);
    // pin = 1: once IDENTIFIED is consumed, the clause counts as present even if BY or WITH is
    // missing, and the error is reported inside the clause.
    p = r; // pin = 1
    r = r && user_identified_clause_1(b, l + 1);
    exit_section_(b, l, m, MysqlTypes.MYSQL_USER_IDENTIFIED_CLAUSE, r, p, null);
    // A pinned partial match still returns true, so callers treat the clause as present.
    return r || p;
  }

  // MYSQL_BY (MYSQL_PASSWORD)? string | MYSQL_WITH identifier (MYSQL_AS string)?
  private static boolean user_identified_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = user_identified_clause_1_0(b, l + 1);
    if (!r) r = user_identified_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MYSQL_BY (MYSQL_PASSWORD)? string
  private static boolean user_identified_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_BY);
    r = r && user_identified_clause_1_0_1(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MYSQL_PASSWORD)?
  private static boolean user_identified_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_0_1")) return false;
    // The result is ignored because PASSWORD is optional: BY 'x' and BY PASSWORD 'x' both match.
    consumeToken(b, MysqlTypes.MYSQL_PASSWORD);
    return true;
  }

  // MYSQL_WITH identifier (MYSQL_AS string)?
  private static boolean user_identified_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_WITH);
    r = r && consumeIdentifier(b, l + 1);
    r = r && user_identified_clause_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MYSQL_AS string)?
  private static boolean user_identified_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_1_2")) return false;
    user_identified_clause_1_1_2_0(b, l + 1);
    return true;
  }

  // MYSQL_AS string
  private static boolean user_identified_clause_1_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_identified_clause_1_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_AS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // user_reference (user_identified_clause)?
  static boolean user_specification(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    r = r && user_specification_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (user_identified_clause)?
  private static boolean user_specification_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_1")) return false;
    // The optional clause may fail without failing the user specification; user_identified_clause
    // has already rolled back or reported its own error.
    user_identified_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // user_specification (MYSQL_COMMA user_specification)*
  static boolean user_specification_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = user_specification(b, l + 1);
    // pin = 1: after the first user, errors in the rest of the list are reported here and not
    // passed up as a failure.
    p = r; // pin = 1
    r = r && user_specification_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (MYSQL_COMMA user_specification)*
  private static boolean user_specification_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_list_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!user_specification_list_1_0(b, l + 1)) break;
      // Ends the loop when an iteration consumed no tokens; without this, a repetition that
      // matches empty input would loop forever.
      if (!empty_element_parsed_guard_(b, "user_specification_list_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // MYSQL_COMMA user_specification
  private static boolean user_specification_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_specification_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma: a trailing comma with no user after it still returns true with an
    // error. The loop then runs once more, finds no comma and stops.
    p = r; // pin = 1
    r = r && user_specification(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // MYSQL_LEFT_PAREN maxvalue_or_value (MYSQL_COMMA maxvalue_or_value)* MYSQL_RIGHT_PAREN
  static boolean value_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_list")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN);
    p = r; // pin = 1
    // After the pinned left paren, the first value, the comma tail and the right paren are each
    // attempted in turn even if an earlier one failed, so a closing paren after a bad value is
    // still consumed.
    r = r && report_error_(b, maxvalue_or_value(b, l + 1));
    r = p && report_error_(b, value_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, MysqlTypes.MYSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (MYSQL_COMMA maxvalue_or_value)*
  private static boolean value_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!value_list_2_0(b, l + 1)) break;
      // Ends the loop if an element matched without advancing, which would otherwise repeat
      // endlessly.
      if (!empty_element_parsed_guard_(b, "value_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // MYSQL_COMMA maxvalue_or_value
  private static boolean value_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_list_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MysqlTypes.MYSQL_COMMA);
    // A comma commits this element, so `(1,)` reports a missing value instead of leaving the comma
    // for the right paren.
    p = r; // pin = 1
    r = r && maxvalue_or_value(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // algorithm_option <<MYSQL_UNDEFINED | MYSQL_MERGE | MYSQL_TEMPTABLE>>
  public static boolean view_algorithm_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_algorithm_option")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_ALGORITHM)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // algorithm_option is a meta rule; the adapter passed in supplies the allowed values
    // UNDEFINED, MERGE and TEMPTABLE.
    r = MysqlGeneratedParser.algorithm_option(b, l + 1, view_algorithm_option_0_0_parser_);
    exit_section_(b, m, MysqlTypes.MYSQL_VIEW_ALGORITHM_OPTION, r);
    return r;
  }

  // MYSQL_UNDEFINED | MYSQL_MERGE | MYSQL_TEMPTABLE
  private static boolean view_algorithm_option_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_algorithm_option_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_UNDEFINED);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_MERGE);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_TEMPTABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // view_algorithm_option? definer_clause? sql_security_clause? MYSQL_VIEW table_reference (column_alias_list)? MYSQL_AS query_expression (MYSQL_WITH (MYSQL_CASCADED|MYSQL_LOCAL)? MYSQL_CHECK MYSQL_OPTION)?
  static boolean view_definition_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = view_definition_tail_0(b, l + 1);
    r = r && view_definition_tail_1(b, l + 1);
    r = r && view_definition_tail_2(b, l + 1);
    r = r && consumeToken(b, MysqlTypes.MYSQL_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // pin = 5: up to and including the table reference, a failure rolls the whole rule back so a
    // caller can try other alternatives; once the reference is parsed, the rule is committed and
    // later gaps become reported errors instead.
    p = r; // pin = 5
    // In the `p && report_error_(b, X) && r` chain, each later part is still tried after an
    // earlier part has failed, so AS and the query are parsed where possible. A missing part makes
    // r false but still leaves a partial tree.
    r = r && report_error_(b, view_definition_tail_5(b, l + 1));
    r = p && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_AS)) && r;
    r = p && report_error_(b, MysqlDmlParsing.query_expression(b, l + 1)) && r;
    // No report_error_ here, because the WITH CHECK OPTION tail is optional and its wrapper always
    // returns true.
    r = p && view_definition_tail_8(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // view_algorithm_option?
  private static boolean view_definition_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_0")) return false;
    view_algorithm_option(b, l + 1);
    return true;
  }

  // definer_clause?
  private static boolean view_definition_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_1")) return false;
    definer_clause(b, l + 1);
    return true;
  }

  // sql_security_clause?
  private static boolean view_definition_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_2")) return false;
    sql_security_clause(b, l + 1);
    return true;
  }

  // (column_alias_list)?
  private static boolean view_definition_tail_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_5")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // (MYSQL_WITH (MYSQL_CASCADED|MYSQL_LOCAL)? MYSQL_CHECK MYSQL_OPTION)?
  private static boolean view_definition_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8")) return false;
    view_definition_tail_8_0(b, l + 1);
    return true;
  }

  // MYSQL_WITH (MYSQL_CASCADED|MYSQL_LOCAL)? MYSQL_CHECK MYSQL_OPTION
  private static boolean view_definition_tail_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_WITH);
    r = r && view_definition_tail_8_0_1(b, l + 1);
    r = r && consumeTokens(b, 0, MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_OPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // (MYSQL_CASCADED|MYSQL_LOCAL)?
  private static boolean view_definition_tail_8_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8_0_1")) return false;
    view_definition_tail_8_0_1_0(b, l + 1);
    return true;
  }

  // MYSQL_CASCADED|MYSQL_LOCAL
  private static boolean view_definition_tail_8_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_definition_tail_8_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MysqlTypes.MYSQL_CASCADED);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_LOCAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // These adapters wrap rules as Parser objects so meta rules can call them; each one adds 1 to
  // the nesting level, which keeps recursion_guard_ counting correctly through the indirection.
  final static Parser alter_table_algorithm_option_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return alter_table_algorithm_option_0_0(b, l + 1);
    }
  };
  final static Parser comma_paren_semicolon_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return MysqlGeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    }
  };
  final static Parser comma_semicolon_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return MysqlGeneratedParser.comma_semicolon_recover(b, l + 1);
    }
  };
  final static Parser view_algorithm_option_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return view_algorithm_option_0_0(b, l + 1);
    }
  };
}
