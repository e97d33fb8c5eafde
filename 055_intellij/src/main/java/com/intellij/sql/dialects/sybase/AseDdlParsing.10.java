package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  // UNIQUE? (CLUSTERED | NONCLUSTERED)? INDEX
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses the current depth, the rule fails before taking a marker,
    // so no input is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    // Both optional parts always return true, so only the INDEX token decides whether this group
    // matches.
    result_ = result_ && create_index_statement_1_1(builder_, level_ + 1);
    // INDEX is required. If it is missing, exit_section_ with a false result rolls back any UNIQUE
    // or CLUSTERED that was already consumed.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEX);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    return true;
  }

  // (CLUSTERED | NONCLUSTERED)?
  private static boolean create_index_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1")) return false;
    // The result is ignored on purpose. When neither keyword is present, nothing is consumed and
    // the optional group still succeeds.
    create_index_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  private static boolean create_index_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    // Alternation: NONCLUSTERED is tried only when CLUSTERED did not match. Neither is required,
    // because the caller wraps this group as optional.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_options_clause(index_option)?
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    // Passes index_option_parser_ as the per-option parser. Returning true makes the whole WITH
    // clause optional.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, index_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_index_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // index_partition_clause?
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    index_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN PROFILE login_profile_reference (AS DEFAULT)? create_login_profile_statement_4?
  public static boolean create_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section form takes the level, so the pinned exit below can keep a partial node and
    // attach error markers.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_login_profile_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // Pin point: once CREATE, LOGIN PROFILE and the profile reference have matched, the statement
    // is committed. Later failures are reported as errors inside this node instead of undoing it.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_login_profile_statement_3(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the WITH clause is still parsed after AS DEFAULT
    // failed. That keeps recovery going across the rest of the statement.
    result_ = pinned_ && create_login_profile_statement_4(builder_, level_ + 1) && result_;
    // Uses the pinned_ flag so a partly matched statement still gets the
    // ASE_CREATE_LOGIN_PROFILE_STATEMENT type rather than being rolled back.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_LOGIN_PROFILE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when it has errors, so callers keep this node and do
    // not try another CREATE form on the same tokens.
    return result_ || pinned_;
  }

  // LOGIN PROFILE
  private static boolean create_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // LOGIN and PROFILE must both be present in that order for the group to match. A failure rolls
    // back to the marker.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOGIN, AseTypes.ASE_PROFILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS DEFAULT)?
  private static boolean create_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_3")) return false;
    // AS DEFAULT is optional. The wrapper returns true whether or not the tokens are there.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    return true;
  }

  // create_login_profile_statement_4_0?
  private static boolean create_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4")) return false;
    create_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH (ATTRIBUTES FROM login_reference | login_profile_option*)
  private static boolean create_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && create_login_profile_statement_4_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES FROM login_reference | login_profile_option*
  private static boolean create_login_profile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_login_profile_statement_4_0_1_0(builder_, level_ + 1);
    // The ATTRIBUTES FROM branch must be tried first. login_profile_option* always succeeds, even
    // on zero options, so if it came first the other branch could never be reached. A bare WITH is
    // also accepted through this second branch.
    if (!result_) result_ = create_login_profile_statement_4_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES FROM login_reference
  private static boolean create_login_profile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ATTRIBUTES FROM must be followed by a login reference. Otherwise the section rolls back, and
    // the option-list branch is tried from WITH onward.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ATTRIBUTES, AseTypes.ASE_FROM);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_profile_option*
  private static boolean create_login_profile_statement_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      // Stops the loop when an option succeeded without advancing the position. Without this check
      // an option that matches empty input would loop forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_login_profile_statement_4_0_1_1", pos_)) break;
      // Moves the baseline forward, so the empty-match check compares each iteration only against
      // the one before it.
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN login_reference WITH ENCRYPTED? PASSWORD password login_option*
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_LOGIN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    pinned_ = result_; // pin = 3
    // WITH is the first item after the pin, so it is chained on result_. Its absence is reported
    // and the remaining items are still attempted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH));
    // create_login_statement_4 always returns true, so report_error_ never fires here. ENCRYPTED
    // may be absent.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_login_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWORD)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, password(builder_, level_ + 1)) && result_;
    // login_option* cannot fail, so the final result depends only on the required items before it.
    result_ = pinned_ && create_login_statement_7(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_LOGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENCRYPTED?
  private static boolean create_login_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTED);
    return true;
  }

  // login_option*
  private static boolean create_login_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_7")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!login_option(builder_, level_ + 1)) break;
      // The same no-progress check as in the login profile options: a zero-length login_option
      // ends the loop instead of spinning.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_login_statement_7", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE PROXY_TABLE table_reference (EXTERNAL (TABLE | DIRECTORY | FILE)?)? AT pathname column_delimiter_clause?
  public static boolean create_proxy_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_PROXY_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // The EXTERNAL wrapper always returns true, so this report_error_ cannot add an error. A
    // missing AT is reported on the next line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_proxy_table_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, pathname(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_proxy_table_statement_6(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_PROXY_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (EXTERNAL (TABLE | DIRECTORY | FILE)?)?
  private static boolean create_proxy_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3")) return false;
    create_proxy_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL (TABLE | DIRECTORY | FILE)?
  private static boolean create_proxy_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    // The kind keyword after EXTERNAL is optional, so EXTERNAL alone is accepted.
    result_ = result_ && create_proxy_table_statement_3_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLE | DIRECTORY | FILE)?
  private static boolean create_proxy_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1")) return false;
    create_proxy_table_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TABLE | DIRECTORY | FILE
  private static boolean create_proxy_table_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_proxy_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_6")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE ROLE role_reference with_options_clause(role_option)?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ROLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // with_options_clause is optional and always returns true. Once the role reference has
    // matched, the statement succeeds.
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // with_options_clause(role_option)?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, role_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // CREATE ((AND | OR)? ACCESS)? RULE rule_reference AS expression
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // The expression is the last item, so it is not wrapped in report_error_. A failure here just
    // leaves result_ false while the pinned node is kept.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((AND | OR)? ACCESS)? RULE
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_rule_statement_1_0(builder_, level_ + 1);
    // RULE is required even after the optional AND/OR ACCESS prefix. Without it the prefix is
    // rolled back and the statement fails before the pin.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((AND | OR)? ACCESS)?
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    create_rule_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  // (AND | OR)? ACCESS
  private static boolean create_rule_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_rule_statement_1_0_0_0(builder_, level_ + 1);
    // ACCESS is required once AND or OR is present. A lone AND or OR is rolled back by this
    // section.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACCESS);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AND | OR)?
  private static boolean create_rule_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0")) return false;
    create_rule_statement_1_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // AND | OR
  private static boolean create_rule_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA authorization_clause create_schema_statement_3
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // A quick lookahead check rejects the rule before any marker is created when the next token is
    // not CREATE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    // This rule has no pin. If the authorization clause or the tail fails, the whole section is
    // rolled back and false is returned, so nothing is consumed.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SCHEMA);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  /**
   * Adapts index_option to the Parser callback that with_options_clause expects. The level is
   * raised by one, as it is for any nested rule.
   */
  static final GeneratedParserUtilBase.Parser index_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  /**
   * Adapts role_option to the same callback shape for CREATE ROLE's WITH clause.
   */
  static final GeneratedParserUtilBase.Parser role_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };
}
