/*
 * Parses T-SQL procedural syntax into PSI: batch-level statements, BEGIN…END blocks, IF, WHILE,
 * GOTO, TRY…CATCH, WAITFOR, RETURN and RAISERROR, cursor declarations and cursor commands, DECLARE
 * lists, and the headers and bodies of CREATE FUNCTION and CREATE PROCEDURE. Every method takes
 * the one shared PsiBuilder and a nesting level and returns whether it matched. Markers opened by
 * enter_section_ are closed by exit_section_, which either tags the consumed range with an element
 * type or rolls it back. batch_statement tries its alternatives in a fixed order, and statement
 * bodies loop back into the general statement parser through pl_statement. Pinned rules commit
 * once a key token is seen, so later gaps are reported as errors instead of causing backtracking.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.sqlserver.TsqlDdlParsing.exec_procedure_tail;
import static com.intellij.sql.dialects.sqlserver.TsqlDdlParsing.type_element;
import static com.intellij.sql.dialects.sqlserver.TsqlDdlParsing.version_spec_opt;
import static com.intellij.sql.dialects.sqlserver.TsqlDmlParsing.query_expression;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.column_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.index_column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.statement;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlOtherParsing.get_conversation_group_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlOtherParsing.receive_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_CONDITION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CURSOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LABEL_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * Holds only static parse functions and final fields: a logger and two Parser objects. No mutable
 * state is kept here, so all progress and error state lives in the PsiBuilder passed down each
 * call.
 */
