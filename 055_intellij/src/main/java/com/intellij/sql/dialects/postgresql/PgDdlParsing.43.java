package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class PgDdlParsing {

  /**
   * Needs both IN and GROUP, then at least one role reference. If any part fails, the whole option
   * returns false.
   */
  private static boolean user_option_18(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_18")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_IN, PgTypes.PG_GROUP);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean user_option_19(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_19")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROLE);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean user_option_20(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_20")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ADMIN);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean user_option_21(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_21")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_USER);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SYSID must be followed by a number. A name there makes the option fail.
   */
  private static boolean user_option_22(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_22")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SYSID);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Comma-separated list of user references. The section is pinned once the first reference
   * parses. After that the rule reports success even if the rest fails, and the error is left to
   * exit_section_. With no leading reference it fails outright.
   */
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", reference" tails. This always returns true, so an empty tail is accepted.
   */
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing the builder. Without this, a
      // pinned but empty element would repeat forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "user_ref_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * Pinned on the comma. A trailing comma with no reference after it still counts as parsed, so
   * the list does not fall back to the previous reference.
   */
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Keyword alternatives come before the generic reference. A token matched as USER, CURRENT_USER
   * or PUBLIC is never turned into a user reference.
   */
  static boolean user_spec(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_spec")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_USER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CURRENT_USER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PUBLIC);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !reserved_keyword type_reference
  public static boolean user_type(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    // A failing guard rejects the whole type before parseReference runs.
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<user type>");
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  /**
   * Negative check: this succeeds only when reservedKeywordCondition does not match, so a reserved
   * keyword can never start a user type.
   */
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !PgGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // VALIDATOR function_reference | NO VALIDATOR
  static boolean validator_no_validator(PsiBuilder builder_, int level_) {
    // Cheap lookahead: bail out unless the next token is NO or VALIDATOR, before any marker is
    // created.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "validator_no_validator")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_NO, PgTypes.PG_VALIDATOR)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = validator_no_validator_0(builder_, level_ + 1);
    // Tried only after "VALIDATOR function_reference" has failed, so both alternatives can share
    // the same first-token check.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_NO, PgTypes.PG_VALIDATOR);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALIDATOR function_reference
  private static boolean validator_no_validator_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "validator_no_validator_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VALIDATOR);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression | identifier
  static boolean value_or_token(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "value_or_token")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [(with|without) TIME ZONE]
  static boolean with_time_zone(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "with_time_zone")) return false;
    with_time_zone_0(builder_, level_ + 1);
    return true;
  }

  // (with|without) TIME ZONE
  private static boolean with_time_zone_0(PsiBuilder builder_, int level_) {
    // Pinned after WITH or WITHOUT. A missing TIME ZONE is reported as an error, but the clause
    // still counts as parsed rather than being rolled back.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "with_time_zone_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgOtherParsing.with_without(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PgTypes.PG_TIME, PgTypes.PG_ZONE));
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Lookahead on WITH keeps the rule from opening a section when no options follow.
   */
  static boolean with_view_options(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "with_view_options")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WITH)) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
    // Once WITH is consumed, a malformed option list is reported as an error instead of undoing
    // WITH.
    pinned_ = result_;
    // simple_option_parser_ lets p_list parse each list element with simple_option.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, simple_option_parser_);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  /**
   * Adapters that let rules be passed as arguments to generic helpers such as p_list. Each one
   * adds one nesting level before delegating, so the recursion guard still sees the depth.
   */
  static final Parser attribute_definition_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return attribute_definition(builder_, level_ + 1);
    }
  };

  static final Parser base_type_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return base_type_option(builder_, level_ + 1);
    }
  };

  static final Parser comma_paren_semicolon_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  static final Parser exclude_element_with_operator_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return exclude_element_with_operator(builder_, level_ + 1);
    }
  };

  static final Parser filter_value_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return filter_value(builder_, level_ + 1);
    }
  };

  static final Parser fk_column_definition_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return fk_column_definition(builder_, level_ + 1);
    }
  };

  static final Parser identifier_token_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    }
  };

  static final Parser index_storage_param_assignment_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_storage_param_assignment(builder_, level_ + 1);
    }
  };

  static final Parser index_storage_parameter_assignment_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_storage_parameter_assignment(builder_, level_ + 1);
    }
  };

  static final Parser index_storage_parameter_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_storage_parameter(builder_, level_ + 1);
    }
  };

  static final Parser operator_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return operator_option(builder_, level_ + 1);
    }
  };

  static final Parser option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return option(builder_, level_ + 1);
    }
  };

  static final Parser rule_command_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return rule_command_recover(builder_, level_ + 1);
    }
  };

  static final Parser simple_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return simple_option(builder_, level_ + 1);
    }
  };

}
