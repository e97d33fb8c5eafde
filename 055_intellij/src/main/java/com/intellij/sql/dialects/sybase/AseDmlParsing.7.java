package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;

// Parser rules for Sybase ASE data manipulation statements.
public class AseDmlParsing {

  // 'resend' '=' number_string
  private static boolean transfer_option_4(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail once the nesting depth passes its limit. Each nested
    // call passes level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "transfer_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_RESEND);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    // A failed match rolls back this section, so a partial "resend =" is not left consumed. The
    // next option alternative can then try from the same token.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'progress' '=' number_string
  private static boolean transfer_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_PROGRESS);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'tracking_id' '=' number_string
  private static boolean transfer_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_TRACKING_ID);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'sync' '=' true_false
  private static boolean transfer_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_SYNC);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'fixed_length' '=' true_false
  private static boolean transfer_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_FIXED_LENGTH);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'null_byte' '=' true_false
  private static boolean transfer_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_NULL_BYTE);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'TRANSFER'i 'TABLE'i table_reference transfer_table_statement_3 string transfer_table_statement_5 with_options_clause[transfer_option_parser_]
  public static boolean transfer_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement")) return false;
    // This cheap first-token check lets callers skip the rule without opening a marker. It does
    // not make the rule succeed.
    if (!nextTokenIs(builder_, AseTypes.ASE_TRANSFER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, AseTypes.ASE_TRANSFER, AseTypes.ASE_TABLE);
    // After TRANSFER TABLE the rule is pinned. Later parts that fail are reported as errors, but
    // the statement node is still built and the rule still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // pinned_ is tested first and result_ last. Each later part is therefore still parsed after an
    // earlier one has failed, which keeps error recovery going. Swapping the operands would stop
    // at the first error.
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, transfer_option_parser_) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_TRANSFER_TABLE_STATEMENT, result_, pinned_, null);
    // Returning true when pinned tells the caller this statement was recognised, even though it
    // held errors.
    return result_ || pinned_;
  }

  // [to | from]
  private static boolean transfer_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3")) return false;
    // An optional part is parsed only for its side effects. Its failure is rolled back and never
    // fails the caller, so this wrapper always returns true.
    transfer_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // to | from
  private static boolean transfer_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_TO);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ for transfer_table_statement_5_0_1 ]
  private static boolean transfer_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5")) return false;
    // If FOR is present but no format keyword follows, the whole FOR section is rolled back. The
    // FOR token is then left for the caller.
    transfer_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // for transfer_table_statement_5_0_1
  private static boolean transfer_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && transfer_table_statement_5_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE'i | 'BCP'i | 'IQ'i | 'CSV'i
  private static boolean transfer_table_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_BCP);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_IQ);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_CSV);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'TRUNCATE'i 'LOB'i number [truncate_lob_statement_3]
  public static boolean truncate_lob_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // This statement and truncate_table_statement both start with TRUNCATE, so both keywords must
    // match before the rule commits. On a mismatch the unpinned section is rolled back. The same
    // TRUNCATE can then be tried as TRUNCATE TABLE.
    result_ = consumeTokens(builder_, 2, AseTypes.ASE_TRUNCATE, AseTypes.ASE_LOB);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The optional part always returns true, so it needs no report_error_. A bad "(n" suffix is
    // rolled back and left unconsumed.
    result_ = pinned_ && truncate_lob_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_TRUNCATE_LOB_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [truncate_lob_statement_3_0]
  private static boolean truncate_lob_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement_3")) return false;
    truncate_lob_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' number ')'
  private static boolean truncate_lob_statement_3_0(PsiBuilder builder_, int level_) {
    // All three tokens are needed. "(5" without ")" rolls back to before "(".
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'TRUNCATE'i 'TABLE'i table_reference [truncate_table_statement_3]
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both keywords must match before the rule pins, as in truncate_lob_statement. The shared
    // TRUNCATE token stays available to that rule.
    result_ = consumeTokens(builder_, 2, AseTypes.ASE_TRUNCATE, AseTypes.ASE_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && truncate_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [partition_clause]
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    AseOtherParsing.partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The _LEFT_ frame wraps the element already completed before UNION. The union node therefore
    // covers the left operand, the operator and the right query_factor.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = union_op(builder_, level_ + 1);
    // Pinning on the operator keeps a UNION with a missing right operand as a union node with an
    // error, rather than rolling it back.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, AseTypes.ASE_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'UNION'i [union_op_1]
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_UNION);
    result_ = result_ && union_op_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['ALL'i]
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    // ALL is optional. UNION alone and UNION ALL both succeed.
    consumeToken(builder_, AseTypes.ASE_ALL);
    return true;
  }

  /* ********************************************************** */
  // !('ALL'i | 'TABLE'i | 'INDEX'i | 'STATISTICS'i) [top_clause] table_reference set_clause [from_clause] [dml_where_clause] [plan_clause]
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    // This negative lookahead consumes nothing. It only makes sure that UPDATE followed by ALL,
    // TABLE, INDEX or STATISTICS is not read as a table name.
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && update_dml_instruction_1(builder_, level_ + 1);
    // The optional top clause always succeeds. The rule is thus pinned as soon as the lookahead
    // passes, and a missing table reference or SET clause yields errors inside the node rather
    // than a failed match.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && result_;
    // plan_clause is optional and its wrapper always returns true, so it needs no error report.
    result_ = pinned_ && update_dml_instruction_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !('ALL'i | 'TABLE'i | 'INDEX'i | 'STATISTICS'i)
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    // A _NOT_ frame inverts the inner match and always rewinds the input. Any keyword matched here
    // is not consumed.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !update_dml_instruction_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'ALL'i | 'TABLE'i | 'INDEX'i | 'STATISTICS'i
  private static boolean update_dml_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_INDEX);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_STATISTICS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [top_clause]
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // [from_clause]
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // [dml_where_clause]
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // [plan_clause]
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'UPDATE'i update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_UPDATE);
    // update_dml_instruction returns true once pinned. The UPDATE_STATEMENT node is therefore kept
    // even when its body holds errors.
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, AseTypes.ASE_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'VALUES'i row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_VALUES);
    // There is no pin. If row_constructor fails, the VALUES token is rolled back and the rule
    // reports no match.
    result_ = result_ && row_constructor(builder_, level_ + 1);
    exit_section_(builder_, marker_, AseTypes.ASE_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'WHERE'i expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, AseTypes.ASE_WHERE);
    // Pinned on WHERE, so a WHERE with no usable expression still produces a WHERE_CLAUSE node
    // with an error.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, AseTypes.ASE_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * This adapter lets into_option be passed as a Parser argument. It adds one to the level so the
   * recursion depth still grows.
   */
  static final Parser into_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDmlParsing.into_option(builder_, level_ + 1);
    }
  };
  /**
   * This is passed to with_options_clause in transfer_table_statement. Each call goes one level
   * deeper for the recursion guard.
   */
  static final Parser transfer_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDmlParsing.transfer_option(builder_, level_ + 1);
    }
  };
}
