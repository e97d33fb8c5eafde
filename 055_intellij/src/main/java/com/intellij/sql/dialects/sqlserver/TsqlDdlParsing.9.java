package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/*
 * Parser rules for T-SQL DDL statements.
 */
public class TsqlDdlParsing {
    // alter_remote_service_binding_statement: ALTER REMOTE SERVICE BINDING binding_reference WITH
    // (USER '=' user_reference)? (',' ANONYMOUS '=' on_off)? {pin=2}
    /**
     * alter_remote_service_binding_statement: ALTER REMOTE SERVICE BINDING binding_reference WITH
     * (USER '=' user_reference)? (',' ANONYMOUS '=' on_off)? {pin=2}
     */
    public static boolean alter_remote_service_binding_statement(PsiBuilder builder_, int level_) {
        // The guard runs before anything is consumed, so a refused call leaves the builder where
        // it was. Every nested call passes level_ + 1, which lets the guard see the depth.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_remote_service_binding_statement"))
            return false;
        // A cheap check before opening a marker. All statement rules here start with ALTER, and
        // any other first token is rejected without work.
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        // The marker opens before ALTER so exit_section_ can close the whole statement, keywords
        // included, under the statement's element type.
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TsqlTypes.TSQL_ALTER, TsqlTypes.TSQL_REMOTE, TsqlTypes.TSQL_SERVICE, TsqlTypes.TSQL_BINDING);
        // The 2 passed to consumeTokens mirrors pin=2 from the rule. From here on, failures inside
        // the statement stay in this node instead of rejecting it.
        pinned_ = result_; // pin = 2
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_BINDING_REFERENCE));
        // The call sits between pinned_ and result_ so that it still runs after the reference has
        // failed; with result_ first, one bad part would skip WITH and every later clause.
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH)) && result_;
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, alter_remote_service_binding_statement_6(builder_, level_ + 1)) && result_;
        // As the last element it is not wrapped in report_error_; its failure still makes result_
        // false, and the return value stays true through pinned_.
        result_ = pinned_ && alter_remote_service_binding_statement_7(builder_, level_ + 1) && result_;
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_REMOTE_SERVICE_BINDING_STATEMENT, result_, pinned_, null);
        // Once pinned, the rule reports success even when later parts failed, so the caller keeps
        // this statement node and does not try other ALTER rules on the same tokens.
        return result_ || pinned_;
    }

    // (USER '=' user_reference)?
    private static boolean alter_remote_service_binding_statement_6(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_remote_service_binding_statement_6"))
            return false;
        // The inner result is ignored because the clause is optional; this wrapper returns true
        // whether or not USER was found.
        alter_remote_service_binding_statement_6_0(builder_, level_ + 1);
        return true;
    }

    // USER '=' user_reference
    private static boolean alter_remote_service_binding_statement_6_0(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_remote_service_binding_statement_6_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // USER, '=' and the user reference are all required; USER alone fails this group.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_USER);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
        result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (',' ANONYMOUS '=' on_off)?
    private static boolean alter_remote_service_binding_statement_7(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_remote_service_binding_statement_7"))
            return false;
        // Same pattern: the optional ANONYMOUS setting never fails the enclosing rule, except
        // through the recursion guard.
        alter_remote_service_binding_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // ',' ANONYMOUS '=' on_off
    private static boolean alter_remote_service_binding_statement_7_0(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_remote_service_binding_statement_7_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // The comma opens this group, so the ANONYMOUS setting is recognised only after a comma.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANONYMOUS);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
        result_ = result_ && on_off(builder_, level_ + 1);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_resource_governor_statement: ALTER RESOURCE GOVERNOR (DISABLE | RECONFIGURE
    // | WITH '(' CLASSIFIER_FUNCTION '=' (NULL | function_reference) ')' | RESET STATISTICS) {pin=2}
    /**
     * alter_resource_governor_statement: ALTER RESOURCE GOVERNOR (DISABLE | RECONFIGURE
     * | WITH '(' CLASSIFIER_FUNCTION '=' (NULL | function_reference) ')' | RESET STATISTICS) {pin=2}
     */
    public static boolean alter_resource_governor_statement(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_governor_statement"))
            return false;
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALTER);
        // Pinning depends on this whole group succeeding.
        result_ = result_ && alter_resource_governor_statement_1(builder_, level_ + 1);
        // The pin counts grammar elements, not tokens: element 2 is the RESOURCE GOVERNOR group,
        // so pinning needs all three tokens. For ALTER RESOURCE POOL the group fails at POOL,
        // pinned_ stays false, and another ALTER rule can still match.
        pinned_ = result_; // pin = 2
        // Last element, so there is no later part to keep parsing. If no alternative matches after
        // the pin, result_ is false but the statement is still returned as matched.
        result_ = result_ && alter_resource_governor_statement_2(builder_, level_ + 1);
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_RESOURCE_GOVERNOR_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // RESOURCE GOVERNOR
    private static boolean alter_resource_governor_statement_1(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_governor_statement_1"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // This group has no pin of its own, so it succeeds only with both tokens.
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_RESOURCE, TsqlTypes.TSQL_GOVERNOR);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DISABLE | RECONFIGURE | WITH '(' CLASSIFIER_FUNCTION '=' (NULL | function_reference) ')' | RESET STATISTICS
    private static boolean alter_resource_governor_statement_2(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_governor_statement_2"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // The alternatives start with different tokens, DISABLE, RECONFIGURE, WITH and RESET, so
        // the order decides only which is tried first, not what matches. The first success ends
        // the chain.
        result_ = alter_resource_governor_statement_2_0(builder_, level_ + 1);
        if (!result_)
            result_ = alter_resource_governor_statement_2_1(builder_, level_ + 1);
        if (!result_)
            result_ = TsqlGeneratedParserUtil.parseTokens(builder_, 0, TsqlTypes.TSQL_RESET, TsqlTypes.TSQL_STATISTICS);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DISABLE | RECONFIGURE
    private static boolean alter_resource_governor_statement_2_0(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_governor_statement_2_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DISABLE);
        if (!result_)
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RECONFIGURE);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // WITH '(' CLASSIFIER_FUNCTION '=' (NULL | function_reference) ')'
    private static boolean alter_resource_governor_statement_2_1(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_governor_statement_2_1"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CLASSIFIER_FUNCTION);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
        result_ = result_ && alter_resource_governor_statement_2_1_4(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NULL | function_reference
    private static boolean alter_resource_governor_statement_2_1_4(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_governor_statement_2_1_4"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // NULL is tried first; a function reference is parsed only when the next token is not
        // NULL.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NULL);
        if (!result_)
            result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_resource_pool_statement: ALTER RESOURCE POOL (DEFAULT | resource_pool_reference)
    // resource_pool_with_options_clause {pin=2}
    /**
     * alter_resource_pool_statement: ALTER RESOURCE POOL (DEFAULT | resource_pool_reference)
     * resource_pool_with_options_clause {pin=2}
     */
    public static boolean alter_resource_pool_statement(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_pool_statement"))
            return false;
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALTER);
        result_ = result_ && alter_resource_pool_statement_1(builder_, level_ + 1);
        // As above, pinning needs ALTER RESOURCE POOL. ALTER RESOURCE GOVERNOR stops at GOVERNOR
        // and leaves this rule unpinned.
        pinned_ = result_; // pin = 2
        // The target is reported if missing, and the options clause is still attempted because of
        // the pinned_ && ... && result_ form below.
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, alter_resource_pool_statement_2(builder_, level_ + 1));
        // pinned_ comes first and result_ last, so the options clause is parsed even when the pool
        // target failed.
        result_ = pinned_ && resource_pool_with_options_clause(builder_, level_ + 1) && result_;
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_RESOURCE_POOL_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // RESOURCE POOL
    private static boolean alter_resource_pool_statement_1(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_pool_statement_1"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_RESOURCE, TsqlTypes.TSQL_POOL);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DEFAULT | resource_pool_reference
    private static boolean alter_resource_pool_statement_2(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_pool_statement_2"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // DEFAULT is checked as a keyword before any reference is parsed, so the reference parser
        // only sees other tokens.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DEFAULT);
        if (!result_)
            result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RESOURCE_POOL_REFERENCE);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_role_statement: ALTER ROLE role_reference WITH set_name_clause {pin=2}
    /**
     * alter_role_statement: ALTER ROLE role_reference WITH set_name_clause {pin=2}
     */
    public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement"))
            return false;
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // The statement pins after ALTER ROLE; a missing role reference is reported and WITH and
        // the name clause are still tried.
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TsqlTypes.TSQL_ALTER, TsqlTypes.TSQL_ROLE);
        pinned_ = result_; // pin = 2
        // report_error_ wraps the reference so its absence is reported while parsing goes on under
        // the pin.
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE));
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH)) && result_;
        result_ = pinned_ && set_name_clause(builder_, level_ + 1) && result_;
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_ROLE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // alter_route_statement: ALTER ROUTE route_reference route_with_options_clause {pin=2}
    /**
     * alter_route_statement: ALTER ROUTE route_reference route_with_options_clause {pin=2}
     */
    public static boolean alter_route_statement(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_route_statement"))
            return false;
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Same pin=2 layout: after ALTER ROUTE the rule is committed, and a missing route
        // reference is reported, not rejected.
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TsqlTypes.TSQL_ALTER, TsqlTypes.TSQL_ROUTE);
        pinned_ = result_; // pin = 2
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROUTE_REFERENCE));
        // The options clause is attempted even when the route reference failed.
        result_ = pinned_ && route_with_options_clause(builder_, level_ + 1) && result_;
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_ROUTE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // alter_schema_statement: ALTER SCHEMA schema_reference TRANSFER securable_ref {pin=2}
    /**
     * alter_schema_statement: ALTER SCHEMA schema_reference TRANSFER securable_ref {pin=2}
     */
    public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement"))
            return false;
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Pins after ALTER SCHEMA; TRANSFER and the securable are then parsed whatever happened to
        // the schema reference.
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TsqlTypes.TSQL_ALTER, TsqlTypes.TSQL_SCHEMA);
        pinned_ = result_; // pin = 2
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
        // TRANSFER is reported if missing, and securable_ref still runs afterwards.
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRANSFER)) && result_;
        result_ = pinned_ && securable_ref(builder_, level_ + 1) && result_;
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_SCHEMA_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // alter_server_audit_instruction: add_drop '(' audit_action_group_name ')'
    static boolean alter_server_audit_instruction(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_audit_instruction"))
            return false;
        // Rejects at once unless the next token is ADD or DROP, the only tokens add_drop can start
        // with.
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TsqlTypes.TSQL_ADD, TsqlTypes.TSQL_DROP))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // No pin here: if any of the four parts fails, the whole instruction fails.
        result_ = add_drop(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        result_ = result_ && audit_action_group_name(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_server_audit_specification_statement: ALTER SERVER AUDIT SPECIFICATION audit_spec_reference
    // (FOR SERVER AUDIT audit_reference)? ... {pin=2}
    /**
     * alter_server_audit_specification_statement: ALTER SERVER AUDIT SPECIFICATION audit_spec_reference
     * (FOR SERVER AUDIT audit_reference)? ... {pin=2}
     */
    public static boolean alter_server_audit_specification_statement(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_audit_specification_statement"))
            return false;
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ALTER))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALTER);
        result_ = result_ && alter_server_audit_specification_statement_1(builder_, level_ + 1);
        // Pinning needs all of SERVER AUDIT SPECIFICATION after ALTER. ALTER SERVER AUDIT followed
        // by a name fails the group, so the rule stays unpinned for a rule handling that form.
        pinned_ = result_; // pin = 2
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_SPEC_REFERENCE));
        // The optional wrappers return false only when the recursion guard refuses, so this
        // report_error_ gets a false result only in that case.
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, alter_server_audit_specification_statement_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, alter_server_audit_specification_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && alter_server_audit_specification_statement_5(builder_, level_ + 1) && result_;
        TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // SERVER AUDIT SPECIFICATION
    private static boolean alter_server_audit_specification_statement_1(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_1"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_SERVER, TsqlTypes.TSQL_AUDIT, TsqlTypes.TSQL_SPECIFICATION);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (FOR SERVER AUDIT audit_reference)?
    private static boolean alter_server_audit_specification_statement_3(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_3"))
            return false;
        alter_server_audit_specification_statement_3_0(builder_, level_ + 1);
        return true;
    }

    // FOR SERVER AUDIT audit_reference
    private static boolean alter_server_audit_specification_statement_3_0(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_3_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
        // All three keywords are needed. FOR SERVER without AUDIT fails the group, and the
        // optional wrapper then accepts the clause as absent.
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_FOR, TsqlTypes.TSQL_SERVER, TsqlTypes.TSQL_AUDIT);
        result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_REFERENCE);
        TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // optional part; its content is parsed by alter_server_audit_specification_statement_4_0
    private static boolean alter_server_audit_specification_statement_4(PsiBuilder builder_, int level_) {
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_4"))
            return false;
        alter_server_audit_specification_statement_4_0(builder_, level_ + 1);
        return true;
    }

}
