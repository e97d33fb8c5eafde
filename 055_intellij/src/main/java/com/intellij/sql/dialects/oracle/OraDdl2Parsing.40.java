package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_EDITION_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE;

public class OraDdl2Parsing {
  // range_or_list_subpartition_desc | hash_subpartition_by_quantity
  private static boolean move_table_subpartition_tail_0(PsiBuilder builder_, int level_) {
    // Bails out when nesting gets too deep, so deeply nested input fails this rule instead of
    // overflowing the stack; every rule below starts with the same check.
    if (!recursion_guard_(builder_, level_, "move_table_subpartition_tail_0")) return false;
    boolean result_ = false;
    // The section marks the start position; on failure exit_section_ rolls back to it, and with a
    // null type no node is created on success.
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins, so the range/list form is
    // preferred when both could start here.
    result_ = range_or_list_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ update_index_clauses ]
  private static boolean move_table_subpartition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_table_subpartition_tail_1")) return false;
    // The result is ignored on purpose: the clause is optional, so its absence never fails the
    // enclosing rule.
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // [ parallel_clause ]
  private static boolean move_table_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_table_subpartition_tail_2")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // XMLSCHEMAS '(' single_xmlschema_spec ( ',' single_xmlschema_spec )* ')'
  static boolean multiple_xmlschema_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiple_xmlschema_spec")) return false;
    // Cheap look-ahead that rejects the rule before any marker is created when the keyword is not
    // next.
    if (!nextTokenIs(builder_, ORA_XMLSCHEMAS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_XMLSCHEMAS);
    // Both parentheses are required and at least one spec must appear between them; an empty list
    // fails the whole rule.
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && single_xmlschema_spec(builder_, level_ + 1);
    result_ = result_ && multiple_xmlschema_spec_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' single_xmlschema_spec )*
  private static boolean multiple_xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiple_xmlschema_spec_3")) return false;
    // Zero or more repetitions, so this helper always succeeds, even when no comma follows.
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!multiple_xmlschema_spec_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever at
      // the same position.
      if (!empty_element_parsed_guard_(builder_, "multiple_xmlschema_spec_3", pos_)) break;
    }
    return true;
  }

  // ',' single_xmlschema_spec
  private static boolean multiple_xmlschema_spec_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiple_xmlschema_spec_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && single_xmlschema_spec(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      ADD add_mv_log_instruction ( ',' add_mv_log_instruction )* [ new_values_clause ]
      */
  static boolean mv_log_augmentation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_augmentation")) return false;
    // Without a leading ADD the rule fails at once; at least one add_mv_log_instruction must
    // follow it.
    if (!nextTokenIs(builder_, ORA_ADD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && mv_log_augmentation_1(builder_, level_ + 1);
    result_ = result_ && mv_log_augmentation_2(builder_, level_ + 1);
    result_ = result_ && mv_log_augmentation_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_mv_log_instruction
  private static boolean mv_log_augmentation_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_augmentation_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = add_mv_log_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' add_mv_log_instruction )*
  private static boolean mv_log_augmentation_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_augmentation_2")) return false;
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!mv_log_augmentation_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "mv_log_augmentation_2", pos_)) break;
    }
    return true;
  }

  // ',' add_mv_log_instruction
  private static boolean mv_log_augmentation_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_augmentation_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && add_mv_log_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ new_values_clause ]
  private static boolean mv_log_augmentation_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_augmentation_3")) return false;
    OraDdlParsing.new_values_clause(builder_, level_ + 1);
    return true;
  }

  /*
    PARTITION identifier segment_attribute_clause*
    */
  public static boolean nested_table_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && nested_table_partition_definition_2(builder_, level_ + 1);
    // On success the consumed range becomes a single ORA_PARTITION_DEFINITION node; the attribute
    // clauses may be absent.
    exit_section_(builder_, marker_, OraTypes.ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean nested_table_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_partition_definition_2")) return false;
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "nested_table_partition_definition_2", pos_)) break;
    }
    return true;
  }

  /*
  object_properties ::=
       table_constraint_ex
     | supplemental_logging_props
     | column_reference object_properties_column_property* */
  static boolean object_properties(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_properties")) return false;
    // The three alternatives share no leading keyword, so order decides: constraint forms are
    // tried before a bare column reference.
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = supplemental_logging_props(builder_, level_ + 1);
    // Tried last so that input matching either of the other alternatives is never taken as a
    // column reference.
    if (!result_) result_ = object_properties_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_reference object_properties_column_property*
  private static boolean object_properties_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_properties_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && object_properties_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // object_properties_column_property*
  private static boolean object_properties_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_properties_2_1")) return false;
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!object_properties_column_property(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "object_properties_2_1", pos_)) break;
    }
    return true;
  }

  /*
  object_properties_column_property ::=
       default_constraint_definition
     | column_constraint_ex
    */
  static boolean object_properties_column_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_properties_column_property")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A default definition is tried before a column constraint; the list ends at the first token
    // neither accepts.
    result_ = OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.column_constraint_ex(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    on_object_clause ::=
        ON ( DIRECTORY directory_name
        | EDITION edition_name
        | MINING MODEL model_name
        | JAVA ( SOURCE | RESOURCE ) schema_object_name
        | schema_object_name
        )
    */
  public static boolean on_object_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section variant supports pinning: once ON is consumed the clause counts as found even
    // if the target is missing.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ON);
    // Pin point is the ON keyword, so "ON" followed by nothing still yields an
    // ORA_ON_TARGET_CLAUSE node with an error.
    pinned_ = result_;
    result_ = result_ && on_object_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, OraTypes.ORA_ON_TARGET_CLAUSE, result_, pinned_, null);
    // Reports success when pinned, so callers keep going after an incomplete target rather than
    // backtracking past ON.
    return result_ || pinned_;
  }

  // DIRECTORY ... | EDITION ... | MINING MODEL ... | JAVA ... | schema_object_name
  private static boolean on_object_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = on_object_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = on_object_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = on_object_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = on_object_clause_1_3(builder_, level_ + 1);
    // The generic name reference comes last so that a leading DIRECTORY, EDITION, MINING or JAVA
    // keyword is handled by its own branch first.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DIRECTORY directory_name
  private static boolean on_object_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DIRECTORY);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EDITION edition_name
  private static boolean on_object_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_EDITION);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_EDITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINING MODEL model_name
  private static boolean on_object_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must appear in this order; if either is missing the section rolls back to
    // before MINING.
    result_ = consumeTokens(builder_, 0, new IElementType[]{ORA_MINING, ORA_MODEL});
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // JAVA ( SOURCE | RESOURCE ) schema_object_name
  private static boolean on_object_clause_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_JAVA);
    // One of SOURCE or RESOURCE is required between JAVA and the name.
    result_ = result_ && on_object_clause_1_3_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOURCE | RESOURCE
  private static boolean on_object_clause_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_object_clause_1_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Always matches without consuming anything.
  static boolean opaque_format_option(PsiBuilder builder_, int level_) {
    // Accepts nothing and always succeeds, so any loop over it depends on the empty-element guard
    // to stop.
    return true;
  }

  // opaque_format_option*
  static boolean opaque_format_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opaque_format_spec")) return false;
    // Each pass matches without consuming, so the guard ends the loop on the first pass; the rule
    // consumes no tokens.
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!opaque_format_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "opaque_format_spec", pos_)) break;
    }
    return true;
  }

  /*
  operator_prototype ::= operator_name '(' type_element_opt_length ( ',' type_element_opt_length )* ')'
  */
  static boolean operator_prototype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_prototype")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The operator name is the first element and has no keyword before it, so there is no
    // look-ahead check before the section.
    result_ = parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    // At least one parameter type is required inside the parentheses; "op()" does not match.
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.type_element_opt_length(builder_, level_ + 1);
    result_ = result_ && operator_prototype_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' type_element_opt_length )*
  private static boolean operator_prototype_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_prototype_3")) return false;
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!operator_prototype_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "operator_prototype_3", pos_)) break;
    }
    return true;
  }

  // ',' type_element_opt_length
  private static boolean operator_prototype_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_prototype_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdlParsing.type_element_opt_length(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  out_of_line_part_storage ::=
       PARTITION partition_name
       ( nested_table_definition | lob_storage_clause | varray_col_properties )
       out_of_line_part_storage_3_0*
       out_of_line_part_storage_4
   */
  static boolean out_of_line_part_storage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage")) return false;
    // Fails early unless PARTITION is next, keeping the failed attempt free of markers.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    // The name is parsed as a partition reference rather than a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    // Exactly one storage form is required after the partition name; the first that matches is
    // used.
    result_ = result_ && out_of_line_part_storage_2(builder_, level_ + 1);
    result_ = result_ && out_of_line_part_storage_3(builder_, level_ + 1);
    result_ = result_ && out_of_line_part_storage_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters when forms overlap: a nested table definition wins over LOB storage, which
    // wins over varray properties.
    result_ = OraDdlParsing.nested_table_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // out_of_line_part_storage_3_0*
  private static boolean out_of_line_part_storage_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_3")) return false;
    // Zero or more trailing elements; the loop stops at the first failure or at an iteration that
    // consumed nothing.
    for (;;) {
      int pos_ = current_position_(builder_);
      if (!out_of_line_part_storage_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "out_of_line_part_storage_3", pos_)) break;
    }
    return true;
  }
}
