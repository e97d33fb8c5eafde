package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Every rule starts with result_ = false and then overwrites it, and many if-chains stay in one
 * uniform shape, so these two warnings would fire all over the file.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {

  /* ********************************************************** */
  // ("," (number_or_star))
  private static boolean length_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    // When the nesting level passes the guard's limit, the rule fails at once instead of recursing
    // further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // If the comma is not followed by a number or star, the plain section rolls back, so the comma
    // is returned to the input and the rule fails.
    result_ = result_ && number_or_star(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "(" (number_or_star)  ")"
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // This cheap check on the first token fails the rule before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // Once "(" is consumed the rule is committed. Later failures record an error but never hand
    // the input back to other alternatives.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, number_or_star(builder_, level_ + 1));
    // The ")" check runs before the result of the inner part is tested, so ")" is still consumed
    // after a bad length. For example, "(x)" consumes all three tokens, flags x as an error and
    // still returns true.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule reports success even when its body failed, so callers do not backtrack over
    // the error.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "(" (number)  ")"
  static boolean length_definition_strict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_strict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // This is like length_definition, but only a number is accepted between the parentheses.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "partition" (&(!"values") identifier)? list_values_clause table_partition_description?
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    pinned_ = result_;
    // The partition name is optional. If it is missing, the rule goes straight on to the values
    // clause.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, list_partition_definition_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.list_values_clause(builder_, level_ + 1)) && result_;
    // No report_error_ is needed here because the optional description always returns true.
    result_ = pinned_ && list_partition_definition_3(builder_, level_ + 1) && result_;
    // The lob form of partition definition builds the same element type. The list form differs in
    // that it commits after "partition" alone and its name is optional.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_PARTITION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (&(!"values") identifier)?
  private static boolean list_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1")) return false;
    // The result is ignored because the group is optional. A failed attempt is rolled back by its
    // own section.
    list_partition_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // &(!"values") identifier
  private static boolean list_partition_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Without this lookahead, the keyword "values" could be taken as the partition name in input
    // such as "partition values (1)", and the values clause would then be missing.
    result_ = list_partition_definition_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(!"values"), section modifier 8 is the "and" lookahead
  private static boolean list_partition_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = list_partition_definition_1_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !"values", section modifier 16 is the "not" lookahead
  private static boolean list_partition_definition_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Inside the not-lookahead the matched token is not kept. The rule only tests that the next
    // token is not "values".
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, ORA_VALUES);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // table_partition_description?
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "partition" "by" "list" "(" column_reference ")" "(" list_partition_definition ("," list_partition_definition)* ")"
  static boolean list_partitions(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partitions")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The rule commits only when all three keywords match. Input starting with "partition by"
    // followed by anything other than "list" fails without error, so other partitioning forms can
    // still be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, ORA_PARTITION, ORA_BY, ORA_LIST);
    pinned_ = result_;
    // Each later step is wrapped in report_error_ and tested before result_. After the pin, a
    // missing token is flagged and parsing goes on with the next expected piece instead of
    // stopping.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    // At least one partition definition is expected. Further ones come only after commas.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, list_partition_definition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, list_partitions_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," (list_partition_definition))*
  private static boolean list_partitions_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partitions_8")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!list_partitions_8_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without moving the input, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_partitions_8", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so the list is always successful.
    return true;
  }

  // "," (list_partition_definition)
  private static boolean list_partitions_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partitions_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // A comma not followed by "partition" is rolled back by this unpinned section and ends the
    // list. After "partition", the nested rule is pinned and returns true even on errors.
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ( enable_disable "storage" "in" "row") |
  // ("chunk" number) |
  // ("pctversion" number) |
  // ("freepools" number) |
  // lob_retention_clause | lob_deduplicate_clause | lob_compression_clause |
  // ("encrypt" encryption_spec? | "decrypt") |
  // ( ("cache" "reads" | "cache" | "nocache") (logging_clause)? )
  static boolean lob_parameter(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Each failed attempt is rolled back
    // by its own section before the next one runs.
    result_ = lob_parameter_0(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_1(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_2(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_3(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_retention_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_deduplicate_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_compression_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_7(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_8(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable "storage" "in" "row"
  private static boolean lob_parameter_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = enable_disable(builder_, level_ + 1);
    // The three keywords must all follow enable_disable, or this alternative fails and is rolled
    // back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_STORAGE, ORA_IN, ORA_ROW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "chunk" number
  private static boolean lob_parameter_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CHUNK);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "pctversion" number
  private static boolean lob_parameter_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTVERSION);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "freepools" number
  private static boolean lob_parameter_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FREEPOOLS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "encrypt" encryption_spec? | "decrypt"
  private static boolean lob_parameter_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_parameter_7_0(builder_, level_ + 1);
    // "decrypt" takes no spec. Only "encrypt" may be followed by an optional encryption_spec.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DECRYPT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "encrypt" encryption_spec?
  private static boolean lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && lob_parameter_7_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_spec?
  private static boolean lob_parameter_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_7_0_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // ("cache" "reads" | "cache" | "nocache") (logging_clause)?
  private static boolean lob_parameter_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_parameter_8_0(builder_, level_ + 1);
    result_ = result_ && lob_parameter_8_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "cache" "reads" | "cache" | "nocache"
  private static boolean lob_parameter_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // "cache reads" is tried before plain "cache". Otherwise "cache" would match alone and leave
    // "reads" unparsed. If "reads" is absent, the next alternative accepts plain "cache".
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_CACHE, ORA_READS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCACHE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (logging_clause)?
  private static boolean lob_parameter_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_8_1")) return false;
    logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "partition" identifier (lob_storage_clause | varray_col_properties)*
  //     ("(" "subpartition" subpartition_ref (lob_partitioning_storage | varray_col_properties)* ")")?
  public static boolean lob_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition")) return false;
    // Unlike the list form, this rule is not pinned and requires a name. Any failure rolls back
    // everything and returns false.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Zero storage or varray clauses are allowed here, because the loop always returns true.
    result_ = result_ && lob_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3(builder_, level_ + 1);
    // This uses the same element type as list_partition_definition.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // (lob_storage_clause | varray_col_properties)*
  private static boolean lob_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!lob_partition_definition_2_0(builder_, level_ + 1)) break;
      // This guards against an iteration that succeeds without consuming input.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_partition_definition_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // lob_storage_clause | varray_col_properties
  private static boolean lob_partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // lob_storage_clause is tried first. varray_col_properties is tried only when that fails.
    result_ = lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (lob_partition_definition_3_0)?
  private static boolean lob_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3")) return false;
    // If the parenthesized subpartition group is incomplete, it is rolled back whole, and "(" is
    // left for the caller.
    lob_partition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // "(" "subpartition" subpartition_ref (lob_partitioning_storage | varray_col_properties)* ")"
  private static boolean lob_partition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3_0_3(builder_, level_ + 1);
    // A missing ")" makes the whole group fail. No error is recorded, because this section has no
    // pin.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (lob_partitioning_storage | varray_col_properties)*
  private static boolean lob_partition_definition_3_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!lob_partition_definition_3_0_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_partition_definition_3_0_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // lob_partitioning_storage | varray_col_properties
  private static boolean lob_partition_definition_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Inside the subpartition group, lob_partitioning_storage takes the place of
    // lob_storage_clause.
    result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
