package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * result_ is set to false and then overwritten on the next line, which the UnusedAssignment
 * suppression covers.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {

  // ALTER alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0(PsiBuilder builder_, int level_) {
    // Fails this rule when the nesting level is too deep instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_trusted_context_instruction_0_1(builder_, level_ + 1);
    // With no element type, exit_section_ drops the marker on success and rolls back the consumed
    // tokens on failure, so a half-matched ALTER leaves nothing behind for the next alternative.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_trusted_context_alter_tail(builder_, level_ + 1);
    // pos_ is taken after the first mandatory tail, so the guard compares each extra iteration
    // against where the previous one ended.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // One-or-more: the loop runs only if the first tail matched, and the method fails when there
    // is none.
    while (result_) {
      if (!alter_trusted_context_alter_tail(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever on an empty match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_instruction_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( trusted_context_attributes_clause | use_for_clause )
  private static boolean alter_trusted_context_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_trusted_context_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trusted_context_attributes_clause | use_for_clause
  private static boolean alter_trusted_context_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.trusted_context_attributes_clause(builder_, level_ + 1);
    // Ordered choice: use_for_clause is tried only after the attributes clause fails and its
    // tokens are rolled back, so the attributes form wins whenever both could match.
    if (!result_) result_ = use_for_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( ATTRIBUTES LEFT_PAREN ADDRESS STRING ( COMMA ADDRESS STRING )* RIGHT_PAREN | USE FOR ( PUBLIC | user_reference ) ( COMMA ( PUBLIC | user_reference ) )* )
  private static boolean alter_trusted_context_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_trusted_context_instruction_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES LEFT_PAREN ADDRESS STRING ( COMMA ADDRESS STRING )* RIGHT_PAREN | USE FOR ( PUBLIC | user_reference ) ( COMMA ( PUBLIC | user_reference ) )*
  private static boolean alter_trusted_context_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_trusted_context_instruction_2_1_0(builder_, level_ + 1);
    // USE FOR is tried only after the ATTRIBUTES branch fails; the two branches start with
    // different keywords, so at most one can match.
    if (!result_) result_ = alter_trusted_context_instruction_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES LEFT_PAREN ADDRESS STRING ( COMMA ADDRESS STRING )* RIGHT_PAREN
  private static boolean alter_trusted_context_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ATTRIBUTES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADDRESS);
    // Each ADDRESS needs a string literal; a missing string fails the whole ATTRIBUTES list and
    // rolls back to DROP.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COMMA ADDRESS STRING )*
  private static boolean alter_trusted_context_instruction_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_trusted_context_instruction_2_1_0_4_0(builder_, level_ + 1)) break;
      // Same empty-iteration guard: a comma group that consumes nothing ends the loop instead of
      // spinning.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_instruction_2_1_0_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero-or-more always succeeds, so ATTRIBUTES (ADDRESS 'x') with no further commas is
    // accepted.
    return true;
  }

  // COMMA ADDRESS STRING
  private static boolean alter_trusted_context_instruction_2_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADDRESS);
    // COMMA ADDRESS without a string fails this iteration and rolls back to before the comma, so
    // RIGHT_PAREN then fails on the stray comma.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USE FOR ( PUBLIC | user_reference ) ( COMMA ( PUBLIC | user_reference ) )*
  private static boolean alter_trusted_context_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means USE and FOR must both match; there is no partial commit here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_USE, DB2_FOR);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_2(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PUBLIC | user_reference
  private static boolean alter_trusted_context_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PUBLIC);
    // PUBLIC is tested as a keyword first; any other token goes to the user reference parser.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COMMA ( PUBLIC | user_reference ) )*
  private static boolean alter_trusted_context_instruction_2_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_trusted_context_instruction_2_1_1_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_instruction_2_1_1_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Succeeds with no extra users, so USE FOR PUBLIC alone is valid.
    return true;
  }

  // COMMA ( PUBLIC | user_reference )
  private static boolean alter_trusted_context_instruction_2_1_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PUBLIC | user_reference
  private static boolean alter_trusted_context_instruction_2_1_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PUBLIC);
    // Same PUBLIC-or-user choice as the first entry, so the list can mix PUBLIC and user names,
    // duplicates included.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPLACE use_for_clause
  private static boolean alter_trusted_context_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_REPLACE);
    // REPLACE only accepts a use_for_clause; attribute clauses are not allowed after it.
    result_ = result_ && use_for_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER TRUSTED CONTEXT context_reference alter_trusted_context_instruction+
  public static boolean alter_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_statement")) return false;
    // Cheap check on the first token so no section is opened when the statement cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_TRUSTED, DB2_CONTEXT);
    // pinned_ commits the parse: after the keyword run matches, a later failure is reported as an
    // error instead of rolling the statement back.
    pinned_ = result_;
    // report_error_ records an error when the reference fails but passes the result through, so
    // result_ turns false while pinned_ stays true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE));
    // The instruction list is parsed before result_ is checked, so a bad or missing context
    // reference still leaves the following ADD, DROP, ALTER or REPLACE clauses parsed into the
    // tree.
    result_ = pinned_ && alter_trusted_context_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ALTER_TRUSTED_CONTEXT_STATEMENT, result_, pinned_, null);
    // Returning true while pinned_ is set keeps callers from trying other statement rules once
    // ALTER TRUSTED CONTEXT has matched; any errors stay inside the
    // DB2_ALTER_TRUSTED_CONTEXT_STATEMENT node.
    return result_ || pinned_;
  }

  // alter_trusted_context_instruction+
  private static boolean alter_trusted_context_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_trusted_context_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The instruction loop needs at least one instruction; with none, result_ is false but the
    // pinned statement is still returned.
    while (result_) {
      if (!alter_trusted_context_instruction(builder_, level_ + 1)) break;
      // Ends the loop if an instruction matched without consuming tokens.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( ATTRIBUTE attribute_definition | method_definition ) | DROP ( ATTRIBUTE identifier | method_identifier ) RESTRICT? | ALTER method_identifier method_options ( method_options )*
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order ADD, DROP, ALTER; each starts with its own keyword, so a
    // failed branch rolls back and the next one sees the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_type_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( ATTRIBUTE attribute_definition | method_definition )
  private static boolean alter_type_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_type_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE attribute_definition | method_definition
  private static boolean alter_type_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_type_instruction_0_1_0(builder_, level_ + 1);
    // method_definition is tried only when ATTRIBUTE attribute_definition fails.
    if (!result_) result_ = Db2PlParsing.method_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE attribute_definition
  private static boolean alter_type_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ATTRIBUTE);
    result_ = result_ && Db2PlParsing.attribute_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( ATTRIBUTE identifier | method_identifier ) RESTRICT?
  private static boolean alter_type_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_type_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE identifier | method_identifier
  private static boolean alter_type_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_type_instruction_1_1_0(builder_, level_ + 1);
    // ATTRIBUTE identifier is tried before method_identifier, so DROP ATTRIBUTE x is read as an
    // attribute drop whenever it parses as one.
    if (!result_) result_ = method_identifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE identifier
  private static boolean alter_type_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ATTRIBUTE);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean alter_type_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1_2")) return false;
    // RESTRICT is optional: the consume result is ignored and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  // ALTER method_identifier method_options ( method_options )*
  private static boolean alter_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    result_ = result_ && method_identifier(builder_, level_ + 1);
    // At least one method_options is required after the method identifier; the loop below adds any
    // further ones.
    result_ = result_ && method_options(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( method_options )*
  private static boolean alter_type_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_2_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_type_instruction_2_3_0(builder_, level_ + 1)) break;
      // Guards against a method_options match that consumes nothing and would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_type_instruction_2_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero or more further option groups; always succeeds.
    return true;
  }

  // method_options
  private static boolean alter_type_instruction_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = method_options(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
