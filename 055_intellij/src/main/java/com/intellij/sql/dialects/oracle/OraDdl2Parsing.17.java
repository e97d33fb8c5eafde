package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdl2Parsing {
    // ORA_COLUMN column_short_reference
    private static boolean alter_table_rename_instruction_1_0_0(PsiBuilder builder_, int level_) {
        // Returns false once the nesting depth passes the helper's limit. Callees get level_ + 1
        // so depth grows with each rule.
        if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction_1_0_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_COLUMN);
        // The column reference is required after COLUMN; if it is missing, the section rolls back
        // and COLUMN is left unconsumed.
        r = r && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_CONSTRAINT constraint_reference
    private static boolean alter_table_rename_instruction_1_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_table_rename_instruction_1_0_1")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_CONSTRAINT);
        // The constraint reference is required after CONSTRAINT; if it is missing, the section
        // rolls back and CONSTRAINT is left unconsumed.
        r = r && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
        exit_section_(builder_, m, null, r);
        return r;
    }

    /*
      alter_table_statement ::= ORA_ALTER ORA_TABLE table_reference alter_table_instruction*
    */
    public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
        // Cheap check on the first token so no section is opened when the input cannot start this
        // statement.
        if (!nextTokenIs(builder_, ORA_ALTER)) return false;
        boolean r = false, p = false;
        Marker m = enter_section_(builder_, level_, 0, null);
        r = consumeTokens(builder_, 2, ORA_ALTER, ORA_TABLE);
        // p records that ALTER TABLE matched, so from here on the statement is kept even if the
        // rest is malformed.
        p = r;
        // report_error_ records an error when the table reference is missing, and r then carries
        // the failure.
        r = r && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
        // The instruction loop is called before "&& r", so it still runs after a bad table
        // reference once ALTER TABLE has matched. Putting r first would skip the instructions and
        // leave them unparsed inside an error.
        r = p && alter_table_statement_3(builder_, level_ + 1) && r;
        exit_section_(builder_, level_, m, ORA_ALTER_TABLE_STATEMENT, r, p, null);
        // Returning r || p reports success once both keywords have matched, even if later parts
        // failed. The errors stay inside the ORA_ALTER_TABLE_STATEMENT node instead of the whole
        // statement being rolled back.
        return r || p;
    }

    // alter_table_instruction*
    private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
        while (true) {
            int p = current_position_(builder_);
            if (!alter_table_instruction(builder_, level_ + 1)) break;
            // Stops the loop if an iteration succeeded without consuming anything; otherwise an
            // instruction that matches empty input would loop forever.
            if (!empty_element_parsed_guard_(builder_, "alter_table_statement_3", p)) break;
        }
        // Zero instructions is valid, so "ALTER TABLE t" alone parses.
        return true;
    }

    /*
      alter_tablespace_statement ::= ORA_ALTER ORA_TABLESPACE tablespace_reference (
                                      ORA_DEFAULT table_compression? storage_clause
                                      | ORA_MINIMUM ORA_EXTENT size_with_measure
                                      | ORA_RESIZE size_with_measure
                                      | ORA_COALESCE
                                      | ORA_SHRINK ORA_SPACE (ORA_KEEP size_with_measure)?
                                      | rename_to_clause
                                      | (ORA_BEGIN | ORA_END) ORA_BACKUP
                                      | datafile_tempfile_clauses
                                      | tablespace_logging_clauses
                                      | tablespace_group_clause
                                      | tablespace_state_clauses
                                      | autoextend_clause
                                      | flashback_mode_clause
                                      | tablespace_retention_clause
                                    )
    */
    public static boolean alter_tablespace_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
        if (!nextTokenIs(builder_, ORA_ALTER)) return false;
        boolean r = false, p = false;
        Marker m = enter_section_(builder_, level_, 0, null);
        r = consumeTokens(builder_, 2, ORA_ALTER, ORA_TABLESPACE);
        p = r;
        r = r && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE));
        // Unlike ALTER TABLE, exactly one tablespace instruction is required here. Its absence
        // makes r false, but p still keeps the statement node.
        r = p && alter_tablespace_statement_3(builder_, level_ + 1) && r;
        exit_section_(builder_, level_, m, ORA_ALTER_TABLESPACE_STATEMENT, r, p, null);
        return r || p;
    }

    // ORA_DEFAULT table_compression? storage_clause
    //                                      | ORA_MINIMUM ORA_EXTENT size_with_measure
    //                                      | ORA_RESIZE size_with_measure
    //                                      | ORA_COALESCE
    //                                      | ORA_SHRINK ORA_SPACE (ORA_KEEP size_with_measure)?
    //                                      | rename_to_clause
    //                                      | (ORA_BEGIN | ORA_END) ORA_BACKUP
    //                                      | datafile_tempfile_clauses
    //                                      | tablespace_logging_clauses
    //                                      | tablespace_group_clause
    //                                      | tablespace_state_clauses
    //                                      | autoextend_clause
    //                                      | flashback_mode_clause
    //                                      | tablespace_retention_clause
    private static boolean alter_tablespace_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        // Branches are tried in order and the first success wins. A failing branch rolls back in
        // its own section, so the next branch starts at the same token.
        r = alter_tablespace_statement_3_0(builder_, level_ + 1);
        if (!r) r = alter_tablespace_statement_3_1(builder_, level_ + 1);
        if (!r) r = alter_tablespace_statement_3_2(builder_, level_ + 1);
        if (!r) r = consumeToken(builder_, ORA_COALESCE);
        if (!r) r = alter_tablespace_statement_3_4(builder_, level_ + 1);
        if (!r) r = rename_to_clause(builder_, level_ + 1);
        if (!r) r = alter_tablespace_statement_3_6(builder_, level_ + 1);
        if (!r) r = datafile_tempfile_clauses(builder_, level_ + 1);
        if (!r) r = tablespace_logging_clauses(builder_, level_ + 1);
        if (!r) r = OraDdlParsing.tablespace_group_clause(builder_, level_ + 1);
        if (!r) r = tablespace_state_clauses(builder_, level_ + 1);
        if (!r) r = autoextend_clause(builder_, level_ + 1);
        if (!r) r = OraDdlParsing.flashback_mode_clause(builder_, level_ + 1);
        if (!r) r = OraDdlParsing.tablespace_retention_clause(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_DEFAULT table_compression? storage_clause
    private static boolean alter_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_DEFAULT);
        // table_compression is optional, but storage_clause is required, so "DEFAULT" followed
        // only by a compression clause fails this branch.
        r = r && alter_tablespace_statement_3_0_1(builder_, level_ + 1);
        r = r && OraDdlParsing.storage_clause(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // table_compression?
    private static boolean alter_tablespace_statement_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_0_1")) return false;
        // The result is ignored, so a missing compression clause never fails the caller.
        OraDdlParsing.table_compression(builder_, level_ + 1);
        return true;
    }

    // ORA_MINIMUM ORA_EXTENT size_with_measure
    private static boolean alter_tablespace_statement_3_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_1")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        // Both keywords must appear in sequence. A lone MINIMUM fails this branch and the section
        // restores the position.
        r = consumeTokens(builder_, 0, ORA_MINIMUM, ORA_EXTENT);
        r = r && size_with_measure(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_RESIZE size_with_measure
    private static boolean alter_tablespace_statement_3_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_2")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_RESIZE);
        r = r && size_with_measure(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_SHRINK ORA_SPACE (ORA_KEEP size_with_measure)?
    private static boolean alter_tablespace_statement_3_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_4")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeTokens(builder_, 0, ORA_SHRINK, ORA_SPACE);
        // Always succeeds, so "SHRINK SPACE" without KEEP is complete.
        r = r && alter_tablespace_statement_3_4_2(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // (ORA_KEEP size_with_measure)?
    private static boolean alter_tablespace_statement_3_4_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_4_2")) return false;
        // A KEEP without a size fails in its own section and is rolled back. The KEEP token is
        // then left for the caller.
        alter_tablespace_statement_3_4_2_0(builder_, level_ + 1);
        return true;
    }

    // ORA_KEEP size_with_measure
    private static boolean alter_tablespace_statement_3_4_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_4_2_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_KEEP);
        r = r && size_with_measure(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // (ORA_BEGIN | ORA_END) ORA_BACKUP
    private static boolean alter_tablespace_statement_3_6(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_6")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        // BEGIN or END alone is not enough; BACKUP must follow or the whole branch is undone.
        r = alter_tablespace_statement_3_6_0(builder_, level_ + 1);
        r = r && consumeToken(builder_, ORA_BACKUP);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // (ORA_BEGIN | ORA_END)
    private static boolean alter_tablespace_statement_3_6_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3_6_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_BEGIN);
        if (!r) r = consumeToken(builder_, ORA_END);
        exit_section_(builder_, m, null, r);
        return r;
    }

    /*
      alter_tempfile_clause ::= ORA_TEMPFILE (string (ORA_COMMA string)* | number (ORA_COMMA number)*) (
                                 ORA_RESIZE size_with_measure
                                 | autoextend_clause
                                 | ORA_DROP (ORA_INCLUDING ORA_DATAFILES)?
                                 | ORA_ONLINE
                                 | ORA_OFFLINE
                               )
    */
    static boolean alter_tempfile_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause")) return false;
        // Early exit keeps this clause from opening a section when TEMPFILE is not next.
        if (!nextTokenIs(builder_, ORA_TEMPFILE)) return false;
        boolean r = false, p = false;
        Marker m = enter_section_(builder_, level_, 0, null);
        r = consumeToken(builder_, ORA_TEMPFILE);
        p = r;
        // The file list is required once TEMPFILE is seen. A missing list is reported, but the
        // action after it is still attempted.
        r = r && report_error_(builder_, alter_tempfile_clause_1(builder_, level_ + 1));
        r = p && alter_tempfile_clause_2(builder_, level_ + 1) && r;
        // A null element type adds no node of its own, so these tokens belong to the enclosing
        // node.
        exit_section_(builder_, level_, m, null, r, p, null);
        return r || p;
    }

    // string (ORA_COMMA string)* | number (ORA_COMMA number)*
    private static boolean alter_tempfile_clause_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        // The list is all strings or all numbers, never mixed. In "TEMPFILE 1, 'x'" only 1 is
        // taken, and the comma is left for the action part, which then fails.
        r = alter_tempfile_clause_1_0(builder_, level_ + 1);
        if (!r) r = alter_tempfile_clause_1_1(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // string (ORA_COMMA string)*
    private static boolean alter_tempfile_clause_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = parseString(builder_, level_ + 1);
        r = r && alter_tempfile_clause_1_0_1(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // (ORA_COMMA string)*
    private static boolean alter_tempfile_clause_1_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_1")) return false;
        while (true) {
            // Remembered so the guard below can tell whether this iteration advanced.
            int p = current_position_(builder_);
            // A comma with nothing matching after it fails inside its own section and is rolled
            // back. A trailing comma therefore ends the list without being consumed.
            if (!alter_tempfile_clause_1_0_1_0(builder_, level_ + 1)) break;
            if (!empty_element_parsed_guard_(builder_, "alter_tempfile_clause_1_0_1", p)) break;
        }
        // Extra items are optional: a single file name or number is a full list.
        return true;
    }

    // ORA_COMMA string
    private static boolean alter_tempfile_clause_1_0_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_1_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_COMMA);
        r = r && parseString(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // number (ORA_COMMA number)*
    private static boolean alter_tempfile_clause_1_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_1")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = parseNumber(builder_, level_ + 1);
        r = r && alter_tempfile_clause_1_1_1(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // (ORA_COMMA number)*
    private static boolean alter_tempfile_clause_1_1_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_1_1")) return false;
        while (true) {
            int p = current_position_(builder_);
            if (!alter_tempfile_clause_1_1_1_0(builder_, level_ + 1)) break;
            if (!empty_element_parsed_guard_(builder_, "alter_tempfile_clause_1_1_1", p)) break;
        }
        return true;
    }

    // ORA_COMMA number
    private static boolean alter_tempfile_clause_1_1_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_1_1_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_COMMA);
        r = r && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_RESIZE size_with_measure
    //                                 | autoextend_clause
    //                                 | ORA_DROP (ORA_INCLUDING ORA_DATAFILES)?
    //                                 | ORA_ONLINE
    //                                 | ORA_OFFLINE
    private static boolean alter_tempfile_clause_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_2")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        // RESIZE must be followed by a size; a bare RESIZE fails this branch and the remaining
        // alternatives are tried.
        r = alter_tempfile_clause_2_0(builder_, level_ + 1);
        if (!r) r = autoextend_clause(builder_, level_ + 1);
        if (!r) r = alter_tempfile_clause_2_2(builder_, level_ + 1);
        if (!r) r = consumeToken(builder_, ORA_ONLINE);
        if (!r) r = consumeToken(builder_, ORA_OFFLINE);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_RESIZE size_with_measure
    private static boolean alter_tempfile_clause_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_0")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_RESIZE);
        r = r && size_with_measure(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_DROP (ORA_INCLUDING ORA_DATAFILES)?
    private static boolean alter_tempfile_clause_2_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_2")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_DROP);
        // Always succeeds, so a bare DROP is accepted.
        r = r && alter_tempfile_clause_2_2_1(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // (ORA_INCLUDING ORA_DATAFILES)?
    private static boolean alter_tempfile_clause_2_2_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_2_1")) return false;
        // The result is ignored; INCLUDING DATAFILES is optional after DROP.
        parseTokens(builder_, 0, ORA_INCLUDING, ORA_DATAFILES);
        return true;
    }

    /*
      alter_trigger_instruction ::= enable_disable
                            | rename_to_clause
                            | ORA_COMPILE ORA_DEBUG? alter_trigger_instruction_2_2 alter_trigger_instruction_2_3
    */
    static boolean alter_trigger_instruction(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_trigger_instruction")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        // enable_disable is tried first, then RENAME TO, then COMPILE; the first match wins.
        r = OraDdlParsing.enable_disable(builder_, level_ + 1);
        if (!r) r = rename_to_clause(builder_, level_ + 1);
        if (!r) r = alter_trigger_instruction_2(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_COMPILE ORA_DEBUG? alter_trigger_instruction_2_2 alter_trigger_instruction_2_3
    private static boolean alter_trigger_instruction_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_trigger_instruction_2")) return false;
        boolean r = false;
        Marker m = enter_section_(builder_);
        r = consumeToken(builder_, ORA_COMPILE);
        // ORA_DEBUG is optional, so this step never stops the chain. The two parts after it decide
        // success.
        r = r && alter_trigger_instruction_2_1(builder_, level_ + 1);
        r = r && alter_trigger_instruction_2_2(builder_, level_ + 1);
        r = r && alter_trigger_instruction_2_3(builder_, level_ + 1);
        exit_section_(builder_, m, null, r);
        return r;
    }

    // ORA_DEBUG?
    private static boolean alter_trigger_instruction_2_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_1")) return false;
        // The result is ignored so COMPILE works with or without DEBUG.
        consumeToken(builder_, ORA_DEBUG);
        return true;
    }

}
