package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class TsqlOtherParsing {
  // (TRAN|TRANSACTION)
  static boolean tran_or_transaction(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails without consuming anything when the
    // nesting level passed in is too deep. Callees always get level_ + 1.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tran_or_transaction")) return false;
    // A cheap check on the current token that rejects the rule before a marker is opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TsqlTypes.TSQL_TRAN, TsqlTypes.TSQL_TRANSACTION)) return false;
    boolean result_ = false;
    // A plain section. On failure the marker rolls back whatever was consumed. On success the
    // tokens stay and no node is made, because the type is null.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // TRANSACTION and TRAN are distinct single tokens, so the order of the two attempts does not
    // change which input matches.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRANSACTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TRAN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // READ (UNCOMMITTED |COMMITTED)
  private static boolean standard_set_12_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_12_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // READ
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_READ);
    // UNCOMMITTED |COMMITTED
    result_ = result_ && standard_set_12_3_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNCOMMITTED |COMMITTED
  private static boolean standard_set_12_3_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_12_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // UNCOMMITTED
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNCOMMITTED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMITTED);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEGIN (DISTRIBUTED )?(TRAN|TRANSACTION) [tx_ref_condition tx_def_or_variable [WITH MARK [<<parseString>>]]]
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    // BEGIN is required, so other tokens are rejected before any marker work.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The extended section form is needed because the exit below takes a pinned flag.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    //BEGIN
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_BEGIN);
    // (DISTRIBUTED )?(TRAN|TRANSACTION)
    result_ = result_ && start_transaction_statement_1(builder_, level_ + 1);
    // The rule pins once BEGIN [DISTRIBUTED] TRAN|TRANSACTION has matched. From then on a
    // TSQL_START_TRANSACTION_STATEMENT node is built, and the rule returns true whatever the
    // optional tail does.
    pinned_ = result_;
    result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_START_TRANSACTION_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success so callers do not try other alternatives for the same BEGIN.
    return result_ || pinned_;
  }

  // (DISTRIBUTED )?(TRAN|TRANSACTION)
  private static boolean start_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // (DISTRIBUTED )?
    result_ = start_transaction_statement_1_0(builder_, level_ + 1);
    // (TRAN|TRANSACTION)
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISTRIBUTED?
  private static boolean start_transaction_statement_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1_0")) return false;
    // DISTRIBUTED 
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DISTRIBUTED);
    // DISTRIBUTED is optional, so this always succeeds and consumes nothing when the token is
    // absent.
    return true;
  }

  // [tx_ref_condition tx_def_or_variable [WITH MARK [<<parseString>>]]]
  private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
    // This is an optional group. A failed attempt is rolled back inside its own section, so a
    // half-matched name leaves the input untouched, and this method still returns true.
    start_transaction_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition tx_def_or_variable [WITH MARK [<<parseString>>]]
  private static boolean start_transaction_statement_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // tx_ref_condition tx_def_or_variable
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && tx_def_or_variable(builder_, level_ + 1);
    // [WITH MARK [<<parseString>>]]
    result_ = result_ && start_transaction_statement_2_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH MARK [<<parseString>>]]
  private static boolean start_transaction_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0_2")) return false;
    // WITH MARK [<<parseString>>]
    start_transaction_statement_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH MARK [<<parseString>>]
  private static boolean start_transaction_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // WITH MARK
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_WITH, TsqlTypes.TSQL_MARK);
    result_ = result_ && start_transaction_statement_2_0_2_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<<parseString>>]
  private static boolean start_transaction_statement_2_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2_0_2_0_2")) return false;
    // <<parseString>> 
    TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  static boolean table_constraint_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_or_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A table reference is tried first. A number is parsed only after the reference attempt has
    // failed.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_TABLE_REFERENCE | postive_integer 
  static boolean table_name_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_name_or_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // SQL_TABLE_REFERENCE
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // | postive_integer 
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO FILE = STRING
  static boolean to_file_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_file_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_TO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // With pin 1, once TO matches, a missing FILE is reported as an error rather than failing the
    // rule.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TsqlTypes.TSQL_TO, TsqlTypes.TSQL_FILE);
    pinned_ = result_;
    // A missing '=' is reported, but parsing goes on. result_ is false from here on, while pinned_
    // stays true.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ));
    // result_ is placed last so the string is still parsed after a missing '='. The string is
    // attempted only when the rule is pinned.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After TO FILE the rule counts as matched even with errors, so the clause is not retried
    // elsewhere.
    return result_ || pinned_;
  }

  // transaction reference
  public static boolean transaction_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_definition")) return false;
    boolean result_ = false;
    // The frame name is what appears as the expected item in error messages when no reference is
    // found.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<transaction definition>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_TRANSACTION_REFERENCE);
    // The TSQL_TRANSACTION_DEFINITION node is made only when the reference parsed, since nothing
    // here pins.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_TRANSACTION_DEFINITION, result_, false, null);
    return result_;
  }

  // at_sign SQL_VARIABLE_REFERENCE | transaction_definition
  static boolean tx_def_or_variable(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_def_or_variable")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // at_sign SQL_VARIABLE_REFERENCE
    result_ = tx_def_or_variable_0(builder_, level_ + 1);
    // | transaction_definition
    if (!result_) result_ = transaction_definition(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // at_sign SQL_VARIABLE_REFERENCE
  private static boolean tx_def_or_variable_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_def_or_variable_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // at_sign
    result_ = tx_def_or_variable_0_0(builder_, level_ + 1);
    // SQL_VARIABLE_REFERENCE
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // at_sign (lookahead, nothing is consumed)
  private static boolean tx_def_or_variable_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_def_or_variable_0_0")) return false;
    boolean result_ = false;
    // _AND_ makes this a lookahead. The marker is rolled back even on success, so '@' is left for
    // the variable reference that follows.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._AND_, null);
    // @
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "@");
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  static boolean tx_ref_condition(PsiBuilder builder_, int level_) {

    // This has no recursion guard of its own. The guard inside the called rule applies at level_ +
    // 1.
    return TsqlGeneratedParser.statement_recover(builder_, level_ + 1);

  }

  // USE SQL_CATALOG_REFERENCE
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_USE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // USE 
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_USE);
    // SQL_CATALOG_REFERENCE
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The TSQL_USE_CATALOG_STATEMENT node is created only when both USE and the catalog reference
    // succeed. Otherwise the USE is rolled back.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TsqlTypes.TSQL_USE_CATALOG_STATEMENT, result_);
    return result_;
  }

  // SQL_VARIABLE_REFERENCE <<assign_op>> (<<cursor_value>> | SQL_EXPR)
  static boolean variable_assignment(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // SQL_VARIABLE_REFERENCE 
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    // <<assign_op>> 
    result_ = result_ && TsqlDmlParsing.assign_op(builder_, level_ + 1);
    // <<cursor_value>> | SQL_EXPR
    result_ = result_ && variable_assignment_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<cursor_value>> | SQL_EXPR
  private static boolean variable_assignment_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // <<cursor_value>>
    result_ = TsqlPlParsing.cursor_value(builder_, level_ + 1);
    // SQL_EXPR 
    if (!result_) result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_assignment (COMMA variable_assignment)* 
  static boolean variable_assignment_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // variable_assignment
    result_ = variable_assignment(builder_, level_ + 1);
    // The list pins after the first assignment, so one good assignment makes the whole list
    // succeed even if a later item fails.
    pinned_ = result_;
    // (COMMA variable_assignment)* 
    result_ = result_ && variable_assignment_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA variable_assignment)*
  private static boolean variable_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1")) return false;
    while (true) {
      // The position is recorded so the guard below can detect an iteration that consumed nothing.
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!variable_assignment_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration returned true without advancing, which would
      // otherwise repeat forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "variable_assignment_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA variable_assignment
  private static boolean variable_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // COMMA 
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    pinned_ = result_; // pin = 1
    // variable_assignment
    result_ = result_ && variable_assignment(builder_, level_ + 1);
    // A comma followed by a bad or missing assignment still returns true because of the pin. The
    // comma is consumed, so the loop keeps advancing.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * These fields wrap option rules as Parser objects so other rules can pass them as arguments.
   * Each wrapper adds one nesting level before delegating.
   */
  static final GeneratedParserUtilBase.Parser backup_with_options_clause1_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return backup_with_options_clause1_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser backup_with_options_clause2_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return backup_with_options_clause2_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options1_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options1_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options2_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options2_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options3_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options3_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options4_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options4_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options5_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options5_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options6_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options6_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options7_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options7_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options8_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options8_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser dbcc_with_options9_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options9_1_0(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser restore_database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_database_with_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser restore_headeronly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_headeronly_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser restore_labelonly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_labelonly_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser restore_log_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_log_with_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser restore_verifyonly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_verifyonly_option(builder_, level_ + 1);
    }
  };

}
