/*
 * Parsing routines for DB2 procedural SQL: compound blocks, control-flow statements, the forms of
 * DECLARE, and CREATE FUNCTION, PROCEDURE, TYPE, TYPE MAPPING and FUNCTION MAPPING. They all build
 * one PSI tree through a shared PsiBuilder. Each routine receives the builder and a nesting level.
 * It checks that level with recursion_guard_, marks the position with enter_section_, and tries
 * its parts in sequence or as ordered alternatives. exit_section_ then tags the consumed tokens
 * with an element type, drops the mark, or rolls the builder back. Pinned routines keep their node
 * and report errors once a leading keyword has matched, so the order of alternatives that share a
 * first token decides which reading wins. Routines with numeric suffixes parse the pieces of the
 * rule named by their prefix, and nested statements are handed to Db2GeneratedParser.statement.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.ccsid_table_option;
import static com.intellij.sql.dialects.db2.Db2DmlParsing.eq_op;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"UnusedAssignment", "unused", "SimplifiableIfStatement", "RedundantIfStatement", "ConstantConditions"})
public class Db2PlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2PlParsing");

  // return_statement | block_statement
  static boolean SQL_function_body(PsiBuilder b, int l) {
    // recursion_guard_ fails the rule when the level passed down in l grows too deep, which stops
    // runaway recursion through nested statements.
    if (!recursion_guard_(b, l, "SQL_function_body")) return false;
    // Cheap lookahead: any token other than BEGIN or RETURN fails here before a marker is opened.
    if (!nextTokenIs(b, "", DB2_BEGIN, DB2_RETURN)) return false;
    boolean r = false;
    // enter_section_ marks the current builder position; exit_section_ below keeps what was
    // consumed when r is true, or rolls the builder back to this mark when r is false.
    Marker m = enter_section_(b);
    r = return_statement(b, l + 1);
    if (!r) r = block_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ANCHOR [DATA TYPE] [TO] (ROW [OF] table_name | variable_name)
  static boolean anchored_row_data_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type")) return false;
    // The lookahead keeps callers such as type_definition_tail_2_1_0 from opening a marker when
    // ANCHOR is absent.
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
    // parseTokens treats DATA TYPE as one unit, so DATA without a following TYPE is not consumed
    // here.
    parseTokens(b, 0, DB2_DATA, DB2_TYPE);
    return true;
  }

  // TO
  private static boolean anchored_row_data_type_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "anchored_row_data_type_2")) return false;
    // TO is optional; its result is ignored.
    consumeToken(b, DB2_TO);
    return true;
  }

  // ROW [OF] table_name | variable_name
  private static boolean anchored_row_data_type_3(PsiBuilder b, int l) {
    // The ROW branch is tried first; when it fails its section rolls back, so the variable
    // reference is read from the same token.
    if (!recursion_guard_(b, l, "anchored_row_data_type_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = anchored_row_data_type_3_0(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROW [OF] table_name
  private static boolean anchored_row_data_type_3_0(PsiBuilder b, int l) {
    // ROW is required here; OF is optional, and the table reference must follow.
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
    // Parses one call argument: an optional name followed by => and then an expression. When the
    // name part fails it rolls back, so an identifier not followed by => is read again as the
    // start of the expression. Example: in p(x => 1) the name is x; in p(x + 1) the prefix fails
    // at + and x is reparsed inside the expression.
    if (!recursion_guard_(b, l, "argument")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // argument_0 always returns true, so only the expression decides whether the argument matched.
    r = argument_0(b, l + 1);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // (identifier '=' '>')?
  private static boolean argument_0(PsiBuilder b, int l) {
    // Optional wrapper: the named-argument prefix is attempted and its result discarded.
    if (!recursion_guard_(b, l, "argument_0")) return false;
    argument_0_0(b, l + 1);
    return true;
  }

  // identifier '=' '>'
  private static boolean argument_0_0(PsiBuilder b, int l) {
    // All three parts must match or the section rolls back to the identifier.
    if (!recursion_guard_(b, l, "argument_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    // The arrow is matched as two tokens: an equals token of type DB2_OP_EQ, then a token whose
    // text is >.
    r = r && consumeToken(b, DB2_OP_EQ);
    r = r && consumeToken(b, ">");
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * attribute definition
   */
  public static boolean attribute_definition(PsiBuilder b, int l) {
    // Parses one structured-type attribute: a name, its type from Db2DdlParsing.type_element, then
    // any LOB options. Nothing is pinned, so a name without a valid type rolls back. Called for
    // each entry inside AS ( ... ) by type_definition_tail_4_1_0 and its comma loop.
    if (!recursion_guard_(b, l, "attribute_definition")) return false;
    boolean r = false;
    // _NONE_ asks for no special section behaviour; the string names this rule in error messages
    // about what was expected.
    Marker m = enter_section_(b, l, _NONE_, "<attribute definition>");
    r = parseIdentifier(b, l + 1);
    r = r && Db2DdlParsing.type_element(b, l + 1);
    r = r && attribute_definition_2(b, l + 1);
    // A successful section becomes a DB2_COLUMN_DEFINITION node, the same type
    // column_intype_definition produces.
    exit_section_(b, l, m, DB2_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // lob_option*
  private static boolean attribute_definition_2(PsiBuilder b, int l) {
    // Zero-or-more loop over lob_option; it always returns true, so an attribute with no LOB
    // options is valid.
    if (!recursion_guard_(b, l, "attribute_definition_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!Db2DdlParsing.lob_option(b, l + 1)) break;
      // empty_element_parsed_guard_ compares the builder with the saved position c and stops the
      // loop if an option succeeded without consuming anything, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(b, "attribute_definition_2", c)) break;
      // c is refreshed so the next pass compares against the start of the next option.
      c = current_position_(b);
    }
    return true;
  }

  /*
  BEGIN DECLARE SECTION
  begin_declare_section ::= BEGIN DECLARE SECTION
  */
  public static boolean begin_declare_section_statement(PsiBuilder b, int l) {
    // Matches BEGIN DECLARE SECTION with no pin, so any missing keyword rolls the attempt back.
    // general_pl_statement tries this before the other BEGIN statements, and a failure leaves
    // BEGIN for them.
    if (!recursion_guard_(b, l, "begin_declare_section_statement")) return false;
    if (!nextTokenIs(b, DB2_BEGIN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Pin 0 means no partial match is kept; all three keywords must be present.
    r = consumeTokens(b, 0, DB2_BEGIN, DB2_DECLARE, DB2_SECTION);
    exit_section_(b, m, DB2_BEGIN_DECLARE_SECTION_STATEMENT, r);
    return r;
  }

  /**
   * BEGIN ... END
   */
  public static boolean block_statement(PsiBuilder b, int l) {
    // Parses BEGIN [[NOT] ATOMIC] statements END [label]. BEGIN alone pins the node: later parts
    // that fail are reported as errors, but DB2_BLOCK_STATEMENT is still produced and the method
    // returns true. Because of that pin, general_pl_statement tries BEGIN DECLARE SECTION and
    // BEGIN COMPOUND before this rule.
    if (!recursion_guard_(b, l, "block_statement")) return false;
    if (!nextTokenIs(b, DB2_BEGIN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_BEGIN);
    // p records that BEGIN matched; from here the method returns true even if later parts fail.
    p = r;
    // The ATOMIC prefix is optional, so this step only passes errors through report_error_ for
    // consistency with the steps below.
    r = r && report_error_(b, block_statement_1(b, l + 1));
    // Each later step tests p first and the running result last, so the statement list, END and
    // the label are still attempted after an earlier part failed, letting the parser resume at
    // END.
    r = p && report_error_(b, block_statement_list(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_END)) && r;
    r = p && block_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, DB2_BLOCK_STATEMENT, r, p, null);
    return r || p;
  }

  // [NOT] ATOMIC
  private static boolean block_statement_1(PsiBuilder b, int l) {
    // Optional wrapper: a block header may omit [NOT] ATOMIC.
    if (!recursion_guard_(b, l, "block_statement_1")) return false;
    block_statement_1_0(b, l + 1);
    return true;
  }

  // [NOT] ATOMIC
  private static boolean block_statement_1_0(PsiBuilder b, int l) {
    // NOT is optional but ATOMIC is required; NOT followed by anything else rolls back, leaving
    // NOT for the statement list.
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
    // Optional label after END; a missing label is not an error.
    if (!recursion_guard_(b, l, "block_statement_4")) return false;
    parseReference(b, l + 1, SQL_LABEL_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // label_definition? statement
  static boolean block_statement_item(PsiBuilder b, int l) {
    // Parses one statement of a block, with an optional leading label. label_definition needs both
    // a name and a colon, so a statement starting with an identifier rolls the label attempt back
    // and is parsed whole by Db2GeneratedParser.statement. Example: in L1: LOOP ... END LOOP L1,
    // L1 becomes the label definition.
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
    // The label result is ignored; the statement after it is what makes the item succeed.
    if (!recursion_guard_(b, l, "block_statement_item_0")) return false;
    label_definition(b, l + 1);
    return true;
  }

  // Adapter that lets block_statement_list hand pl_statement_with_separator to parseAsTree as a
  // Parser object; it adds one nesting level, as a direct call would.
  static final Parser pl_statement_with_separator_parser_ = new Parser() {
    public boolean parse(PsiBuilder b_, int l_) {
      return pl_statement_with_separator(b_, l_ + 1);
    }
  };
  // list of pl_statement_with_separator, parsed as a tree
  static boolean block_statement_list(PsiBuilder b, int l) {
    // Parses the statements of a body (BEGIN block, THEN, ELSE, DO, LOOP, REPEAT) by passing the
    // item parser to parseAsTree. It always returns true, so an empty body is accepted and the
    // caller moves on to its closing keywords.
    if (!recursion_guard_(b, l, "block_statement_list")) return false;
    parseAsTree(b, l + 1, pl_statement_with_separator_parser_);
    return true;
  }

  /**
   * CALL statement
   */
  public static boolean call_statement(PsiBuilder b, int l) {
    // Parses CALL procedure [(arguments)] into DB2_CALL_STATEMENT. The pin comes after the
    // procedure reference, not after CALL, so a CALL with no readable name fails and rolls back. A
    // named call always returns true, because the argument part is optional.
    if (!recursion_guard_(b, l, "call_statement")) return false;
    if (!nextTokenIs(b, DB2_CALL)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_CALL);
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    // Pin point: CALL and the procedure name have both matched.
    p = r;
    r = r && call_statement_2(b, l + 1);
    exit_section_(b, l, m, DB2_CALL_STATEMENT, r, p, null);
    return r || p;
  }

  // ('(' argument (',' argument)* ')')?
  private static boolean call_statement_2(PsiBuilder b, int l) {
    // The parenthesised list is optional. When it fails, it rolls back and the call ends after the
    // name.
    if (!recursion_guard_(b, l, "call_statement_2")) return false;
    call_statement_2_0(b, l + 1);
    return true;
  }

  // '(' argument (',' argument)* ')'
  private static boolean call_statement_2_0(PsiBuilder b, int l) {
    // At least one argument is required between the parentheses; further arguments come from the
    // comma loop.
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
    // Repeats ", argument" until a pair fails or consumes nothing; it always returns true.
    if (!recursion_guard_(b, l, "call_statement_2_0_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!call_statement_2_0_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "call_statement_2_0_2", c)) break;
      // The position is refreshed after each pair so the empty-progress guard checks only the
      // latest pair.
      c = current_position_(b);
    }
    return true;
  }

  // ',' argument
  private static boolean call_statement_2_0_2_0(PsiBuilder b, int l) {
    // Comma and argument must both match. A trailing comma rolls back here, the closing
    // parenthesis check then sees the comma and fails, and call_statement_2_0 rolls back the whole
    // group.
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
    // Parses CASE ... END CASE into DB2_CASE_STATEMENT. CASE pins the node. The WHEN/ELSE body and
    // the closing pair both go through report_error_, so a missing part is recorded while the node
    // survives. END CASE is matched by consumeTokens with pin -1, the same form used for END IF,
    // END LOOP, END WHILE and END REPEAT.
    if (!recursion_guard_(b, l, "case_statement")) return false;
    if (!nextTokenIs(b, DB2_CASE)) return false;
    boolean r = false;
    boolean p_ = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_CASE);
    // p_ turns true as soon as CASE is consumed, so the method returns true from here on.
    p_ = r;
    r = r && report_error_(b, case_statement_1(b, l + 1));
    // Tested as p_ first and r last, so END CASE is still looked for even when the body failed.
    r = p_ && report_error_(b, consumeTokens(b, -1, DB2_END, DB2_CASE)) && r;
    exit_section_(b, l, m, DB2_CASE_STATEMENT, r, p_, null);
    return r || p_;
  }

  // (!WHEN expression)? case_when_then_clause+ else_clause?
  private static boolean case_statement_1(PsiBuilder b, int l) {
    // Optional operand, one or more WHEN clauses, then an optional ELSE. A CASE with no WHEN
    // clause fails this piece, and the failure is reported by the caller.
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
    // An operand is read only when the token after CASE is not WHEN. This separates CASE x WHEN 1
    // THEN ... (simple form) from CASE WHEN x > 1 THEN ... (searched form).
    if (!recursion_guard_(b, l, "case_statement_1_0")) return false;
    case_statement_1_0_0(b, l + 1);
    return true;
  }

  // !WHEN expression
  private static boolean case_statement_1_0_0(PsiBuilder b, int l) {
    // The lookahead and the expression form one unit; if either fails nothing is consumed.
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
    // Negative lookahead: a _NOT_ section always restores the builder, so WHEN is tested but never
    // consumed, and the result is true only when WHEN is absent.
    if (!recursion_guard_(b, l, "case_statement_1_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !consumeToken(b, DB2_WHEN);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // case_when_then_clause+
  private static boolean case_statement_1_1(PsiBuilder b, int l) {
    // One-or-more loop: the first clause is required and sets r; more clauses are taken while they
    // succeed and move the builder.
    if (!recursion_guard_(b, l, "case_statement_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_when_then_clause(b, l + 1);
    int c = current_position_(b);
    // When the first clause fails the loop is skipped and the section rolls back.
    while (r) {
      if (!case_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_statement_1_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // else_clause?
  private static boolean case_statement_1_2(PsiBuilder b, int l) {
    // ELSE is optional; its result is ignored.
    if (!recursion_guard_(b, l, "case_statement_1_2")) return false;
    else_clause(b, l + 1);
    return true;
  }

  /**
   * WHEN expression
   */
  public static boolean case_when_clause(PsiBuilder b, int l) {
    // Parses WHEN and its expression into DB2_CASE_WHEN_CLAUSE. WHEN pins it, so a WHEN with a
    // missing expression still returns true. The lookahead lets the repeat in case_statement_1_1
    // stop at ELSE or END without opening a marker.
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

  // Adapter handed to Db2GeneratedParser.with_options_clause so that each option item of CREATE
  // FUNCTION MAPPING is parsed by create_function_mapping_statement_6_0_0 with one more nesting
  // level.
  static final Parser create_function_mapping_statement_6_0_0_parser_ = new Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return Db2PlParsing.create_function_mapping_statement_6_0_0(builder_, level_ + 1);
    }
  };


  // Joins a WHEN clause and its THEN clause into DB2_CASE_WHEN_THEN_CLAUSE. case_when_clause
  // returns true as soon as WHEN is consumed and that result pins this node, so once WHEN is seen
  // the pair is kept even if THEN is missing.
  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    // Stops the clause loop at the first token that is not WHEN, with no marker opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = case_when_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && then_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CASE_WHEN_THEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Parses a name and a type for one column of a ROW or TABLE return type, producing
  // DB2_COLUMN_DEFINITION. Unlike attribute_definition it takes no LOB options. Nothing is pinned,
  // so a name without a valid type rolls back.
  public static boolean column_intype_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_intype_definition")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<column intype definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // Parses name CONDITION FOR [SQLSTATE [VALUE]] string inside DECLARE, giving
  // DB2_CONDITION_DEFINITION. The keyword pair uses pin 1, so CONDITION after the name commits the
  // rule, and a missing FOR or string is then reported inside the node. Without CONDITION the
  // attempt rolls back, and declare_statement_1 tries its later alternatives on the same name.
  public static boolean condition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<condition definition>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_CONDITION, DB2_FOR);
    // The node is pinned only after the name and the keyword pair have matched.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, condition_definition_3(builder_, level_ + 1));
    // The string is still attempted when the optional SQLSTATE part reported a problem, because
    // the pin is tested first.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CONDITION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [SQLSTATE [VALUE]]
  private static boolean condition_definition_3(PsiBuilder builder_, int level_) {
    // Optional wrapper: without SQLSTATE the string follows FOR directly.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3")) return false;
    condition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // SQLSTATE [VALUE]
  private static boolean condition_definition_3_0(PsiBuilder builder_, int level_) {
    // SQLSTATE may be followed by VALUE; both come before the string.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQLSTATE);
    result_ = result_ && condition_definition_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [VALUE]
  private static boolean condition_definition_3_0_1(PsiBuilder builder_, int level_) {
    // VALUE is optional; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_VALUE);
    return true;
  }

  /* ********************************************************** */
  // CREATE FUNCTION MAPPING [!FOR function_mapping_reference] FOR
  // (SPECIFIC function_reference | function_reference argument_type_list)
  // remote_server [<with options clause>] [WITH INFIX]
  public static boolean create_function_mapping_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE FUNCTION MAPPING [name] FOR (SPECIFIC function | function (types)) SERVER ...
    // [options] [WITH INFIX]. No step is pinned, so a missing required part rolls everything back
    // to CREATE and leaves the tokens for another CREATE rule. Example: CREATE FUNCTION MAPPING
    // FOR f(INT) SERVER s WITH INFIX.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_function_mapping_statement_1(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_FOR);
    result_ = result_ && create_function_mapping_statement_4(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_6(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_7(builder_, level_ + 1);
    // Only a full match becomes DB2_CREATE_FUNCTION_MAPPING_STATEMENT.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DB2_CREATE_FUNCTION_MAPPING_STATEMENT, result_);
    return result_;
  }

  // FUNCTION MAPPING
  private static boolean create_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    // FUNCTION and MAPPING must both follow CREATE, or the statement fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [!FOR function_mapping_reference]
  private static boolean create_function_mapping_statement_2(PsiBuilder builder_, int level_) {
    // Optional mapping name; this step always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_2")) return false;
    create_function_mapping_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !FOR function_mapping_reference
  private static boolean create_function_mapping_statement_2_0(PsiBuilder builder_, int level_) {
    // The lookahead keeps FOR from being read as the mapping name. In CREATE FUNCTION MAPPING FOR
    // ..., no name is parsed and FOR is left for the required FOR step.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_function_mapping_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !FOR
  private static boolean create_function_mapping_statement_2_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: FOR is tested and the builder is restored either way; the result is true
    // only when FOR is absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, DB2_FOR);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SPECIFIC function_reference
  // | function_reference argument_type_list
  private static boolean create_function_mapping_statement_4(PsiBuilder builder_, int level_) {
    // SPECIFIC with a specific name is tried first; otherwise a function name must be followed by
    // its argument type list from Db2Ddl2Parsing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_function_mapping_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_function_mapping_statement_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIFIC function_reference
  private static boolean create_function_mapping_statement_4_0(PsiBuilder builder_, int level_) {
    // If SPECIFIC is present but no function reference follows, this branch rolls back so the
    // second branch starts from the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_reference argument_type_list
  private static boolean create_function_mapping_statement_4_1(PsiBuilder builder_, int level_) {
    // Here the argument type list is required, unlike in function_option_24_1_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && Db2Ddl2Parsing.argument_type_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<with options clause>]
  private static boolean create_function_mapping_statement_6(PsiBuilder builder_, int level_) {
    // with_options_clause receives the item parser; its result is ignored, so the options clause
    // may be absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_6")) return false;
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, create_function_mapping_statement_6_0_0_parser_);
    return true;
  }

  // [ADD] identifier string
  private static boolean create_function_mapping_statement_6_0_0(PsiBuilder builder_, int level_) {
    // One option item: [ADD] name 'value'. The name is consumed as an identifier token and the
    // value must be a string.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_function_mapping_statement_6_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADD]
  private static boolean create_function_mapping_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    // ADD is optional; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    return true;
  }

  // [WITH INFIX]
  private static boolean create_function_mapping_statement_7(PsiBuilder builder_, int level_) {
    // WITH INFIX is read only as a pair; WITH alone is not consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_7")) return false;
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_WITH, DB2_INFIX);
    return true;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] FUNCTION SQL_FUNCTION_REFERENCE function_definition_tail
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE [OR REPLACE] FUNCTION name and the definition tail into
    // DB2_CREATE_FUNCTION_STATEMENT. The node is pinned once the name is read, so errors in
    // parameters, RETURNS, options or body are reported inside the node instead of rolling back.
    // Before that point, a mismatch such as CREATE TABLE rolls back to CREATE for the other CREATE
    // rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pin point: CREATE, the optional OR REPLACE, FUNCTION and the name have all matched.
    pinned_ = result_;
    result_ = result_ && function_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] PROCEDURE SQL_PROCEDURE_REFERENCE procedure_definition_tail
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE [OR REPLACE] PROCEDURE name and its tail into DB2_CREATE_PROCEDURE_STATEMENT,
    // pinned after the name. procedure_definition_tail succeeds whenever its sourced form fails,
    // because its other form has only optional parts, so once the name is read this method returns
    // true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && procedure_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TYPE MAPPING !from_to type_mapping_reference type_mapping_definition_tail
  public static boolean create_type_mapping_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE TYPE MAPPING name followed by the FROM/TO tail. The negative lookahead refuses
    // a name when FROM or TO comes next; then this rule rolls back, and
    // nodef_create_type_mapping_statement handles the unnamed form. Pinned after the name, so
    // errors in the tail stay inside DB2_CREATE_TYPE_MAPPING_STATEMENT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_mapping_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Pin 0: all three keywords must match before anything else is tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CREATE, DB2_TYPE, DB2_MAPPING);
    result_ = result_ && create_type_mapping_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
    pinned_ = result_;
    result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_TYPE_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !from_to
  private static boolean create_type_mapping_statement_3(PsiBuilder builder_, int level_) {
    // Succeeds without consuming only when the next token is neither FROM nor TO; the _NOT_
    // section always restores the builder.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_mapping_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !from_to(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] TYPE SQL_TYPE_REFERENCE type_definition_tail
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE [OR REPLACE] TYPE name and one of the five bodies from type_definition_tail,
    // giving DB2_CREATE_TYPE_STATEMENT. The pin after the name keeps a broken body inside the node
    // instead of rolling back to CREATE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && type_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <psi cursor reference> [ <asensitive insensitive> ] cursor_definition_tail
  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    // Parses the DECLARE form name [sensitivity] CURSOR [options] FOR query, giving
    // DB2_CURSOR_DEFINITION. The node itself is not pinned; the pin lives in
    // cursor_definition_tail after FOR. A name not followed by CURSOR therefore rolls back, and
    // declare_statement_1 tries its next alternative. Example: DECLARE c1 CURSOR WITH HOLD FOR
    // SELECT * FROM t.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<cursor definition>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    result_ = result_ && cursor_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CURSOR_DEFINITION, result_, false, null);
    return result_;
  }

  // [ <asensitive insensitive> ]
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    // The sensitivity keyword is optional; the result of Db2DdlParsing.asensitive_insensitive is
    // ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CURSOR [{<cursor option>}...] FOR {query expression | statement}
  static boolean cursor_definition_tail(PsiBuilder builder_, int level_) {
    // Parses CURSOR, any cursor options, then FOR and a query or statement name. FOR pins the
    // tail, so a missing or broken target after FOR is an error but the tail still returns true.
    // No element type is given; the tokens belong to the caller's cursor node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_tail")) return false;
    // Fails before marking when CURSOR is absent, which is how cursor_definition rejects
    // non-cursor declarations.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CURSOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURSOR);
    result_ = result_ && cursor_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_FOR);
    // Pin point: CURSOR, the options and FOR have all matched.
    pinned_ = result_;
    result_ = result_ && cursor_definition_tail_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [{<cursor option>}...]
  private static boolean cursor_definition_tail_1(PsiBuilder builder_, int level_) {
    // Reads cursor options until one fails or consumes nothing; pos_ is taken fresh at the top of
    // each pass.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_tail_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!cursor_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cursor_definition_tail_1", pos_)) break;
    }
    return true;
  }

  // query expression | statement
  private static boolean cursor_definition_tail_3(PsiBuilder builder_, int level_) {
    // A query expression is tried first; otherwise the name of a prepared statement is read as a
    // statement reference, as in FOR stmt1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // with_without (RETURN [TO CALLER | TO CLIENT] | HOLD)
  static boolean cursor_option(PsiBuilder builder_, int level_) {
    // Parses one cursor option: WITH or WITHOUT, then RETURN [TO CALLER | TO CLIENT] or HOLD. When
    // neither WITH nor WITHOUT is next, the lookahead fails before any marker, which ends the
    // option loop at FOR.
    if (!recursion_guard_(builder_, level_, "cursor_option")) return false;
    if (!nextTokenIs(builder_, "", DB2_WITH, DB2_WITHOUT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && cursor_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // The RETURN form is tried before HOLD; a failed RETURN branch rolls back first.
  private static boolean cursor_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = cursor_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_HOLD);
    exit_section_(builder_, marker_, null, result_);
    return result_;

  }

  // RETURN [TO CALLER | TO CLIENT]
  private static boolean cursor_option_1_0(PsiBuilder builder_, int level_) {
    // RETURN alone is accepted, because the destination part always returns true.
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RETURN);
    result_ = result_ && cursor_option_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional destination; its result is ignored.
  private static boolean cursor_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1")) return false;
    cursor_option_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // Each destination is a pair read with parseTokens, so TO followed by neither CALLER nor CLIENT
  // leaves TO unconsumed.
  private static boolean cursor_option_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_TO, DB2_CALLER);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_TO, DB2_CLIENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;

  }

  /* ********************************************************** */
  // FILTER USING (database_function | simple_expression)
  static boolean data_filter(PsiBuilder builder_, int level_) {
    // Parses FILTER USING followed by a database function call or, failing that, a simple
    // expression. Both keywords are required, and a failure rolls the filter back.
    if (!recursion_guard_(builder_, level_, "data_filter")) return false;
    // Lets predicate_specification_3_0 and predicate_specification_3_1_1 skip the filter cheaply
    // when FILTER is absent.
    if (!nextTokenIs(builder_, DB2_FILTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_FILTER, DB2_USING);
    result_ = result_ && data_filter_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Function-call syntax is tried first; the general expression is parsed from the same token only
  // if it fails.
  private static boolean data_filter_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DECLARE (global_temporary_table_definition
  //                 | cursor_definition
  //                 | handler_definition
  //                 | condition_definition
  //                 | return_codes_declaration
  //                 | statement_declarations
  //                 | simple_variable_definition (COMMA simple_variable_definition)*
  //                   (RESULT_SET_LOCATOR VARYING | variable_definition_tail))
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    // Parses DECLARE and one of its bodies into DB2_DECLARE_STATEMENT. DECLARE alone pins the
    // node, so when no body matches the node is still created with an error and the method returns
    // true. That also stops general_pl_statement from offering the same tokens to later statement
    // rules.
    if (!recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DECLARE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_DECLARE);
    // Pin point right after DECLARE.
    pinned_ = result_;
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DECLARE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Tries the DECLARE bodies in order; each failure rolls back to the token after DECLARE. Forms
  // with a keyword at the start (GLOBAL, CONTINUE/EXIT/UNDO, SQLSTATE/SQLCODE) or after the name
  // (CURSOR, CONDITION, STATEMENT) come first. The plain variable list comes last because it pins
  // as soon as one identifier is read and would otherwise claim every name. Example: DECLARE c
  // CURSOR FOR ... reaches cursor_definition; DECLARE a, b INTEGER DEFAULT 0 reaches the last
  // alternative.
  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = global_temporary_table_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = handler_definition(builder_, level_ + 1);
    if (!result_) result_ = condition_definition(builder_, level_ + 1);
    if (!result_) result_ = return_codes_declaration(builder_, level_ + 1);
    if (!result_) result_ = statement_declarations(builder_, level_ + 1);
    if (!result_) result_ = declare_statement_1_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Parses the variable list form: one or more names, then either RESULT_SET_LOCATOR VARYING or
  // the type and default from Db2DdlParsing.variable_definition_tail. Pinned after the first name,
  // so a bad type is reported while the names stay parsed.
  private static boolean declare_statement_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = simple_variable_definition(builder_, level_ + 1);
    // The first name pins this form; from here it returns true.
    pinned_ = result_;
    // The comma loop always returns true, so this step never causes a failure itself.
    result_ = result_ && report_error_(builder_, declare_statement_1_6_1(builder_, level_ + 1));
    // The type part is attempted even when an earlier part failed, because the pin is tested
    // first.
    result_ = pinned_ && declare_statement_1_6_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Repeats ", name" until a pair fails or consumes nothing.
  private static boolean declare_statement_1_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!declare_statement_1_6_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "declare_statement_1_6_1", pos_)) break;
    }
    return true;
  }

  // A comma pins each following entry, so a trailing comma with no name is reported as a missing
  // name instead of being rolled back.
  private static boolean declare_statement_1_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && simple_variable_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESULT_SET_LOCATOR is read with pin 1, so once it appears the locator form is chosen even if
  // VARYING is missing; otherwise the type tail is tried from the same token.
  private static boolean declare_statement_1_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 1, DB2_RESULT_SET_LOCATOR, DB2_VARYING);
    if (!result_) result_ = Db2DdlParsing.variable_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ELSE block_statement_list
  public static boolean else_clause(PsiBuilder builder_, int level_) {
    // Parses ELSE and the statements after it into DB2_ELSE_CLAUSE. ELSE pins the node, and the
    // statement list always succeeds, even when empty. Shared by IF and CASE statements.
    if (!recursion_guard_(builder_, level_, "else_clause")) return false;
    // Lets the optional ELSE in IF and CASE be skipped without opening a marker.
    if (!nextTokenIs(builder_, DB2_ELSE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_ELSE);
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_ELSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (sql_statement_embedded SEMICOLON)*
  static boolean embedded_statement_list(PsiBuilder builder_, int level_) {
    // Repeats statement-plus-semicolon pairs until one fails or consumes nothing, and always
    // returns true. Used between the STATIC header and END COMPOUND of sql_embedded_statement,
    // where every statement must end with a semicolon.
    if (!recursion_guard_(builder_, level_, "embedded_statement_list")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!embedded_statement_list_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "embedded_statement_list", pos_)) break;
    }
    return true;
  }

  // sql_statement_embedded SEMICOLON
  private static boolean embedded_statement_list_0(PsiBuilder builder_, int level_) {
    // A parsed statement pins the pair, so a missing semicolon is reported but the statement is
    // kept and the loop goes on.
    if (!recursion_guard_(builder_, level_, "embedded_statement_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = sql_statement_embedded(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, DB2_SEMICOLON);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // END DECLARE SECTION
  public static boolean end_declare_section_statement(PsiBuilder builder_, int level_) {
    // Matches END DECLARE SECTION into DB2_END_DECLARE_SECTION_STATEMENT. With pin 2 the pair END
    // DECLARE commits the rule, and a missing SECTION is then reported. END followed by anything
    // else fails and rolls back, so the END that closes a block is never taken here.
    if (!recursion_guard_(builder_, level_, "end_declare_section_statement")) return false;
    if (!nextTokenIs(builder_, DB2_END)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, DB2_END, DB2_DECLARE, DB2_SECTION);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, DB2_END_DECLARE_SECTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHEN KEY LEFT_PAREN IDENTIFIER RIGHT_PAREN USE method_reference LEFT_PAREN IDENTIFIER (COMMA IDENTIFIER)* RIGHT_PAREN
  static boolean exploitation_rule(PsiBuilder builder_, int level_) {
    // Parses WHEN KEY (column) USE method (arg, ...), one exploitation rule of an index extension
    // search. Nothing is pinned: a missing part rolls back the rule, which is what ends the repeat
    // in index_exploitation_7. Example: WHEN KEY (loc) USE within(a, b).
    if (!recursion_guard_(builder_, level_, "exploitation_rule")) return false;
    // Lets the rule loop stop at the first token that is not WHEN without opening a marker.
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_WHEN, DB2_KEY);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_USE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && exploitation_rule_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA IDENTIFIER)*
  private static boolean exploitation_rule_9(PsiBuilder builder_, int level_) {
    // Repeats ", identifier" after the first method argument; it always returns true.
    if (!recursion_guard_(builder_, level_, "exploitation_rule_9")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!exploitation_rule_9_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "exploitation_rule_9", pos_)) break;
    }
    return true;
  }

  // COMMA IDENTIFIER
  private static boolean exploitation_rule_9_0(PsiBuilder builder_, int level_) {
    // Comma and identifier must both match; a lone comma rolls back and the closing parenthesis
    // check then fails the rule.
    if (!recursion_guard_(builder_, level_, "exploitation_rule_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;

  }

  /* ********************************************************** */
  // A single procedure option; the alternatives are tried in order.
  static boolean external_and_sql_procedure_option(PsiBuilder builder_, int level_) {
    // Parses one procedure option from a fixed list; the first alternative that matches wins, and
    // a failed alternative leaves the builder where it started. Several options share a first
    // word, and their order decides the reading. EXTERNAL ACTION is tried as a pair before
    // EXTERNAL [NAME ...]. PARAMETER with a CCSID option is tried before PARAMETER STYLE, and NOT
    // DETERMINISTIC and NOT FENCED share one helper.
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = external_and_sql_procedure_option_0(builder_, level_ + 1);
    if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) result_ = external_and_sql_procedure_option_5(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) result_ = external_and_sql_procedure_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_AUTONOMOUS);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_INHERIT, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) result_ = external_and_sql_procedure_option_12(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) result_ = external_and_sql_procedure_option_14(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_15(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_16(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_17(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_18(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_19(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LANGUAGE (SQL | C | JAVA | COBOL | CLR | OLE)
  private static boolean external_and_sql_procedure_option_0(PsiBuilder builder_, int level_) {
    // LANGUAGE must be followed by one of the listed language names, or LANGUAGE is rolled back.
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && external_and_sql_procedure_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL | C | JAVA | COBOL | CLR | OLE
  private static boolean external_and_sql_procedure_option_0_1(PsiBuilder builder_, int level_) {
    // One language name; exactly one of the six tokens must match.
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = consumeToken(builder_, DB2_C);
    if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = consumeToken(builder_, DB2_COBOL);
    if (!result_) result_ = consumeToken(builder_, DB2_CLR);
    if (!result_) result_ = consumeToken(builder_, DB2_OLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DYNAMIC? RESULT SETS number
  private static boolean external_and_sql_procedure_option_2(PsiBuilder builder_, int level_) {
    // [DYNAMIC] RESULT SETS followed by a number, e.g. DYNAMIC RESULT SETS 2.
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = external_and_sql_procedure_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_RESULT, DB2_SETS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DYNAMIC?
  private static boolean external_and_sql_procedure_option_2_0(PsiBuilder builder_, int level_) {
    // DYNAMIC is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2_0")) return false;
    consumeToken(builder_, DB2_DYNAMIC);
    return true;
  }


  // (MODIFIES | READS) SQL DATA; both trailing keywords are required.
  private static boolean external_and_sql_procedure_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = external_and_sql_procedure_option_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SQL, Db2Types.DB2_DATA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Chooses between MODIFIES and READS.
  private static boolean external_and_sql_procedure_option_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MODIFIES);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READS);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT followed by DETERMINISTIC or FENCED [THREADSAFE]; if neither follows, NOT is rolled back.
  private static boolean external_and_sql_procedure_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    result_ = result_ && external_and_sql_procedure_option_6_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DETERMINISTIC is tried before the FENCED form.
  private static boolean external_and_sql_procedure_option_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DETERMINISTIC);
    if (!result_) {
      result_ = external_and_sql_procedure_option_6_1_1(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FENCED with an optional THREADSAFE.
  private static boolean external_and_sql_procedure_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_6_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // THREADSAFE is optional; its result is ignored.
  private static boolean external_and_sql_procedure_option_6_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    return true;
  }

  // COMMIT ON RETURN followed by the YES/NO value parsed by Db2DdlParsing.yes_no.
  private static boolean external_and_sql_procedure_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_COMMIT, Db2Types.DB2_ON, Db2Types.DB2_RETURN);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OLD | NEW) SAVEPOINT LEVEL.
  private static boolean external_and_sql_procedure_option_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = external_and_sql_procedure_option_12_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SAVEPOINT, Db2Types.DB2_LEVEL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Chooses between OLD and NEW.
  private static boolean external_and_sql_procedure_option_12_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OLD);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NEW);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO followed by SQL, EXTERNAL ACTION or DBINFO; otherwise NO is rolled back.
  private static boolean external_and_sql_procedure_option_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
    result_ = result_ && external_and_sql_procedure_option_14_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL ACTION is read as a pair, so NO EXTERNAL alone does not match.
  private static boolean external_and_sql_procedure_option_14_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DBINFO);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARAMETER followed by the CCSID option from Db2DdlParsing; on failure PARAMETER is rolled back
  // so the STYLE alternative can start from it.
  private static boolean external_and_sql_procedure_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PARAMETER);
    result_ = result_ && Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARAMETER STYLE followed by one style name.
  private static boolean external_and_sql_procedure_option_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PARAMETER, Db2Types.DB2_STYLE);
    result_ = result_ && external_and_sql_procedure_option_16_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // One style name, tried in the listed order.
  private static boolean external_and_sql_procedure_option_16_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2GENERAL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2SQL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GENERAL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_GENERAL, Db2Types.DB2_WITH, Db2Types.DB2_NULLS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_JAVA);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL with an optional NAME part. EXTERNAL ACTION never reaches this helper, because that
  // pair is tried earlier in the option list.
  private static boolean external_and_sql_procedure_option_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXTERNAL);
    result_ = result_ && external_and_sql_procedure_option_17_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // The NAME part is optional, so EXTERNAL alone is accepted.
  private static boolean external_and_sql_procedure_option_17_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1")) return false;
    external_and_sql_procedure_option_17_1_0(builder_, level_ + 1);
    return true;
  }

  // NAME must be followed by a string or an identifier.
  private static boolean external_and_sql_procedure_option_17_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NAME);
    result_ = result_ && external_and_sql_procedure_option_17_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // A string literal is tried before an identifier, e.g. EXTERNAL NAME 'lib!entry' or EXTERNAL
  // NAME proc1.
  private static boolean external_and_sql_procedure_option_17_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FENCED with an optional THREADSAFE or NOT THREADSAFE.
  private static boolean external_and_sql_procedure_option_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional suffix; its result is ignored.
  private static boolean external_and_sql_procedure_option_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1")) return false;
    external_and_sql_procedure_option_18_1_0(builder_, level_ + 1);
    return true;
  }

  // THREADSAFE first, then NOT THREADSAFE as a pair; NOT followed by other text is not consumed.
  private static boolean external_and_sql_procedure_option_18_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_THREADSAFE);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROGRAM TYPE followed by SUB or MAIN.
  private static boolean external_and_sql_procedure_option_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PROGRAM, Db2Types.DB2_TYPE);
    result_ = result_ && external_and_sql_procedure_option_19_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Chooses between SUB and MAIN.
  private static boolean external_and_sql_procedure_option_19_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SUB);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAIN);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Parses one field of a ROW type: a field reference and its type, giving DB2_FIELD_DEFINITION.
  // The frame name labels the rule in errors, and a failure rolls back since nothing is pinned.
  public static boolean field_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "field_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<field definition>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FIELD_REFERENCE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_FIELD_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DO block_statement_list
  static boolean for_loop_body(PsiBuilder builder_, int level_) {
    // Parses DO and the loop body. DO pins it, and the statements may be empty. No element type is
    // given, so the tokens belong to the FOR loop node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_body")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DO);
    pinned_ = result_; // pin = 1
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FOR for_loop_variable_definition for_loop_body END FOR label_reference?
  public static boolean for_loop_statement(PsiBuilder builder_, int level_) {
    // Parses FOR v AS target DO ... END FOR [label] into DB2_LOOP_STATEMENT, the node type also
    // used by LOOP, WHILE and REPEAT. FOR pins the node, and each later part is still attempted
    // after an earlier one fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_variable_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_body(builder_, level_ + 1)) && result_;
    // END FOR is matched as a pair with pin -1, like the closing pairs of the other loop
    // statements.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_FOR)) && result_;
    result_ = pinned_ && for_loop_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // label_reference?
  private static boolean for_loop_statement_5(PsiBuilder builder_, int level_) {
    // Optional label after END FOR; a missing label is not an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement_5")) return false;
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // optional cursor declaration followed by query_expression
  static boolean for_loop_target(PsiBuilder builder_, int level_) {
    // Parses an optional cursor declaration, then the query the loop runs over; the query is
    // required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = for_loop_target_0(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional cursor declaration
  private static boolean for_loop_target_0(PsiBuilder builder_, int level_) {
    // The cursor prefix is optional; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0")) return false;
    for_loop_target_0_0(builder_, level_ + 1);
    return true;
  }

  // cursor reference, optional sensitivity, CURSOR, further option, FOR
  private static boolean for_loop_target_0_0(PsiBuilder builder_, int level_) {
    // The whole prefix (name, sensitivity, CURSOR, hold option, FOR) must match or it rolls back,
    // so a query written right after AS is read directly. Example: FOR r AS c1 CURSOR WITH HOLD
    // FOR SELECT a FROM t DO ...
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && for_loop_target_0_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURSOR);
    result_ = result_ && for_loop_target_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // asensitive_insensitive?
  private static boolean for_loop_target_0_0_1(PsiBuilder builder_, int level_) {
    // Optional sensitivity keyword from Db2DdlParsing.asensitive_insensitive.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_1")) return false;
    Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    return true;
  }

    // Optional hold option; its result is ignored.
    private static boolean for_loop_target_0_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "for_loop_target_0_0_3")) return false;
        for_loop_target_0_0_3_0(builder_, level_ + 1);
        return true;
    }

    // WITHOUT HOLD or WITH HOLD, each read as a pair with parseTokens.
    private static boolean for_loop_target_0_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseTokens(builder_, 0, DB2_WITHOUT, DB2_HOLD);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_WITH, DB2_HOLD);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // identifier AS for_loop_target
    public static boolean for_loop_variable_definition(PsiBuilder builder_, int level_) {
        // Parses identifier AS target into DB2_VARIABLE_DEFINITION for a FOR loop. The name pins
        // the node, so a missing AS is reported while the target is still attempted.
        if (!recursion_guard_(builder_, level_, "for_loop_variable_definition")) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, "<for loop variable definition>");
        result_ = parseIdentifier(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // report_error_ records a missing AS; the running result still decides whether this part
        // counts as matched.
        result_ = result_ && (report_error_(builder_, consumeToken(builder_, DB2_AS)) && result_);
        // The target is attempted whenever the name was read, even after a missing AS.
        result_ = pinned_ && for_loop_target(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, DB2_VARIABLE_DEFINITION, result_, pinned_, null);
        return result_ || pinned_;
    }

    // FROM | TO
    static boolean from_to(PsiBuilder builder_, int level_) {
        // Parses a single FROM or TO keyword. Type mappings use it as a real part, and
        // create_type_mapping_statement uses it negated as a lookahead.
        if (!recursion_guard_(builder_, level_, "from_to")) return false;
        // Lets type_mapping_definition_tail and the negative lookahead reject other tokens without
        // a marker.
        if (!nextTokenIs(builder_, "", DB2_FROM, DB2_TO)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_FROM);
        if (!result_) result_ = consumeToken(builder_, DB2_TO);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // function_definition_tail
    //   : function_parameter_list returns_ex_clause (function_option)* SQL_function_body?
    static boolean function_definition_tail(PsiBuilder builder_, int level_) {
        // Parses the parameter list, the RETURNS clause, any options and an optional body. An
        // opening parenthesis is required up front; the parameter list and RETURNS are required,
        // options and body optional. There is no pin here; the pin that keeps errors sits in
        // create_function_statement after the name.
        if (!recursion_guard_(builder_, level_, "function_definition_tail")) return false;
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = function_parameter_list(builder_, level_ + 1);
        result_ = result_ && returns_ex_clause(builder_, level_ + 1);
        result_ = result_ && function_definition_tail_2(builder_, level_ + 1);
        result_ = result_ && function_definition_tail_3(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (function_option)*
    private static boolean function_definition_tail_2(PsiBuilder builder_, int level_) {
        // Reads function options until one fails or consumes nothing; it always returns true.
        if (!recursion_guard_(builder_, level_, "function_definition_tail_2")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!function_option(builder_, level_ + 1)) break;
            if (!empty_element_parsed_guard_(builder_, "function_definition_tail_2", pos_)) break;
            // The position is refreshed so the guard measures only the latest option.
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // SQL_function_body?
    private static boolean function_definition_tail_3(PsiBuilder builder_, int level_) {
        // The body is optional; its result is ignored.
        if (!recursion_guard_(builder_, level_, "function_definition_tail_3")) return false;
        SQL_function_body(builder_, level_ + 1);
        return true;
    }

    // function_option: one of the options of a DB2 function definition, tried in order
    static boolean function_option(PsiBuilder builder_, int level_) {
        // Parses one CREATE FUNCTION option; the first alternative that matches wins. Each
        // multi-word alternative either matches fully or leaves the builder where it was, so the
        // next one starts from the same token. RETURNS NULL ON NULL INPUT, NULL CALL and CALLED ON
        // NULL INPUT are fixed sequences. Options starting with NOT, NO, PARAMETER, FENCED or
        // INHERIT go through helpers that roll back on failure.
        if (!recursion_guard_(builder_, level_, "function_option")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = function_option_0(builder_, level_ + 1);
        if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
        if (!result_) result_ = function_option_2(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_STATIC, DB2_DISPATCH);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_RETURNS, DB2_NULL, DB2_ON, DB2_NULL, DB2_INPUT);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_NULL, DB2_CALL);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
        if (!result_) result_ = function_option_8(builder_, level_ + 1);
        if (!result_) result_ = function_option_9(builder_, level_ + 1);
        if (!result_) result_ = function_option_10(builder_, level_ + 1);
        if (!result_) result_ = function_option_11(builder_, level_ + 1);
        if (!result_) result_ = function_option_12(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, DB2_SQL);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
        if (!result_) result_ = function_option_15(builder_, level_ + 1);
        if (!result_) result_ = function_option_16(builder_, level_ + 1);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_FINAL, DB2_CALL);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_DISALLOW, DB2_PARALLEL);
        if (!result_) result_ = function_option_19(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
        if (!result_) result_ = function_option_21(builder_, level_ + 1);
        if (!result_) result_ = function_option_22(builder_, level_ + 1);
        if (!result_) result_ = function_option_23(builder_, level_ + 1);
        if (!result_) result_ = function_option_24(builder_, level_ + 1);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_AS, DB2_TEMPLATE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // LANGUAGE (SQL | C | JAVA | CLR | OLEDB | OLE)
    private static boolean function_option_0(PsiBuilder builder_, int level_) {
        // LANGUAGE must be followed by one of the listed language names, or LANGUAGE is rolled
        // back.
        if (!recursion_guard_(builder_, level_, "function_option_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_LANGUAGE);
        result_ = result_ && function_option_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SQL | C | JAVA | CLR | OLEDB | OLE
    private static boolean function_option_0_1(PsiBuilder builder_, int level_) {
        // One language name; exactly one token must match.
        if (!recursion_guard_(builder_, level_, "function_option_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_SQL);
        if (!result_) result_ = consumeToken(builder_, DB2_C);
        if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
        if (!result_) result_ = consumeToken(builder_, DB2_CLR);
        if (!result_) result_ = consumeToken(builder_, DB2_OLEDB);
        if (!result_) result_ = consumeToken(builder_, DB2_OLE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // EXTERNAL (ACTION | NAME (string | identifier))?
    private static boolean function_option_2(PsiBuilder builder_, int level_) {
        // EXTERNAL with an optional ACTION or NAME part; a bare EXTERNAL is also accepted.
        if (!recursion_guard_(builder_, level_, "function_option_2")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_EXTERNAL);
        result_ = result_ && function_option_2_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (ACTION | NAME (string | identifier))?
    private static boolean function_option_2_1(PsiBuilder builder_, int level_) {
        // Optional suffix; its result is ignored.
        if (!recursion_guard_(builder_, level_, "function_option_2_1")) return false;
        function_option_2_1_0(builder_, level_ + 1);
        return true;
    }

    // ACTION | NAME (string | identifier)
    private static boolean function_option_2_1_0(PsiBuilder builder_, int level_) {
        // ACTION is tried before NAME.
        if (!recursion_guard_(builder_, level_, "function_option_2_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_ACTION);
        if (!result_) result_ = function_option_2_1_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NAME (string | identifier)
    private static boolean function_option_2_1_0_1(PsiBuilder builder_, int level_) {
        // NAME must be followed by a string or an identifier, or NAME is rolled back.
        if (!recursion_guard_(builder_, level_, "function_option_2_1_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_NAME);
        result_ = result_ && function_option_2_1_0_1_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // string | identifier
    private static boolean function_option_2_1_0_1_1(PsiBuilder builder_, int level_) {
        // A string literal is tried before an identifier.
        if (!recursion_guard_(builder_, level_, "function_option_2_1_0_1_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseString(builder_, level_ + 1);
        if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NOT (NULL CALL | DETERMINISTIC | FENCED THREADSAFE?)
    private static boolean function_option_8(PsiBuilder builder_, int level_) {
        // NOT followed by NULL CALL, DETERMINISTIC or FENCED [THREADSAFE]; if none follows, NOT is
        // rolled back.
        if (!recursion_guard_(builder_, level_, "function_option_8")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_NOT);
        result_ = result_ && function_option_8_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NULL CALL
    //   | DETERMINISTIC
    //   | FENCED THREADSAFE?
    private static boolean function_option_8_1(PsiBuilder builder_, int level_) {
        // NULL CALL is a pair, so NOT NULL alone does not match.
        if (!recursion_guard_(builder_, level_, "function_option_8_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseTokens(builder_, 0, DB2_NULL, DB2_CALL);
        if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
        if (!result_) result_ = function_option_8_1_2(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FENCED THREADSAFE?
    private static boolean function_option_8_1_2(PsiBuilder builder_, int level_) {
        // FENCED with an optional THREADSAFE.
        if (!recursion_guard_(builder_, level_, "function_option_8_1_2")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_FENCED);
        result_ = result_ && function_option_8_1_2_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // THREADSAFE?
    private static boolean function_option_8_1_2_1(PsiBuilder builder_, int level_) {
        // THREADSAFE is optional; its result is ignored.
        if (!recursion_guard_(builder_, level_, "function_option_8_1_2_1")) return false;
        consumeToken(builder_, DB2_THREADSAFE);
        return true;
    }

    // NO (EXTERNAL ACTION | SQL | SCRATCHPAD | FINAL CALL | DBINFO)
    private static boolean function_option_9(PsiBuilder builder_, int level_) {
        // NO followed by EXTERNAL ACTION, SQL, SCRATCHPAD, FINAL CALL or DBINFO; otherwise NO is
        // rolled back.
        if (!recursion_guard_(builder_, level_, "function_option_9")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_NO);
        result_ = result_ && function_option_9_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // EXTERNAL ACTION
    //   | SQL
    //   | SCRATCHPAD
    //   | FINAL CALL
    //   | DBINFO
    private static boolean function_option_9_1(PsiBuilder builder_, int level_) {
        // Pairs are read with parseTokens, so a half pair such as FINAL without CALL is not
        // consumed.
        if (!recursion_guard_(builder_, level_, "function_option_9_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
        if (!result_) result_ = consumeToken(builder_, DB2_SQL);
        if (!result_) result_ = consumeToken(builder_, DB2_SCRATCHPAD);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_FINAL, DB2_CALL);
        if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CARDINALITY number
    private static boolean function_option_10(PsiBuilder builder_, int level_) {
        // CARDINALITY must be followed by a number, e.g. CARDINALITY 100.
        if (!recursion_guard_(builder_, level_, "function_option_10")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_CARDINALITY);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // PARAMETER (STYLE (DB2GENERAL | JAVA | SQL) | ccsid_table_option)
    private static boolean function_option_11(PsiBuilder builder_, int level_) {
        // PARAMETER followed by a STYLE clause or the CCSID option.
        if (!recursion_guard_(builder_, level_, "function_option_11")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_PARAMETER);
        result_ = result_ && function_option_11_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // STYLE (DB2GENERAL | JAVA | SQL) | ccsid_table_option
    private static boolean function_option_11_1(PsiBuilder builder_, int level_) {
        // The STYLE form is tried first, then Db2DdlParsing.ccsid_table_option from the same
        // token.
        if (!recursion_guard_(builder_, level_, "function_option_11_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = function_option_11_1_0(builder_, level_ + 1);
        if (!result_) result_ = Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // STYLE (DB2GENERAL | JAVA | SQL)
    private static boolean function_option_11_1_0(PsiBuilder builder_, int level_) {
        // STYLE must be followed by one of the three style names.
        if (!recursion_guard_(builder_, level_, "function_option_11_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_STYLE);
        result_ = result_ && function_option_11_1_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (DB2GENERAL | JAVA | SQL)
    private static boolean function_option_11_1_0_1(PsiBuilder builder_, int level_) {
        // One style name.
        if (!recursion_guard_(builder_, level_, "function_option_11_1_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_DB2GENERAL);
        if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
        if (!result_) result_ = consumeToken(builder_, DB2_SQL);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FENCED function_option_12_1_0?
    private static boolean function_option_12(PsiBuilder builder_, int level_) {
        // FENCED with an optional thread-safety suffix.
        if (!recursion_guard_(builder_, level_, "function_option_12")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_FENCED);
        result_ = result_ && function_option_12_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // function_option_12_1_0?
    private static boolean function_option_12_1(PsiBuilder builder_, int level_) {
        // Optional suffix; its result is ignored.
        if (!recursion_guard_(builder_, level_, "function_option_12_1")) return false;
        function_option_12_1_0(builder_, level_ + 1);
        return true;
    }

  // THREADSAFE | NOT THREADSAFE
  private static boolean function_option_12_1_0(PsiBuilder builder_, int level_) {
    // THREADSAFE alone first, then NOT THREADSAFE as a pair; NOT followed by other text is left
    // unconsumed and FENCED stands alone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MODIFIES | READS) SQL DATA
  private static boolean function_option_15(PsiBuilder builder_, int level_) {
    // Both keywords after MODIFIES or READS are required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_option_15_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFIES | READS
  private static boolean function_option_15_0(PsiBuilder builder_, int level_) {
    // Chooses between MODIFIES and READS.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_15_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_READS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCRATCHPAD [integer]
  private static boolean function_option_16(PsiBuilder builder_, int level_) {
    // SCRATCHPAD with an optional size, e.g. SCRATCHPAD 100.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && function_option_16_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [integer]
  private static boolean function_option_16_1(PsiBuilder builder_, int level_) {
    // The size is optional; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_16_1")) return false;
    SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    return true;
  }

  // ALLOW PARALLEL [EXECUTE ON ALL [DATABASE PARTITIONS] RESULT TABLE DISTRIBUTED]
  private static boolean function_option_19(PsiBuilder builder_, int level_) {
    // ALLOW PARALLEL with an optional distribution clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ALLOW, DB2_PARALLEL);
    result_ = result_ && function_option_19_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [EXECUTE ON ALL [DATABASE PARTITIONS] RESULT TABLE DISTRIBUTED]
  private static boolean function_option_19_2(PsiBuilder builder_, int level_) {
    // The distribution clause is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19_2")) return false;
    function_option_19_2_0(builder_, level_ + 1);
    return true;
  }

  // EXECUTE ON ALL [DATABASE PARTITIONS] RESULT TABLE DISTRIBUTED
  private static boolean function_option_19_2_0(PsiBuilder builder_, int level_) {
    // EXECUTE ON ALL, optional DATABASE PARTITIONS, then RESULT TABLE DISTRIBUTED; a missing
    // required keyword rolls the clause back and leaves ALLOW PARALLEL alone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXECUTE, DB2_ON, DB2_ALL);
    result_ = result_ && function_option_19_2_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RESULT, DB2_TABLE, DB2_DISTRIBUTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DATABASE PARTITIONS]
  private static boolean function_option_19_2_0_3(PsiBuilder builder_, int level_) {
    // DATABASE PARTITIONS is read only as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_19_2_0_3")) return false;
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_DATABASE, DB2_PARTITIONS);
    return true;
  }

  // TRANSFORM GROUP transform-reference
  private static boolean function_option_21(PsiBuilder builder_, int level_) {
    // TRANSFORM GROUP followed by a transform reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRANSFORM, DB2_GROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INHERIT (SPECIAL REGISTERS | ISOLATION LEVEL with-without LOCK REQUEST)
  private static boolean function_option_22(PsiBuilder builder_, int level_) {
    // INHERIT followed by SPECIAL REGISTERS or the isolation-level form; otherwise INHERIT is
    // rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INHERIT);
    result_ = result_ && function_option_22_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIAL REGISTERS | ISOLATION LEVEL with-without LOCK REQUEST
  private static boolean function_option_22_1(PsiBuilder builder_, int level_) {
    // SPECIAL REGISTERS is tried as a pair first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_22_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) result_ = function_option_22_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ISOLATION LEVEL with-without LOCK REQUEST
  private static boolean function_option_22_1_1(PsiBuilder builder_, int level_) {
    // ISOLATION LEVEL, WITH or WITHOUT via Db2DdlParsing.with_without, then LOCK REQUEST, e.g.
    // ISOLATION LEVEL WITHOUT LOCK REQUEST.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_22_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ISOLATION, DB2_LEVEL);
    result_ = result_ && Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_LOCK, DB2_REQUEST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PREDICATES LEFT_PAREN predicate-specification RIGHT_PAREN
  private static boolean function_option_23(PsiBuilder builder_, int level_) {
    // PREDICATES ( specification ); if the specification fails, the whole option rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PREDICATES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && predicate_specification(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOURCE (SPECIFIC function-name | function-name [argument-type-list])
  private static boolean function_option_24(PsiBuilder builder_, int level_) {
    // SOURCE followed by a SPECIFIC name or a function name with optional argument types.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SOURCE);
    result_ = result_ && function_option_24_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIFIC function-name | function-name [argument-type-list]
  private static boolean function_option_24_1(PsiBuilder builder_, int level_) {
    // The SPECIFIC form is tried first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_option_24_1_0(builder_, level_ + 1);
    if (!result_) result_ = function_option_24_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIFIC function-name
  private static boolean function_option_24_1_0(PsiBuilder builder_, int level_) {
    // SPECIFIC must be followed by a function reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function-name [argument-type-list]
  private static boolean function_option_24_1_1(PsiBuilder builder_, int level_) {
    // A function name whose argument type list may be omitted, unlike in
    // create_function_mapping_statement_4_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && function_option_24_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [argument-type-list]
  private static boolean function_option_24_1_1_1(PsiBuilder builder_, int level_) {
    // The argument type list is optional; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_24_1_1_1")) return false;
    Db2Ddl2Parsing.argument_type_list(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // (IN | OUT | INOUT)? name-type-element-opt default-clause? (AS LOCATOR)?
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    // Parses one function parameter: an optional IN/OUT/INOUT, the name and type from
    // Db2DdlParsing.name_type_element_opt, then an optional default and AS LOCATOR. It yields
    // DB2_PARAMETER_DEFINITION. Nothing is pinned, so a parameter that fails rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<function parameter definition>");
    result_ = function_parameter_definition_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_2(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  // (IN | OUT | INOUT)?
  private static boolean function_parameter_definition_0(PsiBuilder builder_, int level_) {
    // The mode keyword is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_0")) return false;
    function_parameter_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // IN | OUT | INOUT
  private static boolean function_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    // One of IN, OUT or INOUT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_IN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OUT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INOUT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // default-clause?
  private static boolean function_parameter_definition_2(PsiBuilder builder_, int level_) {
    // Optional default from Db2DdlParsing.default_clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_2")) return false;
    Db2DdlParsing.default_clause(builder_, level_+1);
    return true;
  }

  // (AS LOCATOR)?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    // AS LOCATOR is read only as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN (function_parameter_definition (COMMA function_parameter_definition)*) RIGHT_PAREN
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    // Parses ( [parameters] ) into DB2_PARAMETER_LIST. The opening parenthesis pins it, so an
    // empty () or a list missing its closing parenthesis still yields the node, with an error in
    // the latter case.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // The closing parenthesis is still looked for when the contents failed, because the pin is
    // tested first.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_PARAMETER_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (function_parameter_definition (COMMA function_parameter_definition)*)
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    // The contents are optional, so () is valid.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  // function_parameter_definition (COMMA function_parameter_definition)*
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    // The first parameter pins the contents, so the comma loop runs and reports problems even
    // after a weak first entry.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COMMA function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    // A comma pins the following parameter, so a trailing comma is reported as a missing parameter
    // instead of being rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA function_parameter_definition)*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    // Repeats ", parameter" until a pair fails or consumes nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!function_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "function_parameter_list_1_0_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // sqlexception-or-warning (COMMA sqlexception-or-warning)*
  static boolean general_condition_value(PsiBuilder builder_, int level_) {
    // Parses one or more of SQLEXCEPTION, SQLWARNING or NOT FOUND separated by commas, e.g.
    // SQLEXCEPTION, SQLWARNING. Used by handler_definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = sqlexception_or_warning(builder_, level_ + 1);
    result_ = result_ && general_condition_value_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA sqlexception-or-warning)*
  private static boolean general_condition_value_1(PsiBuilder builder_, int level_) {
    // Repeats the comma pairs; it always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!general_condition_value_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "general_condition_value_1", pos_)) break;
    }
    return true;
  }

  // COMMA sqlexception-or-warning
  private static boolean general_condition_value_1_0(PsiBuilder builder_, int level_) {
    // Comma and condition must both match; a lone comma rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && sqlexception_or_warning(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // begin-declare-section-statement |
  //                               call-statement |
  //                               case-statement |
  //                               declare-statement |
  //                               end-declare-section-statement |
  //                               for-loop-statement |
  //                               goto-statement |
  //                               if-statement |
  //                               iterate-statement |
  //                               leave-statement |
  //                               loop-statement |
  //                               sql-embedded-statement |
  //                               block-statement |
  //                               repeat-loop-statement |
  //                               return-statement |
  //                               whenever-statement |
  //                               while-loop-statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    // Tries every procedural statement in a fixed order and wraps the first match in
    // DB2_GENERAL_PL_STATEMENT. BEGIN DECLARE SECTION and BEGIN COMPOUND are tried before
    // block_statement, which pins on BEGIN alone and would otherwise claim them. END DECLARE
    // SECTION only commits on END DECLARE, so it never takes the END of a surrounding block. Most
    // alternatives pin on their first keyword, and once one returns true the later ones are
    // skipped.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<general pl statement>");
    result_ = begin_declare_section_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = case_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = end_declare_section_statement(builder_, level_ + 1);
    if (!result_) result_ = for_loop_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = iterate_statement(builder_, level_ + 1);
    if (!result_) result_ = leave_statement(builder_, level_ + 1);
    if (!result_) result_ = loop_statement(builder_, level_ + 1);
    if (!result_) result_ = sql_embedded_statement(builder_, level_ + 1);
    if (!result_) result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = repeat_loop_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = whenever_statement(builder_, level_ + 1);
    if (!result_) result_ = while_loop_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_GENERAL_PL_STATEMENT, result_, false, null);
    return result_;
  }

	// global_temporary_table_definition: GLOBAL TEMPORARY TABLE<table reference> temp_table_definition_tail
	public static boolean global_temporary_table_definition(PsiBuilder builder_, int level_) {
		// Parses GLOBAL TEMPORARY TABLE name and the rest of the table from
		// Db2DdlParsing.temp_table_definition_tail into DB2_GLOBAL_TEMPORARY_TABLE_DEFINITION. The
		// node is pinned once the name is read.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_temporary_table_definition")) {
			return false;
		}
		// Lets declare_statement_1 pass other DECLARE forms on without opening a marker.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GLOBAL)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// No pin: GLOBAL without TEMPORARY TABLE fails and rolls back.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_GLOBAL, Db2Types.DB2_TEMPORARY, Db2Types.DB2_TABLE});
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		// Pin point: keywords and table name have matched, so an error in the tail is reported
		// inside the node.
		pinned_ = result_;
		result_ = result_ && Db2DdlParsing.temp_table_definition_tail(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_GLOBAL_TEMPORARY_TABLE_DEFINITION, result_, pinned_, null);
		return result_ || pinned_;
	}

	// goto_statement: GOTO <label reference>
	public static boolean goto_statement(PsiBuilder builder_, int level_) {
		// Parses GOTO label into DB2_GOTO_STATEMENT. GOTO pins the node, so a missing label is an
		// error inside it and the method still returns true.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GOTO)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GOTO);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_GOTO_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// handler_definition: (CONTINUE | EXIT | UNDO) HANDLER FOR (general_condition_value | specific_condition_compiled_value) label_definition? statement
	static boolean handler_definition(PsiBuilder builder_, int level_) {
		// Parses (CONTINUE | EXIT | UNDO) HANDLER FOR conditions [label:] statement. It has no
		// leading lookahead, so declare_statement_1 reaches it for any DECLARE form not caught
		// earlier, and it fails at once unless a handler kind comes first. HANDLER pins the rule
		// through pin 1 on the pair. No element type is given, so the handler's tokens belong to
		// the DECLARE node. Example: DECLARE EXIT HANDLER FOR SQLEXCEPTION SET err = 1.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition")) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = handler_definition_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{Db2Types.DB2_HANDLER, Db2Types.DB2_FOR});
		// Pin point: the handler kind and HANDLER have matched; a missing FOR has already been
		// reported.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_3(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_4(builder_, level_ + 1)) && result_;
		// The handler's action is any statement, parsed by Db2GeneratedParser.statement, and it is
		// attempted even when the condition list failed.
		result_ = pinned_ && Db2GeneratedParser.statement(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
		return result_ || pinned_;
	}

	// CONTINUE | EXIT | UNDO
	private static boolean handler_definition_0(PsiBuilder builder_, int level_) {
		// Exactly one of the three handler kinds must start the rule.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONTINUE);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXIT);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNDO);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// general_condition_value | specific_condition_compiled_value
	private static boolean handler_definition_3(PsiBuilder builder_, int level_) {
		// The SQLEXCEPTION/SQLWARNING/NOT FOUND list is tried before SQLSTATE strings and
		// condition names.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_3")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = general_condition_value(builder_, level_ + 1);
		if(!result_) result_ = specific_condition_compiled_value(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// label_definition?
	private static boolean handler_definition_4(PsiBuilder builder_, int level_) {
		// The label is optional; its result is ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_4")) {
			return false;
		}
		label_definition(builder_, level_ + 1);
		return true;
	}

	// if_elseif_clause: ELSEIF simple_expression then_clause
	public static boolean if_elseif_clause(PsiBuilder builder_, int level_) {
		// Parses ELSEIF condition THEN statements into DB2_IF_ELSEIF_CLAUSE. ELSEIF pins the
		// clause, so a bad condition is reported and the THEN part is still attempted.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_elseif_clause")) {
			return false;
		}
		// Lets the ELSEIF loop in if_statement_3 stop at ELSE or END without a marker.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ELSEIF)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ELSEIF);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
		result_ = pinned_ && then_clause(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_IF_ELSEIF_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	// if_statement: IF simple_expression then_clause if_elseif_clause* else_clause? END IF
	public static boolean if_statement(PsiBuilder builder_, int level_) {
		// Parses IF condition THEN ... [ELSEIF ...]* [ELSE ...] END IF into DB2_IF_STATEMENT. IF
		// pins the node. Each later part is attempted even when an earlier one failed, so a broken
		// condition can still be followed by a parsed THEN body and END IF.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_IF)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IF);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, then_clause(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_3(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_4(builder_, level_ + 1)) && result_;
		// END IF is matched as a pair with pin -1, like the closing pairs of CASE and the loops.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{Db2Types.DB2_END, Db2Types.DB2_IF})) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_IF_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// if_elseif_clause*
	private static boolean if_statement_3(PsiBuilder builder_, int level_) {
		// Zero-or-more ELSEIF clauses; it always returns true.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_3")) {
			return false;
		}
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			if(!if_elseif_clause(builder_, level_ + 1)) {
				break;
			}
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "if_statement_3", pos_)) {
				break;
			}
			// The position is refreshed so the guard measures only the latest clause.
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// else_clause?
	private static boolean if_statement_4(PsiBuilder builder_, int level_) {
		// ELSE is optional; its result is ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_4")) {
			return false;
		}
		else_clause(builder_, level_ + 1);
		return true;
	}

	// index_exploitation: SEARCH BY EXACT? INDEX EXTENSION <index extension reference> exploitation_rule exploitation_rule*
	static boolean index_exploitation(PsiBuilder builder_, int level_) {
		// Parses SEARCH BY [EXACT] INDEX EXTENSION name followed by one or more exploitation
		// rules. Only EXACT and the extra rules are optional, and any other missing part rolls the
		// clause back.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation")) {
			return false;
		}
		// Lets predicate_specification_3_0_1 and predicate_specification_3_1 skip the clause
		// cheaply when SEARCH is absent.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SEARCH)) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_SEARCH, Db2Types.DB2_BY});
		result_ = result_ && index_exploitation_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_INDEX, Db2Types.DB2_EXTENSION});
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE);
		// The first rule is required; index_exploitation_7 adds any further ones.
		result_ = result_ && exploitation_rule(builder_, level_ + 1);
		result_ = result_ && index_exploitation_7(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// EXACT?
	private static boolean index_exploitation_2(PsiBuilder builder_, int level_) {
		// EXACT is optional; its result is ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_2")) {
			return false;
		}
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXACT);
		return true;
	}

	// exploitation_rule*
	private static boolean index_exploitation_7(PsiBuilder builder_, int level_) {
		// Repeats exploitation rules until one fails or consumes nothing.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7")) {
			return false;
		}
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			if(!index_exploitation_7_0(builder_, level_ + 1)) {
				break;
			}
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_exploitation_7", pos_)) {
				break;
			}
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// exploitation_rule
	private static boolean index_exploitation_7_0(PsiBuilder builder_, int level_) {
		// Wraps one rule in its own marker for the repeat loop.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7_0")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = exploitation_rule(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// iterate_statement: ITERATE <label reference>
	public static boolean iterate_statement(PsiBuilder builder_, int level_) {
		// Parses ITERATE label into DB2_ITERATE_STATEMENT; ITERATE pins the node, so a missing
		// label is reported inside it.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "iterate_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ITERATE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ITERATE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ITERATE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// label_definition: identifier ':'
	public static boolean label_definition(PsiBuilder builder_, int level_) {
		// Parses a name followed by a colon into DB2_LABEL_DEFINITION; the colon is matched by its
		// token text. Without the colon the whole attempt rolls back, so the name can start a
		// statement instead.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<label definition>");
		result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ":");
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LABEL_DEFINITION, result_, false, null);
		return result_;
	}

	// leave_statement: LEAVE <label reference>
	public static boolean leave_statement(PsiBuilder builder_, int level_) {
		// Parses LEAVE label into DB2_LEAVE_STATEMENT; LEAVE pins the node, so a missing label is
		// reported inside it.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "leave_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEAVE)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEAVE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LEAVE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// loop_statement: LOOP block_statement_list END LOOP <label reference>?
	public static boolean loop_statement(PsiBuilder builder_, int level_) {
		// Parses LOOP statements END LOOP [label] into DB2_LOOP_STATEMENT. LOOP pins the node, and
		// END LOOP is still looked for after a broken body.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement")) {
			return false;
		}
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LOOP)) {
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LOOP);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, block_statement_list(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{Db2Types.DB2_END, Db2Types.DB2_LOOP})) && result_;
		result_ = pinned_ && loop_statement_4(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// <label reference>?
	private static boolean loop_statement_4(PsiBuilder builder_, int level_) {
		// Optional label after END LOOP.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement_4")) {
			return false;
		}
		SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
		return true;
	}

	// method_definition: OVERRIDING? METHOD<method reference> method_parameter_list returns_clause method_option*
	public static boolean method_definition(PsiBuilder builder_, int level_) {
		// Parses [OVERRIDING] METHOD name (params) RETURNS ... options into DB2_METHOD_DEFINITION,
		// with the parameter list and RETURNS clause from Db2DdlParsing. Nothing is pinned, so a
		// failed definition rolls back. That is what ends the comma-separated method list in
		// type_definition_tail_4_3_0_1, where the comma is then rolled back too.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_definition")) {
			return false;
		}
		// The lookahead accepts either starting keyword and names the rule in expected-token
		// messages.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, "<method definition>", new IElementType[] {Db2Types.DB2_METHOD, Db2Types.DB2_OVERRIDING})) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<method definition>");
		result_ = method_definition_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		result_ = result_ && Db2DdlParsing.method_parameter_list(builder_, level_ + 1);
		result_ = result_ && Db2DdlParsing.returns_clause(builder_, level_ + 1);
		result_ = result_ && method_definition_5(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_METHOD_DEFINITION, result_, false, null);
		return result_;
	}

	// OVERRIDING?
	private static boolean method_definition_0(PsiBuilder builder_, int level_) {
		// OVERRIDING is optional; METHOD is required after it.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_definition_0")) {
			return false;
		}
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OVERRIDING);
		return true;
	}

	// method_option*
	private static boolean method_definition_5(PsiBuilder builder_, int level_) {
		// Zero-or-more method options; it always returns true.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_definition_5")) {
			return false;
		}
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true) {
			if(!method_option(builder_, level_ + 1)) {
				break;
			}
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "method_definition_5", pos_)) {
				break;
			}
			// The position is refreshed so the guard measures only the latest option.
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// specific_synonym_definition
	//     | SELF AS RESULT
	//     | method_option_2
	//     | method_option_3
	//     | DETERMINISTIC
	//     | EXTERNAL ACTION
	//     | method_option_6
	//     | method_option_7
	//     | SQL
	//     | CONTAINS SQL
	//     | method_option_10
	//     | method_option_11
	//     | INHERIT SPECIAL REGISTERS
	//     | method_option_13
	//     | method_option_14
	//     | FINAL CALL
	//     | ALLOW PARALLEL
	//     | DISALLOW PARALLEL
	//     | DBINFO
	static boolean method_option(PsiBuilder builder_, int level_) {
		// Parses one method option; the first alternative that matches wins, and each failed
		// alternative restores the builder before the next is tried. Fixed multi-word options are
		// read with parseTokens, so a partial sequence such as SELF AS without RESULT consumes
		// nothing.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = specific_synonym_definition(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_SELF, Db2Types.DB2_AS, Db2Types.DB2_RESULT});
		if(!result_) result_ = method_option_2(builder_, level_ + 1);
		if(!result_) result_ = method_option_3(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DETERMINISTIC);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION});
		if(!result_) result_ = method_option_6(builder_, level_ + 1);
		if(!result_) result_ = method_option_7(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_CONTAINS, Db2Types.DB2_SQL});
		if(!result_) result_ = method_option_10(builder_, level_ + 1);
		if(!result_) result_ = method_option_11(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_INHERIT, Db2Types.DB2_SPECIAL, Db2Types.DB2_REGISTERS});
		if(!result_) result_ = method_option_13(builder_, level_ + 1);
		if(!result_) result_ = method_option_14(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_FINAL, Db2Types.DB2_CALL});
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_ALLOW, Db2Types.DB2_PARALLEL});
		if(!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_DISALLOW, Db2Types.DB2_PARALLEL});
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DBINFO);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// LANGUAGE method_option_2_1
	private static boolean method_option_2(PsiBuilder builder_, int level_) {
		// LANGUAGE must be followed by one of the method language names, or LANGUAGE is rolled
		// back.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_2")) {
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LANGUAGE);
		result_ = result_ && method_option_2_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

  // 'C' | 'JAVA' | 'OLE' | 'SQL'
  private static boolean method_option_2_1(PsiBuilder builder_, int level_) {
    // One of C, JAVA, OLE or SQL.
    if (!recursion_guard_(builder_, level_, "method_option_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_C);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_JAVA);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_OLE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SQL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'PARAMETER' ( 'STYLE' ( 'DB2GENERAL' | 'SQL' ) | ccsid_table_option )
  private static boolean method_option_3(PsiBuilder builder_, int level_) {
    // PARAMETER followed by a STYLE clause or the CCSID option.
    if (!recursion_guard_(builder_, level_, "method_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && method_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'SQL' )
  //        | ccsid_table_option
  private static boolean method_option_3_1(PsiBuilder builder_, int level_) {
    // The STYLE form is tried first, then the CCSID option from the same token.
    if (!recursion_guard_(builder_, level_, "method_option_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = method_option_3_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = ccsid_table_option(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'SQL' )
  private static boolean method_option_3_1_0(PsiBuilder builder_, int level_) {
    // STYLE must be followed by DB2GENERAL or SQL.
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_STYLE);
    result_ = result_ && method_option_3_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'DB2GENERAL' | 'SQL'
  private static boolean method_option_3_1_0_1(PsiBuilder builder_, int level_) {
    // One of the two style names.
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DB2GENERAL);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SQL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NO' ( 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO' )
  private static boolean method_option_6(PsiBuilder builder_, int level_) {
    // NO followed by one of the listed options; otherwise NO is rolled back.
    if (!recursion_guard_(builder_, level_, "method_option_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && method_option_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO'
  private static boolean method_option_6_1(PsiBuilder builder_, int level_) {
    // EXTERNAL ACTION and FINAL CALL are pairs; a half pair consumes nothing.
    if (!recursion_guard_(builder_, level_, "method_option_6_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SQL);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    }
    if (!result_) {
      result_ = parseTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DB2_DBINFO);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NOT' ( 'DETERMINISTIC' | 'FENCED' [ 'THREADSAFE' ] )
  private static boolean method_option_7(PsiBuilder builder_, int level_) {
    // NOT followed by DETERMINISTIC or FENCED [THREADSAFE]; otherwise NOT is rolled back.
    if (!recursion_guard_(builder_, level_, "method_option_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && method_option_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'DETERMINISTIC' | 'FENCED' [ 'THREADSAFE' ]
  private static boolean method_option_7_1(PsiBuilder builder_, int level_) {
    // DETERMINISTIC is tried before the FENCED form.
    if (!recursion_guard_(builder_, level_, "method_option_7_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) {
      result_ = method_option_7_1_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FENCED' [ 'THREADSAFE' ]
  private static boolean method_option_7_1_1(PsiBuilder builder_, int level_) {
    // FENCED with an optional THREADSAFE.
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_7_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ 'THREADSAFE' ]
  private static boolean method_option_7_1_1_1(PsiBuilder builder_, int level_) {
    // THREADSAFE is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1_1")) {
      return false;
    }
    consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // ('MODIFIES' | 'READS' ) 'SQL' 'DATA'
  private static boolean method_option_10(PsiBuilder builder_, int level_) {
    // Both trailing keywords after MODIFIES or READS are required.
    if (!recursion_guard_(builder_, level_, "method_option_10")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = method_option_10_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'MODIFIES' | 'READS'
  private static boolean method_option_10_0(PsiBuilder builder_, int level_) {
    // Chooses between MODIFIES and READS.
    if (!recursion_guard_(builder_, level_, "method_option_10_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_READS);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('CALLED' | 'RETURNS' 'NULL') 'ON' 'NULL' 'INPUT'
  private static boolean method_option_11(PsiBuilder builder_, int level_) {
    // (CALLED | RETURNS NULL) followed by ON NULL INPUT, e.g. RETURNS NULL ON NULL INPUT.
    if (!recursion_guard_(builder_, level_, "method_option_11")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = method_option_11_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_NULL, DB2_INPUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CALLED' | 'RETURNS' 'NULL'
  private static boolean method_option_11_0(PsiBuilder builder_, int level_) {
    // CALLED alone or RETURNS NULL as a pair.
    if (!recursion_guard_(builder_, level_, "method_option_11_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CALLED);
    if (!result_) {
      result_ = parseTokens(builder_, 0, DB2_RETURNS, DB2_NULL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FENCED' ['THREADSAFE' | 'NOT' 'THREADSAFE']
  private static boolean method_option_13(PsiBuilder builder_, int level_) {
    // FENCED with an optional thread-safety suffix.
    if (!recursion_guard_(builder_, level_, "method_option_13")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_13_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['THREADSAFE' | 'NOT' 'THREADSAFE']
  private static boolean method_option_13_1(PsiBuilder builder_, int level_) {
    // Optional suffix; its result is ignored.
    if (!recursion_guard_(builder_, level_, "method_option_13_1")) {
      return false;
    }
    method_option_13_1_0(builder_, level_ + 1);
    return true;
  }

  // 'THREADSAFE' | 'NOT' 'THREADSAFE'
  private static boolean method_option_13_1_0(PsiBuilder builder_, int level_) {
    // THREADSAFE first, then NOT THREADSAFE as a pair; NOT followed by other text is not consumed.
    if (!recursion_guard_(builder_, level_, "method_option_13_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) {
      result_ = parseTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SCRATCHPAD' [number]
  private static boolean method_option_14(PsiBuilder builder_, int level_) {
    // SCRATCHPAD with an optional size.
    if (!recursion_guard_(builder_, level_, "method_option_14")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && method_option_14_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean method_option_14_1(PsiBuilder builder_, int level_) {
    // The size is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "method_option_14_1")) {
      return false;
    }
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // CREATE TYPE MAPPING type_mapping_definition_tail
  public static boolean nodef_create_type_mapping_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE TYPE MAPPING with no mapping name, going straight to the FROM/TO tail, into
    // DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT. It is the counterpart of
    // create_type_mapping_statement, which requires a name. The node is pinned only after all
    // three keywords, so CREATE TYPE followed by anything else falls through to other CREATE
    // rules.
    if (!recursion_guard_(builder_, level_, "nodef_create_type_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 3, DB2_CREATE, DB2_TYPE, DB2_MAPPING);
    pinned_ = result_; // pin = 3
    result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // block_statement_item SEMICOLON
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    // Parses one block item and its semicolon. The item pins the pair: a missing semicolon is
    // reported, but the statement stays and the method returns true, so the statement list
    // continues with the next statement.
    if (!recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = block_statement_item(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, DB2_SEMICOLON);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identifier
  public static boolean predicate_rvalue_variable_definition(PsiBuilder builder_, int level_) {
    // Parses a plain identifier into DB2_VARIABLE_DEFINITION. It names the value introduced by
    // EXPRESSION AS in a PREDICATES clause.
    if (!recursion_guard_(builder_, level_, "predicate_rvalue_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<predicate rvalue variable definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // WHEN comparison_operator (EXPRESSION_TOKEN AS predicate_rvalue_variable_definition | expression)
  //      (data_filter [index_exploitation] | predicate_specification_3_1)
  static boolean predicate_specification(PsiBuilder builder_, int level_) {
    // Parses WHEN comparison (EXPRESSION AS name | expression) followed by a filter and/or index
    // exploitation. Every part is required and nothing is pinned, so a failure rolls back to WHEN
    // and function_option_23 fails as a whole. Example: WHEN = EXPRESSION AS d FILTER USING f(d).
    if (!recursion_guard_(builder_, level_, "predicate_specification")) return false;
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_WHEN);
    result_ = result_ && predicate_specification_1(builder_, level_ + 1);
    result_ = result_ && predicate_specification_2(builder_, level_ + 1);
    result_ = result_ && predicate_specification_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // eq_op | '<' '>' | '<' | '>' | '<' eq_op | '>' eq_op
  private static boolean predicate_specification_1(PsiBuilder builder_, int level_) {
    // Comparison operator. eq_op comes from Db2DmlParsing; the other operators are matched by
    // token text, with < followed by > tried before < alone so that <> written as two tokens is
    // read whole.
    if (!recursion_guard_(builder_, level_, "predicate_specification_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = eq_op(builder_, level_ + 1);
    if (!result_) {
      result_ = predicate_specification_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, "<");
    }
    if (!result_) {
      result_ = consumeToken(builder_, ">");
    }
    if (!result_) {
      result_ = predicate_specification_1_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = predicate_specification_1_5(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '<' '>'
  private static boolean predicate_specification_1_1(PsiBuilder builder_, int level_) {
    // < and > as two separate tokens; if > is missing, < is rolled back.
    if (!recursion_guard_(builder_, level_, "predicate_specification_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "<");
    result_ = result_ && consumeToken(builder_, ">");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '<' eq_op
  private static boolean predicate_specification_1_4(PsiBuilder builder_, int level_) {
    // < followed by an equals operator.
    if (!recursion_guard_(builder_, level_, "predicate_specification_1_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "<");
    result_ = result_ && eq_op(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '>' eq_op
  private static boolean predicate_specification_1_5(PsiBuilder builder_, int level_) {
    // > followed by an equals operator.
    if (!recursion_guard_(builder_, level_, "predicate_specification_1_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ">");
    result_ = result_ && eq_op(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EXPRESSION_TOKEN AS predicate_rvalue_variable_definition) | expression
  private static boolean predicate_specification_2(PsiBuilder builder_, int level_) {
    // EXPRESSION AS name is tried before a general expression, from the same token.
    if (!recursion_guard_(builder_, level_, "predicate_specification_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = predicate_specification_2_0(builder_, level_ + 1);
    if (!result_) {
      result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPRESSION_TOKEN AS predicate_rvalue_variable_definition
  private static boolean predicate_specification_2_0(PsiBuilder builder_, int level_) {
    // All three parts are required; otherwise the branch rolls back and the general expression is
    // tried.
    if (!recursion_guard_(builder_, level_, "predicate_specification_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXPRESSION_TOKEN);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && predicate_rvalue_variable_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (data_filter [index_exploitation]) | predicate_specification_3_1
  private static boolean predicate_specification_3(PsiBuilder builder_, int level_) {
    // Either a data filter with an optional index exploitation, or an index exploitation with an
    // optional data filter. At least one of the two is required, and both orders are allowed.
    if (!recursion_guard_(builder_, level_, "predicate_specification_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = predicate_specification_3_0(builder_, level_ + 1);
    if (!result_) {
      result_ = predicate_specification_3_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // data_filter [index_exploitation]
  private static boolean predicate_specification_3_0(PsiBuilder builder_, int level_) {
    // The filter is required in this branch; the index exploitation after it is optional.
    if (!recursion_guard_(builder_, level_, "predicate_specification_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = data_filter(builder_, level_ + 1);
    result_ = result_ && predicate_specification_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_exploitation]
  private static boolean predicate_specification_3_0_1(PsiBuilder builder_, int level_) {
    // Optional index exploitation; its result is ignored.
    if (!recursion_guard_(builder_, level_, "predicate_specification_3_0_1")) {
      return false;
    }
    index_exploitation(builder_, level_ + 1);
    return true;
  }


    // index_exploitation data_filter?
    private static boolean predicate_specification_3_1(PsiBuilder builder_, int level_) {
        // The index exploitation is required in this branch; a data filter may follow.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = index_exploitation(builder_, level_ + 1);
        result_ = result_ && predicate_specification_3_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // Optional data filter; its result is ignored.
    private static boolean predicate_specification_3_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1_1")) {
            return false;
        }
        data_filter(builder_, level_ + 1);
        return true;
    }

    // source_procedure_clause (sourced_procedure_option)* | procedure_parameter_list? (external_and_sql_procedure_option)* sql_procedure_statement?
    static boolean procedure_definition_tail(PsiBuilder builder_, int level_) {
        // Tries the sourced form first (SOURCE clause and its options), then the regular form with
        // optional parameters, options and body. The regular form has only optional parts, so this
        // method succeeds whenever the sourced form fails, even when nothing is consumed.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = procedure_definition_tail_0(builder_, level_ + 1);
        if (!result_) {
            result_ = procedure_definition_tail_1(builder_, level_ + 1);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // source_procedure_clause (sourced_procedure_option)*
    private static boolean procedure_definition_tail_0(PsiBuilder builder_, int level_) {
        // The SOURCE clause is required in this branch and pins itself; its options follow.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = source_procedure_clause(builder_, level_ + 1);
        result_ = result_ && procedure_definition_tail_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (sourced_procedure_option)*
    private static boolean procedure_definition_tail_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0_1")) {
            return false;
        }
        // The loop header parses the next option and, after each pass, refreshes pos_ for the
        // guard.
        for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); sourced_procedure_option(builder_, level_ + 1); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_definition_tail_0_1", pos_)) {
                break;
            }
        }
        return true;
    }

    // procedure_parameter_list? (external_and_sql_procedure_option)* sql_procedure_statement?
    private static boolean procedure_definition_tail_1(PsiBuilder builder_, int level_) {
        // Each part is optional, so this branch always succeeds unless the recursion guard fails.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = procedure_definition_tail_1_0(builder_, level_ + 1);
        result_ = result_ && procedure_definition_tail_1_1(builder_, level_ + 1);
        result_ = result_ && procedure_definition_tail_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // procedure_parameter_list?
    private static boolean procedure_definition_tail_1_0(PsiBuilder builder_, int level_) {
        // The parameter list is optional; its result is ignored.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_0")) {
            return false;
        }
        procedure_parameter_list(builder_, level_ + 1);
        return true;
    }

    // (external_and_sql_procedure_option)*
    private static boolean procedure_definition_tail_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_1")) {
            return false;
        }
        // Repeats procedure options until one fails or consumes nothing.
        for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); external_and_sql_procedure_option(builder_, level_ + 1); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_definition_tail_1_1", pos_)) {
                break;
            }
        }
        return true;
    }

    // sql_procedure_statement?
    private static boolean procedure_definition_tail_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_2")) {
            return false;
        }
        // The body comes from Db2DdlParsing.sql_procedure_statement; its result is ignored, so a
        // procedure header with no body is accepted.
        Db2DdlParsing.sql_procedure_statement(builder_, level_ + 1);
        return true;
    }

    // [IN | OUT | INOUT] name_type_element_opt default_clause?
    public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
        // Parses one procedure parameter: an optional mode, the name and type, and an optional
        // default, into DB2_PARAMETER_DEFINITION. Unlike function_parameter_definition it takes no
        // AS LOCATOR. Nothing is pinned, so a failure rolls back.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<procedure parameter definition>");
        result_ = procedure_parameter_definition_0(builder_, level_ + 1);
        result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
        result_ = result_ && procedure_parameter_definition_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARAMETER_DEFINITION, result_, false, null);
        return result_;
    }

    // [IN | OUT | INOUT]
    private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
        // The mode keyword is optional.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) {
            return false;
        }
        procedure_parameter_definition_0_0(builder_, level_ + 1);
        return true;
    }

    // IN | OUT | INOUT
    private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
        // One of IN, OUT or INOUT.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IN);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OUT);
        }
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INOUT);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // default_clause?
    private static boolean procedure_parameter_definition_2(PsiBuilder builder_, int level_) {
        // Optional default from Db2DdlParsing.default_clause.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_2")) {
            return false;
        }
        Db2DdlParsing.default_clause(builder_, level_ + 1);
        return true;
    }

    // LEFT_PAREN [procedure_parameter_definition (COMMA procedure_parameter_definition)*] RIGHT_PAREN
    public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
        // Parses ( [parameters] ) into DB2_PARAMETER_LIST. The opening parenthesis pins it, so ()
        // and lists missing their closing parenthesis still yield the node.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) {
            return false;
        }
        // Lets procedure_definition_tail_1_0 skip the list without a marker when no parenthesis
        // follows the procedure name.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, procedure_parameter_list_1(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARAMETER_LIST, result_, pinned_, null);
        return result_ || pinned_;
    }

    // [procedure_parameter_definition (COMMA procedure_parameter_definition)*]
    private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
        // The contents are optional, so () is valid.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) {
            return false;
        }
        procedure_parameter_list_1_0(builder_, level_ + 1);
        return true;
    }

    // procedure_parameter_definition (COMMA procedure_parameter_definition)*
    private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
        // The first parameter pins the contents, so following comma items are still attempted.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = procedure_parameter_definition(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && procedure_parameter_list_1_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (COMMA procedure_parameter_definition)*
    private static boolean procedure_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
        // Repeats ", parameter" until a pair fails or consumes nothing.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1")) {
            return false;
        }
        for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); procedure_parameter_list_1_0_1_0(builder_, level_ + 1); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_parameter_list_1_0_1", pos_)) {
                break;
            }
        }
        return true;
    }

    // COMMA procedure_parameter_definition
    private static boolean procedure_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
        // A comma pins the following parameter, so a trailing comma is reported as a missing
        // parameter.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
        pinned_ = result_;
        result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // SERVER (TYPE server_type (VERSION server_version (WRAPPER wrapper_reference)?)? | server_reference)
    static boolean remote_server(PsiBuilder builder_, int level_) {
        // Parses SERVER followed by TYPE type [VERSION v [WRAPPER w]] or by a server name. Used by
        // CREATE FUNCTION MAPPING and type mappings. Example: SERVER TYPE t1/t2 VERSION 9.1
        // WRAPPER w1.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server")) {
            return false;
        }
        // Fails before marking when SERVER is absent, which ends create_function_mapping_statement
        // and type_mapping_definition_tail early.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SERVER)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SERVER);
        result_ = result_ && remote_server_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // TYPE server_type (VERSION server_version (WRAPPER wrapper_reference)?)? | server_reference
    private static boolean remote_server_1(PsiBuilder builder_, int level_) {
        // The TYPE form is tried first; if it fails, the tokens after SERVER are read as a server
        // reference.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = remote_server_1_0(builder_, level_ + 1);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // TYPE server_type (VERSION server_version (WRAPPER wrapper_reference)?)?
    private static boolean remote_server_1_0(PsiBuilder builder_, int level_) {
        // TYPE must be followed by a server type; the version part is optional.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
        result_ = result_ && server_type(builder_, level_ + 1);
        result_ = result_ && remote_server_1_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (VERSION server_version (WRAPPER wrapper_reference)?)?
    private static boolean remote_server_1_0_2(PsiBuilder builder_, int level_) {
        // The version part is optional; its result is ignored.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2")) {
            return false;
        }
        remote_server_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // VERSION server_version (WRAPPER wrapper_reference)?
    private static boolean remote_server_1_0_2_0(PsiBuilder builder_, int level_) {
        // VERSION must be followed by a version value; the wrapper part is optional.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
        result_ = result_ && server_version(builder_, level_ + 1);
        result_ = result_ && remote_server_1_0_2_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (WRAPPER wrapper_reference)?
    private static boolean remote_server_1_0_2_0_2(PsiBuilder builder_, int level_) {
        // The wrapper part is optional; its result is ignored.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2")) {
            return false;
        }
        remote_server_1_0_2_0_2_0(builder_, level_ + 1);
        return true;
    }

    // WRAPPER wrapper_reference
    private static boolean remote_server_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
        // WRAPPER must be followed by a wrapper reference, or WRAPPER is rolled back.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // REPEAT block_statement_list until_clause END REPEAT label_reference?
    public static boolean repeat_loop_statement(PsiBuilder builder_, int level_) {
        // Parses REPEAT statements UNTIL condition END REPEAT [label] into DB2_LOOP_STATEMENT.
        // REPEAT pins the node; until_clause pins on UNTIL, and END REPEAT is still looked for
        // after a broken body.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "repeat_loop_statement")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_REPEAT)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REPEAT);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, block_statement_list(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, until_clause(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_REPEAT)) && result_;
        result_ = pinned_ && repeat_loop_statement_5(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // label_reference?
    private static boolean repeat_loop_statement_5(PsiBuilder builder_, int level_) {
        // Optional label after END REPEAT.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "repeat_loop_statement_5")) {
            return false;
        }
        SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
        return true;
    }

    // SQLSTATE (CHARACTER | CHAR) LEFT_PAREN '5' RIGHT_PAREN (DEFAULT string)? | SQLCODE (INTEGER | INT) followed by an optional tail
    static boolean return_codes_declaration(PsiBuilder builder_, int level_) {
        // Parses the DECLARE forms for the SQLSTATE and SQLCODE return-code variables. The
        // lookahead accepts either keyword, and the SQLSTATE branch is tried first.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", Db2Types.DB2_SQLCODE, Db2Types.DB2_SQLSTATE)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = return_codes_declaration_0(builder_, level_ + 1);
        if (!result_) {
            result_ = return_codes_declaration_1(builder_, level_ + 1);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SQLSTATE (CHARACTER | CHAR) LEFT_PAREN '5' RIGHT_PAREN (DEFAULT string)?
    private static boolean return_codes_declaration_0(PsiBuilder builder_, int level_) {
        // SQLSTATE CHAR(5) or CHARACTER(5), optionally with DEFAULT and a string.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLSTATE);
        result_ = result_ && return_codes_declaration_0_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
        // The length is matched by token text and only 5 is accepted, so SQLSTATE CHAR(6) fails
        // this branch.
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "5");
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
        result_ = result_ && return_codes_declaration_0_5(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CHARACTER | CHAR
    private static boolean return_codes_declaration_0_1(PsiBuilder builder_, int level_) {
        // CHARACTER is tried before CHAR.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHARACTER);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHAR);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (DEFAULT string)?
    private static boolean return_codes_declaration_0_5(PsiBuilder builder_, int level_) {
        // The default is optional; its result is ignored.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0_5")) {
            return false;
        }
        return_codes_declaration_0_5_0(builder_, level_ + 1);
        return true;
    }

    // DEFAULT string
    private static boolean return_codes_declaration_0_5_0(PsiBuilder builder_, int level_) {
        // DEFAULT must be followed by a string, or DEFAULT is rolled back.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0_5_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DEFAULT);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SQLCODE (INTEGER | INT) followed by an optional tail
    private static boolean return_codes_declaration_1(PsiBuilder builder_, int level_) {
        // SQLCODE INTEGER or INT, with an optional numeric default, e.g. SQLCODE INT DEFAULT 0.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLCODE);
        result_ = result_ && return_codes_declaration_1_1(builder_, level_ + 1);
        result_ = result_ && return_codes_declaration_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // INTEGER | INT
    private static boolean return_codes_declaration_1_1(PsiBuilder builder_, int level_) {
        // INTEGER is tried before INT.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTEGER);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INT);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // optional tail after the SQLCODE type
    private static boolean return_codes_declaration_1_2(PsiBuilder builder_, int level_) {
        // The default is optional; its result is ignored.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_1_2")) {
            return false;
        }
        return_codes_declaration_1_2_0(builder_, level_ + 1);
        return true;
    }


  // DEFAULT must be followed by a number, or DEFAULT is rolled back.
  private static boolean return_codes_declaration_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_codes_declaration_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DEFAULT);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RETURN [!(WITH | SELECT | VALUES) simple_expression | [with_clause] query_expression]
  public static boolean return_statement(PsiBuilder b, int l) {
    // Parses RETURN with an optional value into DB2_RETURN_STATEMENT, pinned on RETURN so a broken
    // value is reported inside the node. When the next token is not WITH, SELECT or VALUES, the
    // value is a simple expression; otherwise a query with an optional WITH clause is parsed.
    // RETURN alone is accepted. Example: RETURN x + 1 versus RETURN SELECT c FROM t.
    if (!recursion_guard_(b, l, "return_statement")) return false;
    if (!nextTokenIs(b, DB2_RETURN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_RETURN);
    p = r; // pin = 1
    r = r && return_statement_1(b, l + 1);
    exit_section_(b, l, m, DB2_RETURN_STATEMENT, r, p, null);
    return r || p;
  }

  // The value is optional; its result is ignored.
  private static boolean return_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1")) return false;
    return_statement_1_0(b, l + 1);
    return true;
  }

  // The expression branch goes first. It fails without consuming when a query keyword follows, and
  // the query branch then runs from the same token.
  private static boolean return_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = return_statement_1_0_0(b, l + 1);
    if (!r) r = return_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // The lookahead and the expression form one unit; a failure of either restores the builder.
  private static boolean return_statement_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = return_statement_1_0_0_0(b, l + 1);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // Negative lookahead: the _NOT_ section always restores the builder, and the result is true only
  // when none of WITH, SELECT or VALUES is next.
  private static boolean return_statement_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !return_statement_1_0_0_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // The three keywords that start a query expression.
  private static boolean return_statement_1_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_WITH);
    if (!r) r = consumeToken(b, DB2_SELECT);
    if (!r) r = consumeToken(b, DB2_VALUES);
    exit_section_(b, m, null, r);
    return r;
  }

  // An optional WITH clause from Db2DmlParsing, then a required query expression.
  private static boolean return_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = return_statement_1_0_1_0(b, l + 1);
    r = r && Db2DmlParsing.query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // The WITH clause is optional; its result is ignored.
  private static boolean return_statement_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_1_0")) return false;
    Db2DmlParsing.with_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // RETURNS (table_type_element | type_element [CAST FROM type_element] [AS LOCATOR])
  public static boolean returns_ex_clause(PsiBuilder b, int l) {
    // Parses RETURNS with a ROW/TABLE column list or a type with optional CAST FROM type and AS
    // LOCATOR, into DB2_RETURNS_CLAUSE. RETURNS pins the node. Example: RETURNS TABLE (a INT, b
    // VARCHAR(10)), or RETURNS INTEGER CAST FROM SMALLINT.
    if (!recursion_guard_(b, l, "returns_ex_clause")) return false;
    if (!nextTokenIs(b, DB2_RETURNS)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_RETURNS);
    p = r; // pin = 1
    r = r && returns_ex_clause_1(b, l + 1);
    exit_section_(b, l, m, DB2_RETURNS_CLAUSE, r, p, null);
    return r || p;
  }

  // table_type_element is tried first; its lookahead on ROW or TABLE keeps it from touching a
  // plain type.
  private static boolean returns_ex_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = table_type_element(b, l + 1);
    if (!r) r = returns_ex_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // A plain type followed by the two optional suffixes.
  private static boolean returns_ex_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = Db2DdlParsing.type_element(b, l + 1);
    r = r && returns_ex_clause_1_1_1(b, l + 1);
    r = r && returns_ex_clause_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // The CAST part is optional; its result is ignored.
  private static boolean returns_ex_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1_1")) return false;
    returns_ex_clause_1_1_1_0(b, l + 1);
    return true;
  }

  // CAST FROM must be followed by a type, or the pair is rolled back.
  private static boolean returns_ex_clause_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_CAST, DB2_FROM);
    r = r && Db2DdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AS LOCATOR is read only as a pair.
  private static boolean returns_ex_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1_2")) return false;
    parseTokens(b, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  /* ********************************************************** */
  // identifier ["/" identifier]
  static boolean server_type(PsiBuilder b, int l) {
    // Parses an identifier with an optional slash and second identifier, e.g. t1/t2. The slash is
    // matched by token text.
    if (!recursion_guard_(b, l, "server_type")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeIdentifier(b, l + 1);
    r = r && server_type_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // The suffix is optional; its result is ignored.
  private static boolean server_type_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_type_1")) return false;
    server_type_1_0(b, l + 1);
    return true;
  }

  // A slash without a following identifier is rolled back.
  private static boolean server_type_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_type_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, "/");
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // string | DB2_DOT_INTS_TOKEN | float | number
  static boolean server_version(PsiBuilder b, int l) {
    // Parses a server version as a string, a dotted-integer token, a float or an integer, tried in
    // that order from the same token.
    if (!recursion_guard_(b, l, "server_version")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DOT_INTS_TOKEN);
    if (!r) r = parseFloat(b, l + 1);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ident
  public static boolean simple_variable_definition(PsiBuilder b, int l) {
    // Parses one identifier into DB2_VARIABLE_DEFINITION; used for each name in the DECLARE
    // variable list.
    if (!recursion_guard_(b, l, "simple_variable_definition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<simple variable definition>");
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, DB2_VARIABLE_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SOURCE procedure_reference [LEFT_PAREN RIGHT_PAREN | NUMBER OF PARAMETERS number] [UNIQUE ID string] FOR SERVER server_reference
  public static boolean source_procedure_clause(PsiBuilder b, int l) {
    // Parses SOURCE procedure [() | NUMBER OF PARAMETERS n] [UNIQUE ID string] FOR SERVER server
    // into DB2_SOURCE_PROCEDURE_CLAUSE. SOURCE pins the node, and every later part is attempted
    // even after an earlier one fails. FOR SERVER is matched with pin -1, like the END pairs of
    // the loop statements. Example: SOURCE p NUMBER OF PARAMETERS 2 FOR SERVER s.
    if (!recursion_guard_(b, l, "source_procedure_clause")) return false;
    // Lets procedure_definition_tail fall to its regular form without a marker when SOURCE is
    // absent.
    if (!nextTokenIs(b, DB2_SOURCE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_SOURCE);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    r = p && report_error_(b, source_procedure_clause_2(b, l + 1)) && r;
    r = p && report_error_(b, source_procedure_clause_3(b, l + 1)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, DB2_FOR, DB2_SERVER)) && r;
    r = p && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && r;
    exit_section_(b, l, m, DB2_SOURCE_PROCEDURE_CLAUSE, r, p, null);
    return r || p;
  }

  // The parameter-count part is optional; its result is ignored.
  private static boolean source_procedure_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2")) return false;
    source_procedure_clause_2_0(b, l + 1);
    return true;
  }

  // Empty parentheses are tried before the NUMBER OF PARAMETERS form.
  private static boolean source_procedure_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = source_procedure_clause_2_0_0(b, l + 1);
    if (!r) r = source_procedure_clause_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // Only an empty pair of parentheses is accepted here.
  private static boolean source_procedure_clause_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // NUMBER OF PARAMETERS followed by a number.
  private static boolean source_procedure_clause_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_NUMBER, DB2_OF, DB2_PARAMETERS);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // The unique-id part is optional; its result is ignored.
  private static boolean source_procedure_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_3")) return false;
    source_procedure_clause_3_0(b, l + 1);
    return true;
  }

  // UNIQUE ID followed by a string.
  private static boolean source_procedure_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_UNIQUE, DB2_ID);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // specific_synonym_definition |
  //     WITH RETURN TO (CALLER ALL | CLIENT ...) |
  //     SQL |
  //     CONTAINS SQL |
  //     sourced_procedure_option_4 |
  //     DETERMINISTIC |
  //     EXTERNAL ACTION |
  //     sourced_procedure_option_7 |
  //     NOT DETERMINISTIC
  static boolean sourced_procedure_option(PsiBuilder b, int l) {
    // Parses one option of a sourced procedure; the first alternative that matches wins, and each
    // failed alternative leaves the builder unchanged.
    if (!recursion_guard_(b, l, "sourced_procedure_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = specific_synonym_definition(b, l + 1);
    if (!r) r = sourced_procedure_option_1(b, l + 1);
    if (!r) r = consumeToken(b, DB2_SQL);
    if (!r) r = parseTokens(b, 0, DB2_CONTAINS, DB2_SQL);
    if (!r) r = sourced_procedure_option_4(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!r) r = sourced_procedure_option_7(b, l + 1);
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_DETERMINISTIC);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH RETURN TO (CALLER ALL | CLIENT ...)
  private static boolean sourced_procedure_option_1(PsiBuilder b, int l) {
    // WITH RETURN TO followed by CALLER ALL or the CLIENT form.
    if (!recursion_guard_(b, l, "sourced_procedure_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_WITH, DB2_RETURN, DB2_TO);
    r = r && sourced_procedure_option_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CALLER ALL | CLIENT ...
  private static boolean sourced_procedure_option_1_3(PsiBuilder b, int l) {
    // CALLER ALL is tried as a pair before the CLIENT form.
    if (!recursion_guard_(b, l, "sourced_procedure_option_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseTokens(b, 0, DB2_CALLER, DB2_ALL);
    if (!r) r = sourced_procedure_option_1_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CLIENT (ALL | sourced_procedure_option_1_3_1_1_1)
  private static boolean sourced_procedure_option_1_3_1(PsiBuilder b, int l) {
    // CLIENT followed by ALL or a parenthesised number list.
    if (!recursion_guard_(b, l, "sourced_procedure_option_1_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_CLIENT);
    r = r && sourced_procedure_option_1_3_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | sourced_procedure_option_1_3_1_1_1
  private static boolean sourced_procedure_option_1_3_1_1(PsiBuilder b, int l) {
    // ALL is tried before the number list.
    if (!recursion_guard_(b, l, "sourced_procedure_option_1_3_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ALL);
    if (!r) r = sourced_procedure_option_1_3_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // A list of one or more numbers in parentheses, e.g. CLIENT (1, 2).
  private static boolean sourced_procedure_option_1_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_+1);
    result_ = result_ && sourced_procedure_option_1_3_1_1_1_2(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Repeats ", number"; it always returns true.
  private static boolean sourced_procedure_option_1_3_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!sourced_procedure_option_1_3_1_1_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "sourced_procedure_option_1_3_1_1_1_2", pos_)) break;
    }
    return true;
  }

  // Comma and number must both match; a lone comma rolls back.
  private static boolean sourced_procedure_option_1_3_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Both trailing keywords after MODIFIES or READS are required.
  private static boolean sourced_procedure_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sourced_procedure_option_4_0(builder_, level_+1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Chooses between MODIFIES and READS.
  private static boolean sourced_procedure_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = consumeToken(builder_, DB2_READS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO followed by SQL or EXTERNAL ACTION; otherwise NO is rolled back.
  private static boolean sourced_procedure_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && sourced_procedure_option_7_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL is tried before the EXTERNAL ACTION pair.
  private static boolean sourced_procedure_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sourced_procedure_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sqlstate_or_condition (COMMA sqlstate_or_condition)*
  static boolean specific_condition_compiled_value(PsiBuilder builder_, int level_) {
    // Parses one or more SQLSTATE strings or condition names separated by commas. It is the second
    // choice in handler_definition_3, after the SQLEXCEPTION/SQLWARNING/NOT FOUND list.
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sqlstate_or_condition(builder_, level_+1);
    result_ = result_ && specific_condition_compiled_value_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA sqlstate_or_condition)*
  private static boolean specific_condition_compiled_value_1(PsiBuilder builder_, int level_) {
    // Repeats the comma pairs; it always returns true.
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!specific_condition_compiled_value_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "specific_condition_compiled_value_1", pos_)) break;
    }
    return true;
  }

  // COMMA sqlstate_or_condition
  private static boolean specific_condition_compiled_value_1_0(PsiBuilder builder_, int level_) {
    // Comma and entry must both match; a lone comma rolls back.
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && sqlstate_or_condition(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SPECIFIC synonym reference
  public static boolean specific_synonym_definition(PsiBuilder builder_, int level_) {
    // Parses SPECIFIC name, marked DB2_SYNONYM_DEFINITION on success. It is one alternative in
    // each of the function, method, procedure and sourced-procedure option lists. Its lookahead
    // lets those lists reject other tokens before opening a marker.
    if (!recursion_guard_(builder_, level_, "specific_synonym_definition")) return false;
    if (!nextTokenIs(builder_, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    exit_section_(builder_, marker_, DB2_SYNONYM_DEFINITION, result_);
    return result_;
  }

  /* ********************************************************** */
  // BEGIN COMPOUND (ATOMIC | NOT ATOMIC) STATIC (STOP AFTER FIRST variable_reference STATEMENTS)? embedded_statement_list END COMPOUND
  public static boolean sql_embedded_statement(PsiBuilder builder_, int level_) {
    // Parses BEGIN COMPOUND (ATOMIC | NOT ATOMIC) STATIC [STOP AFTER FIRST v STATEMENTS]
    // statements END COMPOUND into DB2_SQL_EMBEDDED_STATEMENT. The pin is set only after both
    // BEGIN and COMPOUND. BEGIN with anything else fails and rolls back, leaving block_statement
    // to parse it. After the pin every later part is still attempted.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement")) return false;
    if (!nextTokenIs(builder_, DB2_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, DB2_BEGIN, DB2_COMPOUND);
    // Pin point: both opening keywords have matched.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, sql_embedded_statement_2(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_STATIC)) && result_;
    result_ = pinned_ && report_error_(builder_, sql_embedded_statement_4(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, embedded_statement_list(builder_, level_+1)) && result_;
    // END COMPOUND is matched as a pair with pin -1, like the other closing pairs.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_COMPOUND)) && result_;
    exit_section_(builder_, level_, marker_, DB2_SQL_EMBEDDED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ATOMIC | NOT ATOMIC
  private static boolean sql_embedded_statement_2(PsiBuilder builder_, int level_) {
    // ATOMIC or NOT ATOMIC is required here, unlike the optional prefix in block_statement.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ATOMIC);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NOT, DB2_ATOMIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STOP AFTER FIRST variable_reference STATEMENTS)?
  private static boolean sql_embedded_statement_4(PsiBuilder builder_, int level_) {
    // The STOP AFTER clause is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4")) return false;
    sql_embedded_statement_4_0(builder_, level_+1);
    return true;
  }

  // STOP AFTER FIRST variable_reference STATEMENTS
  private static boolean sql_embedded_statement_4_0(PsiBuilder builder_, int level_) {
    // STOP AFTER FIRST, a variable reference, then STATEMENTS; a missing part rolls the clause
    // back.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_STOP, DB2_AFTER, DB2_FIRST);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENTS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // statement
  static boolean sql_statement_embedded(PsiBuilder builder_, int level_) {
    // Delegates to Db2GeneratedParser.statement without its own recursion check or marker; the
    // level still grows by one.
    return Db2GeneratedParser.statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // SQLEXCEPTION | SQLWARNING | NOT FOUND
  static boolean sqlexception_or_warning(PsiBuilder builder_, int level_) {
    // Parses one of SQLEXCEPTION, SQLWARNING or NOT FOUND. NOT FOUND is read as a pair, so NOT
    // followed by other text is left unconsumed.
    if (!recursion_guard_(builder_, level_, "sqlexception_or_warning")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLEXCEPTION);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLWARNING);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NOT, DB2_FOUND);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQLSTATE VALUE? string | <<sql_type Reference 'DB2_CONDITION_REFERENCE'>>
  static boolean sqlstate_or_condition(PsiBuilder builder_, int level_) {
    // Parses SQLSTATE [VALUE] string, or else a condition name, both from the same starting token.
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sqlstate_or_condition_0(builder_, level_+1);
    if (!result_) result_ = parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQLSTATE VALUE? string
  private static boolean sqlstate_or_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokenFast checks the current token type and advances on a match; unlike consumeToken
    // it does not record the token as expected.
    result_ = consumeTokenFast(builder_, DB2_SQLSTATE);
    result_ = result_ && sqlstate_or_condition_0_1(builder_, level_+1);
    result_ = result_ && parseString(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE?
  private static boolean sqlstate_or_condition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0_1")) return false;
    // VALUE is optional; its result is ignored.
    consumeTokenFast(builder_, DB2_VALUE);
    return true;
  }

  /* ********************************************************** */
  // statement_name_definition (COMMA statement_name_definition)* STATEMENT
  static boolean statement_declarations(PsiBuilder builder_, int level_) {
    // Parses one or more statement names followed by the STATEMENT token, e.g. DECLARE s1, s2
    // STATEMENT. The final token is what separates this form from the variable list tried after it
    // in declare_statement_1: without it, the whole list rolls back.
    if (!recursion_guard_(builder_, level_, "statement_declarations")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = statement_name_definition(builder_, level_+1);
    result_ = result_ && statement_declarations_1(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENT_TOKEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA statement_name_definition)*
  private static boolean statement_declarations_1(PsiBuilder builder_, int level_) {
    // Repeats ", name"; it always returns true.
    if (!recursion_guard_(builder_, level_, "statement_declarations_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!statement_declarations_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "statement_declarations_1", pos_)) break;
    }
    return true;
  }

  // COMMA statement_name_definition
  private static boolean statement_declarations_1_0(PsiBuilder builder_, int level_) {
    // Comma and name must both match; a lone comma rolls back.
    if (!recursion_guard_(builder_, level_, "statement_declarations_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && statement_name_definition(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<sql_type Reference 'DB2_STATEMENT_REFERENCE'>>
  public static boolean statement_name_definition(PsiBuilder builder_, int level_) {
    // Parses a statement reference into DB2_STATEMENT_NAME_DEFINITION; the frame name labels the
    // rule in errors.
    if (!recursion_guard_(builder_, level_, "statement_name_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement name definition>");
    result_ = parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_STATEMENT_NAME_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (ROW|TABLE) LEFT_PAREN column_intype_definition (AS LOCATOR)? (COMMA column_intype_definition (AS LOCATOR)?)* RIGHT_PAREN
  public static boolean table_type_element(PsiBuilder builder_, int level_) {
    // Parses ROW or TABLE followed by a parenthesised column list, each column optionally AS
    // LOCATOR, into DB2_TYPE_ELEMENT. Nothing is pinned, so a malformed list rolls back and
    // returns_ex_clause_1 tries the plain type form. Example: TABLE (id INT, doc BLOB(1M) AS
    // LOCATOR).
    if (!recursion_guard_(builder_, level_, "table_type_element")) return false;
    // Lets returns_ex_clause_1 move to the plain type without a marker when neither ROW nor TABLE
    // is next.
    if (!nextTokenIs(builder_, "<table type element>", DB2_ROW, DB2_TABLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<table type element>");
    result_ = table_type_element_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && column_intype_definition(builder_, level_+1);
    result_ = result_ && table_type_element_3(builder_, level_+1);
    result_ = result_ && table_type_element_4(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, DB2_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // ROW|TABLE
  private static boolean table_type_element_0(PsiBuilder builder_, int level_) {
    // Chooses between ROW and TABLE.
    if (!recursion_guard_(builder_, level_, "table_type_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS LOCATOR)?
  private static boolean table_type_element_3(PsiBuilder builder_, int level_) {
    // AS LOCATOR on the first column, read only as a pair.
    if (!recursion_guard_(builder_, level_, "table_type_element_3")) return false;
    parseTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  // (COMMA column_intype_definition (AS LOCATOR)?)*
  private static boolean table_type_element_4(PsiBuilder builder_, int level_) {
    // Repeats the comma-separated columns; it always returns true.
    if (!recursion_guard_(builder_, level_, "table_type_element_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_type_element_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_type_element_4", pos_)) break;
    }
    return true;
  }

  // COMMA column_intype_definition (AS LOCATOR)?
  private static boolean table_type_element_4_0(PsiBuilder builder_, int level_) {
    // Comma and column must both match; the locator suffix is optional.
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && column_intype_definition(builder_, level_+1);
    result_ = result_ && table_type_element_4_0_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS LOCATOR)?
  private static boolean table_type_element_4_0_2(PsiBuilder builder_, int level_) {
    // AS LOCATOR on a later column, read only as a pair.
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0_2")) return false;
    parseTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  // Parses THEN and its statements into DB2_THEN_CLAUSE; used by IF, ELSEIF and CASE WHEN. THEN
  // pins the clause, and the statement list always succeeds. The lookahead lets a caller report a
  // missing THEN without opening a marker.
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!nextTokenIs(builder_, DB2_THEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_THEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_THEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // array type | row type | cursor type | distinct type | structured type
  static boolean type_definition_tail(PsiBuilder builder_, int level_) {
    // Tries five type bodies in order: array, row, cursor, distinct, structured. The first four
    // start with AS, and each failure rolls back to AS before the next try. Array must precede
    // distinct, since AS INTEGER would otherwise match as a distinct type and leave ARRAY
    // unparsed. The structured form must come last because all its parts are optional and it
    // succeeds even when nothing is consumed.
    if (!recursion_guard_(builder_, level_, "type_definition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_definition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_1(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_2(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_3(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS type_element DB2_ARRAY [ type_element | number ]
  private static boolean type_definition_tail_0(PsiBuilder builder_, int level_) {
    // AS, the element type, ARRAY, then an optional index type or size.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ARRAY);
    result_ = result_ && type_definition_tail_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ type_element | number ]
  private static boolean type_definition_tail_0_3(PsiBuilder builder_, int level_) {
    // The part after ARRAY is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3")) return false;
    type_definition_tail_0_3_0(builder_, level_ + 1);
    return true;
  }

  // type_element | number
  private static boolean type_definition_tail_0_3_0(PsiBuilder builder_, int level_) {
    // A type is tried before a plain number.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS DB2_ROW ( DB2_LEFT_PAREN field_definition (DB2_COMMA field_definition)* DB2_RIGHT_PAREN
  //                | anchored_row_data_type )
  private static boolean type_definition_tail_1(PsiBuilder builder_, int level_) {
    // AS ROW followed by a parenthesised field list or an anchored row type.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_ROW);
    result_ = result_ && type_definition_tail_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_LEFT_PAREN field_definition (DB2_COMMA field_definition)* DB2_RIGHT_PAREN
  //                              | anchored_row_data_type
  private static boolean type_definition_tail_1_2(PsiBuilder builder_, int level_) {
    // The field list is tried before the ANCHOR form.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_definition_tail_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = anchored_row_data_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_LEFT_PAREN field_definition (DB2_COMMA field_definition)* DB2_RIGHT_PAREN
  private static boolean type_definition_tail_1_2_0(PsiBuilder builder_, int level_) {
    // One or more fields in parentheses, e.g. AS ROW (id INT, name VARCHAR(20)).
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && field_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_1_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_COMMA field_definition)*
  private static boolean type_definition_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    // Repeats ", field"; it always returns true.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_definition_tail_1_2_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_1_2_0_2", pos_)) break;
      // The position is refreshed so the guard measures only the latest field.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // DB2_COMMA field_definition
  private static boolean type_definition_tail_1_2_0_2_0(PsiBuilder builder_, int level_) {
    // Comma and field must both match; a lone comma rolls back and the closing parenthesis check
    // then fails the list.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && field_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS [ anchored_row_data_type | type_reference ] DB2_CURSOR
  private static boolean type_definition_tail_2(PsiBuilder builder_, int level_) {
    // AS, an optional anchored row type or type reference, then CURSOR; because the middle part is
    // optional, AS CURSOR alone is accepted.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && type_definition_tail_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CURSOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ anchored_row_data_type | type_reference ]
  private static boolean type_definition_tail_2_1(PsiBuilder builder_, int level_) {
    // The middle part is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1")) return false;
    type_definition_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  // anchored_row_data_type | type_reference
  private static boolean type_definition_tail_2_1_0(PsiBuilder builder_, int level_) {
    // The ANCHOR form is tried before a type reference.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = anchored_row_data_type(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS type_element [ DB2_WITH DB2_COMPARISONS ]
  private static boolean type_definition_tail_3(PsiBuilder builder_, int level_) {
    // AS type with an optional WITH COMPARISONS, e.g. AS DECIMAL(9,2) WITH COMPARISONS.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_WITH DB2_COMPARISONS ]
  private static boolean type_definition_tail_3_2(PsiBuilder builder_, int level_) {
    // WITH COMPARISONS is read only as a pair.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3_2")) return false;
    parseTokens(builder_, 0, DB2_WITH, DB2_COMPARISONS);
    return true;
  }

  // [ DB2_UNDER type_reference ] [ DB2_AS DB2_LEFT_PAREN attribute_definition (DB2_COMMA attribute_definition)* DB2_RIGHT_PAREN ] type_structured_option* [ method_definition (DB2_COMMA method_definition)* ]
  private static boolean type_definition_tail_4(PsiBuilder builder_, int level_) {
    // [UNDER supertype] [AS (attributes)] options* [methods]; every part is optional, so this form
    // always succeeds.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_definition_tail_4_0(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_2(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_UNDER type_reference ]
  private static boolean type_definition_tail_4_0(PsiBuilder builder_, int level_) {
    // The UNDER part is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0")) return false;
    type_definition_tail_4_0_0(builder_, level_ + 1);
    return true;
  }

  // DB2_UNDER type_reference
  private static boolean type_definition_tail_4_0_0(PsiBuilder builder_, int level_) {
    // UNDER must be followed by a type reference, or UNDER is rolled back.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_AS DB2_LEFT_PAREN attribute_definition (DB2_COMMA attribute_definition)* DB2_RIGHT_PAREN ]
  private static boolean type_definition_tail_4_1(PsiBuilder builder_, int level_) {
    // The attribute list is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1")) return false;
    type_definition_tail_4_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_AS DB2_LEFT_PAREN attribute_definition (DB2_COMMA attribute_definition)* DB2_RIGHT_PAREN
  private static boolean type_definition_tail_4_1_0(PsiBuilder builder_, int level_) {
    // AS ( attribute [, attribute]* ); any missing part rolls the whole list back.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_COMMA attribute_definition)*
  private static boolean type_definition_tail_4_1_0_3(PsiBuilder builder_, int level_) {
    // Repeats ", attribute"; it always returns true.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_definition_tail_4_1_0_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_4_1_0_3", pos_)) break;
      // The position is refreshed so the guard measures only the latest attribute.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // DB2_COMMA attribute_definition
  private static boolean type_definition_tail_4_1_0_3_0(PsiBuilder builder_, int level_) {
    // Comma and attribute must both match; a lone comma rolls back.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_structured_option*
  private static boolean type_definition_tail_4_2(PsiBuilder builder_, int level_) {
    // Repeats structured-type options until one fails or consumes nothing.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_structured_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_4_2", pos_)) break;
      // The position is refreshed so the guard measures only the latest option.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // [ method_definition (DB2_COMMA method_definition)* ]
  private static boolean type_definition_tail_4_3(PsiBuilder builder_, int level_) {
    // The method list is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3")) return false;
    type_definition_tail_4_3_0(builder_, level_ + 1);
    return true;
  }

  // method_definition (DB2_COMMA method_definition)*
  private static boolean type_definition_tail_4_3_0(PsiBuilder builder_, int level_) {
    // One method definition, then any comma-separated further ones.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = method_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_COMMA method_definition)*
  private static boolean type_definition_tail_4_3_0_1(PsiBuilder builder_, int level_) {
    // Repeats ", method"; it always returns true.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_definition_tail_4_3_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_4_3_0_1", pos_)) break;
      // The position is refreshed so the guard measures only the latest method.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // DB2_COMMA method_definition
  private static boolean type_definition_tail_4_3_0_1_0(PsiBuilder builder_, int level_) {
    // Comma and method must both match; a failed method rolls the comma back.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && method_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_to [ DB2_LOCAL DB2_TYPE ] type_element from_to remote_server [ DB2_REMOTE ] DB2_TYPE type_element_built_in [ for_bit_data | ( DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN ... ) ]
  static boolean type_mapping_definition_tail(PsiBuilder builder_, int level_) {
    // Parses the body of a type mapping: FROM|TO [LOCAL TYPE] local type, FROM|TO SERVER ...,
    // [REMOTE] TYPE built-in type, then optional FOR BIT DATA or length details. Because it starts
    // with FROM or TO, create_type_mapping_statement refuses a mapping name when one of these
    // comes next. Nothing is pinned, so a missing required part fails the tail.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail")) return false;
    // Fails before marking unless FROM or TO comes next.
    if (!nextTokenIs(builder_, "", DB2_FROM, DB2_TO)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_to(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && from_to(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element_built_in(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_LOCAL DB2_TYPE ]
  private static boolean type_mapping_definition_tail_1(PsiBuilder builder_, int level_) {
    // LOCAL TYPE is read only as a pair.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_1")) return false;
    parseTokens(builder_, 0, DB2_LOCAL, DB2_TYPE);
    return true;
  }

  // [ DB2_REMOTE ]
  private static boolean type_mapping_definition_tail_5(PsiBuilder builder_, int level_) {
    // REMOTE is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_5")) return false;
    consumeToken(builder_, DB2_REMOTE);
    return true;
  }

  // [ for_bit_data | ( DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN ... ) ]
  private static boolean type_mapping_definition_tail_8(PsiBuilder builder_, int level_) {
    // The trailing part is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8")) return false;
    type_mapping_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  // for_bit_data | ( DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN ... )
  private static boolean type_mapping_definition_tail_8_0(PsiBuilder builder_, int level_) {
    // FOR BIT DATA from Db2DdlParsing is tried before the parenthesised form.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.for_bit_data(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_definition_tail_8_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN followed by type_mapping_definition_tail_8_0_1_4
  private static boolean type_mapping_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    // ( item [, item] ) followed by an optional P op S comparison; at most two items are accepted.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_8_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && type_mapping_definition_tail_8_0_1_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_COMMA type_mapping_item ]
  private static boolean type_mapping_definition_tail_8_0_1_2(PsiBuilder builder_, int level_) {
    // The second item is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2")) return false;
    type_mapping_definition_tail_8_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // DB2_COMMA type_mapping_item
  private static boolean type_mapping_definition_tail_8_0_1_2_0(PsiBuilder builder_, int level_) {
    // Comma and item must both match; a lone comma rolls back and the closing parenthesis check
    // then fails.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [P ('=' | '<=' | '>=' | '<' | '>' | '<>') S]
  private static boolean type_mapping_definition_tail_8_0_1_4(PsiBuilder builder_, int level_) {
    // The comparison is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4")) return false;
    type_mapping_definition_tail_8_0_1_4_0(builder_, level_ + 1);
    return true;
  }

  // P ('=' | '<=' | '>=' | '<' | '>' | '<>') S
  private static boolean type_mapping_definition_tail_8_0_1_4_0(PsiBuilder builder_, int level_) {
    // P, an operator and S, with P and S matched by token text, e.g. P > S.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "P");
    result_ = result_ && type_mapping_definition_tail_8_0_1_4_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "S");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' | '<=' | '>=' | '<' | '>' | '<>'
  private static boolean type_mapping_definition_tail_8_0_1_4_0_1(PsiBuilder builder_, int level_) {
    // Equals is matched by token type, the other operators by token text, in the listed order.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, "<=");
    if (!result_) result_ = consumeToken(builder_, ">=");
    if (!result_) result_ = consumeToken(builder_, "<");
    if (!result_) result_ = consumeToken(builder_, ">");
    if (!result_) result_ = consumeToken(builder_, "<>");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTEGER | '[' INTEGER '..' INTEGER ']'
  static boolean type_mapping_item(PsiBuilder builder_, int level_) {
    // Parses a single number or a bracketed range.
    if (!recursion_guard_(builder_, level_, "type_mapping_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_item_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '[' INTEGER '..' INTEGER ']'
  private static boolean type_mapping_item_1(PsiBuilder builder_, int level_) {
    // The range's .. is read as two DOT tokens between the brackets, e.g. [1..10].
    if (!recursion_guard_(builder_, level_, "type_mapping_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_BRACKET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_RIGHT_BRACKET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSTANTIABLE
  //         | INLINE LENGTH INTEGER
  //         | WITHOUT COMPARISONS
  //         | NOT (FINAL | INSTANTIABLE)
  //         | MODE DB2SQL
  //         | WITH FUNCTION ACCESS
  //         | REF USING type_element
  //         | CAST '(' (SOURCE AS REF | REF AS SOURCE) ')' WITH sql_function_reference
  static boolean type_structured_option(PsiBuilder builder_, int level_) {
    // Parses one structured-type option; the first alternative that matches wins. Pairs and
    // triples are read with parseTokens, so WITH followed by something other than FUNCTION ACCESS
    // consumes nothing.
    if (!recursion_guard_(builder_, level_, "type_structured_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_INSTANTIABLE);
    if (!result_) result_ = type_structured_option_1(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_WITHOUT, Db2Types.DB2_COMPARISONS);
    if (!result_) result_ = type_structured_option_3(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_MODE, Db2Types.DB2_DB2SQL);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_FUNCTION, Db2Types.DB2_ACCESS);
    if (!result_) result_ = type_structured_option_6(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INLINE LENGTH INTEGER
  private static boolean type_structured_option_1(PsiBuilder builder_, int level_) {
    // INLINE LENGTH followed by a number, e.g. INLINE LENGTH 200.
    if (!recursion_guard_(builder_, level_, "type_structured_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_INLINE, Db2Types.DB2_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT(FINAL | INSTANTIABLE)
  private static boolean type_structured_option_3(PsiBuilder builder_, int level_) {
    // NOT followed by FINAL or INSTANTIABLE; otherwise NOT is rolled back.
    if (!recursion_guard_(builder_, level_, "type_structured_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_NOT);
    result_ = result_ && type_structured_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FINAL | INSTANTIABLE
  private static boolean type_structured_option_3_1(PsiBuilder builder_, int level_) {
    // Chooses between FINAL and INSTANTIABLE.
    if (!recursion_guard_(builder_, level_, "type_structured_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_FINAL);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_INSTANTIABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REF USING type_element
  private static boolean type_structured_option_6(PsiBuilder builder_, int level_) {
    // REF USING followed by a type, e.g. REF USING INTEGER.
    if (!recursion_guard_(builder_, level_, "type_structured_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_REF, Db2Types.DB2_USING);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CAST '(' (SOURCE AS REF | REF AS SOURCE) ')' WITH sql_function_reference
  private static boolean type_structured_option_7(PsiBuilder builder_, int level_) {
    // CAST ( SOURCE AS REF | REF AS SOURCE ) WITH function; any missing part rolls the option
    // back.
    if (!recursion_guard_(builder_, level_, "type_structured_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_CAST);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && type_structured_option_7_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_WITH);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOURCE AS REF | REF AS SOURCE
  private static boolean type_structured_option_7_2(PsiBuilder builder_, int level_) {
    // Each direction is a three-token sequence read with parseTokens.
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, Db2Types.DB2_SOURCE, Db2Types.DB2_AS, Db2Types.DB2_REF);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_REF, Db2Types.DB2_AS, Db2Types.DB2_SOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL SimpleExpr
  static boolean until_clause(PsiBuilder builder_, int level_) {
    // Parses UNTIL and its condition. UNTIL pins it, so a missing condition is reported here. No
    // element type is given, so the tokens belong to the REPEAT node.
    if (!recursion_guard_(builder_, level_, "until_clause")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_UNTIL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_UNTIL);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHENEVER (NOT FOUND | SQLERROR | SQLWARNING) (CONTINUE | (GOTO | GO TO) [':'] LabelRef)
  public static boolean whenever_statement(PsiBuilder builder_, int level_) {
    // Parses WHENEVER (NOT FOUND | SQLERROR | SQLWARNING) (CONTINUE | GOTO label) into
    // DB2_WHENEVER_STATEMENT. The pin comes after the condition kind, not after WHENEVER. WHENEVER
    // followed by anything else fails and rolls back, while a bad action after a valid condition
    // keeps the node with an error. Example: WHENEVER SQLERROR GO TO :err.
    if (!recursion_guard_(builder_, level_, "whenever_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_WHENEVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_WHENEVER);
    result_ = result_ && whenever_statement_1(builder_, level_ + 1);
    // Pin point: WHENEVER and the condition kind have both matched.
    pinned_ = result_;
    result_ = result_ && whenever_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, Db2Types.DB2_WHENEVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT FOUND | SQLERROR | SQLWARNING
  private static boolean whenever_statement_1(PsiBuilder builder_, int level_) {
    // NOT FOUND is tried as a pair before the single keywords.
    if (!recursion_guard_(builder_, level_, "whenever_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_FOUND);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SQLERROR);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SQLWARNING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTINUE | (GOTO | GO TO) [':'] LabelRef
  private static boolean whenever_statement_2(PsiBuilder builder_, int level_) {
    // CONTINUE is tried before the jump form.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_CONTINUE);
    if (!result_) result_ = whenever_statement_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GOTO | GO TO) [':'] LabelRef
  private static boolean whenever_statement_2_1(PsiBuilder builder_, int level_) {
    // GOTO or GO TO, an optional colon, then the label reference; a missing label rolls the jump
    // form back.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = whenever_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && whenever_statement_2_1_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GOTO | GO TO
  private static boolean whenever_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_GOTO);
    // GO TO is read as a pair, so GO alone is not consumed.
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_GO, Db2Types.DB2_TO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [':']
  private static boolean whenever_statement_2_1_1(PsiBuilder builder_, int level_) {
    // The colon is matched by token text and is optional.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_1")) return false;
    consumeToken(builder_, ":");
    return true;
  }

  // DO block_statement_list
  static boolean while_loop_body(PsiBuilder builder_, int level_) {
    // Parses DO and the loop body. DO pins it, and the statements may be empty. No element type is
    // given, so the tokens belong to the WHILE node.
    if (!recursion_guard_(builder_, level_, "while_loop_body")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_DO);
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHILE SimpleExpr while_loop_body END WHILE [LabelRef]
  public static boolean while_loop_statement(PsiBuilder builder_, int level_) {
    // Parses WHILE condition DO statements END WHILE [label] into DB2_LOOP_STATEMENT. WHILE pins
    // the node, each later part is attempted after an earlier failure, and END WHILE is matched as
    // a pair with pin -1.
    if (!recursion_guard_(builder_, level_, "while_loop_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_WHILE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && report_error_(builder_, while_loop_body(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_WHILE)) && result_;
    result_ = pinned_ && while_loop_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [LabelRef]
  private static boolean while_loop_statement_5(PsiBuilder builder_, int level_) {
    // Optional label after END WHILE.
    if (!recursion_guard_(builder_, level_, "while_loop_statement_5")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }
}
