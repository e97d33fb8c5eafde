/*
 * Hand-written recursive-descent rules that run over a PsiBuilder, which is the only state they
 * share. Each rule takes the builder and a depth level, and passes level + 1 to its sub-rules so
 * recursion_guard_ can stop runaway nesting. Most statement rules open a marker section, pin on
 * their leading keyword and then return true. An incomplete statement still becomes its node, with
 * the parts it lacks reported as errors. Optional parts are tried inside their own sections and
 * rolled back when they fail. statements() is the loop that every block, branch, loop body and
 * handler uses. It parses one pl_statement per ';', and when a statement can't be read it skips
 * tokens up to ';' or a closing keyword, so one bad statement doesn't spoil the rest.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * The rules of functions and of PL/pgSQL, the language of their bodies: CREATE FUNCTION with its parameters, return
 * type and options, and the procedural statements (blocks with their declarations and exception handlers, IF, CASE,
 * the loops, EXIT, CONTINUE, RETURN, RAISE, dynamic EXECUTE, GET DIAGNOSTICS, cursors, assignments), any of which
 * pl_statement takes, an SQL statement too.
 */
public class PgPlParsing {
  /** What ends the statements of a block, a branch or a loop. */
  private static final TokenSet STATEMENTS_END = TokenSet.create(PG_END, PG_ELSE, PG_ELSIF, PG_ELSEIF, PG_WHEN, PG_EXCEPTION);
  /**
   * EXCEPTION is a valid level here as well as a stop word in STATEMENTS_END. That causes no
   * clash, because the stop set is checked only where a statement begins, while the level is read
   * after RAISE.
   */
  private static final TokenSet RAISE_LEVELS = TokenSet.create(PG_DEBUG, PG_LOG, PG_INFO, PG_NOTICE, PG_WARNING, PG_EXCEPTION);
  /**
   * Directions that are a single keyword. ABSOLUTE and RELATIVE also take a count, so
   * fetch_cursor_statement handles them separately.
   */
  private static final TokenSet FETCH_DIRECTIONS = TokenSet.create(PG_NEXT, PG_PRIOR, PG_FIRST, PG_LAST, PG_FORWARD, PG_BACKWARD);

