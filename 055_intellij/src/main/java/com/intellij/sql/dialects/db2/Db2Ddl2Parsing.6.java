package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for DB2 ALTER statements. Each method returns whether its rule matched,
 * and level_ is the nesting depth checked by recursion_guard_.
 */
public class Db2Ddl2Parsing {
  /**
   * ALTER SECURITY POLICY, a policy reference, then one or more instructions.
   */
  public static boolean alter_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_statement")) return false;
    // A cheap check before any marker is created, so statements not starting with ALTER fail
    // without opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    // SECURITY POLICY is matched in a sub-rule with pin 0, so a missing POLICY fails the whole
    // statement instead of pinning it.
    result_ = result_ && alter_security_policy_statement_1(builder_, level_ + 1);
    // Pinning happens only after ALTER SECURITY POLICY. A lone ALTER leaves pinned_ false, so the
    // section rolls back and other ALTER statements can still be tried.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    // The instruction list is parsed even when the reference above failed, because result_ is
    // tested last. A pinned statement still gets its instructions as children, and the earlier
    // failure stays in result_.
    result_ = pinned_ && alter_security_policy_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SECURITY_POLICY_STATEMENT, result_, pinned_, null);
    // Once pinned, this returns true even if later parts failed. exit_section_ has already
    // recorded the errors, and callers stop trying other alternatives.
    return result_ || pinned_;
  }

  private static boolean alter_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One or more security policy instructions, matched greedily until one fails.
   */
  private static boolean alter_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first instruction is required, and failing it fails the list, which gives one-or-more.
    result_ = alter_security_policy_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_security_policy_instruction(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without consuming tokens, which would otherwise
      // repeat forever. pos_ holds the position before that iteration.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_security_policy_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Alternatives are tried in order and the first match wins, so RESTART is checked before the
   * shared sequence options.
   */
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    // On failure exit_section_ rolls back to the marker, so a partly matched alternative leaves no
    // tokens consumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_RESTART alter_sequence_instruction_0_1
  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTART);
    result_ = result_ && alter_sequence_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_sequence_instruction_0_1_0?
  private static boolean alter_sequence_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1")) return false;
    // WITH and its number are optional. If WITH is not followed by a number, it is rolled back and
    // RESTART alone succeeds, leaving WITH in the input.
    alter_sequence_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_WITH (__Number__)
  private static boolean alter_sequence_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER SEQUENCE, a sequence reference, then one or more instructions.
   */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must match. ALTER followed by anything but SEQUENCE returns false and pins
    // nothing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_sequence_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_sequence_instruction(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_sequence_statement_3", pos_)) break;
      // Moves the baseline forward so each later iteration is checked against its own start.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER SERVER, then a TYPE clause or a server reference, then optional options.
   */
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SERVER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_server_statement_2(builder_, level_ + 1));
    // Options are parsed even if the TYPE or reference part failed, because ALTER SERVER already
    // pinned the statement.
    result_ = pinned_ && alter_server_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_server_statement_2_0 | alter_server_statement_2_1
  private static boolean alter_server_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_server_statement_2_0(builder_, level_ + 1);
    // The server-reference form is tried only after the TYPE form failed and was rolled back.
    if (!result_) result_ = alter_server_statement_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_TYPE server_type (alter_server_statement_2_0_2)?
  private static boolean alter_server_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && Db2PlParsing.server_type(builder_, level_ + 1);
    result_ = result_ && alter_server_statement_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_2_0_2_0 | empty
  private static boolean alter_server_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2")) return false;
    // VERSION is optional here, and WRAPPER can only follow a VERSION in this TYPE form.
    alter_server_statement_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (DB2_VERSION server_version alter_server_statement_2_0_2_0_2)
  private static boolean alter_server_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    result_ = result_ && alter_server_statement_2_0_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_2_0_2_0_2_0 | empty
  private static boolean alter_server_statement_2_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2")) return false;
    alter_server_statement_2_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (DB2_WRAPPER DB2_WRAPPER_REFERENCE)
  private static boolean alter_server_statement_2_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_SERVER_REFERENCE (alter_server_statement_2_1_1)
  private static boolean alter_server_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    result_ = result_ && alter_server_statement_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_2_1_1_0 | empty
  private static boolean alter_server_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_1_1")) return false;
    // The reference form allows VERSION but never WRAPPER.
    alter_server_statement_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_VERSION server_version
  private static boolean alter_server_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_options_clause?
  private static boolean alter_server_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3")) return false;
    // The options clause is optional, so this always succeeds. Each option inside it is parsed by
    // alter_server_statement_3_0_0_parser_.
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_server_statement_3_0_0_parser_);
    return true;
  }

  // alter_server_statement_3_0_0_0 | alter_server_statement_3_0_0_1
  private static boolean alter_server_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The ADD/SET form is tried before DROP. Its keyword is optional, so a bare option name
    // followed by a string also matches.
    result_ = alter_server_statement_3_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement_3_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_ADD | DB2_SET)? server_option_name STRING
  private static boolean alter_server_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_server_statement_3_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_3_0_0_0_0_0?
  private static boolean alter_server_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0")) return false;
    alter_server_statement_3_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // DB2_ADD|DB2_SET
  private static boolean alter_server_statement_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_DROP server_option_name
  private static boolean alter_server_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    // DROP takes only an option name, with no string value.
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Wraps alter_server_statement_3_0_0 as a Parser so with_options_clause can call it once per
   * option. Like a direct call, it adds one to level_.
   */
  static final GeneratedParserUtilBase.Parser alter_server_statement_3_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_server_statement_3_0_0(builder_, level_ + 1);
    }
  };

  /**
   * ALTER SERVICE CLASS, a class reference, an optional UNDER parent, then one or more service
   * options.
   */
  public static boolean alter_service_class_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin count 2, matching ALTER SERVICE commits the rule, so a missing CLASS is reported as
    // an error instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SERVICE, Db2Types.DB2_CLASS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE));
    // UNDER is optional and its wrapper always returns true, so this step never fails. A malformed
    // UNDER clause is rolled back and left in the input for the service options.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_service_class_statement_4(builder_, level_ + 1)) && result_;
    // At least one service option is required after the optional UNDER clause.
    result_ = pinned_ && alter_service_class_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SERVICE_CLASS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_service_class_statement_4_0?
  private static boolean alter_service_class_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4")) return false;
    alter_service_class_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // DB2_UNDER DB2_SERVICE_CLASS_REFERENCE
  private static boolean alter_service_class_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNDER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // service_option+
  private static boolean alter_service_class_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.service_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!Db2DdlParsing.service_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_service_class_statement_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
