/*
 * Parses Derby's routine statements on a PsiBuilder as recursive-descent functions. Each function
 * takes the builder and a nesting level l, passes l + 1 to the rules it calls, and returns whether
 * its rule matched. A pinned rule still returns true once its leading keywords are read, even if
 * later parts fail. CREATE PROCEDURE and CREATE FUNCTION share one routine rule that adds RETURNS
 * for functions. Parameters come from parameter_list, and table and type parts come from
 * DerbyDdlParsing.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The Derby rules of routines, whose bodies are Java methods: CREATE PROCEDURE and FUNCTION with their parameters and
 * elements, CALL of a procedure, and DECLARE GLOBAL TEMPORARY TABLE.
 */
public class DerbyPlParsing {

  /* ********************************************************** */
  // call_procedure_statement | declare_statement
  public static boolean general_pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_pl_statement")) return false;
    // The cheap look at the next token rejects anything not starting with CALL or DECLARE before a
    // section is opened.
    if (!nextTokenIs(b, "", DERBY_CALL, DERBY_DECLARE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = call_procedure_statement(b, l + 1);
    // DECLARE is tried only when CALL did not match; both alternatives begin with distinct
    // keywords, so their order does not change the result.
    if (!r) r = declare_statement(b, l + 1);
    exit_section_(b, l, m, DERBY_GENERAL_PL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CALL <<parseReference SQL_PROCEDURE_REFERENCE>> '(' (<<parseSimpleExpression 0>> (',' <<parseSimpleExpression 0>>)*)? ')'
  public static boolean call_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_procedure_statement")) return false;
    if (!nextTokenIs(b, DERBY_CALL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_CALL);
    // Once CALL is read, p commits the rule, so the return value r || p is true even when the rest
    // is broken; the statement keeps its node and gets error marks.
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE));
    // The form p && X && r still evaluates X after a failed reference, so the opening parenthesis
    // is looked for and parsing continues past the bad name.
    r = p && report_error_(b, consumeToken(b, DERBY_LEFT_PAREN)) && r;
    // An empty argument list skips the loop. Otherwise expressions are read while each is followed
    // by a comma: for example, (1, 2) reads 1, the comma and 2, then stops at the right
    // parenthesis.
    if (r && !nextTokenIs(b, DERBY_RIGHT_PAREN)) {
      do {
        r = parseSimpleExpression(b, l + 1, 0);
      }
      while (r && consumeToken(b, DERBY_COMMA));
      r = report_error_(b, r);
    }
    // The closing parenthesis is required whenever the rule is pinned; if it is missing, r turns
    // false while p still makes the call return true.
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, DERBY_CALL_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DECLARE GLOBAL TEMPORARY TABLE <<parseReference SQL_TABLE_REFERENCE>> table_element_list
  //   (ON COMMIT (DELETE | PRESERVE) ROWS | NOT LOGGED | ON ROLLBACK DELETE ROWS)*
  public static boolean declare_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declare_statement")) return false;
    if (!nextTokenIs(b, DERBY_DECLARE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 1, DERBY_DECLARE, DERBY_GLOBAL, DERBY_TEMPORARY, DERBY_TABLE);
    p = r; // pin = 1
    // After DECLARE GLOBAL TEMPORARY TABLE, a missing table name leaves r false, which stops the
    // option loop below, while the column list is still parsed because it is guarded by p.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && report_error_(b, DerbyDdlParsing.table_element_list(b, l + 1)) && r;
    // The loop tries each option until none matches, so options may come in any order and repeat,
    // for example ON COMMIT PRESERVE ROWS NOT LOGGED; the empty body is intended.
    while (r && (parseTokens(b, 0, DERBY_ON, DERBY_COMMIT, DERBY_DELETE, DERBY_ROWS) ||
                 parseTokens(b, 0, DERBY_ON, DERBY_COMMIT, DERBY_PRESERVE, DERBY_ROWS) || parseTokens(b, 0, DERBY_NOT, DERBY_LOGGED) ||
                 parseTokens(b, 0, DERBY_ON, DERBY_ROLLBACK, DERBY_DELETE, DERBY_ROWS))) ;
    exit_section_(b, l, m, DERBY_DECLARE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_list routine_element*
  public static boolean create_procedure_statement(PsiBuilder b, int l) {
    return create_routine_statement(b, l, DERBY_PROCEDURE);
  }

  // CREATE FUNCTION <<parseReference SQL_FUNCTION_REFERENCE>> parameter_list RETURNS (TABLE table_element_list | type_element)
  //   routine_element*
  public static boolean create_function_statement(PsiBuilder b, int l) {
    return create_routine_statement(b, l, DERBY_FUNCTION);
  }

  private static boolean create_routine_statement(PsiBuilder b, int l, IElementType kind) {
    if (!recursion_guard_(b, l, "create_routine_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    // The kind token decides three things: the reference type of the name, whether RETURNS is
    // required, and which statement element type closes the section.
    boolean function = kind == DERBY_FUNCTION;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Both CREATE and the kind word must match before p is set, so for CREATE TABLE this rule
    // returns false and leaves the tokens to other rules.
    r = consumeTokens(b, 2, DERBY_CREATE, kind);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, function ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE));
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    if (function) {
      // Only functions read RETURNS: for example, RETURNS TABLE (a INT) goes to
      // table_element_list, and RETURNS INT goes to type_element.
      r = p && report_error_(b, consumeToken(b, DERBY_RETURNS)) && r;
      r = p && report_error_(b, consumeToken(b, DERBY_TABLE) ? DerbyDdlParsing.table_element_list(b, l + 1)
                                                               : DerbyDdlParsing.type_element(b, l + 1)) && r;
    }
    while (r && routine_element(b, l + 1)) ;
    // The routine elements before this line were read only while r held, so after an earlier error
    // none are read; the element type follows the kind.
    exit_section_(b, l, m, function ? DERBY_CREATE_FUNCTION_STATEMENT : DERBY_CREATE_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' (parameter_definition (',' parameter_definition)*)? ')'
  public static boolean parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    p = r; // pin = 1
    // A right parenthesis straight after the left one gives an empty list; otherwise definitions
    // are read while commas follow, and a failing definition ends the loop.
    if (!nextTokenIs(b, DERBY_RIGHT_PAREN)) {
      r = report_error_(b, parameter_definition(b, l + 1));
      while (r && consumeToken(b, DERBY_COMMA)) {
        r = report_error_(b, parameter_definition(b, l + 1));
      }
    }
    // The closing parenthesis is needed whenever p holds; the list node is kept even if it is
    // missing.
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, DERBY_PARAMETER_LIST, r, p, null);
    return r || p;
  }

  // (IN | OUT | INOUT)? (<<parseIdentifier>> type_element | type_element)
  private static boolean parameter_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<parameter definition>");
    // At most one of IN, OUT and INOUT is taken, in that order of trying, and the parameter still
    // parses with none of them.
    if (!consumeToken(b, DERBY_IN) && !consumeToken(b, DERBY_OUT)) consumeToken(b, DERBY_INOUT);
    // A name followed by a type is tried before a bare type, so both (x INT) and (INT) are
    // accepted as parameter definitions.
    r = named_parameter(b, l + 1) || DerbyDdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, DERBY_PARAMETER_DEFINITION, r, false, null);
    return r;
  }

  // <<parseIdentifier>> type_element
  private static boolean named_parameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_parameter")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The type is read only after a name, and the section fails as a whole if either part is
    // missing.
    r = parseIdentifier(b, l + 1);
    r = r && DerbyDdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LANGUAGE JAVA | NOT? DETERMINISTIC | EXTERNAL NAME <<parseString>> | PARAMETER STYLE <<consumeIdentifier>> |
  //   EXTERNAL SECURITY (DEFINER | INVOKER) | NO SQL | CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA |
  //   DYNAMIC? RESULT SETS <<parseNumber>> | RETURNS NULL ON NULL INPUT | CALLED ON NULL INPUT
  private static boolean routine_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "routine_element")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<routine element>");
    r = parseTokens(b, 0, DERBY_LANGUAGE, DERBY_JAVA);
    // DETERMINISTIC alone is tried before NOT DETERMINISTIC; both forms give the same result here.
    if (!r) r = consumeToken(b, DERBY_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, DERBY_NOT, DERBY_DETERMINISTIC);
    // EXTERNAL NAME must be followed by a string: for example, EXTERNAL NAME 'C.m' sets r from
    // parseString.
    if (!r && parseTokens(b, 0, DERBY_EXTERNAL, DERBY_NAME)) r = parseString(b, l + 1);
    // PARAMETER STYLE takes any identifier as the style name, so the style word is not checked
    // against a list.
    if (!r && parseTokens(b, 0, DERBY_PARAMETER, DERBY_STYLE)) r = consumeIdentifier(b, l + 1);
    if (!r) r = parseTokens(b, 0, DERBY_EXTERNAL, DERBY_SECURITY, DERBY_DEFINER) ||
                parseTokens(b, 0, DERBY_EXTERNAL, DERBY_SECURITY, DERBY_INVOKER);
    if (!r) r = parseTokens(b, 0, DERBY_NO, DERBY_SQL);
    if (!r) r = parseTokens(b, 0, DERBY_CONTAINS, DERBY_SQL);
    if (!r) r = parseTokens(b, 0, DERBY_READS, DERBY_SQL, DERBY_DATA);
    if (!r) r = parseTokens(b, 0, DERBY_MODIFIES, DERBY_SQL, DERBY_DATA);
    if (!r) {
      // DYNAMIC is optional and taken on its own, then RESULT SETS requires a number: for example,
      // DYNAMIC RESULT SETS 2 and RESULT SETS 2 both match.
      consumeToken(b, DERBY_DYNAMIC);
      if (parseTokens(b, 0, DERBY_RESULT, DERBY_SETS)) r = parseNumber(b, l + 1);
    }
    if (!r) r = parseTokens(b, 0, DERBY_RETURNS, DERBY_NULL, DERBY_ON, DERBY_NULL, DERBY_INPUT);
    if (!r) r = parseTokens(b, 0, DERBY_CALLED, DERBY_ON, DERBY_NULL, DERBY_INPUT);
    // No element type is given, so a routine element leaves no node of its own under the
    // statement; a failure is reported as a missing routine element.
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }
}
