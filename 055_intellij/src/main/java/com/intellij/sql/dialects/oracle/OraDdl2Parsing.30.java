package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {

  // POST_TRANSACTION?
  private static boolean end_session_clauses_0_0_3(PsiBuilder builder_, int level_) {
    // The recursion guard fails this rule once nesting gets too deep, so runaway input cannot
    // overflow the stack. That is why every nested call passes level_ + 1. POST_TRANSACTION is
    // optional, so its result is ignored and the rule always succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_session_clauses_0_0_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_POST_TRANSACTION);
    return true;
  }

  /* ********************************************************** */
  // KILL_ SESSION_ string
  private static boolean end_session_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_session_clauses_0_1")) return false;
    boolean result_ = false;
    // An unpinned section: if either KILL SESSION or the string is missing, exit_section_ rolls
    // the builder back to this marker and the caller sees no tokens consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_KILL, OraTypes.ORA_SESSION);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // IMMEDIATE?
  private static boolean end_session_clauses_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_session_clauses_1")) return false;
    // IMMEDIATE is optional. The method returns true whether or not the token was present.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IMMEDIATE);
    return true;
  }

  /* ********************************************************** */
  // EXCEPTIONS_ INTO_ table_reference
  public static boolean exceptions_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exceptions_clause")) return false;
    // This is a cheap look-ahead so a non-EXCEPTIONS token fails before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXCEPTIONS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 1, the clause becomes committed as soon as EXCEPTIONS is consumed. A missing INTO
    // after that is reported as an error instead of causing backtracking.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_EXCEPTIONS, OraTypes.ORA_INTO);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once pinned, the ORA_EXCEPTIONS_CLAUSE node is kept even when the table reference is
    // missing, and errors stay inside it.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_EXCEPTIONS_CLAUSE, result_, pinned_, null);
    // Returning pinned_ means that after EXCEPTIONS INTO the caller treats the clause as matched,
    // so an optional caller does not rewind past it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXCHANGE_ (partition_extended_name|subpartition_extended_name) WITH_ TABLE_ table_reference ((INCLUDING_|EXCLUDING_) INDEXES_)? (with_without VALIDATION_)? exceptions_clause? (update_index_clauses parallel_clause?)?
  static boolean exchange_partition_subpart(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart")) return false;
    // This checks the leading token before the section is opened, mirroring the EXCHANGE consumed
    // below.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXCHANGE)) return false;
    boolean result_ = false;
    // This section is not pinned. Any failure from EXCHANGE up to the table reference rolls the
    // whole exchange clause back.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCHANGE);
    result_ = result_ && exchange_partition_subpart_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WITH, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Calls _5 to _8 wrap optional parts and always return true, so after the table reference this
    // sequence can only fail through the recursion guard.
    result_ = result_ && exchange_partition_subpart_5(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_6(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_7(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_8(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_extended_name|subpartition_extended_name
  private static boolean exchange_partition_subpart_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are ordered. The subpartition form is tried only when the partition form
    // fails.
    result_ = partition_extended_name(builder_, level_ + 1);
    if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((INCLUDING_|EXCLUDING_) INDEXES_)?
  private static boolean exchange_partition_subpart_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_5")) return false;
    // The inner group's own section rewinds on failure, so a lone INCLUDING without INDEXES leaves
    // those tokens for the following rules.
    exchange_partition_subpart_5_0(builder_, level_ + 1);
    return true;
  }

  // (INCLUDING_|EXCLUDING_) INDEXES_
  private static boolean exchange_partition_subpart_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INCLUDING or EXCLUDING must be followed by INDEXES, otherwise the pair is rolled back
    // together.
    result_ = exchange_partition_subpart_5_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEXES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCLUDING_ | EXCLUDING_
  private static boolean exchange_partition_subpart_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (with_without VALIDATION_)?
  private static boolean exchange_partition_subpart_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_6")) return false;
    exchange_partition_subpart_6_0(builder_, level_ + 1);
    return true;
  }

  // with_without VALIDATION_
  private static boolean exchange_partition_subpart_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = exchange_partition_subpart_6_0_0(builder_, level_ + 1);
    // VALIDATION is required once with_without has matched. Otherwise the whole pair is dropped.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALIDATION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_without
  private static boolean exchange_partition_subpart_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.with_without(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // exceptions_clause?
  private static boolean exchange_partition_subpart_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_7")) return false;
    // A pinned exceptions_clause reports success after EXCEPTIONS INTO even if the table reference
    // is bad, so the error stays inside that clause.
    exceptions_clause(builder_, level_ + 1);
    return true;
  }

  // (update_index_clauses parallel_clause?)?
  private static boolean exchange_partition_subpart_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_8")) return false;
    exchange_partition_subpart_8_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses parallel_clause?
  private static boolean exchange_partition_subpart_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // parallel_clause is accepted only after update_index_clauses. It is never parsed on its own
    // here.
    result_ = update_index_clauses(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_8_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parallel_clause?
  private static boolean exchange_partition_subpart_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exchange_partition_subpart_8_0_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ATTRIBUTE_ dimenstion_attribute_ref (LEVEL_ level_reference DETERMINES_ (identifier|LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN))*
  public static boolean extended_attribute_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ATTRIBUTE)) return false;
    boolean result_ = false, pinned_ = false;
    // This pinned section produces an ORA_EXTENDED_ATTRIBUTE_CLAUSE node. The pin is set right
    // after ATTRIBUTE.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
    pinned_ = result_;
    // report_error_ records a missing or bad attribute reference but lets parsing go on with the
    // LEVEL list.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1));
    // The repetition runs whenever the clause is pinned, even after the attribute reference
    // failed. result_ comes last so that failure does not short-circuit the call.
    result_ = pinned_ && extended_attribute_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_EXTENDED_ATTRIBUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (LEVEL_ level_reference DETERMINES_ (identifier|LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN))*
  private static boolean extended_attribute_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // The loop runs zero or more times. One LEVEL ... DETERMINES group is parsed per pass, and
      // the first failing group ends the loop without error.
      if (!extended_attribute_clause_2_0(builder_, level_ + 1)) break;
      // This stops the loop if a pass succeeded without moving the position, which would otherwise
      // spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "extended_attribute_clause_2", pos_)) break;
    }
    return true;
  }

  // LEVEL_ level_reference DETERMINES_ (identifier|LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN)
  private static boolean extended_attribute_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The whole LEVEL ... DETERMINES group is all-or-nothing. A partial group is rolled back and
    // ends the enclosing loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEVEL);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DETERMINES);
    result_ = result_ && extended_attribute_clause_2_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier|LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN
  private static boolean extended_attribute_clause_2_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The bare identifier form is tried first. The parenthesised list is the fallback.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = extended_attribute_clause_2_0_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN
  private static boolean extended_attribute_clause_2_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The list needs at least one identifier. An empty "()" fails the alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && extended_attribute_clause_2_0_3_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA identifier)*
  private static boolean extended_attribute_clause_2_0_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3_1_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!extended_attribute_clause_2_0_3_1_2_0(builder_, level_ + 1)) break;
      // This is the same no-progress guard as the outer loop, for the comma-separated identifiers.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "extended_attribute_clause_2_0_3_1_2", pos_)) break;
    }
    return true;
  }

  // COMMA identifier
  private static boolean extended_attribute_clause_2_0_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A trailing comma without an identifier rolls back to before the comma, and the closing
    // RIGHT_PAREN check then fails on it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT_ DIRECTORY_ reference_ (ACCESS_ PARAMETERS_ (LEFT_PAREN opaque_format_spec RIGHT_PAREN | USING_ CLOB_ query_expression))? LOCATION_ LEFT_PAREN location_list RIGHT_PAREN
  static boolean external_data_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties")) return false;
    // The leading DEFAULT is checked before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_DIRECTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // The ACCESS PARAMETERS part is optional and always succeeds, so LOCATION must come directly
    // after it or after the directory reference.
    result_ = result_ && external_data_properties_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCATION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // This section is not pinned. A bad location list rolls back everything from DEFAULT DIRECTORY
    // onward.
    result_ = result_ && location_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ACCESS_ PARAMETERS_ (LEFT_PAREN opaque_format_spec RIGHT_PAREN | USING_ CLOB_ query_expression))?
  private static boolean external_data_properties_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_3")) return false;
    external_data_properties_3_0(builder_, level_ + 1);
    return true;
  }

  // ACCESS_ PARAMETERS_ (LEFT_PAREN opaque_format_spec RIGHT_PAREN | USING_ CLOB_ query_expression)
  private static boolean external_data_properties_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ACCESS, OraTypes.ORA_PARAMETERS);
    result_ = result_ && external_data_properties_3_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN opaque_format_spec RIGHT_PAREN | USING_ CLOB_ query_expression
  private static boolean external_data_properties_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesised opaque spec is tried before USING CLOB. The two start with different
    // tokens, so at most one can begin to match.
    result_ = external_data_properties_3_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = external_data_properties_3_0_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN opaque_format_spec RIGHT_PAREN
  private static boolean external_data_properties_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && opaque_format_spec(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING_ CLOB_ query_expression
  private static boolean external_data_properties_3_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_3_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_USING, OraTypes.ORA_CLOB);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SET_ OWNERSHIP_ file_owner_clause_2 FOR_ FILE_ string file_owner_clause_6
  static boolean file_owner_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    // This pinned section has no node type of its own (null at exit). It only governs error
    // recovery.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The clause commits after SET is consumed. OWNERSHIP missing after SET is then reported
    // rather than backtracked.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_SET, OraTypes.ORA_OWNERSHIP);
    pinned_ = result_;
    // Each later step is wrapped in report_error_ and chained on pinned_. A bad part is reported
    // and the remaining parts are still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, file_owner_clause_2(builder_, level_ + 1));
    // A missing FOR FILE is reported here, but the string and file_owner_clause_6 are still
    // parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_FOR, OraTypes.ORA_FILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // file_owner_clause_6 is not wrapped in report_error_. Its failure only clears result_, and
    // the pin still makes the method return true.
    result_ = pinned_ && file_owner_clause_6(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // file_owner_clause_2_0 | file_owner_clause_2_1
  private static boolean file_owner_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "file_owner_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The file_owner_clause_2_1 alternative is tried only when file_owner_clause_2_0 fails. The
    // section rolls back when neither matches.
    result_ = file_owner_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = file_owner_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
