package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {

    // &(AVG | COUNT | MAX | MIN | SUM) <<parseDatabaseFunction>>
    static boolean aggregate_call(PsiBuilder builder_, int level_) {
        // Every rule starts with the recursion guard, which returns false once nesting grows too
        // deep. Deeply nested input then fails the rule instead of overflowing the stack.
        if (!recursion_guard_(builder_, level_, "aggregate_call")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = aggregate_call_0(builder_, level_ + 1);
        // Runs only when the lookahead saw one of the five aggregate keywords. Any other function
        // name makes aggregate_call fail without consuming input.
        result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // &(AVG | COUNT | MAX | MIN | SUM)
    private static boolean aggregate_call_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "aggregate_call_0")) return false;
        boolean result_ = false;
        // This _AND_ section is a lookahead. exit_section_ restores the position even on success,
        // so the aggregate keyword is left for parseDatabaseFunction to consume.
        Marker marker_ = enter_section_(builder_, level_, _AND_, null);
        result_ = aggregate_call_0_0(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // AVG | COUNT | MAX | MIN | SUM
    private static boolean aggregate_call_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "aggregate_call_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_AVG);
        if (!result_) result_ = consumeToken(builder_, TSQL_COUNT);
        if (!result_) result_ = consumeToken(builder_, TSQL_MAX);
        if (!result_) result_ = consumeToken(builder_, TSQL_MIN);
        if (!result_) result_ = consumeToken(builder_, TSQL_SUM);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // [ALL | DISTINCT]
    static boolean all_distinct(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "all_distinct")) return false;
        // The result is ignored because the ALL or DISTINCT keyword is optional. Returning true
        // means no keyword at all still counts as a match; only the recursion guard can make this
        // rule fail.
        all_distinct_0(builder_, level_ + 1);
        return true;
    }

    // ALL | DISTINCT
    private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ALL);
        if (!result_) result_ = consumeToken(builder_, TSQL_DISTINCT);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASC | DESC
    static boolean asc_desc(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "asc_desc")) return false;
        // Fails without opening a section when neither ASC nor DESC is next.
        if (!nextTokenIs(builder_, "", TSQL_ASC, TSQL_DESC)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ASC);
        if (!result_) result_ = consumeToken(builder_, TSQL_DESC);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // OP_EQ | OP_PLUS_EQ | OP_MINUS_EQ | OP_MUL_EQ | OP_DIV_EQ | SQL_OP_MODULO_EQ | SQL_OP_BITWISE_AND_EQ | SQL_OP_BITWISE_OR_EQ | SQL_OP_BITWISE_XOR_EQ
    static boolean assign_op(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "assign_op")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Only single assignment operator tokens are accepted. A compound form such as += must
        // arrive as one token from the lexer to match here.
        result_ = consumeToken(builder_, TSQL_OP_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_OP_PLUS_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_OP_MINUS_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_OP_MUL_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_OP_DIV_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_SQL_OP_MODULO_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_SQL_OP_BITWISE_AND_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_SQL_OP_BITWISE_OR_EQ);
        if (!result_) result_ = consumeToken(builder_, TSQL_SQL_OP_BITWISE_XOR_EQ);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Adapts bulk_insert_option to the Parser interface so comma_list can call it once per list
     * item. It adds one level so the recursion guard still counts the nesting.
     */
    static final GeneratedParserUtilBase.Parser bulk_insert_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return bulk_insert_option(builder_, level_ + 1);
    }
  };
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlDmlParsing");

    // BATCHSIZE OP_EQ NUMBER | CHECK_CONSTRAINTS | CODEPAGE OP_EQ string | DATAFILETYPE OP_EQ string | FIELDTERMINATOR OP_EQ string | FIRSTROW OP_EQ NUMBER | FIRE_TRIGGERS | FORMATFILE OP_EQ string | KEEPIDENTITY | KEEPNULLS | KILOBYTES_PER_BATCH OP_EQ NUMBER | LASTROW OP_EQ NUMBER | MAXERRORS OP_EQ NUMBER | ORDER index_column_list_as_ref_list | ROWS_PER_BATCH OP_EQ NUMBER | ROWTERMINATOR OP_EQ string | TABLOCK | ERRORFILE OP_EQ string
    static boolean bulk_insert_option(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Alternatives are tried in order and the first match wins. Each multi-token alternative
        // has its own section, so BATCHSIZE followed by something other than OP_EQ rolls back and
        // the next option starts from the same token. Every alternative begins with a different
        // keyword, so reordering them does not change what is accepted.
        result_ = bulk_insert_option_0(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, TSQL_CHECK_CONSTRAINTS);
        if (!result_) result_ = bulk_insert_option_2(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_3(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_4(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_5(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, TSQL_FIRE_TRIGGERS);
        if (!result_) result_ = bulk_insert_option_7(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, TSQL_KEEPIDENTITY);
        if (!result_) result_ = consumeToken(builder_, TSQL_KEEPNULLS);
        if (!result_) result_ = bulk_insert_option_10(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_11(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_12(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_13(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_14(builder_, level_ + 1);
        if (!result_) result_ = bulk_insert_option_15(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
        if (!result_) result_ = bulk_insert_option_17(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BATCHSIZE OP_EQ NUMBER
    private static boolean bulk_insert_option_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_BATCHSIZE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        // Numeric options accept only what parseNumber matches, so a string value after BATCHSIZE
        // = fails this alternative.
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CODEPAGE OP_EQ string
    private static boolean bulk_insert_option_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_2")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_CODEPAGE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        // String-valued options such as CODEPAGE take whatever parseString accepts. The value is
        // not checked against a fixed set here.
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DATAFILETYPE OP_EQ string
    private static boolean bulk_insert_option_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_3")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_DATAFILETYPE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FIELDTERMINATOR OP_EQ string
    private static boolean bulk_insert_option_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_4")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_FIELDTERMINATOR);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FIRSTROW OP_EQ NUMBER
    private static boolean bulk_insert_option_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_5")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_FIRSTROW);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // FORMATFILE OP_EQ string
    private static boolean bulk_insert_option_7(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_7")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_FORMATFILE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // KILOBYTES_PER_BATCH OP_EQ NUMBER
    private static boolean bulk_insert_option_10(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_10")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_KILOBYTES_PER_BATCH);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // LASTROW OP_EQ NUMBER
    private static boolean bulk_insert_option_11(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_11")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_LASTROW);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // MAXERRORS OP_EQ NUMBER
    private static boolean bulk_insert_option_12(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_12")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_MAXERRORS);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ORDER index_column_list_as_ref_list
    private static boolean bulk_insert_option_13(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_13")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ORDER);
        // ORDER takes a column list instead of the OP_EQ form used by the other valued options.
        result_ = result_ && TsqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ROWS_PER_BATCH OP_EQ NUMBER
    private static boolean bulk_insert_option_14(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_14")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ROWS_PER_BATCH);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ROWTERMINATOR OP_EQ string
    private static boolean bulk_insert_option_15(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_15")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ROWTERMINATOR);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ERRORFILE OP_EQ string
    private static boolean bulk_insert_option_17(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_17")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ERRORFILE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BULK INSERT table_reference FROM string bulk_insert_with_options
    public static boolean bulk_insert_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_statement")) return false;
        // Checks BULK before a marker is created, so other statement rules can be tried cheaply.
        if (!nextTokenIs(builder_, TSQL_BULK)) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Both BULK and INSERT must be present for result_ to be true. pinned_ copies that result,
        // so a lone BULK leaves the statement unpinned and its section rolls back.
        result_ = consumeTokens(builder_, 2, TSQL_BULK, TSQL_INSERT);
        pinned_ = result_; // pin = 2
        // The table reference is tried only if both keywords matched. A failed match is marked as
        // an error rather than undoing the statement.
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
        // Each later part is still parsed after an earlier one failed, because pinned_ is tested
        // first and result_ last. The parser call therefore always runs and report_error_ records
        // the gap, and the statement keeps building its tree instead of stopping at the first
        // missing FROM or string.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
        result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
        // The WITH clause is not wrapped in report_error_, so its absence clears result_ without
        // its own error mark. Because pinned_ is true, the statement is still returned as matched.
        result_ = pinned_ && bulk_insert_with_options(builder_, level_ + 1) && result_;
        // The node type is attached only here. Passing pinned_ keeps the partly parsed statement
        // as one element when result_ is false.
        exit_section_(builder_, level_, marker_, TSQL_BULK_INSERT_STATEMENT, result_, pinned_, null);
        // Once BULK INSERT has been consumed, the rule reports success even if the rest failed.
        // The errors stay inside a TSQL_BULK_INSERT_STATEMENT node, and callers do not backtrack
        // to try another statement rule.
        return result_ || pinned_;
    }

    // WITH LEFT_PAREN <<comma_list bulk_insert_option>> RIGHT_PAREN
    static boolean bulk_insert_with_options(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "bulk_insert_with_options")) return false;
        // Fails at once, without opening a section, when the next token is not WITH.
        if (!nextTokenIs(builder_, TSQL_WITH)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_WITH);
        result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
        // comma_list handles the separators between options. An option that does not parse makes
        // the whole WITH clause fail and roll back through this section.
        result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, bulk_insert_option_parser_);
        result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
