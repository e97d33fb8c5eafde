package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for Oracle DDL fragments. Each method matches the grammar shown in its
 * comment and returns whether it matched.
 */
public class OraDdlParsing {

  private static boolean implementation_clause_0(PsiBuilder builder_, int level_) {
    // Each rule first calls recursion_guard_ and fails when it refuses the current nesting level;
    // callees always receive level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // An implementation clause starts with ANCILLARY TO, then an operator reference with a
    // parenthesized type list, e.g. "ANCILLARY TO op(NUMBER)", optionally followed by more
    // comma-separated entries.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_ANCILLARY, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    // The trailing repetition always succeeds, so the clause is complete once the first closing
    // parenthesis is consumed.
    result_ = result_ && implementation_clause_0_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA SQL_OPERATOR_REFERENCE LEFT_PAREN type_element_list RIGHT_PAREN)*
  private static boolean implementation_clause_0_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!implementation_clause_0_6_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position; otherwise an
      // element that matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "implementation_clause_0_6", pos_)) break;
      // The reference position is moved forward after each element, so the empty-element check
      // compares against the latest start.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true, even when the next token is not a
    // comma.
    return true;
  }

  // COMMA SQL_OPERATOR_REFERENCE LEFT_PAREN type_element_list RIGHT_PAREN
  private static boolean implementation_clause_0_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each further entry must begin with a comma; if the comma is missing, the loop in
    // implementation_clause_0_6 ends without error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [context_clause]
  private static boolean implementation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_1")) return false;
    // The context clause is optional: its result is ignored and this rule always succeeds.
    context_clause(builder_, level_ + 1);
    return true;
  }

  // physical_attribute | logging_clause | ONLINE
  //   | (COMPUTE STATISTICS)
  //   | (TABLESPACE (DEFAULT | SQL_TABLESPACE_REFERENCE) )
  //   | key_compression
  //   | ( SORT | NOSORT ) | REVERSE | VISIBLE | INVISIBLE
  //   | parallel_clause
  static boolean index_attribute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins, so physical_attribute and
    // logging_clause take precedence over the single keywords below.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLINE);
    // COMPUTE STATISTICS is the only two-keyword alternative; both words must appear together.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_COMPUTE, ORA_STATISTICS);
    // TABLESPACE must be followed by DEFAULT or a tablespace reference, e.g. "TABLESPACE DEFAULT"
    // or "TABLESPACE users".
    if (!result_) result_ = index_attribute_4(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_6(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVERSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    // With a null element type no node is created; on failure the section is rolled back so the
    // caller can try another alternative from the same position.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE (DEFAULT | SQL_TABLESPACE_REFERENCE)
  private static boolean index_attribute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && index_attribute_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | SQL_TABLESPACE_REFERENCE
  private static boolean index_attribute_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT is checked before the reference, so the keyword is never parsed as a tablespace
    // name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SORT | NOSORT
  private static boolean index_attribute_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_6")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SORT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOSORT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(index_from_alias_condition_0)
  static boolean index_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition")) return false;
    boolean result_ = false;
    // Negative lookahead: the result is inverted, so this succeeds exactly when none of the words
    // in index_from_alias_condition_0 is next and fails when one of them is.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !index_from_alias_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition
  //     |ELSE | LOG
  //     |ON      | RETURN
  //     |RETURNING | SAVE      | SELECT  |SET      | USING   | VALUES    | WHERE
  private static boolean index_from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The reserved-keyword check runs first, then the extra words below, which are rejected as
    // aliases here even if they are not reserved in general.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RETURNING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHERE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // index_from_alias_condition IDENTIFIER
  /* ********************************************************** */
  public static boolean index_from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<index from alias definition>");
    // An identifier is taken as an alias only if it is not a reserved keyword or one of the listed
    // clause words, so in "... ON ..." the ON stays free for the following clause.
    result_ = index_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_INDEX_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // [INCLUDING SQL_COLUMN_SHORT_REFERENCE] OVERFLOW segment_attribute_clause*
  static boolean index_org_overflow_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part")) return false;
    // Quick pre-check: the rule can only start with INCLUDING or OVERFLOW, so anything else fails
    // before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_INCLUDING, ORA_OVERFLOW)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The INCLUDING part is optional and always returns true, so only a missing OVERFLOW keyword
    // or a guard refusal fails this rule.
    result_ = index_org_overflow_part_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && index_org_overflow_part_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [INCLUDING SQL_COLUMN_SHORT_REFERENCE]
  private static boolean index_org_overflow_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0")) return false;
    index_org_overflow_part_0_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING SQL_COLUMN_SHORT_REFERENCE
  private static boolean index_org_overflow_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INCLUDING);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean index_org_overflow_part_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_org_overflow_part_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // index_org_overflow_part | index_org_table_clause_part_1
  static boolean index_org_table_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters: a bare "[INCLUDING ...] OVERFLOW ..." is taken by the first branch. The
    // second branch needs at least one table property, followed by an optional overflow part.
    result_ = index_org_overflow_part(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_org_table_clause_part_1_0 index_org_table_clause_part_1_1
  private static boolean index_org_table_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = index_org_table_clause_part_1_0(builder_, level_ + 1);
    result_ = result_ && index_org_table_clause_part_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_org_table_property+
  private static boolean index_org_table_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One-or-more repetition: the first property is required, and the loop runs only if it
    // matched.
    result_ = index_org_table_property(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Later properties are optional; the loop stops at the first one that does not match or that
    // consumes nothing.
    while (result_) {
      if (!index_org_table_property(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_org_table_clause_part_1_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_org_overflow_part]
  private static boolean index_org_table_clause_part_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_1")) return false;
    // The result is ignored, so a missing overflow part still leaves the whole sequence
    // successful.
    index_org_overflow_part(builder_, level_ + 1);
    return true;
  }

  // (MAPPING TABLE) | (NOMAPPING)
  //     | index_org_table_property_2 | key_compression
  static boolean index_org_table_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAPPING TABLE is tried before NOMAPPING and the other properties; both words must be
    // present.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_MAPPING, ORA_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOMAPPING);
    if (!result_) result_ = index_org_table_property_2(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTTHRESHOLD NUMBER
  private static boolean index_org_table_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD needs a numeric literal right after it, e.g. "PCTTHRESHOLD 20"; the keyword
    // alone fails this alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION IDENTIFIER? VALUES LESS THAN value_paren_expression segment_attribute_clause*
  /* ********************************************************** */
  public static boolean index_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition")) return false;
    // Quick pre-check: the rule fails immediately unless PARTITION is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && index_partition_definition_1(builder_, level_ + 1);
    // VALUES LESS THAN must appear as three consecutive keywords before the bound expression.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_VALUES, ORA_LESS, ORA_THAN);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    // Any number of segment attributes, including none, may follow the bound.
    result_ = result_ && index_partition_definition_6(builder_, level_ + 1);
    // Only a successful parse creates an ORA_PARTITION_DEFINITION node; a failure leaves no node
    // behind.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // IDENTIFIER?
  private static boolean index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_1")) return false;
    // The partition name is optional, so "PARTITION VALUES LESS THAN (10)" is accepted as well as
    // a named partition.
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // segment_attribute_clause*
  private static boolean index_partition_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_6")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_partition_definition_6", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // index_properties_0 | index_properties_1
  static boolean index_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEXTYPE IS is tried first; only if it fails are one or more plain index properties tried.
    result_ = index_properties_0(builder_, level_ + 1);
    if (!result_) result_ = index_properties_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEXTYPE IS (domain_index_clause | xmlindex_clause_part)
  private static boolean index_properties_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_INDEXTYPE, ORA_IS);
    // After INDEXTYPE IS, domain_index_clause is preferred; xmlindex_clause_part is tried only if
    // it does not match.
    result_ = result_ && index_properties_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // domain_index_clause | xmlindex_clause_part
  private static boolean index_properties_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = domain_index_clause(builder_, level_ + 1);
    if (!result_) result_ = xmlindex_clause_part(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_properties_1_0+
  private static boolean index_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One-or-more repetition: at least one property must match, or the whole alternative fails.
    result_ = index_properties_1_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!index_properties_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_properties_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
