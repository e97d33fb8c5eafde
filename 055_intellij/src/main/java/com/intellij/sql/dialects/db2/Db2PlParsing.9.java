package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent parsing routines for DB2 procedural grammar rules. Each method handles one
 * rule or one piece of a rule, and its comment shows that piece. Every method first calls
 * recursion_guard_ with the current depth, so input nested too deeply fails the rule instead of
 * overflowing the stack. Callees always get level_ + 1 so that depth keeps growing.
 */
public class Db2PlParsing {

    // index_exploitation data_filter?
    private static boolean predicate_specification_3_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1")) {
            return false;
        }
        boolean result_ = false;
        // A plain section: if result_ ends false, exit_section_ rolls the builder back to this
        // point, so a partial index_exploitation leaves no tokens consumed.
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = index_exploitation(builder_, level_ + 1);
        // data_filter is optional, so once index_exploitation matches, this rule succeeds whether
        // or not a filter follows.
        result_ = result_ && predicate_specification_3_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    private static boolean predicate_specification_3_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1_1")) {
            return false;
        }
        // An optional part: its result is ignored and the method always returns true, so the
        // enclosing sequence never fails here.
        data_filter(builder_, level_ + 1);
        return true;
    }

    // source_procedure_clause (sourced_procedure_option)* | procedure_parameter_list? (external_and_sql_procedure_option)* sql_procedure_statement?
    static boolean procedure_definition_tail(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail")) {
            return false;
        }
        // Ordered choice. The sourced form must be tried first, because the second alternative is
        // made only of optional parts and matches even zero tokens. If the order were swapped,
        // procedure_definition_tail_0 could never be reached. As a result this rule succeeds on
        // any input, consuming nothing when neither form applies.
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = procedure_definition_tail_0(builder_, level_ + 1);
        if (!result_) {
            result_ = procedure_definition_tail_1(builder_, level_ + 1);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // source_procedure_clause (sourced_procedure_option)*
    private static boolean procedure_definition_tail_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = source_procedure_clause(builder_, level_ + 1);
        result_ = result_ && procedure_definition_tail_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (sourced_procedure_option)*
    private static boolean procedure_definition_tail_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0_1")) {
            return false;
        }
        // Zero or more options. pos_ is taken before each attempt so the guard can tell whether
        // that attempt advanced the builder.
        for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); sourced_procedure_option(builder_, level_ + 1); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
            // Stops the loop when an option matched without consuming tokens, which would
            // otherwise repeat forever at the same position.
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_definition_tail_0_1", pos_)) {
                break;
            }
        }
        return true;
    }

    // procedure_parameter_list? (external_and_sql_procedure_option)* sql_procedure_statement?
    private static boolean procedure_definition_tail_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Each of the three parts is optional and returns true, so this sequence fails only when a
        // recursion guard trips.
        result_ = procedure_definition_tail_1_0(builder_, level_ + 1);
        result_ = result_ && procedure_definition_tail_1_1(builder_, level_ + 1);
        result_ = result_ && procedure_definition_tail_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // procedure_parameter_list?
    private static boolean procedure_definition_tail_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_0")) {
            return false;
        }
        procedure_parameter_list(builder_, level_ + 1);
        return true;
    }

    // (external_and_sql_procedure_option)*
    private static boolean procedure_definition_tail_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_1")) {
            return false;
        }
        // Same no-progress guard as the sourced-option loop above: an option that matches empty
        // input ends the loop.
        for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); external_and_sql_procedure_option(builder_, level_ + 1); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_definition_tail_1_1", pos_)) {
                break;
            }
        }
        return true;
    }

    // sql_procedure_statement?
    private static boolean procedure_definition_tail_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_2")) {
            return false;
        }
        Db2DdlParsing.sql_procedure_statement(builder_, level_ + 1);
        return true;
    }

    // [IN | OUT | INOUT] name_type_element_opt default_clause?
    public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) {
            return false;
        }
        boolean result_ = false;
        // The frame name is the text used when reporting a failed parameter.
        // DB2_PARAMETER_DEFINITION is marked only when result_ is true, because the section is not
        // pinned (last flag false).
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<procedure parameter definition>");
        // The mode keyword is optional and always returns true, so a parameter fails only when
        // name_type_element_opt fails.
        result_ = procedure_parameter_definition_0(builder_, level_ + 1);
        result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
        result_ = result_ && procedure_parameter_definition_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARAMETER_DEFINITION, result_, false, null);
        return result_;
    }

    // [IN | OUT | INOUT]
    private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) {
            return false;
        }
        procedure_parameter_definition_0_0(builder_, level_ + 1);
        return true;
    }

    // IN | OUT | INOUT
    private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // At most one of IN, OUT or INOUT is consumed. With none present the section rolls back
        // and the caller treats the mode as absent.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IN);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OUT);
        }
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INOUT);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // default_clause?
    private static boolean procedure_parameter_definition_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_2")) {
            return false;
        }
        Db2DdlParsing.default_clause(builder_, level_ + 1);
        return true;
    }

    // LEFT_PAREN [procedure_parameter_definition (COMMA procedure_parameter_definition)*] RIGHT_PAREN
    public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) {
            return false;
        }
        // Quick rejection: without a leading '(' nothing is entered or marked.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Pin point: once '(' is consumed the rule is committed. Later errors are reported in
        // place and the method still returns true, so callers do not backtrack over the list.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, procedure_parameter_list_1(builder_, level_ + 1));
        // The ')' is attempted before result_ is checked, so a closing paren is still consumed
        // after a broken parameter list. Example: for "(IN x INT" the missing ')' is reported and
        // DB2_PARAMETER_LIST still spans the text.
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARAMETER_LIST, result_, pinned_, null);
        return result_ || pinned_;
    }

    // [procedure_parameter_definition (COMMA procedure_parameter_definition)*]
    private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) {
            return false;
        }
        // An empty list "()" is legal: the bracketed group is optional and always returns true.
        procedure_parameter_list_1_0(builder_, level_ + 1);
        return true;
    }

    // procedure_parameter_definition (COMMA procedure_parameter_definition)*
    private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Pinned on the first parameter. Once it parses, errors in the comma-separated tail do not
        // undo it.
        result_ = procedure_parameter_definition(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && procedure_parameter_list_1_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (COMMA procedure_parameter_definition)*
    private static boolean procedure_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1")) {
            return false;
        }
        // Each round consumes ", parameter". The loop ends on the first round that does not start
        // with a comma, or on one that makes no progress.
        for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); procedure_parameter_list_1_0_1_0(builder_, level_ + 1); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "procedure_parameter_list_1_0_1", pos_)) {
                break;
            }
        }
        return true;
    }

    // COMMA procedure_parameter_definition
    private static boolean procedure_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Pinned on the comma. For "a INT," the comma stays consumed and the missing parameter is
        // reported, rather than rolling back to before the comma.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
        pinned_ = result_;
        result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // SERVER (TYPE server_type (VERSION server_version (WRAPPER wrapper_reference)?)? | server_reference)
    static boolean remote_server(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server")) {
            return false;
        }
        // Quick rejection on the SERVER keyword before any section is opened.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SERVER)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SERVER);
        result_ = result_ && remote_server_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // TYPE server_type (VERSION server_version (WRAPPER wrapper_reference)?)? | server_reference
    private static boolean remote_server_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The TYPE form is tried first. If it fails partway, its own section rolls back, so the
        // fallback server reference starts again right after SERVER.
        result_ = remote_server_1_0(builder_, level_ + 1);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // TYPE server_type (VERSION server_version (WRAPPER wrapper_reference)?)?
    private static boolean remote_server_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // VERSION and WRAPPER nest: WRAPPER can appear only after a VERSION clause, and VERSION
        // only after TYPE server_type.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
        result_ = result_ && server_type(builder_, level_ + 1);
        result_ = result_ && remote_server_1_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (VERSION server_version (WRAPPER wrapper_reference)?)?
    private static boolean remote_server_1_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2")) {
            return false;
        }
        remote_server_1_0_2_0(builder_, level_ + 1);
        return true;
    }

    // VERSION server_version (WRAPPER wrapper_reference)?
    private static boolean remote_server_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
        result_ = result_ && server_version(builder_, level_ + 1);
        result_ = result_ && remote_server_1_0_2_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (WRAPPER wrapper_reference)?
    private static boolean remote_server_1_0_2_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2")) {
            return false;
        }
        remote_server_1_0_2_0_2_0(builder_, level_ + 1);
        return true;
    }

    // WRAPPER wrapper_reference
    private static boolean remote_server_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // REPEAT block_statement_list until_clause END REPEAT label_reference?
    public static boolean repeat_loop_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "repeat_loop_statement")) {
            return false;
        }
        // Quick rejection on the REPEAT keyword.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_REPEAT)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Pinned on REPEAT. Every later part is still attempted after an earlier one fails
        // ("pinned_ && ... && result_"), so END REPEAT and the label are still consumed when the
        // loop body is malformed. The method then returns true with errors reported.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REPEAT);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, block_statement_list(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, until_clause(builder_, level_ + 1)) && result_;
        // END and REPEAT are consumed together as one closing pair.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_REPEAT)) && result_;
        result_ = pinned_ && repeat_loop_statement_5(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // label_reference?
    private static boolean repeat_loop_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "repeat_loop_statement_5")) {
            return false;
        }
        // The trailing label is optional. Its result is ignored, so an absent label does not fail
        // the loop.
        SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
        return true;
    }

    // SQLSTATE (CHARACTER | CHAR) LEFT_PAREN '5' RIGHT_PAREN (DEFAULT string)? | SQLCODE (INTEGER | INT) followed by an optional tail
    static boolean return_codes_declaration(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration")) {
            return false;
        }
        // Quick rejection unless the next token is SQLCODE or SQLSTATE.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", Db2Types.DB2_SQLCODE, Db2Types.DB2_SQLSTATE)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Ordered choice on the leading keyword. Each branch begins with a different token, so at
        // most one can match.
        result_ = return_codes_declaration_0(builder_, level_ + 1);
        if (!result_) {
            result_ = return_codes_declaration_1(builder_, level_ + 1);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SQLSTATE (CHARACTER | CHAR) LEFT_PAREN '5' RIGHT_PAREN (DEFAULT string)?
    private static boolean return_codes_declaration_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLSTATE);
        result_ = result_ && return_codes_declaration_0_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
        // The length is matched by token text: only the literal 5 is accepted, so SQLSTATE CHAR(6)
        // fails this branch.
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "5");
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
        // The DEFAULT clause is optional. A DEFAULT keyword without a following string rolls back
        // that clause alone, and the declaration still succeeds before DEFAULT.
        result_ = result_ && return_codes_declaration_0_5(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CHARACTER | CHAR
    private static boolean return_codes_declaration_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHARACTER);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHAR);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (DEFAULT string)?
    private static boolean return_codes_declaration_0_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0_5")) {
            return false;
        }
        return_codes_declaration_0_5_0(builder_, level_ + 1);
        return true;
    }

    // DEFAULT string
    private static boolean return_codes_declaration_0_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_0_5_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DEFAULT);
        // parseString requires a string literal after DEFAULT; anything else fails this clause.
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SQLCODE (INTEGER | INT) followed by an optional tail
    private static boolean return_codes_declaration_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLCODE);
        // The tail after the type is optional and always returns true. The SQLCODE form therefore
        // needs only the keyword and INTEGER or INT.
        result_ = result_ && return_codes_declaration_1_1(builder_, level_ + 1);
        result_ = result_ && return_codes_declaration_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // INTEGER | INT
    private static boolean return_codes_declaration_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTEGER);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INT);
        }
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // optional tail after the SQLCODE type
    private static boolean return_codes_declaration_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_codes_declaration_1_2")) {
            return false;
        }
        return_codes_declaration_1_2_0(builder_, level_ + 1);
        return true;
    }
}
