package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdl2Parsing {

  // STRIPE_WIDTH size_with_measure
  private static boolean add_volume_clause_6_0(PsiBuilder builder_, int level_) {
    // Every rule returns false once the nesting level passes the guard's limit, which bounds
    // recursion on deeply nested or malformed input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STRIPE_WIDTH);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    // On failure exit_section_ rewinds to the marker, so a STRIPE_WIDTH without a valid size
    // consumes nothing and the caller can try other input.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ORA_STRIPE_COLUMNS number]
  private static boolean add_volume_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_7")) return false;
    // The bracketed part is optional: its result is ignored and the method always returns true. A
    // partial match has already rewound inside add_volume_clause_7_0.
    add_volume_clause_7_0(builder_, level_ + 1);
    return true;
  }

  // ORA_STRIPE_COLUMNS number
  private static boolean add_volume_clause_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STRIPE_COLUMNS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ORA_ATTRIBUTE disk_region_clause_part]
  private static boolean add_volume_clause_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_8")) return false;
    // This is optional in the same way as the stripe-columns part. A failed ATTRIBUTE clause
    // rewinds and leaves the input untouched.
    add_volume_clause_8_0(builder_, level_ + 1);
    return true;
  }

  // ORA_ATTRIBUTE disk_region_clause_part
  private static boolean add_volume_clause_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_volume_clause_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
    result_ = result_ && disk_region_clause_part(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //allocate_extent_clause : ALLOCATE EXTENT [ ( ( SIZE size_with_measure | DATAFILE filename | INSTANCE number )+ )]
  static boolean allocate_extent_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause")) return false;
    // This is a cheap look-ahead that rejects the rule before any marker is created when the next
    // token is not ALLOCATE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both ALLOCATE and EXTENT must be present for result_, and with it pinned_, to be true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_ALLOCATE, OraTypes.ORA_EXTENT);
    pinned_ = result_;
    result_ = result_ && allocate_extent_clause_2(builder_, level_ + 1);
    // With pinned_ set, exit_section_ keeps the consumed ALLOCATE EXTENT and reports errors for
    // the rest instead of rewinding. The null type means no node of its own is created.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // The method returns true once ALLOCATE EXTENT is consumed, even if the optional list after it
    // is malformed. Callers like alter_cluster_property therefore stop trying later alternatives
    // at that point.
    return result_ || pinned_;
  }

  // [ ( ( SIZE size_with_measure | DATAFILE filename | INSTANCE number )+ )]
  private static boolean allocate_extent_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2")) return false;
    // The whole parenthesised list is optional, so "ALLOCATE EXTENT" alone is accepted.
    allocate_extent_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // ( ( SIZE size_with_measure | DATAFILE filename | INSTANCE number )+ )
  private static boolean allocate_extent_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && allocate_extent_clause_2_0_1(builder_, level_ + 1);
    // A missing closing parenthesis fails the group and rewinds to before the opening one. The
    // clause still succeeds through the optional wrapper and the pin.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( SIZE size_with_measure | DATAFILE filename | INSTANCE number )+
  private static boolean allocate_extent_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The repetition is "one or more": if this first element fails, the loop is skipped and the
    // whole group fails.
    result_ = allocate_extent_clause_2_0_1_0(builder_, level_ + 1);
    // The position is taken after the first mandatory element, so the guard compares each later
    // iteration against the end of the previous one.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!allocate_extent_clause_2_0_1_0(builder_, level_ + 1)) break;
      // This guard stops the loop when an iteration consumed nothing, so an element that can match
      // empty input cannot spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "allocate_extent_clause_2_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE size_with_measure | DATAFILE filename | INSTANCE number
  private static boolean allocate_extent_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = allocate_extent_clause_2_0_1_0_0(builder_, level_ + 1);
    // Each alternative starts with a distinct keyword (SIZE, DATAFILE, INSTANCE), so at most one
    // can match a given position.
    if (!result_) result_ = allocate_extent_clause_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause_2_0_1_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE size_with_measure
  private static boolean allocate_extent_clause_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAFILE filename
  private static boolean allocate_extent_clause_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATAFILE);
    // The file name is read as a string literal, not an identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSTANCE number
  private static boolean allocate_extent_clause_2_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSTANCE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((ADD | MODIFY) ATTRIBUTE ((procedure_prototype) | oracle_id [data_type])) |
  //   (DROP ATTRIBUTE ((oracle_id (, oracle_id)*) | oracle_id))
  static boolean alter_attribute_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_attribute_definition_0(builder_, level_ + 1);
    // The ADD/MODIFY form is tried first. DROP falls through to the second alternative because ADD
    // or MODIFY fails on its first token and rewinds.
    if (!result_) result_ = alter_attribute_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | MODIFY) ATTRIBUTE ((procedure_prototype) | oracle_id [data_type])
  private static boolean alter_attribute_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three steps must succeed: ADD or MODIFY, then ATTRIBUTE, then a prototype or name.
    // Otherwise the whole form rewinds.
    result_ = alter_attribute_definition_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
    result_ = result_ && alter_attribute_definition_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD | MODIFY
  private static boolean alter_attribute_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODIFY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (procedure_prototype) | oracle_id [data_type]
  private static boolean alter_attribute_definition_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesised procedure prototype is tried before a bare identifier, so an opening
    // parenthesis here is never read as part of a name.
    result_ = alter_attribute_definition_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_attribute_definition_0_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (procedure_prototype)
  private static boolean alter_attribute_definition_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.procedure_prototype(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // oracle_id [data_type]
  private static boolean alter_attribute_definition_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && alter_attribute_definition_0_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [data_type]
  private static boolean alter_attribute_definition_0_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_1_1")) return false;
    // The data type is optional and its result is ignored, so an attribute name alone is accepted.
    OraPlParsing.data_type(builder_, level_ + 1);
    return true;
  }

  // DROP ATTRIBUTE ((oracle_id (, oracle_id)*) | oracle_id)
  private static boolean alter_attribute_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means neither keyword pins the rule. DROP without ATTRIBUTE fails and rewinds like any
    // other mismatch.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DROP, OraTypes.ORA_ATTRIBUTE);
    result_ = result_ && alter_attribute_definition_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (oracle_id (, oracle_id)*) | oracle_id
  private static boolean alter_attribute_definition_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_attribute_definition_1_2_0(builder_, level_ + 1);
    // A single unparenthesised name is the fallback. It is only reached after the parenthesised
    // list has failed and rewound.
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( oracle_id (, oracle_id)* )
  private static boolean alter_attribute_definition_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && alter_attribute_definition_1_2_0_2(builder_, level_ + 1);
    // The list must be closed. Without the parenthesis the list fails, and the bare-name fallback
    // then fails too, on the opening parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, oracle_id)*
  private static boolean alter_attribute_definition_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The comma repetition is "zero or more", so a one-name list "(a)" is accepted. The method
    // always returns true.
    while (true) {
      // A trailing comma with no name after it fails this element and rewinds the comma. The
      // closing-parenthesis check then fails on it.
      if (!alter_attribute_definition_1_2_0_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_attribute_definition_1_2_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // , oracle_id
  private static boolean alter_attribute_definition_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // physical_attribute | SIZE size_with_measure | allocate_extent_clause | deallocate_unused_clause |
  //   CACHE | NOCACHE | parallel_clause
  static boolean alter_cluster_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in this order and the first success wins. Any failed attempt has
    // rewound its own section before the next one starts.
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = alter_cluster_property_1(builder_, level_ + 1);
    // Because allocate_extent_clause pins after its keywords, a broken ALLOCATE EXTENT still
    // counts as a match here, and deallocate_unused_clause and the rest are not tried.
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_cluster_property_4(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE size_with_measure
  private static boolean alter_cluster_property_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_property_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE | NOCACHE
  private static boolean alter_cluster_property_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* alter_cluster_statement :
      ALTER CLUSTER [schema.]cluster
        [alter_cluster_property]*
     */
  public static boolean alter_cluster_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_statement")) return false;
    // This look-ahead rejects the statement early when the next token is not ALTER.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_CLUSTER);
    pinned_ = result_;
    // After ALTER CLUSTER the statement is pinned, so a missing or bad cluster reference is
    // reported as an error instead of abandoning the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // The property loop runs whenever the statement is pinned, even if the cluster reference
    // failed, because result_ is placed last in the conjunction. Moving it first would let
    // short-circuiting skip the properties after a missing name.
    result_ = pinned_ && alter_cluster_statement_3(builder_, level_ + 1) && result_;
    // Only this rule gives its section an element type, so a parsed statement becomes one
    // ORA_ALTER_CLUSTER_STATEMENT node, pinned or not.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_CLUSTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [alter_cluster_property]*
  private static boolean alter_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Properties may repeat or be absent. The loop ends at the first token no property accepts.
      if (!alter_cluster_property(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_cluster_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // MODIFY (alter_collection_clauses_1_0 | alter_collection_clauses_1_1)
  static boolean alter_collection_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_collection_clauses")) return false;
    // This rule has no pin: if neither collection alternative follows MODIFY, the MODIFY itself is
    // rewound.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MODIFY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODIFY);
    result_ = result_ && alter_collection_clauses_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_collection_clauses_1_0 | alter_collection_clauses_1_1
  private static boolean alter_collection_clauses_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_collection_clauses_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_collection_clauses_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_collection_clauses_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