  // OR REPLACE
  public static boolean or_replace(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "or_replace")) return false;
    // With pin 0 the match is all or nothing: a lone OR is rolled back, and the rule returns
    // false.
    return parseTokens(b, 0, PG_OR, PG_REPLACE);
  }

  // NO? SCROLL
  public static boolean no_scroll(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "no_scroll")) return false;
    // Reads "NO SCROLL" or "SCROLL". A NO without SCROLL is rolled back, so on false nothing has
    // been consumed.
    return parseTokens(b, 0, PG_NO, PG_SCROLL) || consumeToken(b, PG_SCROLL);
  }

  /* ********************************************************** */
  // CREATE or_replace? FUNCTION function_reference parameter_list returns_clause? function_option*
  public static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    // A cheap check before any marker is created, so a token other than CREATE costs nothing.
    if (!nextTokenIs(b, PG_CREATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_CREATE);
    // OR REPLACE is optional, and its result is ignored.
    if (r) or_replace(b, l + 1);
    r = r && consumeToken(b, PG_FUNCTION);
    // Pinned from FUNCTION on: the node is kept and true is returned, even if the name or the
    // parameter list is broken.
    boolean p = r; // pin = FUNCTION
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // This step is gated on p rather than r, so the parameter list is still read after a bad name.
    // The trailing && r keeps the earlier failure.
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    // Options are read whenever the statement is pinned, e.g. "CREATE FUNCTION f(a int) RETURNS
    // int LANGUAGE sql STABLE AS '...'".
    if (p) {
      returns_clause(b, l + 1);
      while (function_option(b, l + 1)) ;
    }
    exit_section_(b, l, m, PG_CREATE_FUNCTION_STATEMENT, r, p, null);
    return r || p;
  }

  // RETURNS (TABLE '(' column_definition (',' column_definition)* ')' | SETOF? type_element_ext)
  private static boolean returns_clause(PsiBuilder b, int l) {
    // "RETURNS NULL" is left untouched, because it begins the option "RETURNS NULL ON NULL INPUT",
    // which function_option reads.
    if (!nextTokenIs(b, PG_RETURNS) || b.lookAhead(1) == PG_NULL) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_RETURNS);
    // Reads the form "RETURNS TABLE (a int, b text)", where each column is a PG_COLUMN_DEFINITION
    // node.
    if (consumeToken(b, PG_TABLE)) {
      r = consumeToken(b, PG_LEFT_PAREN) && list(b, l, PgPlParsing::returns_table_column) && consumeToken(b, PG_RIGHT_PAREN);
    }
    else {
      // SETOF is optional, so "RETURNS SETOF int" and "RETURNS int" both reach type_element_ext.
      consumeToken(b, PG_SETOF);
      r = type_element_ext(b, l + 1);
    }
    // Pinned on RETURNS, so a bad type is reported inside the clause, and the method returns true
    // anyway.
    exit_section_(b, l, m, PG_RETURNS_CLAUSE, r, true, null);
    return true;
  }

  // <<parseIdentifier>> type_element_ext
  private static boolean returns_table_column(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // Both the name and the type are needed. If either is missing, the section is rolled back and
    // no column node is left behind.
    boolean r = parseIdentifier(b, l + 1) && type_element_ext(b, l + 1);
    exit_section_(b, m, PG_COLUMN_DEFINITION, r);
    return r;
  }

  /**
   * LANGUAGE name | WINDOW | IMMUTABLE | STABLE | VOLATILE | NOT? LEAKPROOF | CALLED ON NULL INPUT | RETURNS NULL ON
   * NULL INPUT | STRICT | EXTERNAL? SECURITY (INVOKER | DEFINER) | COST number | ROWS number | SET name (TO | '=')
   * value | SET name FROM CURRENT | AS string (',' string)? | WITH '(' name (',' name)* ')'
   */
  private static boolean function_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_option")) return false;
    Marker m = enter_section_(b);
    // The option is chosen by its first token alone. Each branch then consumes that keyword and
    // whatever follows it.
    IElementType type = b.getTokenType();
    boolean r;
    if (type == PG_LANGUAGE) {
      r = consumeToken(b, PG_LANGUAGE) && parseReference(b, l + 1, Extra.PG_LANGUAGE_REFERENCE);
    }
    else if (type == PG_CALLED || type == PG_RETURNS) {
      // The phrase must be complete: parseTokens with pin 0 rolls back a partial "ON NULL" and
      // yields false.
      r = (consumeToken(b, PG_CALLED) || parseTokens(b, 0, PG_RETURNS, PG_NULL)) && parseTokens(b, 0, PG_ON, PG_NULL, PG_INPUT);
    }
    else if (type == PG_EXTERNAL || type == PG_SECURITY) {
      consumeToken(b, PG_EXTERNAL);
      r = consumeToken(b, PG_SECURITY) && (consumeToken(b, PG_INVOKER) || consumeToken(b, PG_DEFINER));
    }
    else if (type == PG_COST || type == PG_ROWS) {
      // The keyword is already known to be COST or ROWS, so it is skipped without a check.
      b.advanceLexer();
      r = parseNumber(b, l + 1);
    }
    else if (type == PG_SET) {
      r = consumeToken(b, PG_SET) && consumeIdentifier(b, l + 1) &&
          (parseTokens(b, 0, PG_FROM, PG_CURRENT) || (consumeToken(b, PG_TO) || consumeToken(b, PG_OP_EQ)) && set_value(b, l + 1));
    }
    else if (type == PG_AS) {
      r = consumeToken(b, PG_AS) && parseString(b, l + 1);
      // A second string after a comma is accepted, giving "AS 'file', 'symbol'".
      if (r && consumeToken(b, PG_COMMA)) r = parseString(b, l + 1);
    }
    else if (type == PG_WITH) {
      r = consumeToken(b, PG_WITH) && consumeToken(b, PG_LEFT_PAREN) && list(b, l, PgGeneratedParserUtil::consumeIdentifier) &&
          consumeToken(b, PG_RIGHT_PAREN);
    }
    else {
      // NOT is optional and taken first. LEAKPROOF may follow it, but every other keyword here
      // counts only when the option didn't begin with NOT.
      consumeToken(b, PG_NOT);
      r = consumeToken(b, PG_LEAKPROOF) ||
          type != PG_NOT && (consumeToken(b, PG_WINDOW) || consumeToken(b, PG_IMMUTABLE) || consumeToken(b, PG_STABLE) ||
                             consumeToken(b, PG_VOLATILE) || consumeToken(b, PG_STRICT));
    }
    // There is no node type, so a matched option leaves no wrapper. A failed one is rolled back,
    // NOT included, so the caller's while loop ends with nothing consumed.
    exit_section_(b, m, null, r);
    return r;
  }

  // <<parseString>> | <<parseNumber>> | <<consumeIdentifier>>
  private static boolean set_value(PsiBuilder b, int l) {
    // The order decides what a plain word becomes: a string first, then a number, then an
    // identifier.
    return parseString(b, l + 1) || parseNumber(b, l + 1) || consumeIdentifier(b, l + 1);
  }

  /* ********************************************************** */
  // '(' (parameter_definition (',' parameter_definition)*)? ')'
  public static boolean parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_LEFT_PAREN);
    // For "()" the item list is skipped, and an empty parameter list is no error.
    if (!nextTokenIs(b, PG_RIGHT_PAREN)) r = report_error_(b, list(b, l, PgPlParsing::parameter_definition));
    // The ')' is consumed before r is tested, so it is taken even after a bad parameter.
    r = consumeToken(b, PG_RIGHT_PAREN) && r;
    exit_section_(b, l, m, PG_PARAMETER_LIST, r, true, null);
    // Once '(' has been seen, the node is kept and the result is true.
    return true;
  }

  // parameter_prototype ((DEFAULT | '=') value_expression)?
  private static boolean parameter_definition(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, "<parameter>");
    // Parameters declared here are named with parseIdentifier. parameter_prototype lets its caller
    // choose the name rule.
    boolean r = parameter_prototype_inner(b, l, PgGeneratedParserUtil::parseIdentifier);
    if (r && (consumeToken(b, PG_DEFAULT) || consumeToken(b, PG_OP_EQ))) {
      // A bad default is reported, but the parameter still counts as read.
      report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    // Not pinned, so when the prototype fails the section is rolled back and no parameter node
    // remains.
    exit_section_(b, l, m, PG_PARAMETER_DEFINITION, r, false, null);
    return r;
  }

  /**
   * (IN | OUT | INOUT | VARIADIC)? (<<name>> type_element_ext | type_element_ext): a parameter with its mode, its
   * name (read by the given rule) and its type, or its type alone.
   */
  public static boolean parameter_prototype(PsiBuilder b, int l, Parser name) {
    if (!recursion_guard_(b, l, "parameter_prototype")) return false;
    Marker m = enter_section_(b, l, _NONE_, "<parameter>");
    boolean r = parameter_prototype_inner(b, l, name);
    exit_section_(b, l, m, PG_PARAMETER_DEFINITION, r, false, null);
    return r;
  }

  private static boolean parameter_prototype_inner(PsiBuilder b, int l, Parser name) {
    // At most one mode keyword is read. Later, this is what separates a silent failure from a
    // reported one.
    boolean mode = consumeToken(b, PG_IN) || consumeToken(b, PG_OUT) || consumeToken(b, PG_INOUT) || consumeToken(b, PG_VARIADIC);
    Marker named = enter_section_(b);
    // "a int" is tried first as a name and then a type. For plain "int" the type part fails, the
    // named section rolls back, and the type-only branch below reads it.
    boolean r = name.parse(b, l + 1) && type_element_ext(b, l + 1);
    exit_section_(b, named, null, r);
    // With a mode already read but no type after it, an error is reported and false returned. With
    // no mode, the failure is silent.
    return r || type_element_ext(b, l + 1) || mode && report_error_(b, false);
  }

  /* ********************************************************** */
  // reference '%' (TYPE | ROWTYPE) | type_element
  public static boolean type_element_ext(PsiBuilder b, int l) {
    // Raises the level by one so the guard in the inner rule counts this call.
    return type_element_ext_inner(b, l + 1);
  }

  /** A type, or that of a column or of a table's rows: "t.c%TYPE", "t%ROWTYPE". */
  public static boolean type_element_ext_inner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_ext_inner")) return false;
    Marker m = enter_section_(b);
    // '%' comes from the lexer as the modulo token, so "emp.salary%TYPE" is read as reference,
    // PG_OP_MODULO, TYPE.
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE) && consumeToken(b, PG_OP_MODULO) &&
                (consumeToken(b, PG_TYPE) || consumeToken(b, PG_ROWTYPE));
    exit_section_(b, m, PG_TYPE_ELEMENT, r);
    // When there is no %TYPE or %ROWTYPE, the section is rolled back and the reference is read
    // again as an ordinary type.
    return r || PgDdlParsing.type_element(b, l + 1);
  }

  /* ********************************************************** */
  // INTO STRICT? variable_reference (',' variable_reference)*
  public static boolean pl_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_into_clause")) return false;
    if (!nextTokenIs(b, PG_INTO)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_INTO);
    // STRICT is optional and adds no node.
    consumeToken(b, PG_STRICT);
    r = report_error_(b, list(b, l, PgPlParsing::variable_reference)) && r;
    exit_section_(b, l, m, PG_INTO_CLAUSE, r, true, null);
    // Pinned on INTO: a bad variable list is reported, and true is still returned.
    return true;
  }

  private static boolean variable_reference(PsiBuilder b, int l) {
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
  }

  /* ********************************************************** */
  /**
   * label? (block_statement | loop_statement | while_loop_statement | for_loop_statement | foreach_loop_statement)
   * | if_statement | case_statement | exit_statement | continue_statement | return_statement | raise_statement
   * | null_statement | get_diagnostics_statement | open_cursor_statement | fetch_cursor_statement
   * | pl_execute_statement | sql_statement | assignment_statement
   */
  public static boolean pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    // The "<statement>" label names the frame for the library's error reporting.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<statement>");
    // The order matters. Keyword-led forms come first. sql_statement comes before
    // assignment_statement, which begins with a bare reference and so acts as the fallback. EXIT
    // and CONTINUE are both read by exit_statement.
    boolean r = labeled_statement(b, l + 1) || if_statement(b, l + 1) || case_statement(b, l + 1) ||
                exit_statement(b, l + 1) || return_statement(b, l + 1) || raise_statement(b, l + 1) ||
                null_statement(b, l + 1) || get_diagnostics_statement(b, l + 1) || open_cursor_statement(b, l + 1) ||
                fetch_cursor_statement(b, l + 1) || pl_execute_statement(b, l + 1) || PgGeneratedParser.sql_statement(b, l + 1) ||
                assignment_statement(b, l + 1);
    // Not pinned, so a statement that no alternative reads is rolled back, and the caller's
    // recovery takes over.
    exit_section_(b, l, m, PG_PL_STATEMENT, r, false, null);
    return r;
  }

  /** Statements, each ended by ';', up to END, ELSE, ELSIF, WHEN or EXCEPTION; one that is not understood is skipped. */
  private static boolean statements(PsiBuilder b, int l) {
    // Only the start of each statement is checked against the stop set. Keywords such as WHEN or
    // ELSE inside a statement are left to that statement's own rule.
    while (!b.eof() && !STATEMENTS_END.contains(b.getTokenType())) {
      if (!pl_statement(b, l + 1)) {
        // The skipped tokens become one error element, so the next statement begins after ';' or
        // at the closing keyword.
        Marker error = b.mark();
        while (!b.eof() && b.getTokenType() != PG_SEMICOLON && !STATEMENTS_END.contains(b.getTokenType())) b.advanceLexer();
        error.error("<statement> expected");
      }
      if (!nextTokenIs(b, PG_SEMICOLON)) {
        // A missing ';' goes unreported at end of file or before a closing keyword. For example,
        // "x := 1 END" ends the list without an error here.
        if (!b.eof() && !STATEMENTS_END.contains(b.getTokenType())) b.error("';' expected");
        // A missing ';' before any other token ends the list. The enclosing rule then reports the
        // END it expected.
        if (!STATEMENTS_END.contains(b.getTokenType())) break;
      }
      else {
        b.advanceLexer();
      }
    }
    // Always true: the callers use this only for its side effects on the tree and the error list.
    return true;
  }

  // '<<' <<parseIdentifier>> '>>'
  private static boolean label_definition(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_OP_LEFT_SHIFT)) return false;
    Marker m = enter_section_(b);
    // The label is written "<<name>>", and the lexer gives its brackets as shift operators.
    boolean r = consumeToken(b, PG_OP_LEFT_SHIFT) && parseIdentifier(b, l + 1) && consumeToken(b, PG_OP_RIGHT_SHIFT);
    exit_section_(b, m, PG_LABEL_DEFINITION, r);
    return r;
  }

  // <<parseReference SQL_LABEL_BACK_REFERENCE>>?
  private static void label_reference(PsiBuilder b, int l) {
    // The label is optional. A ';' or a WHEN next means there is none, as in "EXIT WHEN done" as
    // against "EXIT outer WHEN done".
    if (b.getTokenType() != PG_SEMICOLON && b.getTokenType() != PG_WHEN) {
      parseReference(b, l + 1, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE);
    }
  }

  /** A statement that a label may stand before, the label in its node: a block or a loop. */
  private static boolean labeled_statement(PsiBuilder b, int l) {
    // One section covers both the label and the statement after it, so the label ends up inside
    // the block or loop node.
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean label = label_definition(b, l + 1);
    IElementType keyword = b.getTokenType();
    // The keyword after the label picks the node type. null means no block or loop follows.
    IElementType type = keyword == PG_DECLARE || keyword == PG_BEGIN ? PG_BLOCK_STATEMENT :
                        keyword == PG_LOOP ? PG_LOOP_STATEMENT :
                        keyword == PG_WHILE ? PG_WHILE_LOOP_STATEMENT :
                        keyword == PG_FOR ? PG_FOR_LOOP_STATEMENT :
                        keyword == PG_FOREACH ? PG_FOREACH_LOOP_STATEMENT : null;
    boolean r = type == PG_BLOCK_STATEMENT ? block_statement(b, l + 1) :
                type == PG_LOOP_STATEMENT ? loop_body(b, l + 1) :
                type == PG_WHILE_LOOP_STATEMENT ? while_loop_statement(b, l + 1) :
                type == PG_FOR_LOOP_STATEMENT ? for_loop_statement(b, l + 1) :
                type == PG_FOREACH_LOOP_STATEMENT ? foreach_loop_statement(b, l + 1) : label && report_error_(b, false);
    // Pinned when a label or a keyword was found. With a label alone the type is null, and the
    // consumed label stays in place.
    exit_section_(b, l, m, type, r, label || type != null, null);
    // True whenever something was consumed. When neither a label nor a block or loop keyword is
    // present, nothing is consumed, and pl_statement tries its next alternative.
    return label || type != null;
  }

  /* ********************************************************** */
  // (DECLARE declaration*)? BEGIN statements (EXCEPTION exception_handler+)? END label?
  private static boolean block_statement(PsiBuilder b, int l) {
    if (consumeToken(b, PG_DECLARE)) {
      // Declarations follow DECLARE up to BEGIN, each ended by ';'.
      while (!b.eof() && !nextTokenIs(b, PG_BEGIN)) {
        if (!declaration(b, l + 1)) {
          Marker error = b.mark();
          while (!b.eof() && !nextTokenIs(b, PG_SEMICOLON) && !nextTokenIs(b, PG_BEGIN)) b.advanceLexer();
          error.error("<declaration> expected");
        }
        // The loop stops when a declaration is followed by neither ';' nor BEGIN. The missing
        // BEGIN is then reported just below.
        if (!consumeToken(b, PG_SEMICOLON) && !nextTokenIs(b, PG_BEGIN)) break;
      }
    }
    // A missing BEGIN is reported, but the body is still parsed, so the later parts still produce
    // nodes.
    boolean r = report_error_(b, consumeToken(b, PG_BEGIN));
    statements(b, l + 1);
    if (consumeToken(b, PG_EXCEPTION)) {
      while (exception_handler(b, l + 1)) ;
    }
    // END is consumed before r is tested, so it is taken even after an earlier error.
    r = report_error_(b, consumeToken(b, PG_END)) && r;
    // A trailing label is read only when BEGIN and END were both found.
    if (r) label_reference(b, l);
    return r;
  }

  /**
   * name ALIAS FOR reference | name (NO? SCROLL)? CURSOR parameter_list? (FOR | IS) query_expression
   * | name CONSTANT? type_element_ext (COLLATE name)? (NOT NULL)? ((DEFAULT | ':=' | '=') value_expression)?
   */
  private static boolean declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declaration")) return false;
    Marker m = enter_section_(b);
    // Every form begins with the name. The tokens after it choose between alias, cursor and
    // variable.
    boolean r = parseIdentifier(b, l + 1);
    IElementType type = PG_VARIABLE_DEFINITION;
    if (r && consumeToken(b, PG_ALIAS)) {
      // An alias keeps the PG_VARIABLE_DEFINITION node type.
      r = consumeToken(b, PG_FOR) && variable_reference(b, l + 1);
    }
    else if (r && (no_scroll(b, l + 1) || nextTokenIs(b, PG_CURSOR))) {
      type = PG_CURSOR_DEFINITION;
      r = consumeToken(b, PG_CURSOR);
      // Cursor parameters are optional, and their result is ignored.
      parameter_list(b, l + 1);
      r = r && (consumeToken(b, PG_FOR) || consumeToken(b, PG_IS)) && PgDmlParsing.query_expression(b, l + 1);
    }
    else if (r) {
      consumeToken(b, PG_CONSTANT);
      r = type_element_ext(b, l + 1);
      if (r && consumeToken(b, PG_COLLATE)) r = consumeIdentifier(b, l + 1);
      // NOT must be followed by NULL, or the declaration fails.
      if (r && consumeToken(b, PG_NOT)) r = consumeToken(b, PG_NULL);
      // The initial value can follow DEFAULT, ':=' or '=', e.g. "n int := 0".
      if (r && (consumeToken(b, PG_DEFAULT) || consumeToken(b, PG_OP_ASSIGN) || consumeToken(b, PG_OP_EQ))) {
        r = PgExpressionParsing.value_expression(b, l + 1);
      }
    }
    // A declaration is all or nothing. On failure the section is rolled back, and
    // block_statement's recovery marks the tokens.
    exit_section_(b, m, type, r);
    return r;
  }

  // WHEN condition (OR condition)* THEN statements
  private static boolean exception_handler(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_WHEN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_WHEN);
    do {
      // Each condition is either SQLSTATE with a string, as in "SQLSTATE '22012'", or a condition
      // name. The conditions are joined by OR.
      r = r && report_error_(b, consumeToken(b, PG_SQLSTATE) ? parseString(b, l + 1) : consumeIdentifier(b, l + 1));
    }
    while (r && consumeToken(b, PG_OR));
    r = r && report_error_(b, consumeToken(b, PG_THEN));
    // The handler's statements end at the next WHEN, since WHEN is in STATEMENTS_END. That lets
    // the next handler begin.
    if (r) statements(b, l + 1);
    exit_section_(b, l, m, PG_WHEN_CLAUSE, r, true, null);
    // Pinned on WHEN: a broken handler is kept as a PG_WHEN_CLAUSE node, and true is returned.
    return true;
  }

  /* ********************************************************** */
  // IF value_expression THEN statements ((ELSIF | ELSEIF) value_expression THEN statements)* (ELSE statements)? END IF
  private static boolean if_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_IF)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_IF);
    do {
      // The condition is parsed before r is checked, so every branch's condition is read even
      // after an earlier error.
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1)) && report_error_(b, consumeToken(b, PG_THEN)) && r;
      statements(b, l + 1);
    }
    while (consumeToken(b, PG_ELSIF) || consumeToken(b, PG_ELSEIF));
    if (consumeToken(b, PG_ELSE)) statements(b, l + 1);
    // "END IF" is needed. A missing END or IF is reported, and the node is kept, as the section is
    // pinned.
    r = report_error_(b, consumeToken(b, PG_END)) && report_error_(b, consumeToken(b, PG_IF)) && r;
    exit_section_(b, l, m, PG_IF_STATEMENT, r, true, null);
    return true;
  }

  // CASE value_expression? (WHEN value_expression (',' value_expression)* THEN statements)+ (ELSE statements)? END CASE
  private static boolean case_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_CASE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_CASE);
    // Without a selector, this is a searched CASE, e.g. "CASE WHEN x > 0 THEN ...".
    if (!nextTokenIs(b, PG_WHEN)) PgExpressionParsing.value_expression(b, l + 1);
    // At least one WHEN is needed. If there is none, an error is reported, and ELSE and END are
    // still looked for.
    r = report_error_(b, nextTokenIs(b, PG_WHEN)) && r;
    while (nextTokenIs(b, PG_WHEN)) {
      Marker when = enter_section_(b);
      consumeToken(b, PG_WHEN);
      // A branch may list several values, as in "WHEN 1, 2 THEN".
      boolean w = list(b, l, PgExpressionParsing::value_expression) && consumeToken(b, PG_THEN);
      if (w) statements(b, l + 1);
      // The branch node is closed as a success even when it is malformed, so its tokens stay
      // inside it.
      exit_section_(b, when, PG_WHEN_CLAUSE, true);
      // After a malformed branch, the loop stops and moves on to ELSE or END.
      if (!w) break;
    }
    if (consumeToken(b, PG_ELSE)) statements(b, l + 1);
    r = report_error_(b, consumeToken(b, PG_END)) && report_error_(b, consumeToken(b, PG_CASE)) && r;
    exit_section_(b, l, m, PG_CASE_STATEMENT, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // LOOP statements END LOOP label?
  private static boolean loop_body(PsiBuilder b, int l) {
    // All loop forms share this part. WHILE, FOR and FOREACH call it after their header, and
    // labeled_statement calls it for a bare LOOP.
    boolean r = report_error_(b, consumeToken(b, PG_LOOP));
    if (r) statements(b, l + 1);
    // "END LOOP" is needed, and a label may follow it only when all of these parts were read.
    r = r && report_error_(b, consumeToken(b, PG_END)) && report_error_(b, consumeToken(b, PG_LOOP));
    if (r) label_reference(b, l);
    return r;
  }

  // WHILE value_expression loop_body
  private static boolean while_loop_statement(PsiBuilder b, int l) {
    boolean r = consumeToken(b, PG_WHILE) && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    // The body is parsed only if WHILE and its condition were read.
    return r && loop_body(b, l);
  }

  /**
   * FOR variable_reference (',' variable_reference)* IN (REVERSE? value_expression '..' value_expression (BY
   * value_expression)? | EXECUTE value_expression using_list? | query_expression | cursor_reference ('(' arguments
   * ')')?) loop_body
   */
  private static boolean for_loop_statement(PsiBuilder b, int l) {
    // Several targets are allowed, e.g. "FOR a, b IN SELECT x, y FROM t LOOP".
    boolean r = consumeToken(b, PG_FOR) && report_error_(b, list(b, l, PgPlParsing::variable_reference)) &&
                report_error_(b, consumeToken(b, PG_IN));
    if (r) {
      // The integer range is tried in its own section. With "1..10 BY 2", '..' arrives as
      // PG_OP_RANGE.
      Marker range = enter_section_(b);
      consumeToken(b, PG_REVERSE);
      boolean integer = PgExpressionParsing.value_expression(b, l + 1) && consumeToken(b, PG_OP_RANGE) &&
                        PgExpressionParsing.value_expression(b, l + 1);
      if (integer && consumeToken(b, PG_BY)) PgExpressionParsing.value_expression(b, l + 1);
      // If no '..' follows the first expression, the whole range section is rolled back, REVERSE
      // included, and the other forms are tried.
      exit_section_(b, range, null, integer);
      // The fallbacks, in order, are "EXECUTE expr", a query and a cursor name. For "FOR r IN c1
      // LOOP", only the last one matches.
      r = integer || dynamic_query(b, l) || PgDmlParsing.query_expression(b, l + 1) || cursor_with_arguments(b, l);
    }
    return r && loop_body(b, l);
  }

  // FOREACH variable_reference (SLICE <<parseNumber>>)? IN ARRAY value_expression loop_body
  private static boolean foreach_loop_statement(PsiBuilder b, int l) {
    boolean r = consumeToken(b, PG_FOREACH) && report_error_(b, variable_reference(b, l + 1));
    // The SLICE depth must be a number.
    if (r && consumeToken(b, PG_SLICE)) r = parseNumber(b, l + 1);
    // IN ARRAY must come as a pair, followed by the array expression, as in "FOREACH x IN ARRAY
    // arr LOOP".
    r = r && report_error_(b, parseTokens(b, -1, PG_IN, PG_ARRAY)) && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    return r && loop_body(b, l);
  }

  // EXECUTE value_expression using_list?
  private static boolean dynamic_query(PsiBuilder b, int l) {
    // False with nothing consumed when there is no EXECUTE, so the callers can go on to try a
    // query.
    if (!consumeToken(b, PG_EXECUTE)) return false;
    boolean r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    // USING is optional, and its result is ignored.
    using_list(b, l);
    return r;
  }

  // USING value_expression (',' value_expression)*
  private static boolean using_list(PsiBuilder b, int l) {
    return consumeToken(b, PG_USING) && list(b, l, PgExpressionParsing::value_expression);
  }

  // <<parseReference SQL_CURSOR_REFERENCE>> ('(' value_expression (',' value_expression)* ')')?
  private static boolean cursor_with_arguments(PsiBuilder b, int l) {
    if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE)) return false;
    // Arguments are optional. Once the cursor name has been read, the result is true, whatever
    // follows.
    if (consumeToken(b, PG_LEFT_PAREN)) {
      list(b, l, PgExpressionParsing::value_expression);
      consumeToken(b, PG_RIGHT_PAREN);
    }
    return true;
  }

  /* ********************************************************** */
  // (EXIT | CONTINUE) label_reference? (WHEN value_expression)?
  private static boolean exit_statement(PsiBuilder b, int l) {
    IElementType keyword = b.getTokenType();
    // EXIT and CONTINUE share this rule. The keyword saved here chooses the node type when the
    // section closes.
    if (keyword != PG_EXIT && keyword != PG_CONTINUE) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    b.advanceLexer();
    label_reference(b, l);
    // Without WHEN, r stays true. After WHEN, a bad condition is reported.
    boolean r = !consumeToken(b, PG_WHEN) || report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    exit_section_(b, l, m, keyword == PG_EXIT ? PG_EXIT_STATEMENT : PG_CONTINUE_STATEMENT, r, true, null);
    return true;
  }

  // RETURN (NEXT value_expression? | QUERY (dynamic_query | query_expression) | value_expression?)
  private static boolean return_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_RETURN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_RETURN);
    if (consumeToken(b, PG_QUERY)) {
      // Either the dynamic form "RETURN QUERY EXECUTE 'sql' USING x" or a plain query.
      r = dynamic_query(b, l) || report_error_(b, PgDmlParsing.query_expression(b, l + 1));
    }
    else {
      consumeToken(b, PG_NEXT);
      // NEXT is optional, and so is the value before ';'. "RETURN;" and "RETURN NEXT;" both parse
      // without an expression.
      if (!nextTokenIs(b, PG_SEMICOLON)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    exit_section_(b, l, m, PG_RETURN_STATEMENT, r, true, null);
    return true;
  }

  /**
   * RAISE level? (<<parseString>> (',' value_expression)* | SQLSTATE <<parseString>> | condition_name)? (USING option
   * '=' value_expression (',' option '=' value_expression)*)?
   */
  private static boolean raise_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_RAISE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_RAISE);
    // A level keyword is optional and, when present, skipped without a node.
    if (RAISE_LEVELS.contains(b.getTokenType())) b.advanceLexer();
    if (parseString(b, l + 1)) {
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    else if (consumeToken(b, PG_SQLSTATE)) {
      r = report_error_(b, parseString(b, l + 1));
    }
    else if (!nextTokenIs(b, PG_USING) && !nextTokenIs(b, PG_SEMICOLON)) {
      r = report_error_(b, consumeIdentifier(b, l + 1));
    }
    // Options come after USING, e.g. "USING HINT = 'check input'".
    if (r && consumeToken(b, PG_USING)) r = list(b, l, PgPlParsing::raise_option);
    exit_section_(b, l, m, PG_RAISE_STATEMENT, r, true, null);
    return true;
  }

  // <<consumeIdentifier>> ('=' | ':=') value_expression
  private static boolean raise_option(PsiBuilder b, int l) {
    return consumeIdentifier(b, l + 1) && (consumeToken(b, PG_OP_EQ) || consumeToken(b, PG_OP_ASSIGN)) &&
           PgExpressionParsing.value_expression(b, l + 1);
  }

  // NULL
  private static boolean null_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_NULL)) return false;
    Marker m = enter_section_(b);
    consumeToken(b, PG_NULL);
    exit_section_(b, m, PG_NULL_STATEMENT, true);
    return true;
  }

  // GET (CURRENT | STACKED)? DIAGNOSTICS diagnostics_item (',' diagnostics_item)*
  private static boolean get_diagnostics_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_GET)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_GET);
    // Either CURRENT or STACKED may come before DIAGNOSTICS, not both.
    if (!consumeToken(b, PG_CURRENT)) consumeToken(b, PG_STACKED);
    r = r && report_error_(b, consumeToken(b, PG_DIAGNOSTICS)) && report_error_(b, list(b, l, PgPlParsing::diagnostics_item));
    exit_section_(b, l, m, PG_GET_DIAGNOSTICS_STATEMENT, r, true, null);
    return true;
  }

  // variable_reference ('=' | ':=') <<consumeIdentifier>>
  private static boolean diagnostics_item(PsiBuilder b, int l) {
    // Each item assigns a diagnostics name to a variable, e.g. "n = ROW_COUNT".
    return variable_reference(b, l) && (consumeToken(b, PG_OP_EQ) || consumeToken(b, PG_OP_ASSIGN)) && consumeIdentifier(b, l + 1);
  }

  // OPEN cursor_reference (no_scroll? FOR (dynamic_query | query_expression) | ('(' arguments ')')?)
  private static boolean open_cursor_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_OPEN)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The cursor's arguments are read here, even in the FOR form.
    boolean r = consumeToken(b, PG_OPEN) && report_error_(b, cursor_with_arguments(b, l));
    // A scroll option or FOR switches to the unbound-cursor form, e.g. "OPEN c FOR EXECUTE 'q'".
    if (r && (no_scroll(b, l + 1) || nextTokenIs(b, PG_FOR))) {
      r = report_error_(b, consumeToken(b, PG_FOR)) && (dynamic_query(b, l) || report_error_(b, PgDmlParsing.query_expression(b, l + 1)));
    }
    exit_section_(b, l, m, PG_OPEN_CURSOR_STATEMENT, r, true, null);
    return true;
  }

  // FETCH (direction (FROM | IN)?)? cursor_reference pl_into_clause
  private static boolean fetch_cursor_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_FETCH)) return false;
    Marker m = enter_section_(b);
    consumeToken(b, PG_FETCH);
    // A single-keyword direction is skipped. ABSOLUTE and RELATIVE are followed by a count
    // expression.
    if (FETCH_DIRECTIONS.contains(b.getTokenType())) {
      b.advanceLexer();
    }
    else if (consumeToken(b, PG_ABSOLUTE) || consumeToken(b, PG_RELATIVE)) {
      PgExpressionParsing.value_expression(b, l + 1);
    }
    // FROM or IN is optional, e.g. "FETCH NEXT FROM c INTO r" or "FETCH c INTO r".
    if (!consumeToken(b, PG_FROM)) consumeToken(b, PG_IN);
    // INTO is needed. Because this section is not pinned, a FETCH without INTO rolls back
    // entirely, and pl_statement goes on to its later alternatives, sql_statement among them.
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE) && pl_into_clause(b, l + 1);
    exit_section_(b, m, PG_FETCH_CURSOR_STATEMENT, r);
    return r;
  }

  // EXECUTE value_expression pl_into_clause? using_list?
  private static boolean pl_execute_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_EXECUTE)) return false;
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = consumeToken(b, PG_EXECUTE) && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    // INTO and USING are both optional, and they are tried in that order.
    pl_into_clause(b, l + 1);
    using_list(b, l);
    exit_section_(b, l, m, PG_PL_EXECUTE_STATEMENT, r, true, null);
    return true;
  }

  // variable_reference ('[' value_expression ']')* (':=' | '=') value_expression
  private static boolean assignment_statement(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, null);
    boolean r = variable_reference(b, l);
    // Subscripts come before the operator, as in "arr[i] := 0". A bad subscript fails the whole
    // statement.
    while (r && consumeToken(b, PG_LEFT_BRACKET)) {
      r = PgExpressionParsing.value_expression(b, l + 1) && consumeToken(b, PG_RIGHT_BRACKET);
    }
    r = r && (consumeToken(b, PG_OP_ASSIGN) || consumeToken(b, PG_OP_EQ));
    // Pinned on ':=' or '='. Without one, the section rolls back and the rule returns false, which
    // makes it the last-resort fallback.
    boolean p = r;
    r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    exit_section_(b, l, m, PG_ASSIGNMENT_STATEMENT, r, p, null);
    return r || p;
  }

  /** Items of the rule separated by commas, at least one. */
  private static boolean list(PsiBuilder b, int l, Parser item) {
    // No marker is used, so when an item after a comma fails, the items already read stay
    // consumed, and the caller's section decides whether to roll them back.
    if (!item.parse(b, l + 1)) return false;
    while (consumeToken(b, PG_COMMA)) {
      if (!item.parse(b, l + 1)) return false;
    }
    return true;
  }
}
