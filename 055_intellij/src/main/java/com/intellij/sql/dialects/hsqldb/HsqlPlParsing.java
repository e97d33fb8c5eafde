/*
 * Parses the procedural statements of HSQLDB routines on a PsiBuilder as recursive-descent
 * functions. Each function takes the builder and a nesting level l, passes l + 1 to the rules it
 * calls, and returns whether its rule matched. pl_statement reads one statement of a body: it
 * tries the procedural forms, then a variable SET, then any ordinary dialect statement.
 * statement_list repeats it up to a closing keyword, and block, IF, CASE and loop rules recurse
 * into statement_list for their bodies. CREATE PROCEDURE and CREATE FUNCTION share one routine
 * rule whose body is a pl_statement or an EXTERNAL NAME string.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The HSQLDB rules of SQL routines (SQL/PSM): CREATE PROCEDURE and FUNCTION with their characteristics and bodies
 * (an SQL statement, or EXTERNAL NAME of a Java method), and the statements of bodies and triggers: BEGIN [ATOMIC] ... END
 * blocks, DECLARE, SET of a variable, the control-flow statements (IF, CASE, LOOP, WHILE, REPEAT, FOR, LEAVE, ITERATE,
 * RETURN), cursors and SIGNAL / RESIGNAL.
 */
public class HsqlPlParsing {

  /* ********************************************************** */
  // block_statement | cf_statement | declare_statement | cursor_statement | signal_statement | resignal_statement
  public static boolean general_pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_pl_statement")) return false;
    // No leading-token check is made here, because block_statement and loop_statement may open
    // with a label identifier instead of a keyword.
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    // A labelled loop such as outer: LOOP ... first fails in block_statement, which finds no BEGIN
    // after the label and sets no pin, and is then tried by cf_statement.
    r = block_statement(b, l + 1);
    if (!r) r = cf_statement(b, l + 1);
    if (!r) r = declare_statement(b, l + 1);
    if (!r) r = cursor_statement(b, l + 1);
    if (!r) r = signal_statement(b, l + 1);
    if (!r) r = resignal_statement(b, l + 1);
    exit_section_(b, l, m, HSQL_GENERAL_PL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // general_pl_statement | pl_set_statement | statement_inner
  public static boolean pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<statement>");
    r = general_pl_statement(b, l + 1);
    if (!r) r = pl_set_statement(b, l + 1);
    // Ordinary statements come last, so SET v = expr is taken as a variable assignment before
    // statement_inner can read it as another SET statement.
    if (!r) r = HsqlGeneratedParser.statement_inner(b, l + 1);
    exit_section_(b, l, m, HSQL_PL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (!(END | ELSE | ELSEIF | UNTIL | WHEN) statement_list_item ';')*
  static boolean statement_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_list")) return false;
    // Stops before END, ELSE, ELSEIF, UNTIL or WHEN, which close or split the enclosing construct,
    // so the caller consumes them. The list may be empty, and it returns true whenever the
    // recursion guard passes.
    while (!b.eof() && !nextTokenIsFast(b, HSQL_END, HSQL_ELSE, HSQL_ELSEIF, HSQL_UNTIL, HSQL_WHEN)) {
      // c is the position before the item. When no semicolon is consumed and the position has not
      // moved, the loop breaks, so a token that no statement accepts cannot keep it spinning.
      int c = current_position_(b);
      // The item's result is ignored; only the semicolon and the progress of the position decide
      // whether the list goes on.
      statement_list_item(b, l + 1);
      if (!report_error_(b, consumeToken(b, HSQL_SEMICOLON)) && current_position_(b) == c) break;
    }
    return true;
  }

  // pl_statement, or an error up to the next separator or statement keyword
  private static boolean statement_list_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_list_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = pl_statement(b, l + 1);
    // The recovery parser given on exit lets a broken item be skipped, so one bad statement does
    // not end the whole list.
    exit_section_(b, l, m, null, r, false, HsqlGeneratedParser.statement_recover_parser_);
    return r;
  }

