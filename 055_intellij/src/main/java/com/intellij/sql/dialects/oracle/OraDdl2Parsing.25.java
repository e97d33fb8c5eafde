package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent routines for Oracle dimension and disk clauses. Each takes the builder and the
 * current nesting level and returns whether its rule matched. Nested calls pass level_ + 1 so that
 * recursion_guard_ sees the real depth.
 */
public class OraDdl2Parsing {
  public static boolean dimension_attribute_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition")) return false;
    // The leading keyword is checked before enter_section_, so input that cannot start this rule
    // returns false without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ATTRIBUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DETERMINES);
    result_ = result_ && dimension_attribute_definition_3(builder_, level_ + 1);
    // Only the public rules give a node type here. The helper sections below pass null, so their
    // tokens land directly inside this node.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_DIMENSION_ATTRIBUTE_DEFINITION, result_);
    return result_;
  }

  // column  | ( column (,column)* )
  private static boolean dimension_attribute_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The bare column is tried first. The parenthesized list is tried only if no single reference
    // parsed, and it starts from its own marker.
    if (!result_) result_ = dimension_attribute_definition_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( column (,column)* )
  private static boolean dimension_attribute_definition_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // For "(a, b, c)", line 39 takes a, this loop takes ", b" and ", c", and it stops at ")"
    // because no comma follows.
    result_ = result_ && dimension_attribute_definition_3_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (,column)*
  private static boolean dimension_attribute_definition_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_1_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!dimension_attribute_definition_3_1_2_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without moving past pos_. Without it, an
      // element that can match empty input would spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dimension_attribute_definition_3_1_2", pos_)) break;
    }
    // Zero repetitions are a success, so a one-column list "(a)" is accepted.
    return true;
  }

  // ,column
  private static boolean dimension_attribute_definition_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

//region -------------- dimension_hierarchy_definition --------------------------------
  // HIERARCHY hierarchy_reference ( level_reference (CHILD OF level_reference)* ( join_clause )* )
  public static boolean dimension_hierarchy_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_HIERARCHY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIERARCHY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_HIERARCHY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    // The order is fixed: every CHILD OF step must come before any JOIN KEY clause. A CHILD OF
    // written after a join is not picked up, and the closing paren then fails to match.
    result_ = result_ && dimension_hierarchy_definition_4(builder_, level_ + 1);
    result_ = result_ && dimension_hierarchy_definition_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_DIMENSION_HIERARCHY_DEFINITION, result_);
    return result_;
  }

  // (CHILD OF level_reference)*
  private static boolean dimension_hierarchy_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!dimension_hierarchy_definition_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dimension_hierarchy_definition_4", pos_)) break;
    }
    return true;
  }

  // CHILD OF level_reference
  private static boolean dimension_hierarchy_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CHILD and OF must both be present. A lone CHILD fails this iteration and ends the loop.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CHILD, OraTypes.ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( join_clause )*
  private static boolean dimension_hierarchy_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_5")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // dimension_join_clause returns true once JOIN KEY is consumed, even if the rest is
      // malformed. The loop therefore keeps going after a broken join instead of failing the whole
      // hierarchy.
      if (!dimension_join_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dimension_hierarchy_definition_5", pos_)) break;
    }
    return true;
  }
//endregion

//region -------------- dimension_join_clause --------------------------------

  // JOIN KEY ( column | ( column (,column)* )) REFERENCES level_reference
  public static boolean dimension_join_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_JOIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This is the level-aware section form, which the pinned exit_section_ on line 134 pairs with.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_JOIN, OraTypes.ORA_KEY);
    // From here on the clause counts as recognized. The remaining parts still run and report their
    // own errors instead of discarding the clause.
    pinned_ = result_;
    // The column list is attempted only if JOIN KEY matched. Any failure is reported at this
    // point.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dimension_join_clause_2(builder_, level_ + 1));
    // result_ is placed last so REFERENCES is still consumed after a bad column list. Parsing
    // resynchronizes instead of stopping at the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFERENCES)) && result_;
    // The level reference is parsed whenever the clause is pinned, again regardless of earlier
    // failures.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DIMENSION_JOIN_CLAUSE, result_, pinned_, null);
    // A pinned clause reports success to its caller even when result_ is false. Errors are
    // recorded in the tree rather than signalled by the return value.
    return result_ || pinned_;
  }

  // column | ( column (,column)* )
  private static boolean dimension_join_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Join key columns use the short column reference type, the same as attribute columns.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = dimension_join_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( column (,column)* )
  private static boolean dimension_join_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && dimension_join_clause_2_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (,column)*
  private static boolean dimension_join_clause_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_1_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!dimension_join_clause_2_1_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dimension_join_clause_2_1_2", pos_)) break;
    }
    return true;
  }

  // ,column
  private static boolean dimension_join_clause_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
