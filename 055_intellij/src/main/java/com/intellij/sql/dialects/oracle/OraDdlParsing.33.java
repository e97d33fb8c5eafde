package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdlParsing {
  /*
  subpartition_template_tail ::=  '(' (  list_subpartition_desc ( ',' list_subpartition_desc )*
                                       | range_subpartition_desc ( ',' range_subpartition_desc )*
                                       | individual_hash_subpartition_desc ( ',' individual_hash_subpartition_desc )* ) ')'
  */
  static boolean subpartition_template_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail")) return false;
    // Cheap look-ahead: without an opening paren the rule fails before any marker is created, so
    // nothing has to be rewound.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    // The marker lets exit_section_ rewind the builder to this point if any later step fails. With
    // a null element type, no tree node is built for this section on success.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // level_ + 1 on every nested call lets recursion_guard_ fail the rule once nesting gets too
    // deep, instead of recursing without limit.
    result_ = result_ && subpartition_template_tail_1(builder_, level_ + 1);
    // Without a closing paren after the last description, the whole tail is rewound, including the
    // '(' already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list_subpartition_desc ( ',' list_subpartition_desc )*
  //     | range_subpartition_desc ( ',' range_subpartition_desc )*
  //     | individual_hash_subpartition_desc ( ',' individual_hash_subpartition_desc )*
  private static boolean subpartition_template_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the list form is tried first, then range, then hash, and the first that
    // matches wins. A failed alternative rewinds through its own section, so each one starts at
    // the same token. Reordering changes which form claims input that more than one could match.
    result_ = subpartition_template_tail_1_0(builder_, level_ + 1);
    if (!result_) result_ = subpartition_template_tail_1_1(builder_, level_ + 1);
    if (!result_) result_ = subpartition_template_tail_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list_subpartition_desc ( ',' list_subpartition_desc )*
  private static boolean subpartition_template_tail_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If the first list description fails partway, this section rewinds, so the range form sees
    // the input from the same start.
    result_ = OraDdl2Parsing.list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_template_tail_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' list_subpartition_desc )*
  private static boolean subpartition_template_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!subpartition_template_tail_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving past pos_, so a sub-rule that
      // matches nothing cannot repeat forever. pos_ is then refreshed so each pass is measured
      // from where the previous one ended.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "subpartition_template_tail_1_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is a valid match, so this always returns true. A comma followed by
    // something that is not a list_subpartition_desc is rewound by that iteration's own section,
    // leaving the comma for the caller's ')' check to reject.
    return true;
  }

  // ',' list_subpartition_desc
  private static boolean subpartition_template_tail_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma is kept only when a full description follows it.
    result_ = result_ && OraDdl2Parsing.list_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // range_subpartition_desc ( ',' range_subpartition_desc )*
  private static boolean subpartition_template_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdl2Parsing.range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_template_tail_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' range_subpartition_desc )*
  private static boolean subpartition_template_tail_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!subpartition_template_tail_1_1_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration stop as in the list loop, here for range descriptions.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "subpartition_template_tail_1_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' range_subpartition_desc
  private static boolean subpartition_template_tail_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.range_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // individual_hash_subpartition_desc ( ',' individual_hash_subpartition_desc )*
  private static boolean subpartition_template_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdl2Parsing.individual_hash_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_template_tail_1_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' individual_hash_subpartition_desc )*
  private static boolean subpartition_template_tail_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_2_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!subpartition_template_tail_1_2_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration stop, here for hash descriptions.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "subpartition_template_tail_1_2_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' individual_hash_subpartition_desc
  private static boolean subpartition_template_tail_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.individual_hash_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ORA_MEMBER
  //                           | ORA_STATIC ]
  //              ( proc_decl_in_type
  //              | func_decl_in_type
  //              | constructor_definition
  //              )
  static boolean subprogram_declaration(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subprogram_declaration_0(builder_, level_ + 1);
    result_ = result_ && subprogram_declaration_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ORA_MEMBER
  //                           | ORA_STATIC ]
  private static boolean subprogram_declaration_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0")) return false;
    // The result is ignored because MEMBER or STATIC is optional here. Unlike subprogram_spec, a
    // declaration may start directly with the procedure, function or constructor.
    subprogram_declaration_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_MEMBER
  //                           | ORA_STATIC
  private static boolean subprogram_declaration_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATIC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // proc_decl_in_type
  //              | func_decl_in_type
  //              | constructor_definition
  private static boolean subprogram_declaration_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Procedure is tried before function and constructor, and the first one that parses wins. Each
    // failed attempt is rewound by its own section.
    result_ = proc_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = func_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = constructor_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ORA_MEMBER | ORA_STATIC ) ( procedure_spec | function_spec )
  static boolean subprogram_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec")) return false;
    // Only MEMBER or STATIC may start this rule. Any other token fails it without touching the
    // builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_MEMBER, OraTypes.ORA_STATIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subprogram_spec_0(builder_, level_ + 1);
    result_ = result_ && subprogram_spec_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MEMBER | ORA_STATIC
  private static boolean subprogram_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATIC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure_spec | function_spec
  private static boolean subprogram_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = procedure_spec(builder_, level_ + 1);
    if (!result_) result_ = function_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ELEMENT? ORA_IS ORA_OF ORA_TYPE? '(' ORA_ONLY? type_element ')'
  //                      | ORA_NOT? ORA_SUBSTITUTABLE ORA_AT ORA_ALL ORA_LEVELS
  static boolean substitutable_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = substitutable_column_clause_0(builder_, level_ + 1);
    // Tried only when the IS OF form fails. Because NOT is optional, both the plain and the
    // negated SUBSTITUTABLE AT ALL LEVELS forms match.
    if (!result_) result_ = substitutable_column_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ELEMENT? ORA_IS ORA_OF ORA_TYPE? '(' ORA_ONLY? type_element ')'
  private static boolean substitutable_column_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Always succeeds, so a missing ELEMENT does not stop the parse from reaching IS.
    result_ = substitutable_column_clause_0_0(builder_, level_ + 1);
    // IS and OF must both follow, in that order. If either is missing, the whole alternative fails
    // and is rewound.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_IS, OraTypes.ORA_OF);
    result_ = result_ && substitutable_column_clause_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && substitutable_column_clause_0_5(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ELEMENT?
  private static boolean substitutable_column_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ELEMENT);
    return true;
  }

  // ORA_TYPE?
  private static boolean substitutable_column_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TYPE);
    return true;
  }

  // ORA_ONLY?
  private static boolean substitutable_column_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLY);
    return true;
  }

  // ORA_NOT? ORA_SUBSTITUTABLE ORA_AT ORA_ALL ORA_LEVELS
  private static boolean substitutable_column_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = substitutable_column_clause_1_0(builder_, level_ + 1);
    // All four keywords must follow in order. NOT was already handled and may be absent.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SUBSTITUTABLE, OraTypes.ORA_AT, OraTypes.ORA_ALL, OraTypes.ORA_LEVELS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NOT?
  private static boolean substitutable_column_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_SYSTEM
  //                     [ ORA_PARTITIONS Number |
  //                       (reference_partition_definition  ( ',' reference_partition_definition )*)
  //                     ]
  static boolean system_partitioning(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning")) return false;
    // Nothing is consumed unless the next token is PARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PARTITION BY SYSTEM on its own is a complete match, because the tail parsed next is
    // optional.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_SYSTEM);
    result_ = result_ && system_partitioning_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ORA_PARTITIONS Number |
  //                       (reference_partition_definition  ( ',' reference_partition_definition )*)
  //                     ]
  private static boolean system_partitioning_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3")) return false;
    // The result is ignored: the bracketed tail may be absent, so the rule still succeeds after
    // PARTITION BY SYSTEM.
    system_partitioning_3_0(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITIONS Number |
  //                       (reference_partition_definition  ( ',' reference_partition_definition )*)
  private static boolean system_partitioning_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PARTITIONS followed by a number is tried first. If PARTITIONS is absent or no number
    // follows, the section rewinds and the reference partition list is tried from the same token.
    result_ = system_partitioning_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PARTITIONS Number
  private static boolean system_partitioning_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITIONS);
    // Without a number after PARTITIONS, this alternative fails as a whole and the PARTITIONS
    // token is given back.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference_partition_definition  ( ',' reference_partition_definition )*
  private static boolean system_partitioning_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && system_partitioning_3_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' reference_partition_definition )*
  private static boolean system_partitioning_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!system_partitioning_3_0_1_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration stop, here for reference partition definitions.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "system_partitioning_3_0_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' reference_partition_definition
  private static boolean system_partitioning_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NOCOMPRESS
  //                | ORA_COMPRESS followed by an optional part
  static boolean table_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_COMPRESS, OraTypes.ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOCOMPRESS is a complete match on its own. The COMPRESS form is tried only when it is
    // absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCOMPRESS);
    if (!result_) result_ = table_compression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_COMPRESS followed by an optional part
  private static boolean table_compression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPRESS);
    // The part after COMPRESS is optional, so COMPRESS alone still succeeds.
    result_ = result_ && table_compression_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional part after ORA_COMPRESS
  private static boolean table_compression_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1")) return false;
    // The result is discarded, so whatever follows COMPRESS cannot make the rule fail.
    table_compression_1_1_0(builder_, level_ + 1);
    return true;
  }

}
