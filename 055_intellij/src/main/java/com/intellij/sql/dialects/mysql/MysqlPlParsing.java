/*
 * Parses the MySQL stored-program syntax with a PsiBuilder: the CREATE PROCEDURE and CREATE
 * FUNCTION headers and the statements allowed in routine bodies. Each static method matches one
 * grammar rule and returns whether it matched. It takes the builder and a nesting level l, which
 * it passes on as l + 1 to nested rules for the recursion guard. All shared state is the builder's
 * token position and its open markers. pl_statement parses one body statement and statement_list
 * repeats it up to a closing keyword, so blocks, IF, CASE and loops recurse into each other.
 * Pinned rules keep their node once the leading keyword matched, so broken input still gets a
 * statement node with errors.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The MySQL rules of stored programs: CREATE PROCEDURE and FUNCTION with their characteristics, and the statements of
 * their bodies (and of triggers and events): BEGIN ... END blocks, DECLARE, the control-flow statements, cursors and
 * SIGNAL / RESIGNAL.
 */
public class MysqlPlParsing {

  /* ********************************************************** */
  // block_statement | cf_statement | declare_statement | cursor_statement | signal_statement | resignal_statement
  public static boolean general_pl_statement(PsiBuilder b, int l) {
    // Tries the alternatives in order and the first one that matches wins. Both block_statement
    // and loop_statement may start with a label, so "lbl: LOOP ... END LOOP lbl" first reaches
    // block_statement. That rule reads "lbl:", fails on LOOP and is not pinned, so its section is
    // rolled back and loop_statement reads the label again.
    if (!recursion_guard_(b, l, "general_pl_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = block_statement(b, l + 1);
    if (!r) r = cf_statement(b, l + 1);
    if (!r) r = declare_statement(b, l + 1);
    if (!r) r = cursor_statement(b, l + 1);
    if (!r) r = signal_statement(b, l + 1);
    if (!r) r = resignal_statement(b, l + 1);
    exit_section_(b, l, m, MYSQL_GENERAL_PL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // general_pl_statement | statement_inner
  public static boolean pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<statement>");
    r = general_pl_statement(b, l + 1);
    // Ordinary SQL statements are tried only after every stored-program form has failed.
    if (!r) r = MysqlGeneratedParser.statement_inner(b, l + 1);
    exit_section_(b, l, m, MYSQL_PL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (!(END | ELSE | ELSEIF | UNTIL | WHEN) statement_list_item ';')*
  static boolean statement_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_list")) return false;
    // Stops in front of END, ELSE, ELSEIF, UNTIL or WHEN and leaves them for the enclosing rule to
    // consume. An empty list, as in "BEGIN END", is accepted because the result is always true.
    while (!b.eof() && !nextTokenIsFast(b, MYSQL_END, MYSQL_ELSE, MYSQL_ELSEIF, MYSQL_UNTIL, MYSQL_WHEN)) {
      // The position before the item is kept so the loop can tell whether this pass consumed
      // anything.
      int c = current_position_(b);
      statement_list_item(b, l + 1);
      // Each item, including the last one before END, must be followed by ';'.
      if (!report_error_(b, consumeToken(b, MYSQL_SEMICOLON)) && current_position_(b) == c) break;
    }
    return true;
  }

  // pl_statement, or an error up to the next separator or statement keyword
  private static boolean statement_list_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_list_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = pl_statement(b, l + 1);
    // Passes no node type, so only pl_statement's node remains. On failure,
    // statement_recover_parser_ decides how far the error region reaches.
    exit_section_(b, l, m, null, r, false, MysqlGeneratedParser.statement_recover_parser_);
    return r;
  }

  /* ********************************************************** */
  // <<parseIdentifier>> ':'
  private static boolean label_prefix(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_prefix")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = label_definition(b, l + 1);
    // Without the colon the section fails and is rolled back, so a plain identifier stays
    // available to whatever parses it next.
    r = r && consumeToken(b, MYSQL_COLON);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<parseIdentifier>>
  private static boolean label_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_definition")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    exit_section_(b, m, MYSQL_LABEL_DEFINITION, r);
    return r;
  }

  // (<<parseReference SQL_LABEL_BACK_REFERENCE>>)?
  private static boolean label_end(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "label_end")) return false;
    // Always succeeds. "END lbl;" reads lbl as a back reference to a label, while "END;" reads
    // nothing.
    if (!nextTokenIsFast(b, MYSQL_SEMICOLON)) parseReference(b, l + 1, SQL_LABEL_BACK_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // label_prefix? BEGIN statement_list END label_end
  public static boolean block_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The label is optional, so its result is ignored.
    label_prefix(b, l + 1);
    r = consumeToken(b, MYSQL_BEGIN);
    // Pinned on BEGIN: once BEGIN is read the block node is kept, even when END is missing.
    p = r; // pin = 2
    r = r && statement_list(b, l + 1);
    r = r && report_error_(b, consumeToken(b, MYSQL_END));
    // r is placed last so that label_end still runs after an earlier failure and a trailing label
    // is still consumed.
    r = p && label_end(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_BLOCK_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // if_statement | case_statement | loop_statement | leave_statement | iterate_statement | return_statement
  static boolean cf_statement(PsiBuilder b, int l) {
    // The keyword rules each check their first token before opening a section, so a non-matching
    // alternative consumes nothing.
    if (!recursion_guard_(b, l, "cf_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = if_statement(b, l + 1);
    if (!r) r = case_statement(b, l + 1);
    if (!r) r = loop_statement(b, l + 1);
    if (!r) r = leave_statement(b, l + 1);
    if (!r) r = iterate_statement(b, l + 1);
    if (!r) r = return_statement(b, l + 1);
    exit_section_(b, l, m, MYSQL_CF_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // IF condition_then (ELSEIF condition_then)* (ELSE statement_list)? END IF
  public static boolean if_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_statement")) return false;
    // Returns early, before a marker is opened, when the next token is not IF.
    if (!nextTokenIs(b, MYSQL_IF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_IF);
    p = r; // pin = 1
    r = r && report_error_(b, condition_then(b, l + 1));
    // Reads each ELSEIF branch in turn, for example "IF a THEN x; ELSEIF b THEN y; ELSE z; END
    // IF". The loop stops at the first branch that fails.
    while (r && consumeToken(b, MYSQL_ELSEIF)) {
      r = report_error_(b, condition_then(b, l + 1));
    }
    r = p && report_error_(b, else_part(b, l + 1)) && r;
    // END and IF are read as a pair. Because r is last, the pair is still attempted after an
    // earlier part of the statement failed.
    r = p && consumeTokens(b, 1, MYSQL_END, MYSQL_IF) && r;
    exit_section_(b, l, m, MYSQL_IF_STATEMENT, r, p, null);
    return r || p;
  }

  // <<parseSimpleExpression 0>> THEN statement_list
  private static boolean condition_then(PsiBuilder b, int l) {
    // Opens no section and sets no pin, so a missing THEN just returns false. The caller then
    // flags it through report_error_.
    if (!recursion_guard_(b, l, "condition_then")) return false;
    boolean r;
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && consumeToken(b, MYSQL_THEN);
    r = r && statement_list(b, l + 1);
    return r;
  }

  // (ELSE statement_list)?
  private static boolean else_part(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "else_part")) return false;
    // Always true, whether or not an ELSE branch exists.
    if (consumeToken(b, MYSQL_ELSE)) statement_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // CASE (!WHEN <<parseSimpleExpression 0>>)? (WHEN condition_then)+ (ELSE statement_list)? END CASE
  public static boolean case_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_statement")) return false;
    if (!nextTokenIs(b, MYSQL_CASE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_CASE);
    p = r; // pin = 1
    // An operand is read only when WHEN does not follow CASE directly. This separates "CASE v WHEN
    // 1 THEN ..." from the searched form "CASE WHEN v = 1 THEN ...".
    if (!nextTokenIs(b, MYSQL_WHEN)) r = report_error_(b, parseSimpleExpression(b, l + 1, 0));
    // At least one WHEN branch is required and the loop below reads any further ones.
    r = r && report_error_(b, consumeToken(b, MYSQL_WHEN));
    r = r && report_error_(b, condition_then(b, l + 1));
    while (r && consumeToken(b, MYSQL_WHEN)) {
      r = report_error_(b, condition_then(b, l + 1));
    }
    r = p && report_error_(b, else_part(b, l + 1)) && r;
    r = p && consumeTokens(b, 1, MYSQL_END, MYSQL_CASE) && r;
    exit_section_(b, l, m, MYSQL_CASE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // label_prefix? (LOOP statement_list END LOOP | WHILE <<parseSimpleExpression 0>> DO statement_list END WHILE |
  //   REPEAT statement_list UNTIL <<parseSimpleExpression 0>> END REPEAT) label_end
  public static boolean loop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "loop_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    label_prefix(b, l + 1);
    // The pin comes from looking ahead at LOOP, WHILE or REPEAT, not from consuming it. So "lbl:
    // SELECT ..." is not pinned and is rolled back for the other rules.
    r = nextTokenIsFast(b, MYSQL_LOOP, MYSQL_WHILE, MYSQL_REPEAT);
    p = r; // pin = 2
    // The lookahead means at most one branch runs. If none runs, r keeps the false lookahead
    // result.
    if (consumeToken(b, MYSQL_LOOP)) {
      r = statement_list(b, l + 1) && report_error_(b, consumeTokens(b, 1, MYSQL_END, MYSQL_LOOP));
    }
    else if (consumeToken(b, MYSQL_WHILE)) {
      // The parts are chained with &&, so the first missing part ends the chain and later parts
      // are not tried.
      r = report_error_(b, parseSimpleExpression(b, l + 1, 0)) && report_error_(b, consumeToken(b, MYSQL_DO)) &&
          statement_list(b, l + 1) && report_error_(b, consumeTokens(b, 1, MYSQL_END, MYSQL_WHILE));
    }
    else if (consumeToken(b, MYSQL_REPEAT)) {
      r = statement_list(b, l + 1) && report_error_(b, consumeToken(b, MYSQL_UNTIL)) &&
          report_error_(b, parseSimpleExpression(b, l + 1, 0)) && report_error_(b, consumeTokens(b, 1, MYSQL_END, MYSQL_REPEAT));
    }
    // As in block_statement, the trailing label is read even after a failure inside the loop.
    r = p && label_end(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_LOOP_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LEAVE <<parseReference SQL_LABEL_BACK_REFERENCE>>
  public static boolean leave_statement(PsiBuilder b, int l) {
    // LEAVE and ITERATE differ only in their keyword and node type, so both use keyword_and_label.
    return keyword_and_label(b, l, MYSQL_LEAVE, MYSQL_LEAVE_STATEMENT);
  }

  // ITERATE <<parseReference SQL_LABEL_BACK_REFERENCE>>
  public static boolean iterate_statement(PsiBuilder b, int l) {
    return keyword_and_label(b, l, MYSQL_ITERATE, MYSQL_ITERATE_STATEMENT);
  }

  /**
   * Unlike label_end, this rule requires the label reference after the keyword. It is pinned on
   * the keyword, so "LEAVE;" still gives a statement node that carries the error.
   */
  private static boolean keyword_and_label(PsiBuilder b, int l, com.intellij.psi.tree.IElementType keyword,
                                           com.intellij.psi.tree.IElementType type) {
    if (!recursion_guard_(b, l, "keyword_and_label")) return false;
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_LABEL_BACK_REFERENCE);
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // RETURN <<parseSimpleExpression 0>>
  public static boolean return_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement")) return false;
    if (!nextTokenIs(b, MYSQL_RETURN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_RETURN);
    p = r; // pin = 1
    // The expression is required, so a bare "RETURN" gives a pinned node with an error.
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, MYSQL_RETURN_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DECLARE (handler_declaration | condition_declaration | cursor_declaration | variable_declaration)
  public static boolean declare_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declare_statement")) return false;
    if (!nextTokenIs(b, MYSQL_DECLARE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_DECLARE);
    p = r; // pin = 1
    // Order matters here. handler_declaration checks its leading keyword first. The condition and
    // cursor forms pin only on their second word, so "DECLARE x INT" reads x, fails on CONDITION
    // and is rolled back, then fails on CURSOR and is rolled back. variable_declaration, the last
    // alternative, then accepts it.
    r = r && (handler_declaration(b, l + 1) || condition_declaration(b, l + 1) || cursor_declaration(b, l + 1) ||
              variable_declaration(b, l + 1));
    exit_section_(b, l, m, MYSQL_DECLARE_STATEMENT, r, p, null);
    return r || p;
  }

  // (CONTINUE | EXIT | UNDO) HANDLER FOR condition_value (',' condition_value)* pl_statement
  private static boolean handler_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "handler_declaration")) return false;
    if (!nextTokenIsFast(b, MYSQL_CONTINUE, MYSQL_EXIT, MYSQL_UNDO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // One of the three handler kinds is consumed; the lookahead above ensures one is present.
    r = consumeToken(b, MYSQL_CONTINUE) || consumeToken(b, MYSQL_EXIT) || consumeToken(b, MYSQL_UNDO);
    p = r; // pin = 1
    r = r && report_error_(b, consumeTokens(b, 1, MYSQL_HANDLER, MYSQL_FOR));
    // Placing r last lets the first condition value be tried even when HANDLER FOR was missing.
    r = p && report_error_(b, condition_value(b, l + 1)) && r;
    while (r && consumeToken(b, MYSQL_COMMA)) {
      r = report_error_(b, condition_value(b, l + 1));
    }
    // The handler body is one full pl_statement, as in "DECLARE CONTINUE HANDLER FOR NOT FOUND SET
    // done = 1".
    r = p && pl_statement(b, l + 1) && r;
    // Passes no node type, so the handler's parts become children of the DECLARE statement node.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // SQLSTATE VALUE? <<parseString>> | SQLWARNING | NOT FOUND | SQLEXCEPTION | <<parseNumber>> |
  //   <<parseReference MYSQL_CONDITION_REFERENCE>>
  private static boolean condition_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_value")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<condition>");
    // SQLSTATE, the keyword forms and a number are tried first. A reference to a named condition
    // is the last fallback.
    r = sqlstate_value(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_SQLWARNING);
    // NOT counts here only when FOUND follows it.
    if (!r) r = parseTokens(b, 0, MYSQL_NOT, MYSQL_FOUND);
    if (!r) r = consumeToken(b, MYSQL_SQLEXCEPTION);
    if (!r) r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_CONDITION_REFERENCE);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SQLSTATE VALUE? <<parseString>>
  private static boolean sqlstate_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sqlstate_value")) return false;
    if (!nextTokenIs(b, MYSQL_SQLSTATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_SQLSTATE);
    p = r; // pin = 1
    // VALUE is optional, so its result is ignored.
    consumeToken(b, MYSQL_VALUE);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // <<parseIdentifier>> CONDITION FOR (sqlstate_value | <<parseNumber>>)
  private static boolean condition_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_declaration")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Matches forms such as "DECLARE c CONDITION FOR SQLSTATE '...'" or a condition declared for a
    // number.
    r = parseIdentifier(b, l + 1);
    r = r && consumeToken(b, MYSQL_CONDITION);
    // Pinned only once CONDITION is read, so an identifier followed by some other word is rolled
    // back.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, MYSQL_FOR));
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
    r = r && consumeToken(b, MYSQL_CURSOR);
    // Same pinning as condition_declaration. After FOR, the query itself is parsed by
    // MysqlDmlParsing.query_expression.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, MYSQL_FOR));
    r = p && MysqlDmlParsing.query_expression(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // variable_definition (',' variable_definition)* type_element (DEFAULT <<parseSimpleExpression 0>>)?
  private static boolean variable_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_declaration")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<variable definition>");
    r = variable_definition(b, l + 1);
    // Pinned on the first name. This is the last DECLARE alternative, so "DECLARE a, b" with no
    // type still becomes a variable declaration with an error.
    p = r; // pin = 1
    while (r && consumeToken(b, MYSQL_COMMA)) {
      r = report_error_(b, variable_definition(b, l + 1));
    }
    r = p && report_error_(b, MysqlDdlParsing.type_element(b, l + 1)) && r;
    // Once DEFAULT is read the expression is required. It is not wrapped in report_error_, so a
    // missing expression makes r false.
    if (r && consumeToken(b, MYSQL_DEFAULT)) r = parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // <<parseIdentifier>>
  private static boolean variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_definition")) return false;
    boolean r;
    // Each declared name gets its own MYSQL_VARIABLE_DEFINITION node, for example a and b in
    // "DECLARE a, b INT DEFAULT 0".
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    exit_section_(b, m, MYSQL_VARIABLE_DEFINITION, r);
    return r;
  }

  /* ********************************************************** */
  // open_cursor_statement | fetch_cursor_statement | close_cursor_statement
  static boolean cursor_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cursor_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    // OPEN and CLOSE differ only in keyword and node type, so both use one helper. FETCH is tried
    // last.
    r = open_close_cursor_statement(b, l + 1, MYSQL_OPEN, MYSQL_OPEN_CURSOR_STATEMENT);
    if (!r) r = open_close_cursor_statement(b, l + 1, MYSQL_CLOSE, MYSQL_CLOSE_CURSOR_STATEMENT);
    if (!r) r = fetch_cursor_statement(b, l + 1);
    exit_section_(b, l, m, MYSQL_CURSOR_STATEMENT, r, false, null);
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
    // The cursor name is required and is parsed as a reference to a cursor.
    r = r && parseReference(b, l + 1, SQL_CURSOR_REFERENCE);
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // FETCH (NEXT? FROM)? <<parseReference SQL_CURSOR_REFERENCE>> INTO <<parseReference SQL_VARIABLE_REFERENCE>>
  //   (',' <<parseReference SQL_VARIABLE_REFERENCE>>)*
  public static boolean fetch_cursor_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_cursor_statement")) return false;
    if (!nextTokenIs(b, MYSQL_FETCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_FETCH);
    p = r; // pin = 1
    // Tries "NEXT FROM" as a pair and otherwise a lone FROM; both are optional. "FETCH NEXT FROM c
    // INTO a, b" and "FETCH c INTO a" both parse.
    if (!parseTokens(b, 0, MYSQL_NEXT, MYSQL_FROM)) consumeToken(b, MYSQL_FROM);
    r = r && report_error_(b, parseReference(b, l + 1, SQL_CURSOR_REFERENCE));
    r = p && report_error_(b, consumeToken(b, MYSQL_INTO)) && r;
    // At least one target variable is required after INTO.
    r = p && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE) && r;
    while (r && consumeToken(b, MYSQL_COMMA)) {
      // Further targets are read after each comma, and the loop stops at the first one that fails.
      r = parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    }
    exit_section_(b, l, m, MYSQL_FETCH_CURSOR_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SIGNAL (sqlstate_value | <<parseReference MYSQL_CONDITION_REFERENCE>>) signal_set_clause?
  public static boolean signal_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signal_statement")) return false;
    if (!nextTokenIs(b, MYSQL_SIGNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_SIGNAL);
    p = r; // pin = 1
    // SIGNAL needs either a SQLSTATE value or a reference to a named condition.
    r = r && report_error_(b, sqlstate_value(b, l + 1) || parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_CONDITION_REFERENCE));
    // signal_set_clause returns true when no SET follows, so the clause is optional.
    r = p && signal_set_clause(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_SIGNAL_STATEMENT, r, p, null);
    return r || p;
  }

  // RESIGNAL (sqlstate_value | <<parseReference MYSQL_CONDITION_REFERENCE>>)? signal_set_clause?
  public static boolean resignal_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "resignal_statement")) return false;
    if (!nextTokenIs(b, MYSQL_RESIGNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_RESIGNAL);
    p = r; // pin = 1
    // The operand is optional. A condition reference is parsed only when the next token is neither
    // SET nor ';', so "RESIGNAL;" and "RESIGNAL SET ..." do not read SET as a name.
    if (!sqlstate_value(b, l + 1) && !nextTokenIsFast(b, MYSQL_SET, MYSQL_SEMICOLON)) {
      parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_CONDITION_REFERENCE);
    }
    r = r && signal_set_clause(b, l + 1);
    exit_section_(b, l, m, MYSQL_RESIGNAL_STATEMENT, r, p, null);
    return r || p;
  }

  // (SET <<consumeIdentifier>> '=' <<parseSimpleExpression 0>> (',' <<consumeIdentifier>> '=' <<parseSimpleExpression 0>>)*)?
  private static boolean signal_set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signal_set_clause")) return false;
    // Without SET the clause is simply absent, and that counts as success.
    if (!consumeToken(b, MYSQL_SET)) return true;
    boolean r;
    do {
      // Each item is identifier = expression, as in "SET a = 1, b = 2". The first missing part
      // ends the item.
      r = consumeIdentifier(b, l + 1) && consumeToken(b, MYSQL_OP_EQ) && parseSimpleExpression(b, l + 1, 0);
    }
    while (r && consumeToken(b, MYSQL_COMMA));
    // A failed item is flagged, and the flagged result is returned.
    return report_error_(b, r);
  }

  /* ********************************************************** */
  // CREATE definer_clause? PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_list routine_characteristic* pl_statement
  public static boolean create_procedure_statement(PsiBuilder b, int l) {
    // Procedures and functions share create_routine_statement, which is told the routine kind.
    return create_routine_statement(b, l, MYSQL_PROCEDURE);
  }

  // CREATE definer_clause? FUNCTION <<parseReference SQL_FUNCTION_REFERENCE>> parameter_list RETURNS type_element
  //   routine_characteristic* pl_statement
  public static boolean create_function_statement(PsiBuilder b, int l) {
    return create_routine_statement(b, l, MYSQL_FUNCTION);
  }

  private static boolean create_routine_statement(PsiBuilder b, int l, com.intellij.psi.tree.IElementType kind) {
    if (!recursion_guard_(b, l, "create_routine_statement")) return false;
    if (!nextTokenIs(b, MYSQL_CREATE)) return false;
    // This flag selects the reference type, whether parameter modes are allowed, whether RETURNS
    // is read, and the node type.
    boolean function = kind == MYSQL_FUNCTION;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_CREATE);
    // The definer clause is optional and is tried only after CREATE has matched.
    if (r) MysqlDdlParsing.definer_clause(b, l + 1);
    r = r && consumeToken(b, kind);
    // Pinned at the third element, the PROCEDURE or FUNCTION keyword. "CREATE TABLE ..." fails
    // before the pin and is rolled back for other rules.
    p = r; // pin = 3
    r = r && report_error_(b, parseReference(b, l + 1, function ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE));
    // Passes !function, so IN, OUT and INOUT are accepted only in procedure parameters.
    r = p && report_error_(b, parameter_list(b, l + 1, !function)) && r;
    if (function) {
      r = p && report_error_(b, consumeToken(b, MYSQL_RETURNS)) && r;
      r = p && report_error_(b, MysqlDdlParsing.type_element(b, l + 1)) && r;
    }
    while (routine_characteristic(b, l + 1)) ;
    // The body is a single pl_statement, usually a BEGIN ... END block.
    r = p && pl_statement(b, l + 1) && r;
    exit_section_(b, l, m, function ? MYSQL_CREATE_FUNCTION_STATEMENT : MYSQL_CREATE_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  // '(' (parameter_definition (',' parameter_definition)*)? ')'
  private static boolean parameter_list(PsiBuilder b, int l, boolean modes) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    if (!nextTokenIs(b, MYSQL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_LEFT_PAREN);
    p = r; // pin = 1
    // "()" skips the parameter loop, so an empty list is valid.
    if (!nextTokenIs(b, MYSQL_RIGHT_PAREN)) {
      r = report_error_(b, parameter_definition(b, l + 1, modes));
      while (r && consumeToken(b, MYSQL_COMMA)) {
        r = report_error_(b, parameter_definition(b, l + 1, modes));
      }
    }
    // The closing parenthesis is tried even after a failed parameter, because r comes last.
    r = p && consumeToken(b, MYSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, MYSQL_PARAMETER_LIST, r, p, null);
    return r || p;
  }

  // (IN | OUT | INOUT)? <<parseIdentifier>> type_element
  private static boolean parameter_definition(PsiBuilder b, int l, boolean modes) {
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<parameter definition>");
    // The mode is optional. It is tried as IN, then OUT, then INOUT, and only when modes is true.
    if (modes && !consumeToken(b, MYSQL_IN) && !consumeToken(b, MYSQL_OUT)) consumeToken(b, MYSQL_INOUT);
    r = parseIdentifier(b, l + 1);
    // Pinned on the name, so a parameter missing its type still gets a node with an error.
    p = r; // pin = 2
    r = r && MysqlDdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, MYSQL_PARAMETER_DEFINITION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // comment_clause | LANGUAGE SQL | NOT? DETERMINISTIC | CONTAINS SQL | NO SQL | READS SQL DATA | MODIFIES SQL DATA |
  //   sql_security_clause
  public static boolean routine_characteristic(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "routine_characteristic")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<routine characteristic>");
    // Tries each form in order and the first match wins. The multi-word forms such as READS SQL
    // DATA are read with parseTokens.
    r = MysqlDdlParsing.comment_clause(b, l + 1);
    if (!r) r = parseTokens(b, 0, MYSQL_LANGUAGE, MYSQL_SQL);
    if (!r) r = consumeToken(b, MYSQL_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, MYSQL_NOT, MYSQL_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, MYSQL_CONTAINS, MYSQL_SQL);
    if (!r) r = parseTokens(b, 0, MYSQL_NO, MYSQL_SQL);
    if (!r) r = parseTokens(b, 0, MYSQL_READS, MYSQL_SQL, MYSQL_DATA);
    if (!r) r = parseTokens(b, 0, MYSQL_MODIFIES, MYSQL_SQL, MYSQL_DATA);
    if (!r) r = MysqlDdlParsing.sql_security_clause(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }
}
