package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for Db2 procedural and routine statements. Each rule returns whether it
 * matched and passes level_ + 1 to nested rules, so recursion_guard_ can stop runaway depth.
 * Helpers with numeric suffixes are the sub-parts of the rule named before them.
 */
@SuppressWarnings({"UnusedAssignment", "unused", "SimplifiableIfStatement", "RedundantIfStatement", "ConstantConditions"})
public class Db2PlParsing {
  // Parses one option item of the WITH options clause of CREATE FUNCTION MAPPING.
  // with_options_clause calls it once per item, so it must consume at most one "[ADD] identifier
  // string".
  static final Parser create_function_mapping_statement_6_0_0_parser_ = new Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return Db2PlParsing.create_function_mapping_statement_6_0_0(builder_, level_ + 1);
    }
  };


  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    // Cheap first-token check: without WHEN, fail before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = case_when_clause(builder_, level_ + 1);
    // Pin after the WHEN part. A missing THEN clause then leaves an error inside a kept
    // CASE_WHEN_THEN node instead of rolling back the WHEN.
    pinned_ = result_;
    result_ = result_ && then_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CASE_WHEN_THEN_CLAUSE, result_, pinned_, null);
    // A pinned but incomplete clause still counts as matched, so callers do not backtrack over it.
    return result_ || pinned_;
  }

  public static boolean column_intype_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_intype_definition")) return false;
    boolean result_ = false;
    // The frame name is what error messages show when this rule fails. There is no pin, so a name
    // without a type rolls back entirely.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<column intype definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    // The node is typed DB2_COLUMN_DEFINITION, not a separate intype type.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  public static boolean condition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<condition definition>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
    // Pin index 1: once CONDITION is consumed, a missing FOR is reported here rather than undoing
    // CONDITION.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_CONDITION, DB2_FOR);
    // Pin after "CONDITION FOR". From here on the definition node is kept even if the rest is
    // broken.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, condition_definition_3(builder_, level_ + 1));
    // pinned_ comes first so the string is still attempted after an earlier error, letting
    // recovery continue. The string is required.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CONDITION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [SQLSTATE [VALUE]]
  private static boolean condition_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3")) return false;
    // Optional part: the match result is ignored, and an absent SQLSTATE is not an error.
    condition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // SQLSTATE [VALUE]
  private static boolean condition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3_0")) return false;
    boolean result_ = false;
    // Fails only when SQLSTATE is absent, since VALUE is optional. On failure the section rolls
    // back.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQLSTATE);
    result_ = result_ && condition_definition_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [VALUE]
  private static boolean condition_definition_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_VALUE);
    return true;
  }

  /* ********************************************************** */
  // CREATE FUNCTION MAPPING [!FOR function_mapping_reference] FOR
  // (SPECIFIC function_reference | function_reference argument_type_list)
  // remote_server [<with options clause>] [WITH INFIX]
  public static boolean create_function_mapping_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement")) return false;
    // Several CREATE rules share this first token. This check only filters, and the statement kind
    // is decided further on.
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
    // No pin: any failure rolls the whole statement back, so another CREATE rule can try the same
    // tokens.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DB2_CREATE_FUNCTION_MAPPING_STATEMENT, result_);
    return result_;
  }

  // FUNCTION MAPPING
  private static boolean create_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0: both FUNCTION and MAPPING must be present, or nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [!FOR function_mapping_reference]
  private static boolean create_function_mapping_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_2")) return false;
    // The mapping name is optional. Its result is ignored.
    create_function_mapping_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !FOR function_mapping_reference
  private static boolean create_function_mapping_statement_2_0(PsiBuilder builder_, int level_) {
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
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0_0")) return false;
    boolean result_ = false;
    // Negative lookahead: the _NOT_ section rolls back whatever it consumed. FOR is only tested,
    // and the FOR after the optional name is left in place.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    // When FOR follows MAPPING directly, the name is absent, and parseReference is never tried on
    // FOR.
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, DB2_FOR);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SPECIFIC function_reference
  // | function_reference argument_type_list
  private static boolean create_function_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: SPECIFIC is tried first. If it fails, a plain function reference must be
    // followed by an argument type list.
    result_ = create_function_mapping_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_function_mapping_statement_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SPECIFIC function_reference
  private static boolean create_function_mapping_statement_4_0(PsiBuilder builder_, int level_) {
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
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_6")) return false;
    // The options clause is optional, and its result is ignored.
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, create_function_mapping_statement_6_0_0_parser_);
    return true;
  }

  // [ADD] identifier string
  private static boolean create_function_mapping_statement_6_0_0(PsiBuilder builder_, int level_) {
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
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    return true;
  }

  // [WITH INFIX]
  private static boolean create_function_mapping_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_mapping_statement_7")) return false;
    // Optional trailing "WITH INFIX". Its result is ignored.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_WITH, DB2_INFIX);
    return true;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] FUNCTION SQL_FUNCTION_REFERENCE function_definition_tail
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Unlike the function-mapping rule, this rule pins, so it is a separate CREATE form with its
    // own error recovery.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    // or_replace covers the optional OR REPLACE and must succeed even when absent, or every plain
    // CREATE FUNCTION would fail.
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pin after the function name. A broken tail yields a CREATE FUNCTION node with an error
    // instead of trying other CREATE rules.
    pinned_ = result_;
    result_ = result_ && function_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] PROCEDURE SQL_PROCEDURE_REFERENCE procedure_definition_tail
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pin after the procedure name, with the same recovery as CREATE FUNCTION.
    pinned_ = result_;
    result_ = result_ && procedure_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TYPE MAPPING !from_to type_mapping_reference type_mapping_definition_tail
  public static boolean create_type_mapping_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_mapping_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Pin 0: CREATE TYPE MAPPING must appear in full, or nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CREATE, DB2_TYPE, DB2_MAPPING);
    // The mapping name is optional. This lookahead keeps the reference from being parsed where
    // from_to begins, and consumes nothing.
    result_ = result_ && create_type_mapping_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
    // Pin after the optional name. From here on the mapping statement node is kept.
    pinned_ = result_;
    result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_TYPE_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !from_to
  private static boolean create_type_mapping_statement_3(PsiBuilder builder_, int level_) {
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
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Pin after the type name. The tail's errors stay inside this node.
    pinned_ = result_;
    result_ = result_ && type_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <psi cursor reference> [ <asensitive insensitive> ] cursor_definition_tail
  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    // There is no pin: a failed cursor definition rolls back completely, reference included.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<cursor definition>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    result_ = result_ && cursor_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_CURSOR_DEFINITION, result_, false, null);
    return result_;
  }

  // [ <asensitive insensitive> ]
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    // The sensitivity keyword is optional. Its result is ignored.
    Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CURSOR [{<cursor option>}...] FOR {query expression | statement}
  static boolean cursor_definition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_tail")) return false;
    // The tail must start with CURSOR. Without it the tail fails before opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CURSOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURSOR);
    result_ = result_ && cursor_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_FOR);
    // Pin after FOR. A bad query or statement after it is reported as an error, and CURSOR ... FOR
    // is kept.
    pinned_ = result_;
    result_ = result_ && cursor_definition_tail_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [{<cursor option>}...]
  private static boolean cursor_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_tail_1")) return false;
    // Zero or more cursor options. The loop always ends with true.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!cursor_option(builder_, level_ + 1)) break;
      // Stops the loop if an option matched without consuming tokens, which would otherwise repeat
      // forever at the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cursor_definition_tail_1", pos_)) break;
    }
    return true;
  }

  // query expression | statement
  private static boolean cursor_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A query expression is tried first. Only if it fails is the text taken as a reference to a
    // statement.
    result_ = Db2DmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
