package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsers for T-SQL DROP statements. Each public method parses one statement into the element type
 * named in its doc comment. Private methods with a numeric suffix parse one piece of that rule.
 * Every method passes level_ + 1 down so recursion_guard_ can stop runaway nesting.
 */
public class TsqlDdlParsing 
{
    private static boolean drop_database_audit_specification_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_database_audit_specification_statement_1")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Both words must match. With pin 0 there is no partial commit, and a failed section rolls
        // back whatever was consumed.
        result_ = consumeTokens(builder_, 0, TSQL_DATABASE, TSQL_AUDIT);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_DATABASE_ENCRYPTION_KEY_STATEMENT
     */
    public static boolean drop_database_encryption_key_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_database_encryption_key_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, TSQL_DROP);
        result_ = result_ && drop_database_encryption_key_statement_1(builder_, level_ + 1);
        // The pin comes only after DROP DATABASE ENCRYPTION, so plain DROP DATABASE fails here and
        // is left to other rules. A missing KEY after that point still produces this node.
        pinned_ = result_;
        result_ = result_ && consumeToken(builder_, TSQL_KEY);
        exit_section_(builder_, level_, marker_, TSQL_DROP_DATABASE_ENCRYPTION_KEY_STATEMENT, result_, pinned_, null);
        // Returning true when pinned makes a caller's alternatives stop here, and the incomplete
        // statement is still built as this element.
        return result_ || pinned_;
    }


    private static boolean drop_database_encryption_key_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_database_encryption_key_statement_1")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, TSQL_DATABASE, TSQL_ENCRYPTION);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_DATABASE_STATEMENT
     */
    public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_database_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        // Pin index 2 commits the rule once DROP and DATABASE both match, and from then on it
        // returns true even if the rest is malformed. Any rule that also starts with DROP
        // DATABASE, such as encryption key or audit specification, has to be tried before this
        // one, or it is never reached.
        result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_DATABASE);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
        // pinned_ is tested first, so the comma list is still parsed after a bad catalog name.
        // result_ comes last so that earlier failure is kept. Reordering to result_ && ... would
        // stop parsing at the first error.
        result_ = pinned_ && drop_database_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, TSQL_DROP_DATABASE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_database_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_database_statement_3")) {
            return false;
        }
        // Matches zero or more ", name" pairs and always succeeds, so a single name with no list
        // is accepted.
        int pos_ = current_position_(builder_);
        while (true) {
            if (!drop_database_statement_3_0(builder_, level_ + 1)) {
                break;
            }
            // Ends the loop if an item matched without moving the builder, which would otherwise
            // loop forever. pos_ is refreshed after each item, so it is compared only with the
            // previous item.
            if (!empty_element_parsed_guard_(builder_, "drop_database_statement_3", pos_)) {
                break;
            }
            pos_ = current_position_(builder_);
        }
        return true;
    }


    private static boolean drop_database_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_database_statement_3_0")) {
            return false;
        }
        boolean result_ = false;
        // A comma with no name after it fails the pair, and the section rolls back so the comma is
        // not consumed.
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_COMMA);
        result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_DEFAULT_STATEMENT
     */
    public static boolean drop_default_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_default_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_DEFAULT);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_DEFAULT_REFERENCE));
        // Same pattern as the database rule: the comma list is parsed whenever the rule is pinned,
        // and a failed default name is carried in result_.
        result_ = pinned_ && drop_default_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, TSQL_DROP_DEFAULT_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_default_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_default_statement_3")) {
            return false;
        }
        int pos_ = current_position_(builder_);
        while (true) {
            if (!drop_default_statement_3_0(builder_, level_ + 1)) {
                break;
            }
            if (!empty_element_parsed_guard_(builder_, "drop_default_statement_3", pos_)) {
                break;
            }
            pos_ = current_position_(builder_);
        }
        return true;
    }


    private static boolean drop_default_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_default_statement_3_0")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_COMMA);
        result_ = result_ && parseReference(builder_, level_ + 1, TSQL_DEFAULT_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_ENDPOINT_STATEMENT
     */
    public static boolean drop_endpoint_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_endpoint_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_ENDPOINT);
        pinned_ = result_;
        // There is no report_error_ here. Once DROP ENDPOINT is pinned, a missing name still makes
        // the method return true.
        result_ = result_ && parseReference(builder_, level_ + 1, TSQL_ENDPOINT_REFERENCE);
        exit_section_(builder_, level_, marker_, TSQL_DROP_ENDPOINT_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    /**
     * Root: TSQL_DROP_EVENT_NOTIFICATION_STATEMENT
     */
    public static boolean drop_event_notification_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_notification_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, TSQL_DROP);
        result_ = result_ && drop_event_notification_statement_1(builder_, level_ + 1);
        // The pin is set only after DROP EVENT NOTIFICATION, so DROP EVENT SESSION fails here
        // without being committed.
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_EVENT_NOTIFICATION_REFERENCE));
        // Each later step depends on pinned_, not result_. After a bad reference the parser still
        // looks for the list, ON and the target, and result_ at the end keeps the first failure.
        result_ = pinned_ && report_error_(builder_, drop_event_notification_statement_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
        result_ = pinned_ && drop_event_notification_statement_5(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, TSQL_DROP_EVENT_NOTIFICATION_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_event_notification_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_notification_statement_1")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, TSQL_EVENT, TSQL_NOTIFICATION);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    private static boolean drop_event_notification_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_notification_statement_3")) {
            return false;
        }
        int pos_ = current_position_(builder_);
        while (true) {
            if (!drop_event_notification_statement_3_0(builder_, level_ + 1)) {
                break;
            }
            if (!empty_element_parsed_guard_(builder_, "drop_event_notification_statement_3", pos_)) {
                break;
            }
            pos_ = current_position_(builder_);
        }
        return true;
    }


    private static boolean drop_event_notification_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_notification_statement_3_0")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_COMMA);
        result_ = result_ && parseReference(builder_, level_ + 1, TSQL_EVENT_NOTIFICATION_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    private static boolean drop_event_notification_statement_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_notification_statement_5")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_SERVER);
        // Exactly one target is required: SERVER, DATABASE or QUEUE followed by a queue name,
        // tried in that order.
        if (!result_) {
            result_ = consumeToken(builder_, TSQL_DATABASE);
        }
        if (!result_) {
            result_ = drop_event_notification_statement_5_2(builder_, level_ + 1);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    private static boolean drop_event_notification_statement_5_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_notification_statement_5_2")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_QUEUE);
        result_ = result_ && parseReference(builder_, level_ + 1, TSQL_QUEUE_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_EVENT_SESSION_STATEMENT
     */
    public static boolean drop_event_session_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_session_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, TSQL_DROP);
        result_ = result_ && drop_event_session_statement_1(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_EVENT_SESSION_REFERENCE));
        // ON SERVER is mandatory. If it is missing an error is reported, but because the rule is
        // pinned the statement is still returned.
        result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_ON, TSQL_SERVER)) && result_;
        exit_section_(builder_, level_, marker_, TSQL_DROP_EVENT_SESSION_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_event_session_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_event_session_statement_1")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, TSQL_EVENT, TSQL_SESSION);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_FULLTEXT_CATALOG_STATEMENT
     */
    public static boolean drop_fulltext_catalog_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_fulltext_catalog_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, TSQL_DROP);
        result_ = result_ && drop_fulltext_catalog_statement_1(builder_, level_ + 1);
        // The pin is set after DROP FULLTEXT CATALOG, so DROP FULLTEXT INDEX fails here without
        // being committed.
        pinned_ = result_;
        result_ = result_ && parseReference(builder_, level_ + 1, TSQL_FULLTEXT_CATALOG_REFERENCE);
        exit_section_(builder_, level_, marker_, TSQL_DROP_FULLTEXT_CATALOG_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_fulltext_catalog_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_fulltext_catalog_statement_1")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_CATALOG);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_FULLTEXT_INDEX_STATEMENT
     */
    public static boolean drop_fulltext_index_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_fulltext_index_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, TSQL_DROP);
        result_ = result_ && drop_fulltext_index_statement_1(builder_, level_ + 1);
        pinned_ = result_;
        // A missing ON is reported. Because the rule is pinned, the table reference is still
        // parsed, and result_ keeps the ON failure.
        result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
        result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, TSQL_DROP_FULLTEXT_INDEX_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_fulltext_index_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_fulltext_index_statement_1")) {
            return false;
        }
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_INDEX);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


    /**
     * Root: TSQL_DROP_FUNCTION_STATEMENT
     */
    public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_function_statement")) {
            return false;
        }
        if (!nextTokenIs(builder_, TSQL_DROP)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_FUNCTION);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE));
        // Same as the other list rules: the extra comma-separated function names are parsed
        // whenever the rule is pinned.
        result_ = pinned_ && drop_function_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, TSQL_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }


    private static boolean drop_function_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_function_statement_3")) {
            return false;
        }
        int pos_ = current_position_(builder_);
        while (true) {
            if (!drop_function_statement_3_0(builder_, level_ + 1)) {
                break;
            }
            // Stops the list if an item consumed nothing, which keeps the loop finite.
            if (!empty_element_parsed_guard_(builder_, "drop_function_statement_3", pos_)) {
                break;
            }
            pos_ = current_position_(builder_);
        }
        return true;
    }

}
