package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for DB2 DROP statements. Each public rule builds one node type, and each private
 * helper parses one piece of a rule's grammar.
 */
public class Db2Ddl2Parsing {

    // Tries every DROP rule in turn; the first one that matches wins.
    public static boolean drop_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
        // Cheap look-ahead: without a leading DROP, every rule returns false before opening a
        // section, so the dispatcher's many alternatives cost little.
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        // The _COLLAPSE_ section lets the node built by the matching alternative stand in for a
        // DB2_DROP_STATEMENT wrapper covering the same range.
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
        // Order matters. An alternative that has pinned returns true even when its tail fails, so
        // the chain stops there. A rule whose leading keywords are a prefix of a later rule's
        // keywords takes that input first.
        result_ = drop_alias_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_audit_policy_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_bufferpool_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_database_partition_group_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_event_monitor_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_function_mapping_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_histogram_template_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_index_extension_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_method_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_module_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_nickname_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_security_label_component_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_security_label_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_security_policy_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_service_class_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_transform_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_threshold_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_trusted_context_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_type_mapping_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_user_mapping_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_variable_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_work_action_set_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_work_class_set_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_workload_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_wrapper_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_xsrobject_statement(builder_, level_ + 1);
        // If every alternative fails, result_ is false and nothing is pinned, so the section is
        // discarded and the caller can try other statements.
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_STATEMENT, result_, false, null);
        return result_;
    }

    /**
     * /*   drop_table_statement ::= KW_DROP KW_TABLE KW_HIERARCHY? table_reference
     */
    public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // consumeTokens with pin 2 succeeds once DROP TABLE matched, and reports an error for any
        // later token that is missing.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TABLE);
        pinned_ = result_; // pin = 2
        // drop_table_statement_2 always returns true, so report_error_ never fires here; it only
        // keeps the generated pattern.
        result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
        // Evaluated whenever pinned, even after an earlier failure, so a table reference is still
        // parsed and its node kept.
        result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TABLE_STATEMENT, result_, pinned_, null);
        // A pinned rule reports success despite errors, which keeps the partial node and stops the
        // caller from trying other alternatives.
        return result_ || pinned_;
    }

    // KW_HIERARCHY?
    private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
        // The result is ignored: the keyword is optional, and the step succeeds whether or not
        // HIERARCHY is present.
        consumeToken(builder_, Db2Types.DB2_HIERARCHY);
        return true;
    }

    /**
     * /*   drop_tablespace_statement ::= KW_DROP (KW_TABLESPACE | KW_TABLESPACES) tablespace_reference (','
     * tablespace_reference)*
     */
    public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, Db2Types.DB2_DROP);
        result_ = result_ && drop_tablespace_statement_1(builder_, level_ + 1);
        // Pinned only after DROP plus TABLESPACE or TABLESPACES, so input like DROP TABLE falls
        // through to other rules.
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE));
        // The list of further references is tried even if the first reference was missing, so
        // "DROP TABLESPACE , b" still parses "b".
        result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TABLESPACE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_TABLESPACE | KW_TABLESPACES
    private static boolean drop_tablespace_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, Db2Types.DB2_TABLESPACE);
        if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_TABLESPACES);
        // On failure the marker rolls back, so a DROP not followed by either keyword consumes
        // nothing.
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (','
    // tablespace_reference)*
    private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
        int pos_ = current_position_(builder_);
        // Zero or more ", reference" items. A failed item stops the loop and still counts as
        // success, because the list may be empty.
        while (true) {
            if (!drop_tablespace_statement_3_0(builder_, level_ + 1)) break;
            // Stops the loop if an item consumed no tokens, which would otherwise repeat forever
            // at the same position.
            if (!empty_element_parsed_guard_(builder_, "drop_tablespace_statement_3", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ','
    // tablespace_reference
    private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // Comma and reference form one section: for "DROP TABLESPACE a," the trailing comma is
        // rolled back and left unconsumed.
        result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
        result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * /*   drop_threshold_statement ::= KW_DROP KW_THRESHOLD threshold_reference
     */
    public static boolean drop_threshold_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_threshold_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_THRESHOLD);
        pinned_ = result_; // pin = 2
        // No report_error_ here. A missing reference leaves result_ false, and exit_section_
        // closes the pinned node with an error.
        result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_THRESHOLD_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_transform_statement ::=
              KW_DROP (KW_TRANSFORM | KW_TRANSFORMS)
                  (KW_ALL | transform_reference)
                  KW_FOR type_reference
     */
    public static boolean drop_transform_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_transform_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, Db2Types.DB2_DROP);
        result_ = result_ && drop_transform_statement_1(builder_, level_ + 1);
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, drop_transform_statement_2(builder_, level_ + 1));
        // Once pinned, FOR is still checked after a failed ALL/reference part, and the type
        // reference after it is still parsed. For example, "DROP TRANSFORM FOR t" reports the
        // missing part but keeps t.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_FOR)) && result_;
        result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TRANSFORM_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_TRANSFORM | KW_TRANSFORMS
    private static boolean drop_transform_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_transform_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, Db2Types.DB2_TRANSFORM);
        if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_TRANSFORMS);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // KW_ALL | transform_reference
    private static boolean drop_transform_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_transform_statement_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // ALL is tried first, so the keyword ALL is never read as a transform reference.
        result_ = consumeToken(builder_, Db2Types.DB2_ALL);
        if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * /*   drop_trigger_statement ::= KW_DROP KW_TRIGGER trigger_reference
     */
    public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TRIGGER);
        pinned_ = result_; // pin = 2
        result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_trusted_context_statement ::= KW_DROP KW_TRUSTED KW_CONTEXT context_reference
     */
    public static boolean drop_trusted_context_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_trusted_context_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pins after DROP TRUSTED. In "DROP TRUSTED x", the missing CONTEXT is reported, the rule
        // still returns true, and x is parsed as the context reference.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TRUSTED, Db2Types.DB2_CONTEXT);
        pinned_ = result_; // pin = 2
        result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TRUSTED_CONTEXT_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_type_mapping_statement ::= KW_DROP KW_TYPE KW_MAPPING type_mapping_reference
     */
    public static boolean drop_type_mapping_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_type_mapping_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pins after DROP TYPE, and MAPPING is required after it. Without MAPPING, an error is
        // reported, but the rule still claims the statement.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TYPE, Db2Types.DB2_MAPPING);
        pinned_ = result_; // pin = 2
        result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TYPE_MAPPING_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_type_statement ::= KW_DROP KW_TYPE type_reference KW_RESTRICT?
     */
    public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TYPE);
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
        // The optional RESTRICT always succeeds, so the outcome rests on the type reference alone.
        result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TYPE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_RESTRICT?
    private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
        consumeToken(builder_, Db2Types.DB2_RESTRICT);
        return true;
    }

    /**
     * /*   drop_user_mapping_statement ::= KW_DROP KW_USER KW_MAPPING KW_FOR (KW_USER | KW_PUBLIC | user_reference) KW_SERVER server_reference
     */
    public static boolean drop_user_mapping_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pins after DROP USER. A missing MAPPING or FOR is each reported, while parsing goes on
        // with the user part.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_USER, Db2Types.DB2_MAPPING, Db2Types.DB2_FOR);
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, drop_user_mapping_statement_4(builder_, level_ + 1));
        // SERVER and its reference are checked even if the user part failed, so later errors are
        // still reported and the server reference still gets its node.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_SERVER)) && result_;
        result_ = pinned_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_USER_MAPPING_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_USER | KW_PUBLIC | user_reference
    private static boolean drop_user_mapping_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // The keyword USER is tried before user_reference, so "FOR USER" is the keyword form and
        // never a reference named USER.
        result_ = consumeToken(builder_, Db2Types.DB2_USER);
        if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_PUBLIC);
        if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }
}
