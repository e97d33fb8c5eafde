package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Rules for HSQLDB DDL fragments. Each method returns whether its rule matched, and level_ is the
 * nesting depth that every recursion_guard_ call checks. A pinned rule returns true once its pin
 * token is consumed, even if later parts fail.
 */
public class HsqlDdlParsing {
    // grant_target_clause ::= 'on' (table_reference | 'class' string)
    public static boolean grant_target_clause(PsiBuilder builder_, int level_) {
        // Stops parsing once level_ passes the guard's depth limit, so deeply nested input fails
        // instead of overflowing the stack.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause")) return false;
        // Fails fast without opening a marker when the next token is not ON, so a caller trying
        // alternatives pays nothing for this one.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ON)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_ON);
        // After ON is consumed, the rule counts as matched even if no target follows. The error
        // stays inside this clause and the caller does not backtrack past ON.
        pinned_ = result_; // pin = ON
        result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_GRANT_TARGET_CLAUSE, result_, pinned_, null);
        // True with result_ false means ON was seen but the target was bad or missing. The node is
        // still built, with the error inside it.
        return result_ || pinned_;
    }

    // (table_reference | 'class' string)
    private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        // A table reference is tried first. 'class' is only reached when no reference parses at
        // this position, and the failed attempt's section is rolled back.
        if (!result_) result_ = grant_target_clause_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // 'class' string
    private static boolean grant_target_clause_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_CLASS);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // if_exists_clause = 'if' 'exists'
    public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_IF)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // The pin index 1 pins the rule on IF, so "IF" without EXISTS still counts as this clause
        // and reports the missing EXISTS.
        result_ = consumeTokens(builder_, 1, HSQL_IF, HSQL_EXISTS);
        pinned_ = result_; // pin = 1
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_IF_EXISTS_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // private if_exists_with_ref ::= if_exists_clause ref | ref if_exists_clause?
    static boolean if_exists_with_ref(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The form with IF EXISTS before the reference is tried first. If it fails, its section
        // rolls back and the reference-first form starts again from the same token.
        result_ = if_exists_with_ref_0(builder_, level_ + 1, ref);
        if (!result_) result_ = if_exists_with_ref_1(builder_, level_ + 1, ref);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // if_exists_clause ref
    private static boolean if_exists_with_ref_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = if_exists_clause(builder_, level_ + 1);
        // The supplied parser runs at this method's own level_, not level_ + 1.
        result_ = result_ && ref.parse(builder_, level_);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ref if_exists_clause?
    private static boolean if_exists_with_ref_1(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = ref.parse(builder_, level_);
        result_ = result_ && if_exists_with_ref_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // if_exists_clause?
    private static boolean if_exists_with_ref_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_1_1")) return false;
        // The optional clause's result is ignored, so this always succeeds, with or without IF
        // EXISTS.
        if_exists_clause(builder_, level_ + 1);
        return true;
    }

    // private interval_qualifier ::= 'second' '(' <<num>> (',' <<num>>)? ')' | time_field Length_definition? ('to' (time_field | 'second') Length_definition?)?
    static boolean interval_qualifier(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // "SECOND (p, s)" is tried before the time_field form. A failure, for example SECOND with
        // no parenthesis, rolls back so the second alternative sees the same tokens.
        result_ = interval_qualifier_0(builder_, level_ + 1);
        if (!result_) result_ = interval_qualifier_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // 'second' '(' <<num>> (',' <<num>>)? ')'
    private static boolean interval_qualifier_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_SECOND);
        result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_0_3(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (',' <<num>>)?
    private static boolean interval_qualifier_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3")) return false;
        // The optional ", scale" part never makes the rule fail. A lone comma without a number is
        // rolled back, and the following ')' check then fails.
        interval_qualifier_0_3_0(builder_, level_ + 1);
        return true;
    }

    // ',' <<num>>
    private static boolean interval_qualifier_0_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // time_field Length_definition? ('to' (time_field | 'second') Length_definition?)?
    private static boolean interval_qualifier_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = time_field(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_1_1(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // Length_definition?
    private static boolean interval_qualifier_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_1")) return false;
        length_definition(builder_, level_ + 1);
        return true;
    }

    // ('to' (time_field | 'second') Length_definition?)?
    private static boolean interval_qualifier_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2")) return false;
        interval_qualifier_1_2_0(builder_, level_ + 1);
        return true;
    }

    // 'to' (time_field | 'second') Length_definition?
    private static boolean interval_qualifier_1_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_TO);
        result_ = result_ && interval_qualifier_1_2_0_1(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_1_2_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // time_field | 'second'
    private static boolean interval_qualifier_1_2_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = time_field(builder_, level_ + 1);
        // SECOND is accepted as the end field here even when time_field does not match it.
        if (!result_) result_ = consumeToken(builder_, HSQL_SECOND);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // Length_definition?
    private static boolean interval_qualifier_1_2_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_2")) return false;
        length_definition(builder_, level_ + 1);
        return true;
    }

    // '(' n=<<num>> ')'
    static boolean length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
        // Pinned on '('. From here on, a missing number or ')' is reported instead of undoing the
        // parenthesis.
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
        // pinned_ comes first and result_ last, so ')' is still consumed after a bad number.
        // Otherwise one error would leave the closing parenthesis unparsed.
        result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // '(' n=<<num>> l=('K'|'k'|'M'|'m'|'G'|'g')? ')'
    static boolean lob_length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
        // The unit suffix is optional and lob_length_definition_2 always returns true. A bare
        // "(1024)" is valid, and so is "(1024K)".
        result_ = pinned_ && report_error_(builder_, lob_length_definition_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // l=('K'|'k'|'M'|'m'|'G'|'g')?
    private static boolean lob_length_definition_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2")) return false;
        lob_length_definition_2_0(builder_, level_ + 1);
        return true;
    }

    // 'K'|'k'|'M'|'m'|'G'|'g'
    private static boolean lob_length_definition_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The suffix is matched by token text, with each case written out. The first spelling that
        // matches wins.
        result_ = consumeToken(builder_, "K");
        if (!result_) result_ = consumeToken(builder_, "k");
        if (!result_) result_ = consumeToken(builder_, "M");
        if (!result_) result_ = consumeToken(builder_, "m");
        if (!result_) result_ = consumeToken(builder_, "G");
        if (!result_) result_ = consumeToken(builder_, "g");
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // 'MATCH' ('FULL'|'PARTIAL'|'SIMPLE')
    public static boolean match_type_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_MATCH)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_MATCH);
        pinned_ = result_; // pin = MATCH
        result_ = result_ && match_type_clause_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_MATCH_TYPE_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // ('FULL'|'PARTIAL'|'SIMPLE')
    private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_FULL);
        if (!result_) result_ = consumeToken(builder_, HSQL_PARTIAL);
        if (!result_) result_ = consumeToken(builder_, HSQL_SIMPLE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // constraint_name 'primary' 'key' '(' column_list ')' constraint_characteristic_clause
    public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
        // The rule may begin with CONSTRAINT or PRIMARY. "<constraint>" is the name shown in the
        // expected-token message when neither is next.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_PRIMARY))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
        result_ = constraint_name(builder_, level_ + 1);
        // The pin is only set after PRIMARY KEY. A failing constraint_name or a missing KEY rolls
        // the whole rule back, so another constraint form can be tried.
        result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY); // pin = 1
        pinned_ = result_;
        // After the pin, a missing '(' , column list or ')' is reported and parsing continues.
        // Each step is still attempted because pinned_ is tested before result_.
        result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
        result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
        // Unlike the steps above, this call is not wrapped in report_error_, so its failure makes
        // result_ false directly.
        result_ = pinned_ && constraint_characteristic_clause(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
        return result_ || pinned_;
    }

    // 'select' | 'delete' | 'insert' | 'update' | 'all'
    static boolean privilege(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
        boolean result_ = false;
        // The rule is never pinned. "<privilege>" names the expected element in error messages
        // when none of the five keywords is next.
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<privilege>");
        result_ = consumeToken(builder_, HSQL_SELECT);
        if (!result_) result_ = consumeToken(builder_, HSQL_DELETE);
        if (!result_) result_ = consumeToken(builder_, HSQL_INSERT);
        if (!result_) result_ = consumeToken(builder_, HSQL_UPDATE);
        if (!result_) result_ = consumeToken(builder_, HSQL_ALL);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // privilege (',' privilege)*
    static boolean privilege_list(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = privilege(builder_, level_ + 1);
        // Pinned on the first privilege, so later errors in the list do not unmatch the list once
        // one privilege was read.
        pinned_ = result_; // pin = 1
        result_ = result_ && privilege_list_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (',' privilege)*
    private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
        while (true) {
            int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
            // Each iteration needs a comma. The loop ends at the first position without one and
            // always returns true, so a single privilege is a full list.
            if (!privilege_list_1_0(builder_, level_ + 1)) break;
            // The loop stops if an iteration succeeds without advancing. Otherwise a pinned
            // iteration that consumed nothing could repeat forever.
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) break;
        }
        return true;
    }

    // ',' privilege
    private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_COMMA);
        // Pinned on the comma, so "SELECT," still consumes the comma and reports the missing
        // privilege instead of leaving the comma for the caller.
        pinned_ = result_; // pin = 1
        result_ = result_ && privilege(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

}
