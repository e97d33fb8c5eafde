package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
    /**
     * Shared element parser handed to p_list in exclude_constraint_definition. It adds one nesting
     * level per element, like the direct calls.
     */
    static final GeneratedParserUtilBase.Parser exclude_element_with_operator_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return exclude_element_with_operator(builder_, level_ + 1);
        }
    };

    /* ********************************************************** */
    // DROP USER MAPPING (IF EXISTS)? FOR user_spec SERVER server_reference
    public static boolean drop_user_mapping_statement(PsiBuilder builder_, int level_) {
        // recursion_guard_ fails the rule once nesting gets too deep, so pathological input cannot
        // overflow the stack.
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement"))
            return false;
        if (!nextTokenIs(builder_, PG_DROP))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // The 3 matches the pin: DROP USER MAPPING must all be present before the rule commits. A
        // plain DROP USER is still left for drop_user_statement.
        result_ = consumeTokens(builder_, 3, PG_DROP, PG_USER, PG_MAPPING);
        pinned_ = result_; // pin = 3
        // Every step after the pin runs even when an earlier one failed. report_error_ records the
        // miss, so one statement can show several errors instead of stopping at the first.
        result_ = result_ && report_error_(builder_, drop_user_mapping_statement_3(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_FOR)) && result_;
        result_ = pinned_ && report_error_(builder_, user_spec(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_SERVER)) && result_;
        // The last element is not wrapped in report_error_. Its failure only leaves result_ false,
        // and exit_section_ deals with it because the section is pinned.
        result_ = pinned_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, PG_DROP_USER_MAPPING_STATEMENT, result_, pinned_, null);
        // Once pinned, the rule reports success even when later parts failed. The caller keeps the
        // partial PG_DROP_USER_MAPPING_STATEMENT node instead of backtracking to other
        // alternatives.
        return result_ || pinned_;
    }

    // (IF EXISTS)?
    private static boolean drop_user_mapping_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement_3"))
            return false;
        // The optional clause always succeeds. The result of if_exists_clause is ignored, so its
        // absence never fails the statement.
        if_exists_clause(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // DROP USER (IF EXISTS)? user_ref_list
    public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
        if (!nextTokenIs(builder_, PG_DROP)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // Pin 0 with no pinned_ flag: if any token or later part is missing, the whole section
        // rolls back and returns false. The shared DROP USER prefix stays available to other rules
        // such as drop_user_mapping_statement.
        result_ = consumeTokens(builder_, 0, PG_DROP, PG_USER);
        result_ = result_ && drop_user_statement_2(builder_, level_ + 1);
        result_ = result_ && user_ref_list(builder_, level_ + 1);
        exit_section_(builder_, marker_, PG_DROP_USER_STATEMENT, result_);
        return result_;
    }

    // (IF EXISTS)?
    private static boolean drop_user_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_statement_2"))
            return false;
        if_exists_clause(builder_, level_ + 1);
        return true;
    }


    /* ********************************************************** */
    // DROP VIEW (IF EXISTS)? view_ref (comma view_ref)* cascade_restrict?
    public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement"))
            return false;
        if (!nextTokenIs(builder_, PG_DROP))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pin 2: DROP VIEW commits the statement. After that, a missing view_ref or a stray token
        // becomes an error inside this node, not a fallback.
        result_ = consumeTokens(builder_, 2, PG_DROP, PG_VIEW); // pin = 2
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, PgGeneratedParser.view_ref(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && drop_view_statement_5(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, PG_DROP_VIEW_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (IF EXISTS)?
    private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_2"))
            return false;
        if_exists_clause(builder_, level_ + 1);
        return true;
    }

    // (comma view_ref)*
    private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_4"))
            return false;
        int pos_ = current_position_(builder_);
        // Zero repetitions are fine, so the loop always reports success. A failed iteration rolls
        // back its own marker before breaking.
        while (true) {
            if (!drop_view_statement_4_0(builder_, level_ + 1))
                break;
            // Stops the loop if an iteration succeeded without advancing the position. Without
            // this, a zero-width match would spin forever.
            if (!empty_element_parsed_guard_(builder_, "drop_view_statement_4", pos_))
                break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // comma view_ref
    private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_4_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_COMMA);
        result_ = result_ && PgGeneratedParser.view_ref(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // cascade_restrict?
    private static boolean drop_view_statement_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_5"))
            return false;
        // Optional CASCADE or RESTRICT. The result is dropped and the method always returns true.
        cascade_restrict(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // ENABLE ALWAYS
    static boolean enable_always(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enable_always"))
            return false;
        if (!nextTokenIs(builder_, PG_ENABLE))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, PG_ENABLE, PG_ALWAYS);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // ENABLE | DISABLE
    static boolean enable_disable(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enable_disable"))
            return false;
        // An empty frame name means no expected-item text is added when neither ENABLE nor DISABLE
        // is next.
        if (!nextTokenIs(builder_, "", PG_DISABLE, PG_ENABLE))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_ENABLE);
        if (!result_)
            result_ = consumeToken(builder_, PG_DISABLE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // DEFAULT | string_or_number
    static boolean encoding(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "encoding"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // DEFAULT is tried before string_or_number. Either form yields a successful encoding with
        // no node of its own.
        result_ = consumeToken(builder_, PG_DEFAULT);
        if (!result_)
            result_ = PgOtherParsing.string_or_number(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // ENUM '(' String (comma String)* ')'
    static boolean enum_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enum_statement"))
            return false;
        if (!nextTokenIs(builder_, PG_ENUM))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, PG_ENUM);
        // Pin 1: after ENUM the list is committed, so a missing parenthesis or string is reported
        // as an error inside the enum.
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
        result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, enum_statement_3(builder_, level_ + 1)) && result_;
        // The closing parenthesis is not passed through report_error_. Its absence is left for
        // exit_section_ on the pinned section.
        result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (comma String)*
    private static boolean enum_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enum_statement_3"))
            return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!enum_statement_3_0(builder_, level_ + 1))
                break;
            if (!empty_element_parsed_guard_(builder_, "enum_statement_3", pos_))
                break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // comma String
    private static boolean enum_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enum_statement_3_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_COMMA);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // String
    static boolean enum_value(PsiBuilder builder_, int level_) {
        // Delegates straight to parseString with no recursion guard or marker of its own.
        return parseString(builder_, level_ + 1);
    }

    /* ********************************************************** */
    // ddl_command_start| ddl_command_end | sql_drop
    static boolean event_trigger_event(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "event_trigger_event"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // These event names are matched by token text, not by a token type. The first match wins
        // and the rest are skipped.
        result_ = consumeToken(builder_, "ddl_command_start");
        if (!result_)
            result_ = consumeToken(builder_, "ddl_command_end");
        if (!result_)
            result_ = consumeToken(builder_, "sql_drop");
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // constraint_name EXCLUDE (USING index_method)? p_list index_parameter* (WHERE '(' value_expression ')')?
    static public boolean exclude_constraint_definition(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition"))
            return false;
        // Quick token check before opening a marker. "<constraint>" names the expected item in
        // error messages if neither CONSTRAINT nor EXCLUDE starts the input.
        if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_EXCLUDE))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
        result_ = constraint_name(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, PG_EXCLUDE);
        // The constraint commits only after EXCLUDE, since constraint_name alone is shared with
        // other constraint kinds.
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, exclude_constraint_definition_2(builder_, level_ + 1));
        // The list elements are parsed by exclude_element_with_operator, so each one must end in
        // WITH operator_reference.
        result_ = pinned_ && report_error_(builder_, PgGeneratedParser.p_list(builder_, level_ + 1, exclude_element_with_operator_parser_)) && result_;
        result_ = pinned_ && report_error_(builder_, exclude_constraint_definition_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && exclude_constraint_definition_5(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, PG_EXCLUDE_CONSTRAINT_DEFINITION, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (USING index_method)?
    private static boolean exclude_constraint_definition_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_2"))
            return false;
        exclude_constraint_definition_2_0(builder_, level_ + 1);
        return true;
    }

    // USING index_method
    private static boolean exclude_constraint_definition_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_2_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_USING);
        result_ = result_ && index_method(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // index_parameter*
    private static boolean exclude_constraint_definition_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_4"))
            return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!index_parameter(builder_, level_ + 1))
                break;
            if (!empty_element_parsed_guard_(builder_, "exclude_constraint_definition_4", pos_))
                break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // (WHERE '(' value_expression ')')?
    private static boolean exclude_constraint_definition_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_5"))
            return false;
        exclude_constraint_definition_5_0(builder_, level_ + 1);
        return true;
    }

    // WHERE '(' value_expression ')'
    private static boolean exclude_constraint_definition_5_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_5_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_WHERE);
        result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
        result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // value_expression &(!WITH) operator_class_reference? asc_desc? nulls_first_or_last?
    static boolean exclude_element(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // These steps use plain result_ chaining, so once one fails the following optional parts
        // are skipped.
        result_ = result_ && exclude_element_1(builder_, level_ + 1);
        result_ = result_ && exclude_element_2(builder_, level_ + 1);
        result_ = result_ && exclude_element_3(builder_, level_ + 1);
        result_ = result_ && exclude_element_4(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // &(!WITH)
    private static boolean exclude_element_1(PsiBuilder builder_, int level_) {
        // Lookahead only: the _AND_ section rolls back whatever the inner check consumed. It
        // succeeds, taking no input, when the next token is not WITH.
        if (!recursion_guard_(builder_, level_, "exclude_element_1"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _AND_, null);
        result_ = exclude_element_1_0(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // !WITH
    private static boolean exclude_element_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_1_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
        // The _NOT_ section undoes the consume. The result is only the negated test of whether
        // WITH comes next.
        result_ = !consumeToken(builder_, PG_WITH);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // operator_class_reference?
    private static boolean exclude_element_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_2"))
            return false;
        // An operator class reference is optional. Failing to find one leaves the input untouched
        // and the element still succeeds.
        parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
        return true;
    }

    // asc_desc?
    private static boolean exclude_element_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_3"))
            return false;
        asc_desc(builder_, level_ + 1);
        return true;
    }

    // nulls_first_or_last?
    private static boolean exclude_element_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_4"))
            return false;
        nulls_first_or_last(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // exclude_element WITH operator_reference
    static boolean exclude_element_with_operator(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_with_operator")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = exclude_element(builder_, level_ + 1);
        // A WITH or operator missing after a parsed element is reported here rather than failing
        // the list element.
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_WITH));
        result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    /* ********************************************************** */
    // ALL PRIVILEGES | EXECUTE
    static boolean execute_privileges(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "execute_privileges"))
            return false;
        if (!nextTokenIs(builder_, "", PG_ALL, PG_EXECUTE))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // ALL PRIVILEGES is tried first and EXECUTE only if that fails. nextTokenIs has already
        // ensured the input starts with one of the two.
        result_ = all_privileges(builder_, level_ + 1);
        if (!result_)
            result_ = consumeToken(builder_, PG_EXECUTE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
