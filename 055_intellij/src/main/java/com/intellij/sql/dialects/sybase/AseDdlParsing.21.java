package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  // MIN PASSWD LENGTH number
  private static boolean role_option_1(PsiBuilder builder_, int level_) {
    // Fails the rule instead of recursing once level_ passes the guard's limit. Every rule here
    // starts with this check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must appear in this order. With no pin, a partial match such as "MIN
    // PASSWD" fails the whole option.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX FAILED_LOGINS number
  private static boolean role_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Same shape as role_option_1: both keywords and then a number, all or nothing.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // reference (COMMA reference)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // After the first reference the rule is committed. Later failures are reported here instead of
    // making the caller try other alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True once pinned, even if the trailing part failed, so the caller doesn't rewind a partly
    // parsed list.
    return result_ || pinned_;
  }

  // (COMMA reference)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, so a success that doesn't advance can't
      // spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "role_ref_list_1", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds and a single reference is a complete
    // list.
    return true;
  }

  // COMMA reference
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinning on the comma means "a," with no reference after it is an error in the list. It is
    // not treated as the end of the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier [with_compression_clause] [on_segment_clause]
  public static boolean roundrobin_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<roundrobin partition definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_2(builder_, level_ + 1);
    // No pin, so a failed identifier leaves no node. On success the definition is wrapped as
    // ASE_PARTITION_DEFINITION.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARTITION_DEFINITION, result_, false, null);
    return result_;
  }

  // [with_compression_clause]
  private static boolean roundrobin_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_1")) return false;
    // The result is ignored because the clause is optional. Absence still succeeds.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // [on_segment_clause]
  private static boolean roundrobin_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_2")) return false;
    // Optional as well. The segment clause may follow the compression clause but never comes
    // before it.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN roundrobin_partition_definition (COMMA roundrobin_partition_definition)* RIGHT_PAREN
  static boolean roundrobin_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list")) return false;
    // Quick reject before a marker is created: the list must open with LEFT_PAREN.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_definition(builder_, level_ + 1));
    // The pinned_ && ... && result_ order keeps the tail parsing after a broken first definition,
    // so the remaining definitions and the closing paren are still consumed. report_error_ runs
    // before result_ is checked.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_list_2(builder_, level_ + 1)) && result_;
    // The closing paren is still consumed after an earlier failure, so one bad definition doesn't
    // spill over the parenthesis.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once LEFT_PAREN is consumed, the list counts as matched even if its contents failed, so
    // callers don't backtrack past the paren.
    return result_ || pinned_;
  }

  // (COMMA roundrobin_partition_definition)*
  private static boolean roundrobin_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!roundrobin_partition_list_2_0(builder_, level_ + 1)) break;
      // Same no-progress guard as the role list, so a non-advancing iteration ends the repetition.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "roundrobin_partition_list_2", pos_)) break;
    }
    return true;
  }

  // COMMA roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A trailing comma commits to another definition, so a missing one is reported instead of
    // silently ending the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ROUNDROBIN (number [on_segment_list_clause] | roundrobin_partition_list)
  static boolean roundrobin_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause")) return false;
    // Quick reject: the clause is entered only at the ROUNDROBIN keyword.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ROUNDROBIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROUNDROBIN);
    // After ROUNDROBIN the clause is committed. A bad count or list is reported here.
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partitions_clause_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // number [on_segment_list_clause] | roundrobin_partition_list
  private static boolean roundrobin_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The count form is tried first. If no number follows, the parenthesised list is tried. The
    // two start with different tokens, so at most one can match.
    result_ = roundrobin_partitions_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = roundrobin_partition_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number [on_segment_list_clause]
  private static boolean roundrobin_partitions_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && roundrobin_partitions_clause_1_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [on_segment_list_clause]
  private static boolean roundrobin_partitions_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_1")) return false;
    // The segment list is optional after the count, for example "ROUNDROBIN 4" alone is accepted.
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | grant_statement | revoke_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The first matching statement wins. Any alternative added later is only tried after all four
    // of these have failed.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // securable_alt_clause | securable_clause
  static boolean securable(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable")) return false;
    // Quick reject: a securable can only start with LEFT_PAREN (the alternative form) or ON.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_LEFT_PAREN, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The alternative form goes first. It needs LEFT_PAREN, which securable_clause never starts
    // with, so the order only saves a failed attempt.
    result_ = securable_alt_clause(builder_, level_ + 1);
    if (!result_) result_ = securable_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list ON reference
  public static boolean securable_alt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_alt_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing ON is recorded as an error but doesn't stop the parse. The pin on line 216 commits
    // to this alternative.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // The table reference is still attempted when ON was missing, because only pinned_ gates it.
    // result_ comes last so the call always runs.
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    // The whole "(cols) ON table" form becomes one ASE_TABLE_COLUMN_LIST node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON (BUILTIN reference | reference !LEFT_PAREN | table_column_list)
  static boolean securable_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && securable_clause_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BUILTIN reference | reference !LEFT_PAREN | table_column_list
  private static boolean securable_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // BUILTIN is tried before the plain reference. Otherwise the keyword could be read as the
    // start of a generic reference.
    result_ = securable_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = securable_clause_1_1(builder_, level_ + 1);
    // Tried last, because the branch on line 244 would otherwise claim the leading reference of a
    // column list.
    if (!result_) result_ = AseGeneratedParser.table_column_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BUILTIN reference
  private static boolean securable_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN);
    // After BUILTIN the name resolves as a function reference, not a table or generic one.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference !LEFT_PAREN
  private static boolean securable_clause_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    result_ = result_ && securable_clause_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !LEFT_PAREN
  private static boolean securable_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Succeeds only when no LEFT_PAREN follows the reference. That makes this branch fail for "ON
    // name (", so the input is left for table_column_list on line 245 rather than taken as a bare
    // reference.
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ALIAS identifier
  public static boolean service_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALIAS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALIAS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // ALIAS identifier is wrapped as an ASE_RENAME_TO_CLAUSE node, not as a node of its own kind.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_RENAME_TO_CLAUSE, result_);
    return result_;
  }

  /* ********************************************************** */
  // SECURE LEFT_PAREN service_security_option [service_security_option] RIGHT_PAREN | USERPATH string | service_alias_definition
  static boolean service_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // SECURE, USERPATH and ALIAS forms are tried in that order. Each starts with its own keyword,
    // so at most one matches.
    result_ = service_option_0(builder_, level_ + 1);
    if (!result_) result_ = service_option_1(builder_, level_ + 1);
    if (!result_) result_ = service_alias_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURE LEFT_PAREN service_security_option [service_security_option] RIGHT_PAREN
  private static boolean service_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECURE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && service_security_option(builder_, level_ + 1);
    // A second security option may follow the first, so the parentheses hold one or two options,
    // never zero.
    result_ = result_ && service_option_0_3(builder_, level_ + 1);
    // The closing paren is required. Without a pin, a missing one fails the whole SECURE option.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [service_security_option]
  private static boolean service_option_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0_3")) return false;
    service_security_option(builder_, level_ + 1);
    return true;
  }

  // USERPATH string
  private static boolean service_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USERPATH);
    // USERPATH must be followed by a string. A bare keyword fails the option.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // service_parameter_definition (COMMA service_parameter_definition)*
  static boolean service_param_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = service_parameter_definition(builder_, level_ + 1);
    // Committed after the first parameter, so errors in later parameters stay inside this list.
    pinned_ = result_; // pin = 1
    result_ = result_ && service_param_definition_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA service_parameter_definition)*
  private static boolean service_param_definition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!service_param_definition_list_1_0(builder_, level_ + 1)) break;
      // No-progress guard, as in the other comma-separated lists.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "service_param_definition_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA service_parameter_definition
  private static boolean service_param_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A comma commits to another parameter definition. "p int," reports the missing parameter.
    pinned_ = result_; // pin = 1
    result_ = result_ && service_parameter_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier type_element service_parameter_definition_2 service_parameter_definition_3
  public static boolean service_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<service parameter definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // A type is required after the parameter name. A bare name is not a parameter definition.
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && service_parameter_definition_2(builder_, level_ + 1);
    result_ = result_ && service_parameter_definition_3(builder_, level_ + 1);
    // No pin, so a partial definition leaves no ASE_PARAMETER_DEFINITION node behind.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

}
