package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * PostgreSQL DDL parsing rules.
 */
public class PgDdlParsing {
  // WITHOUT (OIDS|CLUSTER)
  private static boolean alter_table_instruction_6_1_2(PsiBuilder builder_, int level_) {
    // This bails out with false once nesting gets too deep. Every child call gets level_ + 1 so
    // that depth is tracked.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_1_2")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITHOUT);
    p_ = r_; // pin = 1
    r_ = r_ && alter_table_instruction_6_1_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    // Once WITHOUT is consumed, this returns true even if neither OIDS nor CLUSTER follows. An
    // enclosing list of alternatives then stops here rather than trying the rest.
    return r_ || p_;
  }

  // OIDS|CLUSTER
  private static boolean alter_table_instruction_6_1_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_1_2_1")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OIDS);
    // OIDS is tried before CLUSTER. The two are single distinct tokens, so the order does not
    // change which one matches.
    if (!r_) r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CLUSTER);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // CLUSTER ON reference
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 1 commits after CLUSTER alone. "CLUSTER" followed by something other than ON is kept as
    // this instruction and reported, not handed to a sibling alternative.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_CLUSTER, PgTypes.PG_ON);
    p_ = r_; // pin = 1
    // The name after CLUSTER ON is resolved as an index, unlike INHERIT, NO INHERIT and OF, which
    // take table and type references.
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // RESET alter_table_parameters
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    p_ = r_; // pin = 1
    // The RESET list goes through alter_table_parameters, so each entry there is parsed as name
    // '=' value.
    r_ = r_ && alter_table_parameters(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // INHERIT reference
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INHERIT);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // NO INHERIT reference
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on NO, so any instruction starting with NO that is listed after this one can never be
    // reached once this rule has run.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_NO, PgTypes.PG_INHERIT);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // OF reference
  private static boolean alter_table_instruction_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_11")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OF);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // table_storage_parameter
  //     | index_storage_parameter
  static boolean alter_table_parameter(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameter")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = table_storage_parameter(builder_, level_ + 1);
    // Table parameters are tried before index parameters. A name accepted by both is always parsed
    // as a table storage parameter.
    if (!r_) r_ = index_storage_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // alter_table_parameter '=' value_expression
  static boolean alter_table_parameter_assignment(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameter_assignment")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = alter_table_parameter(builder_, level_ + 1);
    // This section has no pin, so a name without '=' or a value fails as a whole and gives its
    // tokens back.
    r_ = r_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    r_ = r_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // '(' alter_table_parameter_assignment (',' alter_table_parameter_assignment)* ')'
  static boolean alter_table_parameters(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameters")) return false;
    // Requires '(' up front. Without it the rule fails before any marker is made, so RESET with no
    // list fails too.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    r_ = r_ && alter_table_parameter_assignment(builder_, level_ + 1);
    // The repeat loop always succeeds, so "(a = 1)" alone is valid. An empty "()" fails because
    // the first assignment is required.
    r_ = r_ && alter_table_parameters_2(builder_, level_ + 1);
    r_ = r_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (',' alter_table_parameter_assignment)*
  private static boolean alter_table_parameters_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameters_2")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // The loop stops at the first element that does not match. Since that element is unpinned, a
      // trailing comma is given back, and the closing ')' then fails at the comma.
      if (!alter_table_parameters_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an element succeeds without moving the position. Otherwise a zero-width
      // match would repeat forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_parameters_2", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' alter_table_parameter_assignment
  private static boolean alter_table_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameters_2_0")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && alter_table_parameter_assignment(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // ALTER TABLE if_exists_clause? ONLY? reference '*'? alter_table_instruction (',' alter_table_instruction)*
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // Cheap early exit. With no ALTER, no marker is opened and nothing is consumed.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The 2 pins the rule only after both ALTER and TABLE match. ALTER alone does not commit, so
    // ALTER TABLESPACE falls through with no error and an unchanged position, and another
    // statement rule can try it.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TABLE);
    p_ = r_; // pin = 2
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_statement_2(builder_, level_ + 1));
    // Once ALTER TABLE is pinned, every later part is still attempted even if an earlier one
    // failed. The trailing "&& r_" keeps that earlier failure in the result, so a broken reference
    // still lets the instructions after it be parsed and reported.
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_statement_3(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_statement_5(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_instruction(builder_, level_ + 1)) && r_;
    // The last part is not wrapped in report_error_. Its loop always succeeds, so only a failure
    // from an earlier part can make r_ false here.
    r_ = p_ && alter_table_statement_7(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_ALTER_TABLE_STATEMENT, r_, p_, null);
    // After the pin this returns true even when r_ is false. The caller treats the statement as
    // taken, and the errors stay inside it instead of triggering other alternatives.
    return r_ || p_;
  }

  // if_exists_clause?
  private static boolean alter_table_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_2")) return false;
    // The result is ignored on purpose. The clause is optional, and this wrapper always reports
    // success.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ONLY?
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    // An absent ONLY is not an error. The consume is attempted and its result dropped.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY);
    return true;
  }

  // '*'?
  private static boolean alter_table_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_5")) return false;
    // A '*' after the table name is optional in the same way.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_MUL);
    return true;
  }

  // (',' alter_table_instruction)*
  private static boolean alter_table_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_7")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_table_statement_7_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_statement_7", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' alter_table_instruction
  private static boolean alter_table_statement_7_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_7_0")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && alter_table_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // rename_to_clause
  //     | owner_to_clause
  //     | 'set' '(' tablespace_option '=' value_expression (',' tablespace_option '=' value_expression)* ')'
  //     | 'reset' '(' tablespace_option (',' tablespace_option)* ')'
  static boolean alter_tablespace_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order and the first match wins. Because set and reset each pin
    // on their keyword, anything starting with them is never passed to a later branch.
    r_ = rename_to_clause(builder_, level_ + 1);
    if (!r_) r_ = owner_to_clause(builder_, level_ + 1);
    if (!r_) r_ = alter_tablespace_instruction_2(builder_, level_ + 1);
    if (!r_) r_ = alter_tablespace_instruction_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // 'set' '(' tablespace_option '=' value_expression (',' tablespace_option '=' value_expression)* ')'
  private static boolean alter_tablespace_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_2")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    p_ = r_; // pin = 1
    // Each required part after SET is reported where it goes missing, but parsing carries on to
    // the closing ')'. This gives one error per missing token instead of abandoning the clause.
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, tablespace_option(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_tablespace_instruction_2_5(builder_, level_ + 1)) && r_;
    // The closing ')' is the last part, so its failure goes into the result without report_error_.
    r_ = p_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' tablespace_option '=' value_expression)*
  private static boolean alter_tablespace_instruction_2_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_tablespace_instruction_2_5_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_tablespace_instruction_2_5", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' tablespace_option '=' value_expression
  private static boolean alter_tablespace_instruction_2_5_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Unlike the ALTER TABLE parameter list, this element pins on the comma. "set (a = 1, )" keeps
    // the comma and reports the missing option rather than backing off.
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, tablespace_option(builder_, level_ + 1));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ)) && r_;
    r_ = p_ && PgExpressionParsing.value_expression(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // 'reset' '(' tablespace_option (',' tablespace_option)* ')'
  private static boolean alter_tablespace_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_3")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, tablespace_option(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_tablespace_instruction_3_3(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' tablespace_option)*
  private static boolean alter_tablespace_instruction_3_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_3")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_tablespace_instruction_3_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_tablespace_instruction_3_3", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' tablespace_option
  private static boolean alter_tablespace_instruction_3_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_3_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    p_ = r_; // pin = 1
    r_ = r_ && tablespace_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ALTER TABLESPACE reference alter_tablespace_instruction
  public static boolean alter_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ALTER TABLESPACE also pins on its second token. Together with alter_table_statement, this
    // lets both rules share the ALTER prefix without either one committing too early.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TABLESPACE);
    p_ = r_; // pin = 2
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    // The instruction is required. A bare "ALTER TABLESPACE x" stays pinned but ends with r_
    // false, so the missing instruction is reported.
    r_ = p_ && alter_tablespace_instruction(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_ALTER_TABLESPACE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // three inline alternatives
  //     | rename_to_clause
  //     | owner_to_clause
  //     | set_schema_clause
  static boolean alter_text_search_configuration_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The three inline alternatives are tried before the shared rename, owner and schema clauses.
    // The first one that matches decides the instruction.
    r_ = alter_text_search_configuration_instruction_0(builder_, level_ + 1);
    if (!r_) r_ = alter_text_search_configuration_instruction_1(builder_, level_ + 1);
    if (!r_) r_ = alter_text_search_configuration_instruction_2(builder_, level_ + 1);
    if (!r_) r_ = rename_to_clause(builder_, level_ + 1);
    if (!r_) r_ = owner_to_clause(builder_, level_ + 1);
    if (!r_) r_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }
}