public class TsqlPlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlPlParsing");

  // assembly_reference '.' T_NAME '.' T_NAME {pin=2}
  static boolean assembly_class_method(PsiBuilder builder_, int level_) {
    // Every rule in this class starts with recursion_guard_, which fails the rule when level_ is
    // too deep. Each nested call passes level_ + 1, so level_ counts the depth of the call chain
    // and stops unbounded recursion through statement and pl_statement.
    if (!recursion_guard_(builder_, level_, "assembly_class_method")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section is opened with the level so exit_section_ can take the pinned_ flag into
    // account when it closes the marker; the rule itself adds no element type of its own.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, TSQL_ASSEMBLY_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_DOT);
    // The pin sits after the assembly name and the first dot. Before that point a mismatch simply
    // fails the rule and rolls it back; after it the rule is committed to being an
    // assembly.class.method path.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    // The `pinned_ && … && result_` form runs the later pieces even when an earlier one failed, so
    // for MyAsm..MyMethod the missing class name is reported while the dot and the method name are
    // still consumed.
    result_ = (pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_DOT))) && result_;
    // Worked trace for MyAsm.MyClass.MyMethod: the reference takes MyAsm, the dot pins, MyClass is
    // consumed, the second dot and MyMethod follow, and result_ ends true.
    result_ = pinned_ && consumeIdentifier(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned the caller sees success even for a partial match, so callers such as
    // external_method_clause treat the clause as present and do not try other alternatives at this
    // position.
    return result_ || pinned_;
  }

  // assembly_reference ('.' T_NAME)?
  static boolean assembly_opt_class(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assembly_opt_class")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unlike assembly_class_method this rule is never pinned: if the reference fails, the whole
    // section is rolled back and the rule reports failure.
    result_ = parseReference(builder_, level_ + 1, TSQL_ASSEMBLY_REFERENCE);
    // For MyAsm.MyClass both parts match. For MyAsm followed by a dot and no name, the optional
    // part rolls back the dot and still succeeds, so the clause ends after MyAsm and leaves the
    // dot for the caller.
    result_ = result_ && assembly_opt_class_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('.' T_NAME)?
  private static boolean assembly_opt_class_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assembly_opt_class_1")) return false;
    // Optional parts all follow this shape: call the inner rule, ignore its result and return
    // true. A failed inner rule has already closed its own section with a false result, which
    // rolls back any partial input.
    assembly_opt_class_1_0(builder_, level_ + 1);
    return true;
  }

  // '.' T_NAME
  private static boolean assembly_opt_class_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assembly_opt_class_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DOT);
    // Both the dot and the name are needed; exit_section_ with a false result restores the
    // position to before the dot.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // block_statement | declare_statement | cf_statement | open_cursor_statement | close_cursor_statement | deallocate_cursor_statement | fetch_cursor_statement | !(reserved keyword | T_GO) procedure_call_statement
  static boolean batch_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "batch_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // block_statement is tried first. It refuses BEGIN TRY through its own lookahead, so BEGIN TRY
    // falls through to cf_statement, where try_catch_statement handles it.
    result_ = block_statement(builder_, level_ + 1);
    // declare_statement and the cursor commands each start with a distinct keyword and fail at
    // once on any other token, so their relative order does not change the outcome.
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = cf_statement(builder_, level_ + 1);
    if (!result_) result_ = open_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = close_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement(builder_, level_ + 1);
    // The bare procedure call comes last because it accepts any input that exec_procedure_tail can
    // read, such as my_proc @a = 1 without EXEC. The lookahead in front keeps reserved words and
    // GO from being taken as procedure names.
    if (!result_) result_ = batch_statement_7(builder_, level_ + 1);
    // This section carries no element type, so the node made by the chosen alternative sits
    // directly under whatever encloses the batch statement.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved keyword | T_GO) procedure_call_statement
  private static boolean batch_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "batch_statement_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The lookahead runs first; procedure_call_statement is reached only when the next token is
    // neither a reserved keyword nor GO.
    result_ = batch_statement_7_0(builder_, level_ + 1);
    result_ = result_ && procedure_call_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved keyword | T_GO)
  private static boolean batch_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "batch_statement_7_0")) return false;
    boolean result_ = false;
    // This section closes without an element type, so the check leaves no node of its own in the
    // tree.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // The inner match is negated, so this succeeds exactly when the next input is not a reserved
    // keyword or GO. For GO the inner rule matches, the negation yields false, and the whole
    // bare-call alternative is abandoned.
    result_ = !batch_statement_7_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | T_GO
  private static boolean batch_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "batch_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The reserved-keyword test from the utility class runs before the explicit GO token check,
    // and either one is enough to block the bare procedure call.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_GO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_BEGIN !T_TRY pl_statement_list T_END {pin=2}
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    // Quick exit: without BEGIN as the next token the rule fails before any marker is opened,
    // which keeps the frequent non-matching case cheap.
    if (!nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_BEGIN);
    // The pin (pin=2) comes after the TRY check, not right after BEGIN. For BEGIN TRY,
    // block_statement_1 fails, pinned_ stays false, and the section rolls back BEGIN so another
    // rule can parse the TRY block.
    result_ = result_ && block_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // pl_statement_list always returns true, so BEGIN END with nothing between is a valid empty
    // block and report_error_ never fires here.
    result_ = result_ && report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // END is still attempted after a broken body because the check uses pinned_ rather than
    // result_; a missing END leaves result_ false while the pinned rule still returns true.
    result_ = pinned_ && consumeToken(builder_, TSQL_END) && result_;
    // The consumed range, from BEGIN to END, becomes a TSQL_BLOCK_STATEMENT node, and the listed
    // statements are nested inside it.
    exit_section_(builder_, level_, marker_, TSQL_BLOCK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !T_TRY
  private static boolean block_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1")) return false;
    boolean result_ = false;
    // This section closes without an element type, so the TRY check leaves no node behind.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Succeeds when the next token is anything but TRY, which is how plain BEGIN blocks are told
    // apart from BEGIN TRY.
    result_ = !consumeToken(builder_, TSQL_TRY);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // T_BREAK
  public static boolean break_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement")) return false;
    // A single-keyword statement: the TSQL_BREAK_STATEMENT node wraps only the BREAK token, and
    // nothing here checks that it appears inside a loop.
    if (!nextTokenIs(builder_, TSQL_BREAK)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_BREAK);
    exit_section_(builder_, marker_, TSQL_BREAK_STATEMENT, result_);
    return result_;
  }

  // T_BEGIN T_CATCH pl_statement_list (T_END T_CATCH) {pin=2}
  public static boolean catch_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "catch_clause")) return false;
    // Starts with BEGIN like block_statement, but the required CATCH as the next token keeps the
    // two from matching the same input.
    if (!nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // BEGIN and CATCH are consumed as a pair; pinned_ is set from that result, so BEGIN followed
    // by anything other than CATCH leaves this rule unpinned and failed.
    result_ = consumeTokens(builder_, 1, TSQL_BEGIN, TSQL_CATCH);
    pinned_ = result_;
    // The handler body may be empty because pl_statement_list always succeeds.
    result_ = result_ && report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // The closing END CATCH pair is attempted even after a broken body, because pinned_ rather
    // than result_ guards it, and a missing pair is reported through report_error_.
    result_ = (pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_END, TSQL_CATCH))) && result_;
    // On success the range from BEGIN CATCH to END CATCH is tagged TSQL_CATCH_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_CATCH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_statement | break_statement | continue_statement | goto_statement | try_catch_statement | waitfor_statement | while_loop_statement | return_statement | raise_statement
  public static boolean cf_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cf_statement")) return false;
    boolean result_ = false;
    // Most alternatives check their leading keyword with nextTokenIs and fail without consuming
    // anything, so the chain costs about one token test per alternative that is not taken.
    Marker marker_ = enter_section_(builder_, level_, 1, "<cf statement>");
    result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = continue_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    // try_catch_statement shares BEGIN with block_statement, but block_statement already rejects
    // BEGIN TRY, so when batch_statement tries both the TRY form ends up here.
    if (!result_) result_ = try_catch_statement(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement(builder_, level_ + 1);
    if (!result_) result_ = while_loop_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    // raise_statement is the last alternative; if none match, result_ stays false and
    // exit_section_ rolls back the marker.
    if (!result_) result_ = raise_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CF_STATEMENT, result_, false, null);
    return result_;
  }

  // T_CLOSE T_GLOBAL? cursor_reference {pin=1}
  public static boolean close_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_cursor_statement")) return false;
    // Quick exit on anything other than CLOSE.
    if (!nextTokenIs(builder_, TSQL_CLOSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_CLOSE);
    // Pinned right after CLOSE, so CLOSE followed by junk still counts as a close statement with
    // an error rather than falling through to later alternatives.
    pinned_ = result_;
    // GLOBAL is optional, so its wrapper always returns true and report_error_ has nothing to
    // report; the wrapper only keeps the same shape as the other steps.
    result_ = result_ && report_error_(builder_, close_cursor_statement_1(builder_, level_ + 1));
    // The cursor name is attempted whenever the rule is pinned. For CLOSE GLOBAL c, CLOSE pins,
    // GLOBAL is taken and c becomes an SQL_CURSOR_REFERENCE.
    result_ = (pinned_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE)) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CLOSE_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_GLOBAL?
  private static boolean close_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_cursor_statement_1")) return false;
    // Result ignored: GLOBAL is simply consumed if present.
    consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // condition_reference T_CONDITION T_FOR (sqlstate_clause | T_NUMBER) {pin=3}
  public static boolean condition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // There is no nextTokenIs check because the rule starts with a reference rather than a
    // keyword; the frame name gives error reporting a readable label for this position.
    Marker marker_ = enter_section_(builder_, level_, 0, "<condition definition>");
    result_ = parseReference(builder_, level_ + 1, TSQL_CONDITION_REFERENCE);
    // The pin falls after CONDITION FOR. For @x int the reference may match, but CONDITION does
    // not, so the rule stays unpinned and rolls back for the next DECLARE alternative.
    result_ = result_ && consumeTokens(builder_, 1, TSQL_CONDITION, TSQL_FOR);
    pinned_ = result_;
    // Example c1 CONDITION FOR 1234: reference c1, the keyword pair pins, then the number branch
    // of condition_definition_3 matches.
    result_ = result_ && condition_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CONDITION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // sqlstate_clause | T_NUMBER
  private static boolean condition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_definition_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // sqlstate_clause is tried first; it exits early unless SQLSTATE is the next token, so a plain
    // number passes straight to parseNumber.
    result_ = sqlstate_clause(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_CONTINUE
  public static boolean continue_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "continue_statement")) return false;
    // Like BREAK, the TSQL_CONTINUE_STATEMENT node covers just the keyword, with no check for an
    // enclosing loop.
    if (!nextTokenIs(builder_, TSQL_CONTINUE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONTINUE);
    exit_section_(builder_, marker_, TSQL_CONTINUE_STATEMENT, result_);
    return result_;
  }

  // returns_as_select_clause function_with_options_clause? 'AS'? (('(' query_expression ')') | query_expression)
  static boolean create_function_as_select_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_as_select_tail")) return false;
    // Quick exit on anything other than RETURNS; ordinary_function_tail makes the same check, so
    // one of the two function tails can start here.
    if (!nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // returns_as_select_clause decides whether this is the select-style form. It looks at the
    // token after RETURNS TABLE, so RETURNS int does not match it.
    result_ = returns_as_select_clause(builder_, level_ + 1);
    result_ = result_ && create_function_as_select_tail_1(builder_, level_ + 1);
    result_ = result_ && create_function_as_select_tail_2(builder_, level_ + 1);
    // The four steps are chained with &&, so the first failure stops the chain; the plain marker
    // then rolls everything back to RETURNS, letting create_function_statement_4 try
    // ordinary_function_tail from the same point.
    result_ = result_ && create_function_as_select_tail_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_with_options_clause?
  private static boolean create_function_as_select_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_as_select_tail_1")) return false;
    // An options clause is consumed here only when WITH is the next token; otherwise nothing is
    // consumed.
    function_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // 'AS'?
  private static boolean create_function_as_select_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_as_select_tail_2")) return false;
    // The AS keyword is optional, so both RETURNS TABLE AS SELECT … and RETURNS TABLE SELECT …
    // reach the query step.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // ('(' query_expression ')') | query_expression
  private static boolean create_function_as_select_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_as_select_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesized form is tried first. If '(' matches but the closing ')' is missing, that
    // sub-section rolls back to '(' and the bare query_expression is attempted from there.
    result_ = create_function_as_select_tail_3_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' query_expression ')'
  private static boolean create_function_as_select_tail_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_as_select_tail_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // The closing parenthesis is required; without it the parenthesized alternative fails as a
    // whole.
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_CREATE T_FUNCTION function_reference function_parameter_list (create_function_as_select_tail | ordinary_function_tail) {pin=3}
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_statement")) return false;
    // CREATE is also the first token of create_procedure_statement, so this check only filters out
    // other tokens; the second keyword decides which of the two applies.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // No pin on the keyword pair, so CREATE PROCEDURE fails here and rolls back, leaving the input
    // for the procedure rule.
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // pin=3 places the commitment after the function name: from CREATE FUNCTION f onwards, later
    // failures are reported instead of abandoning the statement.
    pinned_ = result_;
    // Parentheses are required. For CREATE FUNCTION f RETURNS int the list fails at once, an error
    // is reported, and the tail is still parsed because it is guarded by pinned_.
    result_ = result_ && report_error_(builder_, function_parameter_list(builder_, level_ + 1));
    // The tail runs even after a broken parameter list because pinned_ guards it, so the RETURNS
    // part is still structured for the editor.
    result_ = (pinned_ && create_function_statement_4(builder_, level_ + 1)) && result_;
    // The whole statement, header and body, is tagged TSQL_CREATE_FUNCTION_STATEMENT.
    exit_section_(builder_, level_, marker_, TSQL_CREATE_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_function_as_select_tail | ordinary_function_tail
  private static boolean create_function_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both tails begin with RETURNS; the select-style tail is tried first, and any failure inside
    // it rolls back to RETURNS before ordinary_function_tail is tried.
    result_ = create_function_as_select_tail(builder_, level_ + 1);
    if (!result_) result_ = ordinary_function_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_CREATE (T_PROCEDURE | T_PROC) procedure_reference create_procedure_tail {pin=3}
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    // Quick filter shared with create_function_statement; the distinction happens on the token
    // after CREATE.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_CREATE);
    // PROCEDURE and PROC are accepted as the same keyword; a CREATE FUNCTION input fails here and
    // rolls back.
    result_ = result_ && create_procedure_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // pin=3 commits after the procedure name, so CREATE PROC p with a malformed tail still yields
    // a TSQL_CREATE_PROCEDURE_STATEMENT with errors.
    pinned_ = result_;
    // The tail is chained on result_ and not wrapped in report_error_; its own pin at AS decides
    // how much of a broken tail is kept.
    result_ = result_ && create_procedure_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CREATE_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_PROCEDURE | T_PROC
  private static boolean create_procedure_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PROCEDURE);
    // PROCEDURE is tried before PROC; both are single keywords, so the order only decides which
    // check runs first.
    if (!result_) result_ = consumeToken(builder_, TSQL_PROC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // version_spec_opt procedure_parameter_list? procedure_with_options_clause? (T_FOR T_REPLICATION)? 'AS' (external_method_clause | pl_statement_list) {pin=5}
  static boolean create_procedure_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // version_spec_opt comes from the DDL parser and must succeed for the chain to go on, since
    // its result feeds result_ directly.
    result_ = version_spec_opt(builder_, level_ + 1);
    // Trace for CREATE PROC p @a int = 0 OUTPUT WITH RECOMPILE AS SELECT 1: the parameter list is
    // read without parentheses, the WITH clause takes RECOMPILE, FOR REPLICATION is absent, AS
    // pins, and the body parses SELECT 1.
    result_ = result_ && create_procedure_tail_1(builder_, level_ + 1);
    result_ = result_ && create_procedure_tail_2(builder_, level_ + 1);
    result_ = result_ && create_procedure_tail_3(builder_, level_ + 1);
    // AS is the fifth element and the pin point (pin=5); everything before it is optional apart
    // from version_spec_opt, and a missing AS fails the tail before the body is read.
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    pinned_ = result_;
    // After AS the body is attempted; the statement list alternative always succeeds, so a
    // procedure with an empty body still parses.
    result_ = result_ && create_procedure_tail_5(builder_, level_ + 1);
    // No element type is set, so the header parts and the body become direct children of
    // TSQL_CREATE_PROCEDURE_STATEMENT.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // procedure_parameter_list?
  private static boolean create_procedure_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_tail_1")) return false;
    // This can match without parentheses, but its lookahead stops at AS, FOR or WITH, so CREATE
    // PROC p AS … skips it.
    procedure_parameter_list(builder_, level_ + 1);
    return true;
  }

  // procedure_with_options_clause?
  private static boolean create_procedure_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_tail_2")) return false;
    procedure_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // (T_FOR T_REPLICATION)?
  private static boolean create_procedure_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_tail_3")) return false;
    // FOR and REPLICATION are matched as a pair and the result is ignored.
    parseTokens(builder_, 0, TSQL_FOR, TSQL_REPLICATION);
    return true;
  }

  // external_method_clause | pl_statement_list
  private static boolean create_procedure_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // external_method_clause must come first: pl_statement_list always returns true, so placing it
    // first would make the EXTERNAL NAME form unreachable.
    result_ = external_method_clause(builder_, level_ + 1);
    // Any input that is not EXTERNAL NAME is read as a statement list, which may be empty.
    if (!result_) result_ = pl_statement_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cursor_reference T_INSENSITIVE? T_SCROLL? cursor_value
  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    // The rule is not pinned, so any mismatch rolls it back entirely and declare_statement_1 moves
    // on to its next alternative.
    Marker marker_ = enter_section_(builder_, level_, 0, "<cursor definition>");
    // Trace for c INSENSITIVE SCROLL CURSOR FOR SELECT a FROM t FOR UPDATE OF a: reference c, both
    // optional flags, then cursor_value takes CURSOR and the FOR tail.
    result_ = parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    result_ = result_ && cursor_definition_2(builder_, level_ + 1);
    // cursor_value requires CURSOR as the next token, which separates this form from DECLARE @x
    // int, where the type name appears instead.
    result_ = result_ && cursor_value(builder_, level_ + 1);
    // On success the range from the cursor name to the end of its query is tagged
    // TSQL_CURSOR_DEFINITION.
    exit_section_(builder_, level_, marker_, TSQL_CURSOR_DEFINITION, result_, false, null);
    return result_;
  }

  // T_INSENSITIVE?
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    consumeToken(builder_, TSQL_INSENSITIVE);
    return true;
  }

  // T_SCROLL?
  private static boolean cursor_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_2")) return false;
    consumeToken(builder_, TSQL_SCROLL);
    return true;
  }

  // T_FOR ((T_READ T_ONLY) | (T_UPDATE ((T_OF column_list))?)) {pin=1}
  public static boolean cursor_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_for_clause")) return false;
    // Quick exit unless FOR is next. Within cursor_value_2_1_0 this is the second FOR, after the
    // query.
    if (!nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_FOR);
    // Pinned on FOR, so FOR followed by neither READ ONLY nor UPDATE still returns true with an
    // error rather than giving FOR back.
    pinned_ = result_;
    result_ = result_ && cursor_for_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CURSOR_FOR_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (T_READ T_ONLY) | (T_UPDATE ((T_OF column_list))?)
  private static boolean cursor_for_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_for_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // READ ONLY is read here as two tokens, unlike the single READ_ONLY token that cursor_option
    // accepts.
    result_ = parseTokens(builder_, 0, TSQL_READ, TSQL_ONLY);
    // UPDATE is tried only after READ ONLY fails; either branch alone satisfies the clause.
    if (!result_) result_ = cursor_for_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_UPDATE ((T_OF column_list))?
  private static boolean cursor_for_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_for_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UPDATE);
    // The OF part is optional, so FOR UPDATE alone and FOR UPDATE OF a, b both match.
    result_ = result_ && cursor_for_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((T_OF column_list))?
  private static boolean cursor_for_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_for_clause_1_1_1")) return false;
    cursor_for_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // (T_OF column_list)
  private static boolean cursor_for_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_for_clause_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OF);
    // column_list comes from the general parser; if it fails, the OF branch rolls back and FOR
    // UPDATE still succeeds without it.
    result_ = result_ && column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_LOCAL | T_GLOBAL | T_FORWARD_ONLY | T_SCROLL_LOCKS | T_STATIC | T_KEYSET | T_DYNAMIC | T_FAST_FORWARD | T_READ_ONLY | T_SCROLL | T_OPTIMISTIC | T_TYPE_WARNING
  static boolean cursor_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each option is one keyword. Nothing here rejects repeated or conflicting options, so STATIC
    // DYNAMIC is accepted as two separate options.
    result_ = consumeToken(builder_, TSQL_LOCAL);
    if (!result_) result_ = consumeToken(builder_, TSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORWARD_ONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCROLL_LOCKS);
    if (!result_) result_ = consumeToken(builder_, TSQL_STATIC);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEYSET);
    if (!result_) result_ = consumeToken(builder_, TSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, TSQL_FAST_FORWARD);
    if (!result_) result_ = consumeToken(builder_, TSQL_READ_ONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCROLL);
    if (!result_) result_ = consumeToken(builder_, TSQL_OPTIMISTIC);
    if (!result_) result_ = consumeToken(builder_, TSQL_TYPE_WARNING);
    // No element type, so each option token sits directly inside the cursor definition node.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_CURSOR cursor_option* (T_FOR query_expression cursor_for_clause?)?, the last part parsed with CURSOR_DEF on
  static boolean cursor_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_value")) return false;
    // Quick exit unless CURSOR is next; cursor_definition relies on this to decline non-cursor
    // DECLAREs quickly.
    if (!nextTokenIs(builder_, TSQL_CURSOR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CURSOR);
    // Zero or more options; this step always succeeds.
    result_ = result_ && cursor_value_1(builder_, level_ + 1);
    // The optional FOR tail is not called directly: it is handed to withOn as
    // cursor_value_2_1_parser_ together with the "CURSOR_DEF" key, which requires a Parser object
    // rather than a method call.
    result_ = result_ && withOn(builder_, level_ + 1, "CURSOR_DEF", cursor_value_2_1_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cursor_option*
  private static boolean cursor_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_value_1")) return false;
    // pos_ records where each iteration starts so the guard below can see whether the iteration
    // consumed anything.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!cursor_option(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ stops the loop when an iteration succeeded without advancing,
      // which would otherwise repeat forever. For LOCAL FAST_FORWARD FOR, two iterations take one
      // keyword each and the third fails at FOR.
      if (!empty_element_parsed_guard_(builder_, "cursor_value_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Repetition with zero matches is allowed, so the rule reports success even with no options.
    return true;
  }

  // (T_FOR query_expression cursor_for_clause?)?
  private static boolean cursor_value_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_value_2_1")) return false;
    // Result ignored, so CURSOR with no FOR part is accepted.
    cursor_value_2_1_0(builder_, level_ + 1);
    return true;
  }

  // T_FOR query_expression cursor_for_clause?
  private static boolean cursor_value_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_value_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FOR);
    // If FOR matches but the query fails, this section rolls back to before FOR and the optional
    // tail as a whole is taken as absent.
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && cursor_value_2_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cursor_for_clause?
  private static boolean cursor_value_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_value_2_1_0_2")) return false;
    // Optional; cursor_for_clause consumes only when a second FOR follows the query.
    cursor_for_clause(builder_, level_ + 1);
    return true;
  }

  // T_DEALLOCATE T_GLOBAL? cursor_reference {pin=1}
  public static boolean deallocate_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_cursor_statement")) return false;
    // Same shape as close_cursor_statement: quick exit, pin on the keyword, optional GLOBAL, then
    // the cursor reference.
    if (!nextTokenIs(builder_, TSQL_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DEALLOCATE);
    // Pinned after DEALLOCATE, so DEALLOCATE without a cursor name is reported but still claims
    // the statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, deallocate_cursor_statement_1(builder_, level_ + 1));
    // The reference is attempted whenever the rule is pinned; its failure makes result_ false
    // while the rule still returns true.
    result_ = (pinned_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE)) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DEALLOCATE_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_GLOBAL?
  private static boolean deallocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    // GLOBAL is consumed if present and its absence is not an error.
    if (!recursion_guard_(builder_, level_, "deallocate_cursor_statement_1")) return false;
    consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // T_DECLARE declare_statement_1 {pin=1}
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement")) return false;
    // Quick exit unless DECLARE is next.
    if (!nextTokenIs(builder_, TSQL_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DECLARE);
    // Pinned on DECLARE: a DECLARE followed by nothing parseable still returns true, so
    // batch_statement does not try its remaining alternatives on that input.
    pinned_ = result_;
    // The body is chained on result_ without report_error_; the pinned exit decides how a failed
    // body is handled.
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_DECLARE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // local_table_definition | cursor_definition | condition_definition | variable_definition (',' variable_definition)*
  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The order matters. DECLARE @t TABLE (id int) is caught first by local_table_definition; for
    // DECLARE @x int that rule fails at TABLE and rolls back, as do the cursor and condition
    // rules, and the variable list finally matches.
    result_ = local_table_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    // condition_definition needs the CONDITION keyword after the name, so it declines plain
    // variables without consuming anything.
    if (!result_) result_ = condition_definition(builder_, level_ + 1);
    // The variable list is last and unpinned. For @x int = 1, @y varchar(10) the first definition
    // and then one comma iteration succeed.
    if (!result_) result_ = declare_statement_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_definition (',' variable_definition)*
  private static boolean declare_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = variable_definition(builder_, level_ + 1);
    // The comma loop always returns true, so a single variable needs no trailing part.
    result_ = result_ && declare_statement_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' variable_definition)*
  private static boolean declare_statement_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_3_1")) return false;
    // Start position for the progress check made by empty_element_parsed_guard_.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!declare_statement_1_3_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the builder.
      if (!empty_element_parsed_guard_(builder_, "declare_statement_1_3_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' variable_definition
  private static boolean declare_statement_1_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // If a comma is followed by something that is not a variable definition, this iteration rolls
    // back to before the comma, the loop ends, and the comma is left for the caller.
    result_ = result_ && variable_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_EXTERNAL T_NAME assembly_opt_class {pin=2}
  public static boolean external_class_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_class_clause")) return false;
    // Quick exit unless EXTERNAL is next.
    if (!nextTokenIs(builder_, TSQL_EXTERNAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // EXTERNAL NAME are consumed as a pair, and pinned_ follows that result (pin=2), so only the
    // complete pair commits the rule.
    result_ = consumeTokens(builder_, 1, TSQL_EXTERNAL, TSQL_NAME);
    pinned_ = result_;
    // The assembly reference may stand alone or carry one class name; unlike
    // external_method_clause, no method name is needed.
    result_ = result_ && assembly_opt_class(builder_, level_ + 1);
    // The whole range is tagged TSQL_EXTERNAL_CLASS_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_EXTERNAL_CLASS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_EXTERNAL T_NAME assembly_class_method {pin=2}
  public static boolean external_method_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_method_clause")) return false;
    // Same opening as external_class_clause; the two differ only in how many dotted names follow.
    if (!nextTokenIs(builder_, TSQL_EXTERNAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Committed after EXTERNAL NAME; assembly_class_method then has its own pin after the first
    // dot.
    result_ = consumeTokens(builder_, 1, TSQL_EXTERNAL, TSQL_NAME);
    pinned_ = result_;
    result_ = result_ && assembly_class_method(builder_, level_ + 1);
    // The whole range is tagged TSQL_EXTERNAL_METHOD_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_EXTERNAL_METHOD_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_ORDER index_column_list_as_ref_list {pin=1}
  static boolean external_order_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_order_clause")) return false;
    // Quick exit unless ORDER is next; this is how ordinary_function_tail_2_0 declines quickly for
    // the more common forms.
    if (!nextTokenIs(builder_, TSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ORDER);
    // Pinned on ORDER, so a malformed column list is reported rather than ORDER being handed back.
    pinned_ = result_;
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    // No element type: ORDER and the column list become children of the enclosing function
    // statement.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_FETCH fetch_cursor_statement_1 fetch_cursor_statement_2 cursor_reference fetch_cursor_statement_4 {pin=1}
  public static boolean fetch_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement")) return false;
    // Quick exit unless FETCH is next.
    if (!nextTokenIs(builder_, TSQL_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_FETCH);
    // Pinned on FETCH; every later piece is attempted in turn, and each failure is reported
    // without stopping the rest.
    pinned_ = result_;
    // The direction-and-FROM group is optional as a whole, so FETCH c, FETCH FROM c and FETCH NEXT
    // FROM c all reach the cursor name.
    result_ = result_ && report_error_(builder_, fetch_cursor_statement_1(builder_, level_ + 1));
    result_ = (pinned_ && report_error_(builder_, fetch_cursor_statement_2(builder_, level_ + 1))) && result_;
    // Trace for FETCH RELATIVE 5 FROM GLOBAL c INTO @a, @b: RELATIVE 5 and FROM form the first
    // group, GLOBAL is taken, c becomes the cursor reference, and the INTO clause takes both
    // variables.
    result_ = (pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE))) && result_;
    // The INTO clause is optional and not wrapped in report_error_; it always returns true.
    result_ = pinned_ && fetch_cursor_statement_4(builder_, level_ + 1) && result_;
    // The whole statement is tagged TSQL_FETCH_CURSOR_STATEMENT.
    exit_section_(builder_, level_, marker_, TSQL_FETCH_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // fetch_cursor_statement_1_0?
  private static boolean fetch_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1")) return false;
    // Result ignored. When FROM is missing, the inner section rolls back and any direction keyword
    // it read is returned to the input.
    fetch_cursor_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // (T_NEXT | T_PRIOR | T_FIRST | T_LAST | (T_ABSOLUTE T_NUMBER) | (T_RELATIVE T_NUMBER))? T_FROM
  private static boolean fetch_cursor_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The direction is optional, but FROM is required once this group is attempted; for FETCH NEXT
    // c, FROM is missing, the group rolls back and NEXT is then offered to the cursor reference
    // step.
    result_ = fetch_cursor_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (T_NEXT | T_PRIOR | T_FIRST | T_LAST | (T_ABSOLUTE T_NUMBER) | (T_RELATIVE T_NUMBER))?
  private static boolean fetch_cursor_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0")) return false;
    // Optional direction; absence is fine.
    fetch_cursor_statement_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // T_NEXT | T_PRIOR | T_FIRST | T_LAST | (T_ABSOLUTE T_NUMBER) | (T_RELATIVE T_NUMBER)
  private static boolean fetch_cursor_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The single-keyword directions are tried first, then the two forms that need a number.
    result_ = consumeToken(builder_, TSQL_NEXT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PRIOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, TSQL_LAST);
    if (!result_) result_ = fetch_cursor_statement_1_0_0_0_4(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement_1_0_0_0_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_ABSOLUTE T_NUMBER
  private static boolean fetch_cursor_statement_1_0_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ABSOLUTE);
    // ABSOLUTE needs a number right after it; without one this alternative rolls back and the next
    // one is tried.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_RELATIVE T_NUMBER
  private static boolean fetch_cursor_statement_1_0_0_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_RELATIVE);
    // Same shape as the ABSOLUTE form, with RELATIVE as the keyword.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_GLOBAL?
  private static boolean fetch_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_2")) return false;
    // GLOBAL goes between the direction group and the cursor name, matching the order of the steps
    // in fetch_cursor_statement.
    consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // fetch_into_clause?
  private static boolean fetch_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_cursor_statement_4")) return false;
    // Result ignored, so a FETCH without INTO is complete.
    fetch_into_clause(builder_, level_ + 1);
    return true;
  }

  // T_INTO variable_reference (',' variable_reference)* {pin=1}
  public static boolean fetch_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_into_clause")) return false;
    // Quick exit unless INTO is next.
    if (!nextTokenIs(builder_, TSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_INTO);
    // Pinned on INTO, so INTO with no variable is reported as a missing reference.
    pinned_ = result_;
    // At least one variable is required; further ones come from the comma loop.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    // The loop always succeeds, so result_ here depends only on the earlier steps.
    result_ = pinned_ && fetch_into_clause_2(builder_, level_ + 1) && result_;
    // INTO and its variables are tagged TSQL_FETCH_INTO_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_FETCH_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' variable_reference)*
  private static boolean fetch_into_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_into_clause_2")) return false;
    // Records the start of each iteration for the progress guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!fetch_into_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "fetch_into_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' variable_reference
  private static boolean fetch_into_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma not followed by a variable reference rolls back to before the comma, which then
    // stays for the caller.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_ENCRYPTION | T_SCHEMABINDING | T_RETURNS T_NULL T_ON T_NULL T_INPUT | T_CALLED T_ON T_NULL T_INPUT | procedure_execute_as_clause
  static boolean function_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Single-keyword options are tested first, then the multi-keyword ones.
    result_ = consumeToken(builder_, TSQL_ENCRYPTION);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMABINDING);
    // RETURNS NULL ON NULL INPUT is matched as one five-token sequence; a partial match such as
    // RETURNS NULL fails this option.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_RETURNS, TSQL_NULL, TSQL_ON, TSQL_NULL, TSQL_INPUT);
    // CALLED ON NULL INPUT is the four-token counterpart.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_CALLED, TSQL_ON, TSQL_NULL, TSQL_INPUT);
    // EXECUTE AS is the last option tried; it has its own pin after EXEC or EXECUTE.
    if (!result_) result_ = procedure_execute_as_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_IDENTIFIER (T_AS)? type_element ('=' simple_expression)? T_READONLY?
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    // Not pinned, so a malformed parameter rolls back completely; the frame name labels this
    // position for error reporting.
    Marker marker_ = enter_section_(builder_, level_, 0, "<function parameter definition>");
    // Example @a AS int = 5 READONLY: the identifier, the optional AS, the type, the default
    // expression and READONLY each match in turn.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_1(builder_, level_ + 1);
    // type_element comes from the DDL parser and is the only required part after the name.
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_4(builder_, level_ + 1);
    // Tagged TSQL_PARAMETER_DEFINITION, the same type procedure_parameter_definition uses, so
    // function and procedure parameters give nodes of one kind.
    exit_section_(builder_, level_, marker_, TSQL_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  // (T_AS)?
  private static boolean function_parameter_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_1")) return false;
    // The keyword AS between name and type is allowed here but not in
    // procedure_parameter_definition.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // ('=' simple_expression)?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    // The default value is optional.
    function_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    // The default is read with parseSimpleExpression at 0, the same value used for IF and WHILE
    // conditions.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_READONLY?
  private static boolean function_parameter_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_4")) return false;
    // READONLY is optional and must come last, after the default.
    consumeToken(builder_, TSQL_READONLY);
    return true;
  }

  // '(' (function_parameter_definition (',' function_parameter_definition)*)? ')' {pin=1}
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    // Quick exit unless '(' is next: functions always need parentheses, even with no parameters.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pinned on '(', so a missing ')' is reported while the rest of the statement continues.
    pinned_ = result_;
    // The parameter list inside is optional, so () is accepted as an empty TSQL_PARAMETER_LIST.
    result_ = result_ && report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // The closing parenthesis is attempted whenever the rule is pinned, even after a broken
    // parameter.
    result_ = (pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    exit_section_(builder_, level_, marker_, TSQL_PARAMETER_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (function_parameter_definition (',' function_parameter_definition)*)?
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    // Result ignored; an empty list is valid.
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  // function_parameter_definition (',' function_parameter_definition)* {pin=1}
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on the first definition, so once one parameter parses the sequence is committed.
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_;
    // The comma loop always returns true.
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' function_parameter_definition)*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    // Records the start position for the progress guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!function_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "function_parameter_list_1_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Each comma pins its iteration. For (@a int, ) the comma pins, the missing definition is
    // reported, and the iteration still returns true because pinned_ is set.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true after a pinned comma lets the loop go on; the next iteration then fails at
    // ')' and the loop ends.
    return result_ || pinned_;
  }

  // T_WITH function_option (',' function_option)* {pin=1}
  public static boolean function_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_with_options_clause")) return false;
    // Quick exit unless WITH is next.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pinned on WITH, so WITH with no valid option is reported.
    pinned_ = result_;
    // At least one option must follow WITH; more come from the comma loop.
    result_ = result_ && report_error_(builder_, function_option(builder_, level_ + 1));
    result_ = pinned_ && function_with_options_clause_2(builder_, level_ + 1) && result_;
    // The whole options clause is tagged TSQL_FUNCTION_WITH_OPTIONS_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_FUNCTION_WITH_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' function_option)*
  private static boolean function_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_with_options_clause_2")) return false;
    // Records the start position for the progress guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!function_with_options_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "function_with_options_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' function_option
  private static boolean function_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_with_options_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma without a following option rolls back to before the comma.
    result_ = result_ && function_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_GOTO label_reference {pin=1}
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "goto_statement")) return false;
    // Quick exit unless GOTO is next.
    if (!nextTokenIs(builder_, TSQL_GOTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_GOTO);
    pinned_ = result_;
    // The target is parsed as an SQL_LABEL_REFERENCE; a missing name is reported because the rule
    // is already pinned on GOTO.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_LABEL_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_GOTO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_ELSE pl_statement {pin=1}
  public static boolean if_else_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_else_clause")) return false;
    // Quick exit unless ELSE is next, which keeps the optional ELSE check in if_statement cheap.
    if (!nextTokenIs(builder_, TSQL_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ELSE);
    pinned_ = result_;
    // The ELSE branch is a single statement; more than one needs a BEGIN…END block, which
    // pl_statement can parse as one statement.
    result_ = result_ && pl_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_IF_ELSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_IF simple_expression if_then_clause if_else_clause? {pin=1}
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_statement")) return false;
    // Quick exit unless IF is next.
    if (!nextTokenIs(builder_, TSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_IF);
    pinned_ = result_;
    // The condition is parsed with parseSimpleExpression; a missing condition is reported and the
    // then-branch is still attempted.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // Trace for IF @a > 0 SELECT 1 ELSE SELECT 2: IF pins, the condition is read, the then-clause
    // takes SELECT 1, and if_statement_3 takes the ELSE part.
    result_ = (pinned_ && report_error_(builder_, if_then_clause(builder_, level_ + 1))) && result_;
    // ELSE is optional. If the then-branch is itself an IF that statement parses through
    // if_statement, that inner IF reaches its own optional ELSE first, so ELSE binds to the
    // nearest IF.
    result_ = pinned_ && if_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_IF_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_else_clause?
  private static boolean if_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_statement_3")) return false;
    // Result ignored; an IF without ELSE is complete.
    if_else_clause(builder_, level_ + 1);
    return true;
  }

  // pl_statement
  public static boolean if_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_then_clause")) return false;
    boolean result_ = false;
    // The frame name labels this position in error reports; the rule is not pinned and adds only
    // its wrapper node.
    Marker marker_ = enter_section_(builder_, level_, 0, "<if then clause>");
    // The then-branch is exactly one statement, wrapped so the tree holds a distinct
    // TSQL_IF_THEN_CLAUSE between the condition and any ELSE.
    result_ = pl_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_IF_THEN_CLAUSE, result_, false, null);
    return result_;
  }

  // T_IDENTIFIER ':'
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean result_ = false;
    // Not pinned; a name without a following colon rolls back, which is what lets return_statement
    // use this rule as a probe.
    Marker marker_ = enter_section_(builder_, level_, 0, "<label definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // The colon is matched by its text ":" rather than by a token constant.
    result_ = result_ && consumeToken(builder_, ":");
    exit_section_(builder_, level_, marker_, TSQL_LABEL_DEFINITION, result_, false, null);
    return result_;
  }

  // table_reference (T_AS)? T_TABLE type_element {pin=3}
  public static boolean local_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_table_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name labels this position in error reports; the rule runs first among the DECLARE
    // alternatives.
    Marker marker_ = enter_section_(builder_, level_, 0, "<local table definition>");
    // Trace for @t TABLE (id int): reference @t, no AS, the TABLE check passes and pins, then
    // type_element reads the table shape.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && local_table_definition_1(builder_, level_ + 1);
    result_ = result_ && local_table_definition_2(builder_, level_ + 1);
    // The pin (pin=3) falls after the TABLE check, so DECLARE @x int fails at that check, stays
    // unpinned and rolls back for the other alternatives.
    pinned_ = result_;
    result_ = result_ && type_element(builder_, level_ + 1);
    // Tagged TSQL_VARIABLE_DEFINITION, the same type variable_definition uses, so table variables
    // and scalar variables form one kind of node.
    exit_section_(builder_, level_, marker_, TSQL_VARIABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (T_AS)?
  private static boolean local_table_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_table_definition_1")) return false;
    // The keyword AS between name and TABLE is optional.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // T_TABLE
  private static boolean local_table_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_table_definition_2")) return false;
    boolean result_ = false;
    // This sub-rule opens its own section with its own modifier rather than calling consumeToken
    // directly.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    // The section succeeds only when TABLE is next, which is the condition the pin in
    // local_table_definition depends on.
    result_ = consumeToken(builder_, TSQL_TABLE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // T_OPEN T_GLOBAL? cursor_reference {pin=1}
  public static boolean open_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_cursor_statement")) return false;
    // Quick exit unless OPEN is next; the shape matches close_cursor_statement.
    if (!nextTokenIs(builder_, TSQL_OPEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_OPEN);
    // Pinned on OPEN, so OPEN without a cursor name is reported instead of being handed to later
    // alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, open_cursor_statement_1(builder_, level_ + 1));
    // The reference is tried whenever pinned; OPEN GLOBAL c gives GLOBAL plus an
    // SQL_CURSOR_REFERENCE for c.
    result_ = (pinned_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE)) && result_;
    exit_section_(builder_, level_, marker_, TSQL_OPEN_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_GLOBAL?
  private static boolean open_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_cursor_statement_1")) return false;
    // GLOBAL is consumed if present.
    consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // returns_clause function_with_options_clause? ((external_order_clause T_AS? external_method_clause) | (T_AS? (external_method_clause | pl_statement)))
  static boolean ordinary_function_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail")) return false;
    // Quick exit unless RETURNS is next; create_function_statement_4 only reaches this after the
    // select-style tail failed and rolled back.
    if (!nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // returns_clause pins on RETURNS, so once this tail is chosen a malformed return type is
    // reported rather than rejected.
    result_ = returns_clause(builder_, level_ + 1);
    result_ = result_ && ordinary_function_tail_1(builder_, level_ + 1);
    // The body step is required and has two shapes: an ORDER … EXTERNAL NAME form or a single body
    // statement.
    result_ = result_ && ordinary_function_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_with_options_clause?
  private static boolean ordinary_function_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_1")) return false;
    // Options are consumed only when WITH is next.
    function_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // (external_order_clause T_AS? external_method_clause) | (T_AS? (external_method_clause | pl_statement))
  private static boolean ordinary_function_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ORDER form is tried first; external_order_clause exits early without ORDER, so the
    // common path reaches the second alternative quickly.
    result_ = ordinary_function_tail_2_0(builder_, level_ + 1);
    // Example AS BEGIN RETURN 1 END: the ORDER form fails at once, the second form takes AS and
    // then one statement.
    if (!result_) result_ = ordinary_function_tail_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // external_order_clause T_AS? external_method_clause
  private static boolean ordinary_function_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // external_order_clause pins on ORDER, so once ORDER is seen this alternative rarely gives way
    // to the next.
    result_ = external_order_clause(builder_, level_ + 1);
    result_ = result_ && ordinary_function_tail_2_0_1(builder_, level_ + 1);
    // After ORDER the body must be EXTERNAL NAME; a T-SQL statement body is not accepted in this
    // form.
    result_ = result_ && external_method_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_AS?
  private static boolean ordinary_function_tail_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_2_0_1")) return false;
    // AS between the ORDER clause and EXTERNAL NAME is optional.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // T_AS? (external_method_clause | pl_statement)
  private static boolean ordinary_function_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = ordinary_function_tail_2_1_0(builder_, level_ + 1);
    // A function body is one statement, unlike a procedure body, which is a statement list;
    // multi-statement functions use a single BEGIN…END block.
    result_ = result_ && ordinary_function_tail_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_AS?
  private static boolean ordinary_function_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_2_1_0")) return false;
    // AS before the body is optional.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // external_method_clause | pl_statement
  private static boolean ordinary_function_tail_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ordinary_function_tail_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXTERNAL NAME is tried first because it starts with a distinct keyword and exits early
    // otherwise.
    result_ = external_method_clause(builder_, level_ + 1);
    // Anything else is handed to pl_statement, that is, to the general statement parser.
    if (!result_) result_ = pl_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (T_OUTPUT | T_OUT)?
  static boolean output_out_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "output_out_opt")) return false;
    // Result ignored, so this rule always succeeds, with or without a direction keyword.
    output_out_opt_0(builder_, level_ + 1);
    return true;
  }

  // T_OUTPUT | T_OUT
  private static boolean output_out_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "output_out_opt_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OUTPUT is tested before its short form OUT; each is a single keyword.
    result_ = consumeToken(builder_, TSQL_OUTPUT);
    if (!result_) result_ = consumeToken(builder_, TSQL_OUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // statement
  static boolean pl_statement(PsiBuilder builder_, int level_) {
    // No guard or marker here: this only forwards to statement in the general parser, which is how
    // block, IF, WHILE and function bodies recurse into every statement kind.
    return statement(builder_, level_ + 1);
  }

  // pl_statement_with_separator*
  static boolean pl_statement_list(PsiBuilder builder_, int level_) {
    // The list always succeeds, even when empty, which callers such as block_statement and
    // create_procedure_tail rely on.
    if (!recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    // The repetition is handed to parseAsTree as a Parser object, so the loop over statements
    // lives in that utility rather than in this method.
    parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  // pl_statement ((';')?)
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each list element is one statement followed by an optional semicolon, so SELECT 1; SELECT 2
    // and SELECT 1 SELECT 2 both give two elements.
    result_ = pl_statement(builder_, level_ + 1);
    // The separator step always succeeds, so the element succeeds exactly when the statement does.
    result_ = result_ && pl_statement_with_separator_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((';')?)
  private static boolean pl_statement_with_separator_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement_with_separator_1")) return false;
    // The semicolon is consumed if present; its absence is not an error.
    consumeToken(builder_, TSQL_SEMICOLON);
    return true;
  }

  // exec_procedure_tail
  public static boolean procedure_call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_call_statement")) return false;
    boolean result_ = false;
    // The frame name labels this position for error reporting.
    Marker marker_ = enter_section_(builder_, level_, 1, "<procedure call statement>");
    // All the work is done by exec_procedure_tail from the DDL parser; this rule only adds the
    // TSQL_PROCEDURE_CALL_STATEMENT wrapper around it.
    result_ = exec_procedure_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_PROCEDURE_CALL_STATEMENT, result_, false, null);
    return result_;
  }

  // (T_EXECUTE | T_EXEC) T_AS (T_CALLER | T_SELF | T_OWNER | T_STRING_LITERAL) {pin=1}
  public static boolean procedure_execute_as_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_execute_as_clause")) return false;
    // The pre-check accepts EXEC or EXECUTE and passes the frame name, so a failed check can be
    // reported with that label.
    if (!nextTokenIs(builder_, "<procedure execute as clause>", TSQL_EXEC, TSQL_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<procedure execute as clause>");
    result_ = procedure_execute_as_clause_0(builder_, level_ + 1);
    // Pinned on EXEC or EXECUTE: within a WITH options list, EXECUTE followed by something other
    // than AS is reported rather than dropped.
    pinned_ = result_;
    // A missing AS is reported, and the principal is still attempted afterwards.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_AS));
    // Examples: EXECUTE AS OWNER takes the keyword branch, and EXEC AS 'name' takes the
    // string-literal branch.
    result_ = pinned_ && procedure_execute_as_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_PROCEDURE_EXECUTE_AS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_EXECUTE | T_EXEC
  private static boolean procedure_execute_as_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_execute_as_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The long keyword is tried before the short one; both are single tokens.
    result_ = consumeToken(builder_, TSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_CALLER | T_SELF | T_OWNER | T_STRING_LITERAL
  private static boolean procedure_execute_as_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_execute_as_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The three fixed principals are keywords; any other principal must be written as a string
    // literal.
    result_ = consumeToken(builder_, TSQL_CALLER);
    if (!result_) result_ = consumeToken(builder_, TSQL_SELF);
    if (!result_) result_ = consumeToken(builder_, TSQL_OWNER);
    // parseString is the last alternative, used for a named principal.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_ENCRYPTION | T_RECOMPILE | procedure_execute_as_clause
  static boolean procedure_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ENCRYPTION and RECOMPILE are single keywords, tested before the pinned EXECUTE AS clause.
    result_ = consumeToken(builder_, TSQL_ENCRYPTION);
    if (!result_) result_ = consumeToken(builder_, TSQL_RECOMPILE);
    // The EXECUTE AS clause is shared with function_option.
    if (!result_) result_ = procedure_execute_as_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (procedure_parameter_definition (',' procedure_parameter_definition)*)?
  static boolean procedure_param_definition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_param_definition_list")) return false;
    // Result ignored, so an empty parameter list is valid; both forms of procedure_parameter_list
    // rely on this.
    procedure_param_definition_list_0(builder_, level_ + 1);
    return true;
  }

  // procedure_parameter_definition (',' procedure_parameter_definition)* {pin=1}
  private static boolean procedure_param_definition_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_param_definition_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on the first definition; from there the sequence is committed.
    result_ = procedure_parameter_definition(builder_, level_ + 1);
    pinned_ = result_;
    // The comma loop always returns true.
    result_ = result_ && procedure_param_definition_list_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' procedure_parameter_definition)*
  private static boolean procedure_param_definition_list_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1")) return false;
    // Records the start position for the progress guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!procedure_param_definition_list_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "procedure_param_definition_list_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' procedure_parameter_definition
  private static boolean procedure_param_definition_list_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Each comma pins its iteration, so a trailing comma is reported as a missing parameter rather
    // than being left for the caller.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_IDENTIFIER type_element T_VARYING? ('=' simple_expression)? output_out_opt T_READONLY?
  public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
    boolean result_ = false;
    // Not pinned; a malformed parameter rolls back completely. The frame name labels the position
    // in error reports.
    Marker marker_ = enter_section_(builder_, level_, 0, "<procedure parameter definition>");
    // Unlike function parameters there is no AS step, and the modifiers follow in a fixed order:
    // VARYING, the default, OUTPUT or OUT, then READONLY. Example: @c CURSOR VARYING OUTPUT.
    result_ = parseIdentifier(builder_, level_ + 1);
    // type_element is the only required part after the name.
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_2(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && output_out_opt(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_5(builder_, level_ + 1);
    // Tagged TSQL_PARAMETER_DEFINITION, the same type as function parameters.
    exit_section_(builder_, level_, marker_, TSQL_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  // T_VARYING?
  private static boolean procedure_parameter_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_definition_2")) return false;
    // VARYING is optional and comes directly after the type.
    consumeToken(builder_, TSQL_VARYING);
    return true;
  }

  // ('=' simple_expression)?
  private static boolean procedure_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_definition_3")) return false;
    // The default value is optional.
    procedure_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean procedure_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    // The default is read with parseSimpleExpression at 0.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_READONLY?
  private static boolean procedure_parameter_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_definition_5")) return false;
    // READONLY is optional and comes last.
    consumeToken(builder_, TSQL_READONLY);
    return true;
  }

  // '(' procedure_param_definition_list ')'
  //                            | !(T_AS | T_FOR | T_WITH) procedure_param_definition_list
  public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
    boolean result_ = false;
    // Not pinned at this level; each of the two forms handles its own pin.
    Marker marker_ = enter_section_(builder_, level_, 0, "<procedure parameter list>");
    // The parenthesized form comes first, so (@a int) is read with its parentheses rather than the
    // '(' being offered to the bare form.
    result_ = procedure_parameter_list_0(builder_, level_ + 1);
    // The bare form catches CREATE PROC p @a int AS …; for CREATE PROC p AS … its lookahead fails
    // at AS, so the whole list rule fails and is skipped as optional.
    if (!result_) result_ = procedure_parameter_list_1(builder_, level_ + 1);
    // Either form gives a TSQL_PARAMETER_LIST node, the same type that function_parameter_list
    // produces.
    exit_section_(builder_, level_, marker_, TSQL_PARAMETER_LIST, result_, false, null);
    return result_;
  }

  // '(' procedure_param_definition_list ')' {pin=1}
  private static boolean procedure_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on '(', so a missing ')' is reported rather than the list being dropped.
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_;
    // The list inside always succeeds, so () is a valid empty list.
    result_ = result_ && report_error_(builder_, procedure_param_definition_list(builder_, level_ + 1));
    // The closing parenthesis is attempted whenever pinned.
    result_ = (pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(T_AS | T_FOR | T_WITH) procedure_param_definition_list {pin=1}
  private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The negative lookahead is the first element and the pin point, so this form commits whenever
    // the next token is not AS, FOR or WITH.
    result_ = procedure_parameter_list_1_0(builder_, level_ + 1);
    pinned_ = result_;
    // Because procedure_param_definition_list always returns true, the bare form succeeds whenever
    // the lookahead passes, even if no parameter follows.
    result_ = result_ && procedure_param_definition_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(T_AS | T_FOR | T_WITH)
  private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
    boolean result_ = false;
    // This section closes without an element type, so the check adds no node.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Negated test: success means none of the three clause keywords is next, so those keywords are
    // left for create_procedure_tail.
    result_ = !procedure_parameter_list_1_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // T_AS | T_FOR | T_WITH
  private static boolean procedure_parameter_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AS, FOR and WITH are exactly the keywords that can follow a parameter list in
    // create_procedure_tail.
    result_ = consumeToken(builder_, TSQL_AS);
    if (!result_) result_ = consumeToken(builder_, TSQL_FOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_WITH procedure_option (',' procedure_option)* {pin=1}
  public static boolean procedure_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_with_options_clause")) return false;
    // Quick exit unless WITH is next.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pinned on WITH, so WITH without a valid option is reported.
    pinned_ = result_;
    // At least one option is required; more come from the comma loop.
    result_ = result_ && report_error_(builder_, procedure_option(builder_, level_ + 1));
    result_ = pinned_ && procedure_with_options_clause_2(builder_, level_ + 1) && result_;
    // The whole clause is tagged TSQL_PROCEDURE_WITH_OPTIONS_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_PROCEDURE_WITH_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' procedure_option)*
  private static boolean procedure_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_with_options_clause_2")) return false;
    // Records the start position for the progress guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!procedure_with_options_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "procedure_with_options_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' procedure_option
  private static boolean procedure_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_with_options_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma without an option rolls back to before the comma.
    result_ = result_ && procedure_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_LOG | T_NOWAIT | T_SETERROR
  public static boolean raise_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_option")) return false;
    boolean result_ = false;
    // Each matched option gets its own TSQL_RAISE_OPTION node; the frame name labels the position
    // in error reports.
    Marker marker_ = enter_section_(builder_, level_, 0, "<raise option>");
    // The three options are single keywords and can be tried in any order.
    result_ = consumeToken(builder_, TSQL_LOG);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_SETERROR);
    exit_section_(builder_, level_, marker_, TSQL_RAISE_OPTION, result_, false, null);
    return result_;
  }

  // T_RAISERROR '(' simple_expression ',' T_NUMBER ',' T_NUMBER (',' simple_expression)? ')' raise_with_options_clause? {pin=1}
  public static boolean raise_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement")) return false;
    // Quick exit unless RAISERROR is next.
    if (!nextTokenIs(builder_, TSQL_RAISERROR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_RAISERROR);
    // Pinned on RAISERROR; every later piece is attempted in turn, and each missing one is
    // reported without stopping the rest.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // Trace for RAISERROR('msg', 16, 1, @arg) WITH LOG, NOWAIT: '(' matches, 'msg' is the message
    // expression, 16 and 1 are taken by the two number steps, @arg by the optional argument, then
    // ')' and the options clause.
    result_ = (pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0))) && result_;
    result_ = (pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_COMMA))) && result_;
    // The second and third arguments are read with parseNumber rather than as expressions.
    result_ = (pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1))) && result_;
    result_ = (pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_COMMA))) && result_;
    result_ = (pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1))) && result_;
    // Only one optional argument slot appears here; a further comma is not read by this step and
    // is reported when ')' is expected.
    result_ = (pinned_ && report_error_(builder_, raise_statement_7(builder_, level_ + 1))) && result_;
    result_ = (pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RIGHT_PAREN))) && result_;
    // The WITH options part is optional and always returns true.
    result_ = pinned_ && raise_statement_9(builder_, level_ + 1) && result_;
    // The whole statement, options included, is tagged TSQL_RAISE_STATEMENT.
    exit_section_(builder_, level_, marker_, TSQL_RAISE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' simple_expression)?
  private static boolean raise_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_7")) return false;
    // Result ignored, so the argument slot may be empty.
    raise_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ',' simple_expression
  private static boolean raise_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Unlike the other parseSimpleExpression calls in this file, which pass 0, this one passes 4.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 4);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // raise_with_options_clause?
  private static boolean raise_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_9")) return false;
    // Result ignored; RAISERROR without WITH is complete.
    raise_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // T_WITH raise_option (',' raise_option)* {pin=1}
  static boolean raise_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_with_options_clause")) return false;
    // Quick exit unless WITH is next.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pinned on WITH, so WITH without an option is reported.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, raise_option(builder_, level_ + 1));
    result_ = pinned_ && raise_with_options_clause_2(builder_, level_ + 1) && result_;
    // No element type: the option nodes become direct children of the RAISERROR statement.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' raise_option)*
  private static boolean raise_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_with_options_clause_2")) return false;
    // Records the start position for the progress guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!raise_with_options_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "raise_with_options_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' raise_option
  private static boolean raise_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_with_options_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma without an option rolls back to before the comma.
    result_ = result_ && raise_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_RETURN (!label_definition simple_expression)? {pin=1}
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    // Quick exit unless RETURN is next.
    if (!nextTokenIs(builder_, TSQL_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_RETURN);
    // Pinned on RETURN, so a bare RETURN is a complete statement.
    pinned_ = result_;
    // The value part always succeeds, so RETURN alone and RETURN @x both give result_ true.
    result_ = result_ && return_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RETURN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (!label_definition simple_expression)?
  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1")) return false;
    // Result ignored, so the return value is optional.
    return_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // !label_definition simple_expression
  private static boolean return_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The label probe runs before the expression. For RETURN followed on the next line by done:
    // SELECT 1, the probe matches done:, the negation fails, and done: is left to start a labelled
    // statement instead of being read as the return value.
    result_ = return_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !label_definition
  private static boolean return_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0")) return false;
    boolean result_ = false;
    // This section closes without an element type, so the probe adds no node.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Negated test: success means no identifier-plus-colon pair is next.
    result_ = !label_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // T_RETURNS T_TABLE (T_WITH | T_AS | ('(' T_SELECT) | T_SELECT) {pin=2}
  public static boolean returns_as_select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_as_select_clause")) return false;
    // Quick exit unless RETURNS is next.
    if (!nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // RETURNS TABLE is consumed as a pair. pinned_ follows its result (pin=2), so RETURNS int
    // fails here and rolls back completely.
    result_ = consumeTokens(builder_, 1, TSQL_RETURNS, TSQL_TABLE);
    pinned_ = result_;
    // The check on the following token is what marks the inline form; ordinary_function_tail
    // handles the rest.
    result_ = result_ && returns_as_select_clause_2(builder_, level_ + 1);
    // Tagged TSQL_RETURNS_CLAUSE, the same type returns_clause produces, so both function forms
    // expose the return part the same way.
    exit_section_(builder_, level_, marker_, TSQL_RETURNS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (T_WITH | T_AS | ('(' T_SELECT) | T_SELECT)
  private static boolean returns_as_select_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_as_select_clause_2")) return false;
    boolean result_ = false;
    // This sub-rule opens its own section with its own modifier and adds no element type.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    // Succeeds when WITH, AS, a parenthesized SELECT or a bare SELECT is next; RETURNS TABLE
    // followed by a table shape fails this check.
    result_ = returns_as_select_clause_2_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // T_WITH | T_AS | ('(' T_SELECT) | T_SELECT
  private static boolean returns_as_select_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_as_select_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // WITH and AS are tested first; they also start the optional steps that
    // create_function_as_select_tail runs next.
    result_ = consumeToken(builder_, TSQL_WITH);
    if (!result_) result_ = consumeToken(builder_, TSQL_AS);
    // '(' SELECT is tested as a pair, so a '(' that starts something else does not satisfy this
    // alternative.
    if (!result_) result_ = returns_as_select_clause_2_0_2(builder_, level_ + 1);
    // A bare SELECT is the last accepted start.
    if (!result_) result_ = consumeToken(builder_, TSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' T_SELECT
  private static boolean returns_as_select_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_as_select_clause_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Both tokens are needed; '(' alone rolls back.
    result_ = result_ && consumeToken(builder_, TSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_RETURNS (returns_table_definition | type_element) {pin=1}
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_clause")) return false;
    // Quick exit unless RETURNS is next.
    if (!nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_RETURNS);
    // Pinned on RETURNS, so a malformed return type is reported rather than abandoning the
    // ordinary tail.
    pinned_ = result_;
    result_ = result_ && returns_clause_1(builder_, level_ + 1);
    // The range from RETURNS to the end of the type is tagged TSQL_RETURNS_CLAUSE.
    exit_section_(builder_, level_, marker_, TSQL_RETURNS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // returns_table_definition | type_element
  private static boolean returns_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The table-variable form is tried first. For RETURNS @r TABLE (id int) it matches; for
    // RETURNS int it fails at the TABLE check and rolls back, and type_element reads int.
    result_ = returns_table_definition(builder_, level_ + 1);
    // A plain type is the fallback after the table form fails.
    if (!result_) result_ = type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference T_TABLE type_element {pin=2}
  public static boolean returns_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_table_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name labels the position in error reports.
    Marker marker_ = enter_section_(builder_, level_, 0, "<returns table definition>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && returns_table_definition_1(builder_, level_ + 1);
    // The pin (pin=2) falls after the TABLE check, so only a name followed by TABLE commits this
    // form.
    pinned_ = result_;
    result_ = result_ && type_element(builder_, level_ + 1);
    // Tagged TSQL_VARIABLE_DEFINITION, so the returned table variable has the same node type as
    // one declared with DECLARE.
    exit_section_(builder_, level_, marker_, TSQL_VARIABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_TABLE
  private static boolean returns_table_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_table_definition_1")) return false;
    boolean result_ = false;
    // This sub-rule opens its own section with its own modifier and adds no element type.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    // Success requires TABLE as the next token; the pin in returns_table_definition depends on
    // this.
    result_ = consumeToken(builder_, TSQL_TABLE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // T_SQLSTATE T_VALUE? T_STRING_LITERAL {pin=1}
  static boolean sqlstate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_clause")) return false;
    // Quick exit unless SQLSTATE is next; condition_definition_3 relies on this to reach the
    // number branch quickly.
    if (!nextTokenIs(builder_, TSQL_SQLSTATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_SQLSTATE);
    // Pinned on SQLSTATE, so a missing string literal is reported.
    pinned_ = result_;
    // VALUE is optional, so both SQLSTATE 'abcde' and SQLSTATE VALUE 'abcde' match.
    result_ = result_ && report_error_(builder_, sqlstate_clause_1(builder_, level_ + 1));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    // No element type: the tokens become children of the enclosing condition definition.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_VALUE?
  private static boolean sqlstate_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_clause_1")) return false;
    // VALUE is consumed if present.
    consumeToken(builder_, TSQL_VALUE);
    return true;
  }

  // T_BEGIN T_TRY pl_statement_list (T_END T_TRY) catch_clause
  public static boolean try_catch_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "try_catch_statement")) return false;
    // Quick exit unless BEGIN is next; block_statement shares this first token and gives way on
    // TRY.
    if (!nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // BEGIN TRY is consumed as a pair, and pinned_ follows its result, so BEGIN followed by
    // anything else leaves this rule unpinned and rolled back.
    result_ = consumeTokens(builder_, 2, TSQL_BEGIN, TSQL_TRY);
    pinned_ = result_;
    // Trace for BEGIN TRY SELECT 1 END TRY BEGIN CATCH SELECT 2 END CATCH: the pair pins, the list
    // takes SELECT 1, END TRY closes it, and catch_clause takes the rest.
    result_ = result_ && report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // END TRY is attempted even after a broken body, since pinned_ guards it.
    result_ = (pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_END, TSQL_TRY))) && result_;
    // The CATCH block is required here; without it result_ is false while the pinned rule still
    // returns true.
    result_ = pinned_ && catch_clause(builder_, level_ + 1) && result_;
    // The whole TRY…CATCH range, including the catch clause node, is tagged
    // TSQL_TRY_CATCH_STATEMENT.
    exit_section_(builder_, level_, marker_, TSQL_TRY_CATCH_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_IDENTIFIER (T_AS)? type_element ('=' simple_expression)?
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false;
    // Not pinned, so a malformed definition rolls back; in declare_statement_1_3_1_0 this leaves
    // the preceding comma for the caller.
    Marker marker_ = enter_section_(builder_, level_, 0, "<variable definition>");
    // Example @x AS int = 1: name, optional AS, type, then the default.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && variable_definition_1(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && variable_definition_3(builder_, level_ + 1);
    // Tagged TSQL_VARIABLE_DEFINITION, shared with table variables.
    exit_section_(builder_, level_, marker_, TSQL_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // (T_AS)?
  private static boolean variable_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_1")) return false;
    // The keyword AS between name and type is optional.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // ('=' simple_expression)?
  private static boolean variable_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_3")) return false;
    // The initial value is optional.
    variable_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean variable_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    // The initial value is read with parseSimpleExpression at 0.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_WAITFOR (T_DELAY T_STRING_LITERAL | T_TIME T_STRING_LITERAL | ('(' (receive_statement | get_conversation_group_statement) ')')? (',' T_TIMEOUT T_NUMBER)?) {pin=1}
  public static boolean waitfor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement")) return false;
    // Quick exit unless WAITFOR is next.
    if (!nextTokenIs(builder_, TSQL_WAITFOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WAITFOR);
    // Pinned on WAITFOR; because its third alternative can match nothing, the body never fails,
    // and WAITFOR alone parses successfully.
    pinned_ = result_;
    result_ = result_ && waitfor_statement_1(builder_, level_ + 1);
    // The whole range is tagged TSQL_WAITFOR_STATEMENT.
    exit_section_(builder_, level_, marker_, TSQL_WAITFOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // T_DELAY T_STRING_LITERAL | T_TIME T_STRING_LITERAL | ('(' (receive_statement | get_conversation_group_statement) ')')? (',' T_TIMEOUT T_NUMBER)?
  private static boolean waitfor_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DELAY and TIME are tried before the open-ended third alternative, which would otherwise
    // succeed on any input.
    result_ = waitfor_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement_1_1(builder_, level_ + 1);
    // The third alternative always returns true, so this rule never fails.
    if (!result_) result_ = waitfor_statement_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_DELAY T_STRING_LITERAL
  private static boolean waitfor_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DELAY);
    // DELAY needs a string literal; without one this alternative rolls back and the next is tried.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_TIME T_STRING_LITERAL
  private static boolean waitfor_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TIME);
    // Same shape as the DELAY form, with TIME as the keyword.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' (receive_statement | get_conversation_group_statement) ')')? (',' T_TIMEOUT T_NUMBER)?
  private static boolean waitfor_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = waitfor_statement_1_2_0(builder_, level_ + 1);
    // Both parts are optional; example WAITFOR (RECEIVE …), TIMEOUT 500 uses both, and WAITFOR
    // alone uses neither.
    result_ = result_ && waitfor_statement_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' (receive_statement | get_conversation_group_statement) ')')?
  private static boolean waitfor_statement_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_2_0")) return false;
    // Result ignored, so the parenthesized statement may be absent.
    waitfor_statement_1_2_0_0(builder_, level_ + 1);
    return true;
  }

  // '(' (receive_statement | get_conversation_group_statement) ')'
  private static boolean waitfor_statement_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Inside the parentheses only a RECEIVE or a GET CONVERSATION GROUP statement is accepted,
    // both parsed by rules from the other-statements parser.
    result_ = result_ && waitfor_statement_1_2_0_0_1(builder_, level_ + 1);
    // A missing ')' rolls back the whole parenthesized part, including the inner statement.
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // receive_statement | get_conversation_group_statement
  private static boolean waitfor_statement_1_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // receive_statement is tried first; get_conversation_group_statement is the fallback.
    result_ = receive_statement(builder_, level_ + 1);
    if (!result_) result_ = get_conversation_group_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' T_TIMEOUT T_NUMBER)?
  private static boolean waitfor_statement_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_2_1")) return false;
    // Result ignored, so the timeout is optional.
    waitfor_statement_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ',' T_TIMEOUT T_NUMBER
  private static boolean waitfor_statement_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "waitfor_statement_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_TIMEOUT);
    // The timeout must be a number; if it is missing, the comma and TIMEOUT roll back too.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // T_WHILE simple_expression pl_statement {pin=2}
  public static boolean while_loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "while_loop_statement")) return false;
    // Quick exit unless WHILE is next.
    if (!nextTokenIs(builder_, TSQL_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WHILE);
    // The condition comes before the pin (pin=2): for WHILE followed by something that is not an
    // expression, the rule fails and rolls WHILE back, and cf_statement goes on to its next
    // alternatives.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // Once WHILE and its condition match, the loop body is required and a missing body is
    // reported.
    pinned_ = result_;
    // The body is one statement; several statements need a BEGIN…END block.
    result_ = result_ && pl_statement(builder_, level_ + 1);
    // The whole loop, condition and body, is tagged TSQL_WHILE_LOOP_STATEMENT.
    exit_section_(builder_, level_, marker_, TSQL_WHILE_LOOP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Wraps cursor_value_2_1 as a Parser object so it can be passed to withOn; like the direct
   * calls, it passes level_ + 1.
   */
  final static Parser cursor_value_2_1_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return cursor_value_2_1(builder_, level_ + 1);
    }
  };
  /**
   * Wraps pl_statement_with_separator as a Parser object for parseAsTree in pl_statement_list; the
   * instance is created once and shared by every parse.
   */
  final static Parser pl_statement_with_separator_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
}
