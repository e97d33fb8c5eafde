package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {
    public static boolean create_endpoint_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_endpoint_statement")) return false;
        // This is a cheap check before any marker is opened. Every CREATE rule passes it, so
        // telling the rules apart depends on the tokens before the pin.
        if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
        boolean r_ = false;
        boolean p_ = false;
        Marker m_ = enter_section_(builder_, level_, 0, null);
        r_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_ENDPOINT);
        r_ = r_ && parseReference(builder_, level_ + 1, Extra.TSQL_ENDPOINT_REFERENCE);
        // This is the pin. Once CREATE ENDPOINT and the name have matched, the statement is
        // committed. Later failures become errors inside this node and no longer make the rule
        // fail.
        p_ = r_;
        // This is the first step after the pin. r_ equals p_ here, so "r_ &&" works. report_error_
        // records a failure and lets parsing continue.
        r_ = r_ && report_error_(builder_, create_endpoint_statement_3(builder_, level_ + 1));
        // The call comes before "&& r_" so the option list is still parsed after an earlier
        // failure. Putting r_ first would skip it and leave the rest of the statement unparsed.
        r_ = p_ && create_endpoint_statement_4(builder_, level_ + 1) && r_;
        exit_section_(builder_, level_, m_, TSQL_CREATE_ENDPOINT_STATEMENT, r_, p_, null);
        // A pinned statement returns true even when later parts failed, so the caller does not try
        // another CREATE rule on the same tokens.
        return r_ || p_;
    }

    // [authorization_clause]
    private static boolean create_endpoint_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_endpoint_statement_3")) return false;
        // The result is ignored because the clause is optional. The method returns true even when
        // nothing was consumed.
        authorization_clause(builder_, level_ + 1);
        return true;
    }

    // endpoint_option+
    private static boolean create_endpoint_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_endpoint_statement_4")) return false;
        boolean r_ = false;
        Marker m_ = enter_section_(builder_);
        // One or more options are needed. If the first fails, the section is rolled back and false
        // is returned.
        r_ = endpoint_option(builder_, level_ + 1);
        // The position is taken after the first option, which is required. Only later repetitions
        // are checked for progress.
        int c_ = current_position_(builder_);
        while (r_) {
            if (!endpoint_option(builder_, level_ + 1)) break;
            // This stops the loop if an option matched without moving the position. Otherwise an
            // empty match would loop forever.
            if (!empty_element_parsed_guard_(builder_, "create_endpoint_statement_4", c_))
                break;
            c_ = current_position_(builder_);
        }
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // Create event stuff   ---------------------------------------------------------------------------------------------------------------

    public static boolean create_event_notification_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_notification_statement")) return false;
        if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
        boolean r_ = false;
        boolean p_ = false;
        Marker m_ = enter_section_(builder_, level_, 0, null);
        r_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_EVENT, TSQL_NOTIFICATION);
        r_ = r_ && parseReference(builder_, level_ + 1, Extra.TSQL_EVENT_NOTIFICATION_REFERENCE);
        p_ = r_;
        r_ = r_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
        // Each later step runs even if an earlier one failed, as long as the rule is pinned. One
        // missing keyword then yields one error rather than dropping the rest of the statement.
        r_ = p_ && report_error_(builder_, create_event_notification_statement_5(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_event_notification_statement_6(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, consumeToken(builder_, TSQL_FOR)) && r_;
        r_ = p_ && report_error_(builder_, event_type_or_group_list(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_TO, TSQL_SERVICE)) && r_;
        r_ = p_ && report_error_(builder_, parseString(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, consumeToken(builder_, TSQL_COMMA)) && r_;
        // The last element is not wrapped in report_error_. A failure here only sets r_ to false,
        // and the pinned node is still built by exit_section_.
        r_ = p_ && parseString(builder_, level_ + 1) && r_;
        exit_section_(builder_, level_, m_, TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT, r_, p_, null);
        return r_ || p_;
    }

    // SERVER | DATABASE | QUEUE queue_reference
    private static boolean create_event_notification_statement_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_notification_statement_5")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeToken(builder_, TSQL_SERVER);
        if (!r_) r_ = consumeToken(builder_, TSQL_DATABASE);
        // The alternatives are tried in order. SERVER and DATABASE are single keywords; only QUEUE
        // needs a following reference.
        if (!r_) r_ = create_event_notification_statement_5_2(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // QUEUE queue_reference
    private static boolean create_event_notification_statement_5_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_notification_statement_5_2")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeToken(builder_, TSQL_QUEUE);
        // A QUEUE without a reference fails as a whole. The marker is then rolled back so the
        // QUEUE token is not left consumed.
        r_ = r_ && parseReference(builder_, level_ + 1, Extra.TSQL_QUEUE_REFERENCE);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // [WITH FAN_IN]
    private static boolean create_event_notification_statement_6(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_notification_statement_6")) return false;
        // The result is ignored: WITH FAN_IN is optional and the method always returns true past
        // the recursion guard.
        parseTokens(builder_, 0, TSQL_WITH, TSQL_FAN_IN);
        return true;
    }

    public static boolean create_event_session_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement")) return false;
        if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
        boolean r_ = false;
        boolean p_ = false;
        Marker m_ = enter_section_(builder_, level_, 0, null);
        r_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_EVENT, TSQL_SESSION);
        r_ = r_ && parseReference(builder_, level_ + 1, Extra.TSQL_EVENT_SESSION_REFERENCE);
        p_ = r_;
        // After the pin, ON SERVER is required but only reported if missing. Event definitions are
        // still parsed after it.
        r_ = r_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_ON, TSQL_SERVER));
        // At least one event definition is required. Further ones come from the comma loop that
        // follows.
        r_ = p_ && report_error_(builder_, event_definition(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_event_session_statement_7(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_event_session_statement_8(builder_, level_ + 1)) && r_;
        r_ = p_ && create_event_session_statement_9(builder_, level_ + 1) && r_;
        exit_section_(builder_, level_, m_, TSQL_CREATE_EVENT_SESSION_STATEMENT, r_, p_, null);
        return r_ || p_;
    }

    // (',' event_definition)*
    private static boolean create_event_session_statement_7(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_7")) return false;
        // Zero repetitions is allowed, so this loop always returns true. A trailing comma without
        // a definition fails only that iteration, which is then rolled back.
        int c_ = current_position_(builder_);
        while (true) {
            if (!create_event_session_statement_7_0(builder_, level_ + 1)) break;
            if (!empty_element_parsed_guard_(builder_, "create_event_session_statement_7", c_))
                break;
            c_ = current_position_(builder_);
        }
        return true;
    }

    // ',' event_definition
    private static boolean create_event_session_statement_7_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_7_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeToken(builder_, TSQL_COMMA);
        // The comma and the definition are parsed as one unit. A comma with no definition after it
        // is rolled back rather than consumed.
        r_ = r_ && event_definition(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // [event_target_definition (',' event_target_definition)*]
    private static boolean create_event_session_statement_8(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_8")) return false;
        create_event_session_statement_8_0(builder_, level_ + 1);
        return true;
    }

    // event_target_definition (',' event_target_definition)*
    private static boolean create_event_session_statement_8_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_8_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        // The first target is required inside the optional group. If it fails, the whole bracketed
        // part is skipped without an error.
        r_ = event_target_definition(builder_, level_ + 1);
        r_ = r_ && create_event_session_statement_8_0_1(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // (',' event_target_definition)*
    private static boolean create_event_session_statement_8_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_8_0_1")) return false;
        int c_ = current_position_(builder_);
        while (true) {
            if (!create_event_session_statement_8_0_1_0(builder_, level_ + 1)) break;
            if (!empty_element_parsed_guard_(builder_, "create_event_session_statement_8_0_1", c_))
                break;
            c_ = current_position_(builder_);
        }
        return true;
    }

    // ',' event_target_definition
    private static boolean create_event_session_statement_8_0_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_8_0_1_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeToken(builder_, TSQL_COMMA);
        r_ = r_ && event_target_definition(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // [event_session_with_options_clause]
    private static boolean create_event_session_statement_9(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_event_session_statement_9")) return false;
        event_session_with_options_clause(builder_, level_ + 1);
        return true;
    }

    // FULLTEXT CATALOG
    public static boolean create_fulltext_catalog_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement")) return false;
        if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
        boolean r_ = false;
        boolean p_ = false;
        Marker m_ = enter_section_(builder_, level_, 0, null);
        r_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_FULLTEXT, TSQL_CATALOG);
        // The pin is placed after the catalog name. CREATE FULLTEXT without CATALOG and a name
        // still fails cleanly, so other CREATE rules can try.
        r_ = r_ && parseReference(builder_, level_ + 1, Extra.TSQL_FULLTEXT_CATALOG_REFERENCE);
        p_ = r_;
        // The optional clauses after the pin are each tried in turn. Each optional wrapper returns
        // true, so report_error_ rarely reports here.
        r_ = r_ && report_error_(builder_, create_fulltext_catalog_statement_4(builder_, level_ + 1));
        r_ = p_ && report_error_(builder_, create_fulltext_catalog_statement_5(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_fulltext_catalog_statement_6(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_fulltext_catalog_statement_7(builder_, level_ + 1)) && r_;
        r_ = p_ && create_fulltext_catalog_statement_8(builder_, level_ + 1) && r_;
        exit_section_(builder_, level_, m_, TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT, r_, p_, null);
        return r_ || p_;
    }

    // [ON FILEGROUP filegroup_reference]
    private static boolean create_fulltext_catalog_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_4")) return false;
        create_fulltext_catalog_statement_4_0(builder_, level_ + 1);
        return true;
    }

    // ON FILEGROUP filegroup_reference
    private static boolean create_fulltext_catalog_statement_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_4_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeTokens(builder_, 0, TSQL_ON, TSQL_FILEGROUP);
        r_ = r_ && parseReference(builder_, level_ + 1, Extra.TSQL_FILEGROUP_REFERENCE);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // [IN PATH STRING]
    private static boolean create_fulltext_catalog_statement_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_5")) return false;
        create_fulltext_catalog_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // IN PATH STRING
    private static boolean create_fulltext_catalog_statement_5_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_5_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeTokens(builder_, 0, TSQL_IN, TSQL_PATH);
        r_ = r_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // [WITH fulltext_catalog_option]
    private static boolean create_fulltext_catalog_statement_6(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_6")) return false;
        create_fulltext_catalog_statement_6_0(builder_, level_ + 1);
        return true;
    }

    // WITH fulltext_catalog_option
    private static boolean create_fulltext_catalog_statement_6_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_6_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeToken(builder_, TSQL_WITH);
        // WITH is rolled back if no catalog option follows, so a bare WITH is not consumed by this
        // clause.
        r_ = r_ && fulltext_catalog_option(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // [AS DEFAULT]
    private static boolean create_fulltext_catalog_statement_7(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_7")) return false;
        parseTokens(builder_, 0, TSQL_AS, TSQL_DEFAULT);
        return true;
    }

    // [AUTHORIZATION user_or_role_ref]
    private static boolean create_fulltext_catalog_statement_8(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_8")) return false;
        create_fulltext_catalog_statement_8_0(builder_, level_ + 1);
        return true;
    }

    // AUTHORIZATION user_or_role_ref
    private static boolean create_fulltext_catalog_statement_8_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_fulltext_catalog_statement_8_0")) return false;
        boolean r_;
        Marker m_ = enter_section_(builder_);
        r_ = consumeToken(builder_, TSQL_AUTHORIZATION);
        r_ = r_ && TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1);
        exit_section_(builder_, m_, null, r_);
        return r_;
    }

    // INDEX
    public static boolean create_index_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
        if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
        boolean r_ = false;
        boolean p_ = false;
        Marker m_ = enter_section_(builder_, level_, 0, null);
        r_ = consumeToken(builder_, TSQL_CREATE);
        r_ = r_ && create_index_statement_1(builder_, level_ + 1);
        // Pinning only after the index reference keeps every CREATE prefix before it
        // backtrackable. If the reference is missing, the rule returns false with no node built.
        r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
        p_ = r_;
        r_ = r_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
        // The table and column list is required after ON. A failure is reported, but the trailing
        // optional clauses are still tried.
        r_ = p_ && report_error_(builder_, TsqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_index_statement_7(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, create_index_statement_8(builder_, level_ + 1)) && r_;
        r_ = p_ && create_index_statement_9(builder_, level_ + 1) && r_;
        // The node type is applied whenever the rule is pinned, even if r_ is false, so a partly
        // written CREATE INDEX still produces this element.
        exit_section_(builder_, level_, m_, TSQL_CREATE_INDEX_STATEMENT, r_, p_, null);
        return r_ || p_;
    }

}
