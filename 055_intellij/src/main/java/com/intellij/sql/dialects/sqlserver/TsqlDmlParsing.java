package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlDdlParsing.column_alias_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlOtherParsing.index_name_or_id;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Holds only static rule methods and Parser constants. The constants turn rule methods into
 * objects, so generic helpers such as comma_list and parseAsTree can call them back with a builder
 * and a level.
 */
public class TsqlDmlParsing {

    // &(AVG | COUNT | MAX | MIN | SUM) <<parseDatabaseFunction>>
    static boolean aggregate_call(PsiBuilder builder_, int level_) {
        // recursion_guard_ returns false once the nesting level gets too deep, which stops runaway
        // recursion between mutually recursive rules; every guarded rule in this class begins this
        // way. Here the lookahead first confirms an aggregate keyword, then parseDatabaseFunction
        // parses the whole call from that keyword. For COUNT(*) the lookahead sees COUNT without
        // consuming it, and the function parser then consumes COUNT ( * ) as one call.
        if (!recursion_guard_(builder_, level_, "aggregate_call")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = aggregate_call_0(builder_, level_ + 1);
        result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // &(AVG | COUNT | MAX | MIN | SUM)
    private static boolean aggregate_call_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "aggregate_call_0")) return false;
        boolean result_ = false;
        // The _AND_ section makes this a positive lookahead: the keyword matched by
        // aggregate_call_0_0 is rewound when the section closes, so it stays in place for
        // parseDatabaseFunction to read again.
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
        // Each alternative runs only while result_ is still false, so the first keyword that
        // matches ends the chain. If none matches, the section closes with false and the builder
        // goes back to where it started.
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
        // The inner result is discarded and true is returned, which makes ALL or DISTINCT
        // optional. SELECT a and SELECT DISTINCT a both pass; in the first case nothing is
        // consumed here.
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
        // This cheap check fails before any marker is created when neither ASC nor DESC is next,
        // so the optional asc_desc call at the end of every ORDER BY item costs little.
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
        // Plain '=' is tried first and the compound forms after it. Each is a distinct token type,
        // so the order does not change which input is accepted. For SET @x -= 1 the first two
        // calls fail without consuming anything and the third consumes '-='.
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

  // OP_PLUS_EQ | OP_MINUS_EQ | OP_MUL_EQ | OP_DIV_EQ | SQL_OP_MODULO_EQ | SQL_OP_BITWISE_AND_EQ | SQL_OP_BITWISE_OR_EQ | SQL_OP_BITWISE_XOR_EQ
  static boolean compound_op(PsiBuilder builder_, int level_) {
    // Unlike assign_op, this short-circuit chain opens no marker. Each consumeToken either
    // consumes its one token or leaves the builder untouched, so a failed chain has nothing to
    // roll back. Plain '=' is not among the accepted operators.
    if (!recursion_guard_(builder_, level_, "compound_op")) return false;
    return consumeToken(builder_, TSQL_OP_PLUS_EQ) || consumeToken(builder_, TSQL_OP_MINUS_EQ) ||
           consumeToken(builder_, TSQL_OP_MUL_EQ) || consumeToken(builder_, TSQL_OP_DIV_EQ) ||
           consumeToken(builder_, TSQL_SQL_OP_MODULO_EQ) || consumeToken(builder_, TSQL_SQL_OP_BITWISE_AND_EQ) ||
           consumeToken(builder_, TSQL_SQL_OP_BITWISE_OR_EQ) || consumeToken(builder_, TSQL_SQL_OP_BITWISE_XOR_EQ);
  }

