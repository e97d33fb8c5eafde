package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  private static boolean proc_decl_in_type_4(PsiBuilder b, int l) {
    // Alternatives are tried in order, so a call_spec match wins over procedure_body; the section
    // rolls back whatever a failed first attempt consumed.
    if (!recursion_guard_(b, l, "proc_decl_in_type_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = OraPlParsing.call_spec(b, l + 1);
    if (!r) r = OraPlParsing.procedure_body(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier data_type (',' identifier data_type)*
  static boolean procedure_prototype(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_prototype")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, OraPlParsing.data_type(b, l + 1));
    // The tail is evaluated before "&& r", so the comma list is still parsed after a data_type
    // error.
    r = p && procedure_prototype_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean procedure_prototype_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_prototype_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!procedure_prototype_2_0(b, l + 1)) break;
      // Stops the loop when an iteration succeeds without consuming tokens, which would otherwise
      // spin forever.
      if (!empty_element_parsed_guard_(b, "procedure_prototype_2", c)) break;
    }
    return true;
  }

  // ',' identifier data_type
  private static boolean procedure_prototype_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_prototype_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_COMMA);
    p = r; // pin = 1
    r = r && report_error_(b, parseIdentifier(b, l + 1));
    r = p && OraPlParsing.data_type(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // PROCEDURE procedure_reference [ parameter_list ] [ is_as call_spec ]
  public static boolean procedure_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec")) return false;
    if (!nextTokenIs(b, ORA_PROCEDURE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_PROCEDURE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    p = r; // pin = 2
    r = r && report_error_(b, procedure_spec_2(b, l + 1));
    r = p && procedure_spec_3(b, l + 1) && r;
    exit_section_(b, l, m, ORA_PROCEDURE_DEFINITION, r, p, null);
    return r || p;
  }

  // [ parameter_list ]
  private static boolean procedure_spec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec_2")) return false;
    OraPlParsing.parameter_list(b, l + 1);
    return true;
  }

  // [ is_as call_spec ]
  private static boolean procedure_spec_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec_3")) return false;
    procedure_spec_3_0(b, l + 1);
    return true;
  }

  // is_as call_spec
  private static boolean procedure_spec_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_as(b, l + 1);
    r = r && OraPlParsing.call_spec(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LIMIT (resource_parameters | password_parameters)*
  static boolean profile_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "profile_options")) return false;
    if (!nextTokenIs(b, ORA_LIMIT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LIMIT);
    r = r && profile_options_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (resource_parameters | password_parameters)*
  private static boolean profile_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "profile_options_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!profile_options_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "profile_options_1", c)) break;
    }
    return true;
  }

  // resource_parameters | password_parameters
  private static boolean profile_options_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "profile_options_1_0")) return false;
    boolean r = false;
    // resource_parameters is tried first. password_parameters is only tried when it fails.
    Marker m = enter_section_(b);
    r = OraDdl2Parsing.resource_parameters(b, l + 1);
    if (!r) r = OraDdl2Parsing.password_parameters(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTITION [ &(!VALUES) identifier ] range_values_clause [ table_partition_description ]
  public static boolean range_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_PARTITION);
    p = r; // pin = 1
    r = r && report_error_(b, range_partition_definition_1(b, l + 1));
    r = p && report_error_(b, OraDdl2Parsing.range_values_clause(b, l + 1)) && r;
    r = p && range_partition_definition_3(b, l + 1) && r;
    exit_section_(b, l, m, ORA_PARTITION_DEFINITION, r, p, null);
    return r || p;
  }

  // [ &(!VALUES) identifier ]
  private static boolean range_partition_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1")) return false;
    range_partition_definition_1_0(b, l + 1);
    return true;
  }

  // &(!VALUES) identifier
  private static boolean range_partition_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = range_partition_definition_1_0_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(!VALUES)
  private static boolean range_partition_definition_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_, null);
    r = range_partition_definition_1_0_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // !VALUES
  private static boolean range_partition_definition_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !consumeToken(b, ORA_VALUES);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // [ table_partition_description ]
  private static boolean range_partition_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_3")) return false;
    OraDdl2Parsing.table_partition_description(b, l + 1);
    return true;
  }

  // PARTITION BY RANGE column_list_as_ref_list [ interval_clause ] [ subpartition_desc ] '(' range_partition_definition (',' range_partition_definition)* ')'
  static boolean range_partitions(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 3, ORA_PARTITION, ORA_BY, ORA_RANGE);
    p = r; // pin = 3
    r = r && report_error_(b, OraGeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && report_error_(b, range_partitions_4(b, l + 1)) && r;
    r = p && report_error_(b, range_partitions_5(b, l + 1)) && r;
    // Each step after the pin is wrapped in report_error_, so a missing parenthesis or definition
    // is reported and parsing continues to the closing ')'.
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, range_partition_definition(b, l + 1)) && r;
    r = p && report_error_(b, range_partitions_8(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // interval_clause?
  private static boolean range_partitions_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_4")) return false;
    range_partitions_4_0(b, l + 1);
    return true;
  }

  // INTERVAL value_expression store_in_clause?
  private static boolean range_partitions_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INTERVAL);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && range_partitions_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // store_in_clause?
  private static boolean range_partitions_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_4_0_2")) return false;
    store_in_clause(b, l + 1);
    return true;
  }

  // [ subpartition_desc ]
  private static boolean range_partitions_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_5")) return false;
    subpartition_desc(b, l + 1);
    return true;
  }

  // (',' range_partition_definition)*
  private static boolean range_partitions_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_8")) return false;
    while (true) {
      int c = current_position_(b);
      if (!range_partitions_8_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "range_partitions_8", c)) break;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partitions_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_8_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && range_partition_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // string (',' string)* [ SIZE size_with_measure ] [ REUSE ]
  static boolean redo_log_file_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    r = r && redo_log_file_spec_1(b, l + 1);
    r = r && redo_log_file_spec_2(b, l + 1);
    r = r && redo_log_file_spec_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' string)*
  private static boolean redo_log_file_spec_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!redo_log_file_spec_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "redo_log_file_spec_1", c)) break;
    }
    return true;
  }

  // ',' string
  private static boolean redo_log_file_spec_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SIZE size_with_measure ]
  private static boolean redo_log_file_spec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_2")) return false;
    redo_log_file_spec_2_0(b, l + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean redo_log_file_spec_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SIZE);
    r = r && OraDdl2Parsing.size_with_measure(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'REUSE'?
  private static boolean redo_log_file_spec_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_3")) return false;
    consumeToken(b, ORA_REUSE);
    return true;
  }

  // REF '(' column_reference ')' WITH ROWID
  static boolean ref_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_constraint_definition")) return false;
    if (!nextTokenIs(b, ORA_REF)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_REF);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, ORA_WITH, ORA_ROWID)) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

}
