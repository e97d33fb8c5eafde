package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for the SQL-92 DDL grammar. Each rule starts with recursion_guard_, so a rule
 * fails without consuming input once the nesting level passes the guard's limit. Each callee gets
 * level_+1 so the guard can count depth.
 */
public class Sql92DdlParsing {

    static boolean grantee(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The PUBLIC keyword is tried first. A user reference is parsed only when the next token
        // is not PUBLIC.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PUBLIC);
        if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean grantees(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = grantee(builder_, level_+1);
        result_ = result_ && grantees_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * This is the zero-or-more tail of ", grantee". It always returns true, so a single grantee
     * with no comma still satisfies grantees. The empty-element guard ends the loop when an
     * iteration advanced nothing, which stops an endless loop on a sub-rule that succeeds without
     * consuming.
     */
    private static boolean grantees_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) return false;
        int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        while (true) {
            if (!grantees_1_0(builder_, level_+1)) break;
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grantees_1", pos_)) break;
            pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        }
        return true;
    }

    private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The comma and the grantee share one section. If a comma is not followed by a grantee,
        // the section fails and is rolled back, so the loop stops before that comma and leaves it
        // for the caller.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        result_ = result_ && grantee(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean interval_type_tail(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // One alternative is a time period with an optional length and an optional "TO end_field",
        // as in "DAY(2) TO SECOND". The other is SECOND with an optional "(precision[, scale])",
        // as in "SECOND(2,3)".
        result_ = interval_type_tail_0(builder_, level_+1);
        if (!result_) result_ = interval_type_tail_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean interval_type_tail_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = time_period(builder_, level_+1);
        result_ = result_ && length_definition(builder_, level_+1);
        result_ = result_ && interval_type_tail_0_2(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean interval_type_tail_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2")) return false;
        // The "TO end_field" part is optional, so its result is ignored.
        interval_type_tail_0_2_0(builder_, level_+1);
        return true;
    }

    private static boolean interval_type_tail_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO);
        result_ = result_ && end_field(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean interval_type_tail_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SECOND);
        result_ = result_ && interval_type_tail_1_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean interval_type_tail_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1")) return false;
        // The "(precision[, scale])" part after SECOND is optional. A failed attempt is rolled
        // back, leaving the bare SECOND.
        interval_type_tail_1_1_0(builder_, level_+1);
        return true;
    }

    private static boolean interval_type_tail_1_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
        result_ = result_ && interval_type_tail_1_1_0_2(builder_, level_+1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean interval_type_tail_1_1_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2")) return false;
        // The scale is optional. "(2)" and "(2,3)" are both accepted.
        interval_type_tail_1_1_0_2_0(builder_, level_+1);
        return true;
    }

    private static boolean interval_type_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean language_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
        // This cheap lookahead fails at once unless the next token is LANGUAGE, before any marker
        // is opened.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LANGUAGE)) return false;
        boolean result_=false, pinned_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LANGUAGE);
        // Pinning on LANGUAGE means a missing or unknown language name still counts as a clause.
        // The error stays here instead of the parser backtracking to try other rules.
        pinned_ = result_;
        result_ = result_ && language_name(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    static boolean language_name(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_name")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ADA);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COBOL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_C);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FORTRAN);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MUMPS);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PASCAL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PLI);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
        // The length is optional. This rule always succeeds, including when no "(" follows.
        length_definition_0(builder_, level_+1);
        return true;
    }

    private static boolean length_definition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_0")) return false;
        boolean result_=false, pinned_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        pinned_ = result_;
        // Once "(" is consumed the rule is pinned. A missing number is reported as an error but
        // does not abort, and the closing ")" is still tried, so "( )" consumes both parentheses
        // and the caller goes on parsing.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_+1));
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        // A pinned rule reports success even when later parts failed. Callers never backtrack past
        // a "(" that has been consumed.
        return result_ || pinned_;
    }

    public static boolean module_authorization_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_authorization_clause")) return false;
        // Only AUTHORIZATION or SCHEMA can start this clause. The label names the clause in
        // expected-token messages when neither is next.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<module authorization clause>", new IElementType[]{Sql92Types.SQL92_AUTHORIZATION, Sql92Types.SQL92_SCHEMA})) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<module authorization clause>");
        // The alternatives are tried in order and the first match wins. Each failed alternative is
        // rolled back before the next is tried.
        result_ = module_authorization_clause_0(builder_, level_+1);
        if (!result_) result_ = authorization_clause(builder_, level_+1);
        if (!result_) result_ = module_authorization_clause_2(builder_, level_+1);
        // On success, everything consumed is wrapped in one SQL92_MODULE_AUTHORIZATION_CLAUSE
        // node. The other rules here add no node of their own.
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Sql92Types.SQL92_MODULE_AUTHORIZATION_CLAUSE, result_, false, null);
        return result_;
    }

    private static boolean module_authorization_clause_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_authorization_clause_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCHEMA);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean module_authorization_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_authorization_clause_2")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCHEMA);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        result_ = result_ && authorization_clause(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean module_contents(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_contents")) return false;
        // Cursor definitions start with DECLARE and procedure definitions with PROCEDURE. Any
        // other token fails here without entering either rule.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Sql92Types.SQL92_DECLARE, Sql92Types.SQL92_PROCEDURE})) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = cursor_definition(builder_, level_+1);
        if (!result_) result_ = Sql92PlParsing.procedure_definition(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean module_name_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_MODULE)) return false;
        boolean result_=false, pinned_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MODULE);
        pinned_ = result_;
        // report_error_ records a failure of the name part without stopping the rule.
        // module_name_clause_1 always returns true, so the module name is optional.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, module_name_clause_1(builder_, level_+1));
        // The NAMES ARE part is tried only after MODULE was consumed. Because the part is
        // optional, it never makes the clause fail.
        result_ = pinned_ && module_name_clause_2(builder_, level_+1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        // The clause succeeds as soon as MODULE is consumed, whatever follows it.
        return result_ || pinned_;
    }

    private static boolean module_name_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause_1")) return false;
        SqlGeneratedParserUtil.parseReference(builder_, level_+1, Sql92ElementTypes.Extra.SQL_MODULE_REFERENCE);
        return true;
    }

    private static boolean module_name_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause_2")) return false;
        module_name_clause_2_0(builder_, level_+1);
        return true;
    }

    private static boolean module_name_clause_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause_2_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // NAMES and ARE are matched as one sequence. "NAMES" alone fails this optional group and
        // is rolled back.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_NAMES, Sql92Types.SQL92_ARE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean object_ref(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The alternatives are keyed by a leading keyword and tried in order. The first that
        // matches its keyword and reference wins.
        result_ = object_ref_0(builder_, level_+1);
        if (!result_) result_ = object_ref_1(builder_, level_+1);
        if (!result_) result_ = object_ref_2(builder_, level_+1);
        if (!result_) result_ = object_ref_3(builder_, level_+1);
        if (!result_) result_ = object_ref_4(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean object_ref_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DOMAIN);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean object_ref_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_1")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COLLATION);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean object_ref_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_2")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // CHARACTER SET is two tokens. Both must be present before the charset reference is
        // parsed.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_CHARACTER, Sql92Types.SQL92_SET);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
