package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class PgDdlParsing {

  // IN SCHEMA schema_ref_list
  private static boolean alter_default_privileges_statement_4_0(PsiBuilder builder_, int level_) {
    // Unpinned, so if IN SCHEMA is not followed by a valid schema list, the whole section rolls
    // back and nothing is consumed.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_IN, PgTypes.PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    // A null element type means no node is made here; on failure the marker rolls the builder back
    // to where this rule began.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_domain_instruction_0
  //    | alter_domain_instruction_1
  //    | alter_domain_instruction_2
  //    | owner_to_clause
  //    | alter_domain_instruction_4
  //    | alter_domain_instruction_5
  //    | rename_to_clause
  static boolean alter_domain_instruction(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first success wins. Several of them pin on their
    // first keyword, so once that keyword matches they return true even if the rest fails. Later
    // alternatives are then never tried for that input.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_domain_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( DEFAULT | NOT NULL | CONSTRAINT if_exists_clause? constraint_reference ( RESTRICT | CASCADE )? )
  private static boolean alter_domain_instruction_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0")) return false;
    boolean result_ = false;
    // pinned_ marks that the leading DROP was consumed. From then on this branch owns the input,
    // and a bad tail is reported as an error here rather than handed back to the caller.
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DROP);
    pinned_ = result_;
    result_ = result_ && alter_domain_instruction_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned stops alter_domain_instruction from trying SET, ADD and the
    // rest after a DROP with a broken tail.
    return result_ || pinned_;
  }

  // DEFAULT | NOT NULL | CONSTRAINT if_exists_clause? constraint_reference ( RESTRICT | CASCADE )?
  private static boolean alter_domain_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    // NOT NULL is tried before the CONSTRAINT branch; DEFAULT, NOT and CONSTRAINT are distinct
    // first tokens, so the order does not change which branch matches.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_NOT, PgTypes.PG_NULL);
    if (!result_) result_ = alter_domain_instruction_0_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT if_exists_clause? constraint_reference ( RESTRICT | CASCADE )?
  private static boolean alter_domain_instruction_0_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CONSTRAINT);
    pinned_ = result_;
    // report_error_ records a missing part but lets parsing continue, so one bad piece does not
    // abandon the rest of the clause.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, alter_domain_instruction_0_1_2_1(builder_, level_ + 1));
    // result_ comes last in the && chain, so the reference is still parsed after an earlier part
    // failed. Putting result_ first would short-circuit and skip it, losing error recovery for the
    // remaining tokens.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE)) && result_;
    // The optional RESTRICT/CASCADE tail always succeeds, so only the earlier parts decide
    // result_.
    result_ = pinned_ && alter_domain_instruction_0_1_2_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_domain_instruction_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2_1")) return false;
    // The result is ignored on purpose: an absent IF EXISTS leaves the input untouched, and the
    // optional part always succeeds.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ( RESTRICT | CASCADE )?
  private static boolean alter_domain_instruction_0_1_2_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2_3")) return false;
    // If neither keyword is present, the inner section rolls back and this still returns true.
    alter_domain_instruction_0_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean alter_domain_instruction_0_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESTRICT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CASCADE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET ( alter_domain_instruction_1_1 )
  private static boolean alter_domain_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    pinned_ = result_;
    // After SET is consumed, a failure in DEFAULT / NOT NULL / SCHEMA still returns true through
    // pinned_. The error stays inside this SET clause.
    result_ = result_ && alter_domain_instruction_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT value_expression | NOT NULL | SCHEMA schema_reference
  private static boolean alter_domain_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_domain_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_NOT, PgTypes.PG_NULL);
    if (!result_) result_ = alter_domain_instruction_1_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  DEFAULT value_expression
  private static boolean alter_domain_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    pinned_ = result_;
    // A DEFAULT with no usable expression is still accepted through the pin, so SET DEFAULT is
    // committed and the missing expression is reported here.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SCHEMA schema_reference
  private static boolean alter_domain_instruction_1_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SCHEMA);
    pinned_ = result_;
    // As with DEFAULT, SCHEMA without a reference stays committed to this branch.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ADD domain_constraint ( NOT VALID )?
  private static boolean alter_domain_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ADD);
    pinned_ = result_;
    // A broken domain constraint is reported, but parsing still goes on to look for NOT VALID.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, domain_constraint(builder_, level_ + 1));
    result_ = pinned_ && alter_domain_instruction_2_2(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( NOT VALID )?
  private static boolean alter_domain_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_2_2")) return false;
    // The parseTokens result is ignored; NOT VALID is optional, and this wrapper always succeeds.
    PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_NOT, PgTypes.PG_VALID);
    return true;
  }

  // RENAME CONSTRAINT constraint_reference TO identifier
  private static boolean alter_domain_instruction_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_RENAME, PgTypes.PG_CONSTRAINT);
    pinned_ = result_;
    // The constraint reference, TO and the new identifier are each attempted even if an earlier
    // one failed, because result_ is checked last in each step.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TO)) && result_;
    // No report_error_ around the identifier: its failure only clears result_, and the pin still
    // makes the rule return true.
    result_ = pinned_ && PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VALIDATE CONSTRAINT constraint_reference
  private static boolean alter_domain_instruction_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_VALIDATE, PgTypes.PG_CONSTRAINT);
    pinned_ = result_;
    // After VALIDATE CONSTRAINT, a missing reference still returns true through the pin.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER DOMAIN domain_reference alter_domain_instruction
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    // Cheap first-token check that rejects non-ALTER input before any marker is created. Every
    // ALTER statement passes it, so the real choice happens in consumeTokens below.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both ALTER and DOMAIN must match before the rule commits. A plain ALTER followed by another
    // keyword fails without consuming anything, so other ALTER statement rules can try the input.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_DOMAIN);
    pinned_ = result_;
    // A bad domain reference is reported, and parsing still moves on to the instruction.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // This runs even when the reference failed, so the instruction keeps its own structure in the
    // tree.
    result_ = pinned_ && alter_domain_instruction(builder_, level_ + 1) && result_;
    // The node is built over whatever was consumed, including a partial statement kept by the pin.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER EVENT TRIGGER trigger_reference alter_event_trigger_statement_4
  public static boolean alter_event_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits only after all three of ALTER EVENT TRIGGER match.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PgTypes.PG_ALTER, PgTypes.PG_EVENT, PgTypes.PG_TRIGGER);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && alter_event_trigger_statement_4(builder_, level_ + 1) && result_;
    // The node produced here is typed PG_ALTER_TRIGGER_STATEMENT.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause | alter_event_trigger_statement_4_1 | DISABLE | owner_to_clause
  private static boolean alter_event_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_event_trigger_statement_4_1(builder_, level_ + 1);
    // A bare DISABLE is a single token, so it is consumed directly instead of through a sub-rule.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISABLE);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENABLE alter_event_trigger_statement_4_1_1
  private static boolean alter_event_trigger_statement_4_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ENABLE is not pinned. If the following optional part fails through the recursion guard,
    // ENABLE is rolled back and owner_to_clause still gets a try.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ENABLE);
    result_ = result_ && alter_event_trigger_statement_4_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( REPLICA | ALWAYS )?
  private static boolean alter_event_trigger_statement_4_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4_1_1")) return false;
    // No REPLICA or ALWAYS leaves a bare ENABLE, which is valid.
    alter_event_trigger_statement_4_1_1_0(builder_, level_ + 1);
    return true;
  }

  // REPLICA | ALWAYS
  private static boolean alter_event_trigger_statement_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REPLICA);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALWAYS);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER EXTENSION extension_reference (UPDATE (TO string)? | set_schema_clause | ADD member_object | alter_extension_statement_3_3 )
  public static boolean alter_extension_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits once ALTER EXTENSION is matched; every later failure is reported inside this
    // statement.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_EXTENSION);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE));
    result_ = pinned_ && alter_extension_statement_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_EXTENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UPDATE (TO string)? | set_schema_clause | ADD member_object | alter_extension_statement_3_3
  private static boolean alter_extension_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // None of these alternatives is pinned, so a failed one rolls back fully before the next is
    // tried.
    result_ = alter_extension_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_extension_statement_3_2(builder_, level_ + 1);
    if (!result_) result_ = alter_extension_statement_3_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE (TO string)?
  private static boolean alter_extension_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UPDATE);
    // The optional TO part always succeeds, so UPDATE alone is enough for this branch.
    result_ = result_ && alter_extension_statement_3_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO string)?
  private static boolean alter_extension_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_0_1")) return false;
    // A TO with no string after it is rolled back by the inner section and left in the token
    // stream. UPDATE still succeeds on its own.
    alter_extension_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TO string
  private static boolean alter_extension_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TO);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD member_object
  private static boolean alter_extension_statement_3_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ADD);
    // If ADD is not followed by a member object, ADD is rolled back too. The next alternative then
    // sees the input from ADD again.
    result_ = result_ && member_object(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
