package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {
  // PROXY ON user_specification TO user_specification_list WITH GRANT OPTION
  static boolean grant_proxy_variant(PsiBuilder builder_, int level_) {
    // Each method first checks nesting depth and fails if it is too deep; callees get level_ + 1.
    if (!recursion_guard_(builder_, level_, "grant_proxy_variant")) return false;
    // Cheap lookahead: without PROXY this fails before a section is opened, so grant_statement_1
    // falls through to the general variant.
    if (!nextTokenIs(builder_, MYSQL_PROXY)) return false;
    boolean result_ = false;
    // Not pinned, so a failure at any step rolls back everything from PROXY on and the caller may
    // try another alternative.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_PROXY, MYSQL_ON);
    result_ = result_ && user_specification(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // As written, the proxy form is accepted only when it ends with WITH GRANT OPTION.
    result_ = result_ && consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_GRANT, MYSQL_OPTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REQUIRE (NONE | ssl_option (AND? ssl_option)*)
  public static boolean grant_ssl_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_REQUIRE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned section: once REQUIRE is consumed the clause is kept, and a broken option list is
    // reported as an error inside it instead of being rolled back.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_REQUIRE);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_ssl_option_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_GRANT_SSL_OPTION_CLAUSE, result_, pinned_, null);
    // Returns true after REQUIRE even when the options failed, so the enclosing rule goes on
    // parsing.
    return result_ || pinned_;
  }

  // NONE | ssl_option (AND? ssl_option)*
  private static boolean grant_ssl_option_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NONE is tried before the option list and excludes it; REQUIRE NONE takes no further options.
    result_ = consumeToken(builder_, MYSQL_NONE);
    if (!result_) result_ = grant_ssl_option_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ssl_option (AND? ssl_option)*
  private static boolean grant_ssl_option_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = ssl_option(builder_, level_ + 1);
    result_ = result_ && grant_ssl_option_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AND? ssl_option)*
  private static boolean grant_ssl_option_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_ssl_option_clause_1_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming tokens, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grant_ssl_option_clause_1_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are fine, so this always succeeds.
    return true;
  }

  // AND? ssl_option
  private static boolean grant_ssl_option_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0")) return false;
    boolean result_ = false;
    // If AND is consumed but no ssl_option follows, this section rolls back the AND too, leaving
    // it for the caller.
    Marker marker_ = enter_section_(builder_);
    result_ = grant_ssl_option_clause_1_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && ssl_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AND?
  private static boolean grant_ssl_option_clause_1_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0_0")) return false;
    // The result is ignored because AND is optional between options.
    consumeToken(builder_, MYSQL_AND);
    return true;
  }

  /* ********************************************************** */
  // GRANT (grant_proxy_variant | grant_general_variant)
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_GRANT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_GRANT);
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    // Only the whole statement gets the MYSQL_GRANT_STATEMENT node; inner sections pass null and
    // create no node.
    exit_section_(builder_, marker_, MYSQL_GRANT_STATEMENT, result_);
    return result_;
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Proxy is tried first; it fails without consuming anything unless the next token is PROXY.
    result_ = grant_proxy_variant(builder_, level_ + 1);
    if (!result_) result_ = grant_general_variant(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ON grant_target_clause_1
  static boolean grant_target_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned after ON: a bad target is reported inside this rule rather than undoing ON.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE table_reference
  //   | FUNCTION function_reference
  //   | PROCEDURE procedure_reference
  //   | reference
  private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Keyword-led targets come first and the bare reference last, so TABLE, FUNCTION or PROCEDURE
    // gets the first chance to pick the reference kind.
    result_ = grant_target_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_target_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_target_clause_1_2(builder_, level_ + 1);
    // The fallback reference is built as a plain SQL_REFERENCE, not a table, function or procedure
    // reference.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE table_reference
  private static boolean grant_target_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION function_reference
  private static boolean grant_target_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROCEDURE procedure_reference
  private static boolean grant_target_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_target_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH grant_option*
  public static boolean grant_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_with_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned after WITH; since grant_option* may match nothing, WITH alone still yields a
    // MYSQL_GRANT_WITH_CLAUSE node.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_with_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_GRANT_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // grant_option*
  private static boolean grant_with_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_with_clause_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grant_with_clause_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 1 in consumeTokens: once IF is consumed the sequence counts as matched, and a
    // missing EXISTS is reported as an error instead of failing.
    result_ = consumeTokens(builder_, 1, MYSQL_IF, MYSQL_EXISTS);
    pinned_ = result_; // pin = 1
    exit_section_(builder_, level_, marker_, MYSQL_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IF NOT EXISTS
  static boolean if_not_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Same pinning as if_exists_clause: after IF, a missing NOT or EXISTS is an error, not a
    // rollback.
    result_ = consumeTokens(builder_, 1, MYSQL_IF, MYSQL_NOT, MYSQL_EXISTS);
    pinned_ = result_; // pin = 1
    // Unlike IF EXISTS, this clause creates no node of its own.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (FULLTEXT | SPATIAL)? (INDEX | KEY)? (!USING index_reference)? index_type? index_column_list_as_ref_list index_option*
  public static boolean index_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition")) return false;
    boolean result_ = false;
    // Every part before the column list is optional, so a definition may begin directly with
    // index_column_list_as_ref_list. The name appears in error messages.
    Marker marker_ = enter_section_(builder_, level_, 0, "<index definition>");
    result_ = index_definition_0(builder_, level_ + 1);
    result_ = result_ && index_definition_1(builder_, level_ + 1);
    result_ = result_ && index_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition_3(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && index_definition_5(builder_, level_ + 1);
    // Not pinned: if the column list is missing, the whole definition is rolled back and this
    // returns false.
    exit_section_(builder_, level_, marker_, MYSQL_INDEX_DEFINITION, result_, false, null);
    return result_;
  }

  // (FULLTEXT | SPATIAL)?
  private static boolean index_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_0")) return false;
    // The result is ignored; at most one of FULLTEXT or SPATIAL is taken.
    index_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // FULLTEXT | SPATIAL
  private static boolean index_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FULLTEXT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SPATIAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INDEX | KEY)?
  private static boolean index_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_1")) return false;
    index_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // INDEX | KEY
  private static boolean index_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!USING index_reference)?
  private static boolean index_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_2")) return false;
    index_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // !USING index_reference
  private static boolean index_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Negative lookahead: it succeeds only when the next token is not USING, so an index name is
    // read only if it does not start with USING.
    result_ = index_definition_2_0_0(builder_, level_ + 1);
    // The name, when present, becomes an SQL_INDEX_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !USING
  private static boolean index_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // The negation makes this pass exactly when USING is not the next token.
    result_ = !consumeToken(builder_, MYSQL_USING);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // index_type?
  private static boolean index_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_3")) return false;
    // index_type may appear here, before the columns, and again among the trailing index_option
    // entries.
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean index_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_definition_5")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      // Guards against looping on an option that consumed no tokens.
      if (!empty_element_parsed_guard_(builder_, "index_definition_5", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // KEY_BLOCK_SIZE eq_opt value_expression
  //  | index_type
  //  | WITH PARSER ParserName
  //  | comment_clause
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    // Alternatives are tried in order; each rolls back on failure, so a later one starts from the
    // same position.
    Marker marker_ = enter_section_(builder_);
    result_ = index_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_type(builder_, level_ + 1);
    if (!result_) result_ = index_option_2(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY_BLOCK_SIZE eq_opt value_expression
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH PARSER ParserName
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means WITH followed by anything but PARSER fails and rolls back, leaving WITH
    // unconsumed.
    result_ = consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_PARSER);
    // The parser name must be an identifier; if it is missing, WITH PARSER is rolled back too.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
