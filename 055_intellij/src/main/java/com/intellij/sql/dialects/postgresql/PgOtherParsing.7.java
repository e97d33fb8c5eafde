package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgDdlParsing.index_method;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.paren_type_element_list;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.type_element;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.aggregate_ref;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.collation_ref;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.enter_section_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.exit_section_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.parseNumber;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.postgresql.PgPlParsing.parameter_list;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Each object_ref_N method matches one way of naming a PostgreSQL object: one or more kind
 * keywords, then a reference parsed with a fixed element type. Steps are joined with &&, so the
 * first mismatch stops the sequence and no later parser is called. Nested parsers receive l + 1,
 * so recursion_guard_ can limit nesting depth.
 */
public class PgOtherParsing {

  /* ********************************************************** */
  // PG_AGGREGATE aggregate_ref paren_type_element_list
  private static boolean object_ref_2(PsiBuilder b, int l) {
    // Every alternative checks the depth guard before opening a section. When nesting is too deep
    // the rule returns false without creating a marker.
    if (!recursion_guard_(b, l, "object_ref_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_AGGREGATE);
    r = r && aggregate_ref(b, l + 1);
    // An aggregate is identified together with its parenthesised argument types, parsed by
    // PgDdlParsing.
    r = r && paren_type_element_list(b, l + 1);
    // The section is closed with the outcome of the whole && chain, so a partial match such as
    // AGGREGATE followed by a bad type list reaches the caller as false.
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_CAST PG_LEFT_PAREN type_element PG_AS type_element PG_RIGHT_PAREN
  private static boolean object_ref_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A cast is identified by a source type and a target type, written "(source AS target)". Both
    // type elements and both parentheses are required.
    r = consumeToken(b, PG_CAST);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_AS);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_COLLATION collation_ref
  private static boolean object_ref_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COLLATION);
    r = r && collation_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_CONSTRAINT constraint_reference PG_ON table_reference
  private static boolean object_ref_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_CONSTRAINT);
    // The constraint reference must be followed by ON and a table reference. A bare constraint
    // name does not match.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    r = r && consumeToken(b, PG_ON);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_CONVERSION conversion_reference
  private static boolean object_ref_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_CONVERSION);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_DATABASE catalog_reference
  private static boolean object_ref_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_DATABASE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_DOMAIN domain_reference
  private static boolean object_ref_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_DOMAIN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_EXTENSION extension_reference
  private static boolean object_ref_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_9")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_EXTENSION);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FOREIGN PG_DATA PG_WRAPPER foreign_data_wrapper_reference
  private static boolean object_ref_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_10")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // FOREIGN also starts object_ref_11. This form requires DATA WRAPPER next, while object_ref_11
    // requires TABLE.
    r = consumeTokens(b, 0, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FOREIGN PG_TABLE table_reference
  private static boolean object_ref_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_11")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The two-keyword prefix keeps this form apart from object_ref_24, which starts with TABLE
    // alone. Both parse the same table reference type.
    r = consumeTokens(b, 0, PG_FOREIGN, PG_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FUNCTION function_reference parameter_list
  private static boolean object_ref_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_12")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_FUNCTION);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The function reference must be followed by a parameter_list from PgPlParsing, not by the
    // type list that object_ref_2 uses.
    r = r && parameter_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_INDEX index_reference
  private static boolean object_ref_13(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_13")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_INDEX);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_LARGE PG_OBJECT number
  private static boolean object_ref_14(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_14")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_LARGE, PG_OBJECT);
    // A large object is identified by a number, not by a name reference.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_OPERATOR operator_reference PG_LEFT_PAREN type_element PG_COMMA type_element PG_RIGHT_PAREN
  private static boolean object_ref_15(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_15")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The operator signature is exactly two type elements separated by a comma. A list with one or
    // three types does not match this form.
    r = consumeToken(b, PG_OPERATOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_COMMA);
    r = r && type_element(b, l + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_OPERATOR PG_CLASS operator_class_reference PG_USING index_method
  private static boolean object_ref_16(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_16")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Three alternatives start with OPERATOR. Here the second keyword must be CLASS. object_ref_17
    // needs FAMILY, and object_ref_15 expects an operator reference directly after OPERATOR.
    r = consumeTokens(b, 0, PG_OPERATOR, PG_CLASS);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    r = r && consumeToken(b, PG_USING);
    r = r && index_method(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_OPERATOR PG_FAMILY operator_family_reference PG_USING index_method
  private static boolean object_ref_17(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_17")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // FAMILY is what separates this form from object_ref_16. Both end with USING and an index
    // method parsed by PgDdlParsing.
    r = consumeTokens(b, 0, PG_OPERATOR, PG_FAMILY);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    r = r && consumeToken(b, PG_USING);
    r = r && index_method(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (PG_PROCEDURAL)? PG_LANGUAGE language_reference
  private static boolean object_ref_18(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_18")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // object_ref_18_0 fails only when the depth guard rejects it, so r is normally true here and
    // the match really starts at LANGUAGE.
    r = object_ref_18_0(b, l + 1);
    r = r && consumeToken(b, PG_LANGUAGE);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (PG_PROCEDURAL)?
  private static boolean object_ref_18_0(PsiBuilder b, int l) {
    // The keyword is optional, so the result of consumeToken is ignored and true is returned
    // whether or not PROCEDURAL is present. Both "PROCEDURAL LANGUAGE x" and "LANGUAGE x" match,
    // and a failure can only come from the depth guard or the later steps of object_ref_18.
    if (!recursion_guard_(b, l, "object_ref_18_0")) return false;
    consumeToken(b, PG_PROCEDURAL);
    return true;
  }

  /* ********************************************************** */
  // PG_ROLE role_reference
  private static boolean object_ref_19(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_19")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ROLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_RULE rule_reference PG_ON table_reference
  private static boolean object_ref_20(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_20")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RULE);
    // This has the same shape as object_ref_5: a name, then ON, then the table it belongs to. All
    // three steps are required.
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    r = r && consumeToken(b, PG_ON);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_SCHEMA schema_reference
  private static boolean object_ref_21(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_21")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_SCHEMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_SEQUENCE sequence_reference
  private static boolean object_ref_22(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_22")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_SEQUENCE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_SERVER server_reference
  private static boolean object_ref_23(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_23")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_SERVER);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TABLE table_reference
  private static boolean object_ref_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_24")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TEXT PG_SEARCH PG_CONFIGURATION text_search_configuration_reference
  private static boolean object_ref_25(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_25")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // object_ref_25 to 27 share the TEXT SEARCH prefix. Only the third keyword (CONFIGURATION,
    // DICTIONARY or PARSER) decides which reference type is parsed.
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TEXT PG_SEARCH PG_DICTIONARY text_search_dictionary_reference
  private static boolean object_ref_26(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_26")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_TEXT PG_SEARCH PG_PARSER text_search_parser_reference
  private static boolean object_ref_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_27")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_PARSER);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }
}
