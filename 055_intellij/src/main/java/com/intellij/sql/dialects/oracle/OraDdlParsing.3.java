package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // column_primary_key_definition ::= constraint_name ORA_PRIMARY ORA_KEY constraint_state?
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // Every rule first calls the recursion guard, which fails the rule once the nesting level gets
    // too deep. That is why each nested call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Only CONSTRAINT or PRIMARY can start this rule. Any other token fails here before a section
    // is opened. "<constraint>" is the name used when reporting that this rule was expected.
    if (!nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    // The rule is pinned once PRIMARY KEY has been consumed. From then on it reports success and
    // keeps the ORA_COLUMN_PRIMARY_KEY_DEFINITION node even if the rest fails, so later
    // alternatives are not tried.
    pinned_ = result_;
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_primary_key_definition_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    // The result is ignored because the state is optional. A failed attempt is undone by its own
    // section, so the caller always gets true.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // object_type_col_properties | nested_table_definition |
  //                            column_property_2 |
  //                            xmltype_column_properties
  static boolean column_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = object_type_col_properties(builder_, level_ + 1);
    if (!result_) result_ = nested_table_definition(builder_, level_ + 1);
    // A trailing LOB partition list is only accepted after a varray or LOB storage clause, not
    // after the other alternatives.
    if (!result_) result_ = column_property_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.xmltype_column_properties(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (varray_col_properties|lob_storage_clause) (ORA_LEFT_PAREN lob_partition_definition (ORA_COMMA lob_partition_definition)* ORA_RIGHT_PAREN)?
  private static boolean column_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = column_property_2_0(builder_, level_ + 1);
    result_ = result_ && column_property_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // varray_col_properties|lob_storage_clause
  private static boolean column_property_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = varray_col_properties(builder_, level_ + 1);
    // LOB storage is tried only when the varray properties fail.
    if (!result_) result_ = lob_storage_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN lob_partition_definition (ORA_COMMA lob_partition_definition)* ORA_RIGHT_PAREN)?
  private static boolean column_property_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1")) return false;
    // The parenthesised list is optional. If it does not parse completely, it is rolled back and
    // the column property still succeeds.
    column_property_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN lob_partition_definition (ORA_COMMA lob_partition_definition)* ORA_RIGHT_PAREN
  private static boolean column_property_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    result_ = result_ && column_property_2_1_0_2(builder_, level_ + 1);
    // The list needs at least one LOB partition definition and must be closed. Otherwise the whole
    // optional group is discarded.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA lob_partition_definition)*
  private static boolean column_property_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2")) return false;
    // pos_ records where each iteration started. It lets the guard below detect an element that
    // matched without consuming anything.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_property_2_1_0_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration did not advance the builder, which would otherwise
      // repeat forever. Zero iterations is fine, because the method always returns true.
      if (!empty_element_parsed_guard_(builder_, "column_property_2_1_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA lob_partition_definition
  private static boolean column_property_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_SCOPE ORA_IS sql_table_reference|ORA_WITH ORA_ROWID)
  static boolean column_ref_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition")) return false;
    // Only SCOPE or WITH can start this rule.
    if (!nextTokenIs(builder_, "<constraint>", ORA_SCOPE, ORA_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = column_ref_constraint_definition_0(builder_, level_ + 1);
    // WITH ROWID is the fallback, tried only after SCOPE IS with a table reference fails. The null
    // element type means no node of its own is created; the tokens belong to the caller's node.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_WITH, ORA_ROWID);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ORA_SCOPE ORA_IS sql_table_reference
  private static boolean column_ref_constraint_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_SCOPE, ORA_IS);
    // The target is parsed as a table reference, so it is resolved as a table name rather than
    // plain text.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name ORA_UNIQUE constraint_state?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // The rule may begin with CONSTRAINT or go straight to UNIQUE.
    if (!nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_UNIQUE);
    // The rule is pinned once UNIQUE is consumed, as in the primary key rule above. The node is
    // kept and the rule reports success even if the optional state fails.
    pinned_ = result_;
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_HASH column_list_as_ref_list subpartition_desc (individual_hash_partitions|hash_partitions_by_quantity)
  static boolean composite_hash_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // PARTITION BY HASH must appear as consecutive tokens. After that come the key columns and the
    // subpartition description.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && composite_hash_partitions_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // individual_hash_partitions|hash_partitions_by_quantity
  private static boolean composite_hash_partitions_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Individual named partitions are tried before a partition count, so an input that fits both
    // is read as individual partitions.
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PARTITION identifier? list_partition_desc
  public static boolean composite_list_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_list_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.list_partition_desc(builder_, level_ + 1);
    // List and range partition entries both produce ORA_PARTITION_DEFINITION nodes. Only the
    // descriptor after the optional name differs.
    exit_section_(builder_, marker_, OraTypes.ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // identifier?
  private static boolean composite_list_partition_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition_1")) return false;
    // The name is optional, so a missing identifier does not fail the partition.
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_LIST ORA_LEFT_PAREN column_reference ORA_RIGHT_PAREN (subpartition_by_range|subpartition_by_hash|subpartition_by_list)
  //         ORA_LEFT_PAREN composite_list_partition_definition (ORA_COMMA composite_list_partition_definition)* ORA_RIGHT_PAREN
  static boolean composite_list_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // List partitioning takes exactly one column reference in parentheses. Range and hash take a
    // column list.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // The subpartition method has to come before the parenthesised partition list. Range is tried
    // first, then hash, then list.
    result_ = result_ && composite_list_partitions_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one partition definition is required. An empty "()" fails the whole rule.
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_list_partitions_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subpartition_by_range|subpartition_by_hash|subpartition_by_list
  private static boolean composite_list_partitions_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = subpartition_by_range(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_hash(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA composite_list_partition_definition)*
  private static boolean composite_list_partitions_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!composite_list_partitions_9_0(builder_, level_ + 1)) break;
      // Guard against an iteration that consumed nothing, as in the LOB partition loop.
      if (!empty_element_parsed_guard_(builder_, "composite_list_partitions_9", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA composite_list_partition_definition
  private static boolean composite_list_partitions_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PARTITION identifier? range_partition_desc
  public static boolean composite_range_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_range_partition_definition_1(builder_, level_ + 1);
    // The range descriptor follows the optional partition name.
    result_ = result_ && OraDdl2Parsing.range_partition_desc(builder_, level_ + 1);
    exit_section_(builder_, marker_, OraTypes.ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // identifier?
  private static boolean composite_range_partition_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_RANGE column_list_as_ref_list composite_range_partitions_4 subpartition_desc
  //         ORA_LEFT_PAREN composite_range_partition_definition (ORA_COMMA composite_range_partition_definition)* ORA_RIGHT_PAREN
  static boolean composite_range_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // The optional INTERVAL clause sits between the key columns and the subpartition description.
    // Moving it would reject that ordering.
    result_ = result_ && composite_range_partitions_4(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && composite_range_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_range_partitions_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_INTERVAL ORA_LEFT_PAREN value_expression ORA_RIGHT_PAREN store_in_clause?)?
  private static boolean composite_range_partitions_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4")) return false;
    // If the INTERVAL clause is absent or incomplete, it is rolled back and parsing continues with
    // the subpartition description.
    composite_range_partitions_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_INTERVAL ORA_LEFT_PAREN value_expression ORA_RIGHT_PAREN store_in_clause?
  private static boolean composite_range_partitions_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The interval is an arbitrary value expression inside parentheses.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && composite_range_partitions_4_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean composite_range_partitions_4_0_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4_0_4")) return false;
    // STORE IN is allowed only after a complete INTERVAL (...) clause.
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (ORA_COMMA composite_range_partition_definition)*
  private static boolean composite_range_partitions_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!composite_range_partitions_8_0(builder_, level_ + 1)) break;
      // Guard against an iteration that consumed nothing. It ends the repetition without failing
      // the enclosing rule.
      if (!empty_element_parsed_guard_(builder_, "composite_range_partitions_8", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA composite_range_partition_definition
  private static boolean composite_range_partitions_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_range_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
