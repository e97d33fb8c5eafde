package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class AseOtherParsing {
    /**
     * Lets with_options_clause parse each option item through this rule, one level deeper, without
     * knowing the DUMP TRANSACTION grammar.
     */
    static final GeneratedParserUtilBase.Parser dump_transaction_statement_3_1_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return dump_transaction_statement_3_1_5_0_0(builder_, level_+1);
        }
    };
    /**
     * Parses DUMP TRAN[SACTION] catalog followed by either WITH TRUNCATE_ONLY/NO_LOG or a TO
     * device clause.
     */
    public static boolean dump_transaction_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement")) return false;
        // Checks the first token before opening a marker, so a statement that is not DUMP costs no
        // section work.
        if (!nextTokenIs(builder_, ASE_DUMP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_DUMP);
        result_ = result_ && tran_or_transaction(builder_, level_+1);
        // Pin = 2: once DUMP and the TRAN keyword both match, the statement node is kept even if
        // the rest is broken.
        pinned_ = result_; // pin = 2
        // A missing catalog name is reported as an error, but the statement still goes on because
        // it is pinned.
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CATALOG_REFERENCE));
        // pinned_ comes first and result_ last so the tail is still parsed after an earlier error;
        // with result_ first it would be skipped.
        result_ = pinned_ && dump_transaction_statement_3(builder_, level_+1) && result_;
        exit_section_(builder_, level_, marker_, ASE_DUMP_TRANSACTION_STATEMENT, result_, pinned_, null);
        // A pinned but broken statement reports success, so callers do not try other statement
        // rules on the same tokens.
        return result_ || pinned_;
    }

    /**
     * Ordered choice: WITH is tried first, then TO; a failed branch rolls back its section before
     * the next one starts.
     */
    private static boolean dump_transaction_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = dump_transaction_statement_3_0(builder_, level_+1);
        if (!result_) result_ = dump_transaction_statement_3_1(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean dump_transaction_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_WITH);
        result_ = result_ && dump_transaction_statement_3_0_1(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean dump_transaction_statement_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TRUNCATE_ONLY);
        if (!result_) result_ = consumeToken(builder_, ASE_NO_LOG);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Only TO and dump_device can fail here; the four parts after them are optional and always
     * return true.
     */
    private static boolean dump_transaction_statement_3_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TO);
        result_ = result_ && dump_device(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_2(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_3(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_4(builder_, level_+1);
        result_ = result_ && dump_transaction_statement_3_1_5(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // at_server_clause?
    private static boolean dump_transaction_statement_3_1_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_2")) return false;
        at_server_clause(builder_, level_+1);
        return true;
    }

    // general_dump_option_list?
    private static boolean dump_transaction_statement_3_1_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_3")) return false;
        general_dump_option_list(builder_, level_+1);
        return true;
    }

    // stripe_on_clause*
    private static boolean dump_transaction_statement_3_1_4(PsiBuilder builder_, int level_) {
        // Each iteration must consume tokens; the empty-element guard ends the loop if a
        // stripe_on_clause matched nothing.
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_4")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!stripe_on_clause(builder_, level_+1)) break;
            if (!empty_element_parsed_guard_(builder_, "dump_transaction_statement_3_1_4", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // with_options_clause?
    private static boolean dump_transaction_statement_3_1_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5")) return false;
        AseGeneratedParser.with_options_clause(builder_, level_+1, dump_transaction_statement_3_1_5_0_0_parser_);
        return true;
    }

    // dump_database_option | STANDBY_ACCESS
    private static boolean dump_transaction_statement_3_1_5_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = dump_database_option(builder_, level_+1);
        if (!result_) result_ = consumeToken(builder_, ASE_STANDBY_ACCESS);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean fetch_into_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_into_clause")) return false;
        if (!nextTokenIs(builder_, ASE_INTO)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_INTO);
        // Pin = 1: INTO alone commits the clause, so a missing first variable gives an error
        // inside the clause node.
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_VARIABLE_REFERENCE));
        // Extra variables are still parsed after a bad first one because the clause is pinned.
        result_ = pinned_ && fetch_into_clause_2(builder_, level_+1) && result_;
        exit_section_(builder_, level_, marker_, ASE_FETCH_INTO_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (',' variable_reference)*
    private static boolean fetch_into_clause_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_into_clause_2")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            // A comma without a variable fails this item and rolls it back, so the loop stops
            // before that comma.
            if (!fetch_into_clause_2_0(builder_, level_+1)) break;
            if (!empty_element_parsed_guard_(builder_, "fetch_into_clause_2", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ',' variable_reference
    private static boolean fetch_into_clause_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_into_clause_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && parseReference(builder_, level_+1, SQL_VARIABLE_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses FETCH [direction] [FROM] cursor [INTO ...].
     */
    public static boolean fetch_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement")) return false;
        if (!nextTokenIs(builder_, ASE_FETCH)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_FETCH);
        result_ = result_ && fetch_statement_1(builder_, level_+1);
        // fetch_statement_1 is optional and always returns true, so the pin takes effect right
        // after FETCH.
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, fetch_statement_2(builder_, level_+1));
        // The cursor reference is required; if it is missing, the error is reported and the INTO
        // clause is still tried.
        result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CURSOR_REFERENCE)) && result_;
        result_ = pinned_ && fetch_statement_4(builder_, level_+1) && result_;
        exit_section_(builder_, level_, marker_, ASE_FETCH_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (NEXT | PRIOR | FIRST | LAST | ABSOLUTE number | RELATIVE number)?
    private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
        fetch_statement_1_0(builder_, level_+1);
        return true;
    }

    // NEXT | PRIOR | FIRST | LAST | ABSOLUTE number | RELATIVE number
    private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
        // Ordered choice of direction keywords. ABSOLUTE or RELATIVE with no number fails and is
        // rolled back, so the direction then counts as absent.
        if (!recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_NEXT);
        if (!result_) result_ = consumeToken(builder_, ASE_PRIOR);
        if (!result_) result_ = consumeToken(builder_, ASE_FIRST);
        if (!result_) result_ = consumeToken(builder_, ASE_LAST);
        if (!result_) result_ = fetch_statement_1_0_4(builder_, level_+1);
        if (!result_) result_ = fetch_statement_1_0_5(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean fetch_statement_1_0_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ABSOLUTE);
        result_ = result_ && parseNumber(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean fetch_statement_1_0_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_RELATIVE);
        result_ = result_ && parseNumber(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FROM?
    private static boolean fetch_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_2")) return false;
        consumeToken(builder_, ASE_FROM);
        return true;
    }

    // fetch_into_clause?
    private static boolean fetch_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "fetch_statement_4")) return false;
        fetch_into_clause(builder_, level_+1);
        return true;
    }

    /**
     * Each option has the form KEY = value. An alternative that matches its key but lacks "=" or
     * the value is rolled back whole before the next one is tried.
     */
    static boolean general_dump_option(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = general_dump_option_0(builder_, level_+1);
        if (!result_) result_ = general_dump_option_1(builder_, level_+1);
        if (!result_) result_ = general_dump_option_2(builder_, level_+1);
        if (!result_) result_ = general_dump_option_3(builder_, level_+1);
        if (!result_) result_ = general_dump_option_4(builder_, level_+1);
        if (!result_) result_ = general_dump_option_5(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean general_dump_option_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_DENSITY);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && density_value(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean general_dump_option_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_BLOCKSIZE);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        // BLOCKSIZE, CAPACITY and COMPRESSION take a number_string value; DUMPVOLUME and FILE take
        // a string literal.
        result_ = result_ && AseGeneratedParser.number_string(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean general_dump_option_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_CAPACITY);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && AseGeneratedParser.number_string(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean general_dump_option_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_DUMPVOLUME);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && parseString(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean general_dump_option_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FILE);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && parseString(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean general_dump_option_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMPRESSION);
        result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
        result_ = result_ && AseGeneratedParser.number_string(builder_, level_+1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Comma-separated list of at least one option. It creates no node of its own, since the
     * element type passed on exit is null.
     */
    static boolean general_dump_option_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_list")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = general_dump_option(builder_, level_+1);
        // Pin = 1: after the first option matches, the list is kept even if a later item is
        // broken.
        pinned_ = result_; // pin = 1
        result_ = result_ && general_dump_option_list_1(builder_, level_+1);
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (',' general_dump_option)*
    private static boolean general_dump_option_list_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_list_1")) return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!general_dump_option_list_1_0(builder_, level_+1)) break;
            // Each matched item holds at least a comma, so the position moves on; the guard only
            // ends the loop if an item consumed nothing.
            if (!empty_element_parsed_guard_(builder_, "general_dump_option_list_1", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ',' general_dump_option
    private static boolean general_dump_option_list_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "general_dump_option_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        // Pin = 1 on the comma: "DENSITY = x," followed by a bad option keeps the comma and
        // reports the error here. The list loop then goes on, since this still returns true.
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, ASE_COMMA);
        pinned_ = result_; // pin = 1
        result_ = result_ && general_dump_option(builder_, level_+1);
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

}
