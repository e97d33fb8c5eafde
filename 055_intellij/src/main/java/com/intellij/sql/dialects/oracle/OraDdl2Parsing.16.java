package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Grammar rules for Oracle ALTER TABLE instructions, such as partition and subpartition operations,
 * index clauses, and rename clauses.
 */
public class OraDdl2Parsing {

    // ((PRIMARY KEY) | (UNIQUE column_list_as_ref_list))
    private static boolean alter_table_instruction_25_1_1_0(PsiBuilder builder_, int level_) {
        // Every rule starts with the depth guard on level_. When it fails the rule reports no
        // match without consuming input, which keeps deeply nested input from overflowing the
        // stack. Children always get level_ + 1 so the depth keeps counting.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_1_0")) return false;
        boolean result_ = false;
        // The section marker lets a failed attempt be undone. If result_ is false at
        // exit_section_, the tokens consumed since here are rolled back, so the next alternative
        // starts from the same position.
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // PRIMARY KEY is tried before UNIQUE; because the section rolls back on failure, a lone
        // PRIMARY does not leave the builder past the keyword when the UNIQUE branch is tried.
        result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY});
        if (!result_) result_ = alter_table_instruction_25_1_1_0_1(builder_, level_ + 1);
        // A null element type means no PSI node of its own on success; the matched tokens stay in
        // the parent's node.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // UNIQUE column_list_as_ref_list
    private static boolean alter_table_instruction_25_1_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_1_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNIQUE);
        // The column list is only parsed after UNIQUE was consumed; if either part fails, the
        // whole UNIQUE branch fails and is rolled back.
        result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CONSTRAINT sql_constraint_reference cascade_keep_drop_index_opt
    private static boolean alter_table_instruction_25_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONSTRAINT);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
        // This runs only after CONSTRAINT and a constraint reference were both matched.
        result_ = result_ && cascade_keep_drop_index_opt(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SET alter_table_instruction_27_1
    private static boolean alter_table_instruction_27(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_27")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET);
        result_ = result_ && alter_table_instruction_27_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // set_subpartition_template_tail | alter_table_instruction_27_1_1 | store_in_clause
    private static boolean alter_table_instruction_27_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_27_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Order matters: the subpartition template tail is tried first, then INTERVAL (...), and
        // store_in_clause last. SET followed by anything else fails the whole SET instruction.
        result_ = set_subpartition_template_tail(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_27_1_1(builder_, level_ + 1);
        if (!result_) result_ = OraDdlParsing.store_in_clause(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // INTERVAL LEFT_PAREN value_expression RIGHT_PAREN
    private static boolean alter_table_instruction_27_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_27_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTERVAL);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
        // All four parts must match in sequence; a missing closing parenthesis fails the INTERVAL
        // branch and rolls it back.
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // MOVE alter_table_instruction_28_1
    private static boolean alter_table_instruction_28(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_28")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MOVE);
        result_ = result_ && alter_table_instruction_28_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_table_instruction_28_1_0 | alter_table_instruction_28_1_1 | move_table_clause_tail
    private static boolean alter_table_instruction_28_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_28_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // A partition name followed by its tail is tried first, then the SUBPARTITION keyword
        // form. move_table_clause_tail is the fallback when neither matches after MOVE.
        result_ = alter_table_instruction_28_1_0(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_28_1_1(builder_, level_ + 1);
        if (!result_) result_ = move_table_clause_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // partition_extended_name move_table_partition_tail
    private static boolean alter_table_instruction_28_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_28_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = partition_extended_name(builder_, level_ + 1);
        result_ = result_ && move_table_partition_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SUBPARTITION move_table_subpartition_tail
    private static boolean alter_table_instruction_28_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_28_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
        result_ = result_ && move_table_subpartition_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // COALESCE alter_table_instruction_29_1
    private static boolean alter_table_instruction_29(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_29")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COALESCE);
        result_ = result_ && alter_table_instruction_29_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_table_instruction_29_1_0?
    private static boolean alter_table_instruction_29_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_29_1")) return false;
        // The COALESCE tail is optional and its result is discarded, so a bare COALESCE is
        // accepted. Only the depth guard makes this return false.
        alter_table_instruction_29_1_0(builder_, level_ + 1);
        return true;
    }

    // coalesce_table_partition_tail | coalesce_table_subpartition_tail
    private static boolean alter_table_instruction_29_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_29_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The partition tail is tried before the subpartition tail; the first that matches wins.
        result_ = coalesce_table_partition_tail(builder_, level_ + 1);
        if (!result_) result_ = coalesce_table_subpartition_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // DROP partition_extended_name alter_table_instruction_30_2
    private static boolean alter_table_instruction_30(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_30")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Both DROP partition and DROP subpartition start with DROP. A caller that tries one and
        // then the other relies on the rollback here to give the second attempt its DROP back.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
        result_ = result_ && partition_extended_name(builder_, level_ + 1);
        result_ = result_ && alter_table_instruction_30_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_table_instruction_30_2_0?
    private static boolean alter_table_instruction_30_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_30_2")) return false;
        // Everything after the partition name is optional; DROP with just a partition name
        // succeeds.
        alter_table_instruction_30_2_0(builder_, level_ + 1);
        return true;
    }

    // update_index_clauses parallel_clause?
    private static boolean alter_table_instruction_30_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_30_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = update_index_clauses(builder_, level_ + 1);
        // parallel_clause is only looked at after update_index_clauses matched. A parallel clause
        // on its own is not accepted here; in that case this section fails and the optional
        // wrapper above still succeeds with nothing consumed.
        result_ = result_ && alter_table_instruction_30_2_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // parallel_clause?
    private static boolean alter_table_instruction_30_2_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_30_2_0_1")) return false;
        // The result of parallel_clause is ignored, so this always succeeds once the depth guard
        // passes.
        OraDdlParsing.parallel_clause(builder_, level_ + 1);
        return true;
    }

    // DROP subpartition_extended_name alter_table_instruction_31_2
    private static boolean alter_table_instruction_31(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_31")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
        // Same shape as the partition DROP above, but with a subpartition name.
        result_ = result_ && subpartition_extended_name(builder_, level_ + 1);
        result_ = result_ && alter_table_instruction_31_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // alter_table_instruction_31_2_0?
    private static boolean alter_table_instruction_31_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_31_2")) return false;
        // Optional like the partition case; DROP with only a subpartition name succeeds.
        alter_table_instruction_31_2_0(builder_, level_ + 1);
        return true;
    }

    // update_index_clauses parallel_clause?
    private static boolean alter_table_instruction_31_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_31_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = update_index_clauses(builder_, level_ + 1);
        result_ = result_ && alter_table_instruction_31_2_0_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // parallel_clause?
    private static boolean alter_table_instruction_31_2_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_31_2_0_1")) return false;
        OraDdlParsing.parallel_clause(builder_, level_ + 1);
        return true;
    }

    // SPLIT alter_table_instruction_33_1
    private static boolean alter_table_instruction_33(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_33")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SPLIT);
        result_ = result_ && alter_table_instruction_33_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // split_table_partition_tail | split_table_subpartition_tail
    private static boolean alter_table_instruction_33_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_33_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The partition form of SPLIT is tried before the subpartition form.
        result_ = split_table_partition_tail(builder_, level_ + 1);
        if (!result_) result_ = split_table_subpartition_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // MERGE alter_table_instruction_34_1
    private static boolean alter_table_instruction_34(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_34")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MERGE);
        result_ = result_ && alter_table_instruction_34_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // merge_table_partitions_tail | merge_table_subpartitions_tail
    private static boolean alter_table_instruction_34_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_34_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The partition form of MERGE is tried before the subpartition form.
        result_ = merge_table_partitions_tail(builder_, level_ + 1);
        if (!result_) result_ = merge_table_subpartitions_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // REJECT LIMIT (UNLIMITED | NUMBER)
    private static boolean alter_table_instruction_37(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_37")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // REJECT and LIMIT must both be present, in this order, before the limit value is read.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_REJECT, OraTypes.ORA_LIMIT});
        result_ = result_ && alter_table_instruction_37_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // UNLIMITED | NUMBER
    private static boolean alter_table_instruction_37_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_37_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // The UNLIMITED keyword is tried first; otherwise the limit must parse as a number.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
        if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // PROJECT COLUMN (ALL | REFERENCED)
    private static boolean alter_table_instruction_38(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_38")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // PROJECT COLUMN must be followed by ALL or REFERENCED or the instruction fails.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_PROJECT, OraTypes.ORA_COLUMN});
        result_ = result_ && alter_table_instruction_38_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ALL | REFERENCED
    private static boolean alter_table_instruction_38_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_38_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFERENCED);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // enable_disable alter_table_instruction_39_1
    private static boolean alter_table_instruction_39(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_39")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
        result_ = result_ && alter_table_instruction_39_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (TABLE LOCK) | (ALL TRIGGERS) | enable_disable_clause_tail
    private static boolean alter_table_instruction_39_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_39_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Fixed two-word forms are tried before enable_disable_clause_tail, so TABLE LOCK and ALL
        // TRIGGERS are taken by these branches whenever they match, even if the tail rule could
        // also accept input starting with TABLE or ALL.
        result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{OraTypes.ORA_TABLE, OraTypes.ORA_LOCK});
        if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{OraTypes.ORA_ALL, OraTypes.ORA_TRIGGERS});
        if (!result_) result_ = enable_disable_clause_tail(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * RENAME alter_table_rename_instruction_1 TO sql_identifier, parsed as a rename_to_clause.
     */
    public static boolean alter_table_rename_instruction(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_instruction")) return false;
        // Cheap look-ahead: when the next token is not RENAME the rule fails before a marker is
        // opened, so nothing is consumed and no node is built.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RENAME);
        result_ = result_ && alter_table_rename_instruction_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
        result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        // Only here is a real node type passed, so a successful RENAME produces an
        // ORA_RENAME_TO_CLAUSE node covering RENAME through the new identifier. On failure the
        // marker is rolled back and no node appears.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_RENAME_TO_CLAUSE, result_);
        return result_;
    }

    // alter_table_rename_instruction_1_0?
    private static boolean alter_table_rename_instruction_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_instruction_1")) return false;
        // The target between RENAME and TO is optional and its result is ignored, so plain RENAME
        // TO name is accepted and this method only returns false when the depth guard trips.
        alter_table_rename_instruction_1_0(builder_, level_ + 1);
        return true;
    }

    // alter_table_rename_instruction_1_0_0 | alter_table_rename_instruction_1_0_1 | partition_extended_name | subpartition_extended_name
    private static boolean alter_table_rename_instruction_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_instruction_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Alternatives are tried in order and the first success wins. The two local forms come
        // before partition_extended_name and subpartition_extended_name, so input accepted by more
        // than one is claimed by the earlier branch.
        result_ = alter_table_rename_instruction_1_0_0(builder_, level_ + 1);
        if (!result_) result_ = alter_table_rename_instruction_1_0_1(builder_, level_ + 1);
        if (!result_) result_ = partition_extended_name(builder_, level_ + 1);
        if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
