package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing rules for T-SQL DDL fragments. Each rule returns true on a match or a pinned partial
 * match. On a plain failure it leaves the builder where it started.
 */
public class TsqlDdlParsing {
  // constraint_name PRIMARY KEY column_key_tail
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails without consuming when level_ is too deep.
    // Callees always get level_ + 1.
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // The first token may be either keyword because the constraint name is optional. Any other
    // token rejects without opening a section.
    if (!nextTokenIs(builder_, "<constraint>", TSQL_CONSTRAINT, TSQL_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // constraint_name?
    result_ = constraint_name(builder_, level_ + 1);
    // PRIMARY KEY column_key_tail
    result_ = result_ && consumeTokens(builder_, 1, TSQL_PRIMARY, TSQL_KEY);
    // After PRIMARY KEY the branch is committed. If column_key_tail then fails, the node is still
    // built with an error, and the method returns true through pinned_.
    pinned_ = result_;
    result_ = result_ && column_key_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name UNIQUE column_key_tail
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // The first token may be CONSTRAINT or UNIQUE because the name before UNIQUE is optional.
    if (!nextTokenIs(builder_, "<constraint>", TSQL_CONSTRAINT, TSQL_UNIQUE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // constraint_name?
    result_ = constraint_name(builder_, level_ + 1);
    // UNIQUE column_key_tail
    result_ = result_ && consumeToken(builder_, TSQL_UNIQUE);
    pinned_ = result_;
    result_ = result_ && column_key_tail(builder_, level_ + 1);
    // On failure before the pin, exit_section_ rolls back the consumed CONSTRAINT and name. That
    // lets computed_column_option try the primary key branch on the same tokens.
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'PERSISTED' | column_not_null_constraint_definition | column_unique_constraint_definition| column_primary_key_definition | column_foreign_key_definition | column_check_constraint_definition on_partition_scheme_clause?
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PERSISTED);
    // Alternatives are tried in order and the first success wins. Because a pinned alternative
    // returns true even when its tail is broken, later alternatives are never tried once UNIQUE or
    // PRIMARY KEY has matched.
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    // Only the check constraint carries the optional partition scheme clause. The other
    // alternatives end without it.
    if (!result_) result_ = computed_column_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_check_constraint_definition on_partition_scheme_clause?
  private static boolean computed_column_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_check_constraint_definition(builder_, level_ + 1);
    result_ = result_ && computed_column_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_partition_scheme_clause?
  private static boolean computed_column_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_5_1")) return false;
    // The result is ignored because the clause is optional. Missing it leaves the position
    // unchanged.
    on_partition_scheme_clause(builder_, level_ + 1);
    return true;
  }

  // 'AS' simple_expression computed_column_option*
  static boolean computed_column_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_tail")) return false;
    // This fails fast unless the next token is AS, so nothing is consumed for ordinary columns.
    if (!nextTokenIs(builder_, TSQL_AS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AS);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && computed_column_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // computed_column_option*
  private static boolean computed_column_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_tail_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!computed_column_option(builder_, level_ + 1)) break;
      // This stops the loop when an option succeeded without advancing the position, so an empty
      // match cannot repeat forever.
      if (!empty_element_parsed_guard_(builder_, "computed_column_tail_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero options is valid, so this always succeeds.
    return true;
  }

  // constraint_name_0?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // 'CONSTRAINT' (!(check|default|foreign|primary|references|unique) CONSTRAINT_REFERENCE)?
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_CONSTRAINT);
    // Pinned as soon as CONSTRAINT is consumed, so "CONSTRAINT PRIMARY KEY" with no name is still
    // accepted and the section is kept.
    pinned_ = result_;
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (!(check|default|foreign|primary|references|unique) CONSTRAINT_REFERENCE)?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // !(check|default|foreign|primary|references|unique) CONSTRAINT_REFERENCE
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(check|default|foreign|primary|references|unique)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // This is a negative lookahead: the _NOT_ section rolls back whatever the inner match
    // consumed, so no token is ever taken here. A keyword such as PRIMARY after CONSTRAINT is left
    // for the caller instead of being read as a constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // check|default|foreign|primary|references|unique
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, TSQL_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DEFAULT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_UNIQUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CALLER' | ('LOGIN' | 'USER') OPERATOR_EQ %STRING% ('WITH' ('NO REVERT' | 'COOKIE' 'INTO' VARIABLE_REFERENCE))?
  static boolean context_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CALLER is tried first. Otherwise LOGIN or USER must be followed by "=" and a string, with an
    // optional WITH clause.
    result_ = consumeToken(builder_, TSQL_CALLER);
    if (!result_) result_ = context_spec_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('LOGIN' | 'USER') OPERATOR_EQ %STRING% ('WITH' ('NO REVERT' | 'COOKIE' 'INTO' VARIABLE_REFERENCE))?
  private static boolean context_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = context_spec_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && context_spec_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'LOGIN' | 'USER'
  private static boolean context_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOGIN);
    if (!result_) result_ = consumeToken(builder_, TSQL_USER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('WITH' ('NO REVERT' | 'COOKIE' 'INTO' VARIABLE_REFERENCE))?
  private static boolean context_spec_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec_1_3")) return false;
    context_spec_1_3_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' ('NO REVERT' | 'COOKIE' 'INTO' VARIABLE_REFERENCE)
  private static boolean context_spec_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && context_spec_1_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NO REVERT' | 'COOKIE' 'INTO' VARIABLE_REFERENCE
  private static boolean context_spec_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec_1_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NO and REVERT must both match. On failure the section is rolled back, so the COOKIE INTO
    // alternative starts from the same token.
    result_ = parseTokens(builder_, 0, TSQL_NO, TSQL_REVERT);
    if (!result_) result_ = context_spec_1_3_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'COOKIE' 'INTO' VARIABLE_REFERENCE
  private static boolean context_spec_1_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_spec_1_3_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_COOKIE, TSQL_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MESSAGE_TYPE_REFERENCE | 'default'?) 'SENT' 'BY' ('INITIATOR' | 'TARGET' | 'ANY')
  static boolean contract_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "contract_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = contract_element_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, TSQL_SENT, TSQL_BY);
    result_ = result_ && contract_element_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MESSAGE_TYPE_REFERENCE | 'default'?
  private static boolean contract_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "contract_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_MESSAGE_TYPE_REFERENCE);
    // The second alternative is optional and always succeeds, so this group never fails. "SENT BY"
    // with no message type name and no DEFAULT is accepted.
    if (!result_) result_ = contract_element_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'default'?
  private static boolean contract_element_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "contract_element_0_1")) return false;
    consumeToken(builder_, TSQL_DEFAULT);
    return true;
  }

  // 'INITIATOR' | 'TARGET' | 'ANY'
  private static boolean contract_element_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "contract_element_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INITIATOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_TARGET);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CREATE' 'AGGREGATE' FUNCTION_REFERENCE function_parameter_list returns_clause external_class_clause
  public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_AGGREGATE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pinned only once CREATE AGGREGATE and the function name have all matched. A bare CREATE
    // falls through so other create statements can be tried.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, TsqlPlParsing.function_parameter_list(builder_, level_ + 1));
    // The call is placed before "&& result_" so each later part is still parsed and reported after
    // an earlier part failed. Parsing only stops when nothing was pinned.
    result_ = pinned_ && report_error_(builder_, TsqlPlParsing.returns_clause(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_. A failure here only clears result_, and
    // exit_section_ still keeps the pinned node.
    result_ = pinned_ && TsqlPlParsing.external_class_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_AGGREGATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'CREATE' 'APPLICATION' 'ROLE' ROLE_REFERENCE application_role_with_options_clause
  public static boolean create_application_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_application_role_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_APPLICATION, TSQL_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
    // Pinned after the role name, so a broken options clause still yields a create application
    // role node with an error.
    pinned_ = result_;
    result_ = result_ && application_role_with_options_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CREATE_APPLICATION_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'CREATE' 'ASSEMBLY' ASSEMBLY_REFERENCE authorization_clause? 'FROM' simple_expression create_assembly_statement_6
  public static boolean create_assembly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assembly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_ASSEMBLY);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    pinned_ = result_;
    // create_assembly_statement_3 always returns true, so this report_error_ never fires. Only the
    // recursion guard can make it fail.
    result_ = result_ && report_error_(builder_, create_assembly_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 4)) && result_;
    result_ = pinned_ && create_assembly_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_ASSEMBLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_assembly_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assembly_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

}
