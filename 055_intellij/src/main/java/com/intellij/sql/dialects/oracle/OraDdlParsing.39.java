package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Generated recursive-descent rules for Oracle DDL. Each rule's grammar text sits in the comment
 * above it, every call passes level_ + 1 for depth, and each rule first checks recursion_guard_,
 * returning false when that check fails.
 */
public class OraDdlParsing {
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

}
