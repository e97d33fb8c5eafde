package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Oracle DDL statements. Every rule takes the builder and a nesting
 * level, increments the level for each nested call, and returns whether it matched. A failed rule
 * leaves the token position as it found it unless it was pinned.
 */
@SuppressWarnings("Duplicates")
public class OraDdlParsing {
    public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
        // recursion_guard_ returns false once nesting gets too deep, which turns runaway recursion
        // into an ordinary failed match.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
        // This is a cheap rejection on the first token, done before any marker is created. Every
        // CREATE statement rule can be probed this way.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && create_tablespace_statement_1(builder_, level_ + 1);
        result_ = result_ && create_tablespace_tail(builder_, level_ + 1);
        // There is no pin here. A failed tail rolls back the whole statement, CREATE included, and
        // no node is produced.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_TABLESPACE_STATEMENT, result_);
        return result_;
    }

    // (bigfile|smallfile)?
    private static boolean create_tablespace_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement_1")) return false;
        // This wrapper makes the choice optional. It ignores the inner result and always succeeds.
        // On a miss, the inner section consumes nothing.
        create_tablespace_statement_1_0(builder_, level_ + 1);
        return true;
    }

    // bigfile | smallfile
    private static boolean create_tablespace_statement_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BIGFILE);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLFILE);
        // A null element type closes the section without creating a tree node. It only groups the
        // tokens, or rolls them back when nothing matched.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    static boolean create_tablespace_tail(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_tablespace_tail_0(builder_, level_ + 1);
        // The alternatives are tried in order. For "CREATE TEMPORARY TABLESPACE t", branch 0 fails
        // on the TEMPORARY token before pinning and rolls back, so branch 1 then starts from the
        // same position.
        if (!result_) result_ = create_tablespace_tail_1(builder_, level_ + 1);
        if (!result_) result_ = create_tablespace_tail_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean create_tablespace_tail_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        // This is the extended section form. It is needed so the exit can honour pinned_.
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        // The pin is set after the tablespace name is read. From here on, a failure no longer
        // rolls back. The partial tree is kept with an error.
        pinned_ = result_;
        result_ = result_ && permanent_tablespace_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        // Returning true once pinned makes create_tablespace_tail stop trying alternatives. For
        // "CREATE TABLESPACE t" followed by a bad tail, the error stays inside this branch and the
        // TEMPORARY and UNDO branches are never tried.
        return result_ || pinned_;
    }

    private static boolean create_tablespace_tail_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        // Both keywords must be present for this branch to start. Pin index 0 is passed to
        // consumeTokens.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && temporary_tablespace_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    private static boolean create_tablespace_tail_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_tail_2")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_UNDO, OraTypes.ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && undo_tablespace_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRIGGER);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        // Everything up to the trigger name must match for this to count as a trigger statement.
        // After that, missing parts are reported as errors but the statement node is still built.
        pinned_ = result_;
        // Because pinned_ equals result_ here, this step runs exactly when the pin has just been
        // set.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_header(builder_, level_ + 1));
        // The operand order matters. The sub-rule still runs after an earlier failure as long as
        // the statement is pinned, so parsing continues past the error. With result_ first,
        // short-circuiting would skip it.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
        // The body is parsed through trigger_body_parser_ under the name "TRIGGER_BODY". Like the
        // earlier steps, it only needs the pin and not the earlier results.
        result_ = pinned_ && SqlGeneratedParserUtil.withOn(builder_, level_ + 1, "TRIGGER_BODY", trigger_body_parser_) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
        // A pinned trigger statement counts as matched for the caller even when result_ is false.
        return result_ || pinned_;
    }

    // ( FOLLOWS trigger_reference ( COMMA trigger_reference )* )?
    private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
        create_trigger_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // FOLLOWS trigger_reference ( COMMA trigger_reference )*
    private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOLLOWS);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        result_ = result_ && create_trigger_statement_5_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ( COMMA trigger_reference )*
    private static boolean create_trigger_statement_5_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2")) return false;
        int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        while (true) {
            if (!create_trigger_statement_5_0_2_0(builder_, level_ + 1)) break;
            // This stops the loop if an iteration consumed no tokens, so a zero-width match cannot
            // repeat forever. pos_ is refreshed after each successful pass.
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_trigger_statement_5_0_2", pos_)) break;
            pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        }
        // Zero repetitions is valid, so the loop always reports success.
        return true;
    }

    // COMMA trigger_reference
    private static boolean create_trigger_statement_5_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // enable_disable?
    private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
        enable_disable(builder_, level_ + 1);
        return true;
    }

    // (WHEN LEFT_PAREN value_expression RIGHT_PAREN )?
    private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
        create_trigger_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // WHEN LEFT_PAREN value_expression RIGHT_PAREN
    private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WHEN);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean create_type_body_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_body_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        // This requires TYPE BODY as a pair, so "CREATE TYPE name" without BODY fails before the
        // pin. Another rule can then claim it.
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_TYPE, OraTypes.ORA_BODY);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_body_element_list(builder_, level_ + 1)) && result_;
        // The END token is consumed without report_error_. If it is missing, result_ becomes
        // false, but the statement still returns true through the pin.
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_END) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TYPE_BODY_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    public static boolean create_type_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TYPE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
        // The pin is set after the type name. FORCE, OID and the definition that follow are all
        // optional.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_type_statement_4(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_type_statement_5(builder_, level_ + 1)) && result_;
        // create_type_statement_6 always returns true, so this step never clears result_ by
        // itself.
        result_ = pinned_ && create_type_statement_6(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TYPE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // FORCE?
    private static boolean create_type_statement_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_4")) return false;
        // The result is ignored. A missing FORCE simply leaves the position unchanged.
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
        return true;
    }

    // (OID string_literal)?
    private static boolean create_type_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_5")) return false;
        create_type_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // OID string_literal
    private static boolean create_type_statement_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OID);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (object_type_def|(is_as (varray_type_def | nested_table_type_def)))?
    private static boolean create_type_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6")) return false;
        create_type_statement_6_0(builder_, level_ + 1);
        return true;
    }

    // object_type_def|(is_as (varray_type_def | nested_table_type_def))
    private static boolean create_type_statement_6_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The object form is tried first. The collection form is tried only if the object form did
        // not match, and it needs IS or AS before the varray or nested table definition.
        result_ = object_type_def(builder_, level_ + 1);
        if (!result_) result_ = create_type_statement_6_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (is_as (varray_type_def | nested_table_type_def))
    private static boolean create_type_statement_6_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = is_as(builder_, level_ + 1);
        result_ = result_ && create_type_statement_6_0_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (varray_type_def | nested_table_type_def)
    private static boolean create_type_statement_6_0_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // A varray definition is tried before a nested table definition. The first one that
        // matches wins.
        result_ = OraPlParsing.varray_type_def(builder_, level_ + 1);
        if (!result_) result_ = OraPlParsing.nested_table_type_def(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    public static boolean create_user_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
        // CREATE and USER must appear together. Any other statement beginning with CREATE falls
        // through here without consuming tokens.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_USER);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        pinned_ = result_;
        // IDENTIFIED is required. If it is missing, an error is reported, and parsing continues
        // with the identification clause because of the pin.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IDENTIFIED));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_user_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_USER_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // BY password_value | EXTERNALLY create_user_statement_4_1_1 | create_user_statement_4_2
    private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
        // Three alternatives are tried in order: a password, external identification, or the
        // remaining form. At most one of them is consumed.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_user_statement_4_0(builder_, level_ + 1);
        if (!result_) result_ = create_user_statement_4_1(builder_, level_ + 1);
        if (!result_) result_ = create_user_statement_4_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BY password_value
    private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // This branch only matches when BY is the next token. Otherwise it rolls back so the
        // EXTERNALLY branch can start from the same position.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BY);
        result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // EXTERNALLY create_user_statement_4_1_1
    private static boolean create_user_statement_4_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNALLY);
        result_ = result_ && create_user_statement_4_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * A single shared instance is handed to withOn so no parser object is allocated per call. It
     * adds one to the level it receives, just as direct nested calls do.
     */
    static final GeneratedParserUtilBase.Parser trigger_body_parser_ = new GeneratedParserUtilBase.Parser() {
        public boolean parse(PsiBuilder builder_, int level_) {
            return trigger_body(builder_, level_ + 1);
        }
    };
}
