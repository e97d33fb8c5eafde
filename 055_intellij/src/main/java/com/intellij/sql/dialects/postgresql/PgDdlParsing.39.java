package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class PgDdlParsing {

  /**
   * Shared recovery parser used by table_element and table_of_type_element when they exit. It
   * calls comma_paren_semicolon_recover one level deeper. After a bad element, parsing can resume
   * at the next separator instead of abandoning the whole list.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // ',' identifier string
  private static boolean simple_options_clause_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_options_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // All three parts are required. A comma not followed by an identifier and a string is undone,
    // leaving the comma for the caller.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // PLAIN | EXTERNAL | EXTENDED | MAIN
  static boolean storage_strategy(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_strategy")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The four keywords are distinct tokens, so their order here does not change what matches.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PLAIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXTERNAL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXTENDED);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_MAIN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | identifier
  static boolean string_or_token(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "string_or_token")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A string is tried before an identifier, so a token that could satisfy both is taken as a
    // string.
    result_ = PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // check_constraint_definition | unique_constraint_definition | primary_key_definition
  //   | foreign_key_definition | exclude_constraint_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = exclude_constraint_definition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CONSTRAINT constraint_reference)? (UNIQUE | PRIMARY KEY) USING INDEX index_reference
  //   (NOT? DEFERRABLE)? (INITIALLY DEFERRED | INITIALLY IMMEDIATE)?
  static boolean table_constraint_using_index(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Only the UNIQUE / PRIMARY KEY part and "USING INDEX index_reference" are mandatory. Every
    // clause around them is optional.
    result_ = table_constraint_using_index_0(builder_, level_ + 1);
    result_ = result_ && table_constraint_using_index_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_USING, PgTypes.PG_INDEX);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && table_constraint_using_index_5(builder_, level_ + 1);
    result_ = result_ && table_constraint_using_index_6(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CONSTRAINT constraint_reference)?
  private static boolean table_constraint_using_index_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_0")) return false;
    // Optional part: the result is ignored and this always returns true. If CONSTRAINT is present
    // without a reference, the inner section is undone.
    table_constraint_using_index_0_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_reference
  private static boolean table_constraint_using_index_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CONSTRAINT);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIQUE | PRIMARY KEY
  private static boolean table_constraint_using_index_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNIQUE);
    // PRIMARY must be followed by KEY; PRIMARY alone fails this alternative.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_PRIMARY, PgTypes.PG_KEY);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT? DEFERRABLE)?
  private static boolean table_constraint_using_index_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_5")) return false;
    table_constraint_using_index_5_0(builder_, level_ + 1);
    return true;
  }

  // NOT? DEFERRABLE
  private static boolean table_constraint_using_index_5_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_constraint_using_index_5_0_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFERRABLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean table_constraint_using_index_5_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_5_0_0")) return false;
    // NOT is optional, but DEFERRABLE is not. "NOT" without DEFERRABLE makes the enclosing group
    // fail and be undone.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOT);
    return true;
  }

  // (INITIALLY DEFERRED | INITIALLY IMMEDIATE)?
  private static boolean table_constraint_using_index_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_6")) return false;
    table_constraint_using_index_6_0(builder_, level_ + 1);
    return true;
  }

  // INITIALLY DEFERRED | INITIALLY IMMEDIATE
  private static boolean table_constraint_using_index_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Both alternatives start with INITIALLY. A failed first attempt must leave INITIALLY
    // unconsumed so the second alternative can read it again, e.g. "INITIALLY IMMEDIATE" fails at
    // DEFERRED and retries.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_INITIALLY, PgTypes.PG_DEFERRED);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_INITIALLY, PgTypes.PG_IMMEDIATE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GLOBAL | LOCAL)? (TEMPORARY | TEMP) | UNLOGGED
  static boolean table_create_options(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_create_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_create_options_0(builder_, level_ + 1);
    // UNLOGGED is tried only when the temporary form fails. GLOBAL or LOCAL without TEMPORARY/TEMP
    // does not match either form.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNLOGGED);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GLOBAL | LOCAL)? (TEMPORARY | TEMP)
  private static boolean table_create_options_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_create_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_create_options_0_0(builder_, level_ + 1);
    result_ = result_ && temporary_or_temp(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GLOBAL | LOCAL)?
  private static boolean table_create_options_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_create_options_0_0")) return false;
    // GLOBAL/LOCAL is optional, so a bare TEMP or TEMPORARY is accepted.
    global_local(builder_, level_ + 1);
    return true;
  }

  // table_constraint | like_table_clause | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    // The level-aware overload is needed because exit_section_ below runs a recovery parser.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first alternative that succeeds wins. Reordering changes which branch claims input that
    // more than one of them can start.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = like_table_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // Passes the recovery parser, so a failed element does not end the surrounding list; recovery
    // only applies to sections opened with the level-aware enter_section_.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' (table_element (',' table_element)*)? ')'
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Cheap look-ahead so that input not starting with '(' fails before a section marker is
    // opened.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // Unlike table_of_type_element_list, the inner list is optional here, so "()" with no elements
    // is accepted.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, table_element_list_1(builder_, level_ + 1));
    // The closing ')' is tried whenever '(' was consumed, even if the element list reported an
    // error, so the parenthesis is still matched. consumeToken comes before result_ so the &&
    // short-circuit cannot skip it.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed the rule counts as matched, even when incomplete. Callers then treat a
    // broken list as present and do not try other alternatives.
    return result_ || pinned_;
  }

  // (table_element (',' table_element)*)?
  private static boolean table_element_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1")) return false;
    table_element_list_1_0(builder_, level_ + 1);
    return true;
  }

  // table_element (',' table_element)*
  private static boolean table_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = table_element(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After the first element is pinned, the repetition always returns true, so result_ here
    // depends only on the first element.
    result_ = result_ && table_element_list_1_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1_0_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_element_list_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, so a zero-width match cannot spin
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_element_list_1_0_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true once the comma is consumed, even if no element follows. A trailing "a," is kept
    // as an error inside the list rather than rolled back.
    return result_ || pinned_;
  }

  // table_reference (USING index_method)? index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name is what error messages show when this rule is expected and missing. The
    // marker becomes a PG_TABLE_COLUMN_LIST node.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table index column list>");
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, table_index_column_list_1(builder_, level_ + 1));
    // The column list is parsed even if the USING part reported an error, so one bad index method
    // does not hide the rest of the clause.
    result_ = pinned_ && index_column_list_as_ref_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (USING index_method)?
  private static boolean table_index_column_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list_1")) return false;
    table_index_column_list_1_0(builder_, level_ + 1);
    return true;
  }

  // USING index_method
  private static boolean table_index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_method(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // "USING" with no valid index method still counts as matched and reports an error in place.
    return result_ || pinned_;
  }

  // type_column_definition | table_constraint
  static boolean table_of_type_element(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_column_definition(builder_, level_ + 1);
    if (!result_) result_ = table_constraint(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' table_of_type_element (',' table_of_type_element)* ')'
  static boolean table_of_type_element_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element_list")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // At least one element is required here. "()" reports an error, although table_element_list
    // accepts it.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, table_of_type_element(builder_, level_ + 1));
    // The repetition and ')' are still attempted after a bad first element, so the parentheses
    // stay balanced in the tree.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, table_of_type_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_of_type_element)*
  private static boolean table_of_type_element_list_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element_list_2")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_of_type_element_list_2_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_of_type_element_list_2", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_of_type_element
  private static boolean table_of_type_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_of_type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_reference (',' table_reference)*
  static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // After the first reference the rest is optional. A single table is a complete list.
    result_ = result_ && table_ref_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_reference)*
  private static boolean table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_ref_list_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_ref_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_reference
  private static boolean table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A comma with no following table reference still counts as consumed, and the error stays
    // inside the list.
    return result_ || pinned_;
  }

}
