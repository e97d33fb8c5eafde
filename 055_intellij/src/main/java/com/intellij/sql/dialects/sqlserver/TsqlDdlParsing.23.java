package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  // DEFAULT | <filegroup_reference>
  private static boolean create_queue_statement_4_0_1(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail when nesting gets too deep, rather than letting the
    // stack overflow.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_queue_statement_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DEFAULT);
    // DEFAULT is tried first, so a filegroup reference is parsed only when the keyword is absent.
    if (!result_) result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    // With no element type, a failed section is dropped so the caller can try another branch.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE REMOTE SERVICE BINDING <remote_service_binding_reference_usage> [ <authorization_clause> ]
  // TO SERVICE <string_literal> WITH USER = <user_reference>
  //     [ , ANONYMOUS = ON | OFF ]
  public static boolean create_remote_service_binding_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_remote_service_binding_statement")) return false;
    // This cheap lookahead rejects input that does not start with CREATE before any marker is
    // opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The four keywords are matched before anything is committed, so a CREATE that continues
    // differently fails here and leaves the input to other statement rules.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_REMOTE, TSQL_SERVICE, TSQL_BINDING);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_BINDING_REFERENCE);
    // The pin counts elements. CREATE, REMOTE, SERVICE and BINDING are four, and the binding
    // reference is the fifth. Once that many parse, the statement is committed.
    pinned_ = result_; // pin = 5
    // At this point pinned_ equals result_, so chaining on result_ is the same as chaining on
    // pinned_.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, create_remote_service_binding_statement_5(builder_, level_ + 1));
    // Because pinned_ is checked first and the earlier result_ last, every later part is still
    // parsed after an earlier one fails. Each failure is reported instead of skipped.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_TO, TSQL_SERVICE)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_WITH, TSQL_USER)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
    // This optional tail always returns true, so it is not wrapped in an error report.
    result_ = pinned_ && create_remote_service_binding_statement_13(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even with missing parts, so callers keep this node and do
    // not try other alternatives.
    return result_ || pinned_;
  }

  // [ <authorization_clause> ]
  private static boolean create_remote_service_binding_statement_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_remote_service_binding_statement_5")) return false;
    // The clause's result is ignored, because an absent authorization clause is allowed.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_remote_service_binding_statement_13_0?
  private static boolean create_remote_service_binding_statement_13(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_remote_service_binding_statement_13")) return false;
    // The optional part is not needed, so its result is ignored and the rule always succeeds.
    create_remote_service_binding_statement_13_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // , ANONYMOUS = ON | OFF
  private static boolean create_remote_service_binding_statement_13_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_remote_service_binding_statement_13_0")) return false;
    boolean result_ = false;
    // If the comma matches but ANONYMOUS, = or ON/OFF does not, the whole section fails. The comma
    // is then not kept as part of this option.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ANONYMOUS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE RESOURCE POOL <resource_pool_reference_usage> [ resource_pool_with_options_clause ]
  public static boolean create_resource_pool_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_resource_pool_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_RESOURCE, TSQL_POOL);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RESOURCE_POOL_REFERENCE);
    // CREATE, RESOURCE and POOL are three elements, and the pool reference is the fourth.
    pinned_ = result_; // pin = 4
    result_ = result_ && create_resource_pool_statement_4(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_RESOURCE_POOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ resource_pool_with_options_clause ]
  private static boolean create_resource_pool_statement_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_resource_pool_statement_4")) return false;
    // The options clause is optional, so a pool with only a name is still a complete statement.
    resource_pool_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE ROLE <role_reference_usage> [ <authorization_clause> ]
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_ROLE);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
    // CREATE, ROLE and the role reference are the three elements needed to commit.
    pinned_ = result_; // pin = 3
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ <authorization_clause> ]
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE ROUTE <route_reference_usage> [ <authorization_clause> ]
  // <route_with_options_clause>
  public static boolean create_route_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_route_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_ROUTE);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROUTE_REFERENCE);
    pinned_ = result_; // pin = 3
    // The authorization clause always succeeds, so this report never fires. It only keeps the
    // chain uniform.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, create_route_statement_3(builder_, level_ + 1));
    // The options clause is required. Its failure clears result_, but the pinned node is still
    // built.
    result_ = pinned_ && route_with_options_clause(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_ROUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ <authorization_clause> ]
  private static boolean create_route_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_route_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE RULE <rule_reference_usage> AS <simple_expression>
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_RULE);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RULE_REFERENCE);
    // After CREATE RULE and a name are parsed, a missing AS or expression gives an error inside
    // this statement.
    pinned_ = result_; // pin = 3
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS));
    // The expression is still parsed when AS is missing, because pinned_ is tested instead of
    // result_.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA <schema_name> [ <schema_element_list> ]
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SCHEMA);
    result_ = result_ && schema_name(builder_, level_ + 1);
    // The schema element list is optional, so CREATE SCHEMA plus a name is already complete.
    pinned_ = result_; // pin = 3
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ <schema_element_list> ]
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    schema_element_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVER AUDIT SPECIFICATION <audit_specification_reference_usage>
  // FOR SERVER AUDIT <audit_reference_usage>
  // <audit_action_group_option> [ , <audit_action_group_option> ]*
  // [ WITH ( STATE = ON | OFF ) ]
  public static boolean create_server_audit_specification_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_specification_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CREATE);
    // The three keywords form one sub-element, so CREATE counts as 1 and this group as 2. A plain
    // CREATE SERVER AUDIT fails here, before the pin, and is left to the server audit rule.
    result_ = result_ && create_server_audit_specification_statement_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_SPEC_REFERENCE);
    // The pin is the audit specification reference, element 3: CREATE, the keyword group, then the
    // reference.
    pinned_ = result_; // pin = 3
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_FOR, TSQL_SERVER, TSQL_AUDIT));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_REFERENCE)) && result_;
    // At least one action group option is required, and the loop that follows adds any more.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, audit_action_group_option(builder_, level_ + 1)) && result_;
    // The repetition always succeeds, so this report exists only for uniformity.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, create_server_audit_specification_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_server_audit_specification_statement_9(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SERVER AUDIT SPECIFICATION
  private static boolean create_server_audit_specification_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_specification_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must match together, or the section fails as a whole.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_SERVER, TSQL_AUDIT, TSQL_SPECIFICATION);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ , <audit_action_group_option> ]*
  private static boolean create_server_audit_specification_statement_8(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_specification_statement_8")) return false;
    while (true) {
      // The position is taken before each pass so the guard below can tell whether the pass
      // consumed any tokens.
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!create_server_audit_specification_statement_8_0(builder_, level_ + 1)) break;
      // This stops the loop when a pass succeeded without advancing, which would otherwise loop
      // forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_server_audit_specification_statement_8", pos_)) break;
    }
    return true;
  }

  // , <audit_action_group_option>
  private static boolean create_server_audit_specification_statement_8_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_specification_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Each repetition needs a leading comma. A stray comma without an option fails the pass and
    // ends the loop.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && audit_action_group_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ( STATE = ON | OFF ) ]
  private static boolean create_server_audit_specification_statement_9(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_specification_statement_9")) return false;
    // The WITH clause is optional, so the rule succeeds even when it is absent.
    create_server_audit_specification_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // WITH ( STATE = ON | OFF )
  private static boolean create_server_audit_specification_statement_9_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_specification_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Every token through the closing parenthesis must match, or the whole WITH clause fails as a
    // unit.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STATE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SERVER AUDIT <audit_reference_usage>
  // <audit_target_clause>
  // [ audit_with_options_clause ]
  public static boolean create_server_audit_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // CREATE SERVER AUDIT is three elements, and the audit reference is the fourth, which pins.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SERVER, TSQL_AUDIT);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_REFERENCE);
    pinned_ = result_; // pin = 4
    // The target clause is required. Its failure is reported, but parsing continues with the
    // options clause.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, audit_target_clause(builder_, level_ + 1));
    // The options clause always returns true, so the final result depends only on the earlier
    // parts.
    result_ = pinned_ && create_server_audit_statement_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_SERVER_AUDIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ audit_with_options_clause ]
  private static boolean create_server_audit_statement_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_audit_statement_5")) return false;
    audit_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVICE <service_reference_usage> create_service_statement_3 ON QUEUE <queue_reference> create_service_statement_7
  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SERVICE);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_SERVICE_REFERENCE);
    pinned_ = result_; // pin = 3
    // The optional part between the name and ON QUEUE always succeeds, so the report here never
    // fires.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // ON QUEUE is required after the pin. A missing keyword pair is reported, and the queue
    // reference is still attempted.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_ON, TSQL_QUEUE)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE)) && result_;
    // The trailing part is tested against pinned_ before result_, so it is parsed even after an
    // earlier error.
    result_ = pinned_ && create_service_statement_7(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CREATE_SERVICE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
