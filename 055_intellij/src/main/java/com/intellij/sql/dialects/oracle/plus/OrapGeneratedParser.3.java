package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser for SQL*Plus commands. Each rule method returns true when it matched and takes level_ as
 * the nesting depth, which every nested call raises by one.
 */
public class OrapGeneratedParser implements PsiParser {
    /**
     * Adapter that passes non_separator to utilities taking a Parser, such as
     * consumeAllTokensUpTo. It adds one to level_ so the recursion guard still counts this call.
     */
    static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return OrapGeneratedParser.non_separator(builder_, level_+1);
        }
    };

    /* ********************************************************** */
    // printspec btitle_spec_1
    static boolean btitle_spec(PsiBuilder builder_, int level_) {
        // Every rule starts with this guard. It fails the rule once level_ is nested too deeply,
        // so runaway recursion ends in a failed parse instead of a stack overflow.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec")) {
            return false;
        }
        boolean result_ = false;
        // This section has no element type, so it adds no node of its own. When result_ is false,
        // exit_section_ rolls the builder back here, and the caller's next alternative starts at
        // the same token.
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = printspec(builder_, level_ + 1);
        // The && short-circuit skips the second part once printspec fails, so a partial match is
        // never consumed.
        result_ = result_ && btitle_spec_1(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // string | variable reference
    private static boolean btitle_spec_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // A string is tried before a variable reference, and the first one that matches wins.
        result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // (BTITLE | BTI) btitle_statement_1
    public static boolean btitle_statement(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement")) {
            return false;
        }
        // This is a cheap lookahead before any marker is created. When it fails, "<statement>" is
        // the name recorded for the error message.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_BTI, OrapTypes.ORAP_BTITLE)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        // This frame carries the "<statement>" name and the level, so the exit below can label the
        // node and report errors against it.
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
        result_ = btitle_statement_0(builder_, level_ + 1);
        // Once BTITLE or BTI is consumed, the rule is pinned. Whatever follows, an
        // ORAP_BTITLE_STATEMENT node is kept.
        pinned_ = result_;
        result_ = result_ && btitle_statement_1(builder_, level_ + 1);
        // The element type is given here, so a pinned or matched section becomes an
        // ORAP_BTITLE_STATEMENT node even when the arguments failed.
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_BTITLE_STATEMENT, result_, pinned_, null);
        // A pinned statement reports success even when its tail failed. The caller then keeps the
        // error node and does not backtrack into other statement rules.
        return result_ || pinned_;
    }

    // BTITLE | BTI
    private static boolean btitle_statement_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // BTITLE is tried before BTI, and the first match wins.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTITLE);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTI);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // btitle_statement_1_0?
    private static boolean btitle_statement_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1")) {
            return false;
        }
        // The tail is optional, so its result is ignored and a bare "BTITLE" still succeeds.
        btitle_statement_1_0(builder_, level_ + 1);
        return true;
    }

    // on_off | btitle_statement_1_0_1
    private static boolean btitle_statement_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // When on_off matches, the spec list is never tried. Otherwise the spec list is parsed,
        // and it succeeds even with zero specs, so this choice only fails through the recursion
        // guard.
        result_ = on_off(builder_, level_ + 1);
        if (!result_) {
            result_ = btitle_statement_1_0_1(builder_, level_ + 1);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // btitle_spec*
    private static boolean btitle_statement_1_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0_1")) {
            return false;
        }
        // pos_ records where the current iteration started, so the empty-match guard below can
        // tell whether the loop advanced.
        int pos_ = OrapGeneratedParserUtil.current_position_(builder_);
        while (true) {
            if (!btitle_spec(builder_, level_ + 1)) {
                break;
            }
            // This stops the loop when a btitle_spec succeeded without consuming anything. Without
            // it, the loop would repeat forever at the same position.
            if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "btitle_statement_1_0_1", pos_)) {
                break;
            }
            pos_ = OrapGeneratedParserUtil.current_position_(builder_);
        }
        // Zero or more specs are accepted, so the result is always true.
        return true;
    }

    /* ********************************************************** */
    // CANCEL IMMEDIATE? cancel_clause_2?
    static boolean cancel_clause(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause")) {
            return false;
        }
        // The rule is rejected before any marker is created unless the next token is CANCEL.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CANCEL)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // Accepted examples: "CANCEL", "CANCEL IMMEDIATE", "CANCEL IMMEDIATE NOWAIT", "CANCEL
        // WAIT".
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CANCEL);
        result_ = result_ && cancel_clause_1(builder_, level_ + 1);
        result_ = result_ && cancel_clause_2(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // IMMEDIATE?
    private static boolean cancel_clause_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_1")) {
            return false;
        }
        // IMMEDIATE is optional. Its absence consumes nothing and still succeeds.
        OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
        return true;
    }

    // cancel_clause_2_0?
    private static boolean cancel_clause_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2")) {
            return false;
        }
        // WAIT or NOWAIT is optional, so this returns true whether or not either one is present.
        cancel_clause_2_0(builder_, level_ + 1);
        return true;
    }

    // WAIT | NOWAIT
    private static boolean cancel_clause_2_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WAIT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOWAIT);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // (CHANGE | C), then all tokens up to non_separator
    public static boolean change_statement(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement")) {
            return false;
        }
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_C, OrapTypes.ORAP_CHANGE)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
        // CHANGE is tried before its abbreviation C. A match pins the statement.
        result_ = change_statement_0(builder_, level_ + 1);
        pinned_ = result_;
        // Everything after the command word is consumed by the utility, driven by
        // non_separator_parser_, and is not split into sub-rules.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_CHANGE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // CHANGE | C
    private static boolean change_statement_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHANGE);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_C);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // LEFT_PAREN number char_length_2 RIGHT_PAREN
    static boolean char_length(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length")) {
            return false;
        }
        // A quick check lets anything not starting with "(" fail without a marker.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_LEFT_PAREN)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LEFT_PAREN);
        // Examples: "(10)", "(10 CHAR)", "(10 BYTE)". The number is required, and the closing
        // parenthesis must follow.
        result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        result_ = result_ && char_length_2(builder_, level_ + 1);
        result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RIGHT_PAREN);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // char_length_2_0?
    private static boolean char_length_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2")) {
            return false;
        }
        // The CHAR or BYTE qualifier is optional, so "(10)" still reaches the right-paren check.
        char_length_2_0(builder_, level_ + 1);
        return true;
    }

    // CHAR | BYTE
    private static boolean char_length_2_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHAR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BYTE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // (CLEAR | CL) clear_statement_1
    public static boolean clear_statement(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement")) {
            return false;
        }
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_CL, OrapTypes.ORAP_CLEAR)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
        // CLEAR or CL pins the statement. A missing or unknown target still yields an
        // ORAP_CLEAR_STATEMENT node with an error.
        result_ = clear_statement_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && clear_statement_1(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_CLEAR_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // CLEAR | CL
    private static boolean clear_statement_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CL);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BREAKS | BRE | BUFFER | BUFF | COLUMNS | COL | COMPUTES | COMP | SCREEN | SCR | SQL | TIMING | TIMI
    private static boolean clear_statement_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // This is an ordered choice over the clearable targets. Each helper tries the full keyword
        // before its short form.
        result_ = clear_statement_1_0(builder_, level_ + 1);
        if (!result_) {
            result_ = clear_statement_1_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = clear_statement_1_2(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = clear_statement_1_3(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = clear_statement_1_4(builder_, level_ + 1);
        }
        if (!result_) {
            // SQL has no short form, so it is consumed directly rather than through a helper.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
        }
        if (!result_) {
            result_ = clear_statement_1_6(builder_, level_ + 1);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BREAKS | BRE
    private static boolean clear_statement_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BREAKS);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BRE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BUFFER | BUFF
    private static boolean clear_statement_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFFER);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFF);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // COLUMNS | COL
    private static boolean clear_statement_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COLUMNS);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COL);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // COMPUTES | COMP
    private static boolean clear_statement_1_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_3")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMPUTES);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMP);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SCREEN | SCR
    private static boolean clear_statement_1_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_4")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCREEN);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCR);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // TIMING | TIMI
    private static boolean clear_statement_1_6(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_6")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // column_option_0 | column_option_1 | column_option_2 | column_option_3 | column_option_4 | format_option | column_option_6 | column_option_7 | column_option_8 | column_option_9 | column_option_10 | column_option_11 | column_option_12 | column_option_13 | column_option_14 | on_off | column_option_16 | column_option_17 | column_option_18
    public static boolean column_option(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) {
            return false;
        }
        boolean result_ = false;
        // "<column option>" names this frame in error messages. No pin is used, so a failed option
        // rolls back completely.
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column option>");
        result_ = column_option_0(builder_, level_ + 1);
        if (!result_) {
            result_ = column_option_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_2(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_3(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_4(builder_, level_ + 1);
        }
        if (!result_) {
            // The alternatives are tried in this fixed order, and the first success ends the
            // choice. Moving one earlier changes which rule claims a token that several could
            // accept.
            result_ = format_option(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_6(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_7(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_8(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_9(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_10(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_11(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_12(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_13(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_14(builder_, level_ + 1);
        }
        if (!result_) {
            // on_off comes after the keyword-led options, so a keyword option claims its token
            // before on_off is tried.
            result_ = on_off(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_16(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_17(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_18(builder_, level_ + 1);
        }
        // The node is typed ORAP_COLUMN_OPTION only when an alternative matched. pinned is false,
        // so on failure no node is left behind.
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_COLUMN_OPTION, result_, false, null);
        return result_;
    }

    // column_option_0_0 IDENTIFIER
    private static boolean column_option_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = column_option_0_0(builder_, level_ + 1);
        // ALIAS without a following identifier fails, and the section rollback returns the ALIAS
        // token.
        result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ALIAS | ALI
    private static boolean column_option_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALIAS);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALI);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CLEAR | CLE
    private static boolean column_option_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // CLEAR is tried before its short form CLE.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ENTMAP on_off
    private static boolean column_option_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ENTMAP);
        // ENTMAP must be followed by on_off. A lone ENTMAP fails and is rolled back.
        result_ = result_ && on_off(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
