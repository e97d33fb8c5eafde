package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2PlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2PlParsing");

  // return_statement | block_statement
  static boolean SQL_function_body(PsiBuilder b, int l) {
    // recursion_guard_ fails the rule when nesting gets too deep, which bounds stack use on deeply
    // nested input.
    if (!recursion_guard_(b, l, "SQL_function_body")) return false;
    // This fails fast unless the next token is BEGIN or RETURN, before any marker is opened.
    if (!nextTokenIs(b, "", DB2_BEGIN, DB2_RETURN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The return form is tried first. The block form is tried only if it fails.
    r = return_statement(b, l + 1);
    if (!r) r = block_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ANCHOR [DATA TYPE] [TO] (ROW [OF] table_name | variable_name)
  static boolean anchored_row_data_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type")) return false;
    if (!nextTokenIs(b, DB2_ANCHOR)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ANCHOR);
    r = r && anchored_row_data_type_1(b, l + 1);
    r = r && anchored_row_data_type_2(b, l + 1);
    r = r && anchored_row_data_type_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DATA TYPE
  private static boolean anchored_row_data_type_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type_1")) return false;
    // DATA TYPE is optional as a pair. The result is ignored and this always succeeds.
    parseTokens(b, 0, DB2_DATA, DB2_TYPE);
    return true;
  }

  // TO
  private static boolean anchored_row_data_type_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type_2")) return false;
    consumeToken(b, DB2_TO);
    return true;
  }

  // ROW [OF] table_name | variable_name
  private static boolean anchored_row_data_type_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = anchored_row_data_type_3_0(b, l + 1);
    // If ROW [OF] table fails, its section is rolled back, so the variable name is parsed from the
    // same start position.
    if (!r) r = parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROW [OF] table_name
  private static boolean anchored_row_data_type_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ROW);
    r = r && anchored_row_data_type_3_0_1(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // OF
  private static boolean anchored_row_data_type_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type_3_0_1")) return false;
    consumeToken(b, DB2_OF);
    return true;
  }

  /* ********************************************************** */
  // (identifier '=' '>')? expression
  static boolean argument(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = argument_0(b, l + 1);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // (identifier '=' '>')?
  private static boolean argument_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_0")) return false;
    argument_0_0(b, l + 1);
    return true;
  }

  // identifier '=' '>'
  private static boolean argument_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    r = r && consumeToken(b, DB2_OP_EQ);
    // The named-argument arrow is matched as two tokens, '=' then '>', as in name => value.
    // Without this step a positional argument would be tried.
    r = r && consumeToken(b, ">");
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * attribute definition
   */
  public static boolean attribute_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_definition")) return false;
    boolean r = false;
    // The frame name is used in error messages when an attribute cannot be parsed.
    Marker m = enter_section_(b, l, _NONE_, "<attribute definition>");
    r = parseIdentifier(b, l + 1);
    r = r && Db2DdlParsing.type_element(b, l + 1);
    r = r && attribute_definition_2(b, l + 1);
    // An attribute is recorded as a column definition node, so it is treated like a table column.
    exit_section_(b, l, m, DB2_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // lob_option*
  private static boolean attribute_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_definition_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!Db2DdlParsing.lob_option(b, l + 1)) break;
      // This stops the loop when lob_option succeeds without advancing, which avoids an endless
      // loop.
      if (!empty_element_parsed_guard_(b, "attribute_definition_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /*
  BEGIN DECLARE SECTION
  begin_declare_section ::= BEGIN DECLARE SECTION
  */
  public static boolean begin_declare_section_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "begin_declare_section_statement")) return false;
    // This shares the BEGIN lead with block_statement. All three tokens must follow, or the
    // section rolls back and nothing is consumed.
    if (!nextTokenIs(b, DB2_BEGIN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Pin 0 means BEGIN DECLARE SECTION must match completely. There is no partial match.
    r = consumeTokens(b, 0, DB2_BEGIN, DB2_DECLARE, DB2_SECTION);
    exit_section_(b, m, DB2_BEGIN_DECLARE_SECTION_STATEMENT, r);
    return r;
  }

  /**
   * BEGIN ... END
   */
  public static boolean block_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement")) return false;
    if (!nextTokenIs(b, DB2_BEGIN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_BEGIN);
    p = r;
    r = r && report_error_(b, block_statement_1(b, l + 1));
    // BEGIN pins the block. Once it is consumed, a missing or bad body or END is reported as an
    // error but parsing continues, so the block node is still built.
    r = p && report_error_(b, block_statement_list(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_END)) && r;
    r = p && block_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, DB2_BLOCK_STATEMENT, r, p, null);
    // This returns true whenever BEGIN was consumed, even if later parts failed. Callers then do
    // not try other alternatives for that BEGIN.
    return r || p;
  }

  // [NOT] ATOMIC
  private static boolean block_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_1")) return false;
    // [NOT] ATOMIC is optional. A lone NOT without ATOMIC is rolled back, not consumed.
    block_statement_1_0(b, l + 1);
    return true;
  }

  // [NOT] ATOMIC
  private static boolean block_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = block_statement_1_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_ATOMIC);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NOT]
  private static boolean block_statement_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_1_0_0")) return false;
    consumeToken(b, DB2_NOT);
    return true;
  }

  // label_reference?
  private static boolean block_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_4")) return false;
    // The label after END is optional, and no match leaves the position unchanged.
    parseReference(b, l + 1, SQL_LABEL_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // label_definition? statement
  static boolean block_statement_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_item")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = block_statement_item_0(b, l + 1);
    r = r && Db2GeneratedParser.statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // label_definition?
  private static boolean block_statement_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_item_0")) return false;
    label_definition(b, l + 1);
    return true;
  }

  // This is a single shared instance that adapts pl_statement_with_separator to the Parser
  // interface that parseAsTree expects.
  static final Parser pl_statement_with_separator_parser_ = new Parser() {
    public boolean parse(PsiBuilder b_, int l_) {
      return pl_statement_with_separator(b_, l_ + 1);
    }
  };
  // list of pl_statement_with_separator, parsed as a tree
  static boolean block_statement_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement_list")) return false;
    // The result is ignored, so an empty statement list between BEGIN and END is accepted.
    parseAsTree(b, l + 1, pl_statement_with_separator_parser_);
    return true;
  }

  /**
   * CALL statement
   */
  public static boolean call_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_statement")) return false;
    if (!nextTokenIs(b, DB2_CALL)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_CALL);
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    // The pin falls after the procedure name. A bad argument list then reports an error instead of
    // rejecting the whole CALL.
    p = r;
    r = r && call_statement_2(b, l + 1);
    exit_section_(b, l, m, DB2_CALL_STATEMENT, r, p, null);
    return r || p;
  }

  // ('(' argument (',' argument)* ')')?
  private static boolean call_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_statement_2")) return false;
    call_statement_2_0(b, l + 1);
    return true;
  }

  // '(' argument (',' argument)* ')'
  private static boolean call_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && argument(b, l + 1);
    r = r && call_statement_2_0_2(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' argument)*
  private static boolean call_statement_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_statement_2_0_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!call_statement_2_0_2_0(b, l + 1)) break;
      // This stops the loop if ',' argument matched without moving the position.
      if (!empty_element_parsed_guard_(b, "call_statement_2_0_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' argument
  private static boolean call_statement_2_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_statement_2_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && argument(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * CASE statement
   */
  public static boolean case_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement")) return false;
    if (!nextTokenIs(b, DB2_CASE)) return false;
    boolean r = false;
    boolean p_ = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_CASE);
    p_ = r;
    r = r && report_error_(b, case_statement_1(b, l + 1));
    // END CASE must close the statement. A missing pair is reported as an error, but the CASE node
    // is kept because CASE was already consumed.
    r = p_ && report_error_(b, consumeTokens(b, -1, DB2_END, DB2_CASE)) && r;
    exit_section_(b, l, m, DB2_CASE_STATEMENT, r, p_, null);
    return r || p_;
  }

  // (!WHEN expression)? case_when_then_clause+ else_clause?
  private static boolean case_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_statement_1_0(b, l + 1);
    r = r && case_statement_1_1(b, l + 1);
    r = r && case_statement_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (!WHEN expression)?
  private static boolean case_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement_1_0")) return false;
    case_statement_1_0_0(b, l + 1);
    return true;
  }

  // !WHEN expression
  private static boolean case_statement_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_statement_1_0_0_0(b, l + 1);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // !WHEN
  private static boolean case_statement_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement_1_0_0_0")) return false;
    boolean r = false;
    // This is a negative lookahead. The section is rolled back, so no token is consumed either
    // way. It stops a leading WHEN from being read as the CASE operand, so a searched CASE goes
    // straight to its WHEN clauses.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !consumeToken(b, DB2_WHEN);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // case_when_then_clause+
  private static boolean case_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_when_then_clause(b, l + 1);
    int c = current_position_(b);
    // The loop runs only if the first clause parsed, which enforces at least one WHEN ... THEN
    // clause.
    while (r) {
      if (!case_when_then_clause(b, l + 1)) break;
      // This stops the loop if an iteration consumed no tokens, so a clause that matches empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(b, "case_statement_1_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // else_clause?
  private static boolean case_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement_1_2")) return false;
    else_clause(b, l + 1);
    return true;
  }

  /**
   * WHEN expression
   */
  public static boolean case_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_when_clause")) return false;
    if (!nextTokenIs(b, DB2_WHEN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_WHEN);
    p = r;
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, DB2_CASE_WHEN_CLAUSE, r, p, null);
    return r || p;
  }

}
