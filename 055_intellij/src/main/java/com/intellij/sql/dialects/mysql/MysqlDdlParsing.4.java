package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for MySQL DDL: charset, check, collate, column alias, column definition,
 * column option and column constraint clauses.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {
  // charset_clause: <charset clause>
  public static boolean charset_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails without consuming when it is too deep,
    // which bounds recursion through nested expressions.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<charset clause>");
    result_ = char_or_charset(builder_, level_ + 1);
    // The pin falls on the first item. Once CHAR or CHARSET is read, a missing or bad charset name
    // still yields a charset clause, which is reported as an error.
    pinned_ = result_;
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CHARSET_CLAUSE, result_, pinned_, null);
    // Returning pinned_ as well reports success whenever the leading keyword was consumed, even if
    // the rest failed.
    return result_ || pinned_;
  }

  // check_clause
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHECK);
    // Once CHECK is consumed the clause counts as matched: later failures are reported as errors
    // and the method still returns true, so callers never backtrack past a CHECK keyword.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN));
    // Because pinned_ comes first and result_ is tested last, the expression is still parsed after
    // a missing opening parenthesis, so one absent token does not stop the rest of the clause from
    // being read.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    // A missing closing parenthesis leaves result_ false, but the pinned section is still kept and
    // returned as success.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // check_constraint_definition: <constraint>
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Checking the next token fails fast without opening a section. The "<constraint>" label names
    // what was expected in the error reported when neither CHECK nor CONSTRAINT follows.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", new IElementType[]{MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_CONSTRAINT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    // The name part comes first, so CONSTRAINT name CHECK (...) and a bare CHECK (...) both reach
    // the check clause.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // collate_clause
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    // After COLLATE the clause is committed; a missing collation name becomes an error inside the
    // clause instead of a failed match.
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLLATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_definition <column alias definition>
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // After the opening parenthesis the list is committed. For example, "(a, b" still returns
    // true, with the missing closing parenthesis reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The tail is parsed even when the first alias failed, so "(, b)" still reads b as an alias.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // The loop stops if an iteration consumed no tokens, which prevents an endless loop on input
      // that matches nothing.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    // Zero repetitions are valid, so a single alias with no commas is accepted.
    return true;
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // A comma commits to one more alias; "(a,)" reports the missing alias and does not backtrack
    // before the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_anchor_clause: <column anchor clause>
  public static boolean column_anchor_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_anchor_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<column anchor clause>", new IElementType[]{MysqlTypes.MYSQL_AFTER, MysqlTypes.MYSQL_FIRST})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column anchor clause>");
    // FIRST stands alone; otherwise AFTER must be followed by a column reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = column_anchor_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_ANCHOR_CLAUSE, result_, false, null);
    return result_;
  }

  // AFTER column short reference
  private static boolean column_anchor_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_anchor_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AFTER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_definition: <column definition>
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column definition>");
    // This lookahead runs before anything is consumed, so a line starting with CONSTRAINT, KEY or
    // INDEX fails here with no input taken, and it is not read as a column named after that
    // keyword.
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The pin falls on the second item, the column name. Before it, a failure returns false with
    // nothing kept, so alternatives can be tried; after it, a bad type still yields a column
    // definition with an error.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1));
    // The option loop always succeeds, so a column with a type and no options is complete; it
    // still runs when the type failed so trailing options are parsed.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_option(builder_, level_ + 1)) break;
      // The loop ends on the first token that starts no column option; an iteration that consumed
      // nothing also ends it.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
    }
    return true;
  }

  // column_foreign_key_definition
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Only REFERENCES can begin this definition, as the token check above ensures.
    result_ = foreign_key_references_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_FOREIGN_KEY_DEFINITION, result_);
    return result_;
  }

  // column_format_clause
  public static boolean column_format_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_format_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLUMN_FORMAT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMN_FORMAT);
    // Once COLUMN_FORMAT is read, a value other than FIXED, DYNAMIC or DEFAULT is an error inside
    // the clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_format_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_FORMAT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FIXED|DYNAMIC|DEFAULT
  private static boolean column_format_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_format_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIXED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DYNAMIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(CONSTRAINT | KEY | INDEX) constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(CONSTRAINT | KEY | INDEX)
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The negation turns a keyword match into a failure; with the section opened as a predicate,
    // the tokens read by the inner rule are not kept in either case.
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CONSTRAINT | KEY | INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fast consume variant suits the lookahead, where only the match result matters.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CONSTRAINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_INDEX);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_not_null_constraint_definition
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT must be followed by NULL; the leading NOT was already confirmed by the token check
    // above.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_NOT, MysqlTypes.MYSQL_NULL});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // column_nullable_constraint_definition
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_NULL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NULL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // column_option: AUTO_INCREMENT|default_clause|column_nullable_constraint_definition|column_not_null_constraint_definition|column_unique_constraint_definition|column_primary_key_definition|comment_clause|column_format_clause|column_foreign_key_definition|extra_timestamp_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins. Each branch either matches on its
    // own leading token or fails without consuming, so reordering does not change which one is
    // chosen.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AUTO_INCREMENT);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_format_clause(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = extra_timestamp_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_primary_key_definition: <constraint>
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", new IElementType[]{MysqlTypes.MYSQL_KEY, MysqlTypes.MYSQL_PRIMARY})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_PRIMARY, MysqlTypes.MYSQL_KEY});
    // Bare KEY is accepted as well as PRIMARY KEY, and both produce a primary key definition.
    // UNIQUE KEY never reaches here, because the unique rule is tried first and consumes its
    // optional KEY.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COLUMN_PRIMARY_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // UNIQUE KEY?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    result_ = result_ && column_unique_constraint_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // KEY?
  private static boolean column_unique_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition_1")) return false;
    // KEY is optional, so the result is ignored and the rule always succeeds; "UNIQUE" and "UNIQUE
    // KEY" both match.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    return true;
  }

}
