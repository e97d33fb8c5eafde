package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {


  // COMPOUND TRIGGER [trigger_declare_section] compound_trigger_item_list END [trigger_reference]
  static boolean compound_trigger_block(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_block")) return false;
    if (!nextTokenIs(b, ORA_COMPOUND)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin index 1, matching COMPOUND alone pins the rule, so a missing TRIGGER becomes a
    // reported error rather than a failed match.
    r = consumeTokens(b, 1, ORA_COMPOUND, ORA_TRIGGER);
    p = r; // pin = 1
    // report_error_ records a missing part as an error but lets the sequence continue.
    r = r && report_error_(b, compound_trigger_block_2(b, l + 1));
    // The "p && ... && r" order runs each later part whenever the rule is pinned, even if an
    // earlier part failed. Parsing goes on past an error instead of stopping at the first one.
    r = p && report_error_(b, compound_trigger_item_list(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_END)) && r;
    r = p && compound_trigger_block_5(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Once COMPOUND TRIGGER has matched, the rule counts as parsed for the caller even if later
    // parts failed, so the errors stay inside this element and the caller does not backtrack.
    return r || p;
  }

  // trigger_declare_section
  private static boolean compound_trigger_block_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_block_2")) return false;
    trigger_declare_section(b, l + 1);
    return true;
  }

  // [trigger_reference]
  private static boolean compound_trigger_block_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_block_5")) return false;
    parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    return true;
  }

  // timing_point_section ';' (timing_point_section ';')*
  // A timing point section begins with BEFORE or AFTER
  static boolean compound_trigger_item_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_item_list")) return false;
    // A cheap check on the next token: only BEFORE or AFTER can start the list, so anything else
    // fails without opening a section.
    if (!nextTokenIs(b, "", ORA_AFTER, ORA_BEFORE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = timing_point_section(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_SEMICOLON));
    r = p && compound_trigger_item_list_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (timing_point_section ';')*
  private static boolean compound_trigger_item_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_item_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!compound_trigger_item_list_2_0(b, l + 1)) break;
      // Stops the loop when an iteration succeeds without consuming input. Without this check an
      // empty match would loop forever.
      if (!empty_element_parsed_guard_(b, "compound_trigger_item_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // timing_point_section ';'
  private static boolean compound_trigger_item_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_item_list_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = timing_point_section(b, l + 1);
    p = r; // pin = 1
    // There is no report_error_ here. Once a section has parsed, a missing ';' still returns true
    // through the pin, so the loop keeps going.
    r = r && consumeToken(b, ORA_SEMICOLON);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  //***
  // Constraint attribute(s)
  //
  //[constraint_attribute1 [constraint_attribute1]]
  //[RELY | NORELY]
  //[USING INDEX using_index_clause] (underlying index creation options)
  //[ENABLE | DISABLE]
  //[VALIDATE | NOVALIDATE]
  //[EXCEPTIONS INTO [schema.] table]
  static boolean constraint_attribute(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in this order, and the first one that matches wins.
    r = constraint_attribute_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_RELY);
    if (!r) r = consumeToken(b, ORA_NORELY);
    if (!r) r = OraDdl2Parsing.using_index_clause(b, l + 1);
    if (!r) r = enable_disable(b, l + 1);
    if (!r) r = consumeToken(b, ORA_VALIDATE);
    if (!r) r = consumeToken(b, ORA_NOVALIDATE);
    if (!r) r = OraDdl2Parsing.exceptions_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // constraint_attribute1 [constraint_attribute1]
  private static boolean constraint_attribute_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constraint_attribute1(b, l + 1);
    // The second attribute is optional, so at most two INITIALLY/DEFERRABLE attributes are taken
    // together, e.g. INITIALLY DEFERRED DEFERRABLE.
    r = r && constraint_attribute_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [constraint_attribute1]
  private static boolean constraint_attribute_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0_1")) return false;
    constraint_attribute1(b, l + 1);
    return true;
  }

  //INITIALLY (DEFERRED | IMMEDIATE) |
  //[NOT] DEFERRABLE
  static boolean constraint_attribute1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constraint_attribute1_0(b, l + 1);
    if (!r) r = constraint_attribute1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INITIALLY);
    r = r && constraint_attribute1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DEFERRED);
    if (!r) r = consumeToken(b, ORA_IMMEDIATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NOT] DEFERRABLE
  private static boolean constraint_attribute1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constraint_attribute1_1_0(b, l + 1);
    r = r && consumeToken(b, ORA_DEFERRABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NOT]
  private static boolean constraint_attribute1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_1_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // [CONSTRAINT constraint_name]
  static boolean constraint_name(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    // Always succeeds: the whole CONSTRAINT clause is optional.
    constraint_name_0(b, l + 1);
    return true;
  }

  // "CONSTRAINT" constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_CONSTRAINT);
    p = r; // pin = 1
    // This keeps a constraint keyword from being read as the name. In "CONSTRAINT CHECK (...)" the
    // lookahead fails; since CONSTRAINT already pinned, an error is reported and the rule still
    // returns true.
    r = r && constraint_name_condition(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // succeeds only if none of "CHECK", "FOREIGN", "NOT", "NULL", "PRIMARY", "REFERENCES" or "UNIQUE" follows
  static boolean constraint_name_condition(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r = false;
    // A _NOT_ section is a negative lookahead. Whatever the inner rule consumes is rolled back, so
    // the lookahead never consumes input.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !constraint_name_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // consumeTokenFast is used here because this is only a lookahead test, not a match that should
    // report expected tokens.
    r = consumeTokenFast(b, ORA_CHECK);
    if (!r) r = consumeTokenFast(b, ORA_FOREIGN);
    if (!r) r = consumeTokenFast(b, ORA_NOT);
    if (!r) r = consumeTokenFast(b, ORA_NULL);
    if (!r) r = consumeTokenFast(b, ORA_PRIMARY);
    if (!r) r = consumeTokenFast(b, ORA_REFERENCES);
    if (!r) r = consumeTokenFast(b, ORA_UNIQUE);
    exit_section_(b, m, null, r);
    return r;
  }

  // constraint_attribute+
  static boolean constraint_state(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_state")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // At least one attribute is required. The loop runs only if the first one matched.
    r = constraint_attribute(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!constraint_attribute(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "constraint_state", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean constructor_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_definition")) return false;
    boolean r = false;
    // The element type is assigned only when the section exits. The label names the rule in error
    // messages.
    Marker m = enter_section_(b, l, _NONE_, "<constructor definition>");
    r = constructor_head(b, l + 1);
    r = r && is_as(b, l + 1);
    r = r && OraPlParsing.procedure_body(b, l + 1);
    exit_section_(b, l, m, OraTypes.ORA_CONSTRUCTOR_DEFINITION, r, false, null);
    return r;
  }

  /* package */ static boolean constructor_head(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // FINAL and INSTANTIABLE are optional and accepted only in this order.
    r = constructor_head_0(b, l + 1);
    r = r && constructor_head_1(b, l + 1);
    r = r && consumeTokens(b, 1, ORA_CONSTRUCTOR, ORA_FUNCTION);
    // The pin comes after CONSTRUCTOR FUNCTION. A failure before it rolls back the whole head, so
    // callers can try other alternatives.
    p = r; // pin = 1
    r = r && report_error_(b, OraPlParsing.data_type(b, l + 1));
    r = p && report_error_(b, constructor_head_5(b, l + 1)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, ORA_RETURN, ORA_SELF, ORA_AS, ORA_RESULT)) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [final]
  private static boolean constructor_head_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_0")) return false;
    consumeToken(b, ORA_FINAL);
    return true;
  }

  // [instantiable]
  private static boolean constructor_head_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_1")) return false;
    consumeToken(b, ORA_INSTANTIABLE);
    return true;
  }

  // constructor_head_5_0?
  private static boolean constructor_head_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5")) return false;
    constructor_head_5_0(b, l + 1);
    return true;
  }

  // '(' (SELF IN OUT data_type ',')? parameter_inner_list ')'
  private static boolean constructor_head_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && constructor_head_5_0_1(b, l + 1);
    r = r && OraPlParsing.parameter_inner_list(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SELF IN OUT data_type ',')?
  private static boolean constructor_head_5_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5_0_1")) return false;
    // Always succeeds. If SELF IN OUT data_type ',' does not fully match, its section rolls back
    // and the parameter list is parsed right after '('.
    constructor_head_5_0_1_0(b, l + 1);
    return true;
  }

  // SELF IN OUT data_type ','
  private static boolean constructor_head_5_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Pin 0 means all three tokens are needed for the group to match.
    r = consumeTokens(b, 0, ORA_SELF, ORA_IN, ORA_OUT);
    r = r && OraPlParsing.data_type(b, l + 1);
    r = r && consumeToken(b, ORA_COMMA);
    exit_section_(b, m, null, r);
    return r;
  }

  /* package */ static boolean constructor_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_spec")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constructor_head(b, l + 1);
    // The IS/AS call_spec part is optional, so a bare head is a complete spec.
    r = r && constructor_spec_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // constructor_spec_1_0?
  private static boolean constructor_spec_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_spec_1")) return false;
    constructor_spec_1_0(b, l + 1);
    return true;
  }

  // is_as call_spec
  private static boolean constructor_spec_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_spec_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_as(b, l + 1);
    r = r && OraPlParsing.call_spec(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // context_clause_0 | WITH COLUMN CONTEXT
  public static boolean context_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "context_clause")) return false;
    // The rule cannot start without WITH, so it fails early otherwise.
    if (!nextTokenIs(b, ORA_WITH)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = context_clause_0(b, l + 1);
    // Fallback alternative, tried only after context_clause_0 fails.
    if (!r) r = parseTokens(b, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    // The node is typed ORA_CONTEXT_CLAUSE only when one of the alternatives matched.
    exit_section_(b, m, ORA_CONTEXT_CLAUSE, r);
    return r;
  }
}
