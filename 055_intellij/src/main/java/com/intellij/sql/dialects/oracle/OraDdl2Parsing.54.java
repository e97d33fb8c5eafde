package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each method parses one piece of the grammar rule in the comment above it, returning true on a
 * match. Levels grow by one per call so recursion_guard_ can stop runaway nesting.
 */
public class OraDdl2Parsing {

  /* ********************************************************** */
  // (ORA_XMLSCHEMA StringLiteral)?
  private static boolean xmlschema_spec_0(PsiBuilder builder_, int level_) {
    // The optional part always reports success; if the inner sequence fails, its section is rolled
    // back and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "xmlschema_spec_0")) return false;
    xmlschema_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_XMLSCHEMA StringLiteral
  private static boolean xmlschema_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlschema_spec_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_XMLSCHEMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    // A null element type means no tree node is made here; the section only groups the steps so a
    // partial match such as a lone XMLSCHEMA can be undone.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // StringLiteral ("#" StringLiteral)?
  private static boolean xmlschema_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlschema_spec_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && xmlschema_spec_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("#" StringLiteral)?
  private static boolean xmlschema_spec_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlschema_spec_2_1")) return false;
    xmlschema_spec_2_1_0(builder_, level_ + 1);
    return true;
  }

  // "#" StringLiteral
  private static boolean xmlschema_spec_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlschema_spec_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "#" is matched by its text, not by a token type constant.
    result_ = consumeToken(builder_, "#");
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_xmlschema_clause?
  private static boolean xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlschema_spec_3")) return false;
    // The outcome is ignored on purpose, since a missing clause is still a valid match.
    alter_xmlschema_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_XMLTYPE ORA_COLUMN? SQL_COLUMN_SHORT_REFERENCE xmltype_storage? xmlschema_spec?
  static boolean xmltype_column_properties(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_column_properties")) return false;
    // This is a cheap check on the first token that skips entering a section when XMLTYPE is not
    // next.
    if (!nextTokenIs(builder_, ORA_XMLTYPE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_XMLTYPE);
    result_ = result_ && xmltype_column_properties_1(builder_, level_ + 1);
    // COLUMN is optional, so both "XMLTYPE c" and "XMLTYPE COLUMN c" reach this point. If the
    // reference fails, the whole section, including XMLTYPE, is rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && xmltype_column_properties_3(builder_, level_ + 1);
    result_ = result_ && xmltype_column_properties_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_COLUMN?
  private static boolean xmltype_column_properties_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_column_properties_1")) return false;
    consumeToken(builder_, ORA_COLUMN);
    return true;
  }

  // xmltype_storage?
  private static boolean xmltype_column_properties_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_column_properties_3")) return false;
    xmltype_storage(builder_, level_ + 1);
    return true;
  }

