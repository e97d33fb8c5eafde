/*
 * Parses Oracle PL/SQL with hand-written recursive-descent rules built on the PsiBuilder section
 * helpers. Each rule opens a marker, consumes tokens at nesting level l and closes the marker with
 * an element type, returning whether it matched. Blocks, subprogram bodies and package bodies
 * share pl_statement_and_pragma_list, and blocks and subprogram bodies also share body_tail.
 * Declarations go through declare_section and declare_element. A statement in a block first tries
 * the DDL, DML and other SQL rules of the sibling parsing classes, then the PL/SQL forms in
 * general_pl_statement. The rules keep no fields, so all state lives in the builder's token
 * position and open markers.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The PL/SQL rules of the Oracle grammar: blocks, declarations, the PL/SQL statements, subprogram and package
 * definitions.
 */
public class OraPlParsing {

  // ---- blocks ----

  // (DECLARE declare_section?)? BEGIN pl_statement_and_pragma_list exception_clause? END identifier?
  public static boolean block_statement(PsiBuilder b, int l) {
    // The section is pinned once DECLARE or BEGIN is consumed, so a broken body still yields an
    // ORA_BLOCK_STATEMENT node holding the error. For example, "DECLARE x NUMBER; BEGIN" with no
    // END leaves r false and p true, and the method returns true.
    if (!recursion_guard_(b, l, "block_statement")) return false;
    if (!nextTokenIs(b, "", ORA_BEGIN, ORA_DECLARE)) return false;
    Marker m = enter_section_(b, l, 0, null);
    boolean p = consumeToken(b, ORA_DECLARE);
    // The declare section's own result is ignored, because DECLARE followed directly by BEGIN is
    // accepted.
    if (p) declare_section(b, l + 1);
    boolean r = consumeToken(b, ORA_BEGIN);
    // A bare BEGIN block has no DECLARE, so BEGIN alone must also pin the section.
    p = p || r;
    r = r && body_tail(b, l + 1);
    exit_section_(b, l, m, ORA_BLOCK_STATEMENT, r, p, null);
    return r || p;
  }

