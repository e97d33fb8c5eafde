package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class AseDdlParsing {

  // compressed '=' <number>
  private static boolean column_limited_option_4(PsiBuilder builder_, int level_) {
    // Every rule returns false instead of recursing once the nesting level limit is hit.
    if (!recursion_guard_(builder_, level_, "column_limited_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // Only NOT can start this rule, so other tokens are rejected before a marker is made.
    if (!nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both tokens must match. NOT followed by anything else fails, and the section rewinds,
    // leaving NOT for other rules.
    result_ = consumeTokens(builder_, 2, ASE_NOT, ASE_NULL);
    exit_section_(builder_, marker_, ASE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_NULL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NULL);
    exit_section_(builder_, marker_, ASE_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // <column constraint> | <decrypt default> | <column limited option>
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order, and the first that succeeds wins.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <constraint>? PRIMARY KEY <column key definition tail>
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Cheap rejection before any marker is created. The rule can only start with CONSTRAINT (the
    // optional name) or PRIMARY, and "<constraint>" is the text used in the expected-token
    // message.
    if (!nextTokenIs(builder_, "<constraint>", ASE_CONSTRAINT, ASE_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // constraint_name is optional and always returns true, so the check above is what keeps this
    // rule from matching at an arbitrary token.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ASE_PRIMARY, ASE_KEY);
    // Pinning after PRIMARY KEY means a missing or broken key tail no longer fails the rule. The
    // partial definition is kept with an error, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    // Returning true when pinned stops callers from backtracking and trying other alternatives
    // once PRIMARY KEY has been seen.
    return result_ || pinned_;
  }

  // <constraint>? UNIQUE <column key definition tail>
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", ASE_CONSTRAINT, ASE_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create (DEFAULT|TABLE|PROCEDURE|RULE|VIEW|encryption key|database) |
  //         set (PROXY|TRACING|session authorization) |
  //         dbcc <dbcc command> <dbcc command target option>?
  static boolean command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command")) return false;
    boolean result_ = false;
    // "<command>" is the expected-item text reported when none of the three forms match.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<command>");
    result_ = command_0(builder_, level_ + 1);
    if (!result_) result_ = command_1(builder_, level_ + 1);
    if (!result_) result_ = command_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // create (DEFAULT|TABLE|PROCEDURE|RULE|VIEW|encryption key|database)
  private static boolean command_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_CREATE);
    // A bare CREATE commits to this form, and an unknown object kind after it is reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && command_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT|TABLE|PROCEDURE|RULE|VIEW|encryption key|database
  private static boolean command_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = consumeToken(builder_, ASE_RULE);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_VIEW);
    // After ENCRYPTION is matched, a missing KEY is reported as an error rather than failing the
    // alternative.
    if (!result_) result_ = parseTokens(builder_, 1, ASE_ENCRYPTION, ASE_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set (PROXY|TRACING|session authorization)
  private static boolean command_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && command_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROXY|TRACING|session authorization
  private static boolean command_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PROXY);
    if (!result_) result_ = consumeToken(builder_, ASE_TRACING);
    // After SESSION, a missing AUTHORIZATION is reported, not silently backtracked.
    if (!result_) result_ = parseTokens(builder_, 1, ASE_SESSION, ASE_AUTHORIZATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc <dbcc command> <dbcc command target option>?
  private static boolean command_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_DBCC);
    pinned_ = result_; // pin = 1
    // report_error_ records the missing dbcc command but lets the pinned sequence continue.
    result_ = result_ && report_error_(builder_, dbcc_command(builder_, level_ + 1));
    // pinned_ comes first so the optional target option is still tried after a failed dbcc
    // command, letting parsing continue past the error. result_ stays false in that case.
    result_ = pinned_ && command_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <dbcc command target option>?
  private static boolean command_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2_2")) return false;
    // Optional element. Its result is ignored and the method always succeeds.
    dbcc_command_target_option(builder_, level_ + 1);
    return true;
  }

  // <command> (',' <command>)*
  static boolean command_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = command(builder_, level_ + 1);
    // The list commits once its first command parses, and trailing errors are then reported inside
    // it.
    pinned_ = result_; // pin = 1
    result_ = result_ && command_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <command>)*
  private static boolean command_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!command_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(builder_, "command_list_1", pos_)) break;
    }
    return true;
  }

  // ',' <command>
  private static boolean command_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    // After a comma the element is pinned, so a missing command is reported without undoing the
    // comma, and the loop keeps going.
    result_ = result_ && command(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (compute|AS) <<parseSimpleExpression>> <computed column option>*
  static boolean computed_column_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause")) return false;
    // Early exit avoids creating a marker when the clause cannot start here, with an empty
    // description so no expected-token text is added.
    if (!nextTokenIs(builder_, "", ASE_AS, ASE_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = computed_column_clause_0(builder_, level_ + 1);
    // Once COMPUTE or AS is consumed, a bad expression is reported, and the trailing options are
    // still parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && computed_column_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute|AS
  private static boolean computed_column_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeToken(builder_, ASE_AS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <computed column option>*
  private static boolean computed_column_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!computed_column_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "computed_column_clause_2", pos_)) break;
    }
    return true;
  }

  // materialized | not (compressed|materialized)
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option")) return false;
    if (!nextTokenIs(builder_, "", ASE_MATERIALIZED, ASE_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MATERIALIZED);
    if (!result_) result_ = computed_column_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // not (compressed|materialized)
  private static boolean computed_column_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1")) return false;
    boolean result_ = false;
    // If NOT is not followed by COMPRESSED or MATERIALIZED, this section rewinds the NOT. The
    // option loop then stops with the token still unconsumed for whoever follows.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NOT);
    result_ = result_ && computed_column_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compressed|materialized
  private static boolean computed_column_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, ASE_MATERIALIZED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (constraint constraint_name_condition constraint_reference)?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Optional name. This rule never fails, even when no CONSTRAINT keyword is present.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // constraint constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(check|foreign|primary|references|unique)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Negative lookahead in a _NOT_ section. It consumes nothing and only succeeds when the next
    // token is none of these keywords, so in "constraint primary key" the keyword is not taken as
    // the constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // check|foreign|primary|references|unique
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The fast variant is used inside the lookahead so these keywords are not added to the
    // expected-token list shown in error messages.
    result_ = consumeTokenFast(builder_, ASE_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_UNIQUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create archive database <catalog reference> <option>? with scratch_database '=' <catalog reference>
  public static boolean create_archive_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The three leading tokens are not pinned, so a CREATE that is not followed by ARCHIVE
    // DATABASE rewinds and leaves the input for other create statements.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_ARCHIVE, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    // Pin is placed only after the catalog reference, the fourth element. From here on the
    // statement is committed even if the remainder is malformed.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_archive_database_statement_4(builder_, level_ + 1));
    // Each tail step runs while pinned, even after an earlier one failed, so every missing piece
    // is reported and the tree stays as complete as possible.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ASE_WITH, ASE_SCRATCH_DATABASE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_archive_database_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement_4")) return false;
    // Optional option clause, always successful whether or not it matched.
    create_archive_database_statement_4_0(builder_, level_ + 1);
    return true;
  }

}
