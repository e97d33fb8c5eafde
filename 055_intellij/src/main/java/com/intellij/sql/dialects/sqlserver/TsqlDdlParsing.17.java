package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

// Generated parsing rules for T-SQL DDL: column definitions, their options and constraints,
// and the key tails that follow them.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDdlParsing {

  // '(' column_alias_definition column_alias_list_2 ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pin 1: once '(' is consumed the rule is committed. Later failures are reported as errors,
    // but the list still returns true and keeps its tokens rather than rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // report_error_ lets the list continue after a bad alias, so a broken first alias does not
    // stop the ',' items and ')' from being matched.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( column_alias_list_2_0 )*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeds without advancing. Otherwise a pinned item that
      // consumed nothing could repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    return true;
  }

  // "," column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinned on ',': a comma followed by a bad alias still counts as an item, so the loop goes on
    // to the next comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name check_clause
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    // Only CHECK or CONSTRAINT can start this rule; any other token fails before a marker is
    // opened. "<constraint>" is the name shown in the parse error.
    if (!nextTokenIs(builder_, "<constraint>", TSQL_CHECK, TSQL_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // constraint_name default_clause
  public static boolean column_default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_default_constraint_definition")) return false;
    // Only CONSTRAINT or DEFAULT can start this rule. It is unpinned, so "CONSTRAINT c CHECK ..."
    // consumes the name, fails at default_clause and rolls back for the later alternatives in
    // column_option.
    if (!nextTokenIs(builder_, "<constraint>", TSQL_CONSTRAINT, TSQL_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && default_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // column_name_condition <<parseIdentifier>> column_definition_2
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    // column_name_condition only looks ahead. Its negative predicate consumes nothing, so pin 2
    // takes effect right after the identifier is parsed.
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // Once the name is read, a bad or missing tail still yields a column definition node with an
    // error, instead of handing the tokens to another rule.
    pinned_ = result_; // pin = 2
    result_ = result_ && column_definition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // xml_columnset_column_tail | computed_column_tail | regular_column_tail
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. A failed alternative rolls back,
    // so the next one starts from the same token.
    result_ = xml_columnset_column_tail(builder_, level_ + 1);
    if (!result_) result_ = computed_column_tail(builder_, level_ + 1);
    if (!result_) result_ = regular_column_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name [TSQL_FOREIGN TSQL_KEY] [column_list_as_ref_list] foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    boolean result_ = false;
    // There is no lookahead guard here, so this is tried on every column_option attempt that
    // reaches it. With FOREIGN KEY optional, a bare references clause after the name also matches.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && column_foreign_key_definition_1(builder_, level_ + 1);
    result_ = result_ && column_foreign_key_definition_2(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // [TSQL_FOREIGN TSQL_KEY]
  private static boolean column_foreign_key_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition_1")) return false;
    // Pin 1: FOREIGN without KEY is reported as an error. The wrapper ignores the result, so
    // parsing still goes on to the references clause.
    parseTokens(builder_, 1, TSQL_FOREIGN, TSQL_KEY);
    return true;
  }

  // [column_list_as_ref_list]
  private static boolean column_foreign_key_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition_2")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // TSQL_IDENTITY column_identity_clause_1 column_identity_clause_2
  public static boolean column_identity_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_identity_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_IDENTITY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_IDENTITY);
    // After IDENTITY the clause is committed and becomes a TSQL_COLUMN_GENERATED_CLAUSE node even
    // if what follows is malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_identity_clause_1(builder_, level_ + 1));
    result_ = pinned_ && column_identity_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_GENERATED_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( column_identity_clause_1_0 )?
  private static boolean column_identity_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_identity_clause_1")) return false;
    column_identity_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' number ',' number ')'
  private static boolean column_identity_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_identity_clause_1_0")) return false;
    boolean result_ = false;
    // All or nothing: "IDENTITY(1, 1)" takes all five tokens, while "IDENTITY(1)" fails at ',' and
    // rolls back to '(', which leaves it for the caller.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [not_for_replication]
  private static boolean column_identity_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_identity_clause_2")) return false;
    not_for_replication(builder_, level_ + 1);
    return true;
  }

  // column_key_tail_0 column_key_tail_1 column_key_tail_2
  static boolean column_key_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Every part of the key tail is optional, so this always succeeds, possibly without consuming
    // anything.
    result_ = column_key_tail_0(builder_, level_ + 1);
    result_ = result_ && column_key_tail_1(builder_, level_ + 1);
    result_ = result_ && column_key_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( column_key_tail_0_0 )?
  private static boolean column_key_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail_0")) return false;
    column_key_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_CLUSTERED | TSQL_NONCLUSTERED
  private static boolean column_key_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CLUSTERED);
    if (!result_) result_ = consumeToken(builder_, TSQL_NONCLUSTERED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_column_list_as_ref_list]
  private static boolean column_key_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail_1")) return false;
    TsqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // ( column_key_tail_2_0 )?
  private static boolean column_key_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail_2")) return false;
    column_key_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // column_key_tail_2_0_0 | index_with_options_clause
  private static boolean column_key_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // "WITH FILLFACTOR = n" is tried first. Pin 0 means WITH followed by anything else rolls back,
    // so index_with_options_clause can still take the WITH.
    result_ = column_key_tail_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = index_with_options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_WITH TSQL_FILLFACTOR TSQL_OP_EQ number
  private static boolean column_key_tail_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_tail_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_FILLFACTOR);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_name_condition_0 constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Rejects a line that starts like a table-level CONSTRAINT, KEY or INDEX entry, so it is not
    // parsed as a column named by that keyword.
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !column_name_condition_0_0
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    // _NOT_ section: the inner match is always undone, so this check never consumes tokens. It
    // succeeds only when the inner rule fails.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // TSQL_CONSTRAINT | TSQL_KEY | TSQL_INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The fast variant is used because this runs only as a lookahead inside the negative
    // predicate.
    result_ = consumeTokenFast(builder_, TSQL_CONSTRAINT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_KEY);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_NOT TSQL_NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, TSQL_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 2, TSQL_NOT, TSQL_NULL);
    exit_section_(builder_, marker_, TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // TSQL_NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, TSQL_NULL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A bare NULL only. "NOT NULL" is handled by the separate rule, whose guard requires NOT
    // first.
    result_ = consumeToken(builder_, TSQL_NULL);
    exit_section_(builder_, marker_, TSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // TSQL_FILESTREAM
  //                    | collate_clause
  //                    | column_nullable_constraint_definition
  //                    | column_not_null_constraint_definition
  //                    | column_default_constraint_definition
  //                    | column_identity_clause
  //                    | column_option_6
  //                    | column_option_7
  //                    | column_foreign_key_definition
  //                    | column_check_constraint_definition
  //                    | TSQL_ROWGUIDCOL
  //                    | TSQL_SPARSE
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Order matters. The first alternative that succeeds wins, and each failed one rolls back to
    // the same token. NULL is tried before NOT NULL, which is safe because their first tokens
    // differ.
    result_ = consumeToken(builder_, TSQL_FILESTREAM);
    if (!result_) result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    // The CONSTRAINT-prefixed alternatives (default, unique, primary key, foreign key, check) can
    // each read the same constraint name. Since none of them is pinned, a mismatch after the name
    // rolls back and lets the next alternative try.
    if (!result_) result_ = column_default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_identity_clause(builder_, level_ + 1);
    if (!result_) result_ = column_option_6(builder_, level_ + 1);
    if (!result_) result_ = column_option_7(builder_, level_ + 1);
    // Foreign key and check come after unique and primary key. A named UNIQUE or PRIMARY KEY
    // constraint is matched before these rules re-read the name.
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWGUIDCOL);
    if (!result_) result_ = consumeToken(builder_, TSQL_SPARSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_unique_constraint_definition column_option_6_1
  private static boolean column_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = column_unique_constraint_definition(builder_, level_ + 1);
    result_ = result_ && column_option_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (on_partition_scheme_clause)?
  private static boolean column_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6_1")) return false;
    // An optional ON partition clause after a UNIQUE constraint. A missing one does not fail the
    // option.
    on_partition_scheme_clause(builder_, level_ + 1);
    return true;
  }

  // column_primary_key_definition column_option_7_1
  private static boolean column_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = column_primary_key_definition(builder_, level_ + 1);
    result_ = result_ && column_option_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (on_partition_scheme_clause)?
  private static boolean column_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1")) return false;
    // Same optional ON partition clause, after a PRIMARY KEY constraint.
    on_partition_scheme_clause(builder_, level_ + 1);
    return true;
  }

}