  /* ********************************************************** */
  // <<parseIdentifier>> ':'
  public static boolean label_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_definition")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // For outer:, the identifier becomes a label definition node through label_name, and then the
    // colon is required.
    r = label_name(b, l + 1);
    r = r && consumeToken(b, HSQL_COLON);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<parseIdentifier>>
  private static boolean label_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_name")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    exit_section_(b, m, HSQL_LABEL_DEFINITION, r);
    return r;
  }

  // (<<parseReference SQL_LABEL_BACK_REFERENCE>>)?
  private static boolean label_end(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_end")) return false;
    // The end label is optional: a back reference is tried only when no semicolon follows, and the
    // rule returns true either way, as in END outer; or END;.
    if (!nextTokenIsFast(b, HSQL_SEMICOLON)) parseReference(b, l + 1, SQL_LABEL_BACK_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // label_definition? BEGIN ATOMIC? statement_list END label_end
  public static boolean block_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The label's result is ignored; r depends only on BEGIN, so a label without BEGIN leaves p
    // false and the rule fails.
    label_definition(b, l + 1);
    r = consumeToken(b, HSQL_BEGIN);
    p = r; // pin = 2
    // ATOMIC is optional and is read only after BEGIN matched.
    if (r) consumeToken(b, HSQL_ATOMIC);
    // statement_list stops at END. If END is then missing, r turns false, yet label_end still runs
    // because it is guarded by p, not r.
    r = r && statement_list(b, l + 1);
    r = r && report_error_(b, consumeToken(b, HSQL_END));
    r = p && label_end(b, l + 1) && r;
    exit_section_(b, l, m, HSQL_BLOCK_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // if_statement | case_statement | loop_statement | leave_statement | iterate_statement | return_statement
  static boolean cf_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cf_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = if_statement(b, l + 1);
    if (!r) r = case_statement(b, l + 1);
    // loop_statement is tried after the keyword-led IF and CASE rules; since it may begin with a
    // label, its first token alone cannot select it.
    if (!r) r = loop_statement(b, l + 1);
    if (!r) r = leave_statement(b, l + 1);
    if (!r) r = iterate_statement(b, l + 1);
    if (!r) r = return_statement(b, l + 1);
    exit_section_(b, l, m, HSQL_CF_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // IF condition_then (ELSEIF condition_then)* (ELSE statement_list)? END IF
  public static boolean if_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_statement")) return false;
    if (!nextTokenIs(b, HSQL_IF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_IF);
    p = r; // pin = 1
    // condition_then reads the condition, THEN and a statement list, which stops at ELSEIF, ELSE
    // or END. Further ELSEIF parts are read only while r holds.
    r = r && report_error_(b, condition_then(b, l + 1));
    while (r && consumeToken(b, HSQL_ELSEIF)) {
      r = report_error_(b, condition_then(b, l + 1));
    }
    // else_part returns true with or without ELSE, so an IF without an ELSE branch is complete at
    // this step.
    r = p && report_error_(b, else_part(b, l + 1)) && r;
    // END IF needs both words. A bare END; leaves r false, and the statement is kept with an error
    // through p.
    r = p && consumeTokens(b, 1, HSQL_END, HSQL_IF) && r;
    exit_section_(b, l, m, HSQL_IF_STATEMENT, r, p, null);
    return r || p;
  }

  // <<parseSimpleExpression 0>> THEN statement_list
  private static boolean condition_then(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_then")) return false;
    boolean r;
    // No section is opened here, so on failure nothing is rolled back; the caller decides what to
    // report.
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && consumeToken(b, HSQL_THEN);
    r = r && statement_list(b, l + 1);
    return r;
  }

  // (ELSE statement_list)?
  private static boolean else_part(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "else_part")) return false;
    // The ELSE list's result is not checked, since statement_list returns true after a passed
    // guard.
    if (consumeToken(b, HSQL_ELSE)) statement_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // CASE (!WHEN <<parseSimpleExpression 0>>)? (WHEN condition_then)+ (ELSE statement_list)? END CASE
  public static boolean case_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement")) return false;
    if (!nextTokenIs(b, HSQL_CASE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_CASE);
    p = r; // pin = 1
    // A simple CASE has an operand before its first WHEN, as in CASE x WHEN 1 THEN ...; a searched
    // CASE goes straight to WHEN. Both forms read their WHEN parts through condition_then.
    if (!nextTokenIs(b, HSQL_WHEN)) r = report_error_(b, parseSimpleExpression(b, l + 1, 0));
    // At least one WHEN is required: it is consumed here, and the loop below reads any further
    // ones.
    r = r && report_error_(b, consumeToken(b, HSQL_WHEN));
    r = r && report_error_(b, condition_then(b, l + 1));
    while (r && consumeToken(b, HSQL_WHEN)) {
      r = report_error_(b, condition_then(b, l + 1));
    }
    r = p && report_error_(b, else_part(b, l + 1)) && r;
    r = p && consumeTokens(b, 1, HSQL_END, HSQL_CASE) && r;
    exit_section_(b, l, m, HSQL_CASE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // label_definition? (LOOP statement_list END LOOP | WHILE <<parseSimpleExpression 0>> DO statement_list END WHILE |
  //   REPEAT statement_list UNTIL <<parseSimpleExpression 0>> END REPEAT |
  //   FOR (<<parseIdentifier>> AS)? query_expression DO statement_list END FOR) label_end
  public static boolean loop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "loop_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    label_definition(b, l + 1);
    // r and p come from a look-ahead rather than a consumed token, so a label followed by another
    // word fails without committing.
    r = nextTokenIsFast(b, HSQL_LOOP, HSQL_WHILE, HSQL_REPEAT, HSQL_FOR);
    p = r; // pin = 2
    // The element type starts as a plain loop and is overridden per keyword: for example, WHILE x
    // < 3 DO ... END WHILE yields HSQL_WHILE_LOOP_STATEMENT.
    com.intellij.psi.tree.IElementType type = HSQL_LOOP_STATEMENT;
    if (consumeToken(b, HSQL_LOOP)) {
      // Each branch chains its parts with &&, so the parts after the first failing one are
      // skipped; r then carries the failure while p keeps the statement.
      r = statement_list(b, l + 1) && report_error_(b, consumeTokens(b, 1, HSQL_END, HSQL_LOOP));
    }
    else if (consumeToken(b, HSQL_WHILE)) {
      type = HSQL_WHILE_LOOP_STATEMENT;
      r = report_error_(b, parseSimpleExpression(b, l + 1, 0)) && report_error_(b, consumeToken(b, HSQL_DO)) &&
          statement_list(b, l + 1) && report_error_(b, consumeTokens(b, 1, HSQL_END, HSQL_WHILE));
    }
    else if (consumeToken(b, HSQL_REPEAT)) {
      type = HSQL_REPEAT_LOOP_STATEMENT;
      // For REPEAT, the statement list stops at UNTIL, whose condition is read before END REPEAT.
      r = statement_list(b, l + 1) && report_error_(b, consumeToken(b, HSQL_UNTIL)) &&
          report_error_(b, parseSimpleExpression(b, l + 1, 0)) && report_error_(b, consumeTokens(b, 1, HSQL_END, HSQL_REPEAT));
    }
    else if (consumeToken(b, HSQL_FOR)) {
      type = HSQL_FOR_LOOP_STATEMENT;
      // The cursor name is optional: FOR r AS SELECT ... and FOR SELECT ... both reach
      // query_expression, because a failed name AS pair is not required.
      for_loop_name(b, l + 1);
      r = report_error_(b, HsqlDmlParsing.query_expression(b, l + 1)) && report_error_(b, consumeToken(b, HSQL_DO)) &&
          statement_list(b, l + 1) && report_error_(b, consumeTokens(b, 1, HSQL_END, HSQL_FOR));
    }
    // The end label is read whenever the rule is pinned, even after a failed body.
    r = p && label_end(b, l + 1) && r;
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // <<parseIdentifier>> AS
  private static boolean for_loop_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_loop_name")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    r = r && consumeToken(b, HSQL_AS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEAVE <<parseReference SQL_LABEL_BACK_REFERENCE>>
  public static boolean leave_statement(PsiBuilder b, int l) {
    // LEAVE and ITERATE share one helper and differ only in keyword and element type; both require
    // a label reference.
    return keyword_and_label(b, l, HSQL_LEAVE, HSQL_LEAVE_STATEMENT);
  }

  // ITERATE <<parseReference SQL_LABEL_BACK_REFERENCE>>
  public static boolean iterate_statement(PsiBuilder b, int l) {
    return keyword_and_label(b, l, HSQL_ITERATE, HSQL_ITERATE_STATEMENT);
  }

  private static boolean keyword_and_label(PsiBuilder b, int l, com.intellij.psi.tree.IElementType keyword,
                                           com.intellij.psi.tree.IElementType type) {
    if (!recursion_guard_(b, l, "keyword_and_label")) return false;
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    // The label is required, so a bare LEAVE; returns true through the pin but with an error.
    r = r && parseReference(b, l + 1, SQL_LABEL_BACK_REFERENCE);
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // RETURN <<parseSimpleExpression 0>>
  public static boolean return_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement")) return false;
    if (!nextTokenIs(b, HSQL_RETURN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_RETURN);
    p = r; // pin = 1
    // RETURN needs an expression here, so RETURN; is kept as a pinned statement with an error.
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, HSQL_RETURN_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DECLARE (handler_declaration | condition_declaration | cursor_declaration | variable_declaration)
  public static boolean declare_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declare_statement")) return false;
    if (!nextTokenIs(b, HSQL_DECLARE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_DECLARE);
    p = r; // pin = 1
    // The four forms are tried in this order. Condition and cursor declarations, which also start
    // with a name, come before variable_declaration, because that rule commits after its first
    // name: DECLARE c CURSOR FOR ... would otherwise be taken as a broken variable.
    r = r && (handler_declaration(b, l + 1) || condition_declaration(b, l + 1) || cursor_declaration(b, l + 1) ||
              variable_declaration(b, l + 1));
    exit_section_(b, l, m, HSQL_DECLARE_STATEMENT, r, p, null);
    return r || p;
  }

  // (CONTINUE | EXIT | UNDO) HANDLER FOR condition_value (',' condition_value)* pl_statement
  private static boolean handler_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "handler_declaration")) return false;
    // The cheap check rejects anything but CONTINUE, EXIT or UNDO before a section is opened.
    if (!nextTokenIsFast(b, HSQL_CONTINUE, HSQL_EXIT, HSQL_UNDO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_CONTINUE) || consumeToken(b, HSQL_EXIT) || consumeToken(b, HSQL_UNDO);
    p = r; // pin = 1
    r = r && report_error_(b, consumeTokens(b, 1, HSQL_HANDLER, HSQL_FOR));
    // At least one condition is needed, and more are read while commas follow, as in FOR
    // SQLEXCEPTION, NOT FOUND.
    r = p && report_error_(b, condition_value(b, l + 1)) && r;
    while (r && consumeToken(b, HSQL_COMMA)) {
      r = report_error_(b, condition_value(b, l + 1));
    }
    // The handler's action is one pl_statement, read even after a broken condition list: for
    // example, DECLARE EXIT HANDLER FOR NOT FOUND SET done = 1.
    r = p && pl_statement(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // SQLSTATE VALUE? <<parseString>> | SQLWARNING | NOT FOUND | SQLEXCEPTION | <<parseNumber>> |
  //   <<parseIdentifier>>
  private static boolean condition_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_value")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<condition>");
    // Keyword forms come before parseNumber and parseIdentifier, so a plain name is accepted only
    // when no keyword form matched.
    r = sqlstate_value(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_SQLWARNING);
    if (!r) r = parseTokens(b, 0, HSQL_NOT, HSQL_FOUND);
    if (!r) r = consumeToken(b, HSQL_SQLEXCEPTION);
    if (!r) r = parseNumber(b, l + 1);
    if (!r) r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SQLSTATE VALUE? <<parseString>>
  private static boolean sqlstate_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sqlstate_value")) return false;
    if (!nextTokenIs(b, HSQL_SQLSTATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_SQLSTATE);
    p = r; // pin = 1
    // VALUE is optional, so SQLSTATE 's' and SQLSTATE VALUE 's' both parse; the string is required
    // either way.
    consumeToken(b, HSQL_VALUE);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // <<parseIdentifier>> CONDITION FOR (sqlstate_value | <<parseNumber>>)
  private static boolean condition_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_declaration")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseIdentifier(b, l + 1);
    r = r && consumeToken(b, HSQL_CONDITION);
    // The rule commits only after the name and CONDITION both match, so DECLARE x INT fails here
    // and leaves its tokens for the later alternatives.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, HSQL_FOR));
    // After CONDITION FOR, an SQLSTATE value is tried before a plain number.
    r = p && (sqlstate_value(b, l + 1) || parseNumber(b, l + 1)) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // <<parseIdentifier>> CURSOR FOR query_expression
  private static boolean cursor_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cursor_declaration")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseIdentifier(b, l + 1);
    r = r && consumeToken(b, HSQL_CURSOR);
    // The rule commits only after the name and CURSOR both match; the query after FOR is then
    // parsed even if FOR is missing.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, HSQL_FOR));
    r = p && HsqlDmlParsing.query_expression(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // variable_definition (',' variable_definition)* type_element (DEFAULT <<parseSimpleExpression 0>>)?
  private static boolean variable_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_declaration")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<variable definition>");
    r = variable_definition(b, l + 1);
    // The rule commits after the first name, so any later failure stays inside this declaration
    // instead of falling back.
    p = r; // pin = 1
    while (r && consumeToken(b, HSQL_COMMA)) {
      r = report_error_(b, variable_definition(b, l + 1));
    }
    // Several names share one type: DECLARE a, b INT DEFAULT 0 defines a and b. DEFAULT is read
    // only if the type parsed, and its expression then decides r.
    r = p && report_error_(b, HsqlDdlParsing.type_element(b, l + 1)) && r;
    if (r && consumeToken(b, HSQL_DEFAULT)) r = parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // <<parseIdentifier>>
  private static boolean variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_definition")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    exit_section_(b, m, HSQL_VARIABLE_DEFINITION, r);
    return r;
  }

  /* ********************************************************** */
  // open_cursor_statement | fetch_cursor_statement | close_cursor_statement
  static boolean cursor_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cursor_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    // OPEN and CLOSE share one helper taking the keyword and element type; FETCH has its own rule
    // because it adds INTO targets.
    r = open_close_cursor_statement(b, l + 1, HSQL_OPEN, HSQL_OPEN_CURSOR_STATEMENT);
    if (!r) r = open_close_cursor_statement(b, l + 1, HSQL_CLOSE, HSQL_CLOSE_CURSOR_STATEMENT);
    if (!r) r = fetch_cursor_statement(b, l + 1);
    exit_section_(b, l, m, HSQL_CURSOR_STATEMENT, r, false, null);
    return r;
  }

  // (OPEN | CLOSE) <<parseReference SQL_CURSOR_REFERENCE>>
  private static boolean open_close_cursor_statement(PsiBuilder b, int l, com.intellij.psi.tree.IElementType keyword,
                                                     com.intellij.psi.tree.IElementType type) {
    if (!recursion_guard_(b, l, "open_close_cursor_statement")) return false;
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_CURSOR_REFERENCE);
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // FETCH (NEXT? FROM)? <<parseReference SQL_CURSOR_REFERENCE>> INTO <<parseReference SQL_VARIABLE_REFERENCE>>
  //   (',' <<parseReference SQL_VARIABLE_REFERENCE>>)*
  public static boolean fetch_cursor_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_cursor_statement")) return false;
    if (!nextTokenIs(b, HSQL_FETCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_FETCH);
    p = r; // pin = 1
    // FETCH c, FETCH FROM c and FETCH NEXT FROM c are all accepted: NEXT FROM is tried as a pair
    // first, then FROM alone.
    if (!parseTokens(b, 0, HSQL_NEXT, HSQL_FROM)) consumeToken(b, HSQL_FROM);
    r = r && report_error_(b, parseReference(b, l + 1, SQL_CURSOR_REFERENCE));
    r = p && report_error_(b, consumeToken(b, HSQL_INTO)) && r;
    // The first INTO target is read whenever p holds, even after an earlier error; further targets
    // after commas are read only while r holds.
    r = p && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE) && r;
    while (r && consumeToken(b, HSQL_COMMA)) {
      r = parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    }
    exit_section_(b, l, m, HSQL_FETCH_CURSOR_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SIGNAL (sqlstate_value | <<parseIdentifier>>) signal_set_clause?
  public static boolean signal_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signal_statement")) return false;
    if (!nextTokenIs(b, HSQL_SIGNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_SIGNAL);
    p = r; // pin = 1
    // SIGNAL requires a condition, either an SQLSTATE value or a name.
    r = r && report_error_(b, sqlstate_value(b, l + 1) || parseIdentifier(b, l + 1));
    // signal_set_clause returns true when no SET follows, so only a broken SET list can fail here.
    r = p && signal_set_clause(b, l + 1) && r;
    exit_section_(b, l, m, HSQL_SIGNAL_STATEMENT, r, p, null);
    return r || p;
  }

  // RESIGNAL (sqlstate_value | <<parseIdentifier>>)? signal_set_clause?
  public static boolean resignal_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "resignal_statement")) return false;
    if (!nextTokenIs(b, HSQL_RESIGNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_RESIGNAL);
    p = r; // pin = 1
    // For RESIGNAL the condition is optional: a name is tried only when neither SET nor a
    // semicolon follows, so RESIGNAL; and RESIGNAL SET ... skip it.
    if (!sqlstate_value(b, l + 1) && !nextTokenIsFast(b, HSQL_SET, HSQL_SEMICOLON)) {
      parseIdentifier(b, l + 1);
    }
    r = r && signal_set_clause(b, l + 1);
    exit_section_(b, l, m, HSQL_RESIGNAL_STATEMENT, r, p, null);
    return r || p;
  }

  // (SET <<consumeIdentifier>> '=' <<parseSimpleExpression 0>> (',' <<consumeIdentifier>> '=' <<parseSimpleExpression 0>>)*)?
  private static boolean signal_set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signal_set_clause")) return false;
    // Without SET the clause is absent and counts as matched.
    if (!consumeToken(b, HSQL_SET)) return true;
    boolean r;
    do {
      // Each item needs a name, '=' and an expression, as in SET a = 1, b = 'x'. The loop stops at
      // the first broken item or when no comma follows.
      r = consumeIdentifier(b, l + 1) && consumeToken(b, HSQL_OP_EQ) && parseSimpleExpression(b, l + 1, 0);
    }
    while (r && consumeToken(b, HSQL_COMMA));
    return report_error_(b, r);
  }

  /* ********************************************************** */
  // CREATE PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_list routine_characteristic* routine_body
  public static boolean create_procedure_statement(PsiBuilder b, int l) {
    return create_routine_statement(b, l, HSQL_PROCEDURE);
  }

  // CREATE FUNCTION <<parseReference SQL_FUNCTION_REFERENCE>> parameter_list RETURNS (TABLE table_column_list | type_element)
  //   routine_characteristic* routine_body
  public static boolean create_function_statement(PsiBuilder b, int l) {
    return create_routine_statement(b, l, HSQL_FUNCTION);
  }

  private static boolean create_routine_statement(PsiBuilder b, int l, com.intellij.psi.tree.IElementType kind) {
    if (!recursion_guard_(b, l, "create_routine_statement")) return false;
    if (!nextTokenIs(b, HSQL_CREATE)) return false;
    // The kind token decides the reference type of the name, whether parameter modes are allowed,
    // whether RETURNS is needed, and the element type.
    boolean function = kind == HSQL_FUNCTION;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Both CREATE and the kind word must match before p is set, so other CREATE statements return
    // false here.
    r = consumeTokens(b, 2, HSQL_CREATE, kind);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, function ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE));
    // Modes are passed as !function, so IN, OUT and INOUT are consumed only in procedure
    // parameters.
    r = p && report_error_(b, parameter_list(b, l + 1, !function)) && r;
    if (function) {
      r = p && report_error_(b, consumeToken(b, HSQL_RETURNS)) && r;
      // RETURNS TABLE is followed by a column list from the generated parser; otherwise a single
      // type is read.
      r = p && report_error_(b, consumeToken(b, HSQL_TABLE) ? HsqlGeneratedParser.table_column_list(b, l + 1)
                                                              : HsqlDdlParsing.type_element(b, l + 1)) && r;
    }
    while (routine_characteristic(b, l + 1)) ;
    // The characteristics before this line are read without regard to earlier errors, and then the
    // body is required; p && routine_body && r parses the body even after a broken header.
    r = p && routine_body(b, l + 1) && r;
    exit_section_(b, l, m, function ? HSQL_CREATE_FUNCTION_STATEMENT : HSQL_CREATE_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  // external_body_reference_clause | pl_statement
  public static boolean routine_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "routine_body")) return false;
    // EXTERNAL NAME is tried first; otherwise the body is any single statement, such as BEGIN
    // ATOMIC ... END or RETURN x.
    return external_body_reference_clause(b, l + 1) || pl_statement(b, l + 1);
  }

  // EXTERNAL NAME <<parseString>>
  public static boolean external_body_reference_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_body_reference_clause")) return false;
    if (!nextTokenIs(b, HSQL_EXTERNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 1, HSQL_EXTERNAL, HSQL_NAME);
    p = r; // pin = 1
    // Once EXTERNAL NAME is read, the string is required, and its absence is kept as an error
    // inside the clause.
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // '(' (parameter_definition (',' parameter_definition)*)? ')'
  private static boolean parameter_list(PsiBuilder b, int l, boolean modes) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    if (!nextTokenIs(b, HSQL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_LEFT_PAREN);
    p = r; // pin = 1
    // A right parenthesis straight after the left one gives an empty list; otherwise definitions
    // are read while commas follow.
    if (!nextTokenIs(b, HSQL_RIGHT_PAREN)) {
      r = report_error_(b, parameter_definition(b, l + 1, modes));
      while (r && consumeToken(b, HSQL_COMMA)) {
        r = report_error_(b, parameter_definition(b, l + 1, modes));
      }
    }
    r = p && consumeToken(b, HSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, HSQL_PARAMETER_LIST, r, p, null);
    return r || p;
  }

  // (IN | OUT | INOUT)? <<parseIdentifier>> type_element
  private static boolean parameter_definition(PsiBuilder b, int l, boolean modes) {
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<parameter definition>");
    // With modes on, at most one of IN, OUT and INOUT is taken; with modes off, none is looked
    // for.
    if (modes && !consumeToken(b, HSQL_IN) && !consumeToken(b, HSQL_OUT)) consumeToken(b, HSQL_INOUT);
    r = parseIdentifier(b, l + 1);
    // The pin count treats the mode as the first element, but p follows the name: once a name is
    // read, the parameter is committed even if its type is missing.
    p = r; // pin = 2
    r = r && HsqlDdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, HSQL_PARAMETER_DEFINITION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LANGUAGE (SQL | JAVA) | PARAMETER STYLE (SQL | JAVA) | SPECIFIC <<parseIdentifier>> | NOT? DETERMINISTIC | NO SQL |
  //   CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA | RETURNS NULL ON NULL INPUT | CALLED ON NULL INPUT |
  //   DYNAMIC RESULT SETS <<parseNumber>> | NEW SAVEPOINT LEVEL
  static boolean routine_characteristic(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "routine_characteristic")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<routine characteristic>");
    r = parseTokens(b, 0, HSQL_LANGUAGE, HSQL_SQL) || parseTokens(b, 0, HSQL_LANGUAGE, HSQL_JAVA);
    if (!r) r = parseTokens(b, 0, HSQL_PARAMETER, HSQL_STYLE, HSQL_SQL) || parseTokens(b, 0, HSQL_PARAMETER, HSQL_STYLE, HSQL_JAVA);
    // SPECIFIC must be followed by a name; the name's result becomes r.
    if (!r && consumeToken(b, HSQL_SPECIFIC)) r = parseIdentifier(b, l + 1);
    // DETERMINISTIC alone is tried before NOT DETERMINISTIC; both end in r being true.
    if (!r) r = consumeToken(b, HSQL_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, HSQL_NOT, HSQL_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, HSQL_NO, HSQL_SQL);
    if (!r) r = parseTokens(b, 0, HSQL_CONTAINS, HSQL_SQL);
    if (!r) r = parseTokens(b, 0, HSQL_READS, HSQL_SQL, HSQL_DATA);
    if (!r) r = parseTokens(b, 0, HSQL_MODIFIES, HSQL_SQL, HSQL_DATA);
    if (!r) r = parseTokens(b, 0, HSQL_RETURNS, HSQL_NULL, HSQL_ON, HSQL_NULL, HSQL_INPUT);
    if (!r) r = parseTokens(b, 0, HSQL_CALLED, HSQL_ON, HSQL_NULL, HSQL_INPUT);
    // Here DYNAMIC is part of the required sequence, so RESULT SETS without it does not match; the
    // number after SETS then decides r.
    if (!r && parseTokens(b, 0, HSQL_DYNAMIC, HSQL_RESULT, HSQL_SETS)) r = parseNumber(b, l + 1);
    if (!r) r = parseTokens(b, 0, HSQL_NEW, HSQL_SAVEPOINT, HSQL_LEVEL);
    // No element type is given, so a characteristic leaves no node of its own; a failure is
    // reported as a missing routine characteristic.
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SET <<parseReference SQL_VARIABLE_REFERENCE>> '=' <<parseSimpleExpression 0>>
  static boolean pl_set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_set_statement")) return false;
    if (!nextTokenIs(b, HSQL_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, HSQL_SET);
    r = r && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    r = r && consumeToken(b, HSQL_OP_EQ);
    // p is set only after SET, the variable and '=' all match, so a SET without '=' after its
    // first name fails here and falls through to statement_inner.
    p = r; // pin = 3
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, HSQL_PL_SET_STATEMENT, r, p, null);
    return r || p;
  }
}