  // xmlschema_spec?
  private static boolean xmltype_column_properties_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_column_properties_4")) return false;
    xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_STORE xmltype_storage_1
  static boolean xmltype_storage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage")) return false;
    // STORE must come first; without it the rule fails at once and consumes nothing.
    if (!nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_STORE);
    result_ = result_ && xmltype_storage_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmltype_storage_1_0 | xmltype_storage_1_1
  private static boolean xmltype_storage_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xmltype_storage_1_0(builder_, level_ + 1);
    // The ALL VARRAYS form is tried only after the AS form fails and has been rolled back.
    if (!result_) result_ = xmltype_storage_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_AS xmltype_storage_1_0_1
  private static boolean xmltype_storage_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && xmltype_storage_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_OBJECT ORA_RELATIONAL | xmltype_storage_1_0_1_1
  private static boolean xmltype_storage_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OBJECT RELATIONAL is tried before the LOB-style form, and both tokens must match for it to
    // succeed.
    result_ = parseTokens(builder_, 0, ORA_OBJECT, ORA_RELATIONAL);
    if (!result_) result_ = xmltype_storage_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmltype_storage_1_0_1_1_0 xmltype_storage_1_0_1_1_1 xmltype_storage_1_0_1_1_2
  private static boolean xmltype_storage_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The three steps give, for example, "STORE AS CLOB" (optional parts absent) or "STORE AS
    // SECUREFILE BINARY XML seg (…)".
    result_ = xmltype_storage_1_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && xmltype_storage_1_0_1_1_1(builder_, level_ + 1);
    result_ = result_ && xmltype_storage_1_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmltype_storage_1_0_1_1_0_0?
  private static boolean xmltype_storage_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_0")) return false;
    xmltype_storage_1_0_1_1_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_SECUREFILE|ORA_BASICFILE
  private static boolean xmltype_storage_1_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    // SECUREFILE and BASICFILE exclude each other; at most one is taken.
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CLOB|ORA_BINARY ORA_XML
  private static boolean xmltype_storage_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CLOB);
    // CLOB stands alone, while BINARY needs XML after it. A lone BINARY fails this step and, with
    // it, the enclosing sequence.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_BINARY, ORA_XML);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmltype_storage_1_0_1_1_2_0?
  private static boolean xmltype_storage_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2")) return false;
    xmltype_storage_1_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // xmltype_storage_1_0_1_1_2_0_0|xmltype_storage_1_0_1_1_2_0_1
  private static boolean xmltype_storage_1_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xmltype_storage_1_0_1_1_2_0_0(builder_, level_ + 1);
    // The named-segment form goes first; when it fails on a missing identifier, a bare
    // parenthesised list is tried instead.
    if (!result_) result_ = xmltype_storage_1_0_1_1_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier xmltype_storage_1_0_1_1_2_0_0_1
  private static boolean xmltype_storage_1_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseIdentifier(builder_, level_ + 1);
    // The parameter list after the segment name is optional, so a bare name is enough.
    result_ = result_ && xmltype_storage_1_0_1_1_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmltype_storage_1_0_1_1_2_0_0_1_0?
  private static boolean xmltype_storage_1_0_1_1_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0_0_1")) return false;
    xmltype_storage_1_0_1_1_2_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN xmltype_storage_1_0_1_1_2_0_0_1_0_1 ORA_RIGHT_PAREN
  private static boolean xmltype_storage_1_0_1_1_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && xmltype_storage_1_0_1_1_2_0_0_1_0_1(builder_, level_ + 1);
    // Zero parameters are allowed, so "()" parses. A missing closing paren fails and rolls back
    // the whole group, including the opening paren.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (lob_parameter)*
  private static boolean xmltype_storage_1_0_1_1_2_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0_0_1_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!OraDdlParsing.lob_parameter(builder_, level_ + 1)) break;
      // This stops the loop if lob_parameter succeeded without advancing, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "xmltype_storage_1_0_1_1_2_0_0_1_0_1", pos_)) break;
      // The position is recorded after each parameter, so the guard compares against the latest
      // one, not the loop start.
      pos_ = current_position_(builder_);
    }
    // An empty list is a match; the loop never makes this rule fail.
    return true;
  }

  // ORA_LEFT_PAREN xmltype_storage_1_0_1_1_2_0_1_1 ORA_RIGHT_PAREN
  private static boolean xmltype_storage_1_0_1_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && xmltype_storage_1_0_1_1_2_0_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (lob_parameter)*
  private static boolean xmltype_storage_1_0_1_1_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_0_1_1_2_0_1_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!OraDdlParsing.lob_parameter(builder_, level_ + 1)) break;
      // This loop follows the same rule as the other parameter list: it stops on failure or on a
      // match that consumes nothing.
      if (!empty_element_parsed_guard_(builder_, "xmltype_storage_1_0_1_1_2_0_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_ALL ORA_VARRAYS ORA_AS xmltype_storage_1_1_3
  private static boolean xmltype_storage_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL, VARRAYS and AS must appear in this order; a partial match fails and is rolled back by
    // the section.
    result_ = consumeTokens(builder_, 0, ORA_ALL, ORA_VARRAYS, ORA_AS);
    result_ = result_ && xmltype_storage_1_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_LOBS | ORA_TABLES
  private static boolean xmltype_storage_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_storage_1_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOBS);
    if (!result_) result_ = consumeToken(builder_, ORA_TABLES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
