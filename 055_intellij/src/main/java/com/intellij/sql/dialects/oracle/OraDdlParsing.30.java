package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Oracle DDL parsing rules
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {
  public static boolean ref_foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_foreign_key_definition")) return false;
    // This fast check rejects any start other than CONSTRAINT or FOREIGN before a section is
    // opened; "<constraint>" names what was expected in the error.
    if (!nextTokenIs(b, "<constraint>", new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_FOREIGN})) return false;
    boolean r = false;
    Marker p = enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_FOREIGN, OraTypes.ORA_KEY});
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    // Column names inside the parentheses become short column references, not qualified ones.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && references_clause(b, l + 1);
    r = r && ref_foreign_key_definition_7(b, l + 1);
    // Without a pin, a failed match rolls back every token consumed since enter_section_.
    exit_section_(b, l, p, OraTypes.ORA_FOREIGN_KEY_DEFINITION, r, false, null);
    return r;
  }

  // [constraint_state]
  private static boolean ref_foreign_key_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_foreign_key_definition_7")) return false;
    constraint_state(b, l + 1);
    return true;
  }

  public static boolean reference_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partition_definition")) return false;
    // This check on the next token keeps callers from opening a section when PARTITION is absent.
    if (!nextTokenIs(b, OraTypes.ORA_PARTITION)) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    // PARTITION alone is enough: the name and the description are both optional.
    r = consumeToken(b, OraTypes.ORA_PARTITION);
    r = r && reference_partition_definition_1(b, l + 1);
    r = r && reference_partition_definition_2(b, l + 1);
    // Each partition gets its own ORA_PARTITION_DEFINITION node.
    exit_section_(b, p, OraTypes.ORA_PARTITION_DEFINITION, r);
    return r;
  }

  // [identifier]
  private static boolean reference_partition_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partition_definition_1")) return false;
    parseIdentifier(b, l + 1);
    return true;
  }

  // [table_partition_description]
  private static boolean reference_partition_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partition_definition_2")) return false;
    OraDdl2Parsing.table_partition_description(b, l + 1);
    return true;
  }

  static boolean reference_partitioning(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_PARTITION)) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_REFERENCE});
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && reference_partitioning_6(b, l + 1);
    // A null type adds no node of its own, so the partition definitions attach directly under the
    // caller's node.
    exit_section_(b, p, null, r);
    return r;
  }

  // [reference_partitioning_6_0]
  private static boolean reference_partitioning_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6")) return false;
    reference_partitioning_6_0(b, l + 1);
    return true;
  }

  // '(' reference_partition_definition (',' reference_partition_definition)* ')'
  private static boolean reference_partitioning_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    // The parenthesised list of partitions is optional as a whole, but once "(" is matched it
    // needs at least one definition and a closing ")".
    r = consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && reference_partition_definition(b, l + 1);
    r = r && reference_partitioning_6_0_2(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(b, p, null, r);
    return r;
  }

  // (reference_partitioning_6_0_2_0)*
  private static boolean reference_partitioning_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6_0_2")) return false;
    int p_ = current_position_(b);
    while (true) {
      if (!reference_partitioning_6_0_2_0(b, l + 1)) break;
      // The loop stops if an iteration consumed no tokens, which keeps a zero-width match from
      // looping forever.
      if (!empty_element_parsed_guard_(b, "reference_partitioning_6_0_2", p_)) break;
      p_ = current_position_(b);
    }
    return true;
  }

  // ',' reference_partition_definition
  private static boolean reference_partitioning_6_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6_0_2_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_COMMA);
    r = r && reference_partition_definition(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  static boolean references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_REFERENCES)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, OraTypes.ORA_REFERENCES);
    // Pin 1 means that once REFERENCES is consumed the rule counts as matched; later failures
    // become errors instead of rolling the section back.
    p = r; // pin = 1
    r = r && report_error_(b, OraGeneratedParser.table_opt_column_list(b, l + 1));
    // Because report_error_ comes before "&& r", the ON DELETE part is still parsed after the
    // table reference fails, so one broken clause does not hide the rest.
    r = p && report_error_(b, references_clause_2(b, l + 1)) && r;
    r = p && references_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // This returns true whenever REFERENCES was consumed, even with errors, so callers such as
    // ref_foreign_key_definition continue to the optional constraint state.
    return r || p;
  }

  // [references_clause_2_0]
  private static boolean references_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2")) return false;
    references_clause_2_0(b, l + 1);
    return true;
  }

  // ON DELETE references_clause_2_0_2
  private static boolean references_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_ON, OraTypes.ORA_DELETE});
    r = r && references_clause_2_0_2(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  // CASCADE
  //                                         | SET NULL
  private static boolean references_clause_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_CASCADE);
    // Alternatives are tried in order: CASCADE first, then the two-token SET NULL.
    if (!r) r = parseTokens(b, 0, new IElementType[]{OraTypes.ORA_SET, OraTypes.ORA_NULL});
    exit_section_(b, m, null, r);
    return r;
  }

  // [constraint_state]
  private static boolean references_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_3")) return false;
    constraint_state(b, l + 1);
    return true;
  }

  static boolean referencing_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "referencing_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_REFERENCING)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, OraTypes.ORA_REFERENCING);
    p = r; // pin = 1
    // The variable list may be empty, so REFERENCING alone is accepted.
    r = r && referencing_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // trigger_variable_definition*
  private static boolean referencing_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "referencing_clause_1")) return false;
    int p_ = current_position_(b);
    while (true) {
      if (!trigger_variable_definition(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "referencing_clause_1", p_)) break;
      p_ = current_position_(b);
    }
    return true;
  }

  // Both parts are optional, so this rule succeeds on any input, even when it consumes nothing.
  static boolean relational_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = relational_table_0(b, l + 1);
    r = r && relational_table_1(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  // [table_element_list]
  private static boolean relational_table_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_0")) return false;
    table_element_list(b, l + 1);
    return true;
  }

  // [relational_table_1_0]
  private static boolean relational_table_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_1")) return false;
    relational_table_1_0(b, l + 1);
    return true;
  }

  // ON COMMIT relational_table_1_0_2 ROWS
  private static boolean relational_table_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_1_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_ON, OraTypes.ORA_COMMIT});
    r = r && relational_table_1_0_2(b, l + 1);
    // ROWS is required, so ON COMMIT DELETE without ROWS fails this group and rolls it back; the
    // optional wrapper then leaves ON COMMIT unconsumed.
    r = r && consumeToken(b, OraTypes.ORA_ROWS);
    exit_section_(b, p, null, r);
    return r;
  }

  // DELETE
  //                                      | PRESERVE
  private static boolean relational_table_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_DELETE);
    if (!r) r = consumeToken(b, OraTypes.ORA_PRESERVE);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean restrict_references_pragma(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_PRAGMA)) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_PRAGMA, OraTypes.ORA_RESTRICT_REFERENCES});
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && restrict_references_pragma_3(b, l + 1);
    r = r && restrict_references_pragma_4(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(b, p, null, r);
    return r;
  }

  // ORA_METHOD_REFERENCE
  //                                | DEFAULT
  private static boolean restrict_references_pragma_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The method reference is tried before the DEFAULT keyword.
    r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_METHOD_REFERENCE);
    if (!r) r = consumeToken(b, OraTypes.ORA_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  // restrict_references_pragma_4_0+
  private static boolean restrict_references_pragma_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma_4")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = restrict_references_pragma_4_0(b, l + 1);
    // This is one or more: the first ", flag" is required, and only further repeats are optional.
    while (r) {
      int c = current_position_(b);
      if (!restrict_references_pragma_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "restrict_references_pragma_4", c)) break;
    }
    exit_section_(b, p, null, r);
    return r;
  }

  // COMMA pragma_flag
  private static boolean restrict_references_pragma_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma_4_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_COMMA);
    r = r && pragma_flag(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  static boolean scope_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scope_for_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_SCOPE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // A pin index of 1, where other calls pass 0, lets SCOPE alone commit the match, so a missing
    // FOR is reported instead of failing the rule.
    r = consumeTokens(b, 1, new IElementType[]{OraTypes.ORA_SCOPE, OraTypes.ORA_FOR});
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, OraTypes.ORA_LEFT_PAREN));
    // Each element is tried while pinned, even if an earlier one failed, so all the errors after
    // SCOPE FOR are reported in one pass.
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, consumeToken(b, OraTypes.ORA_IS)) && r;
    // The last element is not wrapped in report_error_, leaving its error to exit_section_ with
    // the pinned flag.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  static boolean scoped_table_ref_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scoped_table_ref_constraint")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_SCOPE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // scope_for_clause returns true once SCOPE is consumed, so a partial first clause still lets
    // the comma loop run.
    r = scope_for_clause(b, l + 1);
    r = r && scoped_table_ref_constraint_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // scoped_table_ref_constraint_1_0*
  private static boolean scoped_table_ref_constraint_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scoped_table_ref_constraint_1")) return false;
    int p_ = current_position_(b);
    while (true) {
      if (!scoped_table_ref_constraint_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "scoped_table_ref_constraint_1", p_)) break;
      p_ = current_position_(b);
    }
    return true;
  }

  // COMMA scope_for_clause
  private static boolean scoped_table_ref_constraint_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scoped_table_ref_constraint_1_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_COMMA);
    r = r && scope_for_clause(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

}
