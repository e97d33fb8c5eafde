package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsers for Oracle DDL rules. Each method returns true when its rule matched; on false, any
 * tokens it consumed are rolled back when its section closes.
 */
public class OraDdlParsing {
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDdlParsing");

  static boolean any_data_type(PsiBuilder builder_, int level_) {
    // Passing level_ + 1 into every nested rule lets this guard stop runaway recursion by
    // returning false.
    if (!recursion_guard_(builder_, level_, "any_data_type")) return false;
    // Cheap reject before a marker is opened. Only input starting with SYS is considered, e.g.
    // SYS.XMLTYPE.
    if (!nextTokenIs(builder_, ORA_SYS)) return false;
    boolean result_ = false;
    // If SYS or the dot is consumed and a later part fails, exit_section_ rolls back to this
    // marker, so nothing is left half-consumed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SYS);
    result_ = result_ && consumeToken(builder_, ORA_DOT);
    result_ = result_ && any_data_type_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean any_data_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "any_data_type_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative is tried in turn on the same token; the first match wins and the rest are
    // skipped.
    result_ = consumeToken(builder_, "ANYDATASET");
    if (!result_) result_ = consumeToken(builder_, "ANYTYPE");
    if (!result_) result_ = consumeToken(builder_, "ANYDATA");
    if (!result_) result_ = consumeToken(builder_, "XMLTYPE");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean array_dml_clause_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The optional WITH/WITHOUT prefix always succeeds, so a missing prefix never fails the rule.
    result_ = array_dml_clause_part_0(builder_, level_ + 1);
    // ARRAY and DML must both appear, in this order, for the rule to match.
    result_ = result_ && consumeTokens(builder_, 0, new IElementType[]{ORA_ARRAY, ORA_DML});
    // The parenthesized type list after ARRAY DML is optional; this call always returns true.
    result_ = result_ && array_dml_clause_part_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_without?
  private static boolean array_dml_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_0")) return false;
    // Result ignored on purpose: an absent with_without is not an error.
    with_without(builder_, level_ + 1);
    return true;
  }

