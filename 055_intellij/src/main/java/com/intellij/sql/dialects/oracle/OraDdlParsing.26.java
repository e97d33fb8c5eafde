package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {
  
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

}
