package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil._COLLAPSE_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil._NONE_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;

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

  // CHARACTER SET charset_ref
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting level and gives up when the limit is passed. This bounds
    // recursion on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "character_set_clause")) return false;
    // A cheap lookahead. It returns false without opening a section or consuming anything when the
    // next token is not CHARACTER.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{OraTypes.ORA_CHARACTER, OraTypes.ORA_SET});
    // After CHARACTER SET, the clause counts as matched even when charset_ref is missing. Callers
    // then do not try other alternatives on this text.
    pinned_ = result_; // pin = 1
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Reporting success when pinned keeps the partial clause, and its error, inside this section.
    return result_ || pinned_;
  }

  // (CHARACTER SET (variable '%' CHARSET | charset_ref))?
  static boolean charset_option_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt")) return false;
    // The result is ignored because the whole clause is optional. The rule matches even on empty
    // input.
    charset_option_opt_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTER SET (variable '%' CHARSET | charset_ref)
  private static boolean charset_option_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2,
        new IElementType[]{OraTypes.ORA_CHARACTER, OraTypes.ORA_SET});
    // The pin takes effect once both keywords are consumed. From then on a bad charset part is an
    // error, not a non-match.
    pinned_ = result_; // pin = 2
    result_ = result_ && charset_option_opt_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // variable '%' CHARSET | charset_ref
  private static boolean charset_option_opt_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The variable form is tried first. It pins after '%', so "v %" with no CHARSET is kept as an
    // error. It does not fall through to charset_ref.
    result_ = charset_option_opt_0_2_0(builder_, level_ + 1);
    // Only reached when the variable form did not pin. Its section has been rolled back, so
    // charset_ref starts from the same token.
    if (!result_) result_ = OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable '%' CHARSET
  private static boolean charset_option_opt_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_MODULO);
    // The pin comes after the second element. A bare variable without '%' therefore fails cleanly
    // and leaves the other alternative open.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHARSET);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name CHECK '(' value_expression ')' constraint_state?
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CHECK, OraTypes.ORA_CONSTRAINT})) return false;
    boolean result_ = false, pinned_ = false;
    // The frame name is the label used when the parser reports what it expected.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    // The lookahead accepts either CONSTRAINT or CHECK, so constraint_name must succeed when the
    // text starts directly with CHECK.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHECK);
    pinned_ = result_; // pin = 2
    // The missing parenthesis is reported here, not left as a silent mismatch, because CHECK has
    // already pinned the rule.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Once pinned, each remaining part is still attempted even if an earlier one failed, so the
    // closing parenthesis and constraint state are consumed and errors are reported in place.
    // result_ stays false, but the pin still makes the method return true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    // constraint_state is optional and always yields true, so only the pin decides whether this
    // step runs.
    result_ = pinned_ && check_constraint_definition_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CHECK_CONSTRAINT_DEFINITION,
        result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // identifier type_element SORT?
  public static boolean cluster_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<cluster element>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && cluster_element_2(builder_, level_ + 1);
    // Cluster columns are built as the same element type as ordinary column definitions. There is
    // no pin, so a missing type rolls back the identifier as well.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_DEFINITION, result_, false,
        null);
    return result_;
  }

  // SORT?
  private static boolean cluster_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_element_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SORT);
    return true;
  }

  // CLUSTER cluster_ref index_attribute*
  static boolean cluster_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_index_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CLUSTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLUSTER);
    pinned_ = result_; // pin = 1
    // After CLUSTER, a missing reference is reported but parsing goes on to the attributes.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // Attributes are parsed even after a failed reference because the rule is pinned. The loop
    // always returns true, so result_ reflects only the reference.
    result_ = pinned_ && cluster_index_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_attribute*
  private static boolean cluster_index_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_index_clause_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_attribute(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without advancing. Without it, an
      // attribute that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cluster_index_clause_2", pos_)) break;
      // The start position is refreshed so the next iteration is compared against where it began.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // physical_attribute | SIZE size_with_measure | TABLESPACE tablespace_ref
  //   | (INDEX | (SINGLE TABLE)? HASHKEYS number (HASH IS value_expression)?)
  //   | parallel_clause | NOROWDEPENDENCIES | ROWDEPENDENCIES | CACHE | NOCACHE
  static boolean cluster_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the first alternative that returns true wins, and the later ones are not
    // tried.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_1(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_2(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_3(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWDEPENDENCIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE size_with_measure
  private static boolean cluster_property_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_ref
  private static boolean cluster_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX | (SINGLE TABLE)? HASHKEYS number (HASH IS value_expression)?
  private static boolean cluster_property_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    // A bare INDEX is taken first. Otherwise the hash-key form is tried from the same position.
    if (!result_) result_ = cluster_property_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SINGLE TABLE)? HASHKEYS number (HASH IS value_expression)?
  private static boolean cluster_property_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional SINGLE TABLE prefix always succeeds, so HASHKEYS and a number decide the match.
    // Without them the section rolls back, SINGLE TABLE included.
    result_ = cluster_property_3_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HASHKEYS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The HASH IS part is optional and always yields true, so it never fails the hash-key form.
    result_ = result_ && cluster_property_3_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SINGLE TABLE)?
  private static boolean cluster_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1_0")) return false;
    // The result is ignored; the prefix may be absent.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{OraTypes.ORA_SINGLE, OraTypes.ORA_TABLE});
    return true;
  }

  // (HASH IS value_expression)?
  private static boolean cluster_property_3_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1_3")) return false;
    cluster_property_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // HASH IS value_expression
  private static boolean cluster_property_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means no pin. HASH without IS fails and rolls back, leaving the optional group empty.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
        new IElementType[]{OraTypes.ORA_HASH, OraTypes.ORA_IS});
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier column_constraint*
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1,
        "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The constraint list may be empty, so an identifier alone is a complete alias definition.
    result_ = result_ && column_alias_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_ALIAS_DEFINITION, result_,
        false, null);
    return result_;
  }

  // column_constraint*
  private static boolean column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_constraint(builder_, level_ + 1)) break;
      // The same empty-match guard as the attribute loop: it stops when a constraint matched
      // without consuming tokens.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_definition_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_not_null_constraint_definition | column_nullable_constraint_definition | check_constraint_definition | column_unique_constraint_definition | column_primary_key_definition | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters. NOT NULL is tried before plain NULL, and both may begin with the same
    // constraint name. A NOT NULL attempt that fails before pinning is rolled back, so the NULL
    // rule starts again from the same token.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    // The first three alternatives pin on their keyword. After NOT NULL, NULL or CHECK is seen, a
    // later error stays inside that rule and the remaining alternatives are not tried.
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_ref_constraint_definition | column_constraint
  static boolean column_constraint_ex(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint_ex")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ref constraints are tried before the ordinary column constraints. The latter run only when
    // the ref form returns false.
    result_ = column_ref_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_constraint(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name references_clause constraint_state?
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_REFERENCES})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && references_clause(builder_, level_ + 1);
    result_ = result_ && column_foreign_key_definition_2(builder_, level_ + 1);
    // This rule has no pin, so any failure rolls the whole attempt back. The lookahead set is
    // CONSTRAINT or REFERENCES.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_FOREIGN_KEY_DEFINITION,
        result_, false, null);
    return result_;
  }

  // constraint_state?
  private static boolean column_foreign_key_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // constraint_name NOT NULL constraint_state?
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_NOT})) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{OraTypes.ORA_NOT, OraTypes.ORA_NULL});
    // The pin is set only after NOT NULL is matched, so "CONSTRAINT c NULL" still fails here and
    // falls through to the nullable rule.
    pinned_ = result_;
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_,
        OraTypes.ORA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // constraint_name NULL constraint_state?
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_NULL})) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
    // The pin is set only after NULL, so a constraint name without NULL rolls back for the next
    // alternative.
    pinned_ = result_;
    result_ = result_ && column_nullable_constraint_definition_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_,
        OraTypes.ORA_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_nullable_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // virtual_column_definition | column_definition
  static boolean column_or_virtual_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_or_virtual_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The virtual column form is tried first. column_definition runs only when it returns false.
    result_ = OraDdl2Parsing.virtual_column_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_primary_key_definition ::= constraint_name ORA_PRIMARY ORA_KEY constraint_state?
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // Every rule first calls the recursion guard, which fails the rule once the nesting level gets
    // too deep. That is why each nested call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Only CONSTRAINT or PRIMARY can start this rule. Any other token fails here before a section
    // is opened. "<constraint>" is the name used when reporting that this rule was expected.
    if (!nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    // The rule is pinned once PRIMARY KEY has been consumed. From then on it reports success and
    // keeps the ORA_COLUMN_PRIMARY_KEY_DEFINITION node even if the rest fails, so later
    // alternatives are not tried.
    pinned_ = result_;
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_primary_key_definition_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    // The result is ignored because the state is optional. A failed attempt is undone by its own
    // section, so the caller always gets true.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // object_type_col_properties | nested_table_definition |
  //                            column_property_2 |
  //                            xmltype_column_properties
  static boolean column_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = object_type_col_properties(builder_, level_ + 1);
    if (!result_) result_ = nested_table_definition(builder_, level_ + 1);
    // A trailing LOB partition list is only accepted after a varray or LOB storage clause, not
    // after the other alternatives.
    if (!result_) result_ = column_property_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.xmltype_column_properties(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (varray_col_properties|lob_storage_clause) (ORA_LEFT_PAREN lob_partition_definition (ORA_COMMA lob_partition_definition)* ORA_RIGHT_PAREN)?
  private static boolean column_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = column_property_2_0(builder_, level_ + 1);
    result_ = result_ && column_property_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // varray_col_properties|lob_storage_clause
  private static boolean column_property_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = varray_col_properties(builder_, level_ + 1);
    // LOB storage is tried only when the varray properties fail.
    if (!result_) result_ = lob_storage_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN lob_partition_definition (ORA_COMMA lob_partition_definition)* ORA_RIGHT_PAREN)?
  private static boolean column_property_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1")) return false;
    // The parenthesised list is optional. If it does not parse completely, it is rolled back and
    // the column property still succeeds.
    column_property_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN lob_partition_definition (ORA_COMMA lob_partition_definition)* ORA_RIGHT_PAREN
  private static boolean column_property_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    result_ = result_ && column_property_2_1_0_2(builder_, level_ + 1);
    // The list needs at least one LOB partition definition and must be closed. Otherwise the whole
    // optional group is discarded.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA lob_partition_definition)*
  private static boolean column_property_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2")) return false;
    // pos_ records where each iteration started. It lets the guard below detect an element that
    // matched without consuming anything.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_property_2_1_0_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration did not advance the builder, which would otherwise
      // repeat forever. Zero iterations is fine, because the method always returns true.
      if (!empty_element_parsed_guard_(builder_, "column_property_2_1_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA lob_partition_definition
  private static boolean column_property_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_SCOPE ORA_IS sql_table_reference|ORA_WITH ORA_ROWID)
  static boolean column_ref_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition")) return false;
    // Only SCOPE or WITH can start this rule.
    if (!nextTokenIs(builder_, "<constraint>", ORA_SCOPE, ORA_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = column_ref_constraint_definition_0(builder_, level_ + 1);
    // WITH ROWID is the fallback, tried only after SCOPE IS with a table reference fails. The null
    // element type means no node of its own is created; the tokens belong to the caller's node.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_WITH, ORA_ROWID);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ORA_SCOPE ORA_IS sql_table_reference
  private static boolean column_ref_constraint_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_SCOPE, ORA_IS);
    // The target is parsed as a table reference, so it is resolved as a table name rather than
    // plain text.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name ORA_UNIQUE constraint_state?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // The rule may begin with CONSTRAINT or go straight to UNIQUE.
    if (!nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_UNIQUE);
    // The rule is pinned once UNIQUE is consumed, as in the primary key rule above. The node is
    // kept and the rule reports success even if the optional state fails.
    pinned_ = result_;
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_HASH column_list_as_ref_list subpartition_desc (individual_hash_partitions|hash_partitions_by_quantity)
  static boolean composite_hash_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // PARTITION BY HASH must appear as consecutive tokens. After that come the key columns and the
    // subpartition description.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && composite_hash_partitions_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // individual_hash_partitions|hash_partitions_by_quantity
  private static boolean composite_hash_partitions_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Individual named partitions are tried before a partition count, so an input that fits both
    // is read as individual partitions.
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PARTITION identifier? list_partition_desc
  public static boolean composite_list_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_list_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.list_partition_desc(builder_, level_ + 1);
    // List and range partition entries both produce ORA_PARTITION_DEFINITION nodes. Only the
    // descriptor after the optional name differs.
    exit_section_(builder_, marker_, OraTypes.ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // identifier?
  private static boolean composite_list_partition_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition_1")) return false;
    // The name is optional, so a missing identifier does not fail the partition.
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_LIST ORA_LEFT_PAREN column_reference ORA_RIGHT_PAREN (subpartition_by_range|subpartition_by_hash|subpartition_by_list)
  //         ORA_LEFT_PAREN composite_list_partition_definition (ORA_COMMA composite_list_partition_definition)* ORA_RIGHT_PAREN
  static boolean composite_list_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // List partitioning takes exactly one column reference in parentheses. Range and hash take a
    // column list.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // The subpartition method has to come before the parenthesised partition list. Range is tried
    // first, then hash, then list.
    result_ = result_ && composite_list_partitions_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one partition definition is required. An empty "()" fails the whole rule.
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_list_partitions_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subpartition_by_range|subpartition_by_hash|subpartition_by_list
  private static boolean composite_list_partitions_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = subpartition_by_range(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_hash(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA composite_list_partition_definition)*
  private static boolean composite_list_partitions_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!composite_list_partitions_9_0(builder_, level_ + 1)) break;
      // Guard against an iteration that consumed nothing, as in the LOB partition loop.
      if (!empty_element_parsed_guard_(builder_, "composite_list_partitions_9", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA composite_list_partition_definition
  private static boolean composite_list_partitions_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PARTITION identifier? range_partition_desc
  public static boolean composite_range_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_range_partition_definition_1(builder_, level_ + 1);
    // The range descriptor follows the optional partition name.
    result_ = result_ && OraDdl2Parsing.range_partition_desc(builder_, level_ + 1);
    exit_section_(builder_, marker_, OraTypes.ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // identifier?
  private static boolean composite_range_partition_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_RANGE column_list_as_ref_list composite_range_partitions_4 subpartition_desc
  //         ORA_LEFT_PAREN composite_range_partition_definition (ORA_COMMA composite_range_partition_definition)* ORA_RIGHT_PAREN
  static boolean composite_range_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // The optional INTERVAL clause sits between the key columns and the subpartition description.
    // Moving it would reject that ordering.
    result_ = result_ && composite_range_partitions_4(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && composite_range_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_range_partitions_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_INTERVAL ORA_LEFT_PAREN value_expression ORA_RIGHT_PAREN store_in_clause?)?
  private static boolean composite_range_partitions_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4")) return false;
    // If the INTERVAL clause is absent or incomplete, it is rolled back and parsing continues with
    // the subpartition description.
    composite_range_partitions_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_INTERVAL ORA_LEFT_PAREN value_expression ORA_RIGHT_PAREN store_in_clause?
  private static boolean composite_range_partitions_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The interval is an arbitrary value expression inside parentheses.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && composite_range_partitions_4_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean composite_range_partitions_4_0_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4_0_4")) return false;
    // STORE IN is allowed only after a complete INTERVAL (...) clause.
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (ORA_COMMA composite_range_partition_definition)*
  private static boolean composite_range_partitions_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!composite_range_partitions_8_0(builder_, level_ + 1)) break;
      // Guard against an iteration that consumed nothing. It ends the repetition without failing
      // the enclosing rule.
      if (!empty_element_parsed_guard_(builder_, "composite_range_partitions_8", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA composite_range_partition_definition
  private static boolean composite_range_partitions_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_range_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPOUND TRIGGER [trigger_declare_section] compound_trigger_item_list END [trigger_reference]
  static boolean compound_trigger_block(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_block")) return false;
    if (!nextTokenIs(b, ORA_COMPOUND)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin index 1, matching COMPOUND alone pins the rule, so a missing TRIGGER becomes a
    // reported error rather than a failed match.
    r = consumeTokens(b, 1, ORA_COMPOUND, ORA_TRIGGER);
    p = r; // pin = 1
    // report_error_ records a missing part as an error but lets the sequence continue.
    r = r && report_error_(b, compound_trigger_block_2(b, l + 1));
    // The "p && ... && r" order runs each later part whenever the rule is pinned, even if an
    // earlier part failed. Parsing goes on past an error instead of stopping at the first one.
    r = p && report_error_(b, compound_trigger_item_list(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_END)) && r;
    r = p && compound_trigger_block_5(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Once COMPOUND TRIGGER has matched, the rule counts as parsed for the caller even if later
    // parts failed, so the errors stay inside this element and the caller does not backtrack.
    return r || p;
  }

  // trigger_declare_section
  private static boolean compound_trigger_block_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_block_2")) return false;
    trigger_declare_section(b, l + 1);
    return true;
  }

  // [trigger_reference]
  private static boolean compound_trigger_block_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_block_5")) return false;
    parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    return true;
  }

  // timing_point_section ';' (timing_point_section ';')*
  // A timing point section begins with BEFORE or AFTER
  static boolean compound_trigger_item_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_item_list")) return false;
    // A cheap check on the next token: only BEFORE or AFTER can start the list, so anything else
    // fails without opening a section.
    if (!nextTokenIs(b, "", ORA_AFTER, ORA_BEFORE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = timing_point_section(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_SEMICOLON));
    r = p && compound_trigger_item_list_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (timing_point_section ';')*
  private static boolean compound_trigger_item_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_item_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!compound_trigger_item_list_2_0(b, l + 1)) break;
      // Stops the loop when an iteration succeeds without consuming input. Without this check an
      // empty match would loop forever.
      if (!empty_element_parsed_guard_(b, "compound_trigger_item_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // timing_point_section ';'
  private static boolean compound_trigger_item_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_trigger_item_list_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = timing_point_section(b, l + 1);
    p = r; // pin = 1
    // There is no report_error_ here. Once a section has parsed, a missing ';' still returns true
    // through the pin, so the loop keeps going.
    r = r && consumeToken(b, ORA_SEMICOLON);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  //***
  // Constraint attribute(s)
  //
  //[constraint_attribute1 [constraint_attribute1]]
  //[RELY | NORELY]
  //[USING INDEX using_index_clause] (underlying index creation options)
  //[ENABLE | DISABLE]
  //[VALIDATE | NOVALIDATE]
  //[EXCEPTIONS INTO [schema.] table]
  static boolean constraint_attribute(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in this order, and the first one that matches wins.
    r = constraint_attribute_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_RELY);
    if (!r) r = consumeToken(b, ORA_NORELY);
    if (!r) r = OraDdl2Parsing.using_index_clause(b, l + 1);
    if (!r) r = enable_disable(b, l + 1);
    if (!r) r = consumeToken(b, ORA_VALIDATE);
    if (!r) r = consumeToken(b, ORA_NOVALIDATE);
    if (!r) r = OraDdl2Parsing.exceptions_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // constraint_attribute1 [constraint_attribute1]
  private static boolean constraint_attribute_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constraint_attribute1(b, l + 1);
    // The second attribute is optional, so at most two INITIALLY/DEFERRABLE attributes are taken
    // together, e.g. INITIALLY DEFERRED DEFERRABLE.
    r = r && constraint_attribute_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [constraint_attribute1]
  private static boolean constraint_attribute_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0_1")) return false;
    constraint_attribute1(b, l + 1);
    return true;
  }

  //INITIALLY (DEFERRED | IMMEDIATE) |
  //[NOT] DEFERRABLE
  static boolean constraint_attribute1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constraint_attribute1_0(b, l + 1);
    if (!r) r = constraint_attribute1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INITIALLY);
    r = r && constraint_attribute1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DEFERRED);
    if (!r) r = consumeToken(b, ORA_IMMEDIATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NOT] DEFERRABLE
  private static boolean constraint_attribute1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constraint_attribute1_1_0(b, l + 1);
    r = r && consumeToken(b, ORA_DEFERRABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NOT]
  private static boolean constraint_attribute1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute1_1_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // [CONSTRAINT constraint_name]
  static boolean constraint_name(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    // Always succeeds: the whole CONSTRAINT clause is optional.
    constraint_name_0(b, l + 1);
    return true;
  }

  // "CONSTRAINT" constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_CONSTRAINT);
    p = r; // pin = 1
    // This keeps a constraint keyword from being read as the name. In "CONSTRAINT CHECK (...)" the
    // lookahead fails; since CONSTRAINT already pinned, an error is reported and the rule still
    // returns true.
    r = r && constraint_name_condition(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // succeeds only if none of "CHECK", "FOREIGN", "NOT", "NULL", "PRIMARY", "REFERENCES" or "UNIQUE" follows
  static boolean constraint_name_condition(final PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r = false;
    // A _NOT_ section is a negative lookahead. Whatever the inner rule consumes is rolled back, so
    // the lookahead never consumes input.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !constraint_name_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // consumeTokenFast is used here because this is only a lookahead test, not a match that should
    // report expected tokens.
    r = consumeTokenFast(b, ORA_CHECK);
    if (!r) r = consumeTokenFast(b, ORA_FOREIGN);
    if (!r) r = consumeTokenFast(b, ORA_NOT);
    if (!r) r = consumeTokenFast(b, ORA_NULL);
    if (!r) r = consumeTokenFast(b, ORA_PRIMARY);
    if (!r) r = consumeTokenFast(b, ORA_REFERENCES);
    if (!r) r = consumeTokenFast(b, ORA_UNIQUE);
    exit_section_(b, m, null, r);
    return r;
  }

  // constraint_attribute+
  static boolean constraint_state(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_state")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // At least one attribute is required. The loop runs only if the first one matched.
    r = constraint_attribute(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!constraint_attribute(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "constraint_state", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean constructor_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_definition")) return false;
    boolean r = false;
    // The element type is assigned only when the section exits. The label names the rule in error
    // messages.
    Marker m = enter_section_(b, l, _NONE_, "<constructor definition>");
    r = constructor_head(b, l + 1);
    r = r && is_as(b, l + 1);
    r = r && OraPlParsing.procedure_body(b, l + 1);
    exit_section_(b, l, m, OraTypes.ORA_CONSTRUCTOR_DEFINITION, r, false, null);
    return r;
  }

  /* package */ static boolean constructor_head(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // FINAL and INSTANTIABLE are optional and accepted only in this order.
    r = constructor_head_0(b, l + 1);
    r = r && constructor_head_1(b, l + 1);
    r = r && consumeTokens(b, 1, ORA_CONSTRUCTOR, ORA_FUNCTION);
    // The pin comes after CONSTRUCTOR FUNCTION. A failure before it rolls back the whole head, so
    // callers can try other alternatives.
    p = r; // pin = 1
    r = r && report_error_(b, OraPlParsing.data_type(b, l + 1));
    r = p && report_error_(b, constructor_head_5(b, l + 1)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, ORA_RETURN, ORA_SELF, ORA_AS, ORA_RESULT)) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [final]
  private static boolean constructor_head_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_0")) return false;
    consumeToken(b, ORA_FINAL);
    return true;
  }

  // [instantiable]
  private static boolean constructor_head_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_1")) return false;
    consumeToken(b, ORA_INSTANTIABLE);
    return true;
  }

  // constructor_head_5_0?
  private static boolean constructor_head_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5")) return false;
    constructor_head_5_0(b, l + 1);
    return true;
  }

  // '(' (SELF IN OUT data_type ',')? parameter_inner_list ')'
  private static boolean constructor_head_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && constructor_head_5_0_1(b, l + 1);
    r = r && OraPlParsing.parameter_inner_list(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SELF IN OUT data_type ',')?
  private static boolean constructor_head_5_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5_0_1")) return false;
    // Always succeeds. If SELF IN OUT data_type ',' does not fully match, its section rolls back
    // and the parameter list is parsed right after '('.
    constructor_head_5_0_1_0(b, l + 1);
    return true;
  }

  // SELF IN OUT data_type ','
  private static boolean constructor_head_5_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_head_5_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Pin 0 means all three tokens are needed for the group to match.
    r = consumeTokens(b, 0, ORA_SELF, ORA_IN, ORA_OUT);
    r = r && OraPlParsing.data_type(b, l + 1);
    r = r && consumeToken(b, ORA_COMMA);
    exit_section_(b, m, null, r);
    return r;
  }

  /* package */ static boolean constructor_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_spec")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = constructor_head(b, l + 1);
    // The IS/AS call_spec part is optional, so a bare head is a complete spec.
    r = r && constructor_spec_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // constructor_spec_1_0?
  private static boolean constructor_spec_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_spec_1")) return false;
    constructor_spec_1_0(b, l + 1);
    return true;
  }

  // is_as call_spec
  private static boolean constructor_spec_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_spec_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_as(b, l + 1);
    r = r && OraPlParsing.call_spec(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // context_clause_0 | WITH COLUMN CONTEXT
  public static boolean context_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "context_clause")) return false;
    // The rule cannot start without WITH, so it fails early otherwise.
    if (!nextTokenIs(b, ORA_WITH)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = context_clause_0(b, l + 1);
    // Fallback alternative, tried only after context_clause_0 fails.
    if (!r) r = parseTokens(b, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    // The node is typed ORA_CONTEXT_CLAUSE only when one of the alternatives matched.
    exit_section_(b, m, ORA_CONTEXT_CLAUSE, r);
    return r;
  }
  private static boolean context_clause_0(PsiBuilder b, int l) {
    // The guard returns false once the nesting depth l gets too deep, so each callee gets l + 1
    // and a runaway recursion ends as a failed match instead of a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "context_clause_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // There is no pin here, so the whole sequence WITH INDEX CONTEXT , SCAN CONTEXT type must
    // match. Any mismatch makes exit_section_ roll the builder back, leaving the clause
    // unconsumed.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_WITH, OraTypes.ORA_INDEX, OraTypes.ORA_CONTEXT);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_SCAN, OraTypes.ORA_CONTEXT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    r = r && context_clause_0_7(b, l + 1);
    r = r && context_clause_0_8(b, l + 1);
    // With a null element type, this section creates no node. It only keeps or rolls back the
    // tokens depending on r.
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [COMPUTE ANCILLARY DATA]
  private static boolean context_clause_0_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "context_clause_0_7")) return false;

    SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_COMPUTE, OraTypes.ORA_ANCILLARY, OraTypes.ORA_DATA);
    return true;
  }

  // [WITH COLUMN CONTEXT]
  private static boolean context_clause_0_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "context_clause_0_8")) return false;

    SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_WITH, OraTypes.ORA_COLUMN, OraTypes.ORA_CONTEXT);
    return true;
  }

  public static boolean create_cluster_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement")) return false;
    // This is a cheap rejection before a marker is opened. Every CREATE statement shares this
    // first token, so it filters out only non-CREATE input.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_CREATE, OraTypes.ORA_CLUSTER);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    // This is the pin. Once CREATE CLUSTER and its name have matched, the statement is committed,
    // and later failures become reported errors instead of a rollback.
    p = r;
    // The first step after the pin still chains on r. The steps below test p first, so every
    // remaining part is still parsed after an earlier one failed, and each missing part gets its
    // own error.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN));
    r = p && SqlGeneratedParserUtil.report_error_(b, cluster_element(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, create_cluster_statement_5(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
    // This step is not wrapped in report_error_ because a zero-or-more loop always returns true.
    r = p && create_cluster_statement_7(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_CLUSTER_STATEMENT, r, p, null);
    // A pinned statement counts as parsed even when r is false. Callers therefore keep the partial
    // node rather than trying another CREATE alternative on the same tokens.
    return r || p;
  }

  // (',' cluster_element)*
  private static boolean create_cluster_statement_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement_5")) return false;

    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!create_cluster_statement_5_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed nothing, which would otherwise spin
      // forever. Zero iterations is a valid match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "create_cluster_statement_5", c)) break;
    }
    return true;
  }

  // ',' cluster_element
  private static boolean create_cluster_statement_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement_5_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    // Without its cluster_element, the comma is rolled back by the section, so a trailing comma is
    // left for the closing paren check to report.
    r = r && cluster_element(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // cluster_property*
  private static boolean create_cluster_statement_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement_7")) return false;

    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!cluster_property(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "create_cluster_statement_7", c)) break;
    }
    return true;
  }

  public static boolean create_context_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CONTEXT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
    // The pin falls after the namespace name. CREATE CONTEXT without a name fails cleanly and lets
    // the caller try other CREATE statements.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_USING));
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE)) && r;
    r = p && create_context_statement_6(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_CONTEXT_STATEMENT, r, p, null);
    return r || p;
  }

  // create_context_statement_6_0?
  private static boolean create_context_statement_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6")) return false;

    // The result is ignored, so the clause is optional and an absent clause still succeeds.
    create_context_statement_6_0(b, l + 1);
    return true;
  }

  // INITIALIZED (EXTERNALLY | GLOBALLY) | ACCESSED GLOBALLY
  private static boolean create_context_statement_6_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // This is an ordered choice. INITIALIZED is tried first, and if it fails its section has
    // restored the position, so ACCESSED GLOBALLY starts at the same token.
    r = create_context_statement_6_0_0(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_ACCESSED, OraTypes.ORA_GLOBALLY);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // INITIALIZED (EXTERNALLY | GLOBALLY)
  private static boolean create_context_statement_6_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6_0_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INITIALIZED);
    r = r && create_context_statement_6_0_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // EXTERNALLY | GLOBALLY
  private static boolean create_context_statement_6_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6_0_0_1")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_EXTERNALLY);
    // Either keyword completes INITIALIZED. INITIALIZED alone fails and is rolled back by the
    // enclosing section.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_GLOBALLY);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean create_controlfile_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_CREATE, OraTypes.ORA_CONTROLFILE);
    r = r && create_controlfile_statement_2(b, l + 1);
    r = r && create_controlfile_statement_3(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DATABASE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    // The pin falls after DATABASE and its name. REUSE and SET before it are optional and cannot
    // fail.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_6(b, l + 1));
    // RESETLOGS or NORESETLOGS is required. When neither is present, an error is reported, but the
    // pinned statement is still built.
    r = p && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_7(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_8(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_9(b, l + 1)) && r;
    r = p && create_controlfile_statement_10(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_CONTROLFILE_STATEMENT, r, p, null);
    return r || p;
  }

  // REUSE?
  private static boolean create_controlfile_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_2")) return false;

    // The optional keyword is consumed if present. The return value is deliberately true either
    // way.
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_REUSE);
    return true;
  }

  // SET?
  private static boolean create_controlfile_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_3")) return false;

    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SET);
    return true;
  }

  // logfile_clause?
  private static boolean create_controlfile_statement_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_6")) return false;

    logfile_clause(b, l + 1);
    return true;
  }

  // RESETLOGS | NORESETLOGS
  private static boolean create_controlfile_statement_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_7")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RESETLOGS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NORESETLOGS);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // datafile_spec_clause?
  private static boolean create_controlfile_statement_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_8")) return false;

    datafile_spec_clause(b, l + 1);
    return true;
  }

  // ( MAXLOGFILES NUMBER | MAXLOGMEMBERS NUMBER | MAXLOGHISTORY NUMBER | MAXDATAFILES NUMBER | MAXINSTANCES NUMBER | (ARCHIVELOG | NOARCHIVELOG) | FORCE LOGGING)*
  private static boolean create_controlfile_statement_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9")) return false;

    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      // The options can appear in any order and may repeat. The loop ends at the first token that
      // starts none of them.
      if (!create_controlfile_statement_9_0(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "create_controlfile_statement_9", c)) break;
    }
    return true;
  }

  // MAXLOGFILES NUMBER | MAXLOGMEMBERS NUMBER | MAXLOGHISTORY NUMBER | MAXDATAFILES NUMBER | MAXINSTANCES NUMBER | (ARCHIVELOG | NOARCHIVELOG) | FORCE LOGGING
  private static boolean create_controlfile_statement_9_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Each alternative is a keyword followed by a number. If the number is missing, that
    // alternative's section rolls back the keyword, so the next alternative sees the keyword again
    // and also fails. The result is that the whole option list ends there.
    r = create_controlfile_statement_9_0_0(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_1(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_2(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_3(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_4(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_5(b, l + 1);
    // FORCE LOGGING needs both tokens, so FORCE alone does not match.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGFILES NUMBER
  private static boolean create_controlfile_statement_9_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXLOGFILES);
    // For example, MAXLOGFILES 16 matches here. MAXLOGFILES followed by a non-number fails the
    // whole alternative.
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGMEMBERS NUMBER
  private static boolean create_controlfile_statement_9_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_1")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXLOGMEMBERS);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGHISTORY NUMBER
  private static boolean create_controlfile_statement_9_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_2")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXLOGHISTORY);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXDATAFILES NUMBER
  private static boolean create_controlfile_statement_9_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_3")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXDATAFILES);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXINSTANCES NUMBER
  private static boolean create_controlfile_statement_9_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_4")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXINSTANCES);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean create_controlfile_statement_9_0_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_5")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ARCHIVELOG);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOARCHIVELOG);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // character_set_clause?
  private static boolean create_controlfile_statement_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_10")) return false;

    character_set_clause(b, l + 1);
    return true;
  }

  public static boolean create_database_link_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_database_link_statement")) return false;
    // Like the other CREATE entry points, this returns false without consuming anything when the
    // next token is not CREATE.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CREATE);
    r = r && create_database_link_statement_1(b, l + 1);
    r = r && create_database_link_statement_2(b, l + 1);
    // DATABASE must be followed by LINK. This distinguishes the statement from the CREATE
    // CONTROLFILE form, which stops at DATABASE and a name.
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    // Pinned only after the link name, so a failure anywhere before it leaves the input untouched
    // for other statement parsers.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, create_database_link_statement_6(b, l + 1));
    r = p && create_database_link_statement_7(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT, r, p, null);
    return r || p;
  }
  // SHARED?
  private static boolean create_database_link_statement_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when nesting is too deep. Every rule here starts with it so
    // that runaway recursion fails instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_1")) return false;
    // The optional keyword's result is ignored, so this always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SHARED);
    return true;
  }

  // PUBLIC?
  private static boolean create_database_link_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // ((CONNECT TO ...) | dblink_authentication)*
  private static boolean create_database_link_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!create_database_link_statement_6_0(builder_, level_+1)) break;
      // This stops the loop when an iteration succeeds without consuming tokens. Without it, an
      // empty match would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_database_link_statement_6", pos_)) break;
    }
    // Zero repetitions are allowed, so this always succeeds once past the recursion guard.
    return true;
  }

  // (CONNECT TO ...) | dblink_authentication
  private static boolean create_database_link_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_database_link_statement_6_0_0(builder_, level_ + 1);
    // CONNECT TO is tried first. If it fails, its section has rolled back, so
    // dblink_authentication starts from the same token.
    if (!result_) result_ = OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
    // On failure this rolls back both attempted alternatives.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONNECT TO (CURRENT_USER | user identified_by_clause dblink_authentication?)
  private static boolean create_database_link_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONNECT, OraTypes.ORA_TO);
    result_ = result_ && create_database_link_statement_6_0_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT_USER | user identified_by_clause dblink_authentication?
  private static boolean create_database_link_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CURRENT_USER);
    // CURRENT_USER is tried before a user reference, so that keyword is not parsed as a user name.
    if (!result_) result_ = create_database_link_statement_6_0_0_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // user identified_by_clause dblink_authentication?
  private static boolean create_database_link_statement_6_0_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // A user must be followed by identified_by_clause. Otherwise the whole alternative fails and
    // rolls back, including the user reference.
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    result_ = result_ && create_database_link_statement_6_0_0_2_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dblink_authentication?
  private static boolean create_database_link_statement_6_0_0_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1_2")) return false;
    // Authentication is optional here, and its result is ignored.
    OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
    return true;
  }

  // (USING STRING)?
  private static boolean create_database_link_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7")) return false;
    // The result is ignored. A lone USING without a string rolls back inside _7_0, leaving USING
    // unconsumed.
    create_database_link_statement_7_0(builder_, level_+1);
    return true;
  }

  // USING STRING
  private static boolean create_database_link_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    // USING needs a following string literal for the pair to count.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create DATABASE [dbName] (database_option)*
   *
   */
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    // This is a cheap check before opening a marker. It returns false without consuming anything
    // when the statement cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_DATABASE);
    result_ = result_ && create_database_statement_2(builder_, level_ + 1);
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    // This statement has no pin. Any failure rolls back the whole section and leaves the builder
    // at CREATE.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_DATABASE_STATEMENT, result_);
    return result_;
  }

  // [dbName]
  private static boolean create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2")) return false;
    // The database name is optional, so the result is ignored.
    create_database_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !database_option database_reference
  private static boolean create_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_database_statement_2_0_0(builder_, level_ + 1);
    // The reference is parsed only after the lookahead succeeds, and the pair rolls back together.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !database_option
  private static boolean create_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0_0")) return false;
    boolean result_ = false;
    // The extra arguments set up the section that makes the negated database_option check a
    // lookahead, separate from the plain sections used elsewhere.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a pure lookahead. A database name is taken only when the next tokens do not start a
    // database option, so an option keyword after DATABASE is never read as the name.
    result_ = !database_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (database_option)*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Options repeat zero or more times and may follow the name directly.
      if (!database_option(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_database_statement_3", pos_)) break;
    }
    return true;
  }

  /**
   * create DIMENSION dimension_reference (dimension_option)*
   *
   */
  public static boolean create_dimension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_DIMENSION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
    // The pin is on the dimension reference. The options that follow always succeed, so after the
    // pin result_ equals pinned_.
    pinned_ = result_;
    result_ = result_ && create_dimension_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_DIMENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (dimension_option)*
  private static boolean create_dimension_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!dimension_option(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_dimension_statement_3", pos_)) break;
    }
    return true;
  }

  /**
   * create or_replace DIRECTORY directory_reference as STRING
   *
   */
  public static boolean create_directory_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_directory_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DIRECTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // Once CREATE, OR REPLACE, DIRECTORY and the name match, the statement is committed.
    // exit_section_ keeps the element and the method returns true even if a later part fails.
    pinned_ = result_;
    // After the pin, a missing AS is reported through report_error_ and parsing goes on. It does
    // not abandon the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS));
    // Both checks use the same pattern. pinned_ is tested first, so the string is still parsed
    // when AS was missing, and result_ is tested last, so an earlier failure still leaves the
    // method false. For example, "CREATE DIRECTORY d '/x'" without AS reports one error, still
    // parses '/x', and keeps the statement element.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_DIRECTORY_STATEMENT, result_, pinned_, null);
    // result_ || pinned_ means a pinned but broken statement still counts as parsed. Only a
    // failure before the pin returns false and rolls back.
    return result_ || pinned_;
  }

  /**
   * create DISKGROUP diskgroup_reference
   *   ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)? (disk_clause_part)*
   *
   */
  public static boolean create_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_DISKGROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    // The pin is on the diskgroup reference. Redundancy and disk clauses follow in fixed order,
    // and both are optional.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_diskgroup_statement_3(builder_, level_ + 1));
    // Disk clauses are still parsed after an earlier failure, because pinned_ is checked first and
    // result_ last.
    result_ = pinned_ && create_diskgroup_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_DISKGROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)?
  private static boolean create_diskgroup_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3")) return false;
    create_diskgroup_statement_3_0(builder_, level_+1);
    return true;
  }

  // (HIGH | NORMAL | EXTERNAL) REDUNDANCY
  private static boolean create_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A redundancy keyword without REDUNDANCY after it fails, and the section rolls back the
    // keyword.
    result_ = create_diskgroup_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REDUNDANCY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HIGH | NORMAL | EXTERNAL
  private static boolean create_diskgroup_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of HIGH, NORMAL or EXTERNAL, tried in order. The first match wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NORMAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (disk_clause_part)*
  private static boolean create_diskgroup_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_4")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!disk_clause_part(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_diskgroup_statement_4", pos_)) break;
    }
    return true;
  }

  /**
   * create EDITION edition_reference (AS CHILD OF edition_reference)?
   *
   */
  public static boolean create_edition_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_EDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    // The pin is on the edition name. The AS CHILD OF part is optional, so a pinned statement
    // always succeeds.
    pinned_ = result_;
    result_ = result_ && create_edition_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_EDITION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS CHILD OF edition_reference)?
  private static boolean create_edition_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement_3")) return false;
    create_edition_statement_3_0(builder_, level_+1);
    return true;
  }

  // AS CHILD OF edition_reference
  private static boolean create_edition_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AS, CHILD and OF must appear together. A partial match rolls back and the optional wrapper
    // still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_AS, OraTypes.ORA_CHILD, OraTypes.ORA_OF);
    // The parent uses the same reference type as the edition being created.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create FLASHBACK ARCHIVE (DEFAULT)? archive_reference TABLESPACE tablespace_reference flashback_archive_quota? flashback_archive_retention
   *
   */
  public static boolean create_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_FLASHBACK, OraTypes.ORA_ARCHIVE);
    // DEFAULT may appear only between ARCHIVE and the archive name.
    result_ = result_ && create_flashback_archive_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
    pinned_ = result_;
    // The pin is on the archive name, so DEFAULT and the name must both match before the statement
    // is kept. After that, a missing TABLESPACE, tablespace reference or quota is reported without
    // stopping the later parts.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_flashback_archive_statement_7(builder_, level_ + 1)) && result_;
    // Retention is required. It is still attempted after earlier failures, and result_ stays false
    // if anything before it failed.
    result_ = pinned_ && OraDdl2Parsing.flashback_archive_retention(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DEFAULT)?
  private static boolean create_flashback_archive_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    return true;
  }

  // flashback_archive_quota?
  private static boolean create_flashback_archive_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement_7")) return false;
    // The quota is optional, so report_error_ above never sees false from this call.
    OraDdl2Parsing.flashback_archive_quota(builder_, level_ + 1);
    return true;
  }

  /**
   * create ... index_reference on ...
   *
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The pin is on the index reference. ON and the later parts are attempted after it even when
    // one of them fails.
    pinned_ = result_;
    // A missing ON is reported, and the following parts are still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_index_statement_4(builder_, level_ + 1)) && result_;
    // This is the last part. pinned_ first keeps it running after earlier errors, and result_ last
    // keeps those errors in the result.
    result_ = pinned_ && create_index_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
	// ("UNIQUE" | "BITMAP")? "INDEX"
	private static boolean create_index_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
		boolean result_ = false;
		// The section lets a partial match be undone. With UNIQUE matched but INDEX missing, the
		// UNIQUE token is given back and the rule fails.
		Marker marker_ = enter_section_(builder_);
		result_ = create_index_statement_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_INDEX);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("UNIQUE" | "BITMAP")?
	private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
		// Optional part: the result is ignored and the rule always succeeds, consuming nothing
		// when neither keyword is present.
		create_index_statement_1_0_0(builder_, level_ + 1);
		return true;
	}

	// "UNIQUE" | "BITMAP"
	private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_UNIQUE);
		// Ordered choice: BITMAP is tried only when UNIQUE did not match, and at most one of them
		// is accepted.
		if(!result_) result_ = consumeToken(builder_, ORA_BITMAP);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( cluster_index_clause | table_index_clause )
	private static boolean create_index_statement_4(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_4")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// The first alternative that succeeds wins, so cluster_index_clause is tried before
		// table_index_clause.
		result_ = cluster_index_clause(builder_, level_ + 1);
		if(!result_) result_ = table_index_clause(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "UNUSABLE"?
	private static boolean create_index_statement_5(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
		// An optional token: its absence is not an error.
		consumeToken(builder_, ORA_UNUSABLE);
		return true;
	}

	public static boolean create_indextype_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement")) return false;
		// Cheap lookahead so that input not starting with CREATE is rejected before any marker is
		// opened.
		if(!nextTokenIs(builder_, ORA_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeToken(builder_, ORA_CREATE);
		result_ = result_ && or_replace(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_INDEXTYPE);
		result_ = result_ && parseReference(builder_, level_ + 1, ORA_INDEXTYPE_REFERENCE);
		// Pin point: once CREATE, optional OR REPLACE, INDEXTYPE and the indextype name have
		// matched, the statement is committed. Later failures become error marks inside the node
		// instead of making the whole rule fail.
		pinned_ = result_; // pin = 4
		result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_FOR));
		// Each later clause is still attempted after an earlier one failed, because pinned_ is
		// checked first and result_ last. A missing FOR is reported, yet the operator list and
		// USING clause are still parsed. result_ keeps the first failure.
		result_ = pinned_ && report_error_(builder_, operator_prototype_list(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, using_type_clause(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_indextype_statement_7(builder_, level_ + 1)) && result_;
		// No report_error_ here because the optional storage clause always returns true and never
		// needs an error mark.
		result_ = pinned_ && create_indextype_statement_8(builder_, level_ + 1) && result_;
		// With pinned_ set, the CREATE INDEXTYPE node is kept even when result_ is false.
		exit_section_(builder_, level_, marker_, ORA_CREATE_INDEXTYPE_STATEMENT, result_, pinned_, null);
		// A pinned statement reports success even when a later clause failed. Callers then keep
		// this partial node rather than trying another CREATE form on the same tokens.
		return result_ || pinned_;
	}

	// ("WITH" "LOCAL" "RANGE"? "PARTITION")?
	private static boolean create_indextype_statement_7(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_7")) return false;
		create_indextype_statement_7_0(builder_, level_ + 1);
		return true;
	}

	// "WITH" "LOCAL" "RANGE"? "PARTITION"
	private static boolean create_indextype_statement_7_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_7_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// WITH and LOCAL must both be present in that order. A lone WITH fails this group, and the
		// section rolls it back.
		result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_LOCAL);
		result_ = result_ && create_indextype_statement_7_0_2(builder_, level_ + 1);
		// PARTITION is required after WITH LOCAL, with RANGE optional between them.
		result_ = result_ && consumeToken(builder_, ORA_PARTITION);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "RANGE"?
	private static boolean create_indextype_statement_7_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_7_0_2")) return false;
		consumeToken(builder_, ORA_RANGE);
		return true;
	}

	// storage_table_clause?
	private static boolean create_indextype_statement_8(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_indextype_statement_8")) return false;
		storage_table_clause(builder_, level_ + 1);
		return true;
	}

	public static boolean create_java_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement")) return false;
		if(!nextTokenIs(builder_, ORA_CREATE)) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_CREATE);
		result_ = result_ && or_replace(builder_, level_ + 1);
		// The optional parts are fixed in this order: AND RESOLVE/COMPILE, then NOFORCE, then
		// JAVA. NOFORCE placed before AND will not match.
		result_ = result_ && create_java_statement_2(builder_, level_ + 1);
		result_ = result_ && create_java_statement_3(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_JAVA);
		// Exactly one naming form is required: SOURCE/RESOURCE NAMED name, or CLASS with an
		// optional SCHEMA.
		result_ = result_ && create_java_statement_5(builder_, level_ + 1);
		result_ = result_ && create_java_statement_6(builder_, level_ + 1);
		result_ = result_ && create_java_statement_7(builder_, level_ + 1);
		// The source part is the only required trailing clause. When neither of its alternatives
		// matches, the whole statement fails.
		result_ = result_ && create_java_statement_8(builder_, level_ + 1);
		// This statement has no pin, so a failure at any step fails the whole rule and leaves the
		// tokens for other CREATE alternatives.
		exit_section_(builder_, marker_, ORA_CREATE_JAVA_STATEMENT, result_);
		return result_;
	}

	// ("AND" ("RESOLVE" | "COMPILE"))?
	private static boolean create_java_statement_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_2")) return false;
		create_java_statement_2_0(builder_, level_ + 1);
		return true;
	}

	// "AND" ("RESOLVE" | "COMPILE")
	private static boolean create_java_statement_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_AND);
		result_ = result_ && create_java_statement_2_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "RESOLVE" | "COMPILE"
	private static boolean create_java_statement_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_2_0_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_RESOLVE);
		if(!result_) result_ = consumeToken(builder_, ORA_COMPILE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "NOFORCE"?
	private static boolean create_java_statement_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_3")) return false;
		consumeToken(builder_, ORA_NOFORCE);
		return true;
	}

	// ( ("SOURCE" | "RESOURCE") "NAMED" java_reference | "CLASS" ("SCHEMA" schema_reference)? )
	private static boolean create_java_statement_5(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_5_0(builder_, level_ + 1);
		if(!result_) result_ = create_java_statement_5_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("SOURCE" | "RESOURCE") "NAMED" java_reference
	private static boolean create_java_statement_5_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_5_0_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_NAMED);
		result_ = result_ && parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "SOURCE" | "RESOURCE"
	private static boolean create_java_statement_5_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_SOURCE);
		if(!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "CLASS" ("SCHEMA" schema_reference)?
	private static boolean create_java_statement_5_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_CLASS);
		// After CLASS this step always succeeds, because the SCHEMA part is optional.
		result_ = result_ && create_java_statement_5_1_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("SCHEMA" schema_reference)?
	private static boolean create_java_statement_5_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_1_1")) return false;
		create_java_statement_5_1_1_0(builder_, level_ + 1);
		return true;
	}

	// "SCHEMA" schema_reference
	private static boolean create_java_statement_5_1_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_5_1_1_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_SCHEMA);
		// SCHEMA must be followed by a schema reference. Otherwise the SCHEMA part is rolled back
		// and CLASS stands alone.
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// invoker_rights_clause?
	private static boolean create_java_statement_6(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_6")) return false;
		// The result is ignored because the invoker rights clause is optional here.
		OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
		return true;
	}

	// ("RESOLVER" "(" ("(" string ","? (schema_reference | "-") ")")* ")")?
	private static boolean create_java_statement_7(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7")) return false;
		create_java_statement_7_0(builder_, level_ + 1);
		return true;
	}

	// "RESOLVER" "(" ("(" string ","? (schema_reference | "-") ")")* ")"
	private static boolean create_java_statement_7_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_RESOLVER);
		result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
		result_ = result_ && create_java_statement_7_0_2(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ("(" string ","? (schema_reference | "-") ")")*
	private static boolean create_java_statement_7_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2")) return false;
		// Zero or more resolver entries. Both an empty RESOLVER () and RESOLVER ((...)(...)) are
		// accepted.
		while(true)
		{
			int pos_ = current_position_(builder_);
			if(!create_java_statement_7_0_2_0(builder_, level_ + 1)) break;
			// Stops the loop if an iteration succeeded without moving the position, which would
			// otherwise repeat forever.
			if(!empty_element_parsed_guard_(builder_, "create_java_statement_7_0_2", pos_)) break;
		}
		return true;
	}

	// "(" string ","? (schema_reference | "-") ")"
	private static boolean create_java_statement_7_0_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_LEFT_PAREN);
		// Each resolver entry is ( string [,] target ), for example ('*', PUBLIC) or ('pattern'
		// -).
		result_ = result_ && parseString(builder_, level_ + 1);
		result_ = result_ && create_java_statement_7_0_2_0_2(builder_, level_ + 1);
		result_ = result_ && create_java_statement_7_0_2_0_3(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ","?
	private static boolean create_java_statement_7_0_2_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_2")) return false;
		// The comma between the string and the target may be left out.
		consumeToken(builder_, ORA_COMMA);
		return true;
	}

	// (schema_reference | "-")
	private static boolean create_java_statement_7_0_2_0_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_3")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// A schema reference is tried before the minus sign.
		result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
		if(!result_) result_ = consumeToken(builder_, ORA_OP_MINUS);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// create_java_statement_8_0 | create_java_statement_8_1
	private static boolean create_java_statement_8(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_8_0(builder_, level_ + 1);
		if(!result_) result_ = create_java_statement_8_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "USING" ("BFILE" "(" directory_reference "," string ")" | create_java_statement_8_0_1_1 | "BLOB")
	private static boolean create_java_statement_8_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_USING);
		result_ = result_ && create_java_statement_8_0_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "BFILE" "(" directory_reference "," string ")" | create_java_statement_8_0_1_1 | "BLOB"
	private static boolean create_java_statement_8_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// Alternatives are tried in order: BFILE(...), then the query form, then the token named
		// key_for_BLOB.
		result_ = create_java_statement_8_0_1_0(builder_, level_ + 1);
		if(!result_) result_ = create_java_statement_8_0_1_1(builder_, level_ + 1);
		if(!result_) result_ = consumeToken(builder_, "key_for_BLOB");
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "BFILE" "(" directory_reference "," string ")"
	private static boolean create_java_statement_8_0_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0_1_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_BFILE);
		result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
		// BFILE takes a directory reference, a comma and a string, all inside the parentheses.
		result_ = result_ && parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
		result_ = result_ && consumeToken(builder_, ORA_COMMA);
		result_ = result_ && parseString(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// create_java_statement_8_0_1_1_0 query_expression
	private static boolean create_java_statement_8_0_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = create_java_statement_8_0_1_1_0(builder_, level_ + 1);
		// The query is parsed by the DML parser after the leading part of this alternative
		// matches.
		result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

  // 'clob' | 'blob' | 'bfile'
  private static boolean create_java_statement_8_0_1_1_0(PsiBuilder builder_, int level_) {
    // The guard stops descent once nesting gets too deep. Every rule in this class starts with it,
    // so a runaway chain of calls fails here instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = consumeToken(builder_, ORA_BFILE);
    // A failing section rewinds to where it was entered. When 'clob' is not matched, no token is
    // consumed and the caller sees the input unchanged.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'as' string
  private static boolean create_java_statement_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CREATE or_replace ORA_LIBRARY library_reference is_as string ('agent' string)?
  public static boolean create_library_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement")) return false;
    // This cheap look-ahead rejects the rule before any marker is opened, so input not starting
    // with CREATE costs nothing.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LIBRARY);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE);
    pinned_ = result_; // pinned after the library reference
    // From here on, each element is still attempted after an earlier one failed. This lets error
    // recovery report every missing part rather than only the first.
    result_ = result_ && report_error_(builder_, is_as(builder_, level_ + 1));
    // pinned_ is checked first and result_ last on purpose. Once pinned, the string is parsed even
    // if 'is'/'as' failed; the earlier failure is still carried through result_.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // The optional 'agent' clause always returns true, so it is not wrapped in report_error_ and
    // can only fail through the recursion guard.
    result_ = pinned_ && create_library_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_CREATE_LIBRARY_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule claims success even if later parts failed. The caller then keeps this
    // CREATE LIBRARY node with its inner errors instead of trying other statements.
    return result_ || pinned_;
  }

  // ('agent' string)?
  private static boolean create_library_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement_6")) return false;
    // Whether 'agent' string matched or not, the clause is optional, so its result is ignored.
    create_library_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // 'agent' string
  private static boolean create_library_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AGENT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CREATE 'materialized' 'view' table_reference ('(' materialized_view_element (',' materialized_view_element)* ')')?
  // ('of' type_element)? ('(' scoped_table_ref_constraint ')')? (prebuilt table clause | properties)
  // ('using' ...)? (create_mv_refresh)? ('for' 'update')? (... 'query' 'rewrite')? 'as' query_expression
  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // After CREATE MATERIALIZED VIEW and a table reference, the statement is committed to this
    // rule. Everything that follows is parsed with error reporting instead of backtracking.
    pinned_ = result_; // pinned after the table reference
    result_ = result_ && report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));
    // Same pattern as above: pinned_ first, result_ last, so each clause still runs after an
    // earlier clause failed.
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_AS)) && result_;
    // The query is the final element and is still parsed after earlier clause errors, so it gets
    // its own tree and highlighting.
    result_ = pinned_ && OraDmlParsing.query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_CREATE_MATERIALIZED_VIEW_STATEMENT, result_, pinned_, null);
    // True whenever the prefix up to the table reference matched, even if later clauses were
    // malformed.
    return result_ || pinned_;
  }

  // ('('  (materialized_view_element) (','  (materialized_view_element) )* ')' )?
  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    // The whole parenthesized element list is optional. For example, "( a, b" without ')' is
    // rolled back entirely, and this still returns true.
    create_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // '('  (materialized_view_element) (','  (materialized_view_element) )* ')'
  private static boolean create_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    result_ = result_ && create_materialized_view_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (','  (materialized_view_element) )*
  private static boolean create_materialized_view_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2")) return false;
    while (true) {
      // The position is recorded before each iteration so the guard below can tell whether
      // anything was consumed.
      int pos_ = current_position_(builder_);
      if (!create_materialized_view_statement_4_0_2_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(builder_, "create_materialized_view_statement_4_0_2", pos_)) break;
    }
    return true;
  }

  // ','  (materialized_view_element)
  private static boolean create_materialized_view_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('of' type )?
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    create_materialized_view_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // 'of' type
  private static boolean create_materialized_view_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('('  (scoped_table_ref_constraint) ')' )?
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // '('  (scoped_table_ref_constraint) ')'
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && scoped_table_ref_constraint(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('on' 'prebuilt' 'table' (with_without 'reduced' 'precision')?) | (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The prebuilt branch must be tried first. The property list after it matches zero items and
    // always succeeds, so placed first it would hide 'on prebuilt table'. As written, this
    // alternation itself never fails except through the recursion guard.
    result_ = create_materialized_view_statement_7_0(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'on' 'prebuilt' 'table' (with_without 'reduced' 'precision')?
  private static boolean create_materialized_view_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_PREBUILT, ORA_TABLE);
    // The 'with'/'without reduced precision' tail is optional. 'on prebuilt table' alone is
    // enough.
    result_ = result_ && create_materialized_view_statement_7_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (with_without 'reduced' 'precision')?
  private static boolean create_materialized_view_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3")) return false;
    create_materialized_view_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ('with'|'without') ('reduced' 'precision')
  private static boolean create_materialized_view_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_materialized_view_statement_7_0_3_0_0(builder_, level_ + 1);
    // Both 'reduced' and 'precision' must follow 'with' or 'without'. Otherwise the section
    // rewinds and the optional wrapper drops it.
    result_ = result_ && consumeTokens(builder_, 0, ORA_REDUCED, ORA_PRECISION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'with'|'without'
  private static boolean create_materialized_view_statement_7_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = with_without(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Physical and materialized-view properties may be mixed in any order and repeated. The loop
      // stops at the first token neither accepts.
      if (!create_materialized_view_statement_7_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_materialized_view_statement_7_1", pos_)) break;
    }
    return true;
  }

  // physical_property | materialized_view_property
  private static boolean create_materialized_view_statement_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first alternative that matches wins, so a token accepted by physical_property is never
    // offered to materialized_view_property.
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = materialized_view_property(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('using' ('index' ( (physical_attribute ) | 'tablespace' tablespace_reference )* | 'no' 'index'))?
  private static boolean create_materialized_view_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8")) return false;
    create_materialized_view_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // 'using' ('index' ( (physical_attribute ) | 'tablespace' tablespace_reference )* | 'no' 'index')
  private static boolean create_materialized_view_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // 'using' without a following index clause fails the whole section and is rewound, leaving
    // 'using' for later rules.
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && create_materialized_view_statement_8_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'index' ( (physical_attribute ) | 'tablespace' tablespace_reference )* | 'no' 'index'
  private static boolean create_materialized_view_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_materialized_view_statement_8_0_1_0(builder_, level_ + 1);
    // 'no index' is tried only after the 'index' branch failed. That branch starts with 'index'
    // itself, so the two cannot both match.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NO, ORA_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'index' ( (physical_attribute ) | 'tablespace' tablespace_reference )*
  private static boolean create_materialized_view_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INDEX);
    result_ = result_ && create_materialized_view_statement_8_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( (physical_attribute ) | 'tablespace' tablespace_reference )*
  private static boolean create_materialized_view_statement_8_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!create_materialized_view_statement_8_0_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_materialized_view_statement_8_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // (physical_attribute ) | 'tablespace' tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // physical_attribute gets the first chance. 'tablespace' name is the fallback alternative.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement_8_0_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'tablespace' tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (create_mv_refresh)?
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    create_mv_refresh(builder_, level_ + 1);
    return true;
  }

  // ('for' 'update')?
  private static boolean create_materialized_view_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_10")) return false;
    // 'for update' is optional and needs both tokens. Its result is deliberately ignored.
    parseTokens(builder_, 0, ORA_FOR, ORA_UPDATE);
    return true;
  }

  // (... 'query' 'rewrite')?
  private static boolean create_materialized_view_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11")) return false;
    create_materialized_view_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // ... 'query' 'rewrite'
  private static boolean create_materialized_view_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_materialized_view_statement_11_0_0(builder_, level_ + 1);
    // 'query' 'rewrite' must directly follow whatever the prefix rule matched. Otherwise the whole
    // clause is rewound and skipped by the optional wrapper.
    result_ = result_ && consumeTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FAST | COMPLETE | FORCE | ON (DEMAND | COMMIT) | START WITH value-expression |
  // NEXT value-expression | WITH (PRIMARY KEY | ROWID) | USING using-item*
  static boolean create_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives begin with different first tokens (FAST/COMPLETE/FORCE, ON, START, NEXT,
    // WITH, USING), so their order does not change which one matches. START WITH cannot be taken
    // for the WITH branch, because START is consumed first.
    result_ = create_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_2(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_3(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_4(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5(builder_, level_ + 1);
    // On failure the section is discarded and the builder returns to where it was on entry. This
    // lets the caller's loop stop cleanly.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FAST | COMPLETE | FORCE
  private static boolean create_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_0")) return false;
    boolean result_ = false;
    // Each single-token alternative fails without consuming anything, so the next one sees the
    // same token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPLETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON (DEMAND | COMMIT)
  private static boolean create_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    // ON alone does not match. DEMAND or COMMIT must follow, or the whole item fails.
    result_ = result_ && create_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEMAND | COMMIT
  private static boolean create_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEMAND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START WITH value-expression
  private static boolean create_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // START and WITH must both appear, in this order, before the value expression.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_START, OraTypes.ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEXT value-expression
  private static boolean create_mv_refresh_item_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH (PRIMARY KEY | ROWID)
  private static boolean create_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    result_ = result_ && create_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIMARY KEY | ROWID
  private static boolean create_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PRIMARY must be followed by KEY. ROWID is tried only when that pair does not match.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWID);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING using-item*
  private static boolean create_mv_refresh_item_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && create_mv_refresh_item_clause_5_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // using-item*
  private static boolean create_mv_refresh_item_clause_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Zero or more items. The empty_element_parsed_guard_ check stops the loop when an item
    // matched without moving past pos_, so a rule that matches empty input cannot spin forever.
    while (true) {
      if (!create_mv_refresh_item_clause_5_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_mv_refresh_item_clause_5_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Always true, even with no items, so "USING" on its own is accepted and the caller's sequence
    // goes on.
    return true;
  }

  // (ENFORCED | TRUSTED) CONSTRAINTS | DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT |
  // [MASTER | LOCAL] ROLLBACK SEGMENT rollback-segment-reference
  private static boolean create_mv_refresh_item_clause_5_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The DEFAULT form is tried before the plain ROLLBACK SEGMENT form. Both may begin with
    // MASTER/LOCAL and ROLLBACK SEGMENT, but only the second one takes a segment reference after
    // them.
    result_ = create_mv_refresh_item_clause_5_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ENFORCED | TRUSTED) CONSTRAINTS
  private static boolean create_mv_refresh_item_clause_5_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_mv_refresh_item_clause_5_1_0_0_0(builder_, level_ + 1);
    // CONSTRAINTS is required after ENFORCED or TRUSTED.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONSTRAINTS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENFORCED | TRUSTED
  private static boolean create_mv_refresh_item_clause_5_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENFORCED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUSTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT
  private static boolean create_mv_refresh_item_clause_5_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    result_ = result_ && create_mv_refresh_item_clause_5_1_0_1_1(builder_, level_ + 1);
    // In the DEFAULT form the clause ends after ROLLBACK SEGMENT, with no segment reference.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ROLLBACK, OraTypes.ORA_SEGMENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1")) return false;
    // The result is ignored because MASTER/LOCAL is optional.
    create_mv_refresh_item_clause_5_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MASTER | LOCAL] ROLLBACK SEGMENT rollback-segment-reference
  private static boolean create_mv_refresh_item_clause_5_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_mv_refresh_item_clause_5_1_0_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ROLLBACK, OraTypes.ORA_SEGMENT);
    // The segment name is parsed as a reference element of type ORA_ROLLBACK_SEGMENT_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0")) return false;
    // The result is ignored because MASTER/LOCAL is optional. When neither word is present, the
    // sequence starts at ROLLBACK.
    create_mv_refresh_item_clause_5_1_0_2_0_0(builder_, level_ + 1);
    return true;
  }

  // MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE or_replace [PUBLIC | PRIVATE] OUTLINE [outline-reference] [FROM ... outline-reference] ...
  public static boolean create_outline_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement")) return false;
    // Fails fast without opening a marker when the statement does not start with CREATE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OUTLINE);
    result_ = result_ && create_outline_statement_4(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_5(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_6(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_7(builder_, level_ + 1);
    // Only on success are the consumed tokens wrapped in an ORA_CREATE_OUTLINE_STATEMENT node. On
    // failure the builder rewinds to CREATE.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_OUTLINE_STATEMENT, result_);
    return result_;
  }

  // [ PUBLIC | PRIVATE ]
  private static boolean create_outline_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_2")) return false;
    // The result is ignored because PUBLIC/PRIVATE is optional.
    create_outline_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean create_outline_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PRIVATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [outline-reference]
  private static boolean create_outline_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_4")) return false;
    // The result is ignored, so an outline with no name is still accepted.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    return true;
  }

  // [ FROM ... outline-reference ]
  private static boolean create_outline_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5")) return false;
    // The result is ignored, so the FROM part is optional. If it only partly matches, its own
    // section rolls back.
    create_outline_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FROM ... outline-reference
  private static boolean create_outline_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    result_ = result_ && create_outline_statement_5_0_1(builder_, level_ + 1);
    // After FROM, the source outline name is required for this optional part to match.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DISABLE | ENABLE
  private static boolean create_materialized_view_statement_11_0_0(PsiBuilder builder_, int level_) {
    // DISABLE or ENABLE, one token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REFRESH create-mv-refresh-item-clause* | NEVER REFRESH
  static boolean create_mv_refresh(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh")) return false;
    // Quick reject without opening a marker: only NEVER or REFRESH can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_NEVER, OraTypes.ORA_REFRESH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_mv_refresh_0(builder_, level_ + 1);
    // Tried only after the REFRESH branch fails, which at this point means the next token was
    // NEVER. Both NEVER and REFRESH must follow in order.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_NEVER, OraTypes.ORA_REFRESH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REFRESH create-mv-refresh-item-clause*
  private static boolean create_mv_refresh_0(PsiBuilder builder_, int level_) {
    // REFRESH followed by any number of refresh items.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFRESH);
    result_ = result_ && create_mv_refresh_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create-mv-refresh-item-clause*
  private static boolean create_mv_refresh_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Zero or more refresh items, so a bare "REFRESH" is accepted. The guard ends the loop if an
    // item matched but consumed nothing.
    while (true) {
      if (!create_mv_refresh_item_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_mv_refresh_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Always true, so create_mv_refresh_0 succeeds once REFRESH itself was consumed.
    return true;
  }

  /* ********************************************************** */
  // CREATE or_replace OPERATOR operator-reference binding_clause
  public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_operator_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // This overload opens a section that supports pinning, unlike the plain enter_section_ used in
    // the other rules.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OPERATOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    // Pin on the fourth element: once CREATE, or_replace, OPERATOR and the operator reference have
    // matched, the statement counts as recognised even if binding_clause fails.
    pinned_ = result_; // pin = 4
    result_ = result_ && binding_clause(builder_, level_ + 1);
    // With pinned_ set and result_ false, the section keeps the consumed tokens as an
    // ORA_CREATE_OPERATOR_STATEMENT node instead of rolling back.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_OPERATOR_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still reports success, so callers do not retry other
    // statement rules over the same tokens.
    return result_ || pinned_;
  }

  //[PUBLIC | PRIVATE]
  private static boolean create_outline_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5_0_1")) return false;
    // The result is ignored because the clause is optional. A failed attempt rolls back inside the
    // called method, so this wrapper always returns true.
    create_outline_statement_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  //PUBLIC | PRIVATE
  private static boolean create_outline_statement_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIVATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //[FOR CATEGORY Identifier]
  private static boolean create_outline_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_6")) return false;
    create_outline_statement_6_0(builder_, level_ + 1);
    return true;
  }

  //FOR CATEGORY Identifier
  private static boolean create_outline_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both keywords must appear in order. If FOR is present without CATEGORY, the whole optional
    // clause fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FOR, ORA_CATEGORY);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //[ON (SelectStatement | DeleteStatement | UpdateStatement | InsertStatement | CreateTableStatement)]
  private static boolean create_outline_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_7")) return false;
    create_outline_statement_7_0(builder_, level_ + 1);
    return true;
  }

  //ON (SelectStatement | DeleteStatement | UpdateStatement | InsertStatement | CreateTableStatement)
  private static boolean create_outline_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    result_ = result_ && create_outline_statement_7_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //SelectStatement | DeleteStatement | UpdateStatement | InsertStatement | CreateTableStatement
  private static boolean create_outline_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. A later statement kind is
    // only tried when every earlier one fails and has been rolled back.
    result_ = OraDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.insert_statement(builder_, level_ + 1);
    // create_table_statement is called without a class prefix, so it is a member of this class
    // rather than of OraDmlParsing.
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*********************************************************************************************
   * CREATE PFILE STATEMENT
   * CREATE PROFILE STATEMENT
   * CREATE RESTORE POINT STATEMENT
   * CREATE ROLE STATEMENT
   * CREATE ROLLBACK SEGMENT
   *********************************************************************************************/

  //CreatePfileStatement ::= CREATE PFILE ['=' String] FROM (SPFILE ['=' String] | MEMORY)
  public static boolean create_pfile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement")) return false;
    // All CREATE rules start with the same token. This cheap check lets a caller that tries them
    // one by one skip this rule without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CREATE and PFILE are consumed as one sequence. A CREATE that is followed by some other
    // keyword fails here and lets other CREATE rules try.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_PFILE);
    result_ = result_ && create_pfile_statement_2(builder_, level_ + 1);
    // FROM is required. For "CREATE PFILE = 'x' FROM MEMORY", the optional part takes "= 'x'",
    // then FROM is consumed, then MEMORY.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_pfile_statement_4(builder_, level_ + 1);
    // The element type is applied only when result_ is true. On failure the section is rolled back
    // and the tokens are left for the next alternative.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_CREATE_PFILE_STATEMENT, result_);
    return result_;
  }

  //['=' String]
  private static boolean create_pfile_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_2")) return false;
    create_pfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  //'=' String
  private static boolean create_pfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //SPFILE ['=' String] | MEMORY
  private static boolean create_pfile_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The SPFILE branch is tried first and MEMORY is the fallback. They start with different
    // tokens, so the order does not change which one matches.
    result_ = create_pfile_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMORY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //SPFILE ['=' String]
  private static boolean create_pfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SPFILE);
    result_ = result_ && create_pfile_statement_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //['=' String]
  private static boolean create_pfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1")) return false;
    // The file name after SPFILE is optional. "FROM SPFILE" on its own is accepted.
    create_pfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  //'=' String
  private static boolean create_pfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //CreateProfileStatement ::= CREATE PROFILE ProfileReference ProfileOptions
  public static boolean create_profile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_profile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    // The pin is set only after CREATE PROFILE and the reference have all matched. Input like
    // "CREATE PROFILE" with no name is still rejected outright, so other CREATE rules can try it.
    pinned_ = result_;
    result_ = result_ && profile_options(builder_, level_ + 1);
    // The error-recovering exit_section_ is needed here because a pinned, partly failed parse must
    // still be closed as ORA_CREATE_PROFILE_STATEMENT.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CREATE_PROFILE_STATEMENT, result_, pinned_, null);
    // Once the profile reference has been parsed, the statement counts as matched even if the
    // options fail. The caller then does not backtrack and try other CREATE statements; the error
    // stays inside this element.
    return result_ || pinned_;
  }

  //CreateRestorePointStatement ::= CREATE RestorePointClause [AS OF (TIMESTAMP | SCN) ValueExpression] [PRESERVE | GUARANTEE FLASHBACK DATABASE]
  public static boolean create_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    // Everything after CREATE up to the AS OF clause is delegated to restore_point_clause,
    // including the restore point keywords and the name.
    result_ = result_ && OraOtherParsing.restore_point_clause(builder_, level_ + 1);
    result_ = result_ && create_restore_point_statement_2(builder_, level_ + 1);
    result_ = result_ && create_restore_point_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_CREATE_RESTORE_POINT_STATEMENT, result_);
    return result_;
  }

  //[AS OF (TIMESTAMP | SCN) ValueExpression]
  private static boolean create_restore_point_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_2")) return false;
    create_restore_point_statement_2_0(builder_, level_ + 1);
    return true;
  }

  //AS OF (TIMESTAMP | SCN) ValueExpression
  private static boolean create_restore_point_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AS and OF must come together. "AS" alone fails this optional clause, which is then rolled
    // back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && create_restore_point_statement_2_0_2(builder_, level_ + 1);
    // The value after TIMESTAMP or SCN is any value expression, not just a literal.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //TIMESTAMP | SCN
  private static boolean create_restore_point_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //[PRESERVE | GUARANTEE FLASHBACK DATABASE]
  private static boolean create_restore_point_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_3")) return false;
    create_restore_point_statement_3_0(builder_, level_ + 1);
    return true;
  }

  //PRESERVE | GUARANTEE FLASHBACK DATABASE
  private static boolean create_restore_point_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRESERVE);
    // PRESERVE is a single token. The GUARANTEE form needs all three tokens in order to match.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_GUARANTEE, ORA_FLASHBACK, ORA_DATABASE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //CreateRoleStatement ::= CREATE ROLE RoleReference [NOT IDENTIFIED | IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)]
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Same pin point as the profile rule: after CREATE ROLE and the role reference, a bad
    // IDENTIFIED clause no longer rejects the whole statement.
    pinned_ = result_;
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //[NOT IDENTIFIED | IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)]
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  //NOT IDENTIFIED | IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT IDENTIFIED is tried before the IDENTIFIED branch. If NOT is not followed by IDENTIFIED,
    // this branch fails and the next one starts again from the same token.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!result_) result_ = create_role_statement_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && create_role_statement_3_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //BY Password | USING PackageReference | EXTERNALLY | GLOBALLY
  private static boolean create_role_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The four IDENTIFIED forms begin with distinct tokens, so at most one can match.
    result_ = create_role_statement_3_0_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement_3_0_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBALLY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //'by' password
  private static boolean create_role_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    // The password is parsed by OraOtherParsing.password_value rather than as a plain string.
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //using PackageName
  private static boolean create_role_statement_3_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    // The target after USING is parsed as a package reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //CREATE [PUBLIC] ROLLBACK SEGMENT RollbackSegmentReference (RollbackSegmentOption | StorageClause)*
  public static boolean create_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    result_ = result_ && create_rollback_segment_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    // The pin comes after the optional PUBLIC, ROLLBACK SEGMENT and the reference have matched. A
    // failure in the trailing options then stays inside this statement.
    pinned_ = result_;
    result_ = result_ && create_rollback_segment_statement_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //[PUBLIC]
  private static boolean create_rollback_segment_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_1")) return false;
    // PUBLIC is optional, so whether it was consumed does not matter here.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  //[(RollbackSegmentOption | StorageClause)*]
  private static boolean create_rollback_segment_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5")) return false;
    create_rollback_segment_statement_5_0(builder_, level_ + 1);
    return true;
  }

  //(RollbackSegmentOption | StorageClause)*
  private static boolean create_rollback_segment_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_rollback_segment_statement_5_0_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeds without moving past any tokens. Without it,
      // an alternative that matches empty input would repeat forever at the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_rollback_segment_statement_5_0", pos_)) break;
      // The position is recorded after each successful pass, so the next empty-progress check
      // compares against this iteration's end.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid, so this always returns true. Any tokens left over are left for
    // the caller to reject.
    return true;
  }

  //RollbackSegmentOption | StorageClause
  private static boolean create_rollback_segment_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_rollback_segment_statement_5_0_0_0(builder_, level_ + 1);
    // RollbackSegmentOption is tried before StorageClause on each pass, and the first one that
    // matches wins.
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tablespace tablespace_reference
  private static boolean create_rollback_segment_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create schema authorization schema_reference { create_table | create_view | grant }*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ is too deep. Every nested call passes level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) {
      return false;
    }
    // Quick check on the first token. Non-CREATE input is rejected before any section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_SCHEMA, OraTypes.ORA_AUTHORIZATION});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Pin point. CREATE SCHEMA AUTHORIZATION and the schema reference must all match. From here on
    // the statement is committed and keeps its node type even when the body is broken.
    pinned_ = result_;
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_SCHEMA_STATEMENT, result_,
      pinned_, null);
    // Returns true once the schema reference has parsed, even if the body after it fails.
    // create_statement therefore stops at this alternative instead of trying the ones after it.
    return result_ || pinned_;
  }

  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4")) {
      return false;
    }
    // Zero or more items. empty_element_parsed_guard_ ends the loop when an iteration succeeds
    // without moving past pos_, which would otherwise repeat forever. The method returns true even
    // when no item matched.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); create_schema_statement_4_0(builder_, level_ + 1)
      && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_4", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // create_table_statement | create_view_statement | grant_statement
  private static boolean create_schema_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // create_table_statement returns true once pinned, so a table with errors inside still counts
    // as one element of this loop.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // grant_statement is tried only after both create forms fail.
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_SEQUENCE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_SEQUENCE_STATEMENT, result_,
      pinned_, null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3")) {
      return false;
    }
    // Same zero-or-more loop. "create sequence s" with no options still succeeds.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); sequence_option(builder_, level_ + 1)
      && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // create spfile [ = string ] from { pfile [ = string ] | memory }
  public static boolean create_spfile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    // No pin here. The statement is all-or-nothing, so a failure anywhere returns false and
    // create_statement moves on to the next alternative.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_SPFILE});
    result_ = result_ && create_spfile_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    // FROM is required before the PFILE or MEMORY source.
    result_ = result_ && create_spfile_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_SPFILE_STATEMENT, result_);
    return result_;
  }

  private static boolean create_spfile_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_2")) {
      return false;
    }
    // The optional "= string" has its result ignored, so "create spfile from memory" matches
    // without it.
    create_spfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_spfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_spfile_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_spfile_statement_4_0(builder_, level_ + 1);
    // MEMORY is only tried when the PFILE branch fails. Because the PFILE branch's "= string" is
    // optional, "from pfile" alone is enough.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMORY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_spfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PFILE);
    result_ = result_ && create_spfile_statement_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_spfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1")) {
      return false;
    }
    // Optional, as on the SPFILE side. Its result is ignored.
    create_spfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_spfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Alternatives are tried in order and the first true wins. Pinned statements return true as
    // soon as they reach their pin point, so an entry whose prefix overlaps a later one takes the
    // input from there. Check prefixes before reordering or inserting entries.
    result_ = create_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = create_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = create_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = create_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement(builder_, level_ + 1);
    if (!result_) result_ = create_library_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_package_statement(builder_, level_ + 1);
    if (!result_) result_ = create_pfile_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_spfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_STATEMENT, result_, false,
      null);
    return result_;
  }

  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_synonym_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYNONYM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    pinned_ = result_;
    // result_ equals pinned_ here, so FOR is only looked for after the synonym name has matched.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR));
    // Once pinned, each later element is still attempted because its call sits before "&&
    // result_". A missing FOR leaves result_ false, yet the target reference and the database link
    // are still parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE))
      && result_;
    // The optional database link always returns true, so it only keeps result_ as it was.
    result_ = pinned_ && create_synonym_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_SYNONYM_STATEMENT, result_,
      pinned_, null);
    // Same contract as the other pinned statements: true once the synonym name has parsed,
    // whatever follows.
    return result_ || pinned_;
  }

  // [ public ]
  private static boolean create_synonym_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement_2")) {
      return false;
    }
    // The result is ignored, so the method succeeds with or without PUBLIC.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // [ @ database_link_reference ]
  private static boolean create_synonym_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement_7")) {
      return false;
    }
    create_synonym_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // @ database_link_reference
  private static boolean create_synonym_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // "@" is matched by its text rather than by an OraTypes element.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery")) {
      return false;
    }
    // Fast reject. The rule can only start with the "(" of the optional column alias list or with
    // AS. For example "(a, b) AS select ..." or "AS select ...".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "",
      new IElementType[]{OraTypes.ORA_LEFT_PAREN, OraTypes.ORA_AS})) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_as_subquery_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ column_alias_list ]
  private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_0")) {
      return false;
    }
    // The result is ignored, so a missing alias list falls through to the required AS.
    OraDmlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin after the table name. "create table t" followed by a bad body still produces a
    // create-table node and returns true.
    pinned_ = result_;
    // The body is required. If none of the four forms matches, report_error_ flags it and result_
    // becomes false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_table_statement_2(builder_, level_ + 1));
    // The properties are still parsed after a failed body, because this call comes before "&&
    // result_".
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TABLE_STATEMENT, result_,
      pinned_, null);
    return result_ || pinned_;
  }

  // 'create table' or 'create global temporary table'
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The plain form is tried first. The global temporary form repeats CREATE and so is matched
    // from the same start.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_TABLE});
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0,
        new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_GLOBAL, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLE});
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first form that matches wins, so the order decides which one claims the input.
    // relational_table is tried last.
    result_ = xmltype_table(builder_, level_ + 1);
    if (!result_) result_ = object_table(builder_, level_ + 1);
    if (!result_) result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = relational_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) {
      return false;
    }
    // Zero or more physical or table properties, guarded against iterations that consume nothing.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); create_table_statement_3_0(builder_, level_ + 1)
      && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_statement_3", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // physical_property | table_property
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = physical_property(builder_, level_ + 1);
    // table_property is only tried when physical_property fails at this position.
    if (!result_) result_ = table_property(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
    public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
        // recursion_guard_ returns false once nesting gets too deep, which turns runaway recursion
        // into an ordinary failed match.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
        // This is a cheap rejection on the first token, done before any marker is created. Every
        // CREATE statement rule can be probed this way.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && create_tablespace_statement_1(builder_, level_ + 1);
        result_ = result_ && create_tablespace_tail(builder_, level_ + 1);
        // There is no pin here. A failed tail rolls back the whole statement, CREATE included, and
        // no node is produced.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_TABLESPACE_STATEMENT, result_);
        return result_;
    }

    // (bigfile|smallfile)?
    private static boolean create_tablespace_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement_1")) return false;
        // This wrapper makes the choice optional. It ignores the inner result and always succeeds.
        // On a miss, the inner section consumes nothing.
        create_tablespace_statement_1_0(builder_, level_ + 1);
        return true;
    }

    // bigfile | smallfile
    private static boolean create_tablespace_statement_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BIGFILE);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLFILE);
        // A null element type closes the section without creating a tree node. It only groups the
        // tokens, or rolls them back when nothing matched.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean create_tablespace_tail(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_tablespace_tail_0(builder_, level_ + 1);
        // The alternatives are tried in order. For "CREATE TEMPORARY TABLESPACE t", branch 0 fails
        // on the TEMPORARY token before pinning and rolls back, so branch 1 then starts from the
        // same position.
        if (!result_) result_ = create_tablespace_tail_1(builder_, level_ + 1);
        if (!result_) result_ = create_tablespace_tail_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_tablespace_tail_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        // This is the extended section form. It is needed so the exit can honour pinned_.
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        // The pin is set after the tablespace name is read. From here on, a failure no longer
        // rolls back. The partial tree is kept with an error.
        pinned_ = result_;
        result_ = result_ && permanent_tablespace_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        // Returning true once pinned makes create_tablespace_tail stop trying alternatives. For
        // "CREATE TABLESPACE t" followed by a bad tail, the error stays inside this branch and the
        // TEMPORARY and UNDO branches are never tried.
        return result_ || pinned_;
    }

    private static boolean create_tablespace_tail_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        // Both keywords must be present for this branch to start. Pin index 0 is passed to
        // consumeTokens.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && temporary_tablespace_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    private static boolean create_tablespace_tail_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail_2")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_UNDO, OraTypes.ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && undo_tablespace_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRIGGER);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        // Everything up to the trigger name must match for this to count as a trigger statement.
        // After that, missing parts are reported as errors but the statement node is still built.
        pinned_ = result_;
        // Because pinned_ equals result_ here, this step runs exactly when the pin has just been
        // set.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_header(builder_, level_ + 1));
        // The operand order matters. The sub-rule still runs after an earlier failure as long as
        // the statement is pinned, so parsing continues past the error. With result_ first,
        // short-circuiting would skip it.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
        // The body is parsed through trigger_body_parser_ under the name "TRIGGER_BODY". Like the
        // earlier steps, it only needs the pin and not the earlier results.
        result_ = pinned_ && SqlGeneratedParserUtil.withOn(builder_, level_ + 1, "TRIGGER_BODY", trigger_body_parser_) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
        // A pinned trigger statement counts as matched for the caller even when result_ is false.
        return result_ || pinned_;
    }

    // ( FOLLOWS trigger_reference ( COMMA trigger_reference )* )?
    private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
        create_trigger_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // FOLLOWS trigger_reference ( COMMA trigger_reference )*
    private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOLLOWS);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        result_ = result_ && create_trigger_statement_5_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ( COMMA trigger_reference )*
    private static boolean create_trigger_statement_5_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2")) return false;
        int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        while (true) {
            if (!create_trigger_statement_5_0_2_0(builder_, level_ + 1)) break;
            // This stops the loop if an iteration consumed no tokens, so a zero-width match cannot
            // repeat forever. pos_ is refreshed after each successful pass.
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_trigger_statement_5_0_2", pos_)) break;
            pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        }
        // Zero repetitions is valid, so the loop always reports success.
        return true;
    }

    // COMMA trigger_reference
    private static boolean create_trigger_statement_5_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // enable_disable?
    private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
        enable_disable(builder_, level_ + 1);
        return true;
    }

    // (WHEN LEFT_PAREN value_expression RIGHT_PAREN )?
    private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
        create_trigger_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // WHEN LEFT_PAREN value_expression RIGHT_PAREN
    private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WHEN);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean create_type_body_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_body_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        // This requires TYPE BODY as a pair, so "CREATE TYPE name" without BODY fails before the
        // pin. Another rule can then claim it.
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_TYPE, OraTypes.ORA_BODY);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_body_element_list(builder_, level_ + 1)) && result_;
        // The END token is consumed without report_error_. If it is missing, result_ becomes
        // false, but the statement still returns true through the pin.
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_END) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TYPE_BODY_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    public static boolean create_type_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TYPE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
        // The pin is set after the type name. FORCE, OID and the definition that follow are all
        // optional.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_type_statement_4(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_type_statement_5(builder_, level_ + 1)) && result_;
        // create_type_statement_6 always returns true, so this step never clears result_ by
        // itself.
        result_ = pinned_ && create_type_statement_6(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TYPE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // FORCE?
    private static boolean create_type_statement_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_4")) return false;
        // The result is ignored. A missing FORCE simply leaves the position unchanged.
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
        return true;
    }

    // (OID string_literal)?
    private static boolean create_type_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_5")) return false;
        create_type_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // OID string_literal
    private static boolean create_type_statement_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OID);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (object_type_def|(is_as (varray_type_def | nested_table_type_def)))?
    private static boolean create_type_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6")) return false;
        create_type_statement_6_0(builder_, level_ + 1);
        return true;
    }

    // object_type_def|(is_as (varray_type_def | nested_table_type_def))
    private static boolean create_type_statement_6_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The object form is tried first. The collection form is tried only if the object form did
        // not match, and it needs IS or AS before the varray or nested table definition.
        result_ = object_type_def(builder_, level_ + 1);
        if (!result_) result_ = create_type_statement_6_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (is_as (varray_type_def | nested_table_type_def))
    private static boolean create_type_statement_6_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = is_as(builder_, level_ + 1);
        result_ = result_ && create_type_statement_6_0_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (varray_type_def | nested_table_type_def)
    private static boolean create_type_statement_6_0_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // A varray definition is tried before a nested table definition. The first one that
        // matches wins.
        result_ = OraPlParsing.varray_type_def(builder_, level_ + 1);
        if (!result_) result_ = OraPlParsing.nested_table_type_def(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean create_user_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        // CREATE and USER must appear together. Any other statement beginning with CREATE falls
        // through here without consuming tokens.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_USER);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        pinned_ = result_;
        // IDENTIFIED is required. If it is missing, an error is reported, and parsing continues
        // with the identification clause because of the pin.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IDENTIFIED));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_user_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_USER_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // BY password_value | EXTERNALLY create_user_statement_4_1_1 | create_user_statement_4_2
    private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
        // Three alternatives are tried in order: a password, external identification, or the
        // remaining form. At most one of them is consumed.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_user_statement_4_0(builder_, level_ + 1);
        if (!result_) result_ = create_user_statement_4_1(builder_, level_ + 1);
        if (!result_) result_ = create_user_statement_4_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BY password_value
    private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // This branch only matches when BY is the next token. Otherwise it rolls back so the
        // EXTERNALLY branch can start from the same position.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BY);
        result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // EXTERNALLY create_user_statement_4_1_1
    private static boolean create_user_statement_4_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNALLY);
        result_ = result_ && create_user_statement_4_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * A single shared instance is handed to withOn so no parser object is allocated per call. It
     * adds one to the level it receives, just as direct nested calls do.
     */
    static final GeneratedParserUtilBase.Parser trigger_body_parser_ = new GeneratedParserUtilBase.Parser() {
        public boolean parse(PsiBuilder builder_, int level_) {
            return trigger_body(builder_, level_ + 1);
        }
    };

  private static boolean create_user_statement_4_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1")) return false;
    // The result is ignored, so the AS clause is optional. Failure leaves the position unchanged
    // because the inner section rolls back.
    create_user_statement_4_1_1_0(b, l + 1);
    return true;
  }

  private static boolean create_user_statement_4_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AS);
    // If no string follows AS, the section is rolled back and AS is not consumed on its own.
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_user_statement_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_GLOBALLY);
    // GLOBALLY may stand alone, because its AS part is optional.
    r = r && create_user_statement_4_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_user_statement_4_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2_1")) return false;
    create_user_statement_4_2_1_0(b, l + 1);
    return true;
  }

  private static boolean create_user_statement_4_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_user_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_5")) return false;
    while (true) {
      int c = current_position_(b);
      if (!user_option(b, l + 1)) break;
      // Stops the loop if user_option reported success without advancing, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "create_user_statement_5", c)) break;
    }
    return true;
  }

  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    // Quick check on the first token so that input not starting with CREATE fails without opening
    // a marker.
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && create_view_statement_2(b, l + 1);
    r = r && create_view_statement_3(b, l + 1);
    r = r && consumeToken(b, ORA_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinning after the view name means that once CREATE ... VIEW name has matched, the statement
    // is kept even if later parts fail. Errors are then reported in place instead of rolling back
    // to try another statement rule.
    p = r; // pin = 6
    r = r && report_error_(b, create_view_statement_6(b, l + 1));
    // The call sits before "&& r" so it still runs after an earlier failure. The parser keeps
    // consuming the remaining parts, and each missing part gets its own error. Putting "r &&"
    // first would skip every later part after the first error.
    r = p && report_error_(b, consumeToken(b, ORA_AS)) && r;
    r = p && report_error_(b, OraDmlParsing.query_expression(b, l + 1)) && r;
    // No report_error_ here because create_view_statement_9 always returns true, since its
    // constraint clause is optional.
    r = p && create_view_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ORA_CREATE_VIEW_STATEMENT, r, p, null);
    // A pinned but broken statement still returns true. Callers then treat the tokens as consumed
    // by this rule and do not backtrack.
    return r || p;
  }

  private static boolean create_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2")) return false;
    create_view_statement_2_0(b, l + 1);
    return true;
  }

  private static boolean create_view_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This call always succeeds, so NO is optional while FORCE is required. NO without FORCE rolls
    // the whole group back.
    r = create_view_statement_2_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_FORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2_0_0")) return false;
    consumeToken(b, ORA_NO);
    return true;
  }

  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    consumeToken(b, ORA_EDITIONING);
    return true;
  }

  private static boolean create_view_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6")) return false;
    create_view_statement_6_0(b, l + 1);
    return true;
  }

  private static boolean create_view_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The alternatives are tried in order and the first match wins. A parenthesized column list is
    // tried before the object and XMLType view forms.
    r = create_view_statement_6_0_0(b, l + 1);
    if (!r) r = object_view_clause(b, l + 1);
    if (!r) r = xmltype_view_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && view_element(b, l + 1);
    r = r && create_view_statement_6_0_0_2(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_6_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0_0_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!create_view_statement_6_0_0_2_0(b, l + 1)) break;
      // Same progress guard as in the user option loop: a successful iteration that consumes
      // nothing ends the comma list.
      if (!empty_element_parsed_guard_(b, "create_view_statement_6_0_0_2", c)) break;
    }
    return true;
  }

  private static boolean create_view_statement_6_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && view_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_9")) return false;
    // The result is discarded, so a trailing constraint clause is optional.
    OraDmlParsing.subquery_constraint_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AFTER (STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR ) | BEFORE (SHUTDOWN | LOGOFF )
  static boolean database_event(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event")) return false;
    // Fails fast unless the next token is AFTER or BEFORE, the only tokens either alternative can
    // start with.
    if (!nextTokenIs(b, "", ORA_AFTER, ORA_BEFORE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = database_event_0(b, l + 1);
    if (!r) r = database_event_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AFTER (STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR )
  private static boolean database_event_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AFTER);
    r = r && database_event_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR
  private static boolean database_event_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_STARTUP);
    if (!r) r = consumeToken(b, ORA_LOGON);
    if (!r) r = consumeToken(b, ORA_DB_ROLE_CHANGE);
    if (!r) r = consumeToken(b, ORA_SERVERERROR);
    exit_section_(b, m, null, r);
    return r;
  }

  // BEFORE (SHUTDOWN | LOGOFF )
  private static boolean database_event_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_BEFORE);
    r = r && database_event_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SHUTDOWN | LOGOFF
  private static boolean database_event_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SHUTDOWN);
    if (!r) r = consumeToken(b, ORA_LOGOFF);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // logfile_clause
  //                             | MAXLOGFILES integer
  //                             | MAXLOGMEMBERS integer
  //                             | MAXLOGHISTORY integer
  //                             | (ARCHIVELOG | NOARCHIVELOG)
  //                             | FORCE LOGGING
  static boolean database_logging_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = logfile_clause(b, l + 1);
    if (!r) r = database_logging_clauses_1(b, l + 1);
    if (!r) r = database_logging_clauses_2(b, l + 1);
    if (!r) r = database_logging_clauses_3(b, l + 1);
    if (!r) r = database_logging_clauses_4(b, l + 1);
    // Both keywords must appear in sequence. FORCE alone does not match this alternative.
    if (!r) r = parseTokens(b, 0, ORA_FORCE, ORA_LOGGING);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGFILES integer
  private static boolean database_logging_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXLOGFILES);
    // As with the other MAX* options, the keyword and its number match together or not at all.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGMEMBERS integer
  private static boolean database_logging_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXLOGMEMBERS);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGHISTORY integer
  private static boolean database_logging_clauses_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXLOGHISTORY);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean database_logging_clauses_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ARCHIVELOG);
    if (!r) r = consumeToken(b, ORA_NOARCHIVELOG);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // Tries each database option alternative in turn.
  static boolean database_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = database_option_0(b, l + 1);
    // CONTROLFILE must be followed by REUSE for this alternative to match.
    if (!r) r = parseTokens(b, 0, ORA_CONTROLFILE, ORA_REUSE);
    if (!r) r = database_option_2(b, l + 1);
    if (!r) r = database_option_3(b, l + 1);
    if (!r) r = database_option_4(b, l + 1);
    if (!r) r = database_option_5(b, l + 1);
    if (!r) r = database_option_6(b, l + 1);
    // Ordered choice: the first alternative that matches wins. Logging clauses are tried only
    // after the specific keyword options above have failed.
    if (!r) r = database_logging_clauses(b, l + 1);
    if (!r) r = tablespace_clauses(b, l + 1);
    if (!r) r = set_time_zone_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER (SYSTEM|SYS) identified_by_clause
  private static boolean database_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_USER);
    r = r && database_option_0_1(b, l + 1);
    // USER SYSTEM or USER SYS without an identified-by clause fails, and the section restores the
    // position before USER.
    r = r && OraOtherParsing.identified_by_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SYSTEM|SYS
  private static boolean database_option_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SYSTEM);
    if (!r) r = consumeToken(b, ORA_SYS);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXDATAFILES integer
  private static boolean database_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXDATAFILES);
    // The number is required. MAXDATAFILES with nothing numeric after it rolls back and lets later
    // alternatives try.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXINSTANCES integer
  private static boolean database_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXINSTANCES);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CHARACTER SET charset_ref
  private static boolean database_option_4(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, so this guard can stop deep nesting before the stack
    // overflows.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CHARACTER and SET must both follow in that order. If only CHARACTER matches, the section is
    // rewound at exit.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATIONAL CHARACTER SET charset_ref
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NATIONAL must come first. Input that begins with CHARACTER SET fails here and is left for
    // database_option_4.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_NATIONAL, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DEFAULT (BIGFILE | SMALLFILE) TABLESPACE
  private static boolean database_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SET, ORA_DEFAULT);
    // Unlike default_temp_tablespace_0, the BIGFILE or SMALLFILE keyword is required here. A plain
    // SET DEFAULT TABLESPACE fails this rule.
    result_ = result_ && database_option_6_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BIGFILE | SMALLFILE
  private static boolean database_option_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SMALLFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DATAFILE datafile_spec_list
  static boolean datafile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_clause")) return false;
    // Lookahead on the first token, so the rule fails before any section is opened when DATAFILE
    // is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DATAFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATAFILE);
    // Pin on the first item: once DATAFILE is consumed, the rule reports success even if the list
    // fails. The caller then keeps this clause instead of trying other alternatives, and the error
    // stays inside it.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // datafile_tempfile_spec (","  datafile_tempfile_spec)*
  static boolean datafile_spec_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // datafile_tempfile_spec can match empty input, so the pin here is set whenever its recursion
    // guard passes.
    result_ = datafile_tempfile_spec(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (","  datafile_tempfile_spec)*
  private static boolean datafile_spec_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1")) return false;
    // The loop only continues while an iteration advances the builder. Each iteration needs a
    // leading comma. For "'a', 'b'" the loop runs once after the first spec and stops when no
    // further comma follows.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!datafile_spec_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming anything.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "datafile_spec_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid, so this group never fails once past the guard.
    return true;
  }

  // ","  datafile_tempfile_spec
  private static boolean datafile_spec_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma pins the item. A trailing comma still counts as a matched item, because the spec
    // after it accepts empty input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // string? (SIZE size_with_measure)? REUSE? autoextend_clause?
  static boolean datafile_tempfile_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All four parts are optional, so this rule succeeds without consuming a token. This is why a
    // bare DATAFILE is accepted by datafile_spec_clause.
    result_ = datafile_tempfile_spec_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_2(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string?
  private static boolean datafile_tempfile_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_0")) return false;
    // The result is ignored, so a spec with no file name string is allowed.
    SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  // (SIZE size_with_measure)?
  private static boolean datafile_tempfile_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1")) return false;
    // If SIZE is present but size_with_measure fails, this group is rewound and SIZE is left
    // unconsumed. The outer rule still succeeds.
    datafile_tempfile_spec_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean datafile_tempfile_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REUSE)?
  private static boolean datafile_tempfile_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_2")) return false;
    // REUSE is optional, so the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // autoextend_clause?
  private static boolean datafile_tempfile_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_3")) return false;
    // The result is ignored; a failed autoextend_clause does not fail the spec.
    OraDdl2Parsing.autoextend_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER | ANALYZE | ASSOCIATE STATISTICS | AUDIT | COMMENT
  //   | CREATE | DISASSOCIATE STATISTICS | DROP | GRANT | NOAUDIT
  //    | RENAME | REVOKE | TRUNCATE | DDL
  static boolean ddl_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ANALYZE);
    // ASSOCIATE counts only when STATISTICS follows it; the same holds for DISASSOCIATE.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_ASSOCIATE, ORA_STATISTICS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_DISASSOCIATE, ORA_STATISTICS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOAUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DDL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_statement | drop_statement |
  //        alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // The name "<ddl statement>" is the label error reporting uses for this rule when none of the
    // alternatives match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<ddl statement>");
    // Alternatives are tried in this order, so the order decides which rule claims input that more
    // than one of them could accept.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.alter_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.revoke_statement(builder_, level_ + 1);
    // No pin: when every alternative fails, no ORA_DDL_STATEMENT node is left behind.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT value_expression
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    // Lookahead on DEFAULT before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The ORA_DEFAULT_CONSTRAINT_DEFINITION node is made only when both DEFAULT and the expression
    // matched.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_DEFAULT_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT TABLESPACE tablespace (DATAFILE datafile_tempfile_spec)? extent_management_clause
  static boolean default_tablespace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace")) return false;
    // TABLESPACE must follow DEFAULT directly. Input such as DEFAULT TEMPORARY TABLESPACE fails
    // here and is rewound.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    // The tablespace name is parsed as a SQL_TABLESPACE_REFERENCE element, not as a plain
    // identifier token.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Only one spec may follow DATAFILE here, with no comma list and no pin, unlike
    // datafile_spec_clause.
    result_ = result_ && default_tablespace_3(builder_, level_ + 1);
    // extent_management_clause is required after the optional DATAFILE part.
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DATAFILE datafile_tempfile_spec)?
  private static boolean default_tablespace_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3")) return false;
    default_tablespace_3_0(builder_, level_ + 1);
    return true;
  }

  // DATAFILE datafile_tempfile_spec
  private static boolean default_tablespace_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATAFILE);
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (BIGFILE | SMALLFILE)? DEFAULT TEMPORARY TABLESPACE tablespace
  // tempfile_spec_clause? extent_management_clause
  static boolean default_temp_tablespace(PsiBuilder builder_, int level_) {
    // There is no first-token check because this rule can start with BIGFILE, SMALLFILE or
    // DEFAULT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The size keyword is optional here; default_temp_tablespace_0 always returns true.
    result_ = default_temp_tablespace_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // tempfile_spec_clause is optional, so its result is ignored.
    result_ = result_ && default_temp_tablespace_5(builder_, level_ + 1);
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean default_temp_tablespace_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0")) return false;
    default_temp_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean default_temp_tablespace_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SMALLFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tempfile_spec_clause?
  private static boolean default_temp_tablespace_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_5")) return false;
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SEGMENT CREATION (IMMEDIATE | DEFERRED)
  static boolean deferred_segment_creation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation")) return false;
    // Lookahead on SEGMENT before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SEGMENT, ORA_CREATION);
    // One of IMMEDIATE or DEFERRED is required. SEGMENT CREATION alone fails the whole rule.
    result_ = result_ && deferred_segment_creation_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IMMEDIATE | DEFERRED
  private static boolean deferred_segment_creation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFERRED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // dimension_level_definition | dimension_hierarchy_definition |
  // dimension_attribute_definition | extended_attribute_clause
  static boolean dimension_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that succeeds wins, so the order matters when two of these could start
    // the same way.
    result_ = OraDdl2Parsing.dimension_level_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_hierarchy_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_attribute_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.extended_attribute_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (QUORUM | REGULAR)? (failgroup_definition)? DISK qualified_disk_clause
  // followed by the trailing part in disk_clause_part_4
  static boolean disk_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The QUORUM/REGULAR keyword and the failgroup part are both optional. DISK is the first token
    // this rule requires.
    result_ = disk_clause_part_0(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISK);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM | REGULAR)?
  private static boolean disk_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0")) return false;
    disk_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean disk_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REGULAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (failgroup_definition)?
  private static boolean disk_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_1")) return false;
    // The result is ignored, so a failgroup_definition that does not match leaves the rule free to
    // go on to DISK.
    failgroup_definition(builder_, level_ + 1);
    return true;
  }

  // (',' qualified_disk_clause)*
  private static boolean disk_clause_part_4(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep; each nested call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!disk_clause_part_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without moving the position, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "disk_clause_part_4", pos_)) break;
    }
    return true;
  }

  // ',' qualified_disk_clause
  private static boolean disk_clause_part_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    // On failure the section rolls back, so a lone comma is not consumed and the enclosing loop
    // ends.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELETE | INSERT | UPDATE [OF column_reference (',' column_reference)*]
  static boolean dml_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_DELETE);                                                      // (a)
    if (!result_) result_ = consumeToken(builder_, ORA_INSERT);                                        // (b)
    // UPDATE is tried last because it carries an optional OF column list; DELETE and INSERT are
    // single distinct tokens, so their order between them does not matter.
    if (!result_) result_ = dml_event_2(builder_, level_ + 1);                                         // (c)

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE [OF column_reference (',' column_reference)*]
  private static boolean dml_event_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_UPDATE);
    result_ = result_ && dml_event_2_1(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OF column_reference(, column_reference)*]
  private static boolean dml_event_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1")) return false;
    // The result is ignored because the whole OF list is optional; UPDATE alone is valid.
    dml_event_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_reference(, column_reference)*
  private static boolean dml_event_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    result_ = result_ && dml_event_2_1_0_2(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, column_reference)*
  private static boolean dml_event_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!dml_event_2_1_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, to avoid an endless loop.
      if (!empty_element_parsed_guard_(builder_, "dml_event_2_1_0_2", pos_)) break;
    }
    return true;
  }

  // , column_reference
  private static boolean dml_event_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_event_clause:  dml_event (OR dml_event)* ON (table_reference | [NESTED TABLE column_short_reference OF] table_reference) {pin:1}
  static boolean dml_event_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The section form that takes a level is the one that supports pinning and error reporting on
    // exit.
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = dml_event(builder_, level_ + 1);
    // The clause is pinned as soon as the first dml_event matches; from then on missing parts are
    // reported as errors instead of failing the clause.
    pinned_ = result_; // pin = 1
    // The OR repetition always succeeds, even with zero repeats, so report_error_ here only
    // matters if the recursion guard fails.
    result_ = result_ && report_error_(builder_, dml_event_clause_1(builder_, level_ + 1));
    // The call sits before "&& result_" so that ON is still parsed once pinned, even after an
    // earlier part failed; putting result_ first would skip it and lose error recovery.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_ON)) && result_;
    result_ = pinned_ && dml_event_clause_3(builder_, level_ + 1) && result_;

    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, the rule reports success to its caller even if later parts failed, so the
    // caller does not backtrack and try other alternatives over the same tokens.
    return result_ || pinned_;
  }

  // (or dml_event)*
  private static boolean dml_event_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!dml_event_clause_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, to avoid an endless loop.
      if (!empty_element_parsed_guard_(builder_, "dml_event_clause_1", pos_)) break;
    }
    return true;
  }

  // or dml_event
  private static boolean dml_event_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_OR);
    result_ = result_ && dml_event(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference | [NESTED TABLE column_short_reference OF] table_reference
  private static boolean dml_event_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Plain table_reference is tried first; only if it fails does (b) run, whose NESTED TABLE
    // prefix is optional, so (b) also accepts a plain reference after (a) has rolled back.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);                               // (a)
    if (!result_) result_ = dml_event_clause_3_1(builder_, level_ + 1);                                // (b)

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (b)  [NESTED TABLE column_short_reference OF] table_reference
  private static boolean dml_event_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = dml_event_clause_3_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NESTED TABLE column_short_reference OF]
  private static boolean dml_event_clause_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_1_0")) return false;
    // The NESTED TABLE prefix is optional, so this always succeeds and any partial match is rolled
    // back by its own section.
    dml_event_clause_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // NESTED TABLE column_short_reference OF
  private static boolean dml_event_clause_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_OF);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_trigger_tail:  dml_event_clause (referencing_clause)?
  static boolean dml_trigger_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = dml_event_clause(builder_, level_ + 1);
    result_ = result_ && dml_trigger_tail_1(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (referencing_clause)?
  private static boolean dml_trigger_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_1")) return false;
    // The referencing clause is optional, so its result is ignored.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // indextype_reference (local_partition_parameters)? (parallel_clause)? (parameters_with_string)? {pin:1}
  static boolean domain_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // Pinned after the indextype reference; the three optional parts that follow cannot fail on
    // their own.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, domain_index_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, domain_index_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && domain_index_clause_3(builder_, level_ + 1) && result_;

    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (local_partition_parameters)?
  private static boolean domain_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause_1")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // (parallel_clause)?
  private static boolean domain_index_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause_2")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // (parameters_with_string)?
  private static boolean domain_index_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause_3")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  // drop_cluster_statement: DROP CLUSTER cluster_reference (INCLUDING TABLES (CASCADE CONSTRAINTS)?)? {pin=2}
  public static boolean drop_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement")) return false;

    // Cheap check of the first token before any marker is opened, so non-DROP input leaves at
    // once.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_CLUSTER);
    // Pinned once DROP CLUSTER matches, so a missing cluster name becomes an error inside this
    // statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && drop_cluster_statement_3(builder_, level_ + 1) && result_;

    exit_section_(builder_, level_, marker_, ORA_DROP_CLUSTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INCLUDING TABLES (CASCADE CONSTRAINTS)?)?
  private static boolean drop_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3")) return false;
    // The INCLUDING TABLES part is optional; DROP CLUSTER with only a name is complete.
    drop_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING TABLES (CASCADE CONSTRAINTS)?
  private static boolean drop_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_TABLES);
    result_ = result_ && drop_cluster_statement_3_0_2(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_cluster_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2")) return false;
    // CASCADE CONSTRAINTS is optional and is accepted only after INCLUDING TABLES.
    parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    return true;
  }

  // drop_context_statement: DROP CONTEXT namespace_reference {pin=2}
  public static boolean drop_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_context_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_CONTEXT);
    // Pinned once DROP CONTEXT matches, so a missing namespace name is reported here.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_CONTEXT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_database_link_statement: DROP (PUBLIC)? DATABASE LINK database_link_reference {pin=3}
  public static boolean drop_database_link_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_link_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && drop_database_link_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 2, ORA_DATABASE, ORA_LINK);
    // The pin is set only after DROP, optional PUBLIC, DATABASE and LINK all match, so input like
    // "DROP DATABASE" without LINK fails here without an error and can still reach
    // drop_database_statement.
    pinned_ = result_; // pin = 3
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_DATABASE_LINK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PUBLIC)?
  private static boolean drop_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_link_statement_1")) return false;
    // PUBLIC is optional, so a missing token does not fail the statement.
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // drop_database_statement: DROP DATABASE
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // This rule has no pin, so a failed match rolls back with no error and leaves the DROP for
    // other statement rules.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DATABASE);

    exit_section_(builder_, marker_, ORA_DROP_DATABASE_STATEMENT, result_);
    return result_;
  }

  // drop_dimension_statement: DROP DIMENSION dimension_reference {pin=2}
  public static boolean drop_dimension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_dimension_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DIMENSION);
    // Pinned once DROP DIMENSION matches, so a missing dimension name is reported here.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_DIMENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_directory_statement: DROP DIRECTORY directory_reference {pin=2}
  public static boolean drop_directory_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_directory_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DIRECTORY);
    // Pinned once DROP DIRECTORY matches, so a missing directory name is reported here.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_DIRECTORY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_diskgroup_statement  ::= ORA_DROP ORA_DISKGROUP reference [ drop_diskgroup_statement_3 ]
  */
  public static boolean drop_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement")) return false;
    // All these rules start with DROP, so any other first token is rejected before a marker is
    // opened.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 commits the rule once DROP DISKGROUP has been consumed; from then on a missing
    // reference becomes an error, not a failed match.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DISKGROUP);
    pinned_ = result_;
    // report_error_ records an error when the reference is missing but returns true, so parsing
    // goes on to the optional clause instead of stopping here.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_DISKGROUP_REFERENCE));
    // Operand order matters: pinned_ is tested first so the optional clause is still parsed after
    // a bad reference, and result_ comes last so that failure is kept.
    result_ = pinned_ && drop_diskgroup_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_DISKGROUP_STATEMENT, result_, pinned_, null);
    // Once pinned, this returns true even if the reference or a later part failed, so callers
    // treat the statement as matched and try no other rule; the errors stay inside the node.
    return result_ || pinned_;
  }

  // [ FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS ]
  private static boolean drop_diskgroup_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3")) return false;
    // The result is ignored: an absent or partial clause leaves this optional part empty, and the
    // statement still matches.
    drop_diskgroup_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // parseTokens with pin 0 matches all three tokens or rolls back, so FORCE alone does not hide
    // the INCLUDING or EXCLUDING branch that follows.
    result_ = parseTokens(builder_, 0, ORA_FORCE, ORA_INCLUDING, ORA_CONTENTS);
    if (!result_) result_ = drop_diskgroup_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = drop_diskgroup_statement_3_0_1_0(builder_, level_ + 1);
    // If CONTENTS is missing, this section fails and rolls back the INCLUDING or EXCLUDING keyword
    // it consumed.
    result_ = result_ && consumeToken(builder_, ORA_CONTENTS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCLUDING | EXCLUDING
  private static boolean drop_diskgroup_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_edition_statement    ::= ORA_DROP ORA_EDITION reference [ ORA_CASCADE ]
  */
  public static boolean drop_edition_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_edition_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_EDITION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_EDITION_REFERENCE));
    result_ = pinned_ && drop_edition_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_EDITION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_CASCADE ]
  private static boolean drop_edition_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_edition_statement_3")) return false;
    // CASCADE is optional, so its absence is ignored.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  /*
  drop_flashback_archive_statement ::= ORA_DROP ORA_FLASHBACK ORA_ARCHIVE reference
  */
  public static boolean drop_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_flashback_archive_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With three tokens and pin 2, a missing ARCHIVE after DROP FLASHBACK is reported as an error,
    // but the rule is still pinned.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_FLASHBACK, ORA_ARCHIVE);
    pinned_ = result_;
    // The reference is the last element, so it needs no report_error_; when it is missing, the
    // pinned rule still returns true and the error is recorded on exit.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_FLASHBACK_ARCHIVE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_function_statement   ::= ORA_DROP ORA_FUNCTION reference
  */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_FUNCTION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_index_statement      ::= ORA_DROP ORA_INDEX reference [ ORA_FORCE ]
  */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE));
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_FORCE ]
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /*
  drop_indextype_statement  ::= ORA_DROP ORA_INDEXTYPE reference [ ORA_FORCE ]
  */
  public static boolean drop_indextype_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_indextype_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_INDEXTYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_INDEXTYPE_REFERENCE));
    result_ = pinned_ && drop_indextype_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_INDEXTYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_FORCE ]
  private static boolean drop_indextype_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_indextype_statement_3")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /*
  drop_java_statement       ::= ORA_DROP ORA_JAVA drop_java_statement_2 object_name
  */
  public static boolean drop_java_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_java_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_JAVA);
    pinned_ = result_;
    // The kind keyword is required; report_error_ records an error when it is missing, and
    // object_name is still parsed afterwards.
    result_ = result_ && report_error_(builder_, drop_java_statement_2(builder_, level_ + 1));
    result_ = pinned_ && OraPlParsing.object_name(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_JAVA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_SOURCE | ORA_CLASS | ORA_RESOURCE
  private static boolean drop_java_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_java_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = consumeToken(builder_, ORA_CLASS);
    if (!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_library_statement    ::= ORA_DROP ORA_LIBRARY reference
  */
  public static boolean drop_library_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_library_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_LIBRARY);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_LIBRARY_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_LIBRARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_materialized_view_log_statement ::= ORA_DROP ORA_MATERIALIZED ORA_VIEW ORA_LOG ORA_ON table_reference
  */
  public static boolean drop_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_log_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Only DROP is consumed here, and there is no pin yet; the other four keywords are matched as
    // one group.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && drop_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin is set only after all five keywords. Input such as DROP MATERIALIZED VIEW name fails
    // here with no error and no tokens consumed, which leaves it for other rules.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_MATERIALIZED ORA_VIEW ORA_LOG ORA_ON
  private static boolean drop_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 makes this all or nothing: a partial match such as MATERIALIZED VIEW without LOG ON is
    // rolled back.
    result_ = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG, ORA_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_materialized_view_statement ::= ORA_DROP ORA_MATERIALIZED ORA_VIEW reference [ ORA_PRESERVE ORA_TABLE ]
  */
  public static boolean drop_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // This pins after DROP MATERIALIZED VIEW, a prefix that drop_materialized_view_log_statement
    // also starts with. Once pinned, it does not give way to that rule.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_MATERIALIZED, ORA_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_materialized_view_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_MATERIALIZED_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_PRESERVE ORA_TABLE ]
  private static boolean drop_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement_4")) return false;
    // PRESERVE without TABLE is rolled back and left unconsumed. The clause is never matched by
    // half.
    parseTokens(builder_, 0, ORA_PRESERVE, ORA_TABLE);
    return true;
  }

  /*
  drop_operator_statement   ::= ORA_DROP ORA_OPERATOR reference [ ORA_FORCE ]
  */
  public static boolean drop_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OPERATOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    result_ = pinned_ && drop_operator_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_OPERATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_FORCE ]
  private static boolean drop_operator_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement_3")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /*
  drop_outline_statement    ::= ORA_DROP ORA_OUTLINE reference
  */
  public static boolean drop_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_outline_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OUTLINE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_OUTLINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_package_statement    ::= ORA_DROP ORA_PACKAGE [ ORA_BODY ] reference
  */
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PACKAGE);
    pinned_ = result_;
    // The BODY helper always returns true, so report_error_ never reports an error here. It only
    // keeps the same shape as the other rules.
    result_ = result_ && report_error_(builder_, drop_package_statement_2(builder_, level_ + 1));
    // The package reference is required and is parsed even if the step above has failed.
    result_ = pinned_ && parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_BODY ]
  private static boolean drop_package_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_2")) return false;
    consumeToken(builder_, ORA_BODY);
    return true;
  }

	/**
	 * <pre>
	 * drop_procedure_statement ::= DROP PROCEDURE procedure_reference
	 * </pre>
	 */
	public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
		// recursion_guard_ rejects the call once nesting gets too deep. Every rule and helper here
		// starts with it, so keep it as the first step.
		if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
		// Returns before opening a marker when the next token is not DROP, so a mismatch leaves
		// nothing to roll back.
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		// The 2 is the pin position in the token list: once DROP and PROCEDURE both match, the
		// rule is committed.
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROCEDURE);
		// From here a committed rule returns true even if the reference is missing. The error is
		// reported in place, and drop_statement does not try its remaining alternatives.
		pinned_ = result_;
		// Nothing follows the reference, so it has no report_error_ wrapper. A failure here is
		// left to the pinned exit_section_.
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_profile_statement ::= DROP PROFILE profile_reference [CASCADE]
	 * </pre>
	 */
	public static boolean drop_profile_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_profile_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROFILE);
		pinned_ = result_;
		// report_error_ flags a missing profile name as an error without stopping the trailing
		// CASCADE check below.
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE));
		// pinned_ is tested before the call and result_ after it, so CASCADE is still consumed
		// after a missing reference. For example, "DROP PROFILE CASCADE" keeps CASCADE inside this
		// statement.
		result_ = pinned_ && drop_profile_statement_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_PROFILE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_profile_statement_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_profile_statement_3")) return false;
		// CASCADE is optional: the token is consumed if present, and the helper succeeds either
		// way.
		consumeToken(builder_, ORA_CASCADE);
		return true;
	}

	/**
	 * <pre>
	 * drop_restore_point_statement ::= DROP restore_point_clause
	 * </pre>
	 */
	public static boolean drop_restore_point_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_restore_point_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		// This section is not pinned. If restore_point_clause fails, exit_section_ rolls back DROP
		// too, so drop_statement can go on to the next alternative.
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_DROP);
		result_ = result_ && OraOtherParsing.restore_point_clause(builder_, level_ + 1);
		exit_section_(builder_, marker_, ORA_DROP_RESTORE_POINT_STATEMENT, result_);
		return result_;
	}

	/**
	 * <pre>
	 * drop_role_statement ::= DROP ROLE role_reference
	 * </pre>
	 */
	public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLE);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_ROLE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_rollback_segment_statement ::= DROP ROLLBACK SEGMENT rollback_segment_reference
	 * </pre>
	 */
	public static boolean drop_rollback_segment_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_rollback_segment_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLLBACK, ORA_SEGMENT);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_ROLLBACK_SEGMENT_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_sequence_statement ::= DROP SEQUENCE sequence_reference
	 * </pre>
	 */
	public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_SEQUENCE);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * Tries each kind of DROP statement in turn; the first one that matches wins.
	 */
	public static boolean drop_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, 1, null);
		// Alternatives run in this order, and the first one that returns true wins. A pinned
		// alternative returns true once its leading keywords match, even if later parts have
		// errors, so the later alternatives are not tried.
		result_ = drop_cluster_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_context_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_database_link_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_database_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_dimension_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_directory_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_diskgroup_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_edition_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_flashback_archive_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_indextype_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_java_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_library_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_materialized_view_log_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_materialized_view_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_operator_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_outline_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_profile_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_restore_point_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_rollback_segment_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_type_body_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
		// Not pinned: if no alternative matched, the section is rolled back and false is returned.
		exit_section_(builder_, level_, marker_, ORA_DROP_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * <pre>
	 * drop_synonym_statement ::= DROP [PUBLIC] SYNONYM synonym_reference [FORCE]
	 * </pre>
	 */
	public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeToken(builder_, ORA_DROP);
		// PUBLIC is optional, so both "DROP SYNONYM s" and "DROP PUBLIC SYNONYM s FORCE" reach
		// SYNONYM.
		result_ = result_ && drop_synonym_statement_1(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_SYNONYM);
		// The pin is set after SYNONYM rather than after DROP, because the optional PUBLIC sits
		// between them. DROP followed by any other keyword still fails here and rolls back.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
		// The order pinned_, call, result_ means FORCE is still consumed when the synonym name is
		// missing.
		result_ = pinned_ && drop_synonym_statement_4(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_SYNONYM_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_synonym_statement_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_synonym_statement_1")) return false;
		consumeToken(builder_, ORA_PUBLIC);
		return true;
	}

	private static boolean drop_synonym_statement_4(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_synonym_statement_4")) return false;
		consumeToken(builder_, ORA_FORCE);
		return true;
	}

	/**
	 * <pre>
	 * drop_table_statement ::= DROP TABLE table_reference [CASCADE CONSTRAINTS] [PURGE]
	 * </pre>
	 */
	public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLE);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
		result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_ + 1)) && result_;
		// The two trailing clauses are independent optionals tried in order. "DROP TABLE t PURGE"
		// skips CASCADE CONSTRAINTS and still consumes PURGE.
		result_ = pinned_ && drop_table_statement_4(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_TABLE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
		// CASCADE and CONSTRAINTS are matched together. The helper returns true regardless, so the
		// pair is optional.
		parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
		return true;
	}

	private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
		consumeToken(builder_, ORA_PURGE);
		return true;
	}

	/**
	 * <pre>
	 * drop_tablespace_statement ::= DROP TABLESPACE tablespace_reference
	 *     [INCLUDING CONTENTS [(AND | KEEP) DATAFILES] [CASCADE CONSTRAINTS]]
	 * </pre>
	 */
	public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLESPACE);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
		result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
		exit_section_(builder_, level_, marker_, ORA_DROP_TABLESPACE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
		// The result is ignored, which makes the whole INCLUDING CONTENTS group optional.
		drop_tablespace_statement_3_0(builder_, level_ + 1);
		return true;
	}

	private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// INCLUDING and CONTENTS must both appear. Otherwise the section rolls back and neither
		// token is consumed.
		result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_CONTENTS);
		// The DATAFILES and CASCADE CONSTRAINTS parts are only reached after INCLUDING CONTENTS
		// has matched, which mirrors the nesting in the grammar above.
		result_ = result_ && drop_tablespace_statement_3_0_2(builder_, level_ + 1);
		result_ = result_ && drop_tablespace_statement_3_0_3(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean drop_tablespace_statement_3_0_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2")) return false;
		// The result is ignored, so "(AND | KEEP) DATAFILES" is optional.
		drop_tablespace_statement_3_0_2_0(builder_, level_ + 1);
		return true;
	}

	private static boolean drop_tablespace_statement_3_0_2_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// AND or KEEP must be followed by DATAFILES. "KEEP" alone makes this section roll back,
		// leaving KEEP unconsumed while the optional wrapper still succeeds.
		result_ = drop_tablespace_statement_3_0_2_0_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_DATAFILES);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean drop_tablespace_statement_3_0_2_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0_0")) return false;
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, ORA_AND);
		// AND is tried first. Only one of the two keywords is consumed.
		if (!result_) result_ = consumeToken(builder_, ORA_KEEP);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean drop_tablespace_statement_3_0_3(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3")) return false;
		// Same unit as in DROP TABLE: CASCADE and CONSTRAINTS are matched together, and a lone
		// CASCADE is not part of this clause.
		parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
		return true;
	}

	/**
	 * <pre>
	 * drop_trigger_statement ::= DROP TRIGGER trigger_reference
	 * </pre>
	 */
	public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TRIGGER);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * <pre>
	 * drop_type_body_statement ::= DROP TYPE BODY type_reference
	 * </pre>
	 */
	public static boolean drop_type_body_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "drop_type_body_statement")) return false;
		if (!nextTokenIs(builder_, ORA_DROP)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, 0, null);
		// Three keywords with pin 2: the rule commits once DROP and TYPE match.
		result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE, ORA_BODY);
		pinned_ = result_;
		result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
		exit_section_(builder_, level_, marker_, ORA_DROP_TYPE_BODY_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

  /*
      drop_type_statement ::= DROP TYPE reference (FORCE | VALIDATE)?
     */
    // DROP TYPE reference drop_type_statement_3
    public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
      // A rejected nesting level fails the rule outright before any token is read.
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement")) return false;
      // This is a cheap lead-token check, so no section is opened when the statement cannot start
      // here.
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_TYPE);
      // Once DROP TYPE has matched, pinned_ makes the method return true even if the rest fails,
      // so errors go into the tree instead of the caller trying another statement.
      pinned_ = result_; // pin = 2
      // The reference is parsed only after both keywords matched, and its outcome goes through
      // report_error_.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
      // The optional tail runs before result_ is checked, so FORCE or VALIDATE is still consumed
      // when the reference failed. Putting result_ first in this chain would skip the tail after a
      // bad reference.
      result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
      // The statement node gets its type here, whether it matched fully or only up to the pin.
      SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DROP_TYPE_STATEMENT, result_, pinned_, null);
      return result_ || pinned_;
    }

  // (FORCE | VALIDATE)?
  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    // The result is ignored because the modifier is optional; this method returns true unless the
    // recursion guard rejects it.
    drop_type_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | VALIDATE
  private static boolean drop_type_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    // FORCE is tried first, and the first alternative that matches wins.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALIDATE);
    // A null type adds no node, so the keyword belongs to the enclosing statement.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      drop_user_statement ::= DROP USER reference (CASCADE)?
     */
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_USER);
    // The pin works as in drop_type_statement: after DROP USER the method always returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // CASCADE is still tried when the user reference failed, because result_ is checked last.
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CASCADE?
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CASCADE);
    return true;
  }

  /*
      drop_view_statement ::= DROP VIEW reference [CASCADE CONSTRAINTS]
     */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_VIEW);
    // The pin works as in drop_type_statement: after DROP VIEW the method always returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The view name is parsed as a table reference, and CASCADE CONSTRAINTS is attempted
    // regardless of its outcome.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    // CASCADE and CONSTRAINTS are taken as one unit; the result is ignored since the pair is
    // optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_CASCADE, OraTypes.ORA_CONSTRAINTS);
    return true;
  }

  /*
      element_spec ::= inheritance_option* ( subprogram_spec | constructor_spec | map_order_function_spec )+ (COMMA restrict_references_pragma)?
     */
    // element_spec_0 element_spec_1 element_spec_2
    static boolean element_spec(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec")) return false;
      boolean result_ = false;
      PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
      result_ = element_spec_0(builder_, level_ + 1);
      result_ = result_ && element_spec_1(builder_, level_ + 1);
      result_ = result_ && element_spec_2(builder_, level_ + 1);
      SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  // inheritance_option*
  private static boolean element_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_0")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without advancing the position; otherwise
      // a rule that matches nothing would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "element_spec_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ( subprogram_spec | constructor_spec | map_order_function_spec )+
  private static boolean element_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = element_spec_1_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The loop only runs if the first occurrence matched, which makes at least one element
    // required.
    while (result_) {
      if (!element_spec_1_0(builder_, level_ + 1)) break;
      // This is the same no-progress check as in element_spec_0, keyed by this rule's name.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "element_spec_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subprogram_spec
  //                    | constructor_spec
  //                    | map_order_function_spec
  private static boolean element_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins, so subprogram_spec takes
    // precedence.
    result_ = subprogram_spec(builder_, level_ + 1);
    if (!result_) result_ = constructor_spec(builder_, level_ + 1);
    if (!result_) result_ = map_order_function_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, restrict_references_pragma)?
  private static boolean element_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_2")) return false;
    element_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // , restrict_references_pragma
  private static boolean element_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && restrict_references_pragma(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      enable_disable ::= ENABLE | DISABLE
     */
  static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable")) return false;
    // This is a quick check for either keyword before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_DISABLE, OraTypes.ORA_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      encrypt_algorithm ::= ALG_3DES168 | ALG_AES128 | ALG_AES192 | ALG_AES256 | STRING
     */
  static boolean encrypt_algorithm(PsiBuilder builder_, int level_) {
    // There is no lead-token check here, since the last alternative goes through parseString
    // rather than a single token type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encrypt_algorithm")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_3DES168);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_AES128);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_AES192);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_AES256);
    // A quoted algorithm name is accepted only after the four keyword forms have been tried.
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      encryption_spec ::= (USING encrypt_algorithm)? (identified_by_clause)? (NO? SALT)?
     */
    // encryption_spec_0 encryption_spec_1 encryption_spec_2
    static boolean encryption_spec(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec")) return false;
      boolean result_ = false;
      PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
      // All three parts are optional wrappers that return true, so the whole spec also matches
      // when none of its clauses is present.
      result_ = encryption_spec_0(builder_, level_ + 1);
      result_ = result_ && encryption_spec_1(builder_, level_ + 1);
      result_ = result_ && encryption_spec_2(builder_, level_ + 1);
      SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  // (USING encrypt_algorithm)?
  private static boolean encryption_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0")) return false;
    encryption_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // USING encrypt_algorithm
  private static boolean encryption_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && encrypt_algorithm(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (identified_by_clause)?
  private static boolean encryption_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_1")) return false;
    // The result is ignored: the identified-by clause is optional inside encryption_spec.
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // (NO? SALT)?
  private static boolean encryption_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2")) return false;
    encryption_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // NO? SALT
  private static boolean encryption_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NO is optional, so SALT alone matches. NO followed by something other than SALT fails this
    // section, and the wrapper then treats the clause as absent.
    result_ = encryption_spec_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SALT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO?
  private static boolean encryption_spec_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NO);
    return true;
  }

  /*
      extent_management_clause ::= EXTENT MANAGEMENT LOCAL ( AUTOALLOCATE | UNIFORM ( SIZE size_with_measure)? )?
     */
  // EXTENT MANAGEMENT LOCAL extent_management_clause_3
  static boolean extent_management_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXTENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_EXTENT, OraTypes.ORA_MANAGEMENT, OraTypes.ORA_LOCAL);
    // Unlike the DROP statements, this pin is set after EXTENT, the first of the three tokens.
    pinned_ = result_; // pin = 1
    // The trailing option always returns true, so once EXTENT MANAGEMENT LOCAL is consumed the
    // result depends only on those tokens.
    result_ = result_ && extent_management_clause_3(builder_, level_ + 1);
    // A null element type means no node of its own is built for this clause.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( AUTOALLOCATE | UNIFORM ( SIZE size_with_measure)? )?
  private static boolean extent_management_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3")) return false;
    extent_management_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTOALLOCATE |
  //                       UNIFORM ( SIZE size_with_measure)?
  private static boolean extent_management_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUTOALLOCATE);
    // UNIFORM is tried only when AUTOALLOCATE is absent.
    if (!result_) result_ = extent_management_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIFORM ( SIZE size_with_measure)?
  private static boolean extent_management_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNIFORM);
    // The SIZE part is optional, so UNIFORM alone is accepted.
    result_ = result_ && extent_management_clause_3_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( SIZE size_with_measure)?
  private static boolean extent_management_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1")) return false;
    extent_management_clause_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean extent_management_clause_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      external_table_clause ::= LEFT_PAREN (TYPE (ORACLE_LOADER | ORACLE_DATAPUMP))? external_data_properties RIGHT_PAREN (REJECT LIMIT external_table_clause_4_0_2)?
     */
  // LEFT_PAREN external_table_clause_1 external_data_properties RIGHT_PAREN external_table_clause_4
  public static boolean external_table_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause")) return false;
    // This cheap check on '(' happens before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // After '(' the clause is pinned, so it returns true and keeps its node even when the inside
    // is broken.
    pinned_ = result_; // pin = 1
    // This wrapper is optional and returns true, so it does not fail here unless the recursion
    // guard rejects it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, external_table_clause_1(builder_, level_ + 1));
    // Each later step is chained as pinned_ && step && result_, so after '(' every part is still
    // attempted even if an earlier one failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.external_data_properties(builder_, level_ + 1)) && result_;
    // The closing parenthesis is still looked for after broken properties, so a following REJECT
    // LIMIT can still be recognised.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && external_table_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_EXTERNAL_TABLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TYPE (ORACLE_LOADER | ORACLE_DATAPUMP))?
  private static boolean external_table_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1")) return false;
    external_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // TYPE (ORACLE_LOADER | ORACLE_DATAPUMP)
  private static boolean external_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TYPE);
    result_ = result_ && external_table_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORACLE_LOADER | ORACLE_DATAPUMP
  private static boolean external_table_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORACLE_LOADER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORACLE_DATAPUMP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REJECT LIMIT external_table_clause_4_0_2)?
  private static boolean external_table_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4")) return false;
    external_table_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // REJECT LIMIT external_table_clause_4_0_2
  private static boolean external_table_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // REJECT and LIMIT must both match, and only then is the limit value parsed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REJECT, OraTypes.ORA_LIMIT);
    result_ = result_ && external_table_clause_4_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number | UNLIMITED
  private static boolean external_table_clause_4_0_2(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail rather than recurse past the depth limit. Every
    // nested call passes level_ + 1 for this reason.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A number is tried before the UNLIMITED keyword. Either one satisfies the choice, and on
    // failure the section restores the input position.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // failgroup_definition
  static boolean failgroup_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "failgroup_definition")) return false;
    // The cheap token check avoids opening a marker when FAILGROUP cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FAILGROUP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAILGROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback_mode_clause
  static boolean flashback_mode_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FLASHBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLASHBACK);
    pinned_ = result_;
    result_ = result_ && flashback_mode_clause_1(builder_, level_ + 1);
    // The element type is null, so this clause gets no node of its own. Its tokens belong to the
    // enclosing element.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once FLASHBACK has been consumed, the method returns true even without ON or OFF. The caller
    // then keeps the partial clause with an error instead of backtracking and trying another
    // alternative.
    return result_ || pinned_;
  }

  // ON | OFF
  private static boolean flashback_mode_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFF);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for_each_row_opt
  static boolean for_each_row_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_each_row_opt")) return false;
    // The result is ignored, so this optional FOR EACH ROW always succeeds, including when none of
    // the three tokens are present.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_FOR, OraTypes.ORA_EACH, OraTypes.ORA_ROW);
    return true;
  }

  // foreign_key_definition
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The quick check accepts either CONSTRAINT or FOREIGN as the first token, because
    // constraint_name may come first. "<constraint>" is the text shown as expected when neither is
    // present.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", OraTypes.ORA_CONSTRAINT, OraTypes.ORA_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_FOREIGN, OraTypes.ORA_KEY);
    // The pin is set only after the optional constraint name and FOREIGN KEY match. Input that
    // starts with CONSTRAINT but goes on differently still fails cleanly, so other constraint
    // kinds can be tried.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The call sits before "&& result_" so that references_clause is still parsed after a failed
    // column list once the rule is pinned; moving result_ first would skip it and leave its tokens
    // unconsumed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    // After the pin the method never returns false, so callers cannot use this rule as a probe. A
    // malformed foreign key is kept as an ORA_FOREIGN_KEY_DEFINITION node holding errors.
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    // This optional part always returns true. A missing or failed constraint_state consumes
    // nothing and never fails the enclosing definition.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // func_decl_in_type
  public static boolean func_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FUNCTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The pin comes after the name, so FUNCTION alone followed by a non-reference still fails.
    // Everything after the name is parsed with errors reported rather than rolled back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, func_decl_in_type_2(builder_, level_ + 1));
    // Each later part is still attempted when an earlier one failed, so returns, IS/AS and the
    // body keep their structure in broken code.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraPlParsing.returns_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1)) && result_;
    result_ = pinned_ && func_decl_in_type_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FUNCTION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean func_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_2")) return false;
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  // call_spec | function_body
  private static boolean func_decl_in_type_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    // This is an ordered choice. call_spec is tried first, and function_body is reached only when
    // call_spec fails.
    if (!result_) result_ = OraPlParsing.function_body(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_spec
  public static boolean function_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FUNCTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, function_spec_2(builder_, level_ + 1));
    // function_spec_return_clause bails out early unless RETURN is next. A spec with no RETURN
    // therefore yields a pinned definition with an error, not a rejection.
    result_ = pinned_ && function_spec_return_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FUNCTION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean function_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_2")) return false;
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  // function_spec_return_clause
  public static boolean function_spec_return_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    pinned_ = result_;
    result_ = result_ && function_spec_return_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_RETURNS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // data_type function_spec_return_clause_1_0_1 | sqlj_object_type_sig
  private static boolean function_spec_return_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_spec_return_clause_1_0(builder_, level_ + 1);
    // sqlj_object_type_sig is tried only when "data_type [IS/AS call_spec]" fails. The first
    // alternative that matches wins, with no longest-match comparison.
    if (!result_) result_ = sqlj_object_type_sig(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // data_type function_spec_return_clause_1_0_1
  private static boolean function_spec_return_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && function_spec_return_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_spec_return_clause_1_0_1_0?
  private static boolean function_spec_return_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1")) return false;
    // The optional IS/AS call_spec tail never makes the return clause fail. If it is absent or
    // partial, its section rewinds and only data_type stays consumed.
    function_spec_return_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean function_spec_return_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_partitioned_index
  static boolean global_partitioned_index(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GLOBAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A pin of 0 means GLOBAL PARTITION BY must match in full. This section is unpinned, so any
    // failure below rewinds to before GLOBAL.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_GLOBAL, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    result_ = result_ && global_partitioned_index_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_partitioned_index_3_0 | global_partitioned_index_3_1
  private static boolean global_partitioned_index_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = global_partitioned_index_3_0(builder_, level_ + 1);
    // HASH is tried only after the RANGE form fails and has rewound its tokens.
    if (!result_) result_ = global_partitioned_index_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RANGE column_list_as_ref_list '(' index_partition_definition ')'
  private static boolean global_partitioned_index_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && index_partition_definition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HASH column_list_as_ref_list (individual_hash_partitions| hash_partitions_by_quantity)
  private static boolean global_partitioned_index_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && global_partitioned_index_3_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // individual_hash_partitions| hash_partitions_by_quantity
  private static boolean global_partitioned_index_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = individual_hash_partitions(builder_, level_ + 1);
    // individual_hash_partitions takes precedence. The PARTITIONS count form is used only when it
    // does not match.
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // hash_partitions
  static boolean hash_partitions(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin is set as soon as PARTITION BY HASH has been consumed. After that, a bad column list
    // or partition spec is reported as an error and the method still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_HASH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The partition spec is parsed even if the column list failed, because pinned_ is tested
    // before result_.
    result_ = pinned_ && hash_partitions_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean hash_partitions_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // hash_partitions_by_quantity
  //   : PARTITIONS number store_in_clause? (key_compression| table_compression)? (OVERFLOW store_in_clause)?
  static boolean hash_partitions_by_quantity(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity")) return false;
    // This clause is unpinned. PARTITIONS without a following number rewinds completely, so the
    // caller's alternative sees the original input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Each of the three tails below is optional and always succeeds, so only PARTITIONS and the
    // number can make this rule fail.
    result_ = result_ && hash_partitions_by_quantity_2(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_3(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean hash_partitions_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_2")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (key_compression| table_compression)?
  private static boolean hash_partitions_by_quantity_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3")) return false;
    hash_partitions_by_quantity_3_0(builder_, level_ + 1);
    return true;
  }

  // key_compression| table_compression
  private static boolean hash_partitions_by_quantity_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = key_compression(builder_, level_ + 1);
    // Key compression is preferred when both alternatives could match the same tokens.
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OVERFLOW store_in_clause)?
  private static boolean hash_partitions_by_quantity_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4")) return false;
    hash_partitions_by_quantity_4_0(builder_, level_ + 1);
    return true;
  }

  // OVERFLOW store_in_clause
  private static boolean hash_partitions_by_quantity_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    // OVERFLOW must be followed by a store_in_clause. Otherwise the OVERFLOW token is given back
    // and the optional part matches nothing.
    result_ = result_ && store_in_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // implementation_clause_0 | implementation_clause_1
  public static boolean implementation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause")) return false;
    boolean result_ = false;
    // "<implementation clause>" names this rule in expected-token error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<implementation clause>");
    result_ = implementation_clause_0(builder_, level_ + 1);
    if (!result_) result_ = implementation_clause_1(builder_, level_ + 1);
    // The pinned argument is false, so a failed match of both alternatives rewinds completely and
    // creates no ORA_IMPLEMENTATION_CLAUSE node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_IMPLEMENTATION_CLAUSE, result_, false, null);
    return result_;
  }

  private static boolean implementation_clause_0(PsiBuilder builder_, int level_) {
    // Each rule first calls recursion_guard_ and fails when it refuses the current nesting level;
    // callees always receive level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // An implementation clause starts with ANCILLARY TO, then an operator reference with a
    // parenthesized type list, e.g. "ANCILLARY TO op(NUMBER)", optionally followed by more
    // comma-separated entries.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_ANCILLARY, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    // The trailing repetition always succeeds, so the clause is complete once the first closing
    // parenthesis is consumed.
    result_ = result_ && implementation_clause_0_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA SQL_OPERATOR_REFERENCE LEFT_PAREN type_element_list RIGHT_PAREN)*
  private static boolean implementation_clause_0_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!implementation_clause_0_6_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position; otherwise an
      // element that matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "implementation_clause_0_6", pos_)) break;
      // The reference position is moved forward after each element, so the empty-element check
      // compares against the latest start.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true, even when the next token is not a
    // comma.
    return true;
  }

  // COMMA SQL_OPERATOR_REFERENCE LEFT_PAREN type_element_list RIGHT_PAREN
  private static boolean implementation_clause_0_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each further entry must begin with a comma; if the comma is missing, the loop in
    // implementation_clause_0_6 ends without error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [context_clause]
  private static boolean implementation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_1")) return false;
    // The context clause is optional: its result is ignored and this rule always succeeds.
    context_clause(builder_, level_ + 1);
    return true;
  }

  // physical_attribute | logging_clause | ONLINE
  //   | (COMPUTE STATISTICS)
  //   | (TABLESPACE (DEFAULT | SQL_TABLESPACE_REFERENCE) )
  //   | key_compression
  //   | ( SORT | NOSORT ) | REVERSE | VISIBLE | INVISIBLE
  //   | parallel_clause
  static boolean index_attribute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins, so physical_attribute and
    // logging_clause take precedence over the single keywords below.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLINE);
    // COMPUTE STATISTICS is the only two-keyword alternative; both words must appear together.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_COMPUTE, ORA_STATISTICS);
    // TABLESPACE must be followed by DEFAULT or a tablespace reference, e.g. "TABLESPACE DEFAULT"
    // or "TABLESPACE users".
    if (!result_) result_ = index_attribute_4(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_6(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVERSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    // With a null element type no node is created; on failure the section is rolled back so the
    // caller can try another alternative from the same position.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE (DEFAULT | SQL_TABLESPACE_REFERENCE)
  private static boolean index_attribute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && index_attribute_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | SQL_TABLESPACE_REFERENCE
  private static boolean index_attribute_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT is checked before the reference, so the keyword is never parsed as a tablespace
    // name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SORT | NOSORT
  private static boolean index_attribute_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_6")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SORT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOSORT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(index_from_alias_condition_0)
  static boolean index_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition")) return false;
    boolean result_ = false;
    // Negative lookahead: the result is inverted, so this succeeds exactly when none of the words
    // in index_from_alias_condition_0 is next and fails when one of them is.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !index_from_alias_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition
  //     |ELSE | LOG
  //     |ON      | RETURN
  //     |RETURNING | SAVE      | SELECT  |SET      | USING   | VALUES    | WHERE
  private static boolean index_from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The reserved-keyword check runs first, then the extra words below, which are rejected as
    // aliases here even if they are not reserved in general.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RETURNING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHERE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // index_from_alias_condition IDENTIFIER
  /* ********************************************************** */
  public static boolean index_from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<index from alias definition>");
    // An identifier is taken as an alias only if it is not a reserved keyword or one of the listed
    // clause words, so in "... ON ..." the ON stays free for the following clause.
    result_ = index_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_INDEX_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // [INCLUDING SQL_COLUMN_SHORT_REFERENCE] OVERFLOW segment_attribute_clause*
  static boolean index_org_overflow_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part")) return false;
    // Quick pre-check: the rule can only start with INCLUDING or OVERFLOW, so anything else fails
    // before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_INCLUDING, ORA_OVERFLOW)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The INCLUDING part is optional and always returns true, so only a missing OVERFLOW keyword
    // or a guard refusal fails this rule.
    result_ = index_org_overflow_part_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && index_org_overflow_part_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [INCLUDING SQL_COLUMN_SHORT_REFERENCE]
  private static boolean index_org_overflow_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0")) return false;
    index_org_overflow_part_0_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING SQL_COLUMN_SHORT_REFERENCE
  private static boolean index_org_overflow_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INCLUDING);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean index_org_overflow_part_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_org_overflow_part_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // index_org_overflow_part | index_org_table_clause_part_1
  static boolean index_org_table_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters: a bare "[INCLUDING ...] OVERFLOW ..." is taken by the first branch. The
    // second branch needs at least one table property, followed by an optional overflow part.
    result_ = index_org_overflow_part(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_org_table_clause_part_1_0 index_org_table_clause_part_1_1
  private static boolean index_org_table_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = index_org_table_clause_part_1_0(builder_, level_ + 1);
    result_ = result_ && index_org_table_clause_part_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_org_table_property+
  private static boolean index_org_table_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One-or-more repetition: the first property is required, and the loop runs only if it
    // matched.
    result_ = index_org_table_property(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Later properties are optional; the loop stops at the first one that does not match or that
    // consumes nothing.
    while (result_) {
      if (!index_org_table_property(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_org_table_clause_part_1_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_org_overflow_part]
  private static boolean index_org_table_clause_part_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_1")) return false;
    // The result is ignored, so a missing overflow part still leaves the whole sequence
    // successful.
    index_org_overflow_part(builder_, level_ + 1);
    return true;
  }

  // (MAPPING TABLE) | (NOMAPPING)
  //     | index_org_table_property_2 | key_compression
  static boolean index_org_table_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAPPING TABLE is tried before NOMAPPING and the other properties; both words must be
    // present.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_MAPPING, ORA_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOMAPPING);
    if (!result_) result_ = index_org_table_property_2(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTTHRESHOLD NUMBER
  private static boolean index_org_table_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD needs a numeric literal right after it, e.g. "PCTTHRESHOLD 20"; the keyword
    // alone fails this alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION IDENTIFIER? VALUES LESS THAN value_paren_expression segment_attribute_clause*
  /* ********************************************************** */
  public static boolean index_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition")) return false;
    // Quick pre-check: the rule fails immediately unless PARTITION is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && index_partition_definition_1(builder_, level_ + 1);
    // VALUES LESS THAN must appear as three consecutive keywords before the bound expression.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_VALUES, ORA_LESS, ORA_THAN);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    // Any number of segment attributes, including none, may follow the bound.
    result_ = result_ && index_partition_definition_6(builder_, level_ + 1);
    // Only a successful parse creates an ORA_PARTITION_DEFINITION node; a failure leaves no node
    // behind.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // IDENTIFIER?
  private static boolean index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_1")) return false;
    // The partition name is optional, so "PARTITION VALUES LESS THAN (10)" is accepted as well as
    // a named partition.
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // segment_attribute_clause*
  private static boolean index_partition_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_6")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_partition_definition_6", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // index_properties_0 | index_properties_1
  static boolean index_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEXTYPE IS is tried first; only if it fails are one or more plain index properties tried.
    result_ = index_properties_0(builder_, level_ + 1);
    if (!result_) result_ = index_properties_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEXTYPE IS (domain_index_clause | xmlindex_clause_part)
  private static boolean index_properties_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_INDEXTYPE, ORA_IS);
    // After INDEXTYPE IS, domain_index_clause is preferred; xmlindex_clause_part is tried only if
    // it does not match.
    result_ = result_ && index_properties_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // domain_index_clause | xmlindex_clause_part
  private static boolean index_properties_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = domain_index_clause(builder_, level_ + 1);
    if (!result_) result_ = xmlindex_clause_part(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_properties_1_0+
  private static boolean index_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One-or-more repetition: at least one property must match, or the whole alternative fails.
    result_ = index_properties_1_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!index_properties_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_properties_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_partitioned_index | local_partitioned_index | index_attribute
  private static boolean index_properties_1_0(PsiBuilder b, int l) {
    // First alternative that matches wins; if none match, exit_section_ rewinds to the starting
    // token.
    if (!recursion_guard_(b, l, "index_properties_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = global_partitioned_index(b, l + 1);
    if (!r) r = local_partitioned_index(b, l + 1);
    if (!r) r = index_attribute(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // store_in_clause | '(' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ( ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ) * ')'
  public static boolean index_subpartition_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause")) return false;
    // Cheap first-token check before opening a frame; the frame name is what error messages show
    // when neither '(' nor STORE is next.
    if (!nextTokenIs(b, "<index subpartition clause>", ORA_LEFT_PAREN, ORA_STORE)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<index subpartition clause>");
    // Alternatives are tried in order and the first match wins; a failed alternative is rewound
    // before the next starts.
    r = store_in_clause(b, l + 1);
    if (!r) r = index_subpartition_clause_1(b, l + 1);
    // On success the marker becomes an ORA_INDEX_SUBPARTITION_CLAUSE node; on failure it rolls
    // back to where this rule began.
    exit_section_(b, l, m, ORA_INDEX_SUBPARTITION_CLAUSE, r, false, null);
    return r;
  }

  // '(' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ( ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ) * ')'
  private static boolean index_subpartition_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Matches "(SUBPARTITION ...)" where every part after SUBPARTITION is optional, so
    // "(SUBPARTITION)" alone is accepted.
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && consumeToken(b, ORA_SUBPARTITION);
    r = r && index_subpartition_clause_1_2(b, l + 1);
    r = r && index_subpartition_clause_1_3(b, l + 1);
    r = r && index_subpartition_clause_1_4(b, l + 1);
    r = r && index_subpartition_clause_1_5(b, l + 1);
    r = r && index_subpartition_clause_1_6(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // subpartition_ref ?
  private static boolean index_subpartition_clause_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_2")) return false;
    // Optional part: the result is ignored and true is returned, so a missing name never fails the
    // enclosing sequence.
    OraGeneratedParser.subpartition_ref(b, l + 1);
    return true;
  }

  // ( TABLESPACE tablespace_ref ) ?
  private static boolean index_subpartition_clause_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_3")) return false;
    index_subpartition_clause_1_3_0(b, l + 1);
    return true;
  }

  // TABLESPACE tablespace_ref
  private static boolean index_subpartition_clause_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( key_compression ) ?
  private static boolean index_subpartition_clause_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_4")) return false;
    key_compression(b, l + 1);
    return true;
  }

  // ( UNUSABLE ) ?
  private static boolean index_subpartition_clause_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  // ( ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ? ) *
  private static boolean index_subpartition_clause_1_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6")) return false;
    while (true) {
      int c = current_position_(b);
      // A failed entry rewinds to its comma and ends the loop; zero entries still count as a
      // match.
      if (!index_subpartition_clause_1_6_0(b, l + 1)) break;
      // Ends the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever at the same position.
      if (!empty_element_parsed_guard_(b, "index_subpartition_clause_1_6", c)) break;
    }
    return true;
  }

  // ',' SUBPARTITION subpartition_ref ? ( TABLESPACE tablespace_ref ) ? ( key_compression ) ? ( UNUSABLE ) ?
  private static boolean index_subpartition_clause_1_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Each repeated entry starts with ',' and has no ')' of its own; the single closing ')' is
    // consumed once by the caller after the loop.
    r = consumeToken(b, ORA_COMMA);
    r = r && consumeToken(b, ORA_SUBPARTITION);
    r = r && index_subpartition_clause_1_6_0_2(b, l + 1);
    r = r && index_subpartition_clause_1_6_0_3(b, l + 1);
    r = r && index_subpartition_clause_1_6_0_4(b, l + 1);
    r = r && index_subpartition_clause_1_6_0_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // subpartition_ref ?
  private static boolean index_subpartition_clause_1_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_2")) return false;
    OraGeneratedParser.subpartition_ref(b, l + 1);
    return true;
  }

  // ( TABLESPACE tablespace_ref ) ?
  private static boolean index_subpartition_clause_1_6_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3")) return false;
    index_subpartition_clause_1_6_0_3_0(b, l + 1);
    return true;
  }

  // TABLESPACE tablespace_ref
  private static boolean index_subpartition_clause_1_6_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( key_compression ) ?
  private static boolean index_subpartition_clause_1_6_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_4")) return false;
    key_compression(b, l + 1);
    return true;
  }

  // ( UNUSABLE ) ?
  private static boolean index_subpartition_clause_1_6_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // '(' PARTITION ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ? ( ',' ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ? ) * ')'
  static boolean individual_hash_partitions(PsiBuilder b, int l) {
    // Only '(' can start this rule, so other tokens are rejected before a frame is opened.
    if (!recursion_guard_(b, l, "individual_hash_partitions")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // PARTITION is required right after '('; everything after it up to ')' is optional.
    r = r && consumeToken(b, ORA_PARTITION);
    r = r && individual_hash_partitions_2(b, l + 1);
    r = r && individual_hash_partitions_3(b, l + 1);
    r = r && individual_hash_partitions_4(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( !RESERVED_KEYWORD partition_ref ) ?
  private static boolean individual_hash_partitions_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2")) return false;
    individual_hash_partitions_2_0(b, l + 1);
    return true;
  }

  // !RESERVED_KEYWORD partition_ref
  private static boolean individual_hash_partitions_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A reserved keyword here is left for partitioning_storage_clause rather than taken as a
    // partition name, since the name is optional.
    r = individual_hash_partitions_2_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // !RESERVED_KEYWORD
  private static boolean individual_hash_partitions_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0_0")) return false;
    boolean r = false;
    // Negative lookahead: the _NOT_ frame rewinds whatever the check consumes, so only the answer
    // is kept.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !reservedKeywordCondition(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // ( partitioning_storage_clause ) ?
  private static boolean individual_hash_partitions_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_3")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  // ( ',' ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ? ) *
  private static boolean individual_hash_partitions_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4")) return false;
    while (true) {
      int c = current_position_(b);
      // Each entry is ',' followed by an optional name and optional storage clause, so a lone ','
      // is a full entry.
      if (!individual_hash_partitions_4_0(b, l + 1)) break;
      // Ends the loop if an iteration succeeded without consuming tokens, so the repetition cannot
      // spin at one offset.
      if (!empty_element_parsed_guard_(b, "individual_hash_partitions_4", c)) break;
    }
    return true;
  }

  // ',' ( !RESERVED_KEYWORD partition_ref ) ? ( partitioning_storage_clause ) ?
  private static boolean individual_hash_partitions_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && individual_hash_partitions_4_0_1(b, l + 1);
    r = r && individual_hash_partitions_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( !RESERVED_KEYWORD partition_ref ) ?
  private static boolean individual_hash_partitions_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1")) return false;
    individual_hash_partitions_4_0_1_0(b, l + 1);
    return true;
  }

  // !RESERVED_KEYWORD partition_ref
  private static boolean individual_hash_partitions_4_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = individual_hash_partitions_4_0_1_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // !RESERVED_KEYWORD
  private static boolean individual_hash_partitions_4_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !reservedKeywordCondition(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // ( partitioning_storage_clause ) ?
  private static boolean individual_hash_partitions_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_2")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ( NOT ) ? ( OVERRIDING | FINAL | INSTANTIABLE )
  static boolean inheritance_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // NOT is optional but one of the three keywords is required; "NOT" on its own fails and is
    // rewound.
    r = inheritance_option_0(b, l + 1);
    r = r && inheritance_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( NOT ) ?
  private static boolean inheritance_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // OVERRIDING | FINAL | INSTANTIABLE
  private static boolean inheritance_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OVERRIDING);
    if (!r) r = consumeToken(b, ORA_FINAL);
    if (!r) r = consumeToken(b, ORA_INSTANTIABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IS | AS
  static boolean is_as(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_as")) return false;
    // The empty frame name means no expected-token text is added when neither IS nor AS follows.
    if (!nextTokenIs(b, "", ORA_AS, ORA_IS)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_IS);
    if (!r) r = consumeToken(b, ORA_AS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // KEEP | NONE | DEFAULT
  static boolean keep_none_default(PsiBuilder b, int l) {
    // No first-token check here, so a frame is always opened and rewound when none of the three
    // keywords match.
    if (!recursion_guard_(b, l, "keep_none_default")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_KEEP);
    if (!r) r = consumeToken(b, ORA_NONE);
    if (!r) r = consumeToken(b, ORA_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ( COMPRESS ( NUMBER_LITERAL ) ? ) | NOCOMPRESS
  static boolean key_compression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression")) return false;
    // Only COMPRESS or NOCOMPRESS can start this rule; anything else fails without opening a
    // frame.
    if (!nextTokenIs(b, "", ORA_COMPRESS, ORA_NOCOMPRESS)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // COMPRESS is tried before NOCOMPRESS; they are separate tokens, so the order does not change
    // what matches.
    r = key_compression_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NOCOMPRESS);
    exit_section_(b, m, null, r);
    return r;
  }

  // COMPRESS ( NUMBER_LITERAL ) ?
  private static boolean key_compression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMPRESS);
    r = r && key_compression_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( NUMBER_LITERAL ) ?
  private static boolean key_compression_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0_1")) return false;
    // The number is optional: "COMPRESS" alone matches, and "COMPRESS 2" also takes the literal.
    parseNumber(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' number_or_star ( length_and_opt_precision_2_0 ) ? ')'
  static boolean length_and_opt_precision(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision")) return false;
    // Only '(' can start this rule; without it nothing is consumed and no error is reported.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // pin = 1: once '(' is consumed the rule counts as matched, so a bad interior is reported as
    // an error inside this node instead of rewinding and letting another rule retry the tokens.
    p = r; // pin = 1
    // report_error_ records a failure at this position without stopping the sequence; the pinned
    // frame turns it into a visible error.
    r = r && report_error_(b, number_or_star(b, l + 1));
    // p && ... && r puts the call before r, so this part is still parsed after number_or_star
    // failed and the closing ')' can still be found.
    r = p && report_error_(b, length_and_opt_precision_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Returns true whenever the pin was reached, even if r is false, so callers see "(" followed
    // by garbage as a present but erroneous clause.
    return r || p;
  }

  // ( length_and_opt_precision_2_0 ) ?
  private static boolean length_and_opt_precision_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision_2")) return false;
    length_and_opt_precision_2_0(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ("," (number_or_star))
  private static boolean length_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    // When the nesting level passes the guard's limit, the rule fails at once instead of recursing
    // further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // If the comma is not followed by a number or star, the plain section rolls back, so the comma
    // is returned to the input and the rule fails.
    result_ = result_ && number_or_star(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "(" (number_or_star)  ")"
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // This cheap check on the first token fails the rule before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // Once "(" is consumed the rule is committed. Later failures record an error but never hand
    // the input back to other alternatives.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, number_or_star(builder_, level_ + 1));
    // The ")" check runs before the result of the inner part is tested, so ")" is still consumed
    // after a bad length. For example, "(x)" consumes all three tokens, flags x as an error and
    // still returns true.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule reports success even when its body failed, so callers do not backtrack over
    // the error.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "(" (number)  ")"
  static boolean length_definition_strict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_strict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // This is like length_definition, but only a number is accepted between the parentheses.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "partition" (&(!"values") identifier)? list_values_clause table_partition_description?
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    pinned_ = result_;
    // The partition name is optional. If it is missing, the rule goes straight on to the values
    // clause.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, list_partition_definition_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.list_values_clause(builder_, level_ + 1)) && result_;
    // No report_error_ is needed here because the optional description always returns true.
    result_ = pinned_ && list_partition_definition_3(builder_, level_ + 1) && result_;
    // The lob form of partition definition builds the same element type. The list form differs in
    // that it commits after "partition" alone and its name is optional.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_PARTITION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (&(!"values") identifier)?
  private static boolean list_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1")) return false;
    // The result is ignored because the group is optional. A failed attempt is rolled back by its
    // own section.
    list_partition_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // &(!"values") identifier
  private static boolean list_partition_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Without this lookahead, the keyword "values" could be taken as the partition name in input
    // such as "partition values (1)", and the values clause would then be missing.
    result_ = list_partition_definition_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(!"values"), section modifier 8 is the "and" lookahead
  private static boolean list_partition_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = list_partition_definition_1_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !"values", section modifier 16 is the "not" lookahead
  private static boolean list_partition_definition_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Inside the not-lookahead the matched token is not kept. The rule only tests that the next
    // token is not "values".
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, ORA_VALUES);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // table_partition_description?
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "partition" "by" "list" "(" column_reference ")" "(" list_partition_definition ("," list_partition_definition)* ")"
  static boolean list_partitions(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partitions")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The rule commits only when all three keywords match. Input starting with "partition by"
    // followed by anything other than "list" fails without error, so other partitioning forms can
    // still be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, ORA_PARTITION, ORA_BY, ORA_LIST);
    pinned_ = result_;
    // Each later step is wrapped in report_error_ and tested before result_. After the pin, a
    // missing token is flagged and parsing goes on with the next expected piece instead of
    // stopping.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    // At least one partition definition is expected. Further ones come only after commas.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, list_partition_definition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, list_partitions_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," (list_partition_definition))*
  private static boolean list_partitions_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partitions_8")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!list_partitions_8_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without moving the input, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_partitions_8", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so the list is always successful.
    return true;
  }

  // "," (list_partition_definition)
  private static boolean list_partitions_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partitions_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // A comma not followed by "partition" is rolled back by this unpinned section and ends the
    // list. After "partition", the nested rule is pinned and returns true even on errors.
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ( enable_disable "storage" "in" "row") |
  // ("chunk" number) |
  // ("pctversion" number) |
  // ("freepools" number) |
  // lob_retention_clause | lob_deduplicate_clause | lob_compression_clause |
  // ("encrypt" encryption_spec? | "decrypt") |
  // ( ("cache" "reads" | "cache" | "nocache") (logging_clause)? )
  static boolean lob_parameter(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Each failed attempt is rolled back
    // by its own section before the next one runs.
    result_ = lob_parameter_0(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_1(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_2(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_3(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_retention_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_deduplicate_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_compression_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_7(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_8(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable "storage" "in" "row"
  private static boolean lob_parameter_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = enable_disable(builder_, level_ + 1);
    // The three keywords must all follow enable_disable, or this alternative fails and is rolled
    // back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_STORAGE, ORA_IN, ORA_ROW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "chunk" number
  private static boolean lob_parameter_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CHUNK);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "pctversion" number
  private static boolean lob_parameter_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTVERSION);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "freepools" number
  private static boolean lob_parameter_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FREEPOOLS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "encrypt" encryption_spec? | "decrypt"
  private static boolean lob_parameter_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_parameter_7_0(builder_, level_ + 1);
    // "decrypt" takes no spec. Only "encrypt" may be followed by an optional encryption_spec.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DECRYPT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "encrypt" encryption_spec?
  private static boolean lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && lob_parameter_7_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_spec?
  private static boolean lob_parameter_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_7_0_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // ("cache" "reads" | "cache" | "nocache") (logging_clause)?
  private static boolean lob_parameter_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_parameter_8_0(builder_, level_ + 1);
    result_ = result_ && lob_parameter_8_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "cache" "reads" | "cache" | "nocache"
  private static boolean lob_parameter_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // "cache reads" is tried before plain "cache". Otherwise "cache" would match alone and leave
    // "reads" unparsed. If "reads" is absent, the next alternative accepts plain "cache".
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_CACHE, ORA_READS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCACHE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (logging_clause)?
  private static boolean lob_parameter_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_parameter_8_1")) return false;
    logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "partition" identifier (lob_storage_clause | varray_col_properties)*
  //     ("(" "subpartition" subpartition_ref (lob_partitioning_storage | varray_col_properties)* ")")?
  public static boolean lob_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition")) return false;
    // Unlike the list form, this rule is not pinned and requires a name. Any failure rolls back
    // everything and returns false.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Zero storage or varray clauses are allowed here, because the loop always returns true.
    result_ = result_ && lob_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3(builder_, level_ + 1);
    // This uses the same element type as list_partition_definition.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_PARTITION_DEFINITION, result_);
    return result_;
  }

  // (lob_storage_clause | varray_col_properties)*
  private static boolean lob_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!lob_partition_definition_2_0(builder_, level_ + 1)) break;
      // This guards against an iteration that succeeds without consuming input.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_partition_definition_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // lob_storage_clause | varray_col_properties
  private static boolean lob_partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // lob_storage_clause is tried first. varray_col_properties is tried only when that fails.
    result_ = lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (lob_partition_definition_3_0)?
  private static boolean lob_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3")) return false;
    // If the parenthesized subpartition group is incomplete, it is rolled back whole, and "(" is
    // left for the caller.
    lob_partition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // "(" "subpartition" subpartition_ref (lob_partitioning_storage | varray_col_properties)* ")"
  private static boolean lob_partition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3_0_3(builder_, level_ + 1);
    // A missing ")" makes the whole group fail. No error is recorded, because this section has no
    // pin.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (lob_partitioning_storage | varray_col_properties)*
  private static boolean lob_partition_definition_3_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!lob_partition_definition_3_0_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_partition_definition_3_0_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // lob_partitioning_storage | varray_col_properties
  private static boolean lob_partition_definition_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Inside the subpartition group, lob_partitioning_storage takes the place of
    // lob_storage_clause.
    result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_LOB '(' column_short_reference ')' ORA_STORE ORA_AS (basicfile_keyword | securefile_keyword)? (identifier lob_partitioning_storage_tablespace_clause? | lob_partitioning_storage_tablespace_clause)?
  static boolean lob_partitioning_storage(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails when nesting is too deep, instead of
    // overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage")) {
      return false;
    }
    // This is a cheap check on the first token before any section is opened. Input not starting
    // with LOB fails without creating markers.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOB)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // STORE AS must follow the closing parenthesis directly. Any failure up to here rolls the
    // whole section back at 28, so the caller can try another rule.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_STORE, OraTypes.ORA_AS});
    // Both trailing groups are optional and return true unless the recursion guard trips. So "LOB
    // (c) STORE AS" alone is a complete match.
    result_ = result_ && lob_partitioning_storage_6(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (basicfile_keyword | securefile_keyword)?
  private static boolean lob_partitioning_storage_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_6")) {
      return false;
    }
    // This is an optional group. The inner result is ignored, and a failed inner match leaves
    // nothing consumed because its section is rolled back.
    lob_partitioning_storage_6_0(builder_, level_ + 1);
    return true;
  }

  // basicfile_keyword | securefile_keyword
  private static boolean lob_partitioning_storage_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Either BASICFILE or SECUREFILE is accepted, at most once, and only in that position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (identifier lob_partitioning_storage_tablespace_clause? | lob_partitioning_storage_tablespace_clause)?
  private static boolean lob_partitioning_storage_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7")) {
      return false;
    }
    lob_partitioning_storage_7_0(builder_, level_ + 1);
    return true;
  }

  // identifier lob_partitioning_storage_tablespace_clause? | lob_partitioning_storage_tablespace_clause
  private static boolean lob_partitioning_storage_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The identifier branch is tried first, and its tablespace clause is optional. If no
    // identifier is present, the section is rolled back and the clause alone is tried. For
    // example, "seg (TABLESPACE ts)", "seg" and "(TABLESPACE ts)" are all accepted.
    result_ = lob_partitioning_storage_7_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier lob_partitioning_storage_tablespace_clause?
  private static boolean lob_partitioning_storage_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_partitioning_storage_tablespace_clause?
  private static boolean lob_partitioning_storage_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0_1")) {
      return false;
    }
    // The result is ignored, so a missing tablespace clause after the identifier still lets the
    // branch succeed.
    lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    return true;
  }

  // '(' ORA_TABLESPACE tablespace_reference ')'
  static boolean lob_partitioning_storage_tablespace_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_tablespace_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE));
    // This step is gated on pinned_, not result_, so the tablespace reference is still parsed
    // after a missing TABLESPACE keyword. The trailing "&& result_" keeps the earlier failure.
    // Keep the call before "&& result_", or it is skipped whenever result_ is already false.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the opening parenthesis has been consumed, the rule reports success to its caller even
    // if the rest is broken, and errors are reported in place. A caller's other alternatives are
    // therefore not tried after "(" has been seen.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(reserved_keyword | table_property) identifier
  static boolean lob_seg_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_seg_name")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_seg_name_0(builder_, level_ + 1);
    // The identifier is parsed only after the lookahead passes. A keyword-looking name such as a
    // table property therefore ends the enclosing loop instead of being read as a name.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved_keyword | table_property)
  private static boolean lob_seg_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_seg_name_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a lookahead whose result is inverted. It succeeds only when the next tokens are
    // neither a reserved keyword nor a table property, so a following clause is not swallowed as a
    // segment name.
    result_ = !lob_seg_name_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (
  //             reserved_keyword | table_property
  //           )
  private static boolean lob_seg_name_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_seg_name_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) {
      result_ = table_property(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_LOB column_list_as_ref_list ORA_STORE ORA_AS (securefile_keyword | basicfile_keyword | '(' lob_storage_parameters ')' | lob_seg_name)*
  static boolean lob_storage_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOB)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // This is gated on pinned_ so the STORE AS check runs even when the column list failed. Each
    // missing piece gets its own error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_STORE, OraTypes.ORA_AS})) && result_;
    // lob_storage_clause_4 is a "*" repetition and returns true even with zero items. Only a
    // recursion-guard failure makes this step fail.
    result_ = pinned_ && lob_storage_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This clause is pinned on LOB. Input such as "LOB (c) STORE" without AS still returns true
    // here, so the enclosing rule keeps going instead of backtracking.
    return result_ || pinned_;
  }

  // (securefile_keyword | basicfile_keyword | '(' lob_storage_parameters ')' | lob_seg_name)*
  private static boolean lob_storage_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!lob_storage_clause_4_0(builder_, level_ + 1)) {
        break;
      }
      // The repetition ends when an iteration succeeds without moving past pos_. Without this, an
      // alternative that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_storage_clause_4", pos_)) {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // securefile_keyword |
  //         basicfile_keyword |
  //         '(' lob_storage_parameters ')' |
  //         lob_seg_name
  private static boolean lob_storage_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    }
    if (!result_) {
      result_ = lob_storage_clause_4_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      // The segment name is tried last, so SECUREFILE and BASICFILE are taken as keywords first.
      // For "SECUREFILE seg (TABLESPACE ts)" the loop runs three iterations: keyword,
      // parenthesised parameters, then name.
      result_ = lob_seg_name(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' lob_storage_parameters ')'
  private static boolean lob_storage_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORA_TABLESPACE tablespace_reference | lob_parameter storage_clause?)+ | storage_clause
  static boolean lob_storage_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice. A bare storage_clause is tried only when not even one TABLESPACE
    // or lob_parameter item matched.
    result_ = lob_storage_parameters_0(builder_, level_ + 1);
    if (!result_) {
      result_ = storage_clause(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_TABLESPACE tablespace_reference | lob_parameter storage_clause?)+
  private static boolean lob_storage_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_storage_parameters_0_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // This is a "+" repetition. The first item at 265 is mandatory, and the loop runs only if it
    // matched, so an empty parameter list fails and falls through to storage_clause.
    while (result_) {
      if (!lob_storage_parameters_0_0(builder_, level_ + 1)) {
        break;
      }
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_storage_parameters_0", pos_)) {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_TABLESPACE tablespace_reference | lob_parameter storage_clause?
  private static boolean lob_storage_parameters_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_storage_parameters_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = lob_storage_parameters_0_0_1(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_TABLESPACE tablespace_reference
  private static boolean lob_storage_parameters_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    // The tablespace reference is required right after TABLESPACE. Without it the item fails and
    // lob_parameter is tried instead.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_parameter storage_clause?
  private static boolean lob_storage_parameters_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_parameter(builder_, level_ + 1);
    result_ = result_ && lob_storage_parameters_0_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // storage_clause?
  private static boolean lob_storage_parameters_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1_1")) {
      return false;
    }
    // The result is ignored, so lob_parameter without a storage clause is accepted.
    storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_LOCAL (ORA_LEFT_PAREN partition_with_parameters (ORA_COMMA partition_with_parameters)* ORA_RIGHT_PAREN)?
  static boolean local_partition_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOCAL)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    result_ = result_ && local_partition_parameters_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN partition_with_parameters (ORA_COMMA partition_with_parameters)* ORA_RIGHT_PAREN)?
  private static boolean local_partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1")) {
      return false;
    }
    // The partition list is optional, so a bare LOCAL is a complete match.
    local_partition_parameters_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN partition_with_parameters (ORA_COMMA partition_with_parameters)* ORA_RIGHT_PAREN
  private static boolean local_partition_parameters_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one partition is required inside the parentheses. Further partitions must each be
    // preceded by a comma.
    result_ = result_ && partition_with_parameters(builder_, level_ + 1);
    result_ = result_ && local_partition_parameters_1_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA partition_with_parameters)*
  private static boolean local_partition_parameters_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!local_partition_parameters_1_0_2_0(builder_, level_ + 1)) {
        break;
      }
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "local_partition_parameters_1_0_2", pos_)) {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA partition_with_parameters
  private static boolean local_partition_parameters_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A trailing comma with no partition after it fails this item. The loop then stops, and the
    // closing parenthesis check at 366 fails.
    result_ = result_ && partition_with_parameters(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_LOCAL (on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table)?
  static boolean local_partitioned_index(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOCAL)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    result_ = result_ && local_partitioned_index_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table)?
  private static boolean local_partitioned_index_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1")) {
      return false;
    }
    // The result is ignored, so LOCAL with none of the four table forms still matches.
    local_partitioned_index_1_0(builder_, level_ + 1);
    return true;
  }

  // on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table
  private static boolean local_partitioned_index_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins. Reordering these can change which form parses input
    // that more than one of them accepts.
    result_ = on_range_partitioned_table(builder_, level_ + 1);
    if (!result_) {
      result_ = on_list_partitioned_table(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = on_hash_partitioned_table(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = on_comp_partitioned_table(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_LOGFILE logfile_clause_1 redo_log_file_spec logfile_clause_3, pinned on ORA_LOGFILE
  public static boolean logfile_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOGFILE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGFILE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, logfile_clause_1(builder_, level_ + 1));
    // This is gated on pinned_, so the redo log file spec is parsed and reported even when the
    // optional prefix step failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, redo_log_file_spec(builder_, level_ + 1)) && result_;
    result_ = pinned_ && logfile_clause_3(builder_, level_ + 1) && result_;
    // This is the only rule shown that creates a node of its own (ORA_LOGFILE_CLAUSE). The other
    // rules pass null, so their tokens go to the enclosing node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_LOGFILE_CLAUSE, result_, pinned_, null);
    // This rule is pinned on LOGFILE. After that keyword the caller always sees success, even if
    // the rest is malformed.
    return result_ || pinned_;
  }

  // logfile_clause_1_0?
  private static boolean logfile_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_1")) {
      return false;
    }
    // logfile_clause_1_0 is optional, and its result is ignored.
    logfile_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_GROUP NUMBER
  private static boolean logfile_clause_1_0(PsiBuilder builder_, int level_) {
    // A false result from recursion_guard_ means the depth limit was hit. It is treated as a
    // failed match, not an exception.
    if (!recursion_guard_(builder_, level_, "logfile_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    // GROUP must be followed by a number, or the section rewinds and GROUP is left unconsumed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // logfile_clause_3_0 *
  private static boolean logfile_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!logfile_clause_3_0(builder_, level_ + 1)) break;
      // Same no-progress guard as in other repeat loops: an iteration that succeeds but stays at
      // pos_ ends the loop.
      if (!empty_element_parsed_guard_(builder_, "logfile_clause_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA logfile_clause_3_0_1 redo_log_file_spec
  private static boolean logfile_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && logfile_clause_3_0_1(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (logfile_clause_3_0_1_0)?
  private static boolean logfile_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_1")) return false;
    // Optional wrapper: the result is ignored and true is returned whether or not GROUP n was
    // present.
    logfile_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_GROUP NUMBER
  private static boolean logfile_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LOGGING | ORA_NOLOGGING | ORA_FILESYSTEM_LIKE_LOGGING)
  static boolean logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logging_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOGGING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOLOGGING);
    if (!result_) result_ = consumeToken(builder_, ORA_FILESYSTEM_LIKE_LOGGING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_MAP | ORA_ORDER)? ORA_MEMBER function_definition
  static boolean map_order_func_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Always true because the MAP/ORDER prefix is optional. A bare MEMBER function definition is
    // accepted here.
    result_ = map_order_func_declaration_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && OraPlParsing.function_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (map_order_func_declaration_0_0)?
  private static boolean map_order_func_declaration_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration_0")) return false;
    map_order_func_declaration_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_MAP | ORA_ORDER
  private static boolean map_order_func_declaration_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MAP);
    if (!result_) result_ = consumeToken(builder_, ORA_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_MAP | ORA_ORDER) ORA_MEMBER function_spec
  static boolean map_order_function_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec")) return false;
    // Unlike map_order_func_declaration, MAP or ORDER is required here, so the look-ahead rejects
    // anything else before a marker is opened.
    if (!nextTokenIs(builder_, "", ORA_MAP, ORA_ORDER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = map_order_function_spec_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && function_spec(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MAP | ORA_ORDER
  private static boolean map_order_function_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MAP);
    if (!result_) result_ = consumeToken(builder_, ORA_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean materialized_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition")) return false;
    boolean result_ = false;
    // Named frame: the label is used in error messages for this element. The
    // ORA_COLUMN_ALIAS_DEFINITION node is built from the marker when the section closes.
    Marker marker_ = enter_section_(builder_, level_, 1, "<materialized view column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && materialized_view_column_alias_definition_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (materialized_view_column_alias_definition_1_0)?
  private static boolean materialized_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1")) return false;
    materialized_view_column_alias_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_ENCRYPT materialized_view_column_alias_definition_1_0_1
  private static boolean materialized_view_column_alias_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ENCRYPT may stand alone, because the following encryption spec is optional.
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && materialized_view_column_alias_definition_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (encryption_spec)?
  private static boolean materialized_view_column_alias_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // materialized_view_column_alias_definition
  static boolean materialized_view_element(PsiBuilder builder_, int level_) {
    // Plain delegation with no guard of its own. The callee applies the recursion guard at the
    // next level.
    return materialized_view_column_alias_definition(builder_, level_ + 1);
  }

  /**
   * One WITH option of a materialized view log, for example OBJECT ID, PRIMARY KEY, ROWID,
   * SEQUENCE, COMMIT SCN or a column list.
   */
  static boolean materialized_view_log_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_option")) return false;
    boolean result_ = false;
    // Ordered choice, first match wins. The fixed keyword forms are tried before a column list.
    // Two-token forms need both tokens, or the section rewinds.
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, ORA_OBJECT, ORA_ID);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = consumeToken(builder_, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMIT, ORA_SCN);
    // Column list is the last resort, after every keyword form has failed.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean materialized_view_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause")) return false;
    // Look-ahead on WITH before opening a section, so non-matching input costs no marker.
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // report_error_ records a missing or bad option list at this position and passes its result
    // through, so the error is shown without rewinding past WITH.
    result_ = result_ && report_error_(builder_, mv_log_option_list(builder_, level_ + 1));
    // The optional NEW VALUES clause is still tried when the option list failed, because result_
    // comes last in the chain. Reordering it would skip that clause after an error.
    result_ = pinned_ && materialized_view_log_with_options_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once WITH is consumed the clause counts as matched even if the rest failed. The error was
    // already reported, so callers do not try other alternatives.
    return result_ || pinned_;
  }

  // (new_values_clause)?
  private static boolean materialized_view_log_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause_2")) return false;
    new_values_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * One materialized view property. The alternatives are tried in order and the first that matches
   * is kept.
   */
  static boolean materialized_view_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_property")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = build_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // materialized_view_log_with_option mv_log_option_list_1
  static boolean mv_log_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = materialized_view_log_with_option(builder_, level_ + 1);
    // Pinned after the first option, so later failures in the comma-separated tail cannot undo
    // that option.
    pinned_ = result_;
    result_ = result_ && mv_log_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // mv_log_option_list_1_0 *
  private static boolean mv_log_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!mv_log_option_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming any tokens, which would
      // otherwise repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "mv_log_option_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA materialized_view_log_with_option
  private static boolean mv_log_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma: a trailing comma with no option after it still succeeds with an error.
    // The list loop therefore keeps the comma instead of rewinding it.
    pinned_ = result_;
    result_ = result_ && materialized_view_log_with_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_PURGE mv_log_purge_clause_1
  static boolean mv_log_purge_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_PURGE);
    // Pinned on PURGE, so a PURGE with no valid timing clause still yields this node with an error
    // rather than failing.
    pinned_ = result_;
    result_ = result_ && mv_log_purge_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // mv_log_purge_clause_1_0 | mv_log_purge_clause_1_1 | mv_log_purge_part2
  private static boolean mv_log_purge_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1")) return false;
    // Alternatives are tried in order: IMMEDIATE first, then START WITH with an optional
    // NEXT/REPEAT part, then NEXT/REPEAT alone. A failed alternative rewinds to the marker, so
    // each starts from the same token.
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = mv_log_purge_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_IMMEDIATE mv_log_purge_clause_1_0_1
  private static boolean mv_log_purge_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    result_ = result_ && mv_log_purge_clause_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (mv_log_purge_clause_1_0_1_0)?
  private static boolean mv_log_purge_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1")) return false;
    mv_log_purge_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_SYNCHRONOUS | ORA_ASYNCHRONOUS
  private static boolean mv_log_purge_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SYNCHRONOUS);
    if (!result_) result_ = consumeToken(builder_, ORA_ASYNCHRONOUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mv_log_purge_part1 mv_log_purge_clause_1_1_1
  private static boolean mv_log_purge_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = mv_log_purge_part1(builder_, level_ + 1);
    result_ = result_ && mv_log_purge_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (mv_log_purge_part2)?
  private static boolean mv_log_purge_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1_1")) return false;
    mv_log_purge_part2(builder_, level_ + 1);
    return true;
  }

  // ORA_START ORA_WITH value_expression
  static boolean mv_log_purge_part1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part1")) return false;
    // START must be followed by WITH and a value expression. Otherwise the section rewinds.
    if (!nextTokenIs(builder_, ORA_START)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mv_log_purge_part2_0 | mv_log_purge_part2_1
  static boolean mv_log_purge_part2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2")) return false;
    // Cheap look-ahead: nothing is entered unless the next token is NEXT or REPEAT.
    if (!nextTokenIs(builder_, "", ORA_NEXT, ORA_REPEAT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = mv_log_purge_part2_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NEXT value_expression
  private static boolean mv_log_purge_part2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NEXT);
    // NEXT requires a value expression after it. Without one, this alternative fails and the next
    // is tried.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPEAT INTERVAL value_expression
  private static boolean mv_log_purge_part2_1(PsiBuilder builder_, int level_) {
    // Every rule checks the level first, so grammar that nests too deeply fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_REPEAT, ORA_INTERVAL);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // A null element type makes this section a plain group; its tokens end up in whatever node the
    // caller builds.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NESTED TABLE nested_table_target_clause
  //   [ LOCAL | GLOBAL ]
  //   STORE AS table_reference
  //   [ ( { ( object_properties ) | physical_property | column_property }* ) ]
  //   [ RETURN AS { LOCATOR | VALUE } ]
  public static boolean nested_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition")) return false;
    // A cheap look at the next token rejects input that cannot start this rule before any marker
    // is opened.
    if (!nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && nested_table_target_clause(builder_, level_ + 1);
    // LOCAL or GLOBAL may appear only between the target clause and STORE AS. This rule has no
    // pin, so a failure anywhere from here on rolls back the whole definition.
    result_ = result_ && nested_table_definition_3(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && nested_table_definition_7(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_NESTED_TABLE_DEFINITION, result_);
    return result_;
  }

  // [ LOCAL | GLOBAL ]
  private static boolean nested_table_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_3")) return false;
    // The result is ignored because the part is optional. Leaving out LOCAL/GLOBAL is valid and
    // consumes nothing.
    nested_table_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // LOCAL | GLOBAL
  private static boolean nested_table_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ( { ( object_properties ) | physical_property | column_property }* ) ]
  private static boolean nested_table_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7")) return false;
    nested_table_definition_7_0(builder_, level_ + 1);
    return true;
  }

  // ( { ( object_properties ) | physical_property | column_property }* )
  private static boolean nested_table_definition_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The list inside may be empty, so "()" is accepted here.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_definition_7_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { ( object_properties ) | physical_property | column_property }*
  private static boolean nested_table_definition_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!nested_table_definition_7_0_1_0(builder_, level_ + 1)) break;
      // pos_ lets the guard end the loop when an iteration consumed no tokens. Without it, an
      // alternative that matches empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "nested_table_definition_7_0_1", pos_)) break;
    }
    return true;
  }

  // ( object_properties ) | physical_property | column_property
  private static boolean nested_table_definition_7_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised object_properties is tried first. When it fails, its section is rolled
    // back so the next alternative starts at the same token.
    result_ = nested_table_definition_7_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = column_property(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( object_properties )
  private static boolean nested_table_definition_7_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ RETURN AS { LOCATOR | VALUE } ]
  private static boolean nested_table_definition_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8")) return false;
    nested_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // RETURN AS { LOCATOR | VALUE }
  private static boolean nested_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_RETURN, ORA_AS);
    result_ = result_ && nested_table_definition_8_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCATOR | VALUE
  private static boolean nested_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOCATOR);
    if (!result_) result_ = consumeToken(builder_, ORA_VALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ( COLUMN_VALUE | column_short_reference ) [ substitutable_column_clause ]
  public static boolean nested_table_target_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<nested table target clause>");
    result_ = nested_table_target_clause_0(builder_, level_ + 1);
    // Once COLUMN_VALUE or a column reference has matched, the rule is pinned. It then reports
    // success even if later parts fail, so callers do not backtrack past it. The optional part
    // below always returns true unless the level guard trips.
    pinned_ = result_;
    result_ = result_ && nested_table_target_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_NESTED_TABLE_TARGET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN_VALUE | column_short_reference
  private static boolean nested_table_target_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COLUMN_VALUE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ substitutable_column_clause ]
  private static boolean nested_table_target_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_1")) return false;
    substitutable_column_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // { EXCLUDING | INCLUDING}NEW VALUES
  static boolean new_values_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause")) return false;
    // Both starting keywords are listed so the quick check passes for either one. The order does
    // not matter because each alternative is a single token.
    if (!nextTokenIs(builder_, "", ORA_EXCLUDING, ORA_INCLUDING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = new_values_clause_0(builder_, level_ + 1);
    // The clause is pinned after the keyword, so INCLUDING or EXCLUDING without NEW VALUES is kept
    // as an error rather than rolled back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_NEW, ORA_VALUES));
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXCLUDING | INCLUDING
  private static boolean new_values_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE DATABASE database_option*
  public static boolean nodef_create_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Only CREATE followed by DATABASE pins the statement. A bare CREATE fails here and leaves
    // other CREATE statements free to match.
    result_ = consumeTokens(builder_, 2, ORA_CREATE, ORA_DATABASE);
    pinned_ = result_;
    result_ = result_ && nodef_create_database_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_NODEF_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // database_option*
  private static boolean nodef_create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_statement_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Zero options is valid, so "CREATE DATABASE" alone builds a complete node.
      if (!database_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "nodef_create_database_statement_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE MATERIALIZED VIEW LOG ON
  //   table_reference
  //   { physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE }*
  //   parallel_clause?
  //   table_partitioning_clause?
  //   materialized_view_log_with_options_clause?
  //   mv_log_purge_clause?
  public static boolean nodef_create_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // CREATE has already been checked by nextTokenIs, but it must still be consumed before the
    // four-keyword tail.
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && nodef_create_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin comes after the whole CREATE MATERIALIZED VIEW LOG ON prefix. Any prefix that
    // differs rolls back, so other CREATE rules can still try it.
    pinned_ = result_;
    // A missing table name fails result_ but not pinned_, so the node is still built and the parts
    // after it still run.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The part is called before "&& result_". Java evaluates left to right, so this part still
    // parses after an earlier failure as long as the prefix was pinned. Reordering the operands
    // would skip all later clauses after the first error. Example: a bad table name followed by a
    // valid CACHE still consumes the CACHE.
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_. Like the other optional parts, it returns
    // false only when the level guard trips.
    result_ = pinned_ && nodef_create_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean nodef_create_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    // The four keywords are grouped in their own section so that a partial match is rolled back
    // before the caller decides on the pin.
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG, ORA_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE }*
  private static boolean nodef_create_materialized_view_log_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!nodef_create_materialized_view_log_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "nodef_create_materialized_view_log_statement_3", pos_)) break;
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = physical_attribute(builder_, level_ + 1);
    // TABLESPACE must be followed by a tablespace reference. If it is not, this alternative rolls
    // back and logging_clause and CACHE/NOCACHE are tried from the same token.
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean nodef_create_materialized_view_log_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parallel_clause?
  private static boolean nodef_create_materialized_view_log_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_4")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // table_partitioning_clause?
  private static boolean nodef_create_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_5")) return false;
    table_partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // materialized_view_log_with_options_clause?
  private static boolean nodef_create_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_6")) return false;
    materialized_view_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // mv_log_purge_clause?
  private static boolean nodef_create_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_7")) return false;
    mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // non_dml_trigger_tail_0 ON non_dml_trigger_tail_2
  static boolean non_dml_trigger_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No element type is given, so the trigger tail adds no node of its own. The ON keyword and
    // both sides attach to the caller's trigger node.
    result_ = non_dml_trigger_tail_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ON);
    result_ = result_ && non_dml_trigger_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // non_dml_trigger_tail_0_0 | non_dml_trigger_tail_0_1
  private static boolean non_dml_trigger_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = non_dml_trigger_tail_0_0(builder_, level_ + 1);
    // The second alternative runs only when the first has failed and its section has been rolled
    // back.
    if (!result_) result_ = non_dml_trigger_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  /**
   * Matches the word SCHEMA by its text, ignoring case, rather than by token type. It is shared by
   * every call to non_dml_trigger_tail_2.
   */
  static final GeneratedParserUtilBase.Parser non_dml_trigger_tail_2_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.consumeTokenIgnoreCase(builder_, level_+1, "SCHEMA");
    }
  };
  
  private static boolean non_dml_trigger_tail_0_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails once it grows too deep. This bounds
    // recursion on pathological input.
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = ddl_event(builder_, level_ + 1);
    // A DDL event list needs at least one event. The tail of OR-joined events may be empty.
    result_ = result_ && non_dml_trigger_tail_0_0_1(builder_, level_ + 1);
    // On failure the section rolls back everything consumed since enter_section_. That way the
    // caller's next alternative starts from the same token.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean non_dml_trigger_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!non_dml_trigger_tail_0_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing the position, so an empty
      // match cannot spin forever. The loop always returns true, so zero further events is
      // accepted.
      if (!empty_element_parsed_guard_(builder_, "non_dml_trigger_tail_0_0_1", pos_)) break;
    }
    return true;
  }

  // (OR ddl_event)
  private static boolean non_dml_trigger_tail_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OR);
    result_ = result_ && ddl_event(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean non_dml_trigger_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = database_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean non_dml_trigger_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!non_dml_trigger_tail_0_1_1_0(builder_, level_ + 1)) break;
      // Same no-progress guard as the DDL event loop. A chain like "a OR b OR c" is one required
      // event plus two passes here.
      if (!empty_element_parsed_guard_(builder_, "non_dml_trigger_tail_0_1_1", pos_)) break;
    }
    return true;
  }

  // (OR database_event)
  private static boolean non_dml_trigger_tail_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OR);
    result_ = result_ && database_event(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean non_dml_trigger_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_dml_trigger_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A schema reference must be followed by the text SCHEMA, checked case-insensitively by the
    // shared parser above. If that fails, the section falls back to the DATABASE keyword.
    result_ = parseOptReferenceDotTail(builder_, level_ + 1, SQL_SCHEMA_REFERENCE, non_dml_trigger_tail_2_0_1_parser_);
    if (!result_) result_ = consumeToken(builder_, ORA_DATABASE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean number_or_star(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_or_star")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A number is tried first, and '*' is only checked when no number is present.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_OP_MUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean object_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table")) return false;
    // Fails fast unless the input starts with OF. Only OF and the type are required; every clause
    // after them is optional.
    if (!nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    // object_table_2, object_table_3 and object_table_4 always return true, so from here on the
    // chain cannot fail.
    result_ = result_ && object_table_2(builder_, level_ + 1);
    result_ = result_ && object_table_3(builder_, level_ + 1);
    result_ = result_ && object_table_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean object_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_2")) return false;
    // The result is ignored, so a missing substitution clause does not fail the object table.
    object_table_substitution(builder_, level_ + 1);
    return true;
  }

  private static boolean object_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_3")) return false;
    object_table_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' object_properties ')'
  private static boolean object_table_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean object_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_4")) return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  /*
  object_table_substitution ::= [NOT] SUBSTITUTABLE AT ALL LEVELS
  */
  static boolean object_table_substitution(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_substitution")) return false;
    // Checks the next token before any marker is created, so input that cannot start this rule is
    // rejected cheaply. Either NOT or SUBSTITUTABLE may start it.
    if (!nextTokenIs(builder_, "", ORA_NOT, ORA_SUBSTITUTABLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = object_table_substitution_0(builder_, level_ + 1);
    // Pin 0 means nothing is pinned, so all four words must be present. If any is missing, the
    // section fails and also rolls back a NOT consumed just before.
    result_ = result_ && consumeTokens(builder_, 0, ORA_SUBSTITUTABLE, ORA_AT, ORA_ALL, ORA_LEVELS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [Not]
  private static boolean object_table_substitution_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_substitution_0")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  /*
  object_table_tail ::= (ON COMMIT (DELETE | PRESERVE) ROWS)? oid_clause? oid_index_clause?
  */
  static boolean object_table_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three parts are optional and always succeed, so this rule also succeeds on empty input.
    result_ = object_table_tail_0(builder_, level_ + 1);
    result_ = result_ && object_table_tail_1(builder_, level_ + 1);
    result_ = result_ && object_table_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ON COMMIT (DELETE | PRESERVE) ROWS)?
  private static boolean object_table_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_tail_0")) return false;
    object_table_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // on Commit ( Delete | Preserve ) Rows
  private static boolean object_table_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An ON that is not followed by COMMIT makes this section fail and roll back, so the ON stays
    // unconsumed.
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_COMMIT);
    result_ = result_ && object_table_tail_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Delete | Preserve
  private static boolean object_table_tail_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_tail_0_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DELETE);
    // PRESERVE is only tried when DELETE is absent, and exactly one of them is required.
    if (!result_) result_ = consumeToken(builder_, ORA_PRESERVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // oid_clause?
  private static boolean object_table_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_tail_1")) return false;
    oid_clause(builder_, level_ + 1);
    return true;
  }

  // oid_index_clause?
  private static boolean object_table_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_table_tail_2")) return false;
    oid_index_clause(builder_, level_ + 1);
    return true;
  }

  static boolean object_type_col_properties(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_col_properties")) return false;
    // COLUMN, the column reference and the substitutable clause are all required. Any gap rolls
    // back the whole rule.
    if (!nextTokenIs(builder_, ORA_COLUMN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  object_type_def ::= invoker_rights_clause?
    ((is_as OBJECT) | (UNDER type_reference)) sqlj_object_type?
    ('(' object_type_element_definition (',' object_type_element_definition)* ')')?
    (NOT? FINAL)? (NOT? INSTANTIABLE)?
  */
  static boolean object_type_def(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only object_type_def_1 can fail this rule. Every other part is an optional wrapper that
    // always returns true.
    result_ = object_type_def_0(builder_, level_ + 1);
    result_ = result_ && object_type_def_1(builder_, level_ + 1);
    result_ = result_ && object_type_def_2(builder_, level_ + 1);
    result_ = result_ && object_type_def_3(builder_, level_ + 1);
    result_ = result_ && object_type_def_4(builder_, level_ + 1);
    result_ = result_ && object_type_def_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // invoker_rights_clause?
  private static boolean object_type_def_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_0")) return false;
    // A missing invoker rights clause is not an error, because the result is discarded.
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  // (is_as Object) | (Under SQL_TYPE_REFERENCE)
  private static boolean object_type_def_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = object_type_def_1_0(builder_, level_ + 1);
    // UNDER is only tried after is_as OBJECT has failed and its tokens have been rolled back by
    // that section.
    if (!result_) result_ = object_type_def_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_as Object
  private static boolean object_type_def_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OBJECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Under SQL_TYPE_REFERENCE
  private static boolean object_type_def_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sqlj_object_type?
  private static boolean object_type_def_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_2")) return false;
    sqlj_object_type(builder_, level_ + 1);
    return true;
  }

  // ('(' object_type_element_definition (',' object_type_element_definition)* ')')?
  private static boolean object_type_def_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_3")) return false;
    object_type_def_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' object_type_element_definition (','  object_type_element_definition)* ')'
  private static boolean object_type_def_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once '(' is read, at least one element definition is required. An empty "()" fails and rolls
    // back the parenthesis.
    result_ = result_ && object_type_element_definition(builder_, level_ + 1);
    result_ = result_ && object_type_def_3_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (','  object_type_element_definition)*
  private static boolean object_type_def_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_3_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!object_type_def_3_0_2_0(builder_, level_ + 1)) break;
      // Same no-progress guard. The loop ends at the first missing comma, and the closing
      // parenthesis is then expected by the caller.
      if (!empty_element_parsed_guard_(builder_, "object_type_def_3_0_2", pos_)) break;
    }
    return true;
  }

  // ','  object_type_element_definition
  private static boolean object_type_def_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && object_type_element_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (Not? Final)?
  private static boolean object_type_def_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_4")) return false;
    object_type_def_4_0(builder_, level_ + 1);
    return true;
  }

  // Not? Final
  private static boolean object_type_def_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If NOT is consumed but FINAL does not follow, this section is rolled back and gives back the
    // NOT. That lets object_type_def_5 read "NOT INSTANTIABLE" when there is no FINAL clause.
    result_ = object_type_def_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FINAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Not?
  private static boolean object_type_def_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_4_0_0")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // (not? instantiable)?
  private static boolean object_type_def_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_5")) return false;
    object_type_def_5_0(builder_, level_ + 1);
    return true;
  }

  // not? instantiable
  private static boolean object_type_def_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This runs after object_type_def_4, so FINAL must come before INSTANTIABLE. A failed match
    // rolls back the optional NOT here too.
    result_ = object_type_def_5_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_INSTANTIABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Not?
  private static boolean object_type_def_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_type_def_5_0_0")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // element_spec | attribute_definition
  static boolean object_type_element_definition(PsiBuilder builder_, int level_) {
    // Fails the rule once the nesting depth passes the utility's limit, so deeply nested or
    // self-recursive input cannot overflow the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_element_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice, so element_spec wins whenever it matches. Swapping the two
    // alternatives can change which one claims an ambiguous prefix.
    result_ = element_spec(builder_, level_ + 1);
    if (!result_) result_ = attribute_definition(builder_, level_ + 1);
    // With a null type and a false result, the section rolls the builder back to the marker. A
    // failed choice therefore consumes no tokens.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // of_type_clause (WITH OBJECT IDENTIFIER (DEFAULT|column_list_as_ref_list) | UNDER table_reference)
  //         (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  public static boolean object_view_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause")) return false;
    // Cheap look-ahead that rejects anything not starting with OF before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = of_type_clause(builder_, level_ + 1);
    // of_type_clause succeeds as soon as OF is consumed, so this clause is pinned from that point.
    // It is kept as ORA_OBJECT_VIEW_CLAUSE even if the rest is broken.
    pinned_ = result_;
    // report_error_ records an error for a missing WITH OBJECT IDENTIFIER or UNDER part but lets
    // parsing go on.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, object_view_clause_1(builder_, level_ + 1));
    // result_ is evaluated last, so the element list is still parsed after an earlier error. Only
    // pinned_ gates this step.
    result_ = pinned_ && object_view_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_OBJECT_VIEW_CLAUSE, result_, pinned_, null);
    // A pinned rule reports success to its caller even when incomplete. The caller then does not
    // try another alternative over the tokens already consumed.
    return result_ || pinned_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT|column_list_as_ref_list) | UNDER table_reference
  private static boolean object_view_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = object_view_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT|column_list_as_ref_list)
  private static boolean object_view_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means WITH, OBJECT and IDENTIFIER must all match. Otherwise the section rolls back and
    // the UNDER form is tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_WITH, ORA_OBJECT, ORA_IDENTIFIER);
    result_ = result_ && object_view_clause_1_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | column_list_as_ref_list
  private static boolean object_view_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    // DEFAULT is checked before the reference list, so a DEFAULT keyword never reaches
    // column_list_as_ref_list.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNDER table_reference
  private static boolean object_view_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNDER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  private static boolean object_view_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2")) return false;
    // The group is optional and its result is ignored. A failed attempt has already rolled back,
    // so this step always succeeds.
    object_view_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN
  private static boolean object_view_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && object_view_element(builder_, level_ + 1);
    result_ = result_ && object_view_clause_2_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA object_view_element)*
  private static boolean object_view_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2")) return false;
    while (true) {
      // The position is taken before each iteration so the guard can tell whether that iteration
      // consumed anything.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!object_view_clause_2_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "object_view_clause_2_0_2", pos_)) break;
    }
    return true;
  }

  // COMMA object_view_element
  private static boolean object_view_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && object_view_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER column_constraint*
  static boolean object_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && object_view_column_alias_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_constraint*
  private static boolean object_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_column_alias_definition_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Zero constraints is valid. The loop ends at the first token that does not start a
      // constraint.
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "object_view_column_alias_definition_1", pos_)) break;
    }
    return true;
  }

  // table_constraint | object_view_column_alias_definition
  static boolean object_view_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // table_constraint goes first, so input that could read as either is taken as a constraint. A
    // plain identifier falls through to the column alias.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = object_view_column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OF type_reference
  public static boolean of_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "of_type_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The rule is pinned on OF. A missing type reference after it is reported, but the rule still
    // returns true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OF);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ON_TARGET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // OBJECT IDENTIFIER IS (SYSTEM GENERATED | PRIMARY KEY)
  static boolean oid_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OBJECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 1 means that once OBJECT matches, a missing IDENTIFIER or IS is reported as an error
    // instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_OBJECT, ORA_IDENTIFIER, ORA_IS);
    pinned_ = result_;
    result_ = result_ && oid_clause_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SYSTEM GENERATED | PRIMARY KEY
  private static boolean oid_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // parseTokens undoes a partial match of the keyword pair, so SYSTEM without GENERATED falls
    // through to the PRIMARY KEY attempt from the same position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_SYSTEM, ORA_GENERATED);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OIDINDEX index_reference? LEFT_PAREN (physical_attribute | TABLESPACE tablespace_reference)* RIGHT_PAREN
  static boolean oid_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OIDINDEX)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OIDINDEX);
    // Everything after OIDINDEX is pinned. Each missing part is reported, but the remaining parts
    // are still attempted and the rule returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, oid_index_clause_1(builder_, level_ + 1));
    // LEFT_PAREN is required, but its absence is only reported. The attribute list and RIGHT_PAREN
    // are still tried.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, oid_index_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_reference?
  private static boolean oid_index_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_1")) return false;
    // The index name may be absent, so the parse result is discarded.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    return true;
  }

  // oid_index_clause_3_0*
  private static boolean oid_index_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!oid_index_clause_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "oid_index_clause_3", pos_)) break;
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // physical_attribute is tried first. The TABLESPACE form is reached only when no physical
    // attribute matches at this position.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = oid_index_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "oid_index_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause? LEFT_PAREN partitioned_table_element index_subpartition_clause?
  //         (COMMA partitioned_table_element index_subpartition_clause?)* RIGHT_PAREN
  static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table")) return false;
    // Only STORE or LEFT_PAREN may begin the rule. Any other token fails it before a marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // There is no pin here, so any failure, including a missing RIGHT_PAREN, rolls back the whole
    // rule and the caller sees false.
    result_ = on_comp_partitioned_table_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    // The first element's subpartition clause is optional, as it is for every following element
    // after a COMMA.
    result_ = result_ && on_comp_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // store_in_clause?
  private static boolean on_comp_partitioned_table_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_0")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // index_subpartition_clause?
  private static boolean on_comp_partitioned_table_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_3")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // on_comp_partitioned_table_4_0*
  private static boolean on_comp_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_4")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!on_comp_partitioned_table_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "on_comp_partitioned_table_4", pos_)) break;
    }
    return true;
  }

  // COMMA partitioned_table_element on_comp_partitioned_table_4_0_2
  private static boolean on_comp_partitioned_table_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_subpartition_clause?
  private static boolean on_comp_partitioned_table_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0_2")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // The slice of rules from on_hash_partitioned_table_1_4 to partitioning_storage_clause, missing from the pieces,
  // written from their callers and the statements they must accept.

  // UNUSABLE?
  private static boolean on_hash_partitioned_table_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_4")) return false;
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  // (',' PARTITION partition_reference? (TABLESPACE tablespace_reference)? UNUSABLE?)*
  private static boolean on_hash_partitioned_table_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5")) return false;
    while (nextTokenIs(builder_, ORA_COMMA)) {
      Marker marker_ = enter_section_(builder_);
      boolean result_ = consumeTokens(builder_, 0, ORA_COMMA, ORA_PARTITION);
      if (result_) {
        on_hash_partitioned_table_1_2(builder_, level_ + 1);
        on_hash_partitioned_table_1_3(builder_, level_ + 1);
        on_hash_partitioned_table_1_4(builder_, level_ + 1);
      }
      exit_section_(builder_, marker_, null, result_);
      if (!result_) break;
    }
    return true;
  }

  // '(' partitioned_table_element (',' partitioned_table_element)* ')'
  static boolean on_list_partitioned_table(PsiBuilder builder_, int level_) {
    return on_range_partitioned_table(builder_, level_);
  }

  // '(' partitioned_table_element (',' partitioned_table_element)* ')'
  static boolean on_range_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    while (result_ && consumeToken(builder_, ORA_COMMA)) {
      result_ = partitioned_table_element(builder_, level_ + 1);
    }
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' type_element (',' type_element)* ')' RETURN type_element implementation_clause? using_function_clause
  static boolean operator_binding(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_binding")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    boolean result_ = type_element_parens(builder_, level_ + 1);
    boolean pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_RETURN));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    if (pinned_) implementation_clause(builder_, level_ + 1);
    result_ = pinned_ && using_function_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // operator_reference '(' type_element (',' type_element)* ')' (',' operator_reference '(' ... ')')*
  static boolean operator_prototype_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_prototype_list")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE) && type_element_parens(builder_, level_ + 1);
    while (result_ && consumeToken(builder_, ORA_COMMA)) {
      result_ = parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE) && type_element_parens(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' type_element (',' type_element)* ')'
  private static boolean type_element_parens(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_parens")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    while (result_ && consumeToken(builder_, ORA_COMMA)) {
      result_ = type_element(builder_, level_ + 1);
    }
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OR REPLACE)?
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    if (nextTokenIs(builder_, ORA_OR)) {
      Marker marker_ = enter_section_(builder_);
      boolean result_ = consumeTokens(builder_, 0, ORA_OR, ORA_REPLACE);
      exit_section_(builder_, marker_, null, result_);
    }
    return true;
  }

  // SCOPE FOR '(' column ')' IS table_reference
  //   | REF '(' column ')' WITH ROWID
  //   | (CONSTRAINT constraint_name)? FOREIGN KEY '(' column ')' references_clause constraint_state?
  static boolean out_of_line_ref_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_ref_constraint")) return false;
    if (!nextTokenIs(builder_, "", ORA_CONSTRAINT, ORA_FOREIGN, ORA_REF, ORA_SCOPE)) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_;
    if (nextTokenIs(builder_, ORA_SCOPE)) {
      result_ = consumeTokens(builder_, 0, ORA_SCOPE, ORA_FOR);
      result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
      result_ = result_ && consumeToken(builder_, ORA_IS);
      result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    }
    else if (nextTokenIs(builder_, ORA_REF)) {
      result_ = consumeToken(builder_, ORA_REF);
      result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
      result_ = result_ && consumeTokens(builder_, 0, ORA_WITH, ORA_ROWID);
    }
    else {
      result_ = !consumeToken(builder_, ORA_CONSTRAINT) || constraint_name(builder_, level_ + 1);
      result_ = result_ && consumeTokens(builder_, 0, ORA_FOREIGN, ORA_KEY);
      result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
      result_ = result_ && references_clause(builder_, level_ + 1);
      if (result_) constraint_state(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, OracleElementTypes.ORA_REF_CONSTRAINT, result_);
    return result_;
  }

  // NOPARALLEL | PARALLEL integer?
  static boolean parallel_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause")) return false;
    if (consumeToken(builder_, ORA_NOPARALLEL)) return true;
    if (!consumeToken(builder_, ORA_PARALLEL)) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // PARAMETERS '(' string ')'
  static boolean parameters_with_string(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameters_with_string")) return false;
    if (!nextTokenIs(builder_, ORA_PARAMETERS)) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeTokens(builder_, 0, ORA_PARAMETERS, ORA_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION partition_reference? parameters_with_string?
  static boolean partition_with_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_with_parameters")) return false;
    if (!consumeToken(builder_, ORA_PARTITION)) return false;
    parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  // PARTITION partition_reference? partitioning_storage_clause? UNUSABLE?
  static boolean partitioned_table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioned_table_element")) return false;
    if (!consumeToken(builder_, ORA_PARTITION)) return false;
    if (!nextTokenIs(builder_, ORA_TABLESPACE)) parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    partitioning_storage_clause(builder_, level_ + 1);
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  // (segment_attribute_clause | OVERFLOW (TABLESPACE tablespace_reference)? | table_compression | key_compression)+
  static boolean partitioning_storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_storage_clause")) return false;
    int count = 0;
    while (true) {
      int position = current_position_(builder_);
      boolean result_ = segment_attribute_clause(builder_, level_ + 1);
      if (!result_ && consumeToken(builder_, ORA_OVERFLOW)) {
        result_ = true;
        if (consumeToken(builder_, ORA_TABLESPACE)) parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
      }
      if (!result_) result_ = table_compression(builder_, level_ + 1);
      if (!result_) result_ = key_compression(builder_, level_ + 1);
      if (!result_ || current_position_(builder_) == position) break;
      count++;
    }
    return count > 0;
  }

  // store_in_clause
  //         | LEFT_PAREN PARTITION partition_reference? (TABLESPACE tablespace_reference)? on_hash_partitioned_table_1_4 on_hash_partitioned_table_1_5 RIGHT_PAREN
  static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // store_in_clause is tried first. If it fails, the builder is back at the start and the
    // parenthesised PARTITION form is tried.
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = on_hash_partitioned_table_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN PARTITION on_hash_partitioned_table_1_2 on_hash_partitioned_table_1_3 on_hash_partitioned_table_1_4 on_hash_partitioned_table_1_5 RIGHT_PAREN
  private static boolean on_hash_partitioned_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_1_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_4(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_reference?
  private static boolean on_hash_partitioned_table_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_2")) return false;
    // The partition name is optional, and its absence is not an error.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // on_hash_partitioned_table_1_3_0?
  private static boolean on_hash_partitioned_table_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3")) return false;
    // The TABLESPACE part is optional. A failed attempt rolls back, so this step always succeeds.
    on_hash_partitioned_table_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean on_hash_partitioned_table_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The alternatives are ordered and the first match wins. A partial match such as VARRAY without
   * STORE AS is rolled back before the next alternative is tried.
   */
  static boolean partitioning_storage_option(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep, so deeply nested input fails here
    // instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = partitioning_storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_5(builder_, level_ + 1);
    // With a null element type, a failed section rewinds to the marker. Each alternative therefore
    // starts from the same token, and nothing is left consumed on failure.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean partitioning_storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OVERFLOW (TABLESPACE tablespace_reference)?
  private static boolean partitioning_storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVERFLOW);
    // The tablespace part is optional, so OVERFLOW on its own is a complete match.
    result_ = result_ && partitioning_storage_option_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean partitioning_storage_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1")) return false;
    // The result is ignored. The optional part may match nothing, and this still succeeds.
    partitioning_storage_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean partitioning_storage_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARRAY column_short_reference STORE AS (SECUREFILE|BASICFILE)? LOB identifier
  private static boolean partitioning_storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The STORE and AS tokens must appear together in this order. A failure here rolls back the
    // VARRAY and column already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    // The file type is optional, so both STORE AS LOB and STORE AS SECUREFILE LOB reach the LOB
    // token.
    result_ = result_ && partitioning_storage_option_5_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_SECUREFILE|ORA_BASICFILE)?
  private static boolean partitioning_storage_option_5_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4")) return false;
    partitioning_storage_option_5_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_SECUREFILE|ORA_BASICFILE
  private static boolean partitioning_storage_option_5_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BASICFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * permanent_tablespace_tail
   * 	: datafile_spec_clause? tablespace_option*
   * 	;
   */
  static boolean permanent_tablespace_tail(PsiBuilder builder_, int level_) {
    // Both parts are optional, so this matches empty input as well. It never fails, except through
    // the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = permanent_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && permanent_tablespace_tail_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datafile_spec_clause?
  private static boolean permanent_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail_0")) return false;
    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_option*
  private static boolean permanent_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!tablespace_option(builder_, level_ + 1)) break;
      // The loop stops if tablespace_option succeeded without moving past pos_. Without this
      // check, a match that consumes nothing would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "permanent_tablespace_tail_1", pos_)) break;
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  /*
   * physical_attribute
   * 	: PCTFREE NUMBER_LITERAL
   * 	| PCTUSED NUMBER_LITERAL
   * 	| INITRANS NUMBER_LITERAL
   * 	| MAXTRANS NUMBER_LITERAL
   * 	| storage_clause
   * 	;
   */
  static boolean physical_attribute(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order. Each keyword form needs its keyword followed by a
    // number, and storage_clause is only the last resort.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = physical_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_1(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_2(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTFREE NUMBER_LITERAL
  private static boolean physical_attribute_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTFREE);
    // parseNumber must follow the keyword. PCTFREE without a number fails the whole alternative
    // and rewinds it.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTUSED NUMBER_LITERAL
  private static boolean physical_attribute_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTUSED);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITRANS NUMBER_LITERAL
  private static boolean physical_attribute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INITRANS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXTRANS NUMBER_LITERAL
  private static boolean physical_attribute_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXTRANS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * physical_property
   * 	: deferred_segment_creation
   * 	| segment_attribute_clause
   * 	| 	table_compression
   * 	| 	ORGANIZATION
   * 		(
   * 			HEAP segment_attribute_clause* table_compression?
   * 			|INDEX segment_attribute_clause* index_org_table_clause_part?
   * 			| EXTERNAL external_table_clause
   * 		)
   * 	| CLUSTER cluster_reference column_list
   * 	;
   */
  static boolean physical_property(PsiBuilder builder_, int level_) {
    // The first matching alternative wins, so a prefix shared by segment_attribute_clause and
    // table_compression goes to segment_attribute_clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3(builder_, level_ + 1);
    if (!result_) result_ = physical_property_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORGANIZATION (HEAP segment_attribute_clause* table_compression?| INDEX segment_attribute_clause* index_org_table_clause_part?| EXTERNAL external_table_clause)
  private static boolean physical_property_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORGANIZATION);
    // After ORGANIZATION, exactly one of HEAP, INDEX or EXTERNAL must follow, or the whole
    // alternative rewinds.
    result_ = result_ && physical_property_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEAP segment_attribute_clause* table_compression?| INDEX segment_attribute_clause* index_org_table_clause_part?| EXTERNAL external_table_clause
  private static boolean physical_property_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = physical_property_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEAP segment_attribute_clause* table_compression?
  private static boolean physical_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HEAP);
    result_ = result_ && physical_property_3_1_0_1(builder_, level_ + 1);
    // Table compression is optional after the segment attributes, so ORGANIZATION HEAP on its own
    // matches.
    result_ = result_ && physical_property_3_1_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean physical_property_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      // The same no-progress guard as the other repetition loops. A segment_attribute_clause that
      // consumes nothing ends the loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "physical_property_3_1_0_1", pos_)) break;
    }
    return true;
  }

  // table_compression?
  private static boolean physical_property_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_2")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // INDEX segment_attribute_clause* index_org_table_clause_part?
  private static boolean physical_property_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    result_ = result_ && physical_property_3_1_1_1(builder_, level_ + 1);
    // The index-organized part is optional, so ORGANIZATION INDEX on its own matches.
    result_ = result_ && physical_property_3_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean physical_property_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      // The same no-progress guard. It keeps the loop from spinning on an empty match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "physical_property_3_1_1_1", pos_)) break;
    }
    return true;
  }

  // index_org_table_clause_part?
  private static boolean physical_property_3_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_1_2")) return false;
    index_org_table_clause_part(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL external_table_clause
  private static boolean physical_property_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXTERNAL);
    // Unlike HEAP and INDEX, EXTERNAL needs external_table_clause. Without it, the ORGANIZATION
    // alternative fails.
    result_ = result_ && external_table_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLUSTER cluster_reference column_list
  private static boolean physical_property_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER);
    // The cluster name is parsed as a reference with the Oracle-specific cluster reference type,
    // and then a required column list follows.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * pragma_flag
   * 	: RNDS | WNDS | RNPS | WNPS | TRUST
   * 	;
   */
  static boolean pragma_flag(PsiBuilder builder_, int level_) {
    // Exactly one of these flags is consumed per call. Repetition and separators are left to the
    // caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RNDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WNDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RNPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WNPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * primary_key_definition
   * 	: constraint_name PRIMARY KEY column_list_as_ref_list constraint_state?
   * 	;
   */
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // This is a cheap look-ahead. Unless the next token is CONSTRAINT or PRIMARY, the rule fails
    // at once without opening a section. "<constraint>" is the name shown in the expected-token
    // message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    // The rule pins only after the constraint name and PRIMARY KEY have matched. Any failure
    // before that rolls back and returns false, so other rules can still be tried at this
    // position.
    pinned_ = result_;
    // report_error_ records a missing or malformed column list as an error without ending the
    // rule, because it is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The pinned_ test comes first and result_ last, so the optional constraint_state is still
    // attempted after the column list failed. The definition then keeps as much structure as
    // possible for error recovery.
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    // Once pinned, the rule reports success even when a later part failed, so callers do not try
    // another alternative over input that already shows PRIMARY KEY.
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    // The result is ignored, so a missing constraint_state never fails the definition.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /*
   * proc_decl_in_type
   * 	: PROCEDURE procedure_reference parameter_list? is_as ...
   * 	;
   */
  public static boolean proc_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // The rule pins once PROCEDURE and the procedure reference have matched. From here on the
    // section is kept even if the parameter list, IS/AS or the remainder fail.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, proc_decl_in_type_2(builder_, level_ + 1));
    // The same pinned pattern as the primary key rule. A missing IS/AS is reported, but the
    // remaining part is still parsed, because result_ is checked last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1)) && result_;
    result_ = pinned_ && proc_decl_in_type_4(builder_, level_ + 1) && result_;
    // The node is closed as ORA_FUNCTION_DEFINITION, the type that procedure declarations in a
    // type body get here.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FUNCTION_DEFINITION, result_, pinned_, null);
    // After pinning, the rule returns true even on a partial match, and the errors stay in the
    // tree.
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean proc_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type_2")) return false;
    // The parameter list is optional. The call's result is ignored, and this step always succeeds.
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  private static boolean proc_decl_in_type_4(PsiBuilder b, int l) {
    // Alternatives are tried in order, so a call_spec match wins over procedure_body; the section
    // rolls back whatever a failed first attempt consumed.
    if (!recursion_guard_(b, l, "proc_decl_in_type_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = OraPlParsing.call_spec(b, l + 1);
    if (!r) r = OraPlParsing.procedure_body(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier data_type (',' identifier data_type)*
  static boolean procedure_prototype(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_prototype")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, OraPlParsing.data_type(b, l + 1));
    // The tail is evaluated before "&& r", so the comma list is still parsed after a data_type
    // error.
    r = p && procedure_prototype_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean procedure_prototype_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_prototype_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!procedure_prototype_2_0(b, l + 1)) break;
      // Stops the loop when an iteration succeeds without consuming tokens, which would otherwise
      // spin forever.
      if (!empty_element_parsed_guard_(b, "procedure_prototype_2", c)) break;
    }
    return true;
  }

  // ',' identifier data_type
  private static boolean procedure_prototype_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_prototype_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_COMMA);
    p = r; // pin = 1
    r = r && report_error_(b, parseIdentifier(b, l + 1));
    r = p && OraPlParsing.data_type(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // PROCEDURE procedure_reference [ parameter_list ] [ is_as call_spec ]
  public static boolean procedure_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec")) return false;
    if (!nextTokenIs(b, ORA_PROCEDURE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_PROCEDURE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    p = r; // pin = 2
    r = r && report_error_(b, procedure_spec_2(b, l + 1));
    r = p && procedure_spec_3(b, l + 1) && r;
    exit_section_(b, l, m, ORA_PROCEDURE_DEFINITION, r, p, null);
    return r || p;
  }

  // [ parameter_list ]
  private static boolean procedure_spec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec_2")) return false;
    OraPlParsing.parameter_list(b, l + 1);
    return true;
  }

  // [ is_as call_spec ]
  private static boolean procedure_spec_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec_3")) return false;
    procedure_spec_3_0(b, l + 1);
    return true;
  }

  // is_as call_spec
  private static boolean procedure_spec_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_spec_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_as(b, l + 1);
    r = r && OraPlParsing.call_spec(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LIMIT (resource_parameters | password_parameters)*
  static boolean profile_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "profile_options")) return false;
    if (!nextTokenIs(b, ORA_LIMIT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LIMIT);
    r = r && profile_options_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (resource_parameters | password_parameters)*
  private static boolean profile_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "profile_options_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!profile_options_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "profile_options_1", c)) break;
    }
    return true;
  }

  // resource_parameters | password_parameters
  private static boolean profile_options_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "profile_options_1_0")) return false;
    boolean r = false;
    // resource_parameters is tried first. password_parameters is only tried when it fails.
    Marker m = enter_section_(b);
    r = OraDdl2Parsing.resource_parameters(b, l + 1);
    if (!r) r = OraDdl2Parsing.password_parameters(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTITION [ &(!VALUES) identifier ] range_values_clause [ table_partition_description ]
  public static boolean range_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_PARTITION);
    p = r; // pin = 1
    r = r && report_error_(b, range_partition_definition_1(b, l + 1));
    r = p && report_error_(b, OraDdl2Parsing.range_values_clause(b, l + 1)) && r;
    r = p && range_partition_definition_3(b, l + 1) && r;
    exit_section_(b, l, m, ORA_PARTITION_DEFINITION, r, p, null);
    return r || p;
  }

  // [ &(!VALUES) identifier ]
  private static boolean range_partition_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1")) return false;
    range_partition_definition_1_0(b, l + 1);
    return true;
  }

  // &(!VALUES) identifier
  private static boolean range_partition_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = range_partition_definition_1_0_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(!VALUES)
  private static boolean range_partition_definition_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_, null);
    r = range_partition_definition_1_0_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // !VALUES
  private static boolean range_partition_definition_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_1_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !consumeToken(b, ORA_VALUES);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // [ table_partition_description ]
  private static boolean range_partition_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_3")) return false;
    OraDdl2Parsing.table_partition_description(b, l + 1);
    return true;
  }

  // PARTITION BY RANGE column_list_as_ref_list [ interval_clause ] [ subpartition_desc ] '(' range_partition_definition (',' range_partition_definition)* ')'
  static boolean range_partitions(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 3, ORA_PARTITION, ORA_BY, ORA_RANGE);
    p = r; // pin = 3
    r = r && report_error_(b, OraGeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && report_error_(b, range_partitions_4(b, l + 1)) && r;
    r = p && report_error_(b, range_partitions_5(b, l + 1)) && r;
    // Each step after the pin is wrapped in report_error_, so a missing parenthesis or definition
    // is reported and parsing continues to the closing ')'.
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, range_partition_definition(b, l + 1)) && r;
    r = p && report_error_(b, range_partitions_8(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // interval_clause?
  private static boolean range_partitions_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_4")) return false;
    range_partitions_4_0(b, l + 1);
    return true;
  }

  // INTERVAL value_expression store_in_clause?
  private static boolean range_partitions_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INTERVAL);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && range_partitions_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // store_in_clause?
  private static boolean range_partitions_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_4_0_2")) return false;
    store_in_clause(b, l + 1);
    return true;
  }

  // [ subpartition_desc ]
  private static boolean range_partitions_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_5")) return false;
    subpartition_desc(b, l + 1);
    return true;
  }

  // (',' range_partition_definition)*
  private static boolean range_partitions_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_8")) return false;
    while (true) {
      int c = current_position_(b);
      if (!range_partitions_8_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "range_partitions_8", c)) break;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partitions_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_8_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && range_partition_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // string (',' string)* [ SIZE size_with_measure ] [ REUSE ]
  static boolean redo_log_file_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    r = r && redo_log_file_spec_1(b, l + 1);
    r = r && redo_log_file_spec_2(b, l + 1);
    r = r && redo_log_file_spec_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' string)*
  private static boolean redo_log_file_spec_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!redo_log_file_spec_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "redo_log_file_spec_1", c)) break;
    }
    return true;
  }

  // ',' string
  private static boolean redo_log_file_spec_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SIZE size_with_measure ]
  private static boolean redo_log_file_spec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_2")) return false;
    redo_log_file_spec_2_0(b, l + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean redo_log_file_spec_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SIZE);
    r = r && OraDdl2Parsing.size_with_measure(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'REUSE'?
  private static boolean redo_log_file_spec_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "redo_log_file_spec_3")) return false;
    consumeToken(b, ORA_REUSE);
    return true;
  }

  // REF '(' column_reference ')' WITH ROWID
  static boolean ref_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_constraint_definition")) return false;
    if (!nextTokenIs(b, ORA_REF)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_REF);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, ORA_WITH, ORA_ROWID)) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean ref_foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_foreign_key_definition")) return false;
    // This fast check rejects any start other than CONSTRAINT or FOREIGN before a section is
    // opened; "<constraint>" names what was expected in the error.
    if (!nextTokenIs(b, "<constraint>", new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_FOREIGN})) return false;
    boolean r = false;
    Marker p = enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_FOREIGN, OraTypes.ORA_KEY});
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    // Column names inside the parentheses become short column references, not qualified ones.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && references_clause(b, l + 1);
    r = r && ref_foreign_key_definition_7(b, l + 1);
    // Without a pin, a failed match rolls back every token consumed since enter_section_.
    exit_section_(b, l, p, OraTypes.ORA_FOREIGN_KEY_DEFINITION, r, false, null);
    return r;
  }

  // [constraint_state]
  private static boolean ref_foreign_key_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_foreign_key_definition_7")) return false;
    constraint_state(b, l + 1);
    return true;
  }

  public static boolean reference_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partition_definition")) return false;
    // This check on the next token keeps callers from opening a section when PARTITION is absent.
    if (!nextTokenIs(b, OraTypes.ORA_PARTITION)) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    // PARTITION alone is enough: the name and the description are both optional.
    r = consumeToken(b, OraTypes.ORA_PARTITION);
    r = r && reference_partition_definition_1(b, l + 1);
    r = r && reference_partition_definition_2(b, l + 1);
    // Each partition gets its own ORA_PARTITION_DEFINITION node.
    exit_section_(b, p, OraTypes.ORA_PARTITION_DEFINITION, r);
    return r;
  }

  // [identifier]
  private static boolean reference_partition_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partition_definition_1")) return false;
    parseIdentifier(b, l + 1);
    return true;
  }

  // [table_partition_description]
  private static boolean reference_partition_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partition_definition_2")) return false;
    OraDdl2Parsing.table_partition_description(b, l + 1);
    return true;
  }

  static boolean reference_partitioning(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_PARTITION)) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_REFERENCE});
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && reference_partitioning_6(b, l + 1);
    // A null type adds no node of its own, so the partition definitions attach directly under the
    // caller's node.
    exit_section_(b, p, null, r);
    return r;
  }

  // [reference_partitioning_6_0]
  private static boolean reference_partitioning_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6")) return false;
    reference_partitioning_6_0(b, l + 1);
    return true;
  }

  // '(' reference_partition_definition (',' reference_partition_definition)* ')'
  private static boolean reference_partitioning_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    // The parenthesised list of partitions is optional as a whole, but once "(" is matched it
    // needs at least one definition and a closing ")".
    r = consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && reference_partition_definition(b, l + 1);
    r = r && reference_partitioning_6_0_2(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(b, p, null, r);
    return r;
  }

  // (reference_partitioning_6_0_2_0)*
  private static boolean reference_partitioning_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6_0_2")) return false;
    int p_ = current_position_(b);
    while (true) {
      if (!reference_partitioning_6_0_2_0(b, l + 1)) break;
      // The loop stops if an iteration consumed no tokens, which keeps a zero-width match from
      // looping forever.
      if (!empty_element_parsed_guard_(b, "reference_partitioning_6_0_2", p_)) break;
      p_ = current_position_(b);
    }
    return true;
  }

  // ',' reference_partition_definition
  private static boolean reference_partitioning_6_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_partitioning_6_0_2_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_COMMA);
    r = r && reference_partition_definition(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  static boolean references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_REFERENCES)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, OraTypes.ORA_REFERENCES);
    // Pin 1 means that once REFERENCES is consumed the rule counts as matched; later failures
    // become errors instead of rolling the section back.
    p = r; // pin = 1
    r = r && report_error_(b, OraGeneratedParser.table_opt_column_list(b, l + 1));
    // Because report_error_ comes before "&& r", the ON DELETE part is still parsed after the
    // table reference fails, so one broken clause does not hide the rest.
    r = p && report_error_(b, references_clause_2(b, l + 1)) && r;
    r = p && references_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // This returns true whenever REFERENCES was consumed, even with errors, so callers such as
    // ref_foreign_key_definition continue to the optional constraint state.
    return r || p;
  }

  // [references_clause_2_0]
  private static boolean references_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2")) return false;
    references_clause_2_0(b, l + 1);
    return true;
  }

  // ON DELETE references_clause_2_0_2
  private static boolean references_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_ON, OraTypes.ORA_DELETE});
    r = r && references_clause_2_0_2(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  // CASCADE
  //                                         | SET NULL
  private static boolean references_clause_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_CASCADE);
    // Alternatives are tried in order: CASCADE first, then the two-token SET NULL.
    if (!r) r = parseTokens(b, 0, new IElementType[]{OraTypes.ORA_SET, OraTypes.ORA_NULL});
    exit_section_(b, m, null, r);
    return r;
  }

  // [constraint_state]
  private static boolean references_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_3")) return false;
    constraint_state(b, l + 1);
    return true;
  }

  static boolean referencing_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "referencing_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_REFERENCING)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, OraTypes.ORA_REFERENCING);
    p = r; // pin = 1
    // The variable list may be empty, so REFERENCING alone is accepted.
    r = r && referencing_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // trigger_variable_definition*
  private static boolean referencing_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "referencing_clause_1")) return false;
    int p_ = current_position_(b);
    while (true) {
      if (!trigger_variable_definition(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "referencing_clause_1", p_)) break;
      p_ = current_position_(b);
    }
    return true;
  }

  // Both parts are optional, so this rule succeeds on any input, even when it consumes nothing.
  static boolean relational_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = relational_table_0(b, l + 1);
    r = r && relational_table_1(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  // [table_element_list]
  private static boolean relational_table_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_0")) return false;
    table_element_list(b, l + 1);
    return true;
  }

  // [relational_table_1_0]
  private static boolean relational_table_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_1")) return false;
    relational_table_1_0(b, l + 1);
    return true;
  }

  // ON COMMIT relational_table_1_0_2 ROWS
  private static boolean relational_table_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_1_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_ON, OraTypes.ORA_COMMIT});
    r = r && relational_table_1_0_2(b, l + 1);
    // ROWS is required, so ON COMMIT DELETE without ROWS fails this group and rolls it back; the
    // optional wrapper then leaves ON COMMIT unconsumed.
    r = r && consumeToken(b, OraTypes.ORA_ROWS);
    exit_section_(b, p, null, r);
    return r;
  }

  // DELETE
  //                                      | PRESERVE
  private static boolean relational_table_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "relational_table_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_DELETE);
    if (!r) r = consumeToken(b, OraTypes.ORA_PRESERVE);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean restrict_references_pragma(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_PRAGMA)) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_PRAGMA, OraTypes.ORA_RESTRICT_REFERENCES});
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && restrict_references_pragma_3(b, l + 1);
    r = r && restrict_references_pragma_4(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(b, p, null, r);
    return r;
  }

  // ORA_METHOD_REFERENCE
  //                                | DEFAULT
  private static boolean restrict_references_pragma_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The method reference is tried before the DEFAULT keyword.
    r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_METHOD_REFERENCE);
    if (!r) r = consumeToken(b, OraTypes.ORA_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  // restrict_references_pragma_4_0+
  private static boolean restrict_references_pragma_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma_4")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = restrict_references_pragma_4_0(b, l + 1);
    // This is one or more: the first ", flag" is required, and only further repeats are optional.
    while (r) {
      int c = current_position_(b);
      if (!restrict_references_pragma_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "restrict_references_pragma_4", c)) break;
    }
    exit_section_(b, p, null, r);
    return r;
  }

  // COMMA pragma_flag
  private static boolean restrict_references_pragma_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restrict_references_pragma_4_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_COMMA);
    r = r && pragma_flag(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  static boolean scope_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scope_for_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_SCOPE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // A pin index of 1, where other calls pass 0, lets SCOPE alone commit the match, so a missing
    // FOR is reported instead of failing the rule.
    r = consumeTokens(b, 1, new IElementType[]{OraTypes.ORA_SCOPE, OraTypes.ORA_FOR});
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, OraTypes.ORA_LEFT_PAREN));
    // Each element is tried while pinned, even if an earlier one failed, so all the errors after
    // SCOPE FOR are reported in one pass.
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, consumeToken(b, OraTypes.ORA_IS)) && r;
    // The last element is not wrapped in report_error_, leaving its error to exit_section_ with
    // the pinned flag.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  static boolean scoped_table_ref_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scoped_table_ref_constraint")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_SCOPE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // scope_for_clause returns true once SCOPE is consumed, so a partial first clause still lets
    // the comma loop run.
    r = scope_for_clause(b, l + 1);
    r = r && scoped_table_ref_constraint_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // scoped_table_ref_constraint_1_0*
  private static boolean scoped_table_ref_constraint_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scoped_table_ref_constraint_1")) return false;
    int p_ = current_position_(b);
    while (true) {
      if (!scoped_table_ref_constraint_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "scoped_table_ref_constraint_1", p_)) break;
      p_ = current_position_(b);
    }
    return true;
  }

  // COMMA scope_for_clause
  private static boolean scoped_table_ref_constraint_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "scoped_table_ref_constraint_1_0")) return false;
    boolean r = false;
    Marker p = enter_section_(b);
    r = consumeToken(b, OraTypes.ORA_COMMA);
    r = r && scope_for_clause(b, l + 1);
    exit_section_(b, p, null, r);
    return r;
  }

  /* ********************************************************** */
  // physical_attribute | ORA_TABLESPACE sql_tablespace_reference | logging_clause
  static boolean segment_attribute_clause(PsiBuilder builder_, int level_) {
    // The recursion guard fails this rule once level_ gets too deep, so runaway nesting ends as a
    // parse failure rather than a stack overflow. Every call below passes level_ + 1 for that
    // reason.
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is an ordered choice: the first alternative that succeeds wins and the later ones are
    // never tried. Reordering the alternatives can change which one matches when their starts
    // overlap.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // The null element type means no node is built here. The section only marks a point the
    // builder rolls back to when result_ is false, so a failed alternative leaves the input where
    // it started.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_TABLESPACE sql_tablespace_reference
  private static boolean segment_attribute_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_SEGMENT ORA_SPACE ORA_MANAGEMENT (ORA_AUTO | ORA_MANUAL)
  static boolean segment_management_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause")) return false;
    // A cheap lookahead rejects the rule without opening a marker when the first token cannot
    // start it.
    if (!nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Once all three keywords are consumed the rule is pinned. From then on a bad AUTO/MANUAL
    // choice is reported as an error instead of making the caller backtrack.
    result_ = consumeTokens(builder_, 1, ORA_SEGMENT, ORA_SPACE, ORA_MANAGEMENT);
    pinned_ = result_;
    result_ = result_ && segment_management_clause_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule reports success to its caller even when a later part failed. The error is
    // already recorded inside, and the consumed keywords are kept.
    return result_ || pinned_;
  }

  // ORA_AUTO | ORA_MANUAL
  private static boolean segment_management_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = consumeToken(builder_, ORA_MANUAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORA_INCREMENT ORA_BY | ORA_START ORA_WITH) sql_number
  // | ORA_MAXVALUE sql_number | ORA_NOMAXVALUE
  // | ORA_MINVALUE sql_number | ORA_NOMINVALUE
  // | ORA_CYCLE | ORA_NOCYCLE
  // | ORA_CACHE sql_number | ORA_NOCACHE
  // | ORA_ORDER | ORA_NOORDER
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_INCREMENT ORA_BY | ORA_START ORA_WITH) sql_number
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_0_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_INCREMENT ORA_BY | ORA_START ORA_WITH
  private static boolean sequence_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both tokens of each pair are required. If INCREMENT matches but BY does not, this
    // alternative fails, and START WITH is tried from the same position after rollback.
    result_ = parseTokens(builder_, 0, ORA_INCREMENT, ORA_BY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_START, ORA_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MAXVALUE sql_number
  //                         | ORA_NOMAXVALUE
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAXVALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MAXVALUE sql_number
  private static boolean sequence_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MINVALUE sql_number
  //                                          | ORA_NOMINVALUE
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMINVALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MINVALUE sql_number
  private static boolean sequence_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CYCLE
  //                                          | ORA_NOCYCLE
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CYCLE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCYCLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CACHE sql_number
  //                                          | ORA_NOCACHE
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_4_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CACHE sql_number
  private static boolean sequence_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ORDER | ORA_NOORDER
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = consumeToken(builder_, ORA_NOORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_SET ORA_TIME_ZONE ORA_OP_EQ string_literal
  static boolean set_time_zone_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_time_zone_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_SET, ORA_TIME_ZONE);
    pinned_ = result_;
    // report_error_ flags a missing "=" but parsing goes on.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // This is guarded by pinned_, not result_, so the string literal is still parsed after a
    // missing "=". The rule only succeeds when every part matched.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORA_EXTERNAL ORA_NAME (identifier | string_literal) ORA_LANGUAGE ORA_JAVA ORA_USING
  //                                          (ORA_SQLDATA | ORA_CUSTOMDATUM | ORA_ORADATA)
  static boolean sqlj_object_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type")) return false;
    if (!nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means nothing is pinned here. A failure anywhere in this sequence rolls the whole rule
    // back and lets the caller try something else.
    result_ = consumeTokens(builder_, 0, ORA_EXTERNAL, ORA_NAME);
    result_ = result_ && sqlj_object_type_2(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_LANGUAGE, ORA_JAVA, ORA_USING);
    result_ = result_ && sqlj_object_type_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier | string_literal
  private static boolean sqlj_object_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An identifier is tried before a string literal, so a name token never reaches parseString.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_SQLDATA | ORA_CUSTOMDATUM | ORA_ORADATA
  private static boolean sqlj_object_type_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SQLDATA);
    if (!result_) result_ = consumeToken(builder_, ORA_CUSTOMDATUM);
    if (!result_) result_ = consumeToken(builder_, ORA_ORADATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_EXTERNAL ORA_NAME string_literal
  static boolean sqlj_object_type_attr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_attr")) return false;
    if (!nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This has the same leading tokens as sqlj_object_type. Which rule applies depends on the
    // caller trying them in a suitable order, because each one backtracks fully on failure.
    result_ = consumeTokens(builder_, 0, ORA_EXTERNAL, ORA_NAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (data_type | ORA_SELF ORA_AS ORA_RESULT)
  //                                                 ORA_EXTERNAL ORA_VARIABLE? ORA_NAME string_literal
  static boolean sqlj_object_type_sig(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = sqlj_object_type_sig_0(builder_, level_ + 1);
    // The rule pins as soon as the data type or SELF AS RESULT is read. Every later piece is then
    // reported individually if missing, and parsing continues to the string literal.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_EXTERNAL));
    // The optional VARIABLE part always succeeds, so report_error_ never fires for it.
    result_ = pinned_ && report_error_(builder_, sqlj_object_type_sig_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_NAME)) && result_;
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // data_type | ORA_SELF ORA_AS ORA_RESULT
  private static boolean sqlj_object_type_sig_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    // Pin 1 makes AS RESULT required after SELF. A SELF alone is reported in place instead of
    // falling back.
    if (!result_) result_ = parseTokens(builder_, 1, ORA_SELF, ORA_AS, ORA_RESULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_VARIABLE?
  private static boolean sqlj_object_type_sig_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_2")) return false;
    // The result is ignored on purpose. The token is optional, so the rule succeeds whether or not
    // it is present.
    consumeToken(builder_, ORA_VARIABLE);
    return true;
  }

  /* ********************************************************** */
  // ORA_STORAGE ORA_LEFT_PAREN storage_option* ORA_RIGHT_PAREN
  static boolean storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_clause")) return false;
    if (!nextTokenIs(builder_, ORA_STORAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_STORAGE);
    pinned_ = result_;
    // After STORAGE the rule is pinned. A missing "(" is reported, and the option list and ")" are
    // still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, storage_clause_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_. When it is missing, result_ becomes
    // false, and the pinned section reports the failure on exit.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // storage_option*
  private static boolean storage_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_clause_2")) return false;
    boolean result_ = false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!storage_option(builder_, level_ + 1)) break;
      // This stops the loop when storage_option succeeded without consuming anything. Without it
      // an empty match would repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "storage_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero options are allowed, so "STORAGE ()" parses, and this list never fails.
    result_ = true;
    return result_;
  }

  /* ********************************************************** */
  // one storage parameter: ORA_INITIAL size_with_measure, maxsize_clause, ORA_ENCRYPT
  // or one of the other storage option alternatives
  static boolean storage_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = storage_option_2(builder_, level_ + 1);
    if (!result_) result_ = storage_option_3(builder_, level_ + 1);
    // maxsize_clause is tried in the middle of the choice. Anything it accepts is never offered to
    // the alternatives after it.
    if (!result_) result_ = OraDdl2Parsing.maxsize_clause(builder_, level_ + 1);
    if (!result_) result_ = storage_option_5(builder_, level_ + 1);
    if (!result_) result_ = storage_option_6(builder_, level_ + 1);
    if (!result_) result_ = storage_option_7(builder_, level_ + 1);
    if (!result_) result_ = storage_option_8(builder_, level_ + 1);
    if (!result_) result_ = storage_option_9(builder_, level_ + 1);
    if (!result_) result_ = storage_option_10(builder_, level_ + 1);
    if (!result_) result_ = storage_option_11(builder_, level_ + 1);
    // ENCRYPT is a bare keyword and the last resort. If it also fails, storage_option returns
    // false, which ends the loop in storage_clause_2.
    if (!result_) result_ = consumeToken(builder_, ORA_ENCRYPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_INITIAL size_with_measure
  private static boolean storage_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INITIAL);
    // INITIAL must be followed by a size. Without one this alternative rolls back, and the
    // remaining storage options are tried from INITIAL.
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NEXT size_with_measure
  private static boolean storage_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_NEXT);

    r_ = r_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_MINEXTENTS number_value
  private static boolean storage_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_2")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_MINEXTENTS);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_MAXEXTENTS
  //   ORA_UNLIMITED | number_value
  private static boolean storage_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_MAXEXTENTS);

    r_ = r_ && storage_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_UNLIMITED | number_value
  private static boolean storage_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_UNLIMITED);

    // UNLIMITED is checked first, and a number is parsed only when that keyword is absent.
    if (!r_) r_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_PCTINCREASE number_value
  private static boolean storage_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_5")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_PCTINCREASE);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_FREELISTS number_value
  private static boolean storage_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_6")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_FREELISTS);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_FREELIST ORA_GROUPS number_value
  private static boolean storage_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_7")) return false;
    boolean r_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_FREELIST, ORA_GROUPS);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_OPTIMAL
  //   [ storage_option_8_1 ]
  private static boolean storage_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_OPTIMAL);

    // storage_option_8_1 always succeeds, so OPTIMAL on its own is accepted.
    r_ = r_ && storage_option_8_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // [ storage_option_8_1_0 ]
  private static boolean storage_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8_1")) return false;
    // The inner result is discarded on purpose. The bracketed part is optional, and a failed
    // attempt rolls back inside its own section.
    storage_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_NULL | size_with_measure
  private static boolean storage_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_NULL);
    // NULL is tried before a size, so OPTIMAL NULL never reaches size_with_measure.
    if (!r_) r_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_BUFFER_POOL
  //   (ORA_KEEP | ORA_RECYCLE | ORA_DEFAULT)
  private static boolean storage_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_BUFFER_POOL);

    r_ = r_ && storage_option_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_KEEP | ORA_RECYCLE | ORA_DEFAULT
  private static boolean storage_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_KEEP);

    // The keywords are tried one after another until one matches. If none does, the section closes
    // with false and nothing is consumed.
    if (!r_) r_ = consumeToken(builder_, ORA_RECYCLE);
    if (!r_) r_ = consumeToken(builder_, ORA_DEFAULT);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_FLASH_CACHE
  //   keep_none_default
  private static boolean storage_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_10")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_FLASH_CACHE);

    // FLASH_CACHE and CELL_FLASH_CACHE share keep_none_default, so a change there affects both
    // options.
    r_ = r_ && keep_none_default(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_CELL_FLASH_CACHE
  //   keep_none_default
  private static boolean storage_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_11")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_CELL_FLASH_CACHE);

    r_ = r_ && keep_none_default(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_WITH (ORA_SYSTEM | ORA_USER)
  //   ORA_MANAGED ORA_STORAGE ORA_TABLES
  public static boolean storage_table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    r_ = consumeToken(builder_, ORA_WITH);
    p_ = r_; // pin = 1
    r_ = r_ && report_error_(builder_, storage_table_clause_1(builder_, level_ + 1));
    // The trailing MANAGED STORAGE TABLES keywords are tried whenever p_ is set, even if
    // SYSTEM/USER failed, so both problems can be reported in one pass. The result becomes true
    // only if every part matched.
    r_ = p_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_MANAGED, ORA_STORAGE, ORA_TABLES)) && r_;
    exit_section_(builder_, level_, marker_, ORA_STORAGE_TABLE_CLAUSE, r_, p_, null);
    // Once WITH is consumed the clause is pinned. The method returns true even when later parts
    // failed, so callers keep the partial ORA_STORAGE_TABLE_CLAUSE node and its error markers
    // instead of backtracking.
    return r_ || p_;
  }

  // ORA_SYSTEM | ORA_USER
  private static boolean storage_table_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_SYSTEM);
    // Exactly one of SYSTEM or USER must follow WITH.
    if (!r_) r_ = consumeToken(builder_, ORA_USER);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  /**
  * STORE IN (tablespace [, tablespace]*)
  */
  static boolean store_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_STORE)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The clause pins once the leading keywords are accepted. Later failures below are recorded by
    // report_error_ but do not undo the section, and line 221 still returns true.
    r_ = consumeTokens(builder_, 1, ORA_STORE, ORA_IN);
    p_ = r_; // pin = 1
    r_ = r_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Each later step is tried whenever p_ is set, not only when r_ is still true. That lets one
    // pass mark several missing pieces, as in "STORE IN ts1, ts2" with no parentheses.
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE)) && r_;
    r_ = p_ && report_error_(builder_, store_in_clause_4(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ORA_RIGHT_PAREN) && r_;
    exit_section_(builder_, level_, marker_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' tablespace)*
  private static boolean store_in_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!store_in_clause_4_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed no input, so a zero-width match cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "store_in_clause_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid here, so a single tablespace in the parentheses passes.
    return true;
  }

  // ',' tablespace
  private static boolean store_in_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_COMMA);
    // A comma that is not followed by a tablespace reference fails this repetition. The comma is
    // rolled back and the loop ends.
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // SUBPARTITION BY HASH column_list_as_ref_list (SUBPARTITIONS number [store-in-clause] | subpartition_template)?
  static boolean subpartition_by_hash(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_HASH);
    r_ = r_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && subpartition_by_hash_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // (SUBPARTITIONS number [store-in-clause] | subpartition_template)?
  private static boolean subpartition_by_hash_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4")) return false;
    // The whole group is optional, so SUBPARTITION BY HASH (cols) with nothing after it is still
    // accepted.
    subpartition_by_hash_4_0(builder_, level_ + 1);
    return true;
  }

  // SUBPARTITIONS number [store-in-clause] | subpartition_template
  private static boolean subpartition_by_hash_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The SUBPARTITIONS count form is tried first. Its keyword differs from the SUBPARTITION that
    // opens a template, so at most one alternative can match.
    r_ = subpartition_by_hash_4_0_0(builder_, level_ + 1);
    if (!r_) r_ = subpartition_template(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // SUBPARTITIONS number [store-in-clause]
  private static boolean subpartition_by_hash_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_SUBPARTITIONS);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    // The count must be present before any STORE IN, so SUBPARTITIONS STORE IN (...) fails this
    // alternative.
    r_ = r_ && subpartition_by_hash_4_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // [store-in-clause]
  private static boolean subpartition_by_hash_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0_0_2")) return false;
    // The result is ignored because STORE IN is optional. A pinned but malformed STORE IN still
    // returns true and keeps its error markers.
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // SUBPARTITION BY LIST '(' column ')' subpartition_template?
  static boolean subpartition_by_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_list")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_LIST);
    r_ = r_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // A single column in parentheses is expected here. The hash and range forms take a column list
    // instead.
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    r_ = r_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    r_ = r_ && subpartition_by_list_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // subpartition_template?
  private static boolean subpartition_by_list_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_list_6")) return false;
    // The template is optional. Its result is ignored and this rule always succeeds.
    subpartition_template(builder_, level_ + 1);
    return true;
  }

  // SUBPARTITION BY RANGE column_list_as_ref_list subpartition_template?
  static boolean subpartition_by_range(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_range")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_RANGE);
    r_ = r_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && subpartition_by_range_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // subpartition_template?
  private static boolean subpartition_by_range_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_range_4")) return false;
    subpartition_template(builder_, level_ + 1);
    return true;
  }

  // &(SUBPARTITION) (subpartition_by_list | subpartition_by_range | subpartition_by_hash)
  static boolean subpartition_desc(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_desc")) return false;
    // This is a cheap pre-check that rejects input before any marker is created. Each alternative
    // below repeats it because they are also called on their own.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in order. Each one runs in its own section and requires
    // SUBPARTITION BY plus its keyword, so a failed alternative rolls back and the next one starts
    // from the same token.
    r_ = subpartition_by_list(builder_, level_ + 1);
    if (!r_) r_ = subpartition_by_range(builder_, level_ + 1);
    if (!r_) r_ = subpartition_by_hash(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // SUBPARTITION TEMPLATE (subpartition_template_tail | hash_subpartition_by_quantity)
  static boolean subpartition_template(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_template")) return false;
    // A template needs SUBPARTITION TEMPLATE. The SUBPARTITION BY rules above share the first
    // keyword, but ordered choice and rollback keep them apart.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_TEMPLATE);
    r_ = r_ && subpartition_template_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // subpartition_template_tail | hash_subpartition_by_quantity
  private static boolean subpartition_template_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_template_2")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The tail form is tried before hash_subpartition_by_quantity. If it fails, its section is
    // rolled back before the second alternative runs.
    r_ = subpartition_template_tail(builder_, level_ + 1);
    if (!r_) r_ = OraDdl2Parsing.hash_subpartition_by_quantity(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  /*
  subpartition_template_tail ::=  '(' (  list_subpartition_desc ( ',' list_subpartition_desc )*
                                       | range_subpartition_desc ( ',' range_subpartition_desc )*
                                       | individual_hash_subpartition_desc ( ',' individual_hash_subpartition_desc )* ) ')'
  */
  static boolean subpartition_template_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail")) return false;
    // Cheap look-ahead: without an opening paren the rule fails before any marker is created, so
    // nothing has to be rewound.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    // The marker lets exit_section_ rewind the builder to this point if any later step fails. With
    // a null element type, no tree node is built for this section on success.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // level_ + 1 on every nested call lets recursion_guard_ fail the rule once nesting gets too
    // deep, instead of recursing without limit.
    result_ = result_ && subpartition_template_tail_1(builder_, level_ + 1);
    // Without a closing paren after the last description, the whole tail is rewound, including the
    // '(' already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list_subpartition_desc ( ',' list_subpartition_desc )*
  //     | range_subpartition_desc ( ',' range_subpartition_desc )*
  //     | individual_hash_subpartition_desc ( ',' individual_hash_subpartition_desc )*
  private static boolean subpartition_template_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the list form is tried first, then range, then hash, and the first that
    // matches wins. A failed alternative rewinds through its own section, so each one starts at
    // the same token. Reordering changes which form claims input that more than one could match.
    result_ = subpartition_template_tail_1_0(builder_, level_ + 1);
    if (!result_) result_ = subpartition_template_tail_1_1(builder_, level_ + 1);
    if (!result_) result_ = subpartition_template_tail_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list_subpartition_desc ( ',' list_subpartition_desc )*
  private static boolean subpartition_template_tail_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If the first list description fails partway, this section rewinds, so the range form sees
    // the input from the same start.
    result_ = OraDdl2Parsing.list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_template_tail_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' list_subpartition_desc )*
  private static boolean subpartition_template_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!subpartition_template_tail_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving past pos_, so a sub-rule that
      // matches nothing cannot repeat forever. pos_ is then refreshed so each pass is measured
      // from where the previous one ended.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "subpartition_template_tail_1_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is a valid match, so this always returns true. A comma followed by
    // something that is not a list_subpartition_desc is rewound by that iteration's own section,
    // leaving the comma for the caller's ')' check to reject.
    return true;
  }

  // ',' list_subpartition_desc
  private static boolean subpartition_template_tail_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma is kept only when a full description follows it.
    result_ = result_ && OraDdl2Parsing.list_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // range_subpartition_desc ( ',' range_subpartition_desc )*
  private static boolean subpartition_template_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdl2Parsing.range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_template_tail_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' range_subpartition_desc )*
  private static boolean subpartition_template_tail_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!subpartition_template_tail_1_1_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration stop as in the list loop, here for range descriptions.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "subpartition_template_tail_1_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' range_subpartition_desc
  private static boolean subpartition_template_tail_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.range_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // individual_hash_subpartition_desc ( ',' individual_hash_subpartition_desc )*
  private static boolean subpartition_template_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdl2Parsing.individual_hash_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_template_tail_1_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' individual_hash_subpartition_desc )*
  private static boolean subpartition_template_tail_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_2_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!subpartition_template_tail_1_2_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration stop, here for hash descriptions.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "subpartition_template_tail_1_2_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' individual_hash_subpartition_desc
  private static boolean subpartition_template_tail_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_tail_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.individual_hash_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ORA_MEMBER
  //                           | ORA_STATIC ]
  //              ( proc_decl_in_type
  //              | func_decl_in_type
  //              | constructor_definition
  //              )
  static boolean subprogram_declaration(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subprogram_declaration_0(builder_, level_ + 1);
    result_ = result_ && subprogram_declaration_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ORA_MEMBER
  //                           | ORA_STATIC ]
  private static boolean subprogram_declaration_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0")) return false;
    // The result is ignored because MEMBER or STATIC is optional here. Unlike subprogram_spec, a
    // declaration may start directly with the procedure, function or constructor.
    subprogram_declaration_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_MEMBER
  //                           | ORA_STATIC
  private static boolean subprogram_declaration_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATIC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // proc_decl_in_type
  //              | func_decl_in_type
  //              | constructor_definition
  private static boolean subprogram_declaration_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Procedure is tried before function and constructor, and the first one that parses wins. Each
    // failed attempt is rewound by its own section.
    result_ = proc_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = func_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = constructor_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ORA_MEMBER | ORA_STATIC ) ( procedure_spec | function_spec )
  static boolean subprogram_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec")) return false;
    // Only MEMBER or STATIC may start this rule. Any other token fails it without touching the
    // builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_MEMBER, OraTypes.ORA_STATIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subprogram_spec_0(builder_, level_ + 1);
    result_ = result_ && subprogram_spec_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MEMBER | ORA_STATIC
  private static boolean subprogram_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATIC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure_spec | function_spec
  private static boolean subprogram_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = procedure_spec(builder_, level_ + 1);
    if (!result_) result_ = function_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ELEMENT? ORA_IS ORA_OF ORA_TYPE? '(' ORA_ONLY? type_element ')'
  //                      | ORA_NOT? ORA_SUBSTITUTABLE ORA_AT ORA_ALL ORA_LEVELS
  static boolean substitutable_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = substitutable_column_clause_0(builder_, level_ + 1);
    // Tried only when the IS OF form fails. Because NOT is optional, both the plain and the
    // negated SUBSTITUTABLE AT ALL LEVELS forms match.
    if (!result_) result_ = substitutable_column_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ELEMENT? ORA_IS ORA_OF ORA_TYPE? '(' ORA_ONLY? type_element ')'
  private static boolean substitutable_column_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Always succeeds, so a missing ELEMENT does not stop the parse from reaching IS.
    result_ = substitutable_column_clause_0_0(builder_, level_ + 1);
    // IS and OF must both follow, in that order. If either is missing, the whole alternative fails
    // and is rewound.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_IS, OraTypes.ORA_OF);
    result_ = result_ && substitutable_column_clause_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && substitutable_column_clause_0_5(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ELEMENT?
  private static boolean substitutable_column_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ELEMENT);
    return true;
  }

  // ORA_TYPE?
  private static boolean substitutable_column_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TYPE);
    return true;
  }

  // ORA_ONLY?
  private static boolean substitutable_column_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLY);
    return true;
  }

  // ORA_NOT? ORA_SUBSTITUTABLE ORA_AT ORA_ALL ORA_LEVELS
  private static boolean substitutable_column_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = substitutable_column_clause_1_0(builder_, level_ + 1);
    // All four keywords must follow in order. NOT was already handled and may be absent.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SUBSTITUTABLE, OraTypes.ORA_AT, OraTypes.ORA_ALL, OraTypes.ORA_LEVELS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NOT?
  private static boolean substitutable_column_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // ORA_PARTITION ORA_BY ORA_SYSTEM
  //                     [ ORA_PARTITIONS Number |
  //                       (reference_partition_definition  ( ',' reference_partition_definition )*)
  //                     ]
  static boolean system_partitioning(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning")) return false;
    // Nothing is consumed unless the next token is PARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PARTITION BY SYSTEM on its own is a complete match, because the tail parsed next is
    // optional.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_SYSTEM);
    result_ = result_ && system_partitioning_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ORA_PARTITIONS Number |
  //                       (reference_partition_definition  ( ',' reference_partition_definition )*)
  //                     ]
  private static boolean system_partitioning_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3")) return false;
    // The result is ignored: the bracketed tail may be absent, so the rule still succeeds after
    // PARTITION BY SYSTEM.
    system_partitioning_3_0(builder_, level_ + 1);
    return true;
  }

  // ORA_PARTITIONS Number |
  //                       (reference_partition_definition  ( ',' reference_partition_definition )*)
  private static boolean system_partitioning_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PARTITIONS followed by a number is tried first. If PARTITIONS is absent or no number
    // follows, the section rewinds and the reference partition list is tried from the same token.
    result_ = system_partitioning_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PARTITIONS Number
  private static boolean system_partitioning_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITIONS);
    // Without a number after PARTITIONS, this alternative fails as a whole and the PARTITIONS
    // token is given back.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference_partition_definition  ( ',' reference_partition_definition )*
  private static boolean system_partitioning_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && system_partitioning_3_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' reference_partition_definition )*
  private static boolean system_partitioning_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!system_partitioning_3_0_1_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration stop, here for reference partition definitions.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "system_partitioning_3_0_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' reference_partition_definition
  private static boolean system_partitioning_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NOCOMPRESS
  //                | ORA_COMPRESS followed by an optional part
  static boolean table_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_COMPRESS, OraTypes.ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOCOMPRESS is a complete match on its own. The COMPRESS form is tried only when it is
    // absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCOMPRESS);
    if (!result_) result_ = table_compression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_COMPRESS followed by an optional part
  private static boolean table_compression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPRESS);
    // The part after COMPRESS is optional, so COMPRESS alone still succeeds.
    result_ = result_ && table_compression_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional part after ORA_COMPRESS
  private static boolean table_compression_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1")) return false;
    // The result is discarded, so whatever follows COMPRESS cannot make the rule fail.
    table_compression_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Shared recovery callback for table_element; it descends one level deeper than the element
   * being recovered.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OraGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  /**
   * Accepts BASIC, or FOR followed by OLTP, by ALL or DIRECT_LOAD plus OPERATIONS, or by QUERY or
   * ARCHIVE with optional LOW or HIGH.
   */
  private static boolean table_compression_1_1_0(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, which bounds recursion on malformed input.
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_BASIC);
    if (!result_) result_ = table_compression_1_1_0_1(builder_, level_ + 1);
    // On a false result the section is rolled back, so a failed alternative consumes no tokens.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && table_compression_1_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OLTP);
    if (!result_) result_ = table_compression_1_1_0_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression_1_1_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_compression_1_1_0_1_1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OPERATIONS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = consumeToken(builder_, ORA_DIRECT_LOAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_compression_1_1_0_1_1_2_0(builder_, level_ + 1);
    result_ = result_ && table_compression_1_1_0_1_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUERY);
    if (!result_) result_ = consumeToken(builder_, ORA_ARCHIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1")) return false;
    table_compression_1_1_0_1_1_2_1_0(builder_, level_ + 1);
    // LOW or HIGH is optional, so this always reports success.
    return true;
  }

  private static boolean table_compression_1_1_0_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOW);
    if (!result_) result_ = consumeToken(builder_, ORA_HIGH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    // The four constraint kinds are tried in this fixed order; the first match wins.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_constraint_ex(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint_ex")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_constraint(builder_, level_ + 1);
    // Out-of-line REF constraints are only tried after the ordinary table constraints fail.
    if (!result_) result_ = out_of_line_ref_constraint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Alternatives are tried in order and the first success wins, so constraints and supplemental
    // logging are tried before a plain column.
    result_ = table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = column_or_virtual_column(builder_, level_ + 1);
    // When table_element fails, tokens are skipped up to the next comma, parenthesis or semicolon,
    // so one bad element does not swallow the rest of the list.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Returns without opening a section when the next token is not '(', which keeps failed lookups
    // cheap.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing element but lets parsing go on, so the comma list and the
    // closing parenthesis are still tried after a bad first element.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // result_ is placed last in these chains so the later parts still run once pinned, even after
    // an earlier part failed.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed the list counts as matched, and callers never backtrack past it; errors
    // inside are reported, not rolled back.
    return result_ || pinned_;
  }

  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero or more ", element" pairs; an empty repetition is still a success.
    return true;
  }

  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A consumed comma pins the pair, so ", " with no valid element returns true and leaves an
    // error instead of undoing the comma.
    return result_ || pinned_;
  }

  static boolean table_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = OraGeneratedParser.table_index_column_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_index_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After the index column list matches, the clause is pinned and reports true even if the tail
    // fails.
    return result_ || pinned_;
  }

  private static boolean table_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = bitmap_index_table_expression(builder_, level_ + 1);
    // Bitmap form is tried first; the fallback always succeeds because index properties are
    // optional.
    if (!result_) result_ = table_index_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_index_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1_1")) return false;
    index_properties(builder_, level_ + 1);
    return true;
  }

  static boolean table_partitioning_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitioning_clause")) return false;
    // Every partitioning form is only tried when PARTITION comes next; otherwise nothing is
    // entered.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Forms are tried in this order and the first match wins, so reordering can change which form
    // a statement is parsed as.
    result_ = range_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = list_partitions(builder_, level_ + 1);
    if (!result_) result_ = reference_partitioning(builder_, level_ + 1);
    if (!result_) result_ = composite_range_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_list_partitions(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Each alternative is one table property; callers decide how many may follow in a row.
   */
  static boolean table_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    // CACHE and NOCACHE are separate single tokens, as are the ROWDEPENDENCIES and MONITORING
    // pairs below.
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = table_property_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_MONITORING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMONITORING);
    if (!result_) result_ = table_property_10(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.flashback_archive_clause(builder_, level_ + 1);
    // AS followed by a query is tried last among the properties.
    if (!result_) result_ = table_property_12(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Needs the full RESULT_CACHE ( MODE DEFAULT|FORCE ) form; any missing token rolls back the
    // whole property.
    result_ = consumeToken(builder_, ORA_RESULT_CACHE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_MODE);
    result_ = result_ && table_property_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ENABLE or DISABLE must come first, then either ROW MOVEMENT or a constraint-style tail.
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && table_property_10_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROW and MOVEMENT must both appear in order for this branch to match.
    result_ = parseTokens(builder_, 0, ORA_ROW, ORA_MOVEMENT);
    if (!result_) result_ = OraDdl2Parsing.enable_disable_clause_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXTENT MANAGEMENT LOCAL is matched as one fixed token sequence.
    result_ = parseTokens(builder_, 0, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    if (!result_) result_ = datafile_spec_clause(builder_, level_ + 1);
    if (!result_) result_ = tablespace_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = default_tablespace(builder_, level_ + 1);
    if (!result_) result_ = default_temp_tablespace(builder_, level_ + 1);
    if (!result_) result_ = undo_tablespace(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean tablespace_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SYSAUX);
    // SYSAUX must be followed by a datafile spec; SYSAUX alone does not match.
    result_ = result_ && datafile_spec_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_group_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_group_clause")) return false;
    // Cheap check that skips the section when TABLESPACE is not next.
    if (!nextTokenIs(builder_, ORA_TABLESPACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_TABLESPACE, ORA_GROUP);
    pinned_ = result_;
    result_ = result_ && tablespace_group_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once TABLESPACE GROUP is consumed the clause is pinned and returns true, with any error in
    // the group part reported rather than undone.
    return result_ || pinned_;
  }

  // tablespace_group_name | string
  private static boolean tablespace_group_clause_2(PsiBuilder builder_, int level_) {
    // Tries an identifier before a string literal. The first match wins, so anything both would
    // accept is parsed as a group name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_group_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = tablespace_group_name(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_group_name(PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
  }

  /**
   * Ordered choice: the first alternative that succeeds is kept, and the rest are not tried. If
   * alternatives that share leading tokens are reordered, a different branch will claim that
   * input.
   */
  static boolean tablespace_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = tablespace_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // FORCE LOGGING is matched as a plain token pair after logging_clause has failed.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    if (!result_) result_ = tablespace_option_4(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_5(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_6(builder_, level_ + 1);
    if (!result_) result_ = extent_management_clause(builder_, level_ + 1);
    if (!result_) result_ = segment_management_clause(builder_, level_ + 1);
    if (!result_) result_ = flashback_mode_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINIMUM EXTENT size_with_measure
  private static boolean tablespace_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both keywords are required. If MINIMUM is followed by anything but EXTENT, this alternative
    // fails and the section is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MINIMUM, OraTypes.ORA_EXTENT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BLOCKSIZE number [K]
  private static boolean tablespace_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The trailing K is optional, so BLOCKSIZE with a bare number still matches.
    result_ = result_ && tablespace_option_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [K]
  private static boolean tablespace_option_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_1_2")) return false;
    // The unit is passed as a string rather than an OraTypes constant. The result is ignored
    // because the part is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, "K");
    // Optional parts always report success, even when nothing is consumed.
    return true;
  }

  // ENCRYPTION [encryption_spec]
  private static boolean tablespace_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPTION);
    // ENCRYPTION on its own is accepted because encryption_spec is optional.
    result_ = result_ && tablespace_option_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [encryption_spec]
  private static boolean tablespace_option_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_4_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // DEFAULT [table_compression] storage_clause
  private static boolean tablespace_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    result_ = result_ && tablespace_option_5_1(builder_, level_ + 1);
    // storage_clause is mandatory. If it fails after DEFAULT, the whole alternative fails and the
    // next option is tried.
    result_ = result_ && storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [table_compression]
  private static boolean tablespace_option_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_5_1")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // ONLINE | OFFLINE
  private static boolean tablespace_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFFLINE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_retention_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause")) return false;
    // Returns false before opening a marker unless the next token is RETENTION, so callers can
    // probe cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETENTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETENTION);
    // Pinned on RETENTION. After that keyword the rule reports success even when
    // GUARANTEE/NOGUARANTEE is missing, and the error is left to exit_section_.
    pinned_ = result_; // pin = 1
    result_ = result_ && tablespace_retention_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule counts as matched, so an enclosing choice does not backtrack past RETENTION.
    return result_ || pinned_;
  }

  // GUARANTEE | NOGUARANTEE
  private static boolean tablespace_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GUARANTEE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOGUARANTEE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tempfile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tempfile_spec_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_TEMPFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TEMPFILE);
    // Pinned on TEMPFILE. A broken file list still returns true, so temporary_tablespace_tail goes
    // on to the group and extent clauses.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [tempfile_spec_clause] [tablespace_group_clause] [extent_management_clause]
   */
  static boolean temporary_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = temporary_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean temporary_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_0")) return false;
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean temporary_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_1")) return false;
    tablespace_group_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean temporary_tablespace_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_2")) return false;
    extent_management_clause(builder_, level_ + 1);
    return true;
  }

  static boolean timing_point_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section")) return false;
    // Returns false without a marker unless the next token is AFTER or BEFORE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_AFTER, OraTypes.ORA_BEFORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The STATEMENT forms come before the EACH ROW forms. Because each pins only on its second
    // token, a STATEMENT branch fails without pinning on BEFORE EACH ROW and gives way to the next
    // alternative.
    result_ = timing_point_section_0(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_1(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_2(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEFORE STATEMENT tps_is_begin_end BEFORE STATEMENT
  private static boolean timing_point_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN);
    // Pin = 2. For example, with BEFORE EACH ROW, STATEMENT fails at token 2, pinned_ stays false,
    // and the marker rolls back so timing_point_section_1 can try. Pinning on BEFORE alone would
    // lock that input into this branch.
    pinned_ = result_; // pin = 2
    // report_error_ records a failed body but lets parsing continue to the closing keywords.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // pinned_ is checked first and result_ last. Because of that order, the closing BEFORE is
    // still consumed after an earlier failure, which keeps the parser in step with the input.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE)) && result_;
    // The last token is not wrapped in report_error_. exit_section_ handles its failure through
    // the pinned state.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BEFORE EACH ROW tps_is_begin_end BEFORE EACH ROW
  private static boolean timing_point_section_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The 2 matches the pin = 2 on the next line: BEFORE EACH pins this branch.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_BEFORE, OraTypes.ORA_EACH, OraTypes.ORA_ROW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // The closing BEFORE EACH ROW is consumed with -1 and error reporting, even if the body
    // failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_BEFORE, OraTypes.ORA_EACH, OraTypes.ORA_ROW)) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AFTER STATEMENT tps_is_begin_end AFTER STATEMENT
  private static boolean timing_point_section_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN);
    pinned_ = result_; // pin = 2
    // Same layout as the BEFORE STATEMENT section: a failed body is reported, and the closing
    // AFTER STATEMENT is still consumed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENT_TOKEN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AFTER EACH ROW tps_is_begin_end AFTER EACH ROW
  private static boolean timing_point_section_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // AFTER EACH pins this branch, as in the BEFORE EACH ROW form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_AFTER, OraTypes.ORA_EACH, OraTypes.ORA_ROW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_AFTER, OraTypes.ORA_EACH, OraTypes.ORA_ROW)) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * pl_statement_and_pragma_list [exception_clause]
   */
  static boolean tps_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // At least the statement list must parse. The exception clause after it is optional.
    result_ = OraPlParsing.pl_statement_and_pragma_list(builder_, level_ + 1);
    result_ = result_ && tps_body_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [exception_clause]
  private static boolean tps_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body_1")) return false;
    OraPlParsing.exception_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * IS [declare_section] BEGIN tps_body END
   */
  static boolean tps_is_begin_end(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end")) return false;
    // Requires IS as the next token. Otherwise the rule fails without consuming input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IS);
    // Pinned on IS. BEGIN, the body and END are each attempted even when an earlier one fails, so
    // one missing keyword does not skip the rest.
    pinned_ = result_; // pin = 1
    // declare_section is optional, so this step succeeds whether or not a declaration is present.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEGIN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, tps_body(builder_, level_ + 1)) && result_;
    // END is the final element and is not wrapped in report_error_. A pinned rule still returns
    // true if END is missing.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_END) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [declare_section]
  private static boolean tps_is_begin_end_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end_1")) return false;
    OraPlParsing.declare_section(builder_, level_ + 1);
    return true;
  }

  /**
   * block_statement ;
   * | compound_trigger_block ;
   * | CALL database_function
   */
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // block_statement ;
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OraPlParsing.block_statement(builder_, level_ + 1);
    // Pinned once a block statement is parsed. A missing separator is then an error inside this
    // branch, and the parser does not fall back to compound_trigger_block.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compound_trigger_block ;
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = compound_trigger_block(builder_, level_ + 1);
    // Same pinning as the block form. The separator is required but does not undo the compound
    // block.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CALL database_function
  private static boolean trigger_body_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CALL);
    // Pinned on CALL. A malformed function after it stays in this branch and does not fail the
    // whole trigger body.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // trigger_declare_section_0+
  static boolean trigger_declare_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_declare_section_0(builder_, level_ + 1);
    // One or more declarations. The first is required, and the rule fails if it is missing. The
    // loop then repeats until a declaration fails.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!trigger_declare_section_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, so a zero-width match cannot repeat
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "trigger_declare_section", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(BEGIN | END | BEFORE | AFTER) declare_element SEMI
  private static boolean trigger_declare_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A declaration may not start at BEGIN, END, BEFORE or AFTER, so the section ends before those
    // keywords instead of trying to read them as declarations.
    result_ = trigger_declare_section_0_0(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.declare_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(BEGIN | END | BEFORE | AFTER)
  private static boolean trigger_declare_section_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Succeeds only when none of the four keywords matches. It acts as a guard before
    // declare_element.
    result_ = !trigger_declare_section_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // BEGIN | END | BEFORE | AFTER
  private static boolean trigger_declare_section_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trigger_header_0 | trigger_header_1 | trigger_header_2
  static boolean trigger_header(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first pinned alternative to match its opening keyword decides the header. Once BEFORE or
    // AFTER is read, trigger_header_0 reports success even if its tail fails, so INSTEAD OF and
    // FOR are never tried after it.
    result_ = trigger_header_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (BEFORE | AFTER) ((dml_trigger_tail for_each_row_opt) | non_dml_trigger_tail)
  private static boolean trigger_header_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = trigger_header_0_0(builder_, level_ + 1);
    // Pinned after BEFORE or AFTER, so a malformed tail leaves a partial header with an error
    // instead of a failed rule.
    pinned_ = result_; // pin = 1
    result_ = result_ && trigger_header_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BEFORE | AFTER
  private static boolean trigger_header_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (dml_trigger_tail for_each_row_opt) | non_dml_trigger_tail
  private static boolean trigger_header_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The DML tail is tried first. Its sequence is pinned on dml_trigger_tail, so once that
    // matches, non_dml_trigger_tail is not tried even if for_each_row_opt fails.
    result_ = trigger_header_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = non_dml_trigger_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = dml_trigger_tail(builder_, level_ + 1);
    // Once dml_trigger_tail matches, this sequence returns true even when for_each_row_opt fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && for_each_row_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INSTEAD OF dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_INSTEAD, ORA_OF);
    pinned_ = result_; // pin = 1
    // A failed dml_trigger_tail is recorded as an error but does not stop the rule, because
    // INSTEAD OF is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_trigger_tail(builder_, level_ + 1));
    // pinned_ is tested instead of result_, so for_each_row_opt is still parsed after an error in
    // the tail. result_ is placed last so that this call is not skipped.
    result_ = pinned_ && for_each_row_opt(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOR dml_trigger_tail
  private static boolean trigger_header_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    // FOR alone pins the rule. A missing dml_trigger_tail is then reported here, and the rule
    // still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_trigger_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (OLD | NEW | PARENT) [AS] identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    // Not pinned: if the keyword, the optional AS or the identifier fails, the whole definition
    // fails. The label describes the expected element in error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // A successful definition is marked as ORA_VARIABLE_DEFINITION, for example OLD AS o or NEW n.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // OLD | NEW | PARENT
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [AS]
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // AS is optional, so this rule always succeeds whether or not the token is present.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  // inheritance_option* (subprogram_declaration | map_order_func_declaration)
  static boolean type_body_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Zero or more inheritance options come first. This step always succeeds, so the element is
    // decided by the subprogram or map/order declaration that follows.
    result_ = type_body_element_0(builder_, level_ + 1);
    result_ = result_ && type_body_element_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // inheritance_option*
  private static boolean type_body_element_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_0")) return false;
    // Stops when an option fails, or when an option consumed no tokens.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); true; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "type_body_element_0", pos_)) break;
    }
    return true;
  }

  // subprogram_declaration | map_order_func_declaration
  private static boolean type_body_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A subprogram declaration is tried before a map/order function declaration.
    result_ = subprogram_declaration(builder_, level_ + 1);
    if (!result_) result_ = map_order_func_declaration(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_body_element ((SEMI | COMMA) type_body_element)* [SEMI]
  static boolean type_body_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_body_element(builder_, level_ + 1);
    // Pinned on the first element, so a broken separator or later element is reported as an error
    // while the list as a whole still succeeds.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_body_element_list_1(builder_, level_ + 1));
    // The optional trailing SEMI is still read after an error in the repeated part, because
    // pinned_ is tested here instead of result_.
    result_ = pinned_ && type_body_element_list_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((SEMI | COMMA) type_body_element)*
  private static boolean type_body_element_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1")) return false;
    // Zero or more repetitions. A separator with no element after it fails the iteration and ends
    // the loop. In "a; b, c;" this reads ", b" and ", c". The final SEMI is then taken by
    // type_body_element_list_2.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); true; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!type_body_element_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "type_body_element_list_1", pos_)) break;
    }
    return true;
  }

  // (SEMI | COMMA) type_body_element
  private static boolean type_body_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SEMI and COMMA are both accepted between elements and may be mixed.
    result_ = type_body_element_list_1_0_0(builder_, level_ + 1);
    result_ = result_ && type_body_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEMI | COMMA
  private static boolean type_body_element_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SEMI]
  private static boolean type_body_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_2")) return false;
    // A trailing SEMI is optional, and this rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    return true;
  }

  // type_element_inner_with_length | type_element_inner_other
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    // The length-taking form is tried before the other type forms, so a type that accepts a length
    // is matched with its length when one follows.
    result_ = type_element_inner_with_length(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other(builder_, level_ + 1);
    // Only this outer rule marks the node as ORA_TYPE_ELEMENT. type_element_inner_other passes no
    // element type of its own.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // type_element_inner_other_0
  //                  |type_element_inner_other_1
  //                  |BINARY_FLOAT
  //                  |BINARY_DOUBLE
  //                  |type_element_inner_other_4
  //                  |DATE
  //                  |type_element_inner_other_6
  //                  |type_element_inner_other_7
  //                  |BLOB
  //                  |type_element_inner_other_9
  //                  |NCLOB
  //                  |BFILE
  //                  |ROWID
  //                  |type_element_inner_other_13
  //                  |type_element_inner_other_14
  //                  |type_element_inner_other_15
  //                  |DOUBLE PRECISION
  //                  |REAL
  //                  |type_element_inner_other_18
  //                  |XMLTYPE
  //                  |URITYPE
  //                  |HTTPURITYPE
  //                  |XDBURITYPE
  //                  |DBURITYPE
  //                  |SDO_GEOMETRY
  //                  |SDO_TOPO_GEOMETRY
  //                  |SDO_GEORASTER
  //                  |ORDAUDIO
  //                  |ORDIMAGE
  //                  |ORDVIDEO
  //                  |ORDDOC
  //                  |ORDDICOM
  //                  |SI_STILLIMAGE
  //                  |SI_AVERAGECOLOR
  //                  |SI_POSITIONALCOLOR
  //                  |SI_COLORHISTOGRAM
  //                  |SI_TEXTURE
  //                  |SI_FEATURELIST
  //                  |SI_COLOR
  //                  |EXPRESSION_TOKEN
  //                  |any_data_type
  //                  |user_type
  static boolean type_element_inner_other(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    // The order matters: keyword types are tried before any_data_type and user_type. The general
    // forms at the end only see input that no built-in type keyword matched.
    result_ = type_element_inner_other_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BINARY_FLOAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BINARY_DOUBLE);
    if (!result_) result_ = type_element_inner_other_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATE);
    if (!result_) result_ = type_element_inner_other_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = type_element_inner_other_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NCLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = type_element_inner_other_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_14(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_15(builder_, level_ + 1);
    // DOUBLE PRECISION is a two-token type. Alternatives before this one cannot consume DOUBLE on
    // its own.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, ORA_DOUBLE, ORA_PRECISION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REAL);
    if (!result_) result_ = type_element_inner_other_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XMLTYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_URITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HTTPURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XDBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_TOPO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_GEORASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDAUDIO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDVIDEO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDDOC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDDICOM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_STILLIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_AVERAGECOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_POSITIONALCOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_COLORHISTOGRAM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_TEXTURE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_FEATURELIST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_COLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXPRESSION_TOKEN);
    // any_data_type and user_type are the fallbacks. Placing anything after user_type makes it
    // reachable only when user_type fails.
    if (!result_) result_ = any_data_type(builder_, level_ + 1);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean type_element_inner_other_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once nesting gets too deep. That keeps malformed or deeply
    // nested input from overflowing the stack.
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_NUMBER);
    // Pinning on the keyword commits the rule: once NUMBER is consumed, a bad length returns true
    // with an error instead of letting another type alternative re-read NUMBER.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ keeps the consumed keyword even if the tail failed, so the caller does not
    // roll back past it.
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_0_1")) return false;
    // The length is optional. The result is ignored so that a bare NUMBER is valid.
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_LONG);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4_1")) return false;
    // The RAW or VARCHAR suffix is optional, so a bare LONG also succeeds.
    type_element_inner_other_4_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0")) return false;
    boolean result_;
    // This is a plain section with no pin: if neither RAW nor the VARCHAR branch matches, the
    // marker is rolled back and nothing after LONG is consumed.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_RAW);
    if (!result_) result_ = type_element_inner_other_4_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_VARCHAR);
    pinned_ = result_;
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_TIMESTAMP);
    pinned_ = result_;
    // report_error_ records a failure but lets parsing go on. The next line is guarded only by
    // pinned_, so the WITH clause is still tried after a bad length.
    result_ = result_ && report_error_(builder_, type_element_inner_other_6_1(builder_, level_ + 1));
    // The result is folded in last (&& result_) so the optional clause is always attempted before
    // an earlier failure is propagated.
    result_ = pinned_ && type_element_inner_other_6_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_2")) return false;
    type_element_inner_other_6_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_WITH);
    pinned_ = result_;
    // LOCAL is optional between WITH and TIME ZONE. Both the WITH TIME ZONE and the WITH LOCAL
    // TIME ZONE forms pass through here.
    result_ = result_ && report_error_(builder_, type_element_inner_other_6_2_0_1(builder_, level_ + 1));
    // Pin index -1 means TIME and ZONE must both follow. If they are missing, an error is
    // reported, but the section stays committed because WITH was consumed.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_TIME, OraTypes.ORA_ZONE)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_6_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0_1")) return false;
    consumeToken(builder_, OraTypes.ORA_LOCAL);
    return true;
  }

  private static boolean type_element_inner_other_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_INTERVAL);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_7_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = type_element_inner_other_7_1_0(builder_, level_ + 1);
    // Exactly one of the DAY ... TO SECOND or YEAR ... TO MONTH forms must follow INTERVAL. The
    // leading keywords differ, so at most one can match.
    if (!result_) result_ = type_element_inner_other_7_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_DAY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_other_7_1_0_1(builder_, level_ + 1));
    // Each step is attempted only while pinned, so TO SECOND and the trailing length are still
    // parsed after a bad leading length. Errors accumulate instead of aborting.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_SECOND)) && result_;
    // The second length belongs to SECOND, e.g. INTERVAL DAY(2) TO SECOND(6).
    result_ = pinned_ && type_element_inner_other_7_1_0_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_7_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_7_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_4")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_YEAR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_other_7_1_1_1(builder_, level_ + 1));
    // There is no trailing length here, unlike the DAY form: YEAR(n) TO MONTH ends at MONTH.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_MONTH)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_9")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_CLOB);
    pinned_ = result_;
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_13")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_UROWID);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_13_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Unlike the single-keyword rules, the pin here follows a choice of keyword. It commits once
    // any of NUMERIC, DECIMAL or DEC has been read.
    result_ = type_element_inner_other_14_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_14_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The three spellings share one rule and the same length_and_opt_precision tail, so they
    // produce identical trees.
    result_ = consumeToken(builder_, OraTypes.ORA_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_DEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_1")) return false;
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_15")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = type_element_inner_other_15_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_15_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_15_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_INTEGER);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_INT);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_SMALLINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_15_1")) return false;
    // Integer types take length_definition_strict rather than length_definition. This length is
    // also optional.
    length_definition_strict(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_18")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_REF);
    pinned_ = result_;
    // After REF, the name is parsed as a type reference (SQL_TYPE_REFERENCE), so it resolves
    // against types, not tables or columns.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean type_element_inner_with_length(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length")) return false;
    boolean result_;
    // "<type>" names this frame, so when no alternative matches, the error says a type was
    // expected rather than listing every keyword.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    // Alternatives are tried in order, and the first success wins. A pinned alternative that fails
    // in its tail still counts as success, so later ones are not tried.
    result_ = type_element_inner_with_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_6(builder_, level_ + 1);
    // The frame itself is never pinned: if no alternative consumed anything, the whole section
    // rolls back.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean type_element_inner_with_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_VARCHAR2);
    pinned_ = result_;
    // The length is not optional here, unlike in type_element_inner_other. A missing length is
    // reported as an error after VARCHAR2, yet the pin still returns true.
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_NVARCHAR2);
    pinned_ = result_;
    // NVARCHAR2 takes plain length_definition, not char_length_definition as VARCHAR2 does.
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Rule ORA_CHARACTER 'VARYING'? char_length_definition, with the length required. Once CHARACTER
   * is consumed the section is pinned, so the method returns true even when the length is missing.
   * The error stays inside this section and the caller does not try its other alternatives.
   */
  private static boolean type_element_inner_with_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pinned_ depends on the first token only, so failing here consumes nothing and lets the
    // caller try its next alternative.
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_;
    // report_error_ records an error where the optional VARYING part fails, but that part always
    // returns true.
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_2_1(builder_, level_ + 1));
    // pinned_ is tested before the call and result_ after it, so the length is still parsed after
    // an earlier part failed. Parsing goes on past the first error instead of stopping there.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_length_2_1(PsiBuilder builder_, int level_) {
    // The guard fails the rule once nesting is too deep, so deeply nested input ends in an error
    // rather than unbounded recursion.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_2_1")) return false;
    // The result is ignored because an optional part always succeeds; VARYING is consumed only if
    // it is present.
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  /**
   * Rule (ORA_CHAR | ORA_NCHAR) followed by an optional length part. Unlike the CHARACTER and
   * VARCHAR rules beside it, a bare CHAR or NCHAR with no length is accepted, because 3_1 always
   * returns true.
   */
  private static boolean type_element_inner_with_length_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = type_element_inner_with_length_3_0(builder_, level_ + 1);
    pinned_ = result_;
    // 3_1 never fails, so after this line result_ equals pinned_.
    result_ = result_ && type_element_inner_with_length_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_0")) return false;
    boolean result_ = false;
    // This plain section is rolled back when neither token matches, so a failed alternative
    // consumes nothing.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element_inner_with_length_3_1_0?
  private static boolean type_element_inner_with_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1")) return false;
    type_element_inner_with_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // char_length_definition is tried first. If it fails, its section is rolled back and the
    // VARYING branch starts from the same token.
    result_ = char_length_definition(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_3_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0_1(PsiBuilder builder_, int level_) {
    // Here VARYING must be followed by a length. Once VARYING is consumed, a missing length is
    // reported but the branch still counts as matched.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_;
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Rule ORA_VARCHAR char_length_definition, with the length required. The rule is pinned on
   * VARCHAR.
   */
  private static boolean type_element_inner_with_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_;
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Rule ORA_NATIONAL (ORA_CHARACTER|ORA_CHAR) 'VARYING'? char_length_definition. For "NATIONAL
   * VARYING" with no CHAR, 5_1 fails and is reported. Because pinned_ is true after NATIONAL, 5_2
   * still consumes VARYING and the length is still tried. The method returns true with the errors
   * recorded.
   */
  private static boolean type_element_inner_with_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_5_1(builder_, level_ + 1));
    // 5_2 runs even when 5_1 failed, because pinned_ is checked first and result_ last.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_length_5_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHARACTER | ORA_CHAR
  private static boolean type_element_inner_with_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  /**
   * RAW takes length_definition, not char_length_definition, and here the length is required.
   */
  private static boolean type_element_inner_with_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <type>(ORA_VARCHAR2 char_length_definition?
  //   |ORA_NVARCHAR2 length_definition?
  //   |ORA_CHARACTER 'VARYING'? char_length_definition?
  //   |(ORA_CHAR|ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)?
  //   |ORA_VARCHAR char_length_definition?
  //   |ORA_NATIONAL (ORA_CHARACTER|ORA_CHAR) 'VARYING'? char_length_definition?
  //   |ORA_RAW length_definition?
  //   )
  static boolean type_element_inner_with_opt_length(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order. Each one pins on its first keyword and then returns true,
    // so the first alternative whose keyword matches wins even if a malformed length follows it.
    // No two alternatives start with the same token, so the order does not change which one is
    // chosen.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length")) return false;
    boolean result_ = false;
    // "<type>" is the name this rule shows in the error reported when none of its keywords match.
    Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    result_ = type_element_inner_with_opt_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_6(builder_, level_ + 1);
    // This section is not pinned. If no alternative matches, result_ is false and the section is
    // rolled back, leaving the caller to try something else.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ORA_VARCHAR2 char_length_definition?
  private static boolean type_element_inner_with_opt_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARCHAR2);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0_1")) return false;
    // The result is ignored, so a VARCHAR2 with no length still succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_NVARCHAR2 length_definition?
  private static boolean type_element_inner_with_opt_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_NVARCHAR2);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1_1")) return false;
    // The result is ignored, so a NVARCHAR2 with no length still succeeds.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_CHARACTER 'VARYING'? char_length_definition?
  private static boolean type_element_inner_with_opt_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_2_1(builder_, level_ + 1));
    // As in the other pinned rules, pinned_ is tested first, so the optional length is attempted
    // even after an earlier failure.
    result_ = pinned_ && type_element_inner_with_opt_length_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_opt_length_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_1")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // (ORA_CHAR | ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = type_element_inner_with_opt_length_3_0(builder_, level_ + 1);
    pinned_ = result_;
    // 3_1 always returns true, so once CHAR or NCHAR matches, this alternative succeeds.
    result_ = result_ && type_element_inner_with_opt_length_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_opt_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1")) return false;
    type_element_inner_with_opt_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = char_length_definition(builder_, level_ + 1);
    // In this VARYING branch the length is optional, unlike
    // type_element_inner_with_length_3_1_0_1, so "CHAR VARYING" alone parses without error.
    if (!result_) result_ = type_element_inner_with_opt_length_3_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_3_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1_1")) return false;
    // The result is ignored, so VARYING with no length still succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_VARCHAR char_length_definition?
  private static boolean type_element_inner_with_opt_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4_1")) return false;
    // The result is ignored, so a VARCHAR with no length still succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_NATIONAL (ORA_CHARACTER|ORA_CHAR) 'VARYING'? char_length_definition?
  private static boolean type_element_inner_with_opt_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_5_1(builder_, level_ + 1));
    // 5_2 runs even when 5_1 failed, because pinned_ is checked first and result_ last.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_opt_length_5_2(builder_, level_ + 1)) && result_;
    // The trailing length is optional here, so "NATIONAL CHAR" alone parses without error.
    result_ = pinned_ && type_element_inner_with_opt_length_5_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHARACTER|ORA_CHAR
  private static boolean type_element_inner_with_opt_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_opt_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_3")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_RAW length_definition?
  private static boolean type_element_inner_with_opt_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_6_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_6_1")) return false;
    // The result is ignored, so a RAW with no length still succeeds.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_opt_length {',' type_element_opt_length}
  static boolean type_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_opt_length(builder_, level_ + 1);
    // Pin on the first element: once one type element is parsed, this rule returns true even if
    // the comma-separated tail reports errors.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ as well as result_ stops callers from backtracking past a list whose first
    // element matched.
    return result_ || pinned_;
  }
  // {',' type_element_opt_length}
  private static boolean type_element_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_element_list_1_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration succeeded without moving past pos_, so a match that
      // consumes nothing cannot loop forever.
      if (!empty_element_parsed_guard_(builder_, "type_element_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions is valid, so the tail never fails once the guard passes.
    return true;
  }
  // ',' type_element_opt_length
  private static boolean type_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma alone pins the element, so "NUMBER," yields true with an error for the missing type
    // instead of giving the comma back.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_opt_length(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_inner_with_opt_length charset_option_opt | type_element_inner_other
  public static boolean type_element_opt_length(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_opt_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_opt_length_0(builder_, level_ + 1);
    // The second alternative is tried only when the first returns false. Because the first pins
    // after its leading element, type_element_inner_other is never reached once
    // type_element_inner_with_opt_length has matched.
    if (!result_) result_ = type_element_inner_other(builder_, level_ + 1);
    // Either alternative is wrapped in one ORA_TYPE_ELEMENT node. No pin here, so a total failure
    // returns false.
    exit_section_(builder_, level_, marker_, ORA_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // type_element_inner_with_opt_length charset_option_opt
  private static boolean type_element_opt_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_inner_with_opt_length(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (BIGFILE | SMALLFILE)? UNDO TABLESPACE tablespace_reference (TABLESPACE datafile_spec_list)?
  static boolean undo_tablespace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = undo_tablespace_0(builder_, level_ + 1);
    // UNDO and TABLESPACE must both follow, in order, after the optional BIGFILE or SMALLFILE.
    // This rule has no pin, so any failure rolls back the whole section.
    result_ = result_ && consumeTokens(builder_, 0, ORA_UNDO, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && undo_tablespace_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean undo_tablespace_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_0")) return false;
    // The optional keyword's result is ignored; its absence is not an error.
    undo_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean undo_tablespace_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLESPACE datafile_spec_list)?
  private static boolean undo_tablespace_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_4")) return false;
    undo_tablespace_4_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE datafile_spec_list
  private static boolean undo_tablespace_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datafile_spec_clause?
  // extent_management_clause?
  // tablespace_retention_clause?
  static boolean undo_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // All three clauses are optional and always return true, so the tail succeeds even on empty
    // input. The clauses are tried only in this order.
    result_ = undo_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && undo_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && undo_tablespace_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datafile_spec_clause?
  private static boolean undo_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail_0")) return false;
    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // extent_management_clause?
  private static boolean undo_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail_1")) return false;
    extent_management_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_retention_clause?
  private static boolean undo_tablespace_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail_2")) return false;
    tablespace_retention_clause(builder_, level_ + 1);
    return true;
  }

  // constraint_name UNIQUE column_list_as_ref_list constraint_state?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Fast exit without opening a section when the next token is neither CONSTRAINT nor UNIQUE;
    // "<constraint>" names what was expected.
    if (!nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_UNIQUE);
    // Pin = 2: a constraint name alone does not commit the rule; only the UNIQUE keyword does.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing column list but lets parsing go on.
    result_ = result_ && (report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1)));
    // pinned_ is tested first so that constraint_state is still parsed after a failed column list.
    // result_ comes last so that its failure does not skip that call.
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // DEFAULT TABLESPACE tablespace_reference
  //        | TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  //        | QUOTA (size_with_measure | UNLIMITED) ON tablespace_reference
  //        | PROFILE profile_reference
  //        | PASSWORD EXPIRE
  //        | ACCOUNT (LOCK | UNLOCK)
  //        | ENABLE EDITIONS
  static boolean user_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Each alternative starts with a different keyword, so at most one can match a given input.
    // The first that returns true is kept.
    result_ = user_option_0(builder_, level_ + 1);
    if (!result_) result_ = user_option_1(builder_, level_ + 1);
    if (!result_) result_ = user_option_2(builder_, level_ + 1);
    if (!result_) result_ = user_option_3(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_PASSWORD, ORA_EXPIRE);
    if (!result_) result_ = user_option_5(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ENABLE, ORA_EDITIONS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT TABLESPACE tablespace_reference
  private static boolean user_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  private static boolean user_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && user_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tablespace_reference | tablespace_group_name
  private static boolean user_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A tablespace reference is tried before a group name. When the reference matches,
    // tablespace_group_name is never tried.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) result_ = tablespace_group_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QUOTA (size_with_measure | UNLIMITED) ON tablespace_reference
  private static boolean user_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUOTA);
    result_ = result_ && user_option_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // size_with_measure | UNLIMITED
  private static boolean user_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A size is tried before the UNLIMITED keyword.
    result_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_UNLIMITED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROFILE profile_reference
  private static boolean user_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PROFILE);
    // The profile reference uses Oracle's own reference type, not a shared SQL one.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACCOUNT (LOCK | UNLOCK)
  private static boolean user_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ACCOUNT);
    result_ = result_ && user_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCK | UNLOCK
  private static boolean user_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOCK);
    if (!result_) result_ = consumeToken(builder_, ORA_UNLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !<<reservedKeywordCondition>> type_reference
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !<<reservedKeywordCondition>>
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Negated check: user_type fails at a token that reservedKeywordCondition accepts, so that
    // token is not parsed as a type reference.
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // USING function_reference
  public static boolean using_function_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_function_clause")) return false;
    // USING also starts using_type_clause. This check only skips work; which clause applies is
    // decided by the caller.
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_USING);
    // Once USING is consumed the clause is committed, and a missing function reference yields a
    // pinned error instead of false.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_USING_FUNCTION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING type_reference array_dml_clause_part?
  static boolean using_type_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_type_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_USING);
    pinned_ = result_; // pin = 1
    // A missing type reference is reported, but the optional array_dml_clause_part is still
    // attempted.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && using_type_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // array_dml_clause_part?
  private static boolean using_type_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_type_clause_2")) return false;
    array_dml_clause_part(builder_, level_ + 1);
    return true;
  }

  // VARRAY column_short_reference substitutable_column_clause varray_storage_clause?
  static boolean varray_col_properties(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_col_properties")) return false;
    // This rule has no pin, so a failure after VARRAY rolls back the whole section and returns
    // false.
    if (!nextTokenIs(builder_, ORA_VARRAY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
    result_ = result_ && varray_col_properties_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // varray_storage_clause?
  private static boolean varray_col_properties_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_col_properties_3")) return false;
    varray_storage_clause(builder_, level_ + 1);
    return true;
  }

  // ORA_STORE ORA_AS (securefile | basicfile)? ORA_LOB identifier (ORA_LEFT_PAREN lob_storage_parameters ORA_RIGHT_PAREN)?
  static boolean varray_storage_clause(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, so input nested deeper than it allows fails the rule
    // instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause")) return false;
    // Fails at once when the next token is not ORA_STORE, before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 1 means a matched ORA_STORE alone commits the clause; a missing ORA_AS is reported
    // as an error rather than undoing the match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{OraTypes.ORA_STORE, OraTypes.ORA_AS});
    // Once pinned, the rule returns true at the end even if later parts fail (see the return), so
    // a half-typed clause keeps its node and shows errors instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, varray_storage_clause_2(builder_, level_ + 1));
    // result_ is tested last, so ORA_LOB is still tried after an earlier part failed; parsing goes
    // on past the first error as long as the clause is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1)) && result_;
    // varray_storage_clause_5 is optional and returns true unless the recursion guard trips, so
    // only earlier parts can make result_ false here.
    result_ = pinned_ && varray_storage_clause_5(builder_, level_ + 1) && result_;
    // A null element type adds no node of its own; the parsed tokens attach to the caller's node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (securefile | basicfile)?
  private static boolean varray_storage_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_2")) return false;
    // The inner result is ignored; if neither keyword is present, its section is undone and
    // nothing is consumed.
    varray_storage_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // securefile | basicfile
  private static boolean varray_storage_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN lob_storage_parameters ORA_RIGHT_PAREN)?
  private static boolean varray_storage_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_5")) return false;
    // Optional group: a missing or broken parenthesised list is dropped and this still returns
    // true.
    varray_storage_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN lob_storage_parameters ORA_RIGHT_PAREN
  private static boolean varray_storage_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "varray_storage_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint | column_alias_definition
  static boolean view_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // table_constraint is tried first; column_alias_definition is tried only when no constraint
    // matched at this position.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_WITHOUT | ORA_WITH
  static boolean with_without(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_without")) return false;
    // Either keyword may start the rule; any other token fails it without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{OraTypes.ORA_WITH, OraTypes.ORA_WITHOUT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITHOUT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_XDB ORA_DOT)? ORA_XMLINDEX
  //   local_partition_parameters?
  //   parallel_clause?
  //   parameters_with_string?
  static boolean xmlindex_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part")) return false;
    // ORA_XDB is accepted as a first token because the "XDB." prefix is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{OraTypes.ORA_XDB, OraTypes.ORA_XMLINDEX})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = xmlindex_clause_part_0(builder_, level_ + 1);
    // ORA_XMLINDEX is required. If ORA_XDB is not followed by ORA_DOT, the prefix is undone, this
    // check fails on ORA_XDB, and the whole rule fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLINDEX);
    // The three trailing parts are optional and always succeed, so only the prefix and
    // ORA_XMLINDEX decide the result.
    result_ = result_ && xmlindex_clause_part_2(builder_, level_ + 1);
    result_ = result_ && xmlindex_clause_part_3(builder_, level_ + 1);
    result_ = result_ && xmlindex_clause_part_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_XDB ORA_DOT)?
  private static boolean xmlindex_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_0")) return false;
    xmlindex_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_XDB ORA_DOT
  private static boolean xmlindex_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XDB);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DOT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // local_partition_parameters?
  private static boolean xmlindex_clause_part_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_2")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean xmlindex_clause_part_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_3")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string?
  private static boolean xmlindex_clause_part_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlindex_clause_part_4")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  // ORA_OF ORA_XMLTYPE
  //   (ORA_LEFT_PAREN object_properties ORA_RIGHT_PAREN)?
  //   (ORA_XMLTYPE xmltype_storage)?
  //   xmlschema_spec?
  //   xmltype_virtual_columns?
  //   object_table_tail?
  static boolean xmltype_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means no pinning: ORA_OF without ORA_XMLTYPE fails the rule, and the marker is undone
    // so other alternatives starting with ORA_OF can be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_OF, OraTypes.ORA_XMLTYPE});
    // Parts 2 to 6 are all optional, so once "OF XMLTYPE" matched this rule always succeeds.
    result_ = result_ && xmltype_table_2(builder_, level_ + 1);
    result_ = result_ && xmltype_table_3(builder_, level_ + 1);
    result_ = result_ && xmltype_table_4(builder_, level_ + 1);
    result_ = result_ && xmltype_table_5(builder_, level_ + 1);
    result_ = result_ && xmltype_table_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN object_properties ORA_RIGHT_PAREN)?
  private static boolean xmltype_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_2")) return false;
    xmltype_table_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN object_properties ORA_RIGHT_PAREN
  private static boolean xmltype_table_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_XMLTYPE xmltype_storage)?
  private static boolean xmltype_table_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_3")) return false;
    xmltype_table_3_0(builder_, level_ + 1);
    return true;
  }

  // ORA_XMLTYPE xmltype_storage
  private static boolean xmltype_table_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLTYPE);
    result_ = result_ && OraDdl2Parsing.xmltype_storage(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xmlschema_spec?
  private static boolean xmltype_table_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_4")) return false;
    OraDdl2Parsing.xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  // xmltype_virtual_columns?
  private static boolean xmltype_table_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_5")) return false;
    xmltype_virtual_columns(builder_, level_ + 1);
    return true;
  }

  // object_table_tail?
  private static boolean xmltype_table_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_table_6")) return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_OF ORA_XMLTYPE
  //   xmlschema_spec?
  //   ORA_WITH ORA_OBJECT ORA_IDENTIFIER
  //   (ORA_DEFAULT | value_paren_expression)
  public static boolean xmltype_view_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_view_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 1: matching ORA_OF commits the view clause, unlike xmltype_table where the same
    // two tokens are not pinned.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{OraTypes.ORA_OF, OraTypes.ORA_XMLTYPE});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, xmltype_view_clause_2(builder_, level_ + 1));
    // Pin -1 reports each missing token of "WITH OBJECT <identifier>" as an error but does not pin
    // inside this token group.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_WITH, OraTypes.ORA_OBJECT, OraTypes.ORA_IDENTIFIER})) && result_;
    // The DEFAULT-or-expression part is required; if it fails, result_ becomes false, but the
    // pinned clause still returns true with an error.
    result_ = pinned_ && xmltype_view_clause_6(builder_, level_ + 1) && result_;
    // Unlike the helper rules, this one produces its own ORA_XMLTYPE_VIEW_CLAUSE node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_XMLTYPE_VIEW_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // xmlschema_spec?
  private static boolean xmltype_view_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_view_clause_2")) return false;
    OraDdl2Parsing.xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  // ORA_DEFAULT | value_paren_expression
  private static boolean xmltype_view_clause_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_view_clause_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    // value_paren_expression is tried only when the next token is not ORA_DEFAULT.
    if (!result_) result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_VIRTUAL ORA_COLUMNS
  //   ORA_LEFT_PAREN xmlvirtual_column_definition (ORA_COMMA xmlvirtual_column_definition)*
  //   ORA_RIGHT_PAREN
  static boolean xmltype_virtual_columns(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_virtual_columns")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VIRTUAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_VIRTUAL, OraTypes.ORA_COLUMNS});
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
    // After the first definition, each further definition needs a leading ORA_COMMA; a trailing
    // comma fails that repetition and is left for ORA_RIGHT_PAREN to reject.
    result_ = result_ && xmltype_virtual_columns_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA xmlvirtual_column_definition)*
  private static boolean xmltype_virtual_columns_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_virtual_columns_4")) return false;
    // The position is recorded before each pass so the guard below can see whether the pass
    // consumed anything.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!xmltype_virtual_columns_4_0(builder_, level_ + 1)) break;
      // Stops the loop when a pass matched without moving the position, which would otherwise loop
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "xmltype_virtual_columns_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  // ORA_COMMA xmlvirtual_column_definition
  private static boolean xmltype_virtual_columns_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_virtual_columns_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier ORA_AS ORA_LEFT_PAREN value_expression ORA_RIGHT_PAREN
  public static boolean xmlvirtual_column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlvirtual_column_definition")) return false;
    boolean result_ = false;
    // The frame name is the text used in error messages when a column definition is expected here.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<xmlvirtual column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Produces an ORA_COLUMN_DEFINITION node rather than a type of its own; pinned is false, so a
    // partial match is undone.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

}
