package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Holds only static rules and two static fields, so it carries no per-parse state; all parse state
 * lives in the PsiBuilder passed to every method.
 */
public class SqliteOtherParsing {
    /**
     * Logger whose category is this class's fully qualified name.
     */
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteOtherParsing");

    // Syntax: 'ANALYZE' reference?
    public static boolean analyze_statement(PsiBuilder builder, int level) {
        // recursion_guard_ fails the rule once level exceeds the helper's depth limit. Every rule
        // here passes level + 1 to its children, so deep nesting such as a long chain of EXPLAINs
        // is bounded instead of overflowing the stack.
        if (!recursion_guard_(builder, level, "analyze_statement")) return false;
        // Cheap look-ahead: if the next token is not ANALYZE, the rule returns false before any
        // marker exists, so other_statement moves to its next alternative without rollback work.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_ANALYZE)) return false;
        boolean result = false;
        // Plain, unpinned section: exit_section_ below wraps the consumed tokens as
        // SQLITE_ANALYZE_STATEMENT on success and rewinds the builder to this point on failure.
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_ANALYZE);
        // analyze_statement_1 always returns true, so once ANALYZE is consumed the whole rule
        // succeeds; the single token ANALYZE yields a statement node with no reference child.
        result = result && analyze_statement_1(builder, level + 1);
        exit_section_(builder, marker, SqliteTypes.SQLITE_ANALYZE_STATEMENT, result);
        return result;
    }

    // reference?
    private static boolean analyze_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "analyze_statement_1")) return false;
        // The reference result is ignored on purpose for an optional part: when no name follows,
        // nothing is consumed here and the statement still ends successfully after the keyword.
        parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_REFERENCE);
        return true;
    }

    // Syntax: 'BEGIN' ('DEFERRED' | 'IMMEDIATE' | 'EXCLUSIVE')? 'TRANSACTION'?
    public static boolean begin_transaction_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "begin_transaction_statement")) return false;
        // Look-ahead on BEGIN; the other alternatives in other_statement check different keywords,
        // so a false here costs nothing.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_BEGIN)) return false;
        boolean result = false;
        boolean pinned = false;
        // This form of enter_section_ takes level and the _NONE_ modifier because the rule pins;
        // the matching long exit_section_ uses the pinned flag to choose between rolling back and
        // keeping a node with an error.
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_BEGIN);
        result = result && begin_transaction_statement_1(builder, level + 1);
        // Pin index 2 counts BEGIN and the optional mode group. Because the group always returns
        // true, pinned becomes true as soon as BEGIN is consumed.
        pinned = result; // pin = 2
        // The trailing TRANSACTION is optional and always succeeds, so result is true whenever
        // BEGIN matched; for example BEGIN IMMEDIATE TRANSACTION, BEGIN TRANSACTION and a bare
        // BEGIN all produce the statement node.
        result = result && begin_transaction_statement_2(builder, level + 1);
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_BEGIN_TRANSACTION_STATEMENT, result, pinned, null);
        // result || pinned reports success to other_statement after a pinned match even if a later
        // step failed, so no further alternative is tried on these tokens.
        return result || pinned;
    }

    // ('DEFERRED' | 'IMMEDIATE' | 'EXCLUSIVE')?
    private static boolean begin_transaction_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "begin_transaction_statement_1")) return false;
        // The group's own result is discarded: when the word after BEGIN is none of the three
        // modes, the group consumes nothing and parsing continues with the TRANSACTION check.
        begin_transaction_statement_1_0(builder, level + 1);
        return true;
    }

    // 'DEFERRED' | 'IMMEDIATE' | 'EXCLUSIVE'
    private static boolean begin_transaction_statement_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "begin_transaction_statement_1_0")) return false;
        boolean result = false;
        // The three modes are tried in order and the first match wins. If none matches, the plain
        // section rewinds and no node is made, since the null element type means no wrapper node
        // either way.
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_DEFERRED);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_IMMEDIATE);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_EXCLUSIVE);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'TRANSACTION'?
    private static boolean begin_transaction_statement_2(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "begin_transaction_statement_2")) return false;
        // The return value of consumeToken is ignored, so an absent TRANSACTION keyword is not an
        // error.
        consumeToken(builder, SqliteTypes.SQLITE_TRANSACTION);
        return true;
    }

    // Syntax: ('COMMIT' | 'END') 'TRANSACTION'?
    public static boolean commit_transaction_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "commit_transaction_statement")) return false;
        // Accepts either COMMIT or END as the first token. The frame-name form lets the helper
        // record '<commit transaction statement>' as what was expected when neither is present.
        if (!nextTokenIs(builder, "<commit transaction statement>", SqliteTypes.SQLITE_COMMIT, SqliteTypes.SQLITE_END))
            return false;
        boolean result = false;
        // _COLLAPSE_ section carrying the same frame name. Unlike BEGIN, ROLLBACK and DETACH, this
        // rule is not pinned, so any failure rewinds to before COMMIT/END.
        PsiBuilder.Marker marker = enter_section_(builder, level, _COLLAPSE_, "<commit transaction statement>");
        // The keyword choice is its own sub-rule because the statement may open with either token;
        // END TRANSACTION passes the COMMIT test as false, matches END, then consumes TRANSACTION
        // in the next step.
        result = commit_transaction_statement_0(builder, level + 1);
        result = result && commit_transaction_statement_1(builder, level + 1);
        // pinned is passed as the literal false, so only result decides whether the
        // SQLITE_COMMIT_TRANSACTION_STATEMENT node is kept.
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_COMMIT_TRANSACTION_STATEMENT, result, false, null);
        return result;
    }

    // 'COMMIT' | 'END'
    private static boolean commit_transaction_statement_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "commit_transaction_statement_0")) return false;
        boolean result = false;
        // Plain section with a null type: it only groups the two-way choice so that a failed
        // attempt leaves the builder where it started.
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_COMMIT);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_END);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'TRANSACTION'?
    private static boolean commit_transaction_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "commit_transaction_statement_1")) return false;
        // Optional keyword; its absence still lets the statement succeed right after COMMIT or
        // END.
        consumeToken(builder, SqliteTypes.SQLITE_TRANSACTION);
        return true;
    }

    // Syntax: 'SAVEPOINT' savepoint_name
    public static boolean create_savepoint_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "create_savepoint_statement")) return false;
        // Look-ahead on SAVEPOINT, a token that RELEASE and ROLLBACK TO also use later in their
        // own rules, but only this rule starts with it.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_SAVEPOINT)) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_SAVEPOINT);
        // The savepoint name is required and the rule is not pinned. SAVEPOINT with no name
        // therefore rewinds entirely and returns false; other_statement then tries RELEASE and
        // VACUUM, both fail their look-ahead, and other_statement itself fails.
        result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
        exit_section_(builder, marker, SqliteTypes.SQLITE_CREATE_SAVEPOINT_STATEMENT, result);
        return result;
    }

    // Syntax: 'ATTACH' 'DATABASE'? expression 'AS' schema_name
    public static boolean create_schema_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "create_schema_statement")) return false;
        // Look-ahead on ATTACH; this rule produces the schema-creation node even though the
        // statement keyword is ATTACH.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_ATTACH)) return false;
        boolean result = false;
        // Unpinned section: every later step is chained with &&, so after the first failure no
        // more tokens are consumed and exit_section_ rewinds to before ATTACH.
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_ATTACH);
        // Optional DATABASE; always returns true, so both ATTACH DATABASE expr AS name and ATTACH
        // expr AS name reach the expression step.
        result = result && create_schema_statement_1(builder, level + 1);
        // The attached database is given by a full value expression from the expression rules, not
        // just a literal, so anything that rule accepts may appear before AS.
        result = result && SqliteExpressionParsing.value_expression(builder, level + 1);
        // AS is mandatory; an expression followed by anything else fails the rule and discards the
        // whole ATTACH attempt.
        result = result && consumeToken(builder, SqliteTypes.SQLITE_AS);
        result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        exit_section_(builder, marker, SqliteTypes.SQLITE_CREATE_SCHEMA_STATEMENT, result);
        return result;
    }

    // 'DATABASE'?
    private static boolean create_schema_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "create_schema_statement_1")) return false;
        // Optional keyword whose failure is ignored.
        consumeToken(builder, SqliteTypes.SQLITE_DATABASE);
        return true;
    }

    // Syntax: 'DETACH' 'DATABASE'? schema_name
    public static boolean detach_database_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "detach_database_statement")) return false;
        // Look-ahead on DETACH.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_DETACH)) return false;
        boolean result = false;
        boolean pinned = false;
        // Pinned section, opened with level and _NONE_ like the other pinned statement rules.
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_DETACH);
        result = result && detach_database_statement_1(builder, level + 1);
        // Pinned after DETACH and the always-true optional DATABASE, so DETACH DATABASE followed
        // by no name still returns true. The node is kept and exit_section_ reports the missing
        // schema name.
        pinned = result; // pin = 2
        // The schema name is the only required part after the keyword; it is parsed as a schema
        // reference.
        result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_DETACH_DATABASE_STATEMENT, result, pinned, null);
        return result || pinned;
    }

    // 'DATABASE'?
    private static boolean detach_database_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "detach_database_statement_1")) return false;
        // Same optional DATABASE handling as in ATTACH.
        consumeToken(builder, SqliteTypes.SQLITE_DATABASE);
        return true;
    }

    // Syntax: 'EXPLAIN' ('QUERY' 'PLAN')? statement
    public static boolean explain_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "explain_statement")) return false;
        // Look-ahead on EXPLAIN.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_EXPLAIN)) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_EXPLAIN);
        result = result && explain_statement_1(builder, level + 1);
        // Pinned once EXPLAIN and the optional QUERY PLAN are consumed, so EXPLAIN with nothing
        // valid after it still yields an SQLITE_EXPLAIN_STATEMENT node with an error instead of
        // vanishing.
        pinned = result; // pin = 2
        // Recurses into the general statement rule, so any statement, including another EXPLAIN,
        // may follow. Passing level + 1 lets recursion_guard_ bound nested EXPLAIN chains.
        result = result && SqliteGeneratedParser.statement(builder, level + 1);
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_EXPLAIN_STATEMENT, result, pinned, null);
        return result || pinned;
    }

    // ('QUERY' 'PLAN')?
    private static boolean explain_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "explain_statement_1")) return false;
        // Result ignored: when only QUERY appears without PLAN, the inner section rewinds QUERY,
        // this still returns true, and the statement rule then starts at the QUERY token.
        explain_statement_1_0(builder, level + 1);
        return true;
    }

    // 'QUERY' 'PLAN'
    private static boolean explain_statement_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "explain_statement_1_0")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // Pin argument 0 makes QUERY PLAN an all-or-nothing pair here, and the enclosing plain
        // section undoes a partial match.
        result = consumeTokens(builder, 0, SqliteTypes.SQLITE_QUERY, SqliteTypes.SQLITE_PLAN);
        exit_section_(builder, marker, null, result);
        return result;
    }

    static boolean opt_eq_boolean(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "opt_eq_boolean")) return false;
        opt_eq_boolean_0(builder, level + 1);
        return true;
    }

    // '=' boolean-literal
    private static boolean opt_eq_boolean_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "opt_eq_boolean_0")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Delegates to the shared boolean literal rule of the generated parser, so what counts as
        // a boolean is defined there.
        result = result && SqliteGeneratedParser.boolean_literal(builder, level + 1);
        exit_section_(builder, marker, null, result);
        return result;
    }

    static boolean opt_eq_number(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "opt_eq_number")) return false;
        opt_eq_number_0(builder, level + 1);
        return true;
    }

    // '=' number
    private static boolean opt_eq_number_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "opt_eq_number_0")) return false;
        boolean result = false;
        // Unpinned, so a failed number rolls back the '=' as well.
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // parseNumber comes from the shared SQL parser utilities, so this accepts the same numeric
        // syntax as the other dialect rules that use it.
        result = result && parseNumber(builder, level + 1);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // Syntax: ANALYZE | ATTACH | BEGIN | COMMIT | ROLLBACK | DETACH | EXPLAIN | PRAGMA | REINDEX | SAVEPOINT | RELEASE | VACUUM
    public static boolean other_statement(PsiBuilder builder, int level) {
        // Guard and dispatch for all twelve statement forms; there is no look-ahead of its own
        // because each alternative checks its own first token.
        if (!recursion_guard_(builder, level, "other_statement")) return false;
        boolean result = false;
        // _COLLAPSE_ section named '<other statement>' that wraps whichever alternative matched in
        // an SQLITE_OTHER_STATEMENT node.
        PsiBuilder.Marker marker = enter_section_(builder, level, _COLLAPSE_, "<other statement>");
        // Alternatives are tried in order until one returns true. Each starts with a look-ahead on
        // a different leading keyword (COMMIT and END both go to the commit rule), so at most one
        // gets past its first check and the order only changes how many checks run.
        result = analyze_statement(builder, level + 1);
        if (!result) result = create_schema_statement(builder, level + 1);
        if (!result) result = begin_transaction_statement(builder, level + 1);
        if (!result) result = commit_transaction_statement(builder, level + 1);
        if (!result) result = rollback_transaction_statement(builder, level + 1);
        if (!result) result = detach_database_statement(builder, level + 1);
        if (!result) result = explain_statement(builder, level + 1);
        if (!result) result = pragma_statement(builder, level + 1);
        if (!result) result = reindex_statement(builder, level + 1);
        if (!result) result = create_savepoint_statement(builder, level + 1);
        if (!result) result = release_savepoint_statement(builder, level + 1);
        if (!result) result = vacuum_statement(builder, level + 1);
        // If nothing matched, every alternative has either failed its look-ahead or rewound its
        // own section, so nothing was consumed and the section is dropped. A pinned alternative
        // that returned true counts as a match here.
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_OTHER_STATEMENT, result, false, null);
        return result;
    }

    static boolean pragma(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        result = pragma_0(builder, level + 1); // 'auto_vacuum'
        if (!result) result = pragma_1(builder, level + 1); // 'automatic_index'
        if (!result) result = pragma_2(builder, level + 1); // 'cache_size'
        if (!result) result = pragma_3(builder, level + 1); // 'checkpoint_fullfsync'
        // Bare names such as compile_options take no argument, so a single text match is the whole
        // alternative and there is nothing to pin or wrap.
        if (!result) result = consumeToken(builder, "compile_options");
        if (!result) result = pragma_5(builder, level + 1); // 'count_changes'
        if (!result) result = consumeToken(builder, "database_list");
        if (!result) result = pragma_7(builder, level + 1); // 'default_cache_size'
        if (!result) result = pragma_8(builder, level + 1); // 'empty_result_callbacks'
        if (!result) result = pragma_9(builder, level + 1); // 'encoding'
        if (!result) result = pragma_10(builder, level + 1); // 'foreign_key_list'
        if (!result) result = pragma_11(builder, level + 1); // 'foreign_keys'
        if (!result) result = consumeToken(builder, "freelist_count");
        if (!result) result = pragma_13(builder, level + 1); // 'full_column_names'
        if (!result) result = pragma_14(builder, level + 1); // 'fullfsync'
        if (!result) result = pragma_15(builder, level + 1); // 'ignore_check_constraints'
        if (!result) result = pragma_16(builder, level + 1); // 'incremental_vacuum'
        if (!result) result = pragma_17(builder, level + 1); // 'index_info'
        if (!result) result = pragma_18(builder, level + 1); // 'index_list'
        if (!result) result = pragma_19(builder, level + 1); // 'integrity_check'
        if (!result) result = pragma_20(builder, level + 1); // 'journal_mode'
        if (!result) result = pragma_21(builder, level + 1); // 'journal_size_limit'
        if (!result) result = pragma_22(builder, level + 1); // 'legacy_file_format'
        if (!result) result = pragma_23(builder, level + 1); // 'locking_mode'
        if (!result) result = pragma_24(builder, level + 1); // 'max_page_count'
        if (!result) result = consumeToken(builder, "page_count");
        if (!result) result = pragma_26(builder, level + 1); // 'page_size'
        if (!result) result = pragma_27(builder, level + 1); // 'parser_trace'
        if (!result) result = pragma_28(builder, level + 1); // 'quick_check'
        if (!result) result = pragma_29(builder, level + 1); // 'read_uncommitted'
        if (!result) result = pragma_30(builder, level + 1); // 'recursive_triggers'
        if (!result) result = pragma_31(builder, level + 1); // 'reverse_unordered_selects'
        if (!result) result = pragma_32(builder, level + 1); // 'schema_version'
        if (!result) result = pragma_33(builder, level + 1); // 'user_version'
        if (!result) result = pragma_34(builder, level + 1); // 'secure_delete'
        if (!result) result = pragma_35(builder, level + 1); // 'short_column_names'
        if (!result) result = pragma_36(builder, level + 1); // 'synchronous'
        if (!result) result = pragma_37(builder, level + 1); // 'table_info'
        if (!result) result = pragma_38(builder, level + 1); // 'temp_store'
        if (!result) result = pragma_39(builder, level + 1); // 'temp_store_directory'
        if (!result) result = pragma_40(builder, level + 1); // 'vdbe_listing'
        if (!result) result = pragma_41(builder, level + 1); // 'vdbe_trace'
        if (!result) result = pragma_42(builder, level + 1); // 'wal_autocheckpoint'
        if (!result) result = pragma_43(builder, level + 1); // 'wal_checkpoint'
        if (!result) result = pragma_44(builder, level + 1); // 'writable_schema'
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'auto_vacuum' pragma_0_1
    private static boolean pragma_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "auto_vacuum");
        pinned = result; // pin = 1
        result = result && pragma_0_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // '=' pragma_0_1_1
    private static boolean pragma_0_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_0_1")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Second pin, on '=': auto_vacuum = with no recognised mode keeps the '=' and reports the
        // missing value rather than rolling back.
        pinned = result; // pin = 1
        result = result && pragma_0_1_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // '0' | 'NONE' | '1' | 'FULL' | '2' | 'INCREMENTAL'
    private static boolean pragma_0_1_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_0_1_1")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // The digits '0', '1' and '2' are matched by token text, the named modes by keyword token
        // type. For auto_vacuum = 2 the fifth test matches, and INCREMENTAL matches on the sixth.
        result = consumeToken(builder, "0");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_NONE);
        if (!result) result = consumeToken(builder, "1");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_FULL);
        if (!result) result = consumeToken(builder, "2");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_INCREMENTAL);
        // If no value matches, this plain section consumes nothing, and the pinned caller turns
        // the failure into an error.
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'automatic_index' opt_eq_boolean?
    private static boolean pragma_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_1")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "automatic_index");
        // Because opt_eq_boolean always succeeds, result stays true once the name is consumed:
        // automatic_index alone and automatic_index followed by '=' and a boolean both parse
        // without errors.
        pinned = result; // pin = 1
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'cache_size' opt_eq_number?
    private static boolean pragma_2(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_2")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "cache_size");
        // A bare cache_size is accepted as complete; cache_size = 2000 consumes three tokens in
        // total.
        pinned = result; // pin = 1
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'checkpoint_fullfsync' opt_eq_boolean?
    private static boolean pragma_3(PsiBuilder builder, int level) {
        // Same shape as automatic_index: name, then an optional '=' boolean that never fails the
        // alternative.
        if (!recursion_guard_(builder, level, "pragma_3")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "checkpoint_fullfsync");
        pinned = result; // pin = 1
        // With a trailing '=' but no boolean, opt_eq_boolean leaves '=' unconsumed, so the error,
        // if any, comes from whatever rule next sees that token.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'count_changes' opt_eq_boolean?
    private static boolean pragma_5(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_5")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "count_changes");
        pinned = result; // pin = 1
        // The pin never matters here, since result can only be false if the name itself did not
        // match, and then pinned is false too.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'default_cache_size' opt_eq_number?
    private static boolean pragma_7(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_7")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "default_cache_size");
        pinned = result; // pin = 1
        // opt_eq_number never fails, so this alternative succeeds as soon as the name matches.
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'empty_result_callbacks' opt_eq_boolean?
    private static boolean pragma_8(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_8")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "empty_result_callbacks");
        pinned = result; // pin = 1
        // A trailing '=' without a boolean is rewound by opt_eq_boolean_0 rather than reported
        // here.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'encoding' pragma_9_1
    private static boolean pragma_9(PsiBuilder builder, int level) {
        // encoding takes an optional '=' string, handled by the nested pinned rule below.
        if (!recursion_guard_(builder, level, "pragma_9")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "encoding");
        // Pinned on the name; with the optional part always true, result is true whenever encoding
        // matched.
        pinned = result; // pin = 1
        result = result && pragma_9_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // ('=' string)?
    private static boolean pragma_9_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_9_1")) return false;
        // Result ignored: a bare encoding is complete, but a present '=' commits to a string
        // through the inner pin.
        pragma_9_1_0(builder, level + 1);
        return true;
    }

    // '=' string
    private static boolean pragma_9_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_9_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        // The pin on '=' means encoding = with no string keeps '=' and reports the missing string.
        // This contrasts with opt_eq_number, where a dangling '=' is silently rewound.
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        pinned = result; // pin = 1
        // parseString is the shared string-literal helper, so only what it accepts satisfies this
        // value.
        result = result && parseString(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'foreign_key_list' '(' table_name ')'
    private static boolean pragma_10(PsiBuilder builder, int level) {
        // foreign_key_list requires a parenthesised table name.
        if (!recursion_guard_(builder, level, "pragma_10")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "foreign_key_list");
        pinned = result; // pin = 1
        // report_error_ records a missing '(' but lets the chain go on, so the table name and ')'
        // are still attempted after the error.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN));
        // The pinned && ... && result order evaluates the reference even when result is already
        // false, because pinned guards the call; a missing table name is reported and parsing
        // carries on to ')'.
        result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'foreign_keys' opt_eq_boolean?
    private static boolean pragma_11(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_11")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "foreign_keys");
        pinned = result; // pin = 1
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'full_column_names' opt_eq_boolean?
    private static boolean pragma_13(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_13")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "full_column_names");
        pinned = result; // pin = 1
        // As with the other flags, the value is optional and never causes this alternative to
        // fail.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'fullfsync' opt_eq_boolean?
    private static boolean pragma_14(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_14")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "fullfsync");
        pinned = result; // pin = 1
        // A bare fullfsync and fullfsync followed by '=' and a boolean both return true with no
        // error.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'ignore_check_constraints' '=' boolean-literal
    private static boolean pragma_15(PsiBuilder builder, int level) {
        // ignore_check_constraints requires both '=' and a boolean, unlike the opt_eq_boolean
        // flags.
        if (!recursion_guard_(builder, level, "pragma_15")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "ignore_check_constraints");
        pinned = result; // pin = 1
        // A missing '=' is reported through report_error_, and the boolean is still tried on the
        // following token.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_OP_EQ));
        // The boolean literal is not wrapped in report_error_, so its failure makes result false;
        // the pin then keeps the node and reports the error instead of rewinding.
        result = pinned && SqliteGeneratedParser.boolean_literal(builder, level + 1) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'incremental_vacuum' '(' number ')'
    private static boolean pragma_16(PsiBuilder builder, int level) {
        // incremental_vacuum requires a parenthesised number, for example incremental_vacuum(10).
        if (!recursion_guard_(builder, level, "pragma_16")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "incremental_vacuum");
        pinned = result; // pin = 1
        // A missing '(' is recorded and parsing continues, so incremental_vacuum 10) yields one
        // error, not a rollback.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN));
        // Number failures are reported but do not stop the closing-parenthesis check, because
        // pinned, not result, guards each later step.
        result = pinned && report_error_(builder, parseNumber(builder, level + 1)) && result;
        // Only a missing ')' turns result false here; the pin still makes the alternative return
        // true.
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'index_info' '(' index_name ')'
    private static boolean pragma_17(PsiBuilder builder, int level) {
        // index_info takes a parenthesised index name.
        if (!recursion_guard_(builder, level, "pragma_17")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "index_info");
        pinned = result; // pin = 1
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN));
        // The name is built as an index reference, while index_list and table_info build table
        // references for the same position.
        result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE)) && result;
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'index_list' '(' table_name ')'
    private static boolean pragma_18(PsiBuilder builder, int level) {
        // index_list takes a parenthesised table name, with the same recovery pattern as
        // foreign_key_list.
        if (!recursion_guard_(builder, level, "pragma_18")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "index_list");
        pinned = result; // pin = 1
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN));
        // Each missing piece produces its own error, yet the node is kept because the name is
        // pinned.
        result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'integrity_check' pragma_19_1
    private static boolean pragma_19(PsiBuilder builder, int level) {
        // integrity_check with an optional parenthesised number.
        if (!recursion_guard_(builder, level, "pragma_19")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "integrity_check");
        pinned = result; // pin = 1
        result = result && pragma_19_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // ('(' number ')')?
    private static boolean pragma_19_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_19_1")) return false;
        // Result ignored; the inner rule commits only after '('.
        pragma_19_1_0(builder, level + 1);
        return true;
    }

    // '(' number ')'
    private static boolean pragma_19_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_19_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN);
        // Pinned on '(': integrity_check( followed by nothing keeps the '(' and reports both the
        // missing number and the missing ')'.
        pinned = result; // pin = 1
        // report_error_ records a missing number but leaves result true so that ')' is still
        // tried.
        result = result && report_error_(builder, parseNumber(builder, level + 1));
        // A missing ')' makes result false, which the pin turns into an error on the kept tokens.
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'journal_mode' pragma_20_1
    private static boolean pragma_20(PsiBuilder builder, int level) {
        // journal_mode with an optional '=' mode.
        if (!recursion_guard_(builder, level, "pragma_20")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "journal_mode");
        pinned = result; // pin = 1
        // The optional wrapper always succeeds, so result is true once the name matches; a bare
        // journal_mode is complete.
        result = result && pragma_20_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // pragma_20_1_0?
    private static boolean pragma_20_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_20_1")) return false;
        // Result ignored; only a present '=' commits to a mode.
        pragma_20_1_0(builder, level + 1);
        return true;
    }

    // '=' pragma_20_1_0_1
    private static boolean pragma_20_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_20_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Pin on '=': journal_mode = followed by an unknown word keeps '=' and reports the missing
        // mode.
        pinned = result; // pin = 1
        result = result && pragma_20_1_0_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'DELETE' | 'TRUNCATE' | 'PERSIST' | 'MEMORY' | 'WAL' | 'OFF'
    private static boolean pragma_20_1_0_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_20_1_0_1")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // Six keyword token types tried in order; WAL matches on the fifth test, OFF on the sixth,
        // and DELETE and MEMORY are the same token types other statements use.
        result = consumeToken(builder, SqliteTypes.SQLITE_DELETE);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_TRUNCATE);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_PERSIST);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_MEMORY);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_WAL);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_OFF);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'journal_size_limit' opt_eq_number?
    private static boolean pragma_21(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_21")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "journal_size_limit");
        pinned = result; // pin = 1
        // A dangling '=' is rewound by opt_eq_number rather than reported here.
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'legacy_file_format' opt_eq_boolean?
    private static boolean pragma_22(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_22")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "legacy_file_format");
        pinned = result; // pin = 1
        // Always true after the name, so this alternative never triggers the pin's error path.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'locking_mode' pragma_23_1
    private static boolean pragma_23(PsiBuilder builder, int level) {
        // locking_mode with an optional '=' and one of two modes.
        if (!recursion_guard_(builder, level, "pragma_23")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "locking_mode");
        pinned = result; // pin = 1
        result = result && pragma_23_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // pragma_23_1_0?
    private static boolean pragma_23_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_23_1")) return false;
        // Result ignored so a bare locking_mode is complete.
        pragma_23_1_0(builder, level + 1);
        return true;
    }

    // '=' pragma_23_1_0_1
    private static boolean pragma_23_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_23_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Pin on '=': locking_mode = with no valid mode keeps '=' and reports the error.
        pinned = result; // pin = 1
        result = result && pragma_23_1_0_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'NORMAL' | 'EXCLUSIVE'
    private static boolean pragma_23_1_0_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_23_1_0_1")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // NORMAL is tried before EXCLUSIVE; EXCLUSIVE is the same token type BEGIN accepts as a
        // transaction mode.
        result = consumeToken(builder, SqliteTypes.SQLITE_NORMAL);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_EXCLUSIVE);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'max_page_count' opt_eq_number?
    private static boolean pragma_24(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_24")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "max_page_count");
        pinned = result; // pin = 1
        // opt_eq_number always returns true, so the name alone completes the alternative.
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'page_size' opt_eq_number?
    private static boolean pragma_26(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_26")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "page_size");
        pinned = result; // pin = 1
        // A value such as page_size = 4096 is consumed in full; a non-numeric value leaves '=' and
        // the value unconsumed.
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'parser_trace' '=' boolean-literal
    private static boolean pragma_27(PsiBuilder builder, int level) {
        // parser_trace requires '=' and a boolean, using the same recovery as
        // ignore_check_constraints.
        if (!recursion_guard_(builder, level, "pragma_27")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "parser_trace");
        pinned = result; // pin = 1
        // A missing '=' is recorded but does not stop the boolean attempt.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_OP_EQ));
        // A failed boolean sets result false, and the pin makes exit_section_ report it and keep
        // the node.
        result = pinned && SqliteGeneratedParser.boolean_literal(builder, level + 1) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'quick_check' pragma_28_1
    private static boolean pragma_28(PsiBuilder builder, int level) {
        // quick_check with an optional parenthesised number, parsed like integrity_check.
        if (!recursion_guard_(builder, level, "pragma_28")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "quick_check");
        pinned = result; // pin = 1
        result = result && pragma_28_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // ('(' number ')')?
    private static boolean pragma_28_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_28_1")) return false;
        // Result ignored, so a bare quick_check is complete.
        pragma_28_1_0(builder, level + 1);
        return true;
    }

    // '(' number ')'
    private static boolean pragma_28_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_28_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN);
        // Pinned on '(': once it is consumed, a missing number or ')' is reported rather than
        // rewound.
        pinned = result; // pin = 1
        // A missing number is recorded and the ')' check still runs.
        result = result && report_error_(builder, parseNumber(builder, level + 1));
        // A missing ')' alone makes result false; the pin then keeps the node with an error.
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'read_uncommitted' opt_eq_boolean?
    private static boolean pragma_29(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_29")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "read_uncommitted");
        pinned = result; // pin = 1
        // As with the other flags, a missing value is fine and a dangling '=' is left for the
        // caller.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'recursive_triggers' opt_eq_boolean?
    private static boolean pragma_30(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_30")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "recursive_triggers");
        pinned = result; // pin = 1
        // Never fails once the name matches.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'reverse_unordered_selects' opt_eq_boolean?
    private static boolean pragma_31(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_31")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "reverse_unordered_selects");
        pinned = result; // pin = 1
        // The optional boolean cannot make this alternative fail.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'schema_version' opt_eq_number?
    private static boolean pragma_32(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_32")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "schema_version");
        pinned = result; // pin = 1
        // The value is optional, so a bare schema_version is accepted as complete.
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'user_version' opt_eq_number?
    private static boolean pragma_33(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_33")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "user_version");
        pinned = result; // pin = 1
        // opt_eq_number always succeeds, so the alternative succeeds.
        result = result && opt_eq_number(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'secure_delete' opt_eq_boolean?
    private static boolean pragma_34(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_34")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "secure_delete");
        pinned = result; // pin = 1
        // Always true after the name.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'short_column_names' opt_eq_boolean?
    private static boolean pragma_35(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_35")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "short_column_names");
        pinned = result; // pin = 1
        // The optional value never fails this alternative.
        result = result && opt_eq_boolean(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'synchronous' pragma_36_1
    private static boolean pragma_36(PsiBuilder builder, int level) {
        // synchronous with an optional '=' level.
        if (!recursion_guard_(builder, level, "pragma_36")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "synchronous");
        pinned = result; // pin = 1
        // Always true once the name matches, since the optional wrapper ignores the inner result.
        result = result && pragma_36_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // pragma_36_1_0?
    private static boolean pragma_36_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_36_1")) return false;
        // Result ignored, so a bare synchronous is complete.
        pragma_36_1_0(builder, level + 1);
        return true;
    }

    // '=' pragma_36_1_0_1
    private static boolean pragma_36_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_36_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Pin on '=': synchronous = followed by nothing valid keeps '=' and reports the missing
        // level.
        pinned = result; // pin = 1
        result = result && pragma_36_1_0_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // '0' | 'OFF' | '1' | 'NORMAL' | '2' | 'FULL'
    private static boolean pragma_36_1_0_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_36_1_0_1")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // Digits by text, names by token type, alternating. For synchronous = NORMAL, the tests
        // for '0', OFF and '1' fail and the fourth test matches; FULL is the sixth.
        result = consumeToken(builder, "0");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_OFF);
        if (!result) result = consumeToken(builder, "1");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_NORMAL);
        if (!result) result = consumeToken(builder, "2");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_FULL);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'table_info' '(' table_name ')'
    private static boolean pragma_37(PsiBuilder builder, int level) {
        // table_info requires a parenthesised table name, with the same recovery as index_list.
        if (!recursion_guard_(builder, level, "pragma_37")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "table_info");
        pinned = result; // pin = 1
        // A missing '(' is reported and parsing continues to the table name.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN));
        // The table name is a table reference; when it is missing it is reported and ')' is still
        // tried.
        result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
        // Only a missing ')' sets result false, and the pin still keeps the node.
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'temp_store' pragma_38_1
    private static boolean pragma_38(PsiBuilder builder, int level) {
        // temp_store with an optional '=' location.
        if (!recursion_guard_(builder, level, "pragma_38")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "temp_store");
        pinned = result; // pin = 1
        result = result && pragma_38_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // pragma_38_1_0?
    private static boolean pragma_38_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_38_1")) return false;
        // Result ignored, so a bare temp_store is complete.
        pragma_38_1_0(builder, level + 1);
        return true;
    }

    // '=' pragma_38_1_0_1
    private static boolean pragma_38_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_38_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Pin on '=': temp_store = followed by an unknown word keeps '=' and reports the error.
        pinned = result; // pin = 1
        result = result && pragma_38_1_0_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // '0' | 'DEFAULT' | '1' | 'FILE' | '2' | 'MEMORY'
    private static boolean pragma_38_1_0_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_38_1_0_1")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // Same alternating digit-and-keyword pattern as synchronous. temp_store = FILE matches on
        // the fourth test, and MEMORY is the same token type journal_mode accepts.
        result = consumeToken(builder, "0");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_DEFAULT);
        if (!result) result = consumeToken(builder, "1");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_FILE);
        if (!result) result = consumeToken(builder, "2");
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_MEMORY);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'temp_store_directory' pragma_39_1
    private static boolean pragma_39(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_39")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "temp_store_directory");
        pinned = result; // pin = 1
        result = result && pragma_39_1(builder, level + 1);
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // pragma_39_1_0?
    private static boolean pragma_39_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_39_1")) return false;
        // Result ignored, so a bare temp_store_directory is complete.
        pragma_39_1_0(builder, level + 1);
        return true;
    }

    // '=' 'directory-name'
    private static boolean pragma_39_1_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_39_1_0")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_OP_EQ);
        // Pin on '=': once '=' is consumed, a failed second element is reported on the kept tokens
        // instead of being rewound.
        pinned = result; // pin = 1
        // The String form of consumeToken matches the next token by its text.
        result = result && consumeToken(builder, "directory-name");
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'vdbe_listing' '=' boolean-literal
    private static boolean pragma_40(PsiBuilder builder, int level) {
        // vdbe_listing requires '=' and a boolean, with the same pattern as parser_trace.
        if (!recursion_guard_(builder, level, "pragma_40")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "vdbe_listing");
        pinned = result; // pin = 1
        // A missing '=' is reported and the boolean is still attempted.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_OP_EQ));
        // A failed boolean makes result false, and the pin turns that into an error on the kept
        // node.
        result = pinned && SqliteGeneratedParser.boolean_literal(builder, level + 1) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'vdbe_trace' '=' boolean-literal
    private static boolean pragma_41(PsiBuilder builder, int level) {
        // vdbe_trace requires '=' and a boolean.
        if (!recursion_guard_(builder, level, "pragma_41")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "vdbe_trace");
        pinned = result; // pin = 1
        // A missing '=' is recorded without stopping the chain.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_OP_EQ));
        // The unwrapped boolean decides the final result, and the pin keeps the node either way.
        result = pinned && SqliteGeneratedParser.boolean_literal(builder, level + 1) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'wal_autocheckpoint' '=' number
    private static boolean pragma_42(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_42")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "wal_autocheckpoint");
        pinned = result; // pin = 1
        // A missing '=' is recorded and the number is still tried.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_OP_EQ));
        // A failed number sets result false, and the pin reports it instead of rewinding;
        // wal_autocheckpoint alone therefore yields two errors.
        result = pinned && parseNumber(builder, level + 1) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'wal_checkpoint' '(' pragma_43_2 ')'
    private static boolean pragma_43(PsiBuilder builder, int level) {
        // wal_checkpoint requires a parenthesised mode, for example wal_checkpoint(PASSIVE).
        if (!recursion_guard_(builder, level, "pragma_43")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "wal_checkpoint");
        pinned = result; // pin = 1
        // A missing '(' is reported and parsing continues to the mode.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_LEFT_PAREN));
        // The mode choice is wrapped in report_error_, so an unknown mode is reported and the ')'
        // check still runs.
        result = pinned && report_error_(builder, pragma_43_2(builder, level + 1)) && result;
        // A missing ')' makes result false, and the pin keeps the node with an error.
        result = pinned && consumeToken(builder, SqliteTypes.SQLITE_RIGHT_PAREN) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // 'PASSIVE' | 'FULL' | 'RESTART'
    private static boolean pragma_43_2(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_43_2")) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // PASSIVE, FULL and RESTART are tried in order; FULL is the same token type accepted by
        // auto_vacuum and synchronous.
        result = consumeToken(builder, SqliteTypes.SQLITE_PASSIVE);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_FULL);
        if (!result) result = consumeToken(builder, SqliteTypes.SQLITE_RESTART);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'writable_schema' '=' boolean-literal
    private static boolean pragma_44(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_44")) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, "writable_schema");
        pinned = result; // pin = 1
        // A missing '=' is recorded without stopping the chain.
        result = result && report_error_(builder, consumeToken(builder, SqliteTypes.SQLITE_OP_EQ));
        // The unwrapped boolean decides result, and the pin keeps the node with an error when the
        // boolean fails.
        result = pinned && SqliteGeneratedParser.boolean_literal(builder, level + 1) && result;
        exit_section_(builder, level, marker, null, result, pinned, null);
        return result || pinned;
    }

    // Syntax: 'PRAGMA' (schema_name '.')? pragma
    public static boolean pragma_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "pragma_statement")) return false;
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_PRAGMA)) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_PRAGMA);
        result = result && parseOptReferenceDotTail(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE,
                pragma_parser_);
        exit_section_(builder, marker, SqliteTypes.SQLITE_PRAGMA_STATEMENT, result);
        return result;
    }

    // Syntax: 'REINDEX' reference
    public static boolean reindex_statement(PsiBuilder builder, int level) {
        // Look-ahead on REINDEX.
        if (!recursion_guard_(builder, level, "reindex_statement")) return false;
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_REINDEX)) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_REINDEX);
        // Unlike the optional name after ANALYZE, this reference is required, and the rule is
        // unpinned: REINDEX alone rewinds and returns false.
        result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_REFERENCE);
        exit_section_(builder, marker, SqliteTypes.SQLITE_REINDEX_STATEMENT, result);
        return result;
    }

    // Syntax: 'RELEASE' 'SAVEPOINT'? savepoint_name
    public static boolean release_savepoint_statement(PsiBuilder builder, int level) {
        // Look-ahead on RELEASE.
        if (!recursion_guard_(builder, level, "release_savepoint_statement")) return false;
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_RELEASE)) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_RELEASE);
        result = result && release_savepoint_statement_1(builder, level + 1);
        // Pinned after RELEASE and the always-true optional SAVEPOINT. RELEASE with no name
        // therefore keeps the node and reports the error, whereas SAVEPOINT with no name rewinds
        // entirely.
        pinned = result; // pin = 2
        // The name is a savepoint reference, the same type the SAVEPOINT and ROLLBACK TO rules
        // build.
        result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_RELEASE_SAVEPOINT_STATEMENT, result, pinned, null);
        return result || pinned;
    }

    // 'SAVEPOINT'?
    private static boolean release_savepoint_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "release_savepoint_statement_1")) return false;
        // Optional keyword whose failure is ignored.
        consumeToken(builder, SqliteTypes.SQLITE_SAVEPOINT);
        return true;
    }

    // Syntax: 'ROLLBACK' 'TRANSACTION'? ('TO' 'SAVEPOINT'? savepoint_name)?
    public static boolean rollback_transaction_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "rollback_transaction_statement")) return false;
        // Look-ahead on ROLLBACK.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_ROLLBACK)) return false;
        boolean result = false;
        boolean pinned = false;
        PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, null);
        result = consumeToken(builder, SqliteTypes.SQLITE_ROLLBACK);
        result = result && rollback_transaction_statement_1(builder, level + 1);
        // Pinned once ROLLBACK and the optional TRANSACTION are consumed, which happens whenever
        // ROLLBACK matched.
        pinned = result; // pin = 2
        // The TO clause is optional and always returns true, so result is true whenever ROLLBACK
        // matched; ROLLBACK, ROLLBACK TRANSACTION and ROLLBACK TO SAVEPOINT sp all succeed.
        result = result && rollback_transaction_statement_2(builder, level + 1);
        exit_section_(builder, level, marker, SqliteTypes.SQLITE_ROLLBACK_TRANSACTION_STATEMENT, result, pinned, null);
        return result || pinned;
    }

    // 'TRANSACTION'?
    private static boolean rollback_transaction_statement_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "rollback_transaction_statement_1")) return false;
        consumeToken(builder, SqliteTypes.SQLITE_TRANSACTION);
        return true;
    }

    // ('TO' 'SAVEPOINT'? savepoint_name)?
    private static boolean rollback_transaction_statement_2(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "rollback_transaction_statement_2")) return false;
        // Result ignored, so a failed TO clause does not fail the statement.
        rollback_transaction_statement_2_0(builder, level + 1);
        return true;
    }

    // 'TO' 'SAVEPOINT'? savepoint_name
    private static boolean rollback_transaction_statement_2_0(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "rollback_transaction_statement_2_0")) return false;
        boolean result = false;
        // Unpinned section: ROLLBACK TO with no savepoint name rewinds the TO, leaving a ROLLBACK
        // node that ends before it and the TO token for the caller.
        PsiBuilder.Marker marker = enter_section_(builder);
        result = consumeToken(builder, SqliteTypes.SQLITE_TO);
        result = result && rollback_transaction_statement_2_0_1(builder, level + 1);
        // The savepoint name is required once TO has been seen.
        result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
        exit_section_(builder, marker, null, result);
        return result;
    }

    // 'SAVEPOINT'?
    private static boolean rollback_transaction_statement_2_0_1(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "rollback_transaction_statement_2_0_1")) return false;
        // Optional keyword whose failure is ignored.
        consumeToken(builder, SqliteTypes.SQLITE_SAVEPOINT);
        return true;
    }

    // Syntax: 'VACUUM'
    public static boolean vacuum_statement(PsiBuilder builder, int level) {
        if (!recursion_guard_(builder, level, "vacuum_statement")) return false;
        // Look-ahead on VACUUM.
        if (!nextTokenIs(builder, SqliteTypes.SQLITE_VACUUM)) return false;
        boolean result = false;
        PsiBuilder.Marker marker = enter_section_(builder);
        // VACUUM takes no arguments, so the statement node covers exactly this one token.
        result = consumeToken(builder, SqliteTypes.SQLITE_VACUUM);
        exit_section_(builder, marker, SqliteTypes.SQLITE_VACUUM_STATEMENT, result);
        return result;
    }

    final static GeneratedParserUtilBase.Parser pragma_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder, int level) {
            return pragma(builder, level + 1);
        }
    };
}
