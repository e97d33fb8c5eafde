package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;

/**
 * Parsing rules for DBCC statements and date format keywords in the ASE dialect. Every rule passes
 * level_ + 1 to the rules it calls, so the recursion guard can see how deep the parse is.
 */
public class AseOtherParsing {

    // mdy | dmy | ymd | ydm | myd | dym
    static boolean date_format(PsiBuilder builder_, int level_) {
        // A false result here means the guard stopped the parse. The rule then fails before it
        // opens a section or consumes anything.
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "date_format")) {
            return false;
        }
        boolean result_;
        // The alternatives are tried in order from the same position. consumeToken advances only
        // on a match, so each miss leaves the same token for the next alternative.
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_MDY);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_DMY);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_YMD);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_YDM);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_MYD);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_DYM);
        }
        // With a null element type, no node of its own is added. The matched keyword stays in the
        // caller's node.
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * One mode keyword is required, followed by an optional option group. For example, 'full' and
     * 'fast, nofix, 2' both match. For 'fast, 2' the group fails, because fix, nofix or null must
     * come before the partition, so only 'fast' is taken.
     */
    static boolean dbcc_alloc_tail(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = dbcc_alloc_tail_0(builder_, level_ + 1);
        // Short-circuit: the option group is parsed only after a mode keyword has matched.
        result_ = result_ && dbcc_alloc_tail_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // full | optimized | fast | null
    private static boolean dbcc_alloc_tail_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FULL);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_OPTIMIZED);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_FAST);
        }
        if (!result_) {
            // null is accepted as a keyword in this slot, alongside the three mode words.
            result_ = consumeToken(builder_, ASE_NULL);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_alloc_tail_1 ::= dbcc_alloc_tail_1_0?
    private static boolean dbcc_alloc_tail_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1")) {
            return false;
        }
        // The result is ignored on purpose. The group is optional, so this rule succeeds whether
        // or not the group matched.
        dbcc_alloc_tail_1_0(builder_, level_ + 1);
        return true;
    }

    // ',' (fix | nofix | null) (',' partition_or_number)?
    private static boolean dbcc_alloc_tail_1_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        // The leading comma belongs to the optional group. A comma with nothing valid after it
        // fails only the group, not the enclosing tail.
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && dbcc_alloc_tail_1_0_1(builder_, level_ + 1);
        result_ = result_ && dbcc_alloc_tail_1_0_2(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // fix | nofix | null
    private static boolean dbcc_alloc_tail_1_0_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_1")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FIX);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_NOFIX);
        }
        if (!result_) {
            // As in the mode slot, null is a permitted keyword here.
            result_ = consumeToken(builder_, ASE_NULL);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //(',' partition_or_number)?
    private static boolean dbcc_alloc_tail_1_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2")) {
            return false;
        }
        // The result is ignored because the partition part is optional; the rule always succeeds.
        dbcc_alloc_tail_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    //',' partition_or_number
    private static boolean dbcc_alloc_tail_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && partition_or_number(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc dbcc_tail, pinned on dbcc
    public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_statement")) {
            return false;
        }
        // This look-ahead runs before any marker is created. Input that does not start with DBCC
        // fails at once without opening a section.
        if (!nextTokenIs(builder_, ASE_DBCC)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        // This form of the section takes the level, and it is the one that can attach
        // ASE_DBCC_STATEMENT and take account of the pin.
        Marker marker_ = enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, ASE_DBCC);
        // Pin point: once DBCC is consumed, the statement counts as recognised even if the tail
        // that follows fails.
        pinned_ = result_;
        result_ = result_ && dbcc_tail(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, ASE_DBCC_STATEMENT, result_, pinned_, null);
        // This returns true whenever DBCC was consumed. Callers therefore do not backtrack and try
        // other statement rules over a DBCC statement whose tail is malformed.
        return result_ || pinned_;
    }

    /**
     * An ordered choice over the DBCC subcommands: the first one that succeeds wins, and the later
     * ones are not tried. Subcommands that are a single keyword are matched inline with
     * consumeToken.
     */
    static boolean dbcc_tail(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = dbcc_tail_0(builder_, level_ + 1);
        if (!result_) {
            result_ = dbcc_tail_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_2(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_3(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_4(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_5(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_6(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_7(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_8(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_9(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_10(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_11(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_12(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_13(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_14(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_PRAVAILABLETEMPDBS);
        }
        if (!result_) {
            result_ = dbcc_tail_16(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_17(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_SERVERLIMITS);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_STACKUSED);
        }
        if (!result_) {
            result_ = dbcc_tail_20(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_21(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_22(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_23(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = dbcc_tail_24(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = consumeToken(builder_, ASE_QUORUM);
        }
        if (!result_) {
            result_ = dbcc_tail_26(builder_, level_ + 1);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // addtempdb '(' (Number | catalog_reference) ')'
    private static boolean dbcc_tail_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ADDTEMPDB);
        result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
        // The argument inside the parentheses is required, so 'addtempdb()' fails this whole
        // alternative.
        result_ = result_ && dbcc_tail_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //Number | catalog_reference
    private static boolean dbcc_tail_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_2")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        // A Number is tried first. Only when that fails is the argument read as a catalog
        // reference.
        result_ = parseNumber(builder_, level_ + 1);
        if (!result_) {
            result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DBCC CHECKALLOC [(database_name [, fix | nofix])]
    private static boolean dbcc_tail_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CHECKALLOC);
        // The parenthesised part is optional, so plain 'checkalloc' succeeds on its own.
        result_ = result_ && dbcc_tail_1_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc_tail_1_1 ::= dbcc_tail_1_1_0?
    private static boolean dbcc_tail_1_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1")) {
            return false;
        }
        // The result is ignored because the parenthesised group is optional.
        dbcc_tail_1_1_0(builder_, level_ + 1);
        return true;
    }

    // '(' catalog_reference dbcc_tail_1_1_0_2_0? ')'
    private static boolean dbcc_tail_1_1_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_LEFT_PAREN);
        // Inside the parentheses the database reference is required. '(, fix)' and '()' fail the
        // group, and the closing parenthesis must follow directly after the database reference or
        // its option.
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        result_ = result_ && dbcc_tail_1_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc_tail_1_1_0_2_0?
    private static boolean dbcc_tail_1_1_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2")) {
            return false;
        }
        // The option after the database name is optional, so '(db)' is enough.
        dbcc_tail_1_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' (fix | nofix)
    private static boolean dbcc_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        // The comma is part of the optional option, so '(db,)' fails the option and the group then
        // fails at the closing parenthesis.
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && dbcc_tail_1_1_0_2_0_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // fix | nofix
    private static boolean dbcc_tail_1_1_0_2_0_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0_1")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FIX);
        if (!result_) {
            result_ = consumeToken(builder_, ASE_NOFIX);
        }
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //-- DBCC CHECKCATALOG [(database_name [, fix])]
    private static boolean dbcc_tail_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        // Same shape as checkalloc, except that the only option accepted after the comma is fix;
        // nofix is not accepted here.
        result_ = consumeToken(builder_, ASE_CHECKCATALOG);
        result_ = result_ && dbcc_tail_2_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_tail_2_1 ::= dbcc_tail_2_1_0?
    private static boolean dbcc_tail_2_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1")) {
            return false;
        }
        // The result is ignored because the parenthesised group is optional.
        dbcc_tail_2_1_0(builder_, level_ + 1);
        return true;
    }

    // '(' catalog_reference dbcc_tail_2_1_0_2_0? ')'
    private static boolean dbcc_tail_2_1_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_LEFT_PAREN);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        result_ = result_ && dbcc_tail_2_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // dbcc_tail_2_1_0_2_0?
    private static boolean dbcc_tail_2_1_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2")) {
            return false;
        }
        // The result is ignored because the ', fix' option is optional.
        dbcc_tail_2_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' fix
    private static boolean dbcc_tail_2_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && consumeToken(builder_, ASE_FIX);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // -- DBCC CHECKDB [(database_name [, skip_ncindex])]
    private static boolean dbcc_tail_3(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        // Same shape again, with skip_ncindex as the only option accepted after the comma.
        result_ = consumeToken(builder_, ASE_CHECKDB);
        result_ = result_ && dbcc_tail_3_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_tail_3_1 ::= dbcc_tail_3_1_0?
    private static boolean dbcc_tail_3_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1")) {
            return false;
        }
        // The result is ignored because the parenthesised group is optional.
        dbcc_tail_3_1_0(builder_, level_ + 1);
        return true;
    }

    //'(' catalog_reference dbcc_tail_3_1_0_2_0? ')'
    private static boolean dbcc_tail_3_1_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_LEFT_PAREN);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
        result_ = result_ && dbcc_tail_3_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    //dbcc_tail_3_1_0_2_0?
    private static boolean dbcc_tail_3_1_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2")) {
            return false;
        }
        // The result is ignored because the ', skip_ncindex' option is optional.
        dbcc_tail_3_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' skip_ncindex
    private static boolean dbcc_tail_3_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2_0")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && consumeToken(builder_, ASE_SKIP_NCINDEX);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // checkindex dbcc_tail_4_1
    private static boolean dbcc_tail_4(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_4")) {
            return false;
        }
        boolean result_;
        Marker marker_ = enter_section_(builder_);
        // Short-circuit: nothing after the checkindex keyword is parsed unless that keyword
        // matched.
        result_ = consumeToken(builder_, ASE_CHECKINDEX);
        result_ = result_ && dbcc_tail_4_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
