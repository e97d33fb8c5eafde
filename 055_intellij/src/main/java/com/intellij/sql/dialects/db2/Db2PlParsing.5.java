package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {
    private static boolean for_loop_target_0_0_3(PsiBuilder builder_, int level_) {
        // Each rule stops and fails when the nesting level passed down through level_ + 1 exceeds
        // the guard's limit.
        if (!recursion_guard_(builder_, level_, "for_loop_target_0_0_3")) return false;
        // Optional group: the result is ignored, and the wrapper succeeds whether or not a hold
        // clause follows.
        for_loop_target_0_0_3_0(builder_, level_ + 1);
        return true;
    }

    private static boolean for_loop_target_0_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // WITHOUT HOLD and WITH HOLD differ in their first token, so only one can match. For "WITH
        // HOLD", this line fails at WITH and the next line consumes both tokens.
        result_ = parseTokens(builder_, 0, DB2_WITHOUT, DB2_HOLD);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_WITH, DB2_HOLD);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // identifier AS for_loop_target
    public static boolean for_loop_variable_definition(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "for_loop_variable_definition")) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, 0, "<for loop variable definition>");
        result_ = parseIdentifier(builder_, level_ + 1);
        // Pin 1: once the identifier is consumed, this rule no longer backs out. Later errors are
        // reported and recovered inside the DB2_VARIABLE_DEFINITION node.
        pinned_ = result_; // pin = 1
        // report_error_ records the missing AS without consuming anything. result_ turns false but
        // pinned_ keeps the parse going.
        result_ = result_ && (report_error_(builder_, consumeToken(builder_, DB2_AS)) && result_);
        // for_loop_target is evaluated before result_ in this chain, so it still runs after a
        // missing AS. For "x target", the missing AS is reported, target is still parsed into the
        // same node, and the call returns true through pinned_.
        result_ = pinned_ && for_loop_target(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, DB2_VARIABLE_DEFINITION, result_, pinned_, null);
        // Returns true for a pinned but broken definition, so callers do not backtrack past the
        // identifier.
        return result_ || pinned_;
    }

    // FROM | TO
    static boolean from_to(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_to")) return false;
        // Checks both keywords up front so a mismatch fails without opening a section.
        if (!nextTokenIs(builder_, "", DB2_FROM, DB2_TO)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_FROM);
        if (!result_) result_ = consumeToken(builder_, DB2_TO);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // function_definition_tail
    //   : function_parameter_list returns_ex_clause (function_option)* SQL_function_body?
    static boolean function_definition_tail(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_definition_tail")) return false;
        // Only a left parenthesis can start the tail. Any other token fails here before a section
        // is opened.
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = function_parameter_list(builder_, level_ + 1);
        // The returns clause is required, so a parameter list without it fails the tail and the
        // section rolls back.
        result_ = result_ && returns_ex_clause(builder_, level_ + 1);
        result_ = result_ && function_definition_tail_2(builder_, level_ + 1);
        // The body is optional. A tail ending after its options still succeeds.
        result_ = result_ && function_definition_tail_3(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (function_option)*
    private static boolean function_definition_tail_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_definition_tail_2")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!function_option(builder_, level_ + 1)) break;
            // Stops the loop when function_option reports success without moving the builder.
            // Without this guard, an empty match would loop forever at the same position.
            if (!empty_element_parsed_guard_(builder_, "function_definition_tail_2", pos_)) break;
            // The guard compares against the position after the previous option, so it must be
            // refreshed every pass. For "DETERMINISTIC NO SQL (", this runs twice; then
            // function_option fails and the loop ends.
            pos_ = current_position_(builder_);
        }
        // Zero options is valid, so the loop never fails the tail.
        return true;
    }

    // SQL_function_body?
    private static boolean function_definition_tail_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_definition_tail_3")) return false;
        // Optional: the result is ignored and no body is also accepted.
        SQL_function_body(builder_, level_ + 1);
        return true;
    }

    // function_option: one of the options of a DB2 function definition, tried in order
    static boolean function_option(PsiBuilder builder_, int level_) {
        // The first alternative that matches wins. Each alternative backs out on failure, so the
        // next one starts at the same token.
        if (!recursion_guard_(builder_, level_, "function_option")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = function_option_0(builder_, level_ + 1);
        if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
        if (!result_) result_ = function_option_2(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_STATIC, DB2_DISPATCH);
        // Pin 0 makes the whole token sequence required; a partial match such as RETURNS NULL
        // alone does not count.
        if (!result_) result_ = parseTokens(builder_, 0, DB2_RETURNS, DB2_NULL, DB2_ON, DB2_NULL, DB2_INPUT);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_NULL, DB2_CALL);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
        // Negated forms are separate alternatives led by NOT, so DETERMINISTIC, NULL CALL and
        // FENCED also appear bare elsewhere in this list. Match NOT DETERMINISTIC here, not the
        // bare form.
        if (!result_) result_ = function_option_8(builder_, level_ + 1);
        // NO EXTERNAL ACTION, NO SQL, NO FINAL CALL and NO DBINFO start with NO. They cannot be
        // taken by the bare SQL, FINAL CALL or DBINFO alternatives.
        if (!result_) result_ = function_option_9(builder_, level_ + 1);
        if (!result_) result_ = function_option_10(builder_, level_ + 1);
        if (!result_) result_ = function_option_11(builder_, level_ + 1);
        if (!result_) result_ = function_option_12(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, DB2_SQL);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
        if (!result_) result_ = function_option_15(builder_, level_ + 1);
        if (!result_) result_ = function_option_16(builder_, level_ + 1);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_FINAL, DB2_CALL);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_DISALLOW, DB2_PARALLEL);
        if (!result_) result_ = function_option_19(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
        if (!result_) result_ = function_option_21(builder_, level_ + 1);
        if (!result_) result_ = function_option_22(builder_, level_ + 1);
        if (!result_) result_ = function_option_23(builder_, level_ + 1);
        if (!result_) result_ = function_option_24(builder_, level_ + 1);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_AS, DB2_TEMPLATE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // LANGUAGE (SQL | C | JAVA | CLR | OLEDB | OLE)
    private static boolean function_option_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_LANGUAGE);
        result_ = result_ && function_option_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SQL | C | JAVA | CLR | OLEDB | OLE
    private static boolean function_option_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_SQL);
        if (!result_) result_ = consumeToken(builder_, DB2_C);
        if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
        if (!result_) result_ = consumeToken(builder_, DB2_CLR);
        if (!result_) result_ = consumeToken(builder_, DB2_OLEDB);
        if (!result_) result_ = consumeToken(builder_, DB2_OLE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // EXTERNAL (ACTION | NAME (string | identifier))?
    private static boolean function_option_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_2")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_EXTERNAL);
        result_ = result_ && function_option_2_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (ACTION | NAME (string | identifier))?
    private static boolean function_option_2_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_2_1")) return false;
        // EXTERNAL may stand alone; ACTION and NAME are extra and never required.
        function_option_2_1_0(builder_, level_ + 1);
        return true;
    }

    // ACTION | NAME (string | identifier)
    private static boolean function_option_2_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_2_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_ACTION);
        if (!result_) result_ = function_option_2_1_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NAME (string | identifier)
    private static boolean function_option_2_1_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_2_1_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_NAME);
        result_ = result_ && function_option_2_1_0_1_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // string | identifier
    private static boolean function_option_2_1_0_1_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_2_1_0_1_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // A string literal is tried before an identifier for the external name.
        result_ = parseString(builder_, level_ + 1);
        if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NOT (NULL CALL | DETERMINISTIC | FENCED THREADSAFE?)
    private static boolean function_option_8(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_8")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_NOT);
        result_ = result_ && function_option_8_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // NULL CALL
    //   | DETERMINISTIC
    //   | FENCED THREADSAFE?
    private static boolean function_option_8_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_8_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Reached only after NOT, so this accepts NOT NULL CALL; the bare NULL CALL is handled in
        // function_option.
        result_ = parseTokens(builder_, 0, DB2_NULL, DB2_CALL);
        if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
        if (!result_) result_ = function_option_8_1_2(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FENCED THREADSAFE?
    private static boolean function_option_8_1_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_8_1_2")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_FENCED);
        // Always succeeds once FENCED is consumed, since THREADSAFE is optional.
        result_ = result_ && function_option_8_1_2_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // THREADSAFE?
    private static boolean function_option_8_1_2_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_8_1_2_1")) return false;
        // Absent THREADSAFE is not an error; the token is consumed only when present.
        consumeToken(builder_, DB2_THREADSAFE);
        return true;
    }

    // NO (EXTERNAL ACTION | SQL | SCRATCHPAD | FINAL CALL | DBINFO)
    private static boolean function_option_9(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_9")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_NO);
        result_ = result_ && function_option_9_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // EXTERNAL ACTION
    //   | SQL
    //   | SCRATCHPAD
    //   | FINAL CALL
    //   | DBINFO
    private static boolean function_option_9_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_9_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
        if (!result_) result_ = consumeToken(builder_, DB2_SQL);
        if (!result_) result_ = consumeToken(builder_, DB2_SCRATCHPAD);
        if (!result_) result_ = parseTokens(builder_, 0, DB2_FINAL, DB2_CALL);
        if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CARDINALITY number
    private static boolean function_option_10(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_10")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_CARDINALITY);
        // CARDINALITY without a following number fails the whole option and rolls back the
        // keyword.
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // PARAMETER (STYLE (DB2GENERAL | JAVA | SQL) | ccsid_table_option)
    private static boolean function_option_11(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_11")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_PARAMETER);
        result_ = result_ && function_option_11_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // STYLE (DB2GENERAL | JAVA | SQL) | ccsid_table_option
    private static boolean function_option_11_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_11_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // STYLE forms are tried before the CCSID table option.
        result_ = function_option_11_1_0(builder_, level_ + 1);
        if (!result_) result_ = Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // STYLE (DB2GENERAL | JAVA | SQL)
    private static boolean function_option_11_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_11_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_STYLE);
        result_ = result_ && function_option_11_1_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (DB2GENERAL | JAVA | SQL)
    private static boolean function_option_11_1_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_11_1_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_DB2GENERAL);
        if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
        if (!result_) result_ = consumeToken(builder_, DB2_SQL);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FENCED function_option_12_1_0?
    private static boolean function_option_12(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_12")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, DB2_FENCED);
        // Never fails, so FENCED alone is a complete option.
        result_ = result_ && function_option_12_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // function_option_12_1_0?
    private static boolean function_option_12_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "function_option_12_1")) return false;
        // The result is ignored; this wrapper makes the group optional.
        function_option_12_1_0(builder_, level_ + 1);
        return true;
    }
}
