package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for the Sybase ASE DDL statements and clauses. Every rule takes the builder and a
 * nesting level and returns whether it matched. An unpinned rule that fails leaves the builder
 * where it started. A pinned rule returns true once its leading tokens match, even if later parts
 * fail and are reported as errors.
 */
public class AseDdlParsing {

  // ALTER THREAD POOL thread_pool_reference with_options_clause
  public static boolean alter_thread_pool_statement(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1. The guard stops parsing when nesting gets too deep
    // instead of overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement")) return false;
    // This cheap look-ahead rejects input before a marker is opened. It must agree with the first
    // token that line 17 consumes.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Pin 2 commits the statement once ALTER THREAD has matched. A missing POOL is then reported
    // as an error instead of failing the rule, so other statement alternatives are not tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE));
    // pinned_ is tested first and result_ last, so the WITH options are still parsed after a bad
    // reference. This lets the rest of the statement be recovered instead of skipped.
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, alter_thread_pool_statement_4_0_parser_) && result_;
    // Because pinned_ is passed in, the ALTER THREAD POOL node is kept even when result_ is false,
    // with the errors inside it.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_ALTER_THREAD_POOL_STATEMENT, result_, pinned_, null);
    // A pinned partial parse counts as success, so callers do not backtrack over tokens that were
    // already reported.
    return result_ || pinned_;
  }

  /**
   * with_options_clause is handed this parser so that each entry inside WITH is parsed by the
   * alternative below.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };

  // POOL NAME = STRING | thread_pool_option
  private static boolean alter_thread_pool_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // POOL NAME = STRING is tried before thread_pool_option. Its section rolls back on failure, so
    // the second alternative starts from the same token.
    result_ = alter_thread_pool_statement_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // POOL NAME = STRING
  private static boolean alter_thread_pool_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means nothing is committed: all four pieces must match, or the whole alternative is
    // undone.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS IDENTIFIER
  static boolean as_predicate_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "as_predicate_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    // Pinned on AS: a bare AS with no identifier still returns true, with the missing name
    // reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AUTHORIZATION user
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTHORIZATION);
    // Pinned on AUTHORIZATION: a missing user reference is reported, but the clause still counts
    // as parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CHECK '(' expression ')'
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECK);
    pinned_ = result_; // pin = 1
    // Once CHECK is seen, a missing '(' is reported. The expression and ')' are still attempted
    // because the rule is pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /** constraint_name check_clause */
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The rule may begin with either CHECK or CONSTRAINT. "<constraint>" is the name shown in the
    // expected-token message.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", AseTypes.ASE_CHECK, AseTypes.ASE_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Not pinned, so a CONSTRAINT prefix followed by something other than CHECK is rolled back.
    // column_constraint can then try the next alternative from the same position.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }
  /** IDENTIFIER */
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<column alias definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // '(' column_alias_definition column_alias_list_2 ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Runs even if the first alias failed, as long as '(' was seen. Later aliases and ')' are
    // still recovered.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens. Without this, a repetition that
      // succeeds without moving the builder would loop forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are allowed, so this always succeeds.
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinned on the comma. In "(a, )" the comma commits the item and the missing alias is
    // reported, while the list keeps its parsed entries.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // default | identity | null | not null | check | unique | primary key | foreign key
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins. Several alternatives can start with CONSTRAINT, and
    // each one rolls back when it fails, so their order decides which one claims a given input.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = identity_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER (computed_column_clause | type column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<column definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // computed_column_clause | type column_option*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A computed column is tried before a plain type. If it fails, the tokens after the identifier
    // are re-read as a type.
    result_ = computed_column_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type column_option*
  private static boolean column_definition_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      // Same guard as in the alias list: an option that consumes nothing ends the loop.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_definition_1_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // A type with no column options is valid.
    return true;
  }
  /** constraint_name foreign_key_references_clause */
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", AseTypes.ASE_CONSTRAINT, AseTypes.ASE_REFERENCES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // [CLUSTERED | NONCLUSTERED] [ASC | DESC] [with_options_clause]
  static boolean column_key_definition_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Every part of the tail is optional, so the whole tail matches even when none of the parts
    // are present.
    result_ = column_key_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [CLUSTERED | NONCLUSTERED]
  private static boolean column_key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_0")) return false;
    // The result is ignored on purpose: having neither CLUSTERED nor NONCLUSTERED is allowed.
    column_key_definition_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  private static boolean column_key_definition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ASC | DESC]
  private static boolean column_key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_1")) return false;
    column_key_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean column_key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ASC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DESC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Shared parser used for each entry of a key's WITH clause.
   */
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_ + 1);
    }
  };

  // [with_options_clause]
  private static boolean column_key_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_2")) return false;
    // The result is ignored, so a missing WITH clause is allowed. A partly parsed one still leaves
    // its tokens and errors in place.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // ENCRYPT [with_key_call] | OFF ROW | IN ROW length_definition? | NOT COMPRESSED | column_limited_option_4
  public static boolean column_limited_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<column limited option>");
    result_ = column_limited_option_0(builder_, level_ + 1);
    // parseTokens undoes its own work when it fails. So OFF without ROW does not leave OFF
    // consumed before the IN ROW and NOT COMPRESSED alternatives are tried.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_OFF, AseTypes.ASE_ROW);
    if (!result_) result_ = column_limited_option_2(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_NOT, AseTypes.ASE_COMPRESSED);
    if (!result_) result_ = column_limited_option_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_LIMITED_OPTION, result_, false, null);
    return result_;
  }

  // ENCRYPT [with_key_call]
  private static boolean column_limited_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ENCRYPT alone is enough; the WITH key part is optional.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPT);
    result_ = result_ && column_limited_option_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_key_call]
  private static boolean column_limited_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_0_1")) return false;
    // The result is ignored, so ENCRYPT with no key clause still matches.
    column_limited_option_0_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH key_reference
  private static boolean column_limited_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    // WITH must be followed by a key reference. Otherwise the section rolls back and WITH is left
    // for a later clause.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN ROW length_definition?
  private static boolean column_limited_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // IN ROW must match both tokens. The length that follows is optional.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IN, AseTypes.ASE_ROW);
    result_ = result_ && column_limited_option_2_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // length_definition?
  private static boolean column_limited_option_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_2_2")) return false;
    // The result is ignored: IN ROW with no length is valid.
    length_definition(builder_, level_ + 1);
    return true;
  }

}