    /**
     * Adapter handed to comma_list in bulk_insert_with_options. It adds one to the level before
     * delegating, so the depth count keeps rising through the callback and recursion_guard_ still
     * sees the true depth.
     */
    static final GeneratedParserUtilBase.Parser bulk_insert_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return bulk_insert_option(builder_, level_ + 1);
    }
  };
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlDmlParsing");

    // BATCHSIZE OP_EQ NUMBER | CHECK_CONSTRAINTS | CODEPAGE OP_EQ string | DATAFILETYPE OP_EQ string | FIELDTERMINATOR OP_EQ string | FIRSTROW OP_EQ NUMBER | FIRE_TRIGGERS | FORMATFILE OP_EQ string | KEEPIDENTITY | KEEPNULLS | KILOBYTES_PER_BATCH OP_EQ NUMBER | LASTROW OP_EQ NUMBER | MAXERRORS OP_EQ NUMBER | ORDER index_column_list_as_ref_list | ROWS_PER_BATCH OP_EQ NUMBER | ROWTERMINATOR OP_EQ string | TABLOCK | ERRORFILE OP_EQ string
    static boolean bulk_insert_option(PsiBuilder builder_, int level_) {
        // Keyword-only options are single token checks written inline; each KEY = value form is a
        // numbered helper that must match all three parts. For WITH (FIRSTROW = 2), the BATCHSIZE,
        // CHECK_CONSTRAINTS, CODEPAGE, DATAFILETYPE and FIELDTERMINATOR attempts each fail with
        // nothing left consumed, and then bulk_insert_option_5 consumes FIRSTROW, '=' and 2.
        if (!recursion_guard_(builder_, level_, "bulk_insert_option")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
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
        // The && chain makes the option all or nothing. BATCHSIZE = with no number fails, and
        // closing the section rewinds BATCHSIZE and '=' as well, so the next alternative starts
        // from the original token.
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_BATCHSIZE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CODEPAGE OP_EQ string
    private static boolean bulk_insert_option_2(PsiBuilder builder_, int level_) {
        // Same three-part shape as the numeric options, but the value is read by parseString
        // instead of parseNumber. A failure at any step rewinds CODEPAGE too.
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_2")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_CODEPAGE);
        result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DATAFILETYPE OP_EQ string
    private static boolean bulk_insert_option_3(PsiBuilder builder_, int level_) {
        // String-valued option. Like the others, it leaves nothing consumed when the value after
        // '=' is not accepted by parseString.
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
        // FIELDTERMINATOR takes a string value. Tokens consumed by a partial match are rolled back
        // by this method's own section, not by the caller.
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
        // Numeric option keyed by its own leading token. bulk_insert_option_11 has the same form
        // for LASTROW, and the two are separate alternatives because each starts with a different
        // keyword.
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
        // String-valued option. A FORMATFILE keyword followed by anything other than '=' and a
        // string makes this alternative fail and rewind.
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
        // Numeric option keyed by KILOBYTES_PER_BATCH. It is reached only after the FORMATFILE,
        // KEEPIDENTITY and KEEPNULLS attempts in bulk_insert_option have failed.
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
        // Numeric option. For LASTROW = 100 the three calls consume LASTROW, '=' and 100 in that
        // order; if any call fails, all three are rewound.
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
        // Numeric option whose value goes through parseNumber, the same helper used by the other
        // count-like options.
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
        // ORDER is the only option whose value is a column list rather than '=' and a literal. The
        // list is parsed by TsqlGeneratedParser.index_column_list_as_ref_list and must succeed, or
        // ORDER is rewound with it.
        if (!recursion_guard_(builder_, level_, "bulk_insert_option_13")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_ORDER);
        result_ = result_ && TsqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ROWS_PER_BATCH OP_EQ NUMBER
    private static boolean bulk_insert_option_14(PsiBuilder builder_, int level_) {
        // Numeric option keyed by ROWS_PER_BATCH. It is tried after the ORDER option and before
        // ROWTERMINATOR.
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
        // String-valued option. Its shape matches FIELDTERMINATOR and differs only in the leading
        // token.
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
        // String-valued option and the last alternative. If it also fails, bulk_insert_option as a
        // whole returns false with nothing consumed.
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
        // Rejects any statement not starting with BULK before a marker is created, which keeps
        // dml_statement's ordered attempts cheap.
        if (!recursion_guard_(builder_, level_, "bulk_insert_statement")) return false;
        if (!nextTokenIs(builder_, TSQL_BULK)) return false;
        boolean result_ = false, pinned_ = false;
        // Pinned section: once BULK INSERT is consumed the node survives even if later parts fail.
        // Incomplete input therefore still becomes a BULK_INSERT_STATEMENT with error marks
        // instead of being rolled back.
        Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, TSQL_BULK, TSQL_INSERT);
        pinned_ = result_; // pin = 2
        // report_error_ returns its argument but records an error when that argument is false. A
        // missing table reference therefore turns result_ false while parsing goes on.
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
        // The operand order pinned_ && parse && result_ is what lets parsing continue after a
        // failure: the FROM check still runs when result_ is already false, and the earlier
        // failure is folded back in afterwards. For BULK INSERT FROM 'f' WITH (TABLOCK), the
        // missing table is reported, but FROM, 'f' and the options are still consumed.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
        result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
        // The WITH (...) block is required here and is parsed without report_error_. When it is
        // absent, result_ becomes false, yet the pin still keeps the node.
        result_ = pinned_ && bulk_insert_with_options(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, TSQL_BULK_INSERT_STATEMENT, result_, pinned_, null);
        // Returning true whenever the rule is pinned tells dml_statement that this position is
        // claimed, so it does not try the remaining statement forms on the same tokens.
        return result_ || pinned_;
    }

    // WITH LEFT_PAREN <<comma_list bulk_insert_option>> RIGHT_PAREN
    static boolean bulk_insert_with_options(PsiBuilder builder_, int level_) {
        // Not pinned: a missing '(', option or ')' makes the whole WITH ( ... ) fail and rewind,
        // and bulk_insert_statement then sees false for this part.
        if (!recursion_guard_(builder_, level_, "bulk_insert_with_options")) return false;
        if (!nextTokenIs(builder_, TSQL_WITH)) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, TSQL_WITH);
        result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
        // comma_list receives bulk_insert_option_parser_ and calls it for each option. WITH
        // (TABLOCK, FIRSTROW = 2) therefore yields two options inside the parentheses.
        result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, bulk_insert_option_parser_);
        result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


  // identifier
  public static boolean column_definition_in_type(PsiBuilder builder_, int level_) {
    // The frame name passed to enter_section_ names this rule in 'expected' messages when no
    // identifier follows. On success the identifier is wrapped in a COLUMN_DEFINITION_IN_TYPE
    // node.
    if (!recursion_guard_(builder_, level_, "column_definition_in_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition in type>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_DEFINITION_IN_TYPE, result_, false, null);
    return result_;
  }

  // '(' column_definition_in_type (comma column_definition_in_type)* ')'
  static boolean column_definition_in_type_list(PsiBuilder builder_, int level_) {
    // Used by pivoted_for_clause for the IN (...) list of new column names. Pinned on '(', so a
    // bad entry or a missing ')' keeps the partial list with errors instead of rolling it back.
    if (!recursion_guard_(builder_, level_, "column_definition_in_type_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A missing first name is reported but does not stop the rest. Because of the pinned operand
    // order, the remaining names and ')' are still attempted.
    result_ = result_ && report_error_(builder_, column_definition_in_type(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_definition_in_type_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma column_definition_in_type)*
  private static boolean column_definition_in_type_list_2(PsiBuilder builder_, int level_) {
    // Zero-or-more loop: each pass tries one ', name' pair. empty_element_parsed_guard_ ends the
    // loop if a pass succeeded without advancing, which would otherwise repeat forever. pos_ is
    // refreshed after every pass that moved.
    if (!recursion_guard_(builder_, level_, "column_definition_in_type_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_definition_in_type_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_definition_in_type_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // comma column_definition_in_type
  private static boolean column_definition_in_type_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_in_type_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the comma. For (a, b,) the trailing comma still counts as a successful pass that
    // advanced; the missing name is reported, and the next pass fails at ')'.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_definition_in_type(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // from_table (comma from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // The _COLLAPSE_ kind lets the builder drop the JOIN_EXPRESSION wrapper when it would hold
    // only one child. FROM t alone then gains no extra join node, while FROM a, b keeps the
    // wrapper around both tables.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // The pin rests on the first table. Once it parses, any comma-separated tables after it are
    // attached and the rule returns true, even if one of them is broken.
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma from_table )*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    // Loops over ', table' pairs with the same no-progress guard as the other list loops. For FROM
    // a, b, c it makes two passes.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // comma from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the comma. A comma followed by no valid table still advances and is reported,
    // instead of being handed back to the caller.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // comma row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    // One ', row' step for parseAsTree. It is pinned on the comma, so a trailing comma after the
    // last row is reported rather than rewound.
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, TSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // clearVariants runs after the row, and its result is folded into result_. It sits in the
    // pinned chain, so it runs even when the row itself failed.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_group_by_item
  //   | simple_group_by_item_list
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    // The single-expression branch wins whenever it succeeds. The parenthesised list is tried only
    // after that branch has failed and been rolled back, so both branches start from the same
    // token.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = simple_group_by_item_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' composite_group_by_item (comma composite_group_by_item)* ')'
  static boolean composite_group_by_item_list(PsiBuilder builder_, int level_) {
    // Argument list of ROLLUP and CUBE in grouping_set_item_1; its items may themselves be
    // parenthesised lists through composite_group_by_item. Pinned on '(', so ROLLUP (a, ) still
    // yields a tree with an error.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, composite_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma composite_group_by_item)*
  private static boolean composite_group_by_item_list_2(PsiBuilder builder_, int level_) {
    // Repeats ', item' pairs until one fails or makes no progress. The loop itself always returns
    // true, so zero extra items is fine.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!composite_group_by_item_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "composite_group_by_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // comma composite_group_by_item
  private static boolean composite_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a comma is never handed back: ROLLUP (a,) consumes the comma and
    // reports the missing item.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BY simple_expression (COMMA simple_expression)*
  public static boolean compute_by_clause(PsiBuilder builder_, int level_) {
    // Pinned on BY. COMPUTE SUM(x) BY with no expression still produces a COMPUTE_BY_CLAUSE node
    // plus an error, and the loop for further expressions runs anyway.
    if (!recursion_guard_(builder_, level_, "compute_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_BY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && compute_by_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_COMPUTE_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute_by_clause_2_0*
  private static boolean compute_by_clause_2(PsiBuilder builder_, int level_) {
    // Zero-or-more loop over ', expression'. The guard stops it if an item succeeds without
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_by_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_by_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA simple_expression
  private static boolean compute_by_clause_2_0(PsiBuilder builder_, int level_) {
    // Unpinned, unlike most list items in this class: a comma not followed by an expression is
    // rewound and left unconsumed for whatever follows.
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPUTE aggregate_call (COMMA aggregate_call)* compute_by_clause?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    // Pinned on COMPUTE; the first aggregate, more aggregates and an optional BY part follow. For
    // COMPUTE SUM(a), AVG(b) BY c, the first call parses SUM(a), the loop parses AVG(b), and
    // compute_clause_3 parses BY c.
    if (!recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMPUTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, aggregate_call(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, compute_clause_2(builder_, level_ + 1)) && result_;
    // compute_clause_3 always returns true, so this last conjunct never turns result_ false on its
    // own.
    result_ = pinned_ && compute_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_COMPUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute_clause_2_0*
  private static boolean compute_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA aggregate_call
  private static boolean compute_clause_2_0(PsiBuilder builder_, int level_) {
    // Unpinned item: a comma with no aggregate after it is rewound, and the loop stops with the
    // comma still in place.
    if (!recursion_guard_(builder_, level_, "compute_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && aggregate_call(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compute_by_clause?
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    // Discards whether BY matched, which makes the BY part optional.
    if (!recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    compute_by_clause(builder_, level_ + 1);
    return true;
  }

  // FROM? (rowset_function_limited | table_reference table_hints_limited_with_options_clause?)
  //   output_clause? from_clause? dml_where_clause? query_hints_options_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Shared body of DELETE: the target, then OUTPUT, FROM, WHERE and OPTION parts, all under a
    // DML_INSTRUCTION node. The frame name appears in 'expected' messages.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    // The pin is set only after both the optional FROM and the target have matched. DELETE
    // followed by no usable target therefore fails this rule instead of claiming it.
    pinned_ = result_; // pin = 2
    // Each optional-clause helper returns true unless its recursion guard trips, so these
    // report_error_ wrappers add no errors for absent clauses. They only fix the order OUTPUT,
    // FROM, WHERE, OPTION.
    result_ = result_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    // FROM is optional, so DELETE t and DELETE FROM t both reach the target. In DELETE FROM t FROM
    // t JOIN u, the second FROM is handled by delete_dml_instruction_3.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    consumeToken(builder_, TSQL_FROM);
    return true;
  }

  // rowset_function_limited | table_reference table_hints_limited_with_options_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // The rowset-function lookahead fails at once on any token other than OPENQUERY or OPENROWSET,
    // so plain table names fall through to the second branch.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = delete_dml_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference table_hints_limited_with_options_clause?
  private static boolean delete_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    // Target with optional WITH (hints). The hint helper never fails, so this branch's result is
    // the table reference's result.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && delete_dml_instruction_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean delete_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
    // Discards the result of the hint clause, which makes WITH (...) optional after the target.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_1_1")) return false;
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // output_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional OUTPUT clause; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional FROM clause after the target, for a join that selects which rows are deleted.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    // Uses dml_where_clause rather than where_clause, so positioned deletes with WHERE CURRENT OF
    // are accepted here.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Optional OPTION (...) hints at the end of the statement.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  // &DELETE delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Plain unpinned section typed DELETE_STATEMENT. The inner rule returns true as soon as DELETE
    // is consumed, so in practice the node is built whenever DELETE is next.
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = delete_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_DELETE_STATEMENT, result_);
    return result_;
  }

  // DELETE top_clause? delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    // Shared by delete_statement, delete_statement_left and returning_expression. It builds no
    // node of its own, so each caller chooses the wrapper. Pinned on DELETE.
    if (!recursion_guard_(builder_, level_, "delete_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_DELETE);
    pinned_ = result_; // pin = 1
    // TOP is optional; its helper returns true even when TOP is absent.
    result_ = result_ && report_error_(builder_, delete_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean delete_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // &DELETE delete_statement_inner, wrapping the preceding element as a left section
  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    // With _LEFT_, the finished DELETE_STATEMENT node is extended back over the node just before
    // it. In WITH c AS (...) DELETE FROM c, the WITH clause therefore ends up inside the
    // statement.
    if (!recursion_guard_(builder_, level_, "delete_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_DELETE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // with_dml_statement | select_statement | insert_statement | bulk_insert_statement | (merge_statement injected_parse_separator) | update_statement | delete_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Ordered choice of statement forms. with_dml_statement goes first, so a leading WITH followed
    // by any DML is claimed as a whole before select_statement gets a chance; a query expression
    // can also begin with a WITH clause. Most alternatives start with a nextTokenIs check, so
    // wrong guesses cost little.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<dml statement>");
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = bulk_insert_statement(builder_, level_ + 1);
    if (!result_) result_ = dml_statement_4(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DML_STATEMENT, result_, false, null);
    return result_;
  }

  // merge_statement injected_parse_separator
  private static boolean dml_statement_4(PsiBuilder builder_, int level_) {
    // Pinned on the MERGE statement. Once MERGE parses, a missing ';' only turns result_ false:
    // the MERGE node is kept and the method still returns true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = merge_statement(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && injected_parse_separator(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_WHERE (CURRENT OF ([GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE) | simple_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // Unlike where_clause, it also accepts the positioned form WHERE CURRENT OF cursor. Pinned on
    // WHERE, so WHERE with an unusable condition still produces a WHERE_CLAUSE node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WHERE);
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF ([GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE) | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    // The CURRENT OF branch is tried first. If it fails, it is rolled back and the same tokens go
    // to the general expression parser.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF ([GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE)
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CURRENT and OF must both be present; a lone CURRENT fails this branch and is rewound.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CURRENT, TSQL_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    // The cursor branch comes first, and GLOBAL inside it is optional. The variable reference
    // branch therefore runs only after a cursor reference has failed and been rewound.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [GLOBAL] SQL_CURSOR_REFERENCE
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    // Optional GLOBAL, then a required cursor reference. For CURRENT OF GLOBAL c, this helper
    // consumes GLOBAL and c.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [GLOBAL]
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    // Ignores whether GLOBAL matched, which makes the keyword optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | FOR | JOIN | INNER | OUTER | LEFT | RIGHT | FULL | CROSS | UNION | EXCEPT | INTERSECT | WHERE | GROUP
  // | HAVING | ORDER | COMPUTE | OPTION | PIVOT | UNPIVOT | ON) statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Gate run before a FROM-item alias identifier. It fails when the next token is a reserved
    // keyword or one of the listed clause, join or set-operator words, so in FROM t JOIN u the
    // word JOIN is not taken as an alias of t. statement_recover must succeed as well.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = from_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reservedKeywordCondition | FOR | JOIN | INNER | OUTER | LEFT | RIGHT | FULL | CROSS | UNION | EXCEPT | INTERSECT | WHERE | GROUP
  // | HAVING | ORDER | COMPUTE | OPTION | PIVOT | UNPIVOT | ON)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    // result_ is the inverse of the keyword match, and nothing stays consumed either way. A
    // keyword match makes result_ false, which rolls the section back; no match consumed nothing.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition | FOR | JOIN | INNER | OUTER | LEFT | RIGHT | FULL | CROSS | UNION | EXCEPT | INTERSECT | WHERE | GROUP
  // | HAVING | ORDER | COMPUTE | OPTION | PIVOT | UNPIVOT | ON
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The keywords are checked in alphabetical order here, not in the order of the grammar
    // comment. Each is a distinct token type, so the order does not change the outcome.
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_COMPUTE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CROSS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_EXCEPT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FOR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FULL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GROUP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_HAVING);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INNER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INTERSECT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_JOIN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_LEFT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ON);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_OPTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ORDER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_OUTER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_PIVOT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RIGHT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_UNION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_UNPIVOT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_WHERE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // Pinned on FROM and typed FROM_CLAUSE. It is shared by SELECT's table_expression and by
    // UPDATE and DELETE, and FROM followed by no table still yields the node with an error.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_primary from_table_1
  static boolean from_table(PsiBuilder builder_, int level_) {
    // Pinned on the primary table. Once it parses, joins and pivots are attached and the method
    // returns true, even if one of them is malformed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = table_primary(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && from_table_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (join_expression | pivoted_table_definition | unpivoted_table_definition)*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    // Applies joins and pivots left to right. For a JOIN b ON x CROSS APPLY f(), the loop makes
    // two passes after the primary a.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!from_table_1_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "from_table_1", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // join_expression | pivoted_table_definition | unpivoted_table_definition
  private static boolean from_table_1_0(PsiBuilder builder_, int level_) {
    // A regular join is tried before PIVOT and UNPIVOT. Each branch begins with a different set of
    // keywords, so at most one of them can start.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = join_expression(builder_, level_ + 1);
    if (!result_) result_ = pivoted_table_definition(builder_, level_ + 1);
    if (!result_) result_ = unpivoted_table_definition(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN RIGHT_PAREN
  static boolean grand_total(PsiBuilder builder_, int level_) {
    // Matches the empty grouping (). The two tokens must be adjacent; otherwise '(' is rewound and
    // left for the other grouping alternatives.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grand_total")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_GROUP TSQL_BY TSQL_ALL? group_by_item (',' group_by_item)* [WITH (CUBE | ROLLUP)]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // Pinned on GROUP BY and typed GROUP_BY_CLAUSE. For GROUP BY ALL a, b WITH ROLLUP, the
    // optional ALL, the first item a, the loop for b and the WITH ROLLUP suffix are consumed in
    // that order. Later parts are still attempted when an earlier one failed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_GROUP, TSQL_BY);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, group_by_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, group_by_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && group_by_clause_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_ALL?
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether ALL matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL);
    return true;
  }

  // (',' group_by_item)*
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    // Repeats ', item' until one fails or makes no progress.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "group_by_clause_4", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    // Unpinned: a comma without an item is rewound, so GROUP BY a, leaves the trailing comma
    // unconsumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH (CUBE | ROLLUP)]
  private static boolean group_by_clause_5(PsiBuilder builder_, int level_) {
    // Discards the suffix result, so WITH CUBE or WITH ROLLUP is optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_5")) return false;
    group_by_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CUBE | ROLLUP)
  private static boolean group_by_clause_5_0(PsiBuilder builder_, int level_) {
    // WITH must be followed by CUBE or ROLLUP. Otherwise WITH is rewound and left for whatever
    // follows the GROUP BY clause.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && group_by_clause_5_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CUBE | ROLLUP
  private static boolean group_by_clause_5_0_1(PsiBuilder builder_, int level_) {
    // Either keyword ends the choice; if neither is next, the section rolls back with false.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CUBE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ROLLUP);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // grouping_set_item | grouping_sets_spec | grand_total
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    // grouping_set_item is tried first and covers plain expressions and the ROLLUP/CUBE forms.
    // GROUPING SETS reaches the second branch only because grouping_set_item_0 refuses to start at
    // GROUPING. The empty () is left to grand_total if both fail.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // grand_total | grouping_set_item | grouping_set_item_list
  static boolean grouping_set(PsiBuilder builder_, int level_) {
    // Inside GROUPING SETS (...), the empty () is tried first, before any expression parse can
    // claim the '('.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grand_total(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !TSQL_GROUPING simple_group_by_item | grouping_set_item_1
  static boolean grouping_set_item(PsiBuilder builder_, int level_) {
    // A plain item, guarded against GROUPING, is tried before the ROLLUP/CUBE form.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grouping_set_item_0(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !TSQL_GROUPING simple_group_by_item
  private static boolean grouping_set_item_0(PsiBuilder builder_, int level_) {
    // The GROUPING guard keeps GROUPING SETS out of the expression parser, so group_by_item can
    // hand it to grouping_sets_spec.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grouping_set_item_0_0(builder_, level_ + 1);
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !TSQL_GROUPING
  private static boolean grouping_set_item_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_0_0")) return false;
    boolean result_ = false;
    // result_ is the inverse of a GROUPING match. If GROUPING was consumed, the false result rolls
    // the section back, so the token is never left consumed.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GROUPING);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (ROLLUP | CUBE) composite_group_by_item_list
  private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
    // ROLLUP or CUBE must be followed by a composite list. Because that list is pinned on '(',
    // ROLLUP ( with a broken body still succeeds here; ROLLUP with no '(' rolls back.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grouping_set_item_1_0(builder_, level_ + 1);
    result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rollup | cube
  private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords; order does not matter.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROLLUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_CUBE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' grouping_set_item (',' grouping_set_item)* ')'
  static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
    // Parenthesised list of grouping_set_item, one alternative of grouping_set. Pinned on '(' like
    // the other lists.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, grouping_set_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' grouping_set_item)*
  private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
    // Repeats ', item' with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grouping_set_item_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grouping_set_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' grouping_set_item
  private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a trailing comma is reported rather than handed back.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' grouping_set (',' grouping_set)* ')'
  static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
    // Outer list of GROUPING SETS; each entry may be (), a single item, or a parenthesised item
    // list. Pinned on '('.
    if (!recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, grouping_sets_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' grouping_set)*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    // Repeats ', grouping_set'. For GROUPING SETS ((a, b), a, ()) it makes two passes after the
    // first set.
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grouping_sets_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grouping_sets_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, like the other item steps.
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // GROUPING SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    // Closes with no element type, so the GROUPING SETS tokens and list become direct children of
    // the enclosing GROUP_BY_CLAUSE.
    if (!recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!nextTokenIs(builder_, TSQL_GROUPING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, TSQL_GROUPING, TSQL_SETS);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HAVING expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // Pinned on HAVING and typed HAVING_CLAUSE. HAVING without a condition keeps the node with
    // result_ false, and the method still returns true.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_HAVING);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, TSQL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ';'
  static boolean injected_parse_separator(PsiBuilder builder_, int level_) {
    // Consumes exactly one ';'. When ';' is not next, it fails before a marker is created; in
    // dml_statement_4 that keeps the MERGE node but turns result_ false.
    if (!recursion_guard_(builder_, level_, "injected_parse_separator")) return false;
    if (!nextTokenIs(builder_, TSQL_SEMICOLON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    result_ = consumeToken(builder_, TSQL_SEMICOLON);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // order_by_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // Always returns true and closes its section as a success, so an absent ORDER BY costs
    // nothing. query_expression calls it after the whole UNION/EXCEPT chain, so ORDER BY is read
    // only after the last set operand.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    order_by_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  /* ********************************************************** */
  // insert_into_clause output_clause? (values_expression | DEFAULT VALUES | execute_statement | query_expression query_hints_options_clause?)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    // Shared body of INSERT, typed DML_INSTRUCTION. insert_into_clause returns true whenever it is
    // entered, because its own pin rests on the optional INTO. This rule is therefore claimed at
    // once, and a bad target or source only adds errors.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // OUTPUT is optional. The source alternatives come next and are parsed without report_error_,
    // so a missing source only clears result_.
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // output_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    // Optional OUTPUT ... [INTO ...] before the row source.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // values_expression | DEFAULT VALUES | execute_statement | query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Row sources, in order: VALUES rows, DEFAULT VALUES, an EXEC call parsed by TsqlDdlParsing,
    // then a query with optional OPTION hints. INSERT t SELECT a FROM s reaches the last branch
    // after the first three fail and roll back.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    if (!result_) result_ = TsqlDdlParsing.execute_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3(PsiBuilder builder_, int level_) {
    // A query source may carry its own OPTION (...) hints after it.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_2_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3_1(PsiBuilder builder_, int level_) {
    // Ignores whether OPTION followed.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3_1")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // INTO? always succeeds, so pinned_ is set on every call and the rule returns true even when
    // no target follows. A missing target then shows only as a false result inside the pinned
    // section.
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    // INTO is optional: INSERT t VALUES (1) and INSERT INTO t VALUES (1) both reach the target.
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    consumeToken(builder_, TSQL_INTO);
    return true;
  }

  /* ********************************************************** */
  // !('(' SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Tells INSERT t (a, b) ... apart from INSERT t (SELECT ...): a column list is read only when
    // '(' is not directly followed by SELECT. Without '(', the rule fails at once and
    // insert_into_target_2_0 skips the column list.
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    // _NOT_ makes this a negative lookahead; whatever the inner match consumed is rewound,
    // whatever its outcome.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The caller's nextTokenIsFast has already confirmed '(' here, and SELECT must follow it
    // directly for the pair to match.
    result_ = consumeTokenFast(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (rowset_function_limited | table_reference) table_hints_limited_with_options_clause? (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Typed TABLE_COLUMN_LIST, covering the target, its hints and an optional column list. For
    // INSERT INTO t WITH (TABLOCK) (a, b) VALUES (1, 2): t is the target, WITH (TABLOCK) the
    // hints, and (a, b) passes the guard because '(' is followed by a rather than SELECT.
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    result_ = insert_into_target_0(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // rowset_function_limited | table_reference
  private static boolean insert_into_target_0(PsiBuilder builder_, int level_) {
    // Rowset functions are tried first; their lookahead rejects ordinary names quickly.
    if (!recursion_guard_(builder_, level_, "insert_into_target_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    // Ignores the hint-clause result, so WITH (...) is optional.
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    // Ignores the column-list result, so a target without columns still succeeds.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    // When the guard rejects '(' SELECT, the column list is not attempted, and the parenthesised
    // query stays for the row-source alternatives.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // insert_statement_inner
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // Typed INSERT_STATEMENT. The inner rule is pinned on INSERT, so the node is built whenever
    // INSERT is next.
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = insert_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // INSERT top_clause? insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    // Shared by insert_statement, insert_statement_left and returning_expression. Pinned on
    // INSERT; TOP and the instruction follow.
    if (!recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_INSERT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, insert_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean insert_statement_inner_1(PsiBuilder builder_, int level_) {
    // TOP is optional. This uses the full-expression form top_clause, not the SELECT form.
    if (!recursion_guard_(builder_, level_, "insert_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // insert_statement_inner
  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    // _LEFT_ extends the INSERT_STATEMENT node back over the node before it, which in
    // with_dml_statement is the WITH clause.
    if (!recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = insert_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_INSERT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // _LEFT_ extends the INTERSECT_EXPRESSION back over the query_primary just parsed. For A
    // INTERSECT B INTERSECT C the second node wraps the first, so the tree nests to the left.
    // Pinned on INTERSECT.
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // No guard or marker: a single consumeToken either takes the token or leaves the builder
    // untouched.
    return consumeToken(builder_, TSQL_INTERSECT);
  }

  /* ********************************************************** */
  // CROSS (JOIN | APPLY) | OUTER APPLY
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // CROSS JOIN and CROSS APPLY go through join2_op_0, and OUTER APPLY is read by parseTokens.
    // OUTER followed by JOIN matches neither and rolls back.
    if (!nextTokenIs(builder_, "", TSQL_CROSS, TSQL_OUTER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join2_op_0(builder_, level_ + 1);
    if (!result_) {
      result_ = parseTokens(builder_, 0, TSQL_OUTER, TSQL_APPLY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CROSS (JOIN | APPLY)
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    // CROSS must be followed by JOIN or APPLY; a lone CROSS is rewound.
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CROSS);
    result_ = result_ && join2_op_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // JOIN | APPLY
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    // Either keyword completes the CROSS form.
    if (!recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_JOIN);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_APPLY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // Pinned on ON and typed JOIN_CONDITION_CLAUSE. ON with a broken condition still keeps the
    // node.
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, TSQL_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause | join2_op from_table
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // Joins that need ON are tried first; APPLY and CROSS JOIN forms come second. join_op's
    // INNER/LEFT/RIGHT/FULL prefix is optional, so only the JOIN keyword decides the first branch,
    // and CROSS JOIN fails it and reaches join2_op. The frame name appears in 'expected' messages.
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) {
      result_ = join_expression_1(builder_, level_ + 1);
    }
    exit_section_(builder_, level_, marker_, TSQL_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    // Pinned on the join keywords. LEFT JOIN b without ON still returns true, so the APPLY branch
    // is not tried on the same tokens.
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // ON is parsed without report_error_, so its absence only clears result_ while the pin keeps
    // the join.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join2_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    // Pinned on CROSS or OUTER. A missing table after CROSS APPLY clears result_, but the join is
    // kept.
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LOOP | HASH | MERGE | REMOTE
  static boolean join_hint(PsiBuilder builder_, int level_) {
    // One optional algorithm word between the join kind and JOIN; the four keywords are distinct
    // tokens.
    if (!recursion_guard_(builder_, level_, "join_hint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOOP);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_HASH);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_MERGE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_REMOTE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [(INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?] JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // For LEFT OUTER HASH JOIN, the prefix helper consumes LEFT, OUTER and HASH, then JOIN is
    // required. If JOIN is missing, the whole sequence rewinds.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [(INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?]
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    // Discards the prefix result, so a bare JOIN passes with nothing consumed here.
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // (INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    // The hint is accepted only after a join kind. HASH JOIN fails here because
    // INNER/LEFT/RIGHT/FULL must match first; HASH is rewound, and join_op then fails to find
    // JOIN.
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0_0_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0(PsiBuilder builder_, int level_) {
    // INNER is tried before the outer kinds; each is a distinct token.
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INNER);
    if (!result_) {
      result_ = join_op_0_0_0_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0_1(PsiBuilder builder_, int level_) {
    // LEFT, RIGHT or FULL, followed by an optional OUTER. For RIGHT JOIN, the OUTER step consumes
    // nothing.
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_0_0_0_1_0(PsiBuilder builder_, int level_) {
    // Three distinct keywords; the first match ends the choice.
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_RIGHT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_FULL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_0_1_1(PsiBuilder builder_, int level_) {
    // Ignores whether OUTER matched.
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0_1_1")) return false;
    consumeToken(builder_, TSQL_OUTER);
    return true;
  }

  // join_hint?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    // Ignores whether a hint matched.
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    join_hint(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | USING)
  static boolean merge_alias_condition(PsiBuilder builder_, int level_) {
    // Keeps USING and reserved words from being taken as the target alias, so MERGE t USING s
    // leaves USING for using_on_clause. Nothing stays consumed, because a match is rewound by the
    // false result.
    if (!recursion_guard_(builder_, level_, "merge_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !merge_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<reservedKeywordCondition>> | USING
  private static boolean merge_alias_condition_0(PsiBuilder builder_, int level_) {
    // Reserved keywords are checked first, then USING.
    if (!recursion_guard_(builder_, level_, "merge_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeTokenFast(builder_, TSQL_USING);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? !(<<reservedKeywordCondition>> | USING) id
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    // AS is optional. For MERGE INTO t AS x USING s, x is the alias. For MERGE t USING s, the
    // guard fails at USING and the section rewinds, including any AS already consumed. The frame
    // name appears in 'expected' messages.
    if (!recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<merge alias definition>");
    result_ = merge_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && merge_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_MERGE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean merge_alias_definition_0(PsiBuilder builder_, int level_) {
    // Ignores whether AS matched.
    if (!recursion_guard_(builder_, level_, "merge_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // merge_into_clause using_on_clause merge_when_clause* output_clause? query_hints_options_clause?
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    // Typed DML_INSTRUCTION. merge_into_clause always returns true once entered, because its pin
    // rests on the optional INTO, so the instruction is claimed immediately and later parts only
    // add errors.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<merge dml instruction>");
    result_ = merge_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, using_on_clause(builder_, level_ + 1));
    // Zero or more WHEN clauses, then optional OUTPUT and OPTION parts. Each is attempted even if
    // an earlier part failed.
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_when_clause*
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Loops while merge_when_clause succeeds. That rule is pinned on WHEN, so even a malformed
    // WHEN counts as progress and the next WHEN is still read.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!merge_when_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // output_clause?
  private static boolean merge_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional OUTPUT clause after the WHEN clauses.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_3")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean merge_dml_instruction_4(PsiBuilder builder_, int level_) {
    // Optional OPTION (...) at the end of the statement.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_hint (COMMA merge_hint)*
  static boolean merge_hints(PsiBuilder builder_, int level_) {
    // No guard or marker of its own. comma_list calls merge_hints_0_0_parser_ for each hint, and
    // its result is returned directly.
    return TsqlGeneratedParser.comma_list(builder_, level_ + 1, merge_hints_0_0_parser_);
  }

  // merge_hint
  static final Parser merge_hints_0_0_parser_ = new Parser() {
    // Adapter for comma_list; like the other Parser constants, it adds one to the level before
    // delegating.
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return merge_hints_0_0(builder_, level_ + 1);
    }
  };

  // table_hint_limited | INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean merge_hints_0_0(PsiBuilder builder_, int level_) {
    // A single-keyword limited hint is tried first; only INDEX ( ... ) reaches the second branch.
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_hint_limited(builder_, level_ + 1);
    if (!result_) {
      result_ = merge_hints_0_0_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean merge_hints_0_0_1(PsiBuilder builder_, int level_) {
    // Unpinned: INDEX ( without an index name or a closing ')' rewinds entirely, and the hint
    // fails.
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && merge_hints_0_0_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA index_name_or_id)*
  private static boolean merge_hints_0_0_1_3(PsiBuilder builder_, int level_) {
    // Repeats ', index' with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0_1_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!merge_hints_0_0_1_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "merge_hints_0_0_1_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA index_name_or_id
  private static boolean merge_hints_0_0_1_3_0(PsiBuilder builder_, int level_) {
    // Unpinned item: a comma without an index is rewound.
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INTO? merge_table_reference merge_alias_definition?
  public static boolean merge_into_clause(PsiBuilder builder_, int level_) {
    // Typed MERGE_INTO_CLAUSE. INTO is optional, so pinned_ is always true here; the node is
    // always built, and a missing target only adds an error.
    if (!recursion_guard_(builder_, level_, "merge_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<merge into clause>");
    result_ = merge_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, merge_table_reference(builder_, level_ + 1));
    result_ = pinned_ && merge_into_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_MERGE_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean merge_into_clause_0(PsiBuilder builder_, int level_) {
    // INTO is optional: MERGE t and MERGE INTO t both reach the target.
    if (!recursion_guard_(builder_, level_, "merge_into_clause_0")) return false;
    consumeToken(builder_, TSQL_INTO);
    return true;
  }

  // merge_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether an alias followed.
    if (!recursion_guard_(builder_, level_, "merge_into_clause_2")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE set_clause | DELETE
  public static boolean merge_matched_action_clause(PsiBuilder builder_, int level_) {
    // UPDATE SET ... is tried before a bare DELETE. UPDATE not followed by SET rolls back, and
    // DELETE is then not next either, so the rule fails. A success is typed
    // MERGE_MATCHED_ACTION_CLAUSE.
    if (!recursion_guard_(builder_, level_, "merge_matched_action_clause")) return false;
    if (!nextTokenIs(builder_, "<merge matched action clause>", TSQL_DELETE, TSQL_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<merge matched action clause>");
    result_ = merge_matched_action_clause_0(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_DELETE);
    }
    exit_section_(builder_, level_, marker_, TSQL_MERGE_MATCHED_ACTION_CLAUSE, result_, false, null);
    return result_;
  }

  // UPDATE set_clause
  private static boolean merge_matched_action_clause_0(PsiBuilder builder_, int level_) {
    // set_clause is pinned on SET, so UPDATE SET with broken assignments still succeeds here, with
    // errors.
    if (!recursion_guard_(builder_, level_, "merge_matched_action_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UPDATE);
    result_ = result_ && set_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses INSERT, an optional column list, then VALUES rows or DEFAULT VALUES. Pinned on INSERT,
   * so a missing source only clears result_ while the MERGE_NOT_MATCHED_ACTION_CLAUSE node is
   * still built.
   */
  public static boolean merge_not_matched_action_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_not_matched_action_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_INSERT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_not_matched_action_clause_1(builder_, level_ + 1));
    result_ = pinned_ && merge_not_matched_action_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean merge_not_matched_action_clause_1(final PsiBuilder builder_, final int level_) {
    // Ignores the column-list result, so INSERT VALUES (...) without columns passes.
    if (!recursion_guard_(builder_, level_, "merge_not_matched_action_clause_1")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // values_expression | (DEFAULT VALUES)
  private static boolean merge_not_matched_action_clause_2(final PsiBuilder builder_, final int level_) {
    // VALUES rows are tried before DEFAULT VALUES. The two start with different tokens, so the
    // order does not change what is accepted.
    if (!recursion_guard_(builder_, level_, "merge_not_matched_action_clause_2")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // merge_statement_inner
  public static boolean merge_statement(final PsiBuilder builder_, final int level_) {
    // Typed MERGE_STATEMENT. The inner rule is pinned on MERGE, so the node is built whenever
    // MERGE is next.
    if (!recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = merge_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_MERGE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // MERGE top_clause? merge_dml_instruction
  static boolean merge_statement_inner(final PsiBuilder builder_, final int level_) {
    // Shared by merge_statement, merge_statement_left and returning_expression. Pinned on MERGE.
    if (!recursion_guard_(builder_, level_, "merge_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_MERGE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && merge_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean merge_statement_inner_1(final PsiBuilder builder_, final int level_) {
    // TOP is optional.
    if (!recursion_guard_(builder_, level_, "merge_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // &MERGE merge_statement_inner
  public static boolean merge_statement_left(final PsiBuilder builder_, final int level_) {
    // _LEFT_ extends the MERGE_STATEMENT back over the preceding node, which is the WITH clause
    // when called from with_dml_statement.
    if (!recursion_guard_(builder_, level_, "merge_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = merge_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_MERGE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>> merge_with_options_clause?
  public static boolean merge_table_reference(final PsiBuilder builder_, final int level_) {
    // The name is parsed as an SQL table reference and then wrapped, together with any WITH
    // (hints) suffix, in a TABLE_REFERENCE node. The _COLLAPSE_ kind lets that wrapper be dropped
    // when it would hold only one child.
    if (!recursion_guard_(builder_, level_, "merge_table_reference")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<merge table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && merge_table_reference_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  // merge_with_options_clause?
  private static boolean merge_table_reference_1(final PsiBuilder builder_, final int level_) {
    // Ignores whether WITH (hints) followed.
    if (!recursion_guard_(builder_, level_, "merge_table_reference_1")) return false;
    merge_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN (
  //   merge_when_matched_tail
  //   | merge_when_not_matched_tail
  // )
  static boolean merge_when_clause(final PsiBuilder builder_, final int level_) {
    // Pinned on WHEN. A WHEN followed by neither tail still counts as consumed, so
    // merge_dml_instruction_2 keeps looping and the error is reported in place.
    if (!recursion_guard_(builder_, level_, "merge_when_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WHEN);
    pinned_ = result_;
    result_ = result_ && merge_when_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_when_matched_tail
  //   | merge_when_not_matched_tail
  private static boolean merge_when_clause_1(final PsiBuilder builder_, final int level_) {
    // The matched tail comes first because it also covers NOT MATCHED BY SOURCE. For NOT MATCHED
    // THEN or NOT MATCHED BY TARGET THEN, its head fails to find BY SOURCE and rewinds, and the
    // not-matched tail then reads the same tokens.
    if (!recursion_guard_(builder_, level_, "merge_when_clause_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = merge_when_matched_tail(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // merget_when_matched_head [AND <<parseSimpleExpression 0>>]
  //   THEN merge_matched_action_clause
  static boolean merge_when_matched_tail(final PsiBuilder builder_, final int level_) {
    // Pinned on the head; the optional AND condition, THEN and the action follow. For WHEN MATCHED
    // AND s.x > 0 THEN DELETE, the head takes MATCHED, the condition helper takes AND s.x > 0,
    // then THEN and DELETE are read.
    if (!recursion_guard_(builder_, level_, "merge_when_matched_tail")) return false;
    if (!nextTokenIs(builder_, "", TSQL_MATCHED, TSQL_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = merget_when_matched_head(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_when_matched_tail_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_THEN)) && result_;
    result_ = pinned_ && merge_matched_action_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [AND <<parseSimpleExpression 0>>]
  private static boolean merge_when_matched_tail_1(final PsiBuilder builder_, final int level_) {
    // Ignores whether AND followed.
    if (!recursion_guard_(builder_, level_, "merge_when_matched_tail_1")) return false;
    merge_when_matched_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // AND <<parseSimpleExpression 0>>
  private static boolean merge_when_matched_tail_1_0(final PsiBuilder builder_, final int level_) {
    // Unpinned: AND without a condition is rewound, and THEN is then looked for at the AND.
    if (!recursion_guard_(builder_, level_, "merge_when_matched_tail_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOT MATCHED [BY TARGET]
  static boolean merge_when_not_matched_head(final PsiBuilder builder_, final int level_) {
    // NOT and MATCHED must both be present; an optional BY TARGET may follow.
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_head")) return false;
    if (!nextTokenIs(builder_, TSQL_NOT)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_NOT, TSQL_MATCHED);
    result_ = result_ && merge_when_not_matched_head_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [BY TARGET]
  private static boolean merge_when_not_matched_head_2(final PsiBuilder builder_, final int level_) {
    // The result is ignored, which makes BY TARGET optional.
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_head_2")) return false;
    parseTokens(builder_, 0, TSQL_BY, TSQL_TARGET);
    return true;
  }

  /* ********************************************************** */
  // merge_when_not_matched_head [AND <<parseSimpleExpression 0>>]
  //   THEN merge_not_matched_action_clause
  static boolean merge_when_not_matched_tail(final PsiBuilder builder_, final int level_) {
    // Pinned on the head; the condition, THEN and the INSERT action follow in that order.
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_tail")) return false;
    if (!nextTokenIs(builder_, TSQL_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = merge_when_not_matched_head(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_when_not_matched_tail_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_THEN)) && result_;
    result_ = pinned_ && merge_not_matched_action_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [AND <<parseSimpleExpression 0>>]
  private static boolean merge_when_not_matched_tail_1(final PsiBuilder builder_, final int level_) {
    // Ignores whether AND followed.
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_tail_1")) return false;
    merge_when_not_matched_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // AND <<parseSimpleExpression 0>>
  private static boolean merge_when_not_matched_tail_1_0(final PsiBuilder builder_, final int level_) {
    // Unpinned: AND without a condition is rewound.
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_tail_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH LEFT_PAREN merge_hints RIGHT_PAREN
  static boolean merge_with_options_clause(final PsiBuilder builder_, final int level_) {
    // Pinned on WITH, so WITH followed by a broken hint list keeps the partial tree.
    // merge_table_reference ignores this result either way.
    if (!recursion_guard_(builder_, level_, "merge_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, merge_hints(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MATCHED | NOT MATCHED BY SOURCE
  static boolean merget_when_matched_head(final PsiBuilder builder_, final int level_) {
    // MATCHED alone is tried before the four-word form, which must match as a whole. NOT MATCHED
    // without BY SOURCE fails here and is rewound.
    if (!recursion_guard_(builder_, level_, "merget_when_matched_head")) return false;
    if (!nextTokenIs(builder_, "", TSQL_MATCHED, TSQL_NOT)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MATCHED);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_NOT, TSQL_MATCHED, TSQL_BY, TSQL_SOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS LEFT_PAREN returning_expression RIGHT_PAREN
  public static boolean named_query_definition(final PsiBuilder builder_, final int level_) {
    // Unpinned: a CTE missing AS, a parenthesis or its body rolls back completely and builds no
    // NAMED_QUERY_DEFINITION. For c(a, b) AS (SELECT 1, 2), the name, column aliases, AS, '(' and
    // the body are consumed in that order.
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The body is a returning_expression, so a CTE may be defined by a SELECT or by any of the DML
    // inner forms.
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, TSQL_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(final PsiBuilder builder_, final int level_) {
    // Ignores the column-alias result, so c AS (...) without columns passes.
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean new_table_definition(final PsiBuilder builder_, final int level_) {
    // Target of SELECT ... INTO; the reference is wrapped in a SYNONYM_DEFINITION node. The frame
    // name appears in 'expected' messages.
    if (!recursion_guard_(builder_, level_, "new_table_definition")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, "<new table definition>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_SYNONYM_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // [LEFT_PAREN <<parseString>> RIGHT_PAREN]
  static boolean opt_string(final PsiBuilder builder_, final int level_) {
    // Optional ('name') suffix used by RAW, PATH, ROOT and XMLSCHEMA; it always returns true.
    if (!recursion_guard_(builder_, level_, "opt_string")) return false;
    opt_string_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN <<parseString>> RIGHT_PAREN
  private static boolean opt_string_0(final PsiBuilder builder_, final int level_) {
    // All three parts are required together; a '(' not followed by a string and ')' is rewound.
    if (!recursion_guard_(builder_, level_, "opt_string_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_VARIABLE_REFERENCE>> (UNKNOWN | '=' simple_expression)
  static boolean optimize_for_variable(final PsiBuilder builder_, final int level_) {
    // One entry of OPTIMIZE FOR (...): a variable followed by UNKNOWN or '=' value. For @p = 5,
    // the reference, '=' and 5 are consumed.
    if (!recursion_guard_(builder_, level_, "optimize_for_variable")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && optimize_for_variable_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNKNOWN | '=' simple_expression
  private static boolean optimize_for_variable_1(final PsiBuilder builder_, final int level_) {
    // UNKNOWN is tried before the '=' form; the two start with different tokens.
    if (!recursion_guard_(builder_, level_, "optimize_for_variable_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UNKNOWN);
    if (!result_) result_ = optimize_for_variable_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' simple_expression
  private static boolean optimize_for_variable_1_1(final PsiBuilder builder_, final int level_) {
    // An '=' without a value is rewound together with the '='.
    if (!recursion_guard_(builder_, level_, "optimize_for_variable_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression_list
  public static boolean order_by_clause(final PsiBuilder builder_, final int level_) {
    // Pinned on ORDER BY and typed ORDER_BY_CLAUSE. It is also used inside OVER (...) and after
    // set operations.
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, TSQL_ORDER, TSQL_BY);
    pinned_ = result_;
    result_ = result_ && order_expression_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }


  // order_expression (COMMA order_expression)*
  static boolean order_expression_list(PsiBuilder builder_, int level_) {
    // Pinned on the first expression; the comma loop follows.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = order_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && order_expression_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_expression_list_1(PsiBuilder builder_, int level_) {
    // Repeats ', expression' with the no-progress guard.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_list_1")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!order_expression_list_1_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_expression_list_1", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_expression_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so ORDER BY a, with nothing after it consumes the comma and reports the
    // missing item.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && order_expression(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_expression collate_clause? asc_desc?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // Unpinned: the COLLATE and ASC/DESC helpers never fail, so the result depends only on the
    // expression. For ORDER BY name COLLATE X DESC, the expression, collation and direction are
    // consumed in that order.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    // Ignores whether a collation followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    TsqlDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    // Ignores whether ASC or DESC followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    asc_desc(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OUTPUT select_target_list (INTO table_reference column_list_as_ref_list?)?
  public static boolean output_clause(PsiBuilder builder_, int level_) {
    // Pinned on OUTPUT; the node is typed RETURNING_CLAUSE. The target list reuses
    // select_target_list, so an alias such as OUTPUT inserted.id AS new_id is accepted.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OUTPUT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OUTPUT);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, select_target_list(builder_, level_ + 1));
    result_ = pinned_ && output_clause_2(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_RETURNING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INTO table_reference column_list_as_ref_list?)?
  private static boolean output_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether INTO followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2")) return false;
    output_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO table_reference column_list_as_ref_list?
  private static boolean output_clause_2_0(PsiBuilder builder_, int level_) {
    // INTO requires a table reference; without one, INTO is rewound. The column list after the
    // table is optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTO);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && output_clause_2_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean output_clause_2_0_2(PsiBuilder builder_, int level_) {
    // Ignores the column-list result.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0_2")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OVER LEFT_PAREN (PARTITION BY value_exp_list)? order_by_clause? RIGHT_PAREN
  public static boolean over_clause(PsiBuilder builder_, int level_) {
    // Pinned on OVER and typed OVER_CLAUSE. For OVER (ORDER BY x), the PARTITION BY helper
    // consumes nothing, the ORDER BY helper reads ORDER BY x, and ')' closes the clause.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OVER);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_OVER_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PARTITION BY value_exp_list)?
  private static boolean over_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether PARTITION BY followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2")) return false;
    over_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY value_exp_list
  private static boolean over_clause_2_0(PsiBuilder builder_, int level_) {
    // PARTITION and BY must both be present before the value list; a lone PARTITION is rewound.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_PARTITION, TsqlTypes.TSQL_BY});
    result_ = result_ && value_exp_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause?
  private static boolean over_clause_3(PsiBuilder builder_, int level_) {
    // Ignores whether ORDER BY followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_3")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // Pinned on '(' and typed PARENTHESIZED_QUERY_EXPRESSION. A missing ')' keeps the node, with
    // an error.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN (values_expression | query_expression | !(SELECT | WITH) returning_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // Pinned on '(' and typed PARENTHESIZED_TABLE_EXPRESSION; table_primary_3 uses it as a FROM
    // item.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // values_expression | query_expression | !(SELECT | WITH) returning_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    // Order: VALUES rows, a query, a DML statement not starting with SELECT or WITH, then a nested
    // table such as (a JOIN b ON x). The SELECT/WITH guard stops returning_expression from
    // re-reading input that query_expression has already rejected.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression_1_2(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(SELECT | WITH) returning_expression
  private static boolean parenthesized_table_expression_1_2(PsiBuilder builder_, int level_) {
    // The guard must pass before returning_expression runs.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = parenthesized_table_expression_1_2_0(builder_, level_ + 1);
    result_ = result_ && returning_expression(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(SELECT | WITH)
  private static boolean parenthesized_table_expression_1_2_0(PsiBuilder builder_, int level_) {
    // result_ is the inverse of a SELECT or WITH match. A match makes result_ false and the
    // section rolls back, so nothing stays consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !parenthesized_table_expression_1_2_0_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SELECT | WITH
  private static boolean parenthesized_table_expression_1_2_0_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords; the first match ends the choice.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SELECT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN aggregate_call pivoted_for_clause RIGHT_PAREN
  static boolean pivot_clause(PsiBuilder builder_, int level_) {
    // Pinned on '('. For PIVOT (SUM(v) FOR k IN (a, b)), the aggregate, the FOR part and ')' are
    // read in that order.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, aggregate_call(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, pivoted_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FOR column_reference IN column_definition_in_type_list
  static boolean pivoted_for_clause(PsiBuilder builder_, int level_) {
    // Pinned on FOR; the pivoted column, IN and the list of new column names follow.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FOR);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_IN)) && result_;
    result_ = pinned_ && column_definition_in_type_list(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PIVOT pivot_clause AS? identifier
  public static boolean pivoted_table_definition(PsiBuilder builder_, int level_) {
    // Typed PIVOTED_TABLE_DEFINITION and pinned on PIVOT. The alias after the clause is required,
    // so PIVOT (...) without a name clears result_ but keeps the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_definition")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_PIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PIVOT);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, pivot_clause(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, pivoted_table_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_PIVOTED_TABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean pivoted_table_definition_2(PsiBuilder builder_, int level_) {
    // Ignores whether AS matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_definition_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // (!<<isOn "WITH">> with_clause)? query_factor union_expression* inner_table_op_tail compute_clause? select_for_clause?
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Typed QUERY_EXPRESSION; the frame name appears in 'expected' messages. After the optional
    // WITH and the first factor, the UNION/EXCEPT chain, ORDER BY, COMPUTE and FOR parts are
    // attempted in that order.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<query expression>");
    // query_expression_0 always returns true, so the pin in effect rests on query_factor. Input
    // that does not start with '(' or SELECT after any WITH fails here.
    result_ = query_expression_0(builder_, level_ + 1);
    result_ = result_ && query_factor(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, query_expression_2(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, inner_table_op_tail(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, query_expression_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && query_expression_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (!<<isOn "WITH">> with_clause)?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    // Discards the result, which makes the leading WITH clause optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0")) return false;
    query_expression_0_0(builder_, level_ + 1);
    return true;
  }

  // !<<isOn "WITH">> with_clause
  private static boolean query_expression_0_0(PsiBuilder builder_, int level_) {
    // The WITH-flag check comes first; a WITH clause is read only when that check passes.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = query_expression_0_0_0(builder_, level_ + 1);
    result_ = result_ && with_clause(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !<<isOn "WITH">>
  private static boolean query_expression_0_0_0(PsiBuilder builder_, int level_) {
    // When with_dml_statement has set the WITH flag, this check fails, so a query under that
    // statement does not read a WITH clause of its own.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !TsqlGeneratedParserUtil.isOn(builder_, level_ + 1, "WITH");
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    // Zero or more UNION/EXCEPT steps. Each is pinned on its operator, so a broken right side
    // still advances.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_2")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_expression_2", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // compute_clause?
  private static boolean query_expression_4(PsiBuilder builder_, int level_) {
    // Ignores whether COMPUTE followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_4")) return false;
    compute_clause(builder_, level_ + 1);
    return true;
  }

  // select_for_clause?
  private static boolean query_expression_5(PsiBuilder builder_, int level_) {
    // Ignores whether FOR followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_5")) return false;
    select_for_clause(builder_, level_ + 1);
    return true;
  }


  /**
   * Adapter for comma_list in query_hints_options_clause; it adds one to the level before
   * delegating.
   */
  static final GeneratedParserUtilBase.Parser query_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return query_hint(builder_, level_ + 1);
    }
  };

  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // Only '(' or SELECT can start a factor. Pinned on the first query_primary, after which
    // INTERSECT steps are attached.
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_primary(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    // Loop over INTERSECT steps. pos_ is taken at the top of each pass, so the guard compares
    // against the position where that pass started.
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  // one of the query hint alternatives
  static boolean query_hint(PsiBuilder builder_, int level_) {
    // Ordered choice of OPTION hints. Multi-word hints without arguments use parseTokens inline,
    // and the others are numbered helpers. KEEPFIXED PLAN and KEEP PLAN start with different
    // tokens, so their relative order does not matter.
    if (!recursion_guard_(builder_, level_, "query_hint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_hint_0(builder_, level_ + 1);
    if (!result_) result_ = query_hint_1(builder_, level_ + 1);
    if (!result_) result_ = query_hint_2(builder_, level_ + 1);
    if (!result_) result_ = query_hint_3(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_FORCE, TSQL_ORDER);
    if (!result_) result_ = query_hint_5(builder_, level_ + 1);
    if (!result_) result_ = query_hint_6(builder_, level_ + 1);
    if (!result_) result_ = query_hint_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_RECOMPILE);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_ROBUST, TSQL_PLAN);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_KEEPFIXED, TSQL_PLAN);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_KEEP, TSQL_PLAN);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_EXPAND, TSQL_VIEWS);
    if (!result_) result_ = query_hint_13(builder_, level_ + 1);
    if (!result_) result_ = query_hint_14(builder_, level_ + 1);
    if (!result_) result_ = query_hint_15(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (hash|order) group
  private static boolean query_hint_0(PsiBuilder builder_, int level_) {
    // The first word is HASH or ORDER, and GROUP must follow it.
    if (!recursion_guard_(builder_, level_, "query_hint_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_hint_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, TSQL_GROUP);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hash|order
  private static boolean query_hint_0_0(PsiBuilder builder_, int level_) {
    // Distinct keywords; the first match ends the choice.
    if (!recursion_guard_(builder_, level_, "query_hint_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_HASH);
    if (!result_) result_ = consumeToken(builder_, TSQL_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (concat|hash|merge) union
  private static boolean query_hint_1(PsiBuilder builder_, int level_) {
    // Set-operation hint: CONCAT, HASH or MERGE, followed by UNION.
    if (!recursion_guard_(builder_, level_, "query_hint_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_hint_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, TSQL_UNION);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // concat|hash|merge
  private static boolean query_hint_1_0(PsiBuilder builder_, int level_) {
    // Three distinct keywords; the first match ends the choice.
    if (!recursion_guard_(builder_, level_, "query_hint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONCAT);
    if (!result_) result_ = consumeToken(builder_, TSQL_HASH);
    if (!result_) result_ = consumeToken(builder_, TSQL_MERGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (loop|merge|hash) join
  private static boolean query_hint_2(PsiBuilder builder_, int level_) {
    // Join hint inside OPTION: LOOP, MERGE or HASH, followed by JOIN.
    if (!recursion_guard_(builder_, level_, "query_hint_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_hint_2_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, TSQL_JOIN);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // loop|merge|hash
  private static boolean query_hint_2_0(PsiBuilder builder_, int level_) {
    // Three distinct keywords; the first match ends the choice.
    if (!recursion_guard_(builder_, level_, "query_hint_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOOP);
    if (!result_) result_ = consumeToken(builder_, TSQL_MERGE);
    if (!result_) result_ = consumeToken(builder_, TSQL_HASH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // fast number
  private static boolean query_hint_3(PsiBuilder builder_, int level_) {
    // Pinned on FAST. The row count is read by parseNumber, so FAST without a number keeps the
    // hint with an error.
    if (!recursion_guard_(builder_, level_, "query_hint_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_FAST);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // maxdop number
  private static boolean query_hint_5(PsiBuilder builder_, int level_) {
    // Pinned on MAXDOP; a missing number is reported in place.
    if (!recursion_guard_(builder_, level_, "query_hint_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_MAXDOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // optimize for ( '(' optimize_for_variable (',' optimize_for_variable)* ')' | unknown )
  private static boolean query_hint_6(PsiBuilder builder_, int level_) {
    // Pinned after OPTIMIZE FOR; a parenthesised variable list or UNKNOWN follows. For OPTIMIZE
    // FOR (@a = 1, @b UNKNOWN), the list helper reads two entries.
    if (!recursion_guard_(builder_, level_, "query_hint_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, TSQL_OPTIMIZE, TSQL_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_hint_6_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' optimize_for_variable (',' optimize_for_variable)* ')' | unknown
  private static boolean query_hint_6_2(PsiBuilder builder_, int level_) {
    // The parenthesised list is tried before a bare UNKNOWN.
    if (!recursion_guard_(builder_, level_, "query_hint_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_hint_6_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_UNKNOWN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' optimize_for_variable (',' optimize_for_variable)* ')'
  private static boolean query_hint_6_2_0(PsiBuilder builder_, int level_) {
    // Pinned on '(': a malformed entry or a missing ')' keeps the partial list.
    if (!recursion_guard_(builder_, level_, "query_hint_6_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, optimize_for_variable(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, query_hint_6_2_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' optimize_for_variable)*
  private static boolean query_hint_6_2_0_2(PsiBuilder builder_, int level_) {
    // Repeats ', entry'; pos_ is taken at the top of each pass.
    if (!recursion_guard_(builder_, level_, "query_hint_6_2_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!query_hint_6_2_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_hint_6_2_0_2", pos_)) break;
    }
    return true;
  }

  // ',' optimize_for_variable
  private static boolean query_hint_6_2_0_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a trailing comma is reported rather than handed back.
    if (!recursion_guard_(builder_, level_, "query_hint_6_2_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && optimize_for_variable(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameterization ( simple | forced )
  private static boolean query_hint_7(PsiBuilder builder_, int level_) {
    // Pinned on PARAMETERIZATION; SIMPLE or FORCED is required after it.
    if (!recursion_guard_(builder_, level_, "query_hint_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_PARAMETERIZATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_hint_7_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple | forced
  private static boolean query_hint_7_1(PsiBuilder builder_, int level_) {
    // Two distinct keywords.
    if (!recursion_guard_(builder_, level_, "query_hint_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SIMPLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // maxrecursion number
  private static boolean query_hint_13(PsiBuilder builder_, int level_) {
    // Pinned on MAXRECURSION; the limit is read by parseNumber.
    if (!recursion_guard_(builder_, level_, "query_hint_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_MAXRECURSION);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // use plan string
  private static boolean query_hint_14(PsiBuilder builder_, int level_) {
    // Pinned after USE PLAN; the plan text is read by parseString.
    if (!recursion_guard_(builder_, level_, "query_hint_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, TSQL_USE, TSQL_PLAN);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table hint '(' table_hint_list ')'
  private static boolean query_hint_15(PsiBuilder builder_, int level_) {
    // Pinned after TABLE HINT; then '(' , a table reference with its hints, and ')'. For TABLE
    // HINT (t, NOLOCK), the list helper reads t and one hint.
    if (!recursion_guard_(builder_, level_, "query_hint_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, TSQL_TABLE, TSQL_HINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, table_hint_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // option '(' comma_list(query_hint) ')'
  public static boolean query_hints_options_clause(PsiBuilder builder_, int level_) {
    // Pinned on OPTION and typed QUERY_HINTS_OPTIONS_CLAUSE. '(' , the hint list through
    // query_hint_parser_, and ')' follow, each still attempted after an earlier failure.
    if (!recursion_guard_(builder_, level_, "query_hints_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_OPTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_OPTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, query_hint_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, TSQL_QUERY_HINTS_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // A plain SELECT is tried before a parenthesised query; the nextTokenIs check rejects any
    // other first token.
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <returning expression>::=
   * select_statement_inner
   * | insert_statement_inner
   * | update_statement_inner
   * | delete_statement_inner
   * | merge_statement_inner
   */
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    // Tries the inner forms without their statement wrappers, SELECT first. The DML inner rules
    // each start with their own keyword check, so a mismatch is cheap. The _COLLAPSE_ kind lets
    // the RETURNING_EXPRESSION wrapper be dropped when it would hold only one child.
    if (!recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<returning expression>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RETURNING_EXPRESSION, result_, false, null);
    return result_;
  }


  /**
   * Adapter passed to parseAsTree in row_constructor_comma_expression; it adds one to the level
   * before delegating.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // simple_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // parseSimpleExpression is called with argument 3 first, and with 0 only when that call
    // returns false. The enclosing section rolls back only if both fail.
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseAsTree comma_row_constructor>>
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    // parseAsTree drives comma_row_constructor_parser_ for the ', row' steps that follow the first
    // row. The frame name appears in 'expected' messages.
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // <empty> row_constructor row_constructor_comma_expression?
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    // row_constructor_list_0 sets the pin before anything is consumed, so this rule always returns
    // true. VALUES with no row only records an error and never rolls back.
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_;
    // A missing first row is reported, and the optional comma expression is still attempted.
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always succeeds, pinning the rule
  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    // Ignores whether more rows followed.
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // &('OPENQUERY' | 'OPENROWSET') database_function
  static boolean rowset_function_limited(PsiBuilder builder_, int level_) {
    // A lookahead confirms OPENQUERY or OPENROWSET without consuming it, then
    // parseDatabaseFunction parses the whole call from that keyword.
    if (!recursion_guard_(builder_, level_, "rowset_function_limited")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rowset_function_limited_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &('OPENQUERY' | 'OPENROWSET')
  private static boolean rowset_function_limited_0(PsiBuilder builder_, int level_) {
    // _AND_ makes this a positive lookahead: the matched keyword is rewound when the section
    // closes.
    if (!recursion_guard_(builder_, level_, "rowset_function_limited_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = rowset_function_limited_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'OPENQUERY'
  //                                | 'OPENROWSET'
  private static boolean rowset_function_limited_0_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords; the first match ends the choice.
    if (!recursion_guard_(builder_, level_, "rowset_function_limited_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OPENQUERY);
    if (!result_) result_ = consumeToken(builder_, TSQL_OPENROWSET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(reservedKeyword|'FROM'|'INTO'|'ORDER') statement_recover
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // Gate before a select-list alias: reserved words, FROM, INTO and ORDER cannot be an alias, so
    // in SELECT a FROM t the word FROM is not read as an alias of a. statement_recover must
    // succeed as well.
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reservedKeyword|'FROM'|'INTO'|'ORDER')
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the inner keyword match is rewound whatever its outcome, and result_ is
    // its inverse.
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !select_alias_condition_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeyword|'FROM'|'INTO'|'ORDER'
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    // Reserved keywords are checked first, then the three clause words with the fast consume.
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'AS'? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // _LEFT_ extends the SELECT_ALIAS_DEFINITION back over the expression just parsed by
    // select_target, so in SELECT a AS x the node covers a AS x. Unpinned: if the guard or the
    // identifier fails, AS is rewound too.
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // 'AS'?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    // Ignores whether AS matched.
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT all_distinct top_with_ties_clause? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // Pinned on SELECT and typed SELECT_CLAUSE. For SELECT DISTINCT TOP 5 a, b, the quantifier,
    // the TOP part and the two targets are read in that order. The target list is required, but a
    // missing one only clears result_.
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, all_distinct(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_with_ties_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether TOP followed.
    if (!recursion_guard_(builder_, level_, "select_clause_2")) return false;
    top_with_ties_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !<<isOn 'CURSOR_DEF'>> FOR (BROWSE | select_for_xml_clause)
  public static boolean select_for_clause(PsiBuilder builder_, int level_) {
    // The CURSOR_DEF check runs before FOR is consumed. While that flag is on, the rule fails and
    // FOR is left unconsumed; pinned_ is set only once FOR is consumed.
    if (!recursion_guard_(builder_, level_, "select_for_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_for_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_FOR);
    pinned_ = result_;
    result_ = result_ && select_for_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_FOR_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !<<isOn 'CURSOR_DEF'>>
  private static boolean select_for_clause_0(PsiBuilder builder_, int level_) {
    // Negative check on the CURSOR_DEF flag; it consumes nothing.
    if (!recursion_guard_(builder_, level_, "select_for_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !isOn(builder_, level_ + 1, "CURSOR_DEF");
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // BROWSE | select_for_xml_clause
  private static boolean select_for_clause_2(PsiBuilder builder_, int level_) {
    // BROWSE is tried before FOR XML.
    if (!recursion_guard_(builder_, level_, "select_for_clause_2")) return false;
    Marker marker_ = enter_section_(builder_);
    boolean result_ = consumeToken(builder_, TSQL_BROWSE);
    if (!result_) result_ = select_for_xml_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // XML xml_clause_content
  static boolean select_for_xml_clause(PsiBuilder builder_, int level_) {
    // Pinned on XML; the RAW/AUTO, EXPLICIT or PATH content follows.
    if (!recursion_guard_(builder_, level_, "select_for_xml_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_XML)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_XML);
    pinned_ = result_;
    result_ = result_ && xml_clause_content(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTO new_table_definition
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    // Pinned on INTO and typed SELECT_INTO_CLAUSE; the new table name follows.
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_INTO);
    pinned_ = result_;
    result_ = result_ && new_table_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_statement_inner
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // Typed SELECT_STATEMENT; the frame name appears in 'expected' messages. There is no
    // nextTokenIs check here, because the query's own first-token checks reject other input.
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    result_ = select_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // query_expression query_hints_options_clause?
  static boolean select_statement_inner(PsiBuilder builder_, int level_) {
    // Shared by select_statement, select_statement_left and returning_expression. Pinned on the
    // query expression; OPTION hints may follow.
    if (!recursion_guard_(builder_, level_, "select_statement_inner")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_statement_inner_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_hints_options_clause?
  private static boolean select_statement_inner_1(PsiBuilder builder_, int level_) {
    // Ignores whether OPTION followed.
    if (!recursion_guard_(builder_, level_, "select_statement_inner_1")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement_inner
  public static boolean select_statement_left(PsiBuilder builder_, int level_) {
    // _LEFT_ extends the SELECT_STATEMENT back over the preceding node, which in
    // with_dml_statement is the WITH clause.
    if (!recursion_guard_(builder_, level_, "select_statement_left")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select statement left>");
    result_ = select_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    // An expression with an optional alias. The alias helper never fails, so the result is the
    // expression's result.
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    // Ignores whether an alias followed.
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (',' select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Pinned on the first target; the comma loop follows.
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    // Repeats ', target' with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so SELECT a, FROM t consumes the comma and reports the missing target.
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression assign_op simple_expression
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
    // Pinned on the left operand, which is parsed with argument 1 while the right side uses 0. For
    // SET a += 1, the operand a, the operator += and the value 1 are consumed; a missing operator
    // only records an error.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, assign_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SET_ASSIGNMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET set_clause_body
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // Pinned on SET and typed SET_CLAUSE; shared by UPDATE and by MERGE's WHEN MATCHED THEN
    // UPDATE.
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_SET);
    pinned_ = result_;
    result_ = result_ && set_clause_body(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_assignment (','set_assignment)*
  static boolean set_clause_body(PsiBuilder builder_, int level_) {
    // Unpinned at this level, so the first assignment is required, although set_assignment itself
    // is pinned on its left operand.
    if (!recursion_guard_(builder_, level_, "set_clause_body")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && set_clause_body_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (','set_assignment)*
  private static boolean set_clause_body_1(PsiBuilder builder_, int level_) {
    // Repeats ', assignment' with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!set_clause_body_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_body_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ','set_assignment
  private static boolean set_clause_body_1_0(PsiBuilder builder_, int level_) {
    // Unpinned item: a comma without an assignment is rewound.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Gate before a simple table alias: from_alias_condition's keyword checks plus a refusal of
   * TABLESAMPLE. In FROM t TABLESAMPLE (10 PERCENT), the word TABLESAMPLE is therefore left for
   * tablesample_clause instead of becoming t's alias.
   */
  static boolean simple_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_alias_condition(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !TSQL_TABLESAMPLE
  private static boolean simple_from_alias_condition_1(PsiBuilder builder_, int level_) {
    // _NOT_ makes this a negative lookahead, so TABLESAMPLE is never left consumed.
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, (String)null);
    result_ = !consumeTokenFast(builder_, TSQL_TABLESAMPLE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    // Delegates straight to the expression parser, with no guard or marker of its own.
    return parseSimpleExpression(builder_, level_ + 1, 0);
  }

  /* ********************************************************** */
  // '(' simple_group_by_item (',' simple_group_by_item)* ')'
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    // Parenthesised expression list, the second alternative of composite_group_by_item. Pinned on
    // '('.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, (String)null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' simple_group_by_item)*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    // Repeats ', item' with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "simple_group_by_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' simple_group_by_item
  private static boolean simple_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a trailing comma is reported in place.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, (String)null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause select_into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // Pinned on the SELECT clause and typed SIMPLE_QUERY_EXPRESSION. For SELECT a INTO t2 FROM t
    // WHERE b > 0, the SELECT clause, the INTO part and the FROM/WHERE table expression are read
    // in that order.
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, (String)null);
    result_ = select_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    result_ = pinned_ && simple_query_expression_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SIMPLE_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    // Ignores whether INTO followed.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    // Ignores the table-expression result.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TSQL_AS? simple_from_alias_condition identifier
  public static boolean simple_table_alias_definition(PsiBuilder builder_, int level_) {
    // _LEFT_ extends the alias node back over the table reference parsed before it. Unpinned: if
    // the guard fails, any AS already consumed is rewound as well.
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<simple table alias definition>");
    result_ = simple_table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SIMPLE_TABLE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // TSQL_AS?
  private static boolean simple_table_alias_definition_0(PsiBuilder builder_, int level_) {
    // Ignores whether AS matched.
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // TSQL_AS? from_alias_condition identifier column_alias_list?
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    // Used after a parenthesised table expression. Unlike the simple form, it uses
    // from_alias_condition without the TABLESAMPLE check and accepts a column alias list, as in
    // (VALUES (1, 2)) AS v(a, b).
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_alias_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // TSQL_AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    // Ignores whether AS matched.
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // column_alias_list?
  private static boolean table_alias_definition_3(PsiBuilder builder_, int level_) {
    // Ignores the column-alias result.
    if (!recursion_guard_(builder_, level_, "table_alias_definition_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // Each part is optional and returns true, so this rule succeeds even when nothing follows the
    // select list. The parts are read in the order FROM, WHERE, GROUP BY, HAVING.
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table expression>");
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    // Ignores whether FROM followed.
    if (!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    // Uses where_clause, so the CURRENT OF form accepted by UPDATE and DELETE is not accepted in a
    // SELECT.
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    // Ignores whether GROUP BY followed.
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    // Ignores whether HAVING followed.
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TSQL_NOEXPAND? ((TSQL_INDEX ('(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')')) |
  //     TSQL_FASTFIRSTROW | TSQL_FORCESEEK ('(' index_name_or_id column_list_as_ref_list ')')? | TSQL_FORCESCAN | TSQL_HOLDLOCK |
  //     TSQL_NOLOCK | TSQL_NOWAIT | TSQL_PAGLOCK | TSQL_READCOMMITTEDLOCK | TSQL_READCOMMITTED | TSQL_READPAST | TSQL_READUNCOMMITTED |
  //     TSQL_REPEATABLEREAD | TSQL_ROWLOCK | TSQL_SERIALIZABLE | TSQL_TABLOCKX | TSQL_TABLOCK | TSQL_UPDLOCK | TSQL_XLOCK)
  static boolean table_hint(PsiBuilder builder_, int level_) {
    // Optional NOEXPAND, then one hint. For NOEXPAND INDEX (ix1, ix2), the prefix helper takes
    // NOEXPAND and the INDEX branch takes the rest.
    if (!recursion_guard_(builder_, level_, "table_hint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_hint_0(builder_, level_ + 1);
    result_ = result_ && table_hint_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_NOEXPAND?
  private static boolean table_hint_0(PsiBuilder builder_, int level_) {
    // Ignores whether NOEXPAND matched.
    if (!recursion_guard_(builder_, level_, "table_hint_0")) return false;
    consumeToken(builder_, TSQL_NOEXPAND);
    return true;
  }

  // (TSQL_INDEX ('(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')')) |
  //     TSQL_FASTFIRSTROW | TSQL_FORCESEEK ('(' index_name_or_id column_list_as_ref_list ')')? | TSQL_FORCESCAN | TSQL_HOLDLOCK |
  //     TSQL_NOLOCK | TSQL_NOWAIT | TSQL_PAGLOCK | TSQL_READCOMMITTEDLOCK | TSQL_READCOMMITTED | TSQL_READPAST | TSQL_READUNCOMMITTED |
  //     TSQL_REPEATABLEREAD | TSQL_ROWLOCK | TSQL_SERIALIZABLE | TSQL_TABLOCKX | TSQL_TABLOCK | TSQL_UPDLOCK | TSQL_XLOCK
  private static boolean table_hint_1(PsiBuilder builder_, int level_) {
    // READCOMMITTEDLOCK comes before READCOMMITTED and TABLOCKX before TABLOCK. As separate token
    // types, they do not shadow each other.
    if (!recursion_guard_(builder_, level_, "table_hint_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_hint_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = table_hint_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCESCAN);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_READUNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_INDEX ('(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')')
  private static boolean table_hint_1_0(PsiBuilder builder_, int level_) {
    // INDEX must be followed by one of its two argument forms; a bare INDEX is rewound.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && table_hint_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')'
  private static boolean table_hint_1_0_1(PsiBuilder builder_, int level_) {
    // The list form INDEX (a, b) is tried before INDEX = (a).
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_hint_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = table_hint_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' index_name_or_id (',' index_name_or_id)* ')'
  private static boolean table_hint_1_0_1_0(PsiBuilder builder_, int level_) {
    // Unpinned: a missing ')' rewinds the whole list.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && table_hint_1_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' index_name_or_id)*
  private static boolean table_hint_1_0_1_0_2(PsiBuilder builder_, int level_) {
    // Repeats ', index' with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_hint_1_0_1_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_hint_1_0_1_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' index_name_or_id
  private static boolean table_hint_1_0_1_0_2_0(PsiBuilder builder_, int level_) {
    // Unpinned item: a comma without an index is rewound.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' '(' index_name_or_id ')'
  private static boolean table_hint_1_0_1_1(PsiBuilder builder_, int level_) {
    // '=' '(' name ')', with all four parts required.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FORCESEEK ('(' index_name_or_id column_list_as_ref_list ')')?
  private static boolean table_hint_1_2(PsiBuilder builder_, int level_) {
    // FORCESEEK alone is accepted; the index-and-columns part is optional.
    if (!recursion_guard_(builder_, level_, "table_hint_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FORCESEEK);
    result_ = result_ && table_hint_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' index_name_or_id column_list_as_ref_list ')')?
  private static boolean table_hint_1_2_1(PsiBuilder builder_, int level_) {
    // Ignores whether the parenthesised part followed.
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1")) return false;
    table_hint_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' index_name_or_id column_list_as_ref_list ')'
  private static boolean table_hint_1_2_1_0(PsiBuilder builder_, int level_) {
    // Once '(' is read, the index name, a column list and ')' are all required; otherwise the part
    // is rewound back to '('.
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Keyword-only hints for INSERT, UPDATE and DELETE targets and for MERGE; exactly one token is
   * consumed on success. It has no INDEX or FORCESEEK forms, and it adds KEEPIDENTITY,
   * KEEPDEFAULTS and the two IGNORE_ hints, which table_hint lacks.
   */
  static boolean table_hint_limited(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_limited")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_KEEPIDENTITY);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEEPDEFAULTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_TRIGGERS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference (',' table_hint)*
  static boolean table_hint_list(PsiBuilder builder_, int level_) {
    // Pinned on the table reference; the ', hint' loop follows.
    if (!recursion_guard_(builder_, level_, "table_hint_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_hint_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_hint)*
  private static boolean table_hint_list_1(PsiBuilder builder_, int level_) {
    // pos_ is taken at the top of each pass; the guard stops a pass that made no progress.
    if (!recursion_guard_(builder_, level_, "table_hint_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_hint_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_hint_list_1", pos_)) break;
    }
    return true;
  }

  // ',' table_hint
  private static boolean table_hint_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a trailing comma is reported rather than handed back.
    if (!recursion_guard_(builder_, level_, "table_hint_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_hint(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Pinned on WITH. '(' , a comma list of limited hints through table_hint_limited_parser_, and
   * ')' follow, each still attempted after an earlier failure.
   */
  static boolean table_hints_limited_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_limited_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_limited_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Adapter for comma_list; it adds one to the level before delegating.
   */
  static final GeneratedParserUtilBase.Parser table_hint_limited_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint_limited(builder_, level_ + 1);
    }
  };

  /**
   * Accepts WITH (hint, ...) or the bare form (hint, ...). The pin rests on the opener: WITH, or a
   * '(' shown to start a real hint.
   */
  static boolean table_hints_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause")) return false;
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_hints_with_options_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WITH | '(' table_hint
  private static boolean table_hints_with_options_clause_0(PsiBuilder builder_, int level_) {
    // WITH is tried first; otherwise '(' must be followed by a table hint.
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    if (!result_) result_ = table_hints_with_options_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' table_hint
  private static boolean table_hints_with_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1")) return false;
    boolean result_ = false;
    // Wraps the '(' plus hint check, so a parenthesised list of something other than hints does
    // not open this clause.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = table_hints_with_options_clause_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' table_hint
  private static boolean table_hints_with_options_clause_0_1_0(PsiBuilder builder_, int level_) {
    // Both '(' and a valid hint are required for the check to succeed.
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_hint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter for comma_list in table_hints_with_options_clause; it adds one to the level.
   */
  static final GeneratedParserUtilBase.Parser table_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint(builder_, level_ + 1);
    }
  };

  /**
   * Ordered choice of FROM items: a reference with a required hint clause, a table-valued function
   * call, a plain reference with optional alias, TABLESAMPLE and hints, and finally a
   * parenthesised expression. FROM t x fails the first branch because no hint clause follows, is
   * rewound, and is read again by a later branch.
   */
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary_0(builder_, level_ + 1);
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    if (!result_) result_ = table_primary_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference table_hints_with_options_clause simple_table_alias_definition?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    // The hint clause is required here, which sets this branch apart from table_primary_2. An
    // alias may follow the hints.
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_hints_with_options_clause(builder_, level_ + 1);
    result_ = result_ && table_primary_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_0_2(PsiBuilder builder_, int level_) {
    // Ignores whether an alias followed.
    if (!recursion_guard_(builder_, level_, "table_primary_0_2")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_procedure_call_expression simple_table_alias_definition? column_alias_list?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    // Function call with an optional alias and optional column aliases, as in FROM f(1) AS r(a,
    // b).
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_procedure_call_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    result_ = result_ && table_primary_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    // Ignores whether an alias followed.
    if (!recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // column_alias_list?
  private static boolean table_primary_1_2(PsiBuilder builder_, int level_) {
    // Ignores the column-alias result.
    if (!recursion_guard_(builder_, level_, "table_primary_1_2")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // table_reference simple_table_alias_definition? tablesample_clause? table_hints_with_options_clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    // For FROM t AS x TABLESAMPLE (10 PERCENT) WITH (NOLOCK), the alias, the sample and the hints
    // are read in that order; simple_from_alias_condition keeps TABLESAMPLE from being taken as
    // the alias.
    if (!recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    result_ = result_ && table_primary_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    // Ignores whether an alias followed.
    if (!recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    // Ignores whether TABLESAMPLE followed.
    if (!recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  // table_hints_with_options_clause?
  private static boolean table_primary_2_3(PsiBuilder builder_, int level_) {
    // Ignores whether a hint clause followed.
    if (!recursion_guard_(builder_, level_, "table_primary_2_3")) return false;
    table_hints_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // parenthesized_table_expression table_alias_definition?
  private static boolean table_primary_3(PsiBuilder builder_, int level_) {
    // A parenthesised subquery, VALUES list or nested join, with an optional alias.
    if (!recursion_guard_(builder_, level_, "table_primary_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_alias_definition?
  private static boolean table_primary_3_1(PsiBuilder builder_, int level_) {
    // Ignores whether an alias followed.
    if (!recursion_guard_(builder_, level_, "table_primary_3_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional '::', then a function call parsed by parseDatabaseFunction; the node is typed
   * TABLE_EXPRESSION. The frame name appears in 'expected' messages.
   */
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table procedure call expression>");
    result_ = table_procedure_call_expression_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, false);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // '::'?
  private static boolean table_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    // Ignores whether '::' matched.
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression_0")) return false;
    consumeToken(builder_, TSQL_DOUBLE_COLON);
    return true;
  }

  /**
   * Wraps the SQL table reference in a TABLE_REFERENCE node. The frame name appears in 'expected'
   * messages.
   */
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /**
   * Pinned on TABLESAMPLE and typed TABLESAMPLE_CLAUSE. For TABLESAMPLE SYSTEM (10 PERCENT)
   * REPEATABLE (5), the parts read are SYSTEM, '(', 10, PERCENT, ')' and the REPEATABLE group,
   * each still attempted after an earlier failure.
   */
  public static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TABLESAMPLE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_TABLESAMPLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablesample_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && tablesample_clause_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_TABLESAMPLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SYSTEM?
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    // Ignores whether SYSTEM matched.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    consumeToken(builder_, TSQL_SYSTEM);
    return true;
  }

  // (PERCENT | ROWS)?
  private static boolean tablesample_clause_4(PsiBuilder builder_, int level_) {
    // Ignores whether PERCENT or ROWS matched.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4")) return false;
    tablesample_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // PERCENT | ROWS
  private static boolean tablesample_clause_4_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PERCENT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REPEATABLE '(' numeric_literal ')')?
  private static boolean tablesample_clause_6(PsiBuilder builder_, int level_) {
    // Ignores whether REPEATABLE followed.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6")) return false;
    tablesample_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // REPEATABLE '(' numeric_literal ')'
  private static boolean tablesample_clause_6_0(PsiBuilder builder_, int level_) {
    // All four parts are required; REPEATABLE without '(' number ')' is rewound.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REPEATABLE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // TOP expr PERCENT?
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    // Used by INSERT, UPDATE, DELETE and MERGE; pinned on TOP and typed TOP_CLAUSE. The count is a
    // full expression, whereas SELECT uses top_with_ties_clause instead.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && top_clause_2(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TOP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PERCENT?
  private static boolean top_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether PERCENT matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_clause_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  /**
   * SELECT's TOP form: the count is read by parseTerm rather than the full expression parser,
   * followed by optional PERCENT and WITH TIES. For TOP 10 PERCENT WITH TIES, the term 10, PERCENT
   * and WITH TIES are read in that order. Typed TOP_CLAUSE and pinned on TOP.
   */
  public static boolean top_with_ties_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_with_ties_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseTerm(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, top_with_ties_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && top_with_ties_clause_3(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TOP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PERCENT?
  private static boolean top_with_ties_clause_2(PsiBuilder builder_, int level_) {
    // Ignores whether PERCENT matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_with_ties_clause_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  // WITH TIES
  private static boolean top_with_ties_clause_3(PsiBuilder builder_, int level_) {
    // The result is ignored, which makes WITH TIES optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_with_ties_clause_3")) return false;
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_WITH, TSQL_TIES);
    return true;
  }

  /**
   * Pinned on UNION or EXCEPT and typed UNION_EXPRESSION. The right side is a query_factor, so any
   * INTERSECT inside it is grouped before the UNION. The frame name appears in 'expected'
   * messages.
   */
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "<union expression>", TSQL_EXCEPT, TSQL_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXCEPT | UNION ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION with an optional ALL is tried before EXCEPT.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TSQL_EXCEPT, TSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXCEPT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNION ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    // UNION, then an optional ALL.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    // Ignores whether ALL matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL);
    return true;
  }

  /* ********************************************************** */
  // '(' column_definition_in_type unpivoted_for_clause ')'
  static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    // Pinned on '('. For UNPIVOT (v FOR k IN (a, b)), the value column name, the FOR part and ')'
    // are read in that order.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, column_definition_in_type(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, unpivoted_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FOR column_definition_in_type IN column_list_as_ref_list
  static boolean unpivoted_for_clause(PsiBuilder builder_, int level_) {
    // Pinned on FOR; the name column, IN and the source columns follow.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivoted_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, column_definition_in_type(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_IN)) && result_;
    result_ = pinned_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNPIVOT unpivot_clause AS? identifier
  public static boolean unpivoted_table_definition(PsiBuilder builder_, int level_) {
    // Typed UNPIVOTED_TABLE_DEFINITION and pinned on UNPIVOT; the alias after the clause is
    // required.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivoted_table_definition")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UNPIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UNPIVOT);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, unpivot_clause(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, unpivoted_table_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_UNPIVOTED_TABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean unpivoted_table_definition_2(PsiBuilder builder_, int level_) {
    // Ignores whether AS matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivoted_table_definition_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // (rowset_function_limited | table_name table_hints_limited_with_options_clause?) set_clause
  //   output_clause? from_clause? dml_where_clause? query_hints_options_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Typed DML_INSTRUCTION; the frame name appears in 'expected' messages. Pinned on the target,
    // so UPDATE t without SET keeps the node with an error; OUTPUT, FROM, WHERE and OPTION follow.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rowset_function_limited | table_name table_hints_limited_with_options_clause?
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    // Rowset functions are tried first; other names fall through to the table reference.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = update_dml_instruction_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_name table_hints_limited_with_options_clause?
  private static boolean update_dml_instruction_0_1(PsiBuilder builder_, int level_) {
    // Target with optional WITH (hints); the hint helper never fails.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && update_dml_instruction_0_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean update_dml_instruction_0_1_1(PsiBuilder builder_, int level_) {
    // Ignores whether a hint clause followed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0_1_1")) return false;
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // output_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional OUTPUT clause after SET.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional FROM clause for joins that supply the new values.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    // dml_where_clause also allows WHERE CURRENT OF for positioned updates.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Optional OPTION (...) at the end.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Typed UPDATE_STATEMENT. The inner rule is pinned on UPDATE, so the node is built whenever
    // UPDATE is next.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = update_statement_inner(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // UPDATE top_clause? <update dml instruction>
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    // Shared by update_statement, update_statement_left and returning_expression. Pinned on
    // UPDATE.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UPDATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, update_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean update_statement_inner_1(PsiBuilder builder_, int level_) {
    // TOP is optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // update_statement_inner, wrapping the preceding element as a left section
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    // Called from with_dml_statement after the WITH clause; on success the node is typed
    // UPDATE_STATEMENT.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = update_statement_inner(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_UPDATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // USING from_table ON expr
  public static boolean using_on_clause(PsiBuilder builder_, int level_) {
    // Pinned on USING and typed USING_ON_CLAUSE. For USING s AS src ON t.id = src.id, the source
    // table with its alias, ON and the condition are read in that order.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_on_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_USING_ON_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // expr (',' expr)*
  static boolean value_exp_list(PsiBuilder builder_, int level_) {
    // Pinned on the first expression; the comma loop follows.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_exp_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_exp_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' expr)*
  private static boolean value_exp_list_1(PsiBuilder builder_, int level_) {
    // Repeats ', expression' with the no-progress guard.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_exp_list_1")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!value_exp_list_1_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "value_exp_list_1", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' expr
  private static boolean value_exp_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so PARTITION BY a, reports the missing item in place.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_exp_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor_list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // row_constructor_list always returns true, so the VALUES_EXPRESSION node is built whenever
    // VALUES is next, even with no rows after it.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_VALUES);
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // Marks an empty variable reference at the current position
  public static boolean variable_reference(PsiBuilder builder_, int level_) {
    // No guard or section: mark() followed at once by done() leaves a zero-length
    // TSQL_VARIABLE_REFERENCE node and consumes nothing.
    PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(TSQL_VARIABLE_REFERENCE);
    return true;
  }


  /* ********************************************************** */
  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // Pinned on WHERE and typed WHERE_CLAUSE. Only the plain expression form is accepted;
    // dml_where_clause adds CURRENT OF.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, TSQL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WITH named_query_definition (COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    // Pinned on WITH and typed WITH_CLAUSE. A missing first CTE is reported, and further CTEs
    // follow after commas.
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    // pos_ is taken at the top of each pass.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "with_clause_2", pos_)) break;
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    // Unpinned item: a comma not followed by a full CTE definition is rewound.
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // with_clause <<setOn WITH>> ( select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left ) <<clearOn WITH>>
  public static boolean with_dml_statement(PsiBuilder builder_, int level_) {
    // Pinned on the WITH clause. setOn runs only after that clause parsed, and clearOn runs
    // whenever pinned_ is true, which is the same condition, so the flag is always cleared once
    // set, even if the statement after it fails. While the flag is on, query_expression does not
    // read another WITH clause.
    if (!recursion_guard_(builder_, level_, "with_dml_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = with_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, setOn(builder_, level_ + 1, "WITH"));
    result_ = pinned_ && report_error_(builder_, with_dml_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && clearOn(builder_, level_ + 1, "WITH") && result_;
    exit_section_(builder_, level_, marker_, TSQL_WITH_DML_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_2(PsiBuilder builder_, int level_) {
    // Each *_left form extends its statement node back over the WITH clause just parsed. SELECT is
    // tried first; the DML forms each start with their own keyword check.
    if (!recursion_guard_(builder_, level_, "with_dml_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_statement_left(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_left(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_left(builder_, level_ + 1);
    if (!result_) result_ = update_statement_left(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_left(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // raw_directive
  //   | explicit_directive
  //   | path_directive
  static boolean xml_clause_content(PsiBuilder builder_, int level_) {
    // RAW/AUTO first, then EXPLICIT, then PATH; each starts with a distinct keyword.
    if (!recursion_guard_(builder_, level_, "xml_clause_content")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_clause_content_0(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_1(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RAW string? | AUTO) comma_list(xml_raw_directive)?
  private static boolean xml_clause_content_0(PsiBuilder builder_, int level_) {
    // The mode keyword, then an optional directive list.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_clause_content_0_0(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RAW string? | AUTO
  private static boolean xml_clause_content_0_0(PsiBuilder builder_, int level_) {
    // RAW with an optional ('name'), or AUTO.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_clause_content_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_AUTO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RAW string?
  private static boolean xml_clause_content_0_0_0(PsiBuilder builder_, int level_) {
    // RAW, then an optional name; opt_string never fails.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_RAW);
    result_ = result_ && opt_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comma_list(xml_raw_directive)?
  private static boolean xml_clause_content_0_1(PsiBuilder builder_, int level_) {
    // Ignores whether directives followed.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_1")) return false;
    TsqlGeneratedParser.comma_list(builder_, level_ + 1, xml_raw_directive_parser_);
    return true;
  }

  // EXPLICIT xml_clause_content_1_1
  private static boolean xml_clause_content_1(PsiBuilder builder_, int level_) {
    // EXPLICIT, then optional directives.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_EXPLICIT);
    result_ = result_ && xml_clause_content_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comma_list(xml_common_directive | XMLDATA)?
  private static boolean xml_clause_content_1_1(PsiBuilder builder_, int level_) {
    // Ignores whether directives followed; each item is a common directive or XMLDATA.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1")) return false;
    TsqlGeneratedParser.comma_list(builder_, level_ + 1, xml_clause_content_1_1_0_0_parser_);
    return true;
  }

  // xml_common_directive | XMLDATA
  private static boolean xml_clause_content_1_1_0_0(PsiBuilder builder_, int level_) {
    // Common directives are tried before XMLDATA.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PATH string? xml_clause_content_2_2
  private static boolean xml_clause_content_2(PsiBuilder builder_, int level_) {
    // PATH with an optional ('name') and an optional ', directive' list.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PATH);
    result_ = result_ && opt_string(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xml_clause_content_2_2_0?
  private static boolean xml_clause_content_2_2(PsiBuilder builder_, int level_) {
    // Ignores whether the directive list followed.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2")) return false;
    xml_clause_content_2_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA comma_list(xml_common_directive | ELEMENTS (XSINIL | ABSENT)?)
  private static boolean xml_clause_content_2_2_0(PsiBuilder builder_, int level_) {
    // A comma must come before the directive list here; a comma without a valid list is rewound.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, xml_clause_content_2_2_0_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xml_common_directive | ELEMENTS (XSINIL | ABSENT)?
  private static boolean xml_clause_content_2_2_0_1_0(PsiBuilder builder_, int level_) {
    // Common directives are tried before ELEMENTS.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2_2_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ELEMENTS xml_clause_content_2_2_0_1_0_1_1
  private static boolean xml_clause_content_2_2_0_1_0_1(PsiBuilder builder_, int level_) {
    // ELEMENTS, then an optional XSINIL or ABSENT.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_clause_content_2_2_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (XSINIL | ABSENT)?
  private static boolean xml_clause_content_2_2_0_1_0_1_1(PsiBuilder builder_, int level_) {
    // Ignores whether XSINIL or ABSENT matched.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0_1_1")) return false;
    xml_clause_content_2_2_0_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_clause_content_2_2_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // BINARY BASE64 | TYPE | xml_common_directive_2
  static boolean xml_common_directive(PsiBuilder builder_, int level_) {
    // BINARY BASE64 as a pair through parseTokens, then TYPE, then ROOT with an optional name.
    if (!recursion_guard_(builder_, level_, "xml_common_directive")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, new IElementType[]{TSQL_BINARY, TSQL_BASE64});
    if (!result_) result_ = consumeToken(builder_, TSQL_TYPE);
    if (!result_) result_ = xml_common_directive_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROOT string?
  private static boolean xml_common_directive_2(PsiBuilder builder_, int level_) {
    // ROOT, then an optional ('name'); opt_string never fails.
    if (!recursion_guard_(builder_, level_, "xml_common_directive_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROOT);
    result_ = result_ && opt_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // xml_common_directive
  //   | XMLDATA
  //   | XMLSCHEMA string?
  //   | ELEMENTS ( XSINIL | ABSENT )?
  static boolean xml_raw_directive(PsiBuilder builder_, int level_) {
    // Common directives first, then XMLDATA, XMLSCHEMA and ELEMENTS.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    if (!result_) result_ = xml_raw_directive_2(builder_, level_ + 1);
    if (!result_) result_ = xml_raw_directive_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XMLSCHEMA string?
  private static boolean xml_raw_directive_2(PsiBuilder builder_, int level_) {
    // XMLSCHEMA, then an optional ('...') suffix.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XMLSCHEMA);
    result_ = result_ && opt_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ELEMENTS xml_raw_directive_3_1
  private static boolean xml_raw_directive_3(PsiBuilder builder_, int level_) {
    // ELEMENTS, then an optional XSINIL or ABSENT.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_raw_directive_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (XSINIL | ABSENT)?
  private static boolean xml_raw_directive_3_1(PsiBuilder builder_, int level_) {
    // Ignores whether XSINIL or ABSENT matched.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1")) return false;
    xml_raw_directive_3_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_raw_directive_3_1_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Lambda adapters for comma_list. Like the anonymous Parser classes above, each adds one to the
   * level before delegating.
   */
  static final Parser xml_clause_content_1_1_0_0_parser_ = (builder_, level_) -> xml_clause_content_1_1_0_0(builder_, level_ + 1);
  static final Parser xml_clause_content_2_2_0_1_0_parser_ = (builder_, level_) -> xml_clause_content_2_2_0_1_0(builder_, level_ + 1);
  static final Parser xml_raw_directive_parser_ = (builder_, level_) -> xml_raw_directive(builder_, level_ + 1);
}
