package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for part of the Db2 DDL grammar. Each rule returns true on a match. A rule that
 * fails rolls back what it consumed through exit_section_, so the caller can try another
 * alternative. Nested calls pass level_ + 1 so recursion_guard_ can stop runaway depth.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {
  // number measure?
  private static boolean database_container_list_4_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_container_list_4_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // A full section is needed here rather than the plain marker because this rule pins.
    // exit_section_ has to know about the pin to keep partial input and report errors instead of
    // rolling back.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Once the number is consumed the rule is committed. The trailing measure is optional, so
    // result_ stays true.
    pinned_ = result_; // pin = 1
    result_ = result_ && database_container_list_4_0_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true whenever pinned, even if result_ is false, so the caller does not retry other
    // alternatives over input already claimed here.
    return result_ || pinned_;
  }

  // measure?
  private static boolean database_container_list_4_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_container_list_4_0_3_1")) return false;
    // The result of measure is ignored on purpose, because the rule is optional. Absence of a
    // measure still counts as a match.
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (!('(' ALL) database_container_list) | all_containers_clause
  static boolean database_or_all_containers(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers")) return false;
    // Quick exit: both alternatives are tried only when '(' is next. Otherwise nothing is consumed
    // and the rule fails.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The negative lookahead keeps database_container_list from being tried on input starting "(
    // ALL". That input is left for all_containers_clause, so this alternative must stay first and
    // keep its guard.
    result_ = database_or_all_containers_0(builder_, level_ + 1);
    if (!result_) result_ = all_containers_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !('(' ALL) database_container_list
  private static boolean database_or_all_containers_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = database_or_all_containers_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !('(' ALL)
  private static boolean database_or_all_containers_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section never consumes tokens, whether it succeeds or fails. It only answers whether
    // "( ALL" is ahead.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_, null);
    // Succeeds exactly when "( ALL" is not next, including when "(" is followed by anything else.
    result_ = !database_or_all_containers_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' ALL
  private static boolean database_or_all_containers_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (LIKE DBPARTITIONNUM number) | (WITHOUT TABLESPACES)
  static boolean db_partition_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partition_options")) return false;
    // Quick exit unless the next token is LIKE or WITHOUT, the first tokens of the two
    // alternatives.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_LIKE, Db2Types.DB2_WITHOUT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = db_partition_options_0(builder_, level_ + 1);
    // Pin 0 means WITHOUT and TABLESPACES must both match. WITHOUT alone fails the rule and is
    // rolled back.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_WITHOUT, Db2Types.DB2_TABLESPACES});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LIKE DBPARTITIONNUM number
  private static boolean db_partition_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partition_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 makes LIKE DBPARTITIONNUM all-or-nothing. A later failure of the number also fails
    // this branch, and the WITHOUT branch is then tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_LIKE, Db2Types.DB2_DBPARTITIONNUM});
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
     '('
      number_range (',' number_range)*
     ')'
   */
  static boolean db_partitions_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partitions_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // Committed after '('. A malformed list still yields this clause with errors rather than a
    // rollback.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing first range but lets parsing go on to the rest of the list.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Db2DdlParsing.number_range(builder_, level_ + 1));
    // The order pinned_ && next && result_ makes the next part run even after an earlier failure,
    // so that "(" followed by junk still reaches ')'.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, db_partitions_clause_2(builder_, level_ + 1)) && result_;
    // The closing ')' is attempted even when a range failed, so the clause can end at the right
    // spot.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' number_range)*
  private static boolean db_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partitions_clause_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!db_partitions_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without consuming input. Otherwise an empty match
      // would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "db_partitions_clause_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid: a single range with no commas matches.
    return true;
  }

  // ',' number_range
  private static boolean db_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partitions_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && Db2DdlParsing.number_range(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
        with_without
        (DATAACCESS | ACCESSCTRL)
   */
  static boolean dbadm_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbadm_option")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_WITH, Db2Types.DB2_WITHOUT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned: WITH or WITHOUT followed by anything other than DATAACCESS or ACCESSCTRL rolls
    // back the whole option.
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && dbadm_option_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAACCESS | ACCESSCTRL
  private static boolean dbadm_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbadm_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DATAACCESS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESSCTRL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
        (DROP alias_designator)
   */
  public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alias_designator(builder_, level_ + 1);
    // No pin. DROP followed by something that is not an alias_designator rolls back fully, so
    // other DROP statement rules can still be tried on the same input.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_DROP_ALIAS_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
        (DROP AUDIT POLICY policy_ref)
   */
  public static boolean drop_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_audit_policy_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // The 2 makes the first two keywords the commit point. After DROP AUDIT, a missing POLICY is
    // reported as an error but does not undo the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_AUDIT, Db2Types.DB2_POLICY});
    pinned_ = result_; // pin = 2
    // A missing policy reference leaves result_ false, but the pinned statement is still returned
    // as a match with an error.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_AUDIT_POLICY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP BUFFERPOOL bufferpool_ref)
   */
  public static boolean drop_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_bufferpool_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // With only two tokens, both must match. The statement commits right after BUFFERPOOL.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_BUFFERPOOL});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_BUFFERPOOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP DATABASE PARTITION GROUP db_partition_group_ref)
   */
  public static boolean drop_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_partition_group_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // After DROP DATABASE, a missing PARTITION or GROUP is reported rather than rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_DATABASE, Db2Types.DB2_PARTITION, Db2Types.DB2_GROUP});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_DATABASE_PARTITION_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP EVENT MONITOR event_monitor_ref)
   */
  public static boolean drop_event_monitor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_monitor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_EVENT, Db2Types.DB2_MONITOR});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_EVENT_MONITOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP FUNCTION MAPPING function_mapping_ref)
   */
  public static boolean drop_function_mapping_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_mapping_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    // FUNCTION MAPPING is one grouped element with pin 0, so both keywords must match before the
    // pin below takes effect.
    result_ = result_ && drop_function_mapping_statement_1(builder_, level_ + 1);
    // Pin 2 counts DROP and the FUNCTION MAPPING group. A statement with DROP FUNCTION but no
    // MAPPING fails here and rolls back.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_FUNCTION_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION MAPPING
  private static boolean drop_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_mapping_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_FUNCTION, Db2Types.DB2_MAPPING});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP function_designator RESTRICT?
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && function_designator(builder_, level_ + 1);
    // Committed once a function designator follows DROP. The optional RESTRICT cannot fail, so
    // result_ equals pinned_ from here.
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_function_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    // The result is ignored because RESTRICT is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  /*
        (DROP HISTOGRAM TEMPLATE template_ref)
   */
  public static boolean drop_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_histogram_template_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_HISTOGRAM, Db2Types.DB2_TEMPLATE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_HISTOGRAM_TEMPLATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP INDEX EXTENSION index_extension_ref RESTRICT)
   */
  public static boolean drop_index_extension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_extension_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_INDEX, Db2Types.DB2_EXTENSION});
    pinned_ = result_; // pin = 2
    // A missing reference is reported, but RESTRICT is still tried on the next token.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE));
    // RESTRICT is required here. Its absence gives an error inside the statement, which is still
    // returned as a match because it is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_INDEX_EXTENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP INDEX index_ref)
   */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // Commits right after DROP INDEX. On input DROP INDEX EXTENSION this rule would not fall back,
    // so a caller choosing between the two needs to try the extension form first.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_INDEX});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