  // pl_statement_and_pragma_list exception_clause? END identifier?
  private static boolean body_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "body_tail")) return false;
    // The statement list comes before END. Its failure is passed through report_error_ rather than
    // ending the tail early.
    boolean r = report_error_(b, pl_statement_and_pragma_list(b, l + 1));
    exception_clause(b, l + 1);
    // consumeToken runs before "&& r", so END is still consumed after a failed statement list, and
    // parsing resumes after the block.
    r = consumeToken(b, ORA_END) && r;
    // An optional label may follow END, as in "END my_proc;". It is skipped when the statement
    // ends right away.
    if (r && !nextTokenIs(b, ORA_SEMICOLON)) parseIdentifier(b, l + 1);
    return r;
  }

  // declare_section? BEGIN body_tail
  public static boolean procedure_body(PsiBuilder b, int l) {
    // Subprogram bodies after IS or AS have declarations with no DECLARE keyword, so
    // declare_section is called unconditionally. The null type adds no node of its own; the
    // children belong to the enclosing definition.
    if (!recursion_guard_(b, l, "procedure_body")) return false;
    Marker m = enter_section_(b, l, 0, null);
    declare_section(b, l + 1);
    boolean r = consumeToken(b, ORA_BEGIN);
    boolean p = r;
    r = r && body_tail(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * A function body has the same shape as a procedure body. The RETURN type is parsed earlier, by
   * the definition.
   */
  public static boolean function_body(PsiBuilder b, int l) {
    return procedure_body(b, l);
  }

  // (!(BEGIN | END) declare_element ';')+
  public static boolean declare_section(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declare_section")) return false;
    boolean any = false;
    // The loop runs until BEGIN, END or end of input. Each element and its ';' form one section,
    // so a failing element is undone and ends the loop.
    while (!nextTokenIs(b, "", ORA_BEGIN, ORA_END) && !b.eof()) {
      int position = current_position_(b);
      Marker m = enter_section_(b);
      boolean r = declare_element(b, l + 1);
      r = r && consumeToken(b, ORA_SEMICOLON);
      exit_section_(b, m, null, r);
      // The guard also stops the loop when an iteration advanced no tokens, which prevents an
      // endless loop on input that no rule consumes.
      if (!r || !empty_element_parsed_guard_(b, "declare_section", position)) break;
      any = true;
    }
    // The result is true only if at least one declaration parsed. Callers ignore it, so an empty
    // section is allowed.
    return any;
  }

  // PRAGMA ... | CURSOR ... | TYPE ... | SUBTYPE ... | function_definition | procedure_definition
  //   | name EXCEPTION | name CONSTANT? data_type (NOT NULL)? ((':=' | DEFAULT) expression)?
  public static boolean declare_element(PsiBuilder b, int l) {
    // Keyword-led declarations are dispatched first. Otherwise a name is read, and the following
    // token decides between an exception and a variable: "e_bad EXCEPTION" gives
    // ORA_EXCEPTION_DEFINITION, while "n CONSTANT NUMBER := 1" gives ORA_VARIABLE_DEFINITION.
    // Record fields in type_definition also come through here.
    if (!recursion_guard_(b, l, "declare_element")) return false;
    if (nextTokenIs(b, ORA_PRAGMA)) return pragma(b, l + 1);
    if (nextTokenIs(b, ORA_CURSOR)) return cursor_definition(b, l + 1);
    if (nextTokenIs(b, "", ORA_TYPE, ORA_SUBTYPE)) return type_definition(b, l + 1);
    if (nextTokenIs(b, ORA_FUNCTION)) return function_definition(b, l + 1);
    if (nextTokenIs(b, ORA_PROCEDURE)) return procedure_definition(b, l + 1);
    Marker m = enter_section_(b);
    boolean r = parseIdentifier(b, l + 1);
    if (r && consumeToken(b, ORA_EXCEPTION)) {
      exit_section_(b, m, ORA_EXCEPTION_DEFINITION, true);
      return true;
    }
    consumeToken(b, ORA_CONSTANT);
    r = r && data_type(b, l + 1);
    if (r) {
      // NOT NULL is taken as a pair, and its result does not affect r.
      if (nextTokenIs(b, ORA_NOT)) consumeTokens(b, 0, ORA_NOT, ORA_NULL);
      // A bad initializer is reported but leaves r true, so the variable node stays and keeps the
      // error inside it.
      if (consumeToken(b, ORA_OP_ASSIGN) || consumeToken(b, ORA_DEFAULT)) report_error_(b, expression(b, l + 1));
    }
    exit_section_(b, m, ORA_VARIABLE_DEFINITION, r);
    return r;
  }

  // PRAGMA name ('(' expression (',' expression)* ')')?
  private static boolean pragma(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, ORA_PRAGMA) && parseIdentifier(b, l + 1);
    if (r && consumeToken(b, ORA_LEFT_PAREN)) r = expression_list(b, l + 1) && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, ORA_PRAGMA_DEFINITION, r);
    return r;
  }

  // CURSOR name parameter_list? (RETURN data_type)? (IS query)?
  private static boolean cursor_definition(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // The parameter list is optional. RETURN and IS each add a part only when their keyword is
    // present, so "CURSOR c" alone is a valid forward declaration.
    boolean r = consumeToken(b, ORA_CURSOR) && parseIdentifier(b, l + 1);
    if (r) {
      parameter_list(b, l + 1);
      if (consumeToken(b, ORA_RETURN)) r = data_type(b, l + 1);
      if (r && consumeToken(b, ORA_IS)) r = OraDmlParsing.query_expression(b, l + 1);
    }
    exit_section_(b, m, ORA_CURSOR_DEFINITION, r);
    return r;
  }

  // TYPE name IS (RECORD '(' field (',' field)* ')' | REF CURSOR (RETURN data_type)? | varray_type_def
  //   | nested_table_type_def (INDEX BY data_type)?) | SUBTYPE name IS data_type (NOT NULL)?
  private static boolean type_definition(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // SUBTYPE is remembered before it is consumed, because after IS it needs only a data type,
    // while TYPE goes on to choose among RECORD, REF CURSOR and the collection forms.
    boolean subtype = consumeToken(b, ORA_SUBTYPE);
    boolean r = (subtype || consumeToken(b, ORA_TYPE)) && parseIdentifier(b, l + 1) && consumeToken(b, ORA_IS);
    if (r && subtype) {
      r = data_type(b, l + 1);
    }
    else if (r && consumeToken(b, ORA_RECORD)) {
      // Record fields reuse declare_element, so a field such as "a NUMBER NOT NULL := 0" parses
      // like a variable declaration.
      r = consumeToken(b, ORA_LEFT_PAREN) && declare_element(b, l + 1);
      while (r && consumeToken(b, ORA_COMMA)) r = declare_element(b, l + 1);
      r = r && consumeToken(b, ORA_RIGHT_PAREN);
    }
    else if (r && consumeToken(b, ORA_REF)) {
      r = consumeToken(b, ORA_CURSOR);
      if (r && consumeToken(b, ORA_RETURN)) r = data_type(b, l + 1);
    }
    else if (r) {
      // Each collection rule checks its leading keyword before opening a marker, so when VARRAY is
      // absent the tokens are still there for the TABLE OF attempt.
      r = varray_type_def(b, l + 1) || nested_table_type_def(b, l + 1);
      // INDEX BY follows a nested table definition, as in "TABLE OF NUMBER INDEX BY PLS_INTEGER".
      if (r && consumeToken(b, ORA_INDEX)) r = consumeToken(b, ORA_BY) && data_type(b, l + 1);
    }
    // This trailing NOT NULL applies to whichever branch matched, for example "SUBTYPE s IS NUMBER
    // NOT NULL".
    if (r && nextTokenIs(b, ORA_NOT)) r = consumeTokens(b, 0, ORA_NOT, ORA_NULL);
    exit_section_(b, m, ORA_TYPE_DEFINITION, r);
    return r;
  }

  // (VARRAY | VARYING ARRAY) '(' integer ')' OF data_type (NOT NULL)?
  public static boolean varray_type_def(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "varray_type_def")) return false;
    if (!nextTokenIs(b, "", ORA_VARRAY, ORA_VARYING)) return false;
    Marker m = enter_section_(b);
    // VARRAY takes one token, and VARYING ARRAY takes two. Both lead into "(limit) OF type", as in
    // "VARYING ARRAY(10) OF NUMBER".
    boolean r = consumeToken(b, ORA_VARRAY) || consumeTokens(b, 0, ORA_VARYING, ORA_ARRAY);
    r = r && consumeToken(b, ORA_LEFT_PAREN) && parseNumber(b, l + 1) && consumeToken(b, ORA_RIGHT_PAREN);
    r = r && consumeToken(b, ORA_OF) && data_type(b, l + 1);
    if (r && nextTokenIs(b, ORA_NOT)) r = consumeTokens(b, 0, ORA_NOT, ORA_NULL);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE OF data_type (NOT NULL)?
  public static boolean nested_table_type_def(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nested_table_type_def")) return false;
    if (!nextTokenIs(b, ORA_TABLE)) return false;
    Marker m = enter_section_(b);
    // "TABLE OF" must appear as a pair before the element type. The null type leaves the node to
    // the enclosing type definition.
    boolean r = consumeTokens(b, 0, ORA_TABLE, ORA_OF) && data_type(b, l + 1);
    if (r && nextTokenIs(b, ORA_NOT)) r = consumeTokens(b, 0, ORA_NOT, ORA_NULL);
    exit_section_(b, m, null, r);
    return r;
  }

  // a data type, its length optional as PL/SQL writes it (NUMBER, VARCHAR2, NUMBER(10), t.c%TYPE)
  public static boolean data_type(PsiBuilder b, int l) {
    // PL/SQL allows a type without its length, so this uses the DDL rule in which the length is
    // optional.
    return OraDdlParsing.type_element_opt_length(b, l);
  }

  // ---- subprograms and packages ----

  // FUNCTION name parameter_list? returns_clause ((IS | AS) (call_spec | function_body))?
  public static boolean function_definition(PsiBuilder b, int l) {
    // The definition is pinned after FUNCTION and its name. RETURN is required but only reported
    // when missing. The IS/AS body is optional, so a package-spec entry or forward declaration
    // ends before its ';'.
    if (!recursion_guard_(b, l, "function_definition")) return false;
    if (!nextTokenIs(b, ORA_FUNCTION)) return false;
    Marker m = enter_section_(b, l, 0, null);
    boolean r = consumeToken(b, ORA_FUNCTION) && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    boolean p = r;
    if (r) parameter_list(b, l + 1);
    r = r && report_error_(b, returns_clause(b, l + 1));
    // call_spec is tried first. It consumes nothing unless the next token is EXTERNAL or LANGUAGE,
    // so a normal body falls through to function_body.
    if (p && (consumeToken(b, ORA_IS) || consumeToken(b, ORA_AS))) r = (call_spec(b, l + 1) || function_body(b, l + 1)) && r;
    exit_section_(b, l, m, ORA_FUNCTION_DEFINITION, r, p, null);
    return r || p;
  }

  // PROCEDURE name parameter_list? ((IS | AS) (call_spec | procedure_body))?
  private static boolean procedure_definition(PsiBuilder b, int l) {
    // This rule has no recursion guard or early check, because declare_element calls it only after
    // seeing PROCEDURE.
    Marker m = enter_section_(b, l, 0, null);
    boolean r = consumeToken(b, ORA_PROCEDURE) && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    boolean p = r;
    if (r) parameter_list(b, l + 1);
    if (p && (consumeToken(b, ORA_IS) || consumeToken(b, ORA_AS))) r = (call_spec(b, l + 1) || procedure_body(b, l + 1)) && r;
    exit_section_(b, l, m, ORA_PROCEDURE_DEFINITION, r, p, null);
    return r || p;
  }

  // RETURN data_type (DETERMINISTIC | PIPELINED | PARALLEL_ENABLE | RESULT_CACHE)*
  public static boolean returns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_clause")) return false;
    if (!nextTokenIs(b, ORA_RETURN)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, ORA_RETURN) && data_type(b, l + 1);
    // The empty loop body is intentional: the condition consumes the modifiers, any number of them
    // in any order, as in "RETURN t PIPELINED DETERMINISTIC".
    while (r && (consumeToken(b, ORA_DETERMINISTIC) || consumeToken(b, ORA_PIPELINED) || consumeToken(b, ORA_PARALLEL_ENABLE) ||
                 consumeToken(b, ORA_RESULT_CACHE))) {
    }
    exit_section_(b, m, ORA_RETURNS_CLAUSE, r);
    return r;
  }

  // LANGUAGE JAVA NAME string | (LANGUAGE C | EXTERNAL) (NAME identifier | LIBRARY library_reference | WITH CONTEXT)*
  public static boolean call_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "call_spec")) return false;
    if (!nextTokenIs(b, "", ORA_EXTERNAL, ORA_LANGUAGE)) return false;
    Marker m = enter_section_(b);
    boolean r;
    // EXTERNAL needs nothing after it. LANGUAGE must be followed by the language name.
    if (consumeToken(b, ORA_EXTERNAL)) r = true;
    else r = consumeToken(b, ORA_LANGUAGE) && parseIdentifier(b, l + 1);
    // Each pass consumes one NAME, LIBRARY or WITH CONTEXT clause, and any other token ends the
    // loop. For example, "LANGUAGE C LIBRARY lib NAME fn WITH CONTEXT" takes three passes.
    while (r) {
      if (consumeToken(b, ORA_NAME)) r = parseString(b, l + 1) || parseIdentifier(b, l + 1);
      else if (consumeToken(b, ORA_LIBRARY)) r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE);
      else if (nextTokenIs(b, ORA_WITH)) r = consumeTokens(b, 0, ORA_WITH, ORA_CONTEXT);
      else break;
    }
    // The null type adds no call-spec node, so its parts attach to the subprogram being defined.
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' parameter_inner_list ')'
  public static boolean parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    // Empty parentheses fail, because the inner list needs at least one parameter.
    boolean r = consumeToken(b, ORA_LEFT_PAREN) && parameter_inner_list(b, l + 1) && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, ORA_PARAMETER_LIST, r);
    return r;
  }

  // parameter (',' parameter), each: name (IN OUT? | OUT)? NOCOPY? data_type ((':=' | DEFAULT) expression)?
  public static boolean parameter_inner_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_inner_list")) return false;
    boolean r = parameter(b, l + 1);
    while (r && consumeToken(b, ORA_COMMA)) r = parameter(b, l + 1);
    return r;
  }

  private static boolean parameter(PsiBuilder b, int l) {
    // The mode may be IN, IN OUT, OUT or absent, then optionally NOCOPY. For example, "p IN OUT
    // NOCOPY NUMBER DEFAULT 0" reads the name, both mode words, NOCOPY, the type and the default.
    Marker m = enter_section_(b);
    boolean r = parseIdentifier(b, l + 1);
    if (r && consumeToken(b, ORA_IN)) consumeToken(b, ORA_OUT);
    else if (r) consumeToken(b, ORA_OUT);
    if (r) consumeToken(b, ORA_NOCOPY);
    r = r && data_type(b, l + 1);
    if (r && (consumeToken(b, ORA_OP_ASSIGN) || consumeToken(b, ORA_DEFAULT))) r = expression(b, l + 1);
    exit_section_(b, m, ORA_PARAMETER_DEFINITION, r);
    return r;
  }

  // CREATE or_replace FUNCTION name parameter_list? returns_clause (IS | AS) (call_spec | function_body)
  public static boolean create_function_statement(PsiBuilder b, int l) {
    // The FUNCTION keyword also turns on the RETURN clause inside create_subprogram.
    return create_subprogram(b, l, ORA_FUNCTION, SQL_FUNCTION_REFERENCE, ORA_CREATE_FUNCTION_STATEMENT);
  }

  // CREATE or_replace PROCEDURE name parameter_list? (IS | AS) (call_spec | procedure_body)
  public static boolean create_procedure_statement(PsiBuilder b, int l) {
    return create_subprogram(b, l, ORA_PROCEDURE, SQL_PROCEDURE_REFERENCE, ORA_CREATE_PROCEDURE_STATEMENT);
  }

  /**
   * Shared by CREATE FUNCTION and CREATE PROCEDURE. The keyword argument decides whether a RETURN
   * clause is parsed, and the pin after the keyword makes every later step run even when an
   * earlier one failed.
   */
  private static boolean create_subprogram(PsiBuilder b, int l, IElementType keyword, IElementType reference, IElementType type) {
    if (!recursion_guard_(b, l, "create_subprogram")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    Marker m = enter_section_(b, l, 0, null);
    boolean r = consumeToken(b, ORA_CREATE) && OraDdlParsing.or_replace(b, l + 1) && consumeToken(b, keyword);
    boolean p = r;
    // The reference type is passed as a plain element type and cast here, because parseReference
    // wants the reference element type.
    r = r && report_error_(b, parseReference(b, l + 1, (com.intellij.sql.psi.SqlReferenceElementType)reference));
    if (p) parameter_list(b, l + 1);
    if (p && keyword == ORA_FUNCTION) r = report_error_(b, returns_clause(b, l + 1)) && r;
    if (p) authid_clause(b, l + 1);
    // r comes last in the conjunction, so IS or AS is still consumed after an earlier error, and a
    // missing IS/AS is reported.
    r = p && report_error_(b, consumeToken(b, ORA_IS) || consumeToken(b, ORA_AS)) && r;
    // Functions also use procedure_body, which has the same grammar as function_body.
    r = p && (call_spec(b, l + 1) || procedure_body(b, l + 1)) && r;
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // (AUTHID (CURRENT_USER | DEFINER))?
  private static void authid_clause(PsiBuilder b, int l) {
    // AUTHID may be followed by CURRENT_USER or DEFINER. A bare AUTHID is accepted without an
    // error.
    if (consumeToken(b, ORA_AUTHID) && !consumeToken(b, ORA_CURRENT_USER)) consumeToken(b, ORA_DEFINER);
  }

  // CREATE or_replace PACKAGE BODY? name authid? (IS | AS) declare_section? (BEGIN pl_statement_and_pragma_list)? END name?
  public static boolean create_package_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_package_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    Marker m = enter_section_(b, l, 0, null);
    // One element type covers both the package spec and the body; an optional BODY keyword is the
    // only difference.
    boolean r = consumeToken(b, ORA_CREATE) && OraDdlParsing.or_replace(b, l + 1) && consumeToken(b, ORA_PACKAGE);
    boolean p = r;
    if (p) consumeToken(b, ORA_BODY);
    r = r && report_error_(b, parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE));
    if (p) authid_clause(b, l + 1);
    r = p && report_error_(b, consumeToken(b, ORA_IS) || consumeToken(b, ORA_AS)) && r;
    // The spec's declarations and the body's subprograms both pass through declare_section, since
    // both are declare elements.
    if (p) declare_section(b, l + 1);
    // The initialization part after BEGIN is optional. END is still required.
    if (p && consumeToken(b, ORA_BEGIN)) r = report_error_(b, pl_statement_and_pragma_list(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_END) && r;
    if (r && !nextTokenIs(b, ORA_SEMICOLON)) parseIdentifier(b, l + 1);
    exit_section_(b, l, m, ORA_CREATE_PACKAGE_STATEMENT, r, p, null);
    return r || p;
  }

  // ---- statements ----

  // (pl_statement ';')+, up to END, EXCEPTION, ELSE, ELSIF or WHEN
  public static boolean pl_statement_and_pragma_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement_and_pragma_list")) return false;
    boolean any = false;
    // The stop tokens are the words that close an enclosing construct: END for blocks and loops,
    // EXCEPTION for the handler section, ELSE and ELSIF for IF, and WHEN for CASE branches and
    // handlers.
    while (!nextTokenIs(b, "", ORA_END, ORA_EXCEPTION, ORA_ELSE, ORA_ELSIF, ORA_WHEN) && !b.eof()) {
      int position = current_position_(b);
      Marker m = enter_section_(b);
      boolean r = nextTokenIs(b, ORA_PRAGMA) ? pragma(b, l + 1) : pl_statement(b, l + 1);
      r = r && consumeToken(b, ORA_SEMICOLON);
      exit_section_(b, m, null, r);
      if (!r || !empty_element_parsed_guard_(b, "pl_statement_and_pragma_list", position)) break;
      any = true;
    }
    // The result is false when no statement parsed, so "BEGIN END" makes body_tail fail and report
    // an error.
    return any;
  }

  // a statement inside a block: a SQL statement, else a PL/SQL one
  private static boolean pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    // The SQL statement families are tried before the PL/SQL forms. general_pl_statement ends with
    // a catch-all procedure call that accepts most leading names, so it has to come last.
    return OraDdlParsing.ddl_statement(b, l + 1) || OraDmlParsing.dml_statement(b, l + 1) || OraOtherParsing.other_statement(b, l + 1) ||
           general_pl_statement(b, l + 1);
  }

  // block | IF | LOOP | CASE | NULL | RETURN | RAISE | EXIT | CONTINUE | GOTO | OPEN | FETCH | CLOSE | PIPE ROW | FORALL
  //   | assignment | procedure call
  public static boolean general_pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_pl_statement")) return false;
    IElementType token = b.getTokenType();
    // Blocks create their own node, so they are handled before this method opens its marker.
    if (token == ORA_BEGIN || token == ORA_DECLARE) return block_statement(b, l + 1);
    Marker m = enter_section_(b);
    IElementType type = null;
    // r starts as true so that branches with optional parts, such as a plain LOOP or NULL, succeed
    // without setting it.
    boolean r = true;
    if (consumeToken(b, ORA_IF)) {
      type = ORA_IF_STATEMENT;
      // IF and each ELSIF parse condition THEN statements. ELSE takes a statement list, and the
      // statement closes with the two tokens END IF.
      r = then_part(b, l + 1);
      while (r && consumeToken(b, ORA_ELSIF)) r = then_part(b, l + 1);
      if (r && consumeToken(b, ORA_ELSE)) r = pl_statement_and_pragma_list(b, l + 1);
      r = r && consumeTokens(b, 0, ORA_END, ORA_IF);
    }
    else if (nextTokenIs(b, "", ORA_LOOP, ORA_WHILE, ORA_FOR)) {
      type = ORA_LOOP_STATEMENT;
      // A plain LOOP needs no header. WHILE takes a condition and FOR takes a range, and a label
      // may follow END LOOP.
      if (consumeToken(b, ORA_WHILE)) r = expression(b, l + 1);
      else if (consumeToken(b, ORA_FOR)) r = loop_range(b, l + 1);
      r = r && consumeToken(b, ORA_LOOP) && pl_statement_and_pragma_list(b, l + 1) && consumeTokens(b, 0, ORA_END, ORA_LOOP);
      if (r && !nextTokenIs(b, ORA_SEMICOLON)) parseIdentifier(b, l + 1);
    }
    else if (consumeToken(b, ORA_CASE)) {
      type = ORA_CASE_STATEMENT;
      // With no selector the CASE is searched, as in "CASE WHEN a > 0 THEN ...". Otherwise the
      // selector is parsed before the first WHEN.
      if (!nextTokenIs(b, ORA_WHEN)) r = expression(b, l + 1);
      while (r && consumeToken(b, ORA_WHEN)) r = then_part(b, l + 1);
      if (r && consumeToken(b, ORA_ELSE)) r = pl_statement_and_pragma_list(b, l + 1);
      r = r && consumeTokens(b, 0, ORA_END, ORA_CASE);
    }
    else if (consumeToken(b, ORA_NULL)) {
      type = ORA_NULL_STATEMENT;
    }
    else if (consumeToken(b, ORA_RETURN)) {
      type = ORA_RETURN_STATEMENT;
      if (!nextTokenIs(b, ORA_SEMICOLON)) r = expression(b, l + 1);
    }
    else if (consumeToken(b, ORA_RAISE)) {
      type = ORA_RAISE_STATEMENT;
      if (!nextTokenIs(b, ORA_SEMICOLON)) r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EXCEPTION_REFERENCE);
    }
    else if (nextTokenIs(b, "", ORA_EXIT, ORA_CONTINUE)) {
      // The statement type is chosen before the keyword is consumed. Then an optional label and
      // WHEN condition follow, as in "EXIT outer WHEN i > 10".
      type = nextTokenIs(b, ORA_EXIT) ? ORA_EXIT_STATEMENT : ORA_CONTINUE_STATEMENT;
      b.advanceLexer();
      if (!nextTokenIs(b, "", ORA_SEMICOLON, ORA_WHEN)) parseIdentifier(b, l + 1);
      if (consumeToken(b, ORA_WHEN)) r = expression(b, l + 1);
    }
    else if (consumeToken(b, ORA_GOTO)) {
      type = ORA_GOTO_STATEMENT;
      r = parseIdentifier(b, l + 1);
    }
    else if (consumeToken(b, ORA_OPEN)) {
      type = ORA_OPEN_STATEMENT;
      r = expression(b, l + 1);
      // After FOR, a query is tried before a plain expression, which covers a dynamic query
      // string.
      if (r && consumeToken(b, ORA_FOR)) r = OraDmlParsing.query_expression(b, l + 1) || expression(b, l + 1);
    }
    else if (consumeToken(b, ORA_FETCH)) {
      type = ORA_FETCH_STATEMENT;
      r = expression(b, l + 1);
      // BULK COLLECT is optional before INTO. LIMIT may then follow the target list.
      if (r && nextTokenIs(b, ORA_BULK)) r = consumeTokens(b, 0, ORA_BULK, ORA_COLLECT);
      r = r && consumeToken(b, ORA_INTO) && expression_list(b, l + 1);
      if (r && consumeToken(b, ORA_LIMIT)) r = expression(b, l + 1);
    }
    else if (consumeToken(b, ORA_CLOSE)) {
      type = ORA_CLOSE_STATEMENT;
      r = expression(b, l + 1);
    }
    else if (nextTokenIs(b, ORA_PIPE)) {
      type = ORA_PIPE_STATEMENT;
      r = consumeTokens(b, 0, ORA_PIPE, ORA_ROW, ORA_LEFT_PAREN) && expression(b, l + 1) && consumeToken(b, ORA_RIGHT_PAREN);
    }
    else if (consumeToken(b, ORA_FORALL)) {
      type = ORA_FORALL_STATEMENT;
      // FORALL governs one statement. Its ';' is consumed by the enclosing statement list.
      r = loop_range(b, l + 1) && pl_statement(b, l + 1);
    }
    else if (parseSimpleExpression(b, l + 1, 1) && consumeToken(b, ORA_OP_ASSIGN)) {
      type = ORA_ASSIGNMENT_STATEMENT;
      r = expression(b, l + 1);
    }
    else {
      // The failed assignment attempt is rolled back and a new marker opened at the statement
      // start. For example, "log_it(x)" parses as an expression with no ':=' and is then parsed
      // again as a procedure call.
      exit_section_(b, m, null, false);
      m = enter_section_(b);
      type = ORA_PROCEDURE_CALL_STATEMENT;
      r = parseDatabaseFunction(b, l + 1, true);
    }
    exit_section_(b, m, type, r);
    return r;
  }

  // expression THEN pl_statement_and_pragma_list
  private static boolean then_part(PsiBuilder b, int l) {
    // IF, ELSIF, CASE WHEN and each search branch share this condition THEN statements shape.
    return expression(b, l + 1) && consumeToken(b, ORA_THEN) && pl_statement_and_pragma_list(b, l + 1);
  }

  // name IN REVERSE? (expression '..' expression | query | expression)
  private static boolean loop_range(PsiBuilder b, int l) {
    // For example, "i IN REVERSE 1..10" reads the name, IN, REVERSE, an expression, '..' and a
    // second expression. A leading '(' is first tried as a cursor query, as in "r IN (SELECT
    // ...)". FORALL uses the same range rule.
    boolean r = parseIdentifier(b, l + 1) && consumeToken(b, ORA_IN);
    if (r) consumeToken(b, ORA_REVERSE);
    // A successful query ends the range immediately, with no '..' bound.
    if (r && nextTokenIs(b, ORA_LEFT_PAREN) && OraDmlParsing.query_expression(b, l + 1)) return true;
    r = r && expression(b, l + 1);
    if (r && consumeToken(b, ORA_DOT_DOT)) r = expression(b, l + 1);
    return r;
  }

  // WHEN expression, of a conditional multi-table insert
  public static boolean when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "when_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    Marker m = enter_section_(b);
    // With a null type no node is made, so the condition attaches to the insert clause that
    // contains it.
    boolean r = consumeToken(b, ORA_WHEN) && expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXCEPTION (WHEN name (OR name)* THEN pl_statement_and_pragma_list)+
  public static boolean exception_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exception_clause")) return false;
    if (!nextTokenIs(b, ORA_EXCEPTION)) return false;
    Marker m = enter_section_(b);
    // EXCEPTION must be followed by at least one WHEN. The check looks ahead without consuming, so
    // the loop below starts on that WHEN.
    boolean r = consumeToken(b, ORA_EXCEPTION) && nextTokenIs(b, ORA_WHEN);
    while (r && consumeToken(b, ORA_WHEN)) {
      // One handler may name several exceptions joined by OR, as in "WHEN no_data_found OR
      // too_many_rows THEN".
      r = exception_name(b, l + 1);
      while (r && consumeToken(b, ORA_OR)) r = exception_name(b, l + 1);
      r = r && consumeToken(b, ORA_THEN) && pl_statement_and_pragma_list(b, l + 1);
    }
    exit_section_(b, m, ORA_EXCEPTION_CLAUSE, r);
    return r;
  }

  private static boolean exception_name(PsiBuilder b, int l) {
    // OTHERS is a keyword, not a reference, so it is tried first.
    return consumeToken(b, ORA_OTHERS) || parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EXCEPTION_REFERENCE);
  }

  // a name: the category of ALTER SYSTEM SET USE_STORED_OUTLINES, the object of an analyze or lock
  public static boolean category_name(PsiBuilder b, int l) {
    // The level is passed through unchanged, unlike most rules here, which pass l + 1.
    return parseIdentifier(b, l);
  }

  /**
   * Same as category_name: a plain identifier at the caller's level.
   */
  public static boolean object_name(PsiBuilder b, int l) {
    return parseIdentifier(b, l);
  }

  private static boolean expression(PsiBuilder b, int l) {
    // Priority 0 is used for every expression in this class. The assignment target in
    // general_pl_statement is the one exception, using 1.
    return parseSimpleExpression(b, l, 0);
  }

  private static boolean expression_list(PsiBuilder b, int l) {
    boolean r = expression(b, l + 1);
    while (r && consumeToken(b, ORA_COMMA)) r = expression(b, l + 1);
    return r;
  }
}
