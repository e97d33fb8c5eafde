package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DDL rules of the generated parser. Each method parses the grammar rule in the comment
 * above it and passes level_ + 1 to every sub-rule so the depth guard can count nesting.
 */
public class OraDdlParsing {
  // element_spec | attribute_definition
  static boolean object_type_element_definition(PsiBuilder builder_, int level_) {
    // Fails the rule once the nesting depth passes the utility's limit, so deeply nested or
    // self-recursive input cannot overflow the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_element_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice, so element_spec wins whenever it matches. Swapping the two
    // alternatives can change which one claims an ambiguous prefix.
    result_ = element_spec(builder_, level_ + 1);
    if (!result_) result_ = attribute_definition(builder_, level_ + 1);
    // With a null type and a false result, the section rolls the builder back to the marker. A
    // failed choice therefore consumes no tokens.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // of_type_clause (WITH OBJECT IDENTIFIER (DEFAULT|column_list_as_ref_list) | UNDER table_reference)
  //         (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  public static boolean object_view_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause")) return false;
    // Cheap look-ahead that rejects anything not starting with OF before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = of_type_clause(builder_, level_ + 1);
    // of_type_clause succeeds as soon as OF is consumed, so this clause is pinned from that point.
    // It is kept as ORA_OBJECT_VIEW_CLAUSE even if the rest is broken.
    pinned_ = result_;
    // report_error_ records an error for a missing WITH OBJECT IDENTIFIER or UNDER part but lets
    // parsing go on.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, object_view_clause_1(builder_, level_ + 1));
    // result_ is evaluated last, so the element list is still parsed after an earlier error. Only
    // pinned_ gates this step.
    result_ = pinned_ && object_view_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_OBJECT_VIEW_CLAUSE, result_, pinned_, null);
    // A pinned rule reports success to its caller even when incomplete. The caller then does not
    // try another alternative over the tokens already consumed.
    return result_ || pinned_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT|column_list_as_ref_list) | UNDER table_reference
  private static boolean object_view_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = object_view_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT|column_list_as_ref_list)
  private static boolean object_view_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means WITH, OBJECT and IDENTIFIER must all match. Otherwise the section rolls back and
    // the UNDER form is tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_WITH, ORA_OBJECT, ORA_IDENTIFIER);
    result_ = result_ && object_view_clause_1_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | column_list_as_ref_list
  private static boolean object_view_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    // DEFAULT is checked before the reference list, so a DEFAULT keyword never reaches
    // column_list_as_ref_list.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNDER table_reference
  private static boolean object_view_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNDER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  private static boolean object_view_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2")) return false;
    // The group is optional and its result is ignored. A failed attempt has already rolled back,
    // so this step always succeeds.
    object_view_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN
  private static boolean object_view_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && object_view_element(builder_, level_ + 1);
    result_ = result_ && object_view_clause_2_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA object_view_element)*
  private static boolean object_view_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2")) return false;
    while (true) {
      // The position is taken before each iteration so the guard can tell whether that iteration
      // consumed anything.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!object_view_clause_2_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "object_view_clause_2_0_2", pos_)) break;
    }
    return true;
  }

  // COMMA object_view_element
  private static boolean object_view_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && object_view_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER column_constraint*
  static boolean object_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && object_view_column_alias_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_constraint*
  private static boolean object_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_column_alias_definition_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Zero constraints is valid. The loop ends at the first token that does not start a
      // constraint.
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "object_view_column_alias_definition_1", pos_)) break;
    }
    return true;
  }

  // table_constraint | object_view_column_alias_definition
  static boolean object_view_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // table_constraint goes first, so input that could read as either is taken as a constraint. A
    // plain identifier falls through to the column alias.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = object_view_column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OF type_reference
  public static boolean of_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "of_type_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The rule is pinned on OF. A missing type reference after it is reported, but the rule still
    // returns true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OF);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ON_TARGET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // OBJECT IDENTIFIER IS (SYSTEM GENERATED | PRIMARY KEY)
  static boolean oid_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OBJECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 1 means that once OBJECT matches, a missing IDENTIFIER or IS is reported as an error
    // instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_OBJECT, ORA_IDENTIFIER, ORA_IS);
    pinned_ = result_;
    result_ = result_ && oid_clause_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SYSTEM GENERATED | PRIMARY KEY
  private static boolean oid_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // parseTokens undoes a partial match of the keyword pair, so SYSTEM without GENERATED falls
    // through to the PRIMARY KEY attempt from the same position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_SYSTEM, ORA_GENERATED);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OIDINDEX index_reference? LEFT_PAREN (physical_attribute | TABLESPACE tablespace_reference)* RIGHT_PAREN
  static boolean oid_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OIDINDEX)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OIDINDEX);
    // Everything after OIDINDEX is pinned. Each missing part is reported, but the remaining parts
    // are still attempted and the rule returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, oid_index_clause_1(builder_, level_ + 1));
    // LEFT_PAREN is required, but its absence is only reported. The attribute list and RIGHT_PAREN
    // are still tried.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, oid_index_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_reference?
  private static boolean oid_index_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_1")) return false;
    // The index name may be absent, so the parse result is discarded.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    return true;
  }

  // oid_index_clause_3_0*
  private static boolean oid_index_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!oid_index_clause_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "oid_index_clause_3", pos_)) break;
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // physical_attribute is tried first. The TABLESPACE form is reached only when no physical
    // attribute matches at this position.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = oid_index_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause? LEFT_PAREN partitioned_table_element index_subpartition_clause?
  //         (COMMA partitioned_table_element index_subpartition_clause?)* RIGHT_PAREN
  static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table")) return false;
    // Only STORE or LEFT_PAREN may begin the rule. Any other token fails it before a marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // There is no pin here, so any failure, including a missing RIGHT_PAREN, rolls back the whole
    // rule and the caller sees false.
    result_ = on_comp_partitioned_table_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    // The first element's subpartition clause is optional, as it is for every following element
    // after a COMMA.
    result_ = result_ && on_comp_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean on_comp_partitioned_table_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_0")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // index_subpartition_clause?
  private static boolean on_comp_partitioned_table_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_3")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // on_comp_partitioned_table_4_0*
  private static boolean on_comp_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_4")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!on_comp_partitioned_table_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "on_comp_partitioned_table_4", pos_)) break;
    }
    return true;
  }

  // COMMA partitioned_table_element on_comp_partitioned_table_4_0_2
  private static boolean on_comp_partitioned_table_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_subpartition_clause?
  private static boolean on_comp_partitioned_table_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0_2")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // store_in_clause
  //         | LEFT_PAREN PARTITION partition_reference? (TABLESPACE tablespace_reference)? on_hash_partitioned_table_1_4 on_hash_partitioned_table_1_5 RIGHT_PAREN
  static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // store_in_clause is tried first. If it fails, the builder is back at the start and the
    // parenthesised PARTITION form is tried.
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = on_hash_partitioned_table_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN PARTITION on_hash_partitioned_table_1_2 on_hash_partitioned_table_1_3 on_hash_partitioned_table_1_4 on_hash_partitioned_table_1_5 RIGHT_PAREN
  private static boolean on_hash_partitioned_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_1_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_4(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_reference?
  private static boolean on_hash_partitioned_table_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_2")) return false;
    // The partition name is optional, and its absence is not an error.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // on_hash_partitioned_table_1_3_0?
  private static boolean on_hash_partitioned_table_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3")) return false;
    // The TABLESPACE part is optional. A failed attempt rolls back, so this step always succeeds.
    on_hash_partitioned_table_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean on_hash_partitioned_table_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