  private static boolean array_dml_clause_part_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3")) return false;
    array_dml_clause_part_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' type_element (',' type_element)? ')' (',' '(' type_element (',' type_element)? ')')*
  private static boolean array_dml_clause_part_3_0(PsiBuilder builder_, int level_) {
    // Each group holds one or two type elements, e.g. (t1) or (t1, t2). Further groups follow
    // after commas.
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && array_dml_clause_part_3_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && array_dml_clause_part_3_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean array_dml_clause_part_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_2")) return false;
    array_dml_clause_part_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' type_element
  private static boolean array_dml_clause_part_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean array_dml_clause_part_3_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4")) return false;
    // Zero or more repetitions. The loop ends on the first group that does not parse.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!array_dml_clause_part_3_0_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming input, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "array_dml_clause_part_3_0_4", pos_)) break;
    }
    return true;
  }

  // ',' '(' type_element (',' type_element)? ')'
  private static boolean array_dml_clause_part_3_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && array_dml_clause_part_3_0_4_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean array_dml_clause_part_3_0_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4_0_3")) return false;
    array_dml_clause_part_3_0_4_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' type_element
  private static boolean array_dml_clause_part_3_0_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIER data_type sqlj_object_type_attr?
  public static boolean attribute_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_definition")) return false;
    boolean result_ = false;
    // The frame name is what error messages show when this rule is expected but not found.
    Marker marker_ = enter_section_(builder_, level_, 0, "<attribute definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && attribute_definition_2(builder_, level_ + 1);
    // The node is typed ORA_COLUMN_DEFINITION; it is only kept if name, data type and the optional
    // SQLJ attribute part all succeed.
    exit_section_(builder_, level_, marker_, ORA_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // sqlj_object_type_attr?
  private static boolean attribute_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_definition_2")) return false;
    sqlj_object_type_attr(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_BINDING operator_binding (',' operator_binding)*
  public static boolean binding_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "binding_clause")) return false;
    // Only entered when the next token is BINDING, so the caller can try other rules without
    // opening a marker here.
    if (!nextTokenIs(builder_, ORA_BINDING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_BINDING);
    // Once BINDING is consumed the rule is committed: later failures are reported as errors
    // instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, operator_binding(builder_, level_ + 1));
    // pinned_ is checked first, so the trailing comma list is still parsed after a failed
    // operator_binding. This lets parsing recover past the error.
    result_ = pinned_ && binding_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_BINDING_CLAUSE, result_, pinned_, null);
    // Returns true whenever BINDING was consumed, even if the rest was malformed, so callers treat
    // the clause as present.
    return result_ || pinned_;
  }

  // (',' operator_binding)*
  private static boolean binding_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "binding_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!binding_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "binding_clause_2", pos_)) break;
    }
    return true;
  }

  // ',' operator_binding
  private static boolean binding_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "binding_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && operator_binding(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_FROM table_reference index_from_alias_definition? (',' table_reference index_from_alias_definition?)*
  public static boolean bitmap_index_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_from_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_FROM);
    pinned_ = result_; // pin = 1
    // A missing table reference after FROM is reported, but the clause stays pinned and the alias
    // and comma list are still tried.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, bitmap_index_from_clause_2(builder_, level_ + 1)) && result_;
    // Zero or more extra ", table [alias]" entries. The result is true even if none follow.
    result_ = pinned_ && bitmap_index_from_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_from_alias_definition?
  private static boolean bitmap_index_from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_from_clause_2")) return false;
    index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (',' table_reference index_from_alias_definition?)*
  private static boolean bitmap_index_from_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_from_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!bitmap_index_from_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "bitmap_index_from_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' table_reference index_from_alias_definition?
  private static boolean bitmap_index_from_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_from_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && bitmap_index_from_clause_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean bitmap_index_from_clause_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_from_clause_3_0_2")) return false;
    index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // bitmap_index_from_clause bitmap_index_where_clause
  public static boolean bitmap_index_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_table_expression")) return false;
    // Same token check as bitmap_index_from_clause. It rejects early, before the outer
    // ORA_TABLE_EXPRESSION marker is opened.
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The FROM clause returns true once FROM is consumed, even with errors inside. So WHERE is
    // always attempted after it.
    result_ = bitmap_index_from_clause(builder_, level_ + 1);
    // The WHERE clause is required here. Without it the whole table expression, including FROM, is
    // rolled back.
    result_ = result_ && bitmap_index_where_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_TABLE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_WHERE value_expression local_partitioned_index? index_attribute*
  public static boolean bitmap_index_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_; // pin = 1
    // After WHERE the clause is pinned. A bad expression is reported, and the optional
    // partitioning and attributes are still parsed.
    result_ = result_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, bitmap_index_where_clause_2(builder_, level_ + 1)) && result_;
    // index_attribute may repeat any number of times, including zero.
    result_ = pinned_ && bitmap_index_where_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // local_partitioned_index?
  private static boolean bitmap_index_where_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_where_clause_2")) return false;
    local_partitioned_index(builder_, level_ + 1);
    return true;
  }

  // index_attribute*
  private static boolean bitmap_index_where_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bitmap_index_where_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_attribute(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "bitmap_index_where_clause_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // ORA_BUILD (  ORA_IMMEDIATE | ORA_DEFERRED )
  static boolean build_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "build_clause")) return false;
    if (!nextTokenIs(builder_, ORA_BUILD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_BUILD);
    pinned_ = result_; // pin = 1
    // After BUILD, exactly one of IMMEDIATE or DEFERRED must follow.
    result_ = result_ && build_clause_1(builder_, level_ + 1);
    // No element type is given, so this rule adds no node of its own. Its tokens belong to the
    // enclosing node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once BUILD is consumed this returns true, even when neither IMMEDIATE nor DEFERRED follows.
    return result_ || pinned_;
  }

  // ORA_IMMEDIATE | ORA_DEFERRED
  private static boolean build_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "build_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFERRED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '(' number_or_star (ORA_BYTE | ORA_CHAR)? ')'
  static boolean char_length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition")) return false;
    // Only tried when a left parenthesis is next, so a data type without a length spec passes
    // through untouched.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Pinned on the opening parenthesis: from here on, a malformed length is kept and reported
    // rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, number_or_star(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is still consumed after an earlier error, so the following tokens
    // stay aligned.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ORA_BYTE | ORA_CHAR)?
  private static boolean char_length_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
    // The BYTE or CHAR qualifier is optional, so this always succeeds.
    char_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_BYTE | ORA_CHAR
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_BYTE);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
