package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;

/**
 * Parsing rules for the DB2 ALTER NICKNAME and ALTER PACKAGE statements. Every method returns true
 * only if its rule matched, and a failed method leaves the builder at the token where it started.
 */
public class Db2Ddl2Parsing {

  // ALTER (column alteration | constraint alteration)
  private static boolean alter_nickname_instruction_0(PsiBuilder builder_, int level_) {
    // Past the nesting limit this returns false, so very deep input fails the rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_nickname_instruction_0_1(builder_, level_ + 1);
    // With a null type, a failed section rolls back every token it consumed, and a successful one
    // adds no node of its own.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column alteration | constraint alteration
  private static boolean alter_nickname_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_0_1_0(builder_, level_ + 1);
    // The constraint branch runs only after the column branch has failed and been rolled back, so
    // both branches start from the same token.
    if (!result_) result_ = alter_nickname_instruction_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COLUMN] column_reference alter_nickname_alter_column_instruction (COMMA alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_ + 1);
    result_ = result_ && alter_nickname_instruction_0_1_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COLUMN]
  private static boolean alter_nickname_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_0")) return false;
    // The COLUMN keyword is optional, so this always returns true whether or not the keyword was
    // there.
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // (COMMA alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_nickname_instruction_0_1_0_3_0(builder_, level_ + 1)) break;
      // This stops the loop when a pass consumed no tokens, which would otherwise repeat forever
      // at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_nickname_instruction_0_1_0_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA alter_nickname_alter_column_instruction
  private static boolean alter_nickname_instruction_0_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | CHECK ) constraint_reference constraint_alteration
  private static boolean alter_nickname_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && constraint_alteration(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOREIGN KEY | CHECK
  private static boolean alter_nickname_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOREIGN counts only when KEY follows it. Otherwise CHECK is tried next.
    result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD table_constraint
  private static boolean alter_nickname_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && Db2DdlParsing.table_constraint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (PRIMARY KEY | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference)
  private static boolean alter_nickname_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_nickname_instruction_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIMARY KEY | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_nickname_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PRIMARY KEY takes no constraint_reference. Every other DROP form must name one.
    result_ = parseTokens(builder_, 0, DB2_PRIMARY, DB2_KEY);
    if (!result_) result_ = alter_nickname_instruction_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT ) constraint_reference
  private static boolean alter_nickname_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_2_1_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT
  private static boolean alter_nickname_instruction_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALLOW|DISALLOW) CACHING
  private static boolean alter_nickname_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.allow_disallow(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CACHING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ADD | SET ] nickname_option_name string | DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_4_0_0(builder_, level_ + 1);
    // If the first branch fails it is rolled back, and DROP is then tried from the same token.
    if (!result_) result_ = alter_nickname_instruction_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ADD | SET ] nickname_option_name string
  private static boolean alter_nickname_instruction_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ADD or SET prefix always succeeds, so a bare option name followed by a string is also
    // accepted.
    result_ = alter_nickname_instruction_4_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ADD | SET ]
  private static boolean alter_nickname_instruction_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0")) return false;
    alter_nickname_instruction_4_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD | SET
  private static boolean alter_nickname_instruction_4_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER NICKNAME nickname_reference alter_nickname_instruction+
   */
  public static boolean alter_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement")) return false;
    // This cheap lookahead rejects input before any marker is opened. ALTER PACKAGE starts with
    // the same token.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // pinned_ is set only once both ALTER and NICKNAME have matched. After that the statement is
    // kept even if later parts fail.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_NICKNAME);
    pinned_ = result_;
    // A missing nickname reference is reported as an error, but parsing goes on.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE));
    // pinned_ comes first so the instruction list is still parsed after a failed reference. The
    // trailing result_ keeps the overall result false in that case.
    result_ = pinned_ && alter_nickname_statement_3(builder_, level_ + 1) && result_;
    // This wraps the consumed tokens as DB2_ALTER_NICKNAME_STATEMENT. When pinned but incomplete,
    // the node is kept with errors instead of being rolled back.
    exit_section_(builder_, level_, marker_, DB2_ALTER_NICKNAME_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to its caller even when incomplete, so the caller does
    // not try other statement rules on these tokens.
    return result_ || pinned_;
  }

  // alter_nickname_instruction+
  private static boolean alter_nickname_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one instruction is required. The loop below runs only if this first one matched.
    result_ = alter_nickname_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_nickname_instruction(builder_, level_ + 1)) break;
      // This stops the repetition when an instruction matched without consuming input.
      if (!empty_element_parsed_guard_(builder_, "alter_nickname_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <pre>
   * ACCESS PLAN REUSE (YES|NO)
   * | OPTIMIZATION PROFILE (NONE | optimization_profile_name)
   * </pre>
   */
  static boolean alter_package_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction")) return false;
    // Only ACCESS or OPTIMIZATION can start an instruction, so other tokens fail here at once.
    if (!nextTokenIs(builder_, "", DB2_ACCESS, DB2_OPTIMIZATION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_package_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_package_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACCESS PLAN REUSE (YES|NO)
  private static boolean alter_package_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must match in order, or the branch fails and is rolled back.
    result_ = consumeTokens(builder_, 0, DB2_ACCESS, DB2_PLAN, DB2_REUSE);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIMIZATION PROFILE (NONE | optimization_profile_name)
  private static boolean alter_package_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_OPTIMIZATION, DB2_PROFILE);
    result_ = result_ && alter_package_instruction_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | optimization_profile_name
  private static boolean alter_package_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NONE);
    // NONE is checked first so it is taken as the keyword and not as a profile name.
    if (!result_) result_ = optimization_profile_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER PACKAGE package_reference [[VERSION] string] alter_package_statement_4
  public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_PACKAGE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // The VERSION part is optional and always succeeds. The next part is still parsed only because
    // the statement is pinned.
    result_ = pinned_ && report_error_(builder_, alter_package_statement_3(builder_, level_ + 1)) && result_;
    // The last part's result decides result_. A failure there still leaves the statement pinned.
    result_ = pinned_ && alter_package_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [[VERSION] string]
  private static boolean alter_package_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_3")) return false;
    // A VERSION keyword with no string after it is rolled back together with the string group, and
    // the option still returns true.
    alter_package_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // [VERSION] string
  private static boolean alter_package_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_package_statement_3_0_0(builder_, level_ + 1);
    // The string is required once this group is entered. Without it, the VERSION token consumed
    // just before is rolled back.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [VERSION]
  private static boolean alter_package_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_3_0_0")) return false;
    consumeToken(builder_, DB2_VERSION);
    return true;
  }

}
