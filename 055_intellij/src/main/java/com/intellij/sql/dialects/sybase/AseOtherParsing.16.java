package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * The rule methods set result_ to false and then overwrite it at once, and chain ifs as ordered
 * alternatives, so both warnings are expected throughout.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {
    // (ASE_ON | ASE_OFF)?
    private static boolean standard_set_21_1(PsiBuilder builder_, int level_) {
        // This is the optional wrapper: it returns true whether or not ON or OFF follows, so a
        // bare keyword before it is still accepted.
        if (!recursion_guard_(builder_, level_, "standard_set_21_1")) return false;
        standard_set_21_1_0(builder_, level_ + 1);
        return true;
    }

    // ASE_ON | ASE_OFF
    private static boolean standard_set_21_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_21_1_0")) return false;
        boolean result_ = false;
        // If neither token matches, exit_section_ gets false and rolls the builder back to this
        // marker, so a failed attempt consumes nothing.
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ON);
        if (!result_) result_ = consumeToken(builder_, ASE_OFF);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  /*
  ASE_PROCESS_LIMIT_ACTION (ASE_ABORT | ASE_QUIET | ASE_WARNING)
  */
    private static boolean standard_set_22(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_22")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_PROCESS_LIMIT_ACTION);
        // Short-circuiting stops the sequence at the first failed part. The section then rolls
        // back the keyword as well, so the caller can try another alternative from the same
        // position.
        result_ = result_ && standard_set_22_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_ABORT | ASE_QUIET | ASE_WARNING
    private static boolean standard_set_22_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_22_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ABORT);
        if (!result_) result_ = consumeToken(builder_, ASE_QUIET);
        if (!result_) result_ = consumeToken(builder_, ASE_WARNING);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_PROXY string_id
  */
    private static boolean standard_set_23(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_23")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_PROXY);
        result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  /*
  ASE_REPARTITION_DEGREE ASE_LITERAL
  */
    private static boolean standard_set_24(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_24")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_REPARTITION_DEGREE);
        // The value must be a numeric literal. Strings and identifiers fail here, and the keyword
        // is rolled back with them.
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_REPTHRESHOLD ASE_LITERAL
  */
    private static boolean standard_set_25(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_25")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_REPTHRESHOLD);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_RESOURCE_GRANULARITY ASE_LITERAL
  */
    private static boolean standard_set_26(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_26")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_RESOURCE_GRANULARITY);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_ROWCOUNT ASE_LITERAL
  */
    private static boolean standard_set_27(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_27")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_ROWCOUNT);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TEXTSIZE ASE_LITERAL
    */
    private static boolean standard_set_28(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_28")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TEXTSIZE);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SCAN_PARALLEL_DEGREE ASE_LITERAL
  */
    private static boolean standard_set_29(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_29")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_SCAN_PARALLEL_DEGREE);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SESSION ASE_AUTHORIZATION ASE_STRING
  */
    private static boolean standard_set_30(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_30")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Pin 0 means no pin: both SESSION and AUTHORIZATION must match in order, or the section
        // fails as a whole.
        result_ = consumeTokens(builder_, 0, ASE_SESSION, ASE_AUTHORIZATION);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SWITCH ASE_SERVERWIDE? on_off trace_flag (ASE_COMMA trace_flag)* with_options_clause[ASE_OVERRIDE | ASE_NO_INFO]?
  */
    private static boolean standard_set_31(PsiBuilder builder_, int level_) {
        // Every recursion_guard_ call returns false once level_ is too deep, so nested calls pass
        // level_ + 1 to keep the depth count accurate.
        if (!recursion_guard_(builder_, level_, "standard_set_31")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // The order is fixed: SWITCH, optional SERVERWIDE, ON or OFF, one required trace flag,
        // more comma-separated flags, then an optional WITH clause. For example, SWITCH ON 3604,
        // 302 WITH NO_INFO parses.
        result_ = consumeToken(builder_, ASE_SWITCH);
        result_ = result_ && standard_set_31_1(builder_, level_ + 1);
        result_ = result_ && on_off(builder_, level_ + 1);
        result_ = result_ && trace_flag(builder_, level_ + 1);
        result_ = result_ && standard_set_31_4(builder_, level_ + 1);
        result_ = result_ && standard_set_31_5(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_SERVERWIDE?
    private static boolean standard_set_31_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_31_1")) return false;
        consumeToken(builder_, ASE_SERVERWIDE);
        return true;
    }

    // (ASE_COMMA trace_flag)*
    private static boolean standard_set_31_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_31_4")) return false;
        int pos_ = current_position_(builder_);
        // Each loop pass must consume a comma and a flag. A trailing comma with no flag fails that
        // pass and rolls back, leaving the comma unconsumed.
        while (standard_set_31_4_0(builder_, level_ + 1)) {
            // This stops the loop when a pass succeeds without advancing the position, so an empty
            // match cannot loop forever.
            if (!empty_element_parsed_guard_(builder_, "standard_set_31_4", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ASE_COMMA trace_flag
    private static boolean standard_set_31_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_31_4_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_COMMA);
        result_ = result_ && trace_flag(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // One shared instance is passed into with_options_clause as its option parser, so the option
    // set (OVERRIDE or NO_INFO) is decided by this caller.
    final static GeneratedParserUtilBase.Parser standard_set_31_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
      public boolean parse(PsiBuilder builder_, int level_) {
        return standard_set_31_5_0_0(builder_, level_ + 1);
      }
    };
    // with_options_clause[<<standard_set_31_5_0_0>>]?
    private static boolean standard_set_31_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_31_5")) return false;
        // The result is ignored, so a missing or malformed WITH clause never fails the SWITCH
        // statement; only the clause's own section is rolled back.
        AseGeneratedParser.with_options_clause(builder_, level_ + 1, standard_set_31_5_0_0_parser_);
        return true;
    }

    // ASE_OVERRIDE | ASE_NO_INFO
    private static boolean standard_set_31_5_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_31_5_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_OVERRIDE);
        if (!result_) result_ = consumeToken(builder_, ASE_NO_INFO);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_SYSTEM_VIEW (ASE_INSTANCE | ASE_CLUSTER | ASE_CLEAR)
  */
    private static boolean standard_set_32(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_32")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_SYSTEM_VIEW);
        result_ = result_ && standard_set_32_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_INSTANCE | ASE_CLUSTER | ASE_CLEAR
    private static boolean standard_set_32_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_32_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_INSTANCE);
        if (!result_) result_ = consumeToken(builder_, ASE_CLUSTER);
        if (!result_) result_ = consumeToken(builder_, ASE_CLEAR);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TEXTSIZE (ASE_LITERAL)
  */
    private static boolean standard_set_33(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_33")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Grammatically this matches the same input as standard_set_28. Whichever of the two the
        // caller tries first is the one that succeeds.
        result_ = consumeToken(builder_, ASE_TEXTSIZE);
        result_ = result_ && standard_set_33_1(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (ASE_LITERAL)
    private static boolean standard_set_33_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_33_1")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TRACEFILE ASE_STRING? ASE_OFF? (ASE_FOR ASE_LITERAL)?
  */
    private static boolean standard_set_34(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_34")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // Every part after TRACEFILE is optional, so TRACEFILE alone is accepted. The parts must
        // still appear in the order string, OFF, FOR number.
        result_ = consumeToken(builder_, ASE_TRACEFILE);
        result_ = result_ && standard_set_34_1(builder_, level_ + 1);
        result_ = result_ && standard_set_34_2(builder_, level_ + 1);
        result_ = result_ && standard_set_34_3(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ASE_STRING?
    private static boolean standard_set_34_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_34_1")) return false;
        parseString(builder_, level_ + 1);
        return true;
    }

    // ASE_OFF?
    private static boolean standard_set_34_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_34_2")) return false;
        consumeToken(builder_, ASE_OFF);
        return true;
    }

    // (ASE_FOR ASE_LITERAL)?
    private static boolean standard_set_34_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_34_3")) return false;
        // If FOR is not followed by a number, the inner section fails and puts FOR back, and this
        // rule still reports success.
        standard_set_34_3_0(builder_, level_ + 1);
        return true;
    }

    // ASE_FOR ASE_LITERAL
    private static boolean standard_set_34_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_34_3_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_FOR);
        result_ = result_ && parseNumber(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TRANSACTION ASE_ISOLATION ASE_LEVEL isolation_value
  */
    private static boolean standard_set_35(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_35")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, ASE_TRANSACTION, ASE_ISOLATION, ASE_LEVEL);
        // The isolation level value is parsed by the DML rules, so any change to the accepted
        // levels happens there.
        result_ = result_ && AseDmlParsing.isolation_value(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  ASE_TRANSACTIONAL_RPC on_off
  */
    private static boolean standard_set_36(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_set_36")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_TRANSACTIONAL_RPC);
        result_ = result_ && on_off(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  &(ASE_USING | ASE_WITH | ASE_PARTITION)
  */
    static boolean statistics_index_ref_suffix(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix")) return false;
        boolean result_ = false;
        // _AND_ makes this a positive lookahead. It succeeds only if USING, WITH or PARTITION
        // comes next, and it always leaves the tokens unconsumed for the following rule.
        Marker marker_ = enter_section_(builder_, level_, _AND_, null);
        result_ = statistics_index_ref_suffix_0(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // ASE_USING | ASE_WITH | ASE_PARTITION
    private static boolean statistics_index_ref_suffix_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, ASE_USING);
        if (!result_) result_ = consumeToken(builder_, ASE_WITH);
        if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /*
  table_ref statistics_target_1_0?
  */
    public static boolean statistics_target(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "statistics_target")) return false;
        boolean result_ = false;
        // The frame name is what error messages show when this rule fails. On success, the node is
        // typed ASE_TABLE_COLUMN_LIST.
        Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statistics target>");
        // The table reference is required; everything after it is optional.
        result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        result_ = result_ && statistics_target_1(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, false, null);
        return result_;
    }

    // statistics_target_1_0?
    private static boolean statistics_target_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "statistics_target_1")) return false;
        // The result is ignored, so a table reference followed by none of the alternatives is
        // still a complete target.
        statistics_target_1_0(builder_, level_ + 1);
        return true;
    }

    // statistics_target_1_0_0 | column_list_as_ref_list | statistics_target_1_0_2 | statistics_target_1_0_3
    private static boolean statistics_target_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "statistics_target_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // The alternatives are tried in order and the first success wins. The index form comes
        // first and relies on lookahead so that it does not claim input meant for the column list.
        result_ = statistics_target_1_0_0(builder_, level_ + 1);
        if (!result_) result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
        if (!result_) result_ = statistics_target_1_0_2(builder_, level_ + 1);
        if (!result_) result_ = statistics_target_1_0_3(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // index_ref statistics_index_ref_suffix statistics_target_1_0_0_2
    private static boolean statistics_target_1_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "statistics_target_1_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = enter_section_(builder_);
        // An index name alone is not enough: without a USING, WITH or PARTITION after it, the
        // whole alternative rolls back to the start of the name.
        result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
        result_ = result_ && statistics_index_ref_suffix(builder_, level_ + 1);
        result_ = result_ && statistics_target_1_0_0_2(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

}