//endregion

//region -------------- dimension_level_definition --------------------------------
  // LEVEL level_reference IS ( column | ( column (,column)* ) )
  public static boolean dimension_level_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEVEL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEVEL);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IS);
    result_ = result_ && dimension_level_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_DIMENSION_LEVEL_DEFINITION, result_);
    return result_;
  }

  // column | ( column (,column)* )
  private static boolean dimension_level_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Level columns are parsed as SQL_COLUMN_REFERENCE, not the short form used by the join key
    // and attribute rules. Changing it changes the element type in the tree.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) result_ = dimension_level_definition_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( column (,column)* )
  private static boolean dimension_level_definition_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && dimension_level_definition_3_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (,column)*
  private static boolean dimension_level_definition_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_1_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!dimension_level_definition_3_1_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dimension_level_definition_3_1_2", pos_)) break;
    }
    return true;
  }

  // ,column
  private static boolean dimension_level_definition_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
//endregion

//region -------------------------- disk_name_definition -----------------------------
  //NAME disk_reference
  static boolean disk_name_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_name_definition")) return false;
    // The NAME check happens before any marker is opened, so a missing NAME returns false cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NAME)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NAME);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    // No node type is given, so NAME and the disk reference become children of whatever rule
    // called this one.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
//endregion

//region --------------------------- disk_offline_clause ----------------------------
  // OFFLINE followed by zero or more disk entries and a trailing part (pinned on OFFLINE)
  static boolean disk_offline_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OFFLINE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This is the level-aware section form needed for pinning on OFFLINE.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFFLINE);
    // After OFFLINE is consumed, the clause is committed and always returns true.
    pinned_ = result_;
    // disk_offline_clause_1 is a zero-or-more loop and always returns true, so result_ here equals
    // pinned_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, disk_offline_clause_1(builder_, level_ + 1));
    // The trailing part runs whenever OFFLINE matched. It is placed before result_ so it is always
    // attempted.
    result_ = pinned_ && disk_offline_clause_2(builder_, level_ + 1) && result_;
    // There is no node type, so the disk entries and the trailing part attach to the caller's
    // node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // zero or more disk entries
  private static boolean disk_offline_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!disk_offline_clause_1_0(builder_, level_ + 1)) break;
      // If an entry succeeds without consuming anything, the loop ends instead of repeating at the
      // same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "disk_offline_clause_1", pos_)) break;
    }
    return true;
  }

  private static boolean disk_offline_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative, starting with an optional QUORUM or REGULAR then DISK, is tried
    // first. The second is tried only if it fails.
    result_ = disk_offline_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = disk_offline_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM | REGULAR)? DISK disk_reference ...
  private static boolean disk_offline_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This prefix never fails, so a bare DISK entry without QUORUM or REGULAR still matches.
    result_ = disk_offline_clause_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISK);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    result_ = result_ && disk_offline_clause_1_0_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REGULAR | QUORUM)?
  private static boolean disk_offline_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause_1_0_0_0")) return false;
    // The result is ignored, which makes QUORUM or REGULAR optional. The method returns true
    // whether or not either keyword was present.
    disk_offline_clause_1_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // REGULAR | QUORUM
  private static boolean disk_offline_clause_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The two keywords are distinct tokens, so the order they are tried in does not change what
    // matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_QUORUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REGULAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // zero or more repetitions of disk_offline_clause_1_0_0_3_0
  private static boolean disk_offline_clause_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_offline_clause_1_0_0_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!disk_offline_clause_1_0_0_3_0(builder_, level_ + 1)) break;
      // This loop ends if an iteration consumed nothing. Otherwise an empty match would repeat
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "disk_offline_clause_1_0_0_3", pos_)) break;
    }
    // Zero repetitions are a success, so a disk entry with nothing after its reference is
    // accepted.
    return true;
  }

}
