package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {

  /**
   * Exactly one of seven option keywords. Failure consumes nothing. Keyword order does not matter,
   * since each is a distinct token type.
   */
  private static boolean dbcc_with_options4_1_0(PsiBuilder builder_, int level_) {
    // Returns false without touching the builder when nesting is too deep.
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXTENDED_LOGICAL_CHECKS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLOCK);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ESTIMATEONLY);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PHYSICAL_ONLY);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DATA_PURITY);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (MARK_IN_USE_FOR_REMOVAL | NO_INFOMSGS)
  static boolean dbcc_with_options5(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options5")) return false;
    // Cheap look-ahead: fails without opening a marker unless the next token is WITH.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // level_+1 keeps the recursion depth growing, so recursion_guard_ can stop runaway nesting.
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options5_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Held as a static Parser so comma_list can call the per-item rule. One shared instance carries
   * no state.
   */
  static final Parser dbcc_with_options5_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // The depth is raised here because comma_list calls this adapter with its own level. The
      // nested rule is then guarded one level deeper.
      return dbcc_with_options5_1_0(builder_, level_ + 1);
    }
  };
  /**
   * One option keyword, either MARK_IN_USE_FOR_REMOVAL or NO_INFOMSGS.
   */
  private static boolean dbcc_with_options5_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MARK_IN_USE_FOR_REMOVAL);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (TABLERESULTS | NO_INFOMSGS)
  static boolean dbcc_with_options6(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options6")) return false;
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options6_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser dbcc_with_options6_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options6_1_0(builder_, level_ + 1);
    }
  };
  /**
   * One option keyword, either TABLERESULTS or NO_INFOMSGS.
   */
  private static boolean dbcc_with_options6_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options6_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLERESULTS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (NO_INFOMSGS | STAT_HEADER | DENSITY_VECTOR | HISTOGRAM | STATS_STREAM)
  static boolean dbcc_with_options7(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options7")) return false;
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options7_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser dbcc_with_options7_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options7_1_0(builder_, level_ + 1);
    }
  };
  /**
   * One of five option keywords. NO_INFOMSGS is accepted alongside the statistics-output keywords.
   */
  private static boolean dbcc_with_options7_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STAT_HEADER);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DENSITY_VECTOR);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_HISTOGRAM);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STATS_STREAM);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (ALL_INDEXES | TABLERESULTS | FAST | ALL_LEVELS | NO_INFOMSGS)
  static boolean dbcc_with_options8(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options8")) return false;
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options8_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser dbcc_with_options8_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options8_1_0(builder_, level_ + 1);
    }
  };
  /**
   * One of five option keywords. Failure consumes nothing.
   */
  private static boolean dbcc_with_options8_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL_INDEXES);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLERESULTS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FAST);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL_LEVELS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma-separated list of (COUNT_ROWS | NO_INFOMSGS)
  static boolean dbcc_with_options9(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options9")) return false;
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_+1, dbcc_with_options9_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser dbcc_with_options9_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options9_1_0(builder_, level_ + 1);
    }
  };
  /**
   * One option keyword, either COUNT_ROWS or NO_INFOMSGS.
   */
  private static boolean dbcc_with_options9_1_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_with_options9_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COUNT_ROWS);
    if(!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_INFOMSGS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RELATED_CONVERSATION_GROUP = <variable> | RELATED_CONVERSATION = <variable> | LIFETIME = <number> | ENCRYPTION = <on_off>
  public static boolean dialog_option(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option")) return false;
    boolean result_ = false;
    // The "<dialog option>" frame name is what error messages show when none of the four
    // alternatives match.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<dialog option>");
    // First match wins. Each alternative starts with a different keyword, so at most one can match
    // at a given position.
    result_ = dialog_option_0(builder_, level_+1);
    if(!result_) result_ = dialog_option_1(builder_, level_+1);
    if(!result_) result_ = dialog_option_2(builder_, level_+1);
    if(!result_) result_ = dialog_option_3(builder_, level_+1);
    // Wraps whichever alternative matched in a TSQL_DIALOG_OPTION node. Nothing is left on
    // failure.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DIALOG_OPTION, result_, false, null);
    return result_;
  }

  // RELATED_CONVERSATION_GROUP = <variable>
  private static boolean dialog_option_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RELATED_CONVERSATION_GROUP);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // On failure the section rolls back, so RELATED_CONVERSATION_GROUP and = are unconsumed and
    // the next alternative in dialog_option starts from the same token.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RELATED_CONVERSATION = <variable>
  private static boolean dialog_option_1(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RELATED_CONVERSATION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The reference is typed as a variable, so a plain identifier here fails this alternative.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LIFETIME = <number>
  private static boolean dialog_option_2(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LIFETIME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // Only a numeric literal is accepted after LIFETIME =. A variable here fails this alternative.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPTION = <on_off>
  private static boolean dialog_option_3(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENCRYPTION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The value goes through the shared on_off rule, so ENCRYPTION takes the same spellings as
    // other on/off settings.
    result_ = result_ && TsqlDdlParsing.on_off(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH <dialog_option> (COMMA <dialog_option>)*
  static boolean dialog_with_options_clause(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_with_options_clause")) return false;
    // Without WITH the clause is absent and the method returns false at once.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // Pin point. Once WITH is consumed, the clause counts as matched even if what follows is
    // wrong. The parser then reports errors in place instead of backtracking and letting an
    // enclosing rule try WITH another way.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, dialog_option(builder_, level_+1));
    // The option list runs whenever WITH was consumed, even if the first option failed, so later
    // ", option" entries still get parsed. `&& result_` comes last so the list is parsed before
    // the earlier failure is applied.
    result_ = pinned_ && dialog_with_options_clause_2(builder_, level_+1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned clause reports success even with errors inside, so callers keep going after it
    // rather than rewinding over WITH.
    return result_ || pinned_;
  }

  // (COMMA <dialog_option>)*
  private static boolean dialog_with_options_clause_2(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_with_options_clause_2")) return false;
    while(true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if(!dialog_with_options_clause_2_0(builder_, level_+1)) break;
      // Stops the loop if an iteration reported success without moving the token position, which
      // would otherwise repeat forever.
      if(!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dialog_with_options_clause_2", pos_)) break;
    }
    // Zero repetitions is valid, so this always succeeds. A trailing comma with no option after it
    // is rolled back inside the repetition and left unconsumed.
    return true;
  }

  // COMMA <dialog_option>
  private static boolean dialog_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dialog_with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // Both the comma and an option are required. Without the option, the section rolls back the
    // comma too.
    result_ = result_ && dialog_option(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // END CONVERSATION <variable> ( <end_conversation_statement_3_0> )?
  public static boolean end_conversation_statement(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_conversation_statement")) return false;
    // Cheap look-ahead on END before a marker is opened.
    if(!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_END)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // END and CONVERSATION must both match in sequence. Otherwise nothing is pinned and the
    // statement fails.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_END, TSQL_CONVERSATION);
    // Pin point. After END CONVERSATION, a missing or bad variable becomes an error inside this
    // statement instead of making the statement fail. END alone does not pin.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // The optional tail is still tried when the variable is missing, so its tokens attach to this
    // statement rather than being left for the next one.
    result_ = pinned_ && end_conversation_statement_3(builder_, level_+1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_END_CONVERSATION_STATEMENT, result_, pinned_, null);
    // Returns true once END CONVERSATION matched, whatever followed.
    return result_ || pinned_;
  }

  // ( <end_conversation_statement_3_0> )?
  private static boolean end_conversation_statement_3(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_conversation_statement_3")) return false;
    // The result is ignored on purpose. The group is optional, and a failed attempt is rolled back
    // by its own section.
    end_conversation_statement_3_0(builder_, level_+1);
    return true;
  }

  // <end_conversation_statement_3_0_0> | <end_conversation_statement_3_0_1>
  private static boolean end_conversation_statement_3_0(PsiBuilder builder_, int level_) {
    if(!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_conversation_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = end_conversation_statement_3_0_0(builder_, level_+1);
    // The second alternative is tried only if the first failed and rolled back. The order decides
    // which one wins when both could match.
    if(!result_) result_ = end_conversation_statement_3_0_1(builder_, level_+1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
