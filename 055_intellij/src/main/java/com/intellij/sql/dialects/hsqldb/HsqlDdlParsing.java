/*
 * Recursive-descent rules for this dialect's DDL and privilege statements. Each static method
 * tries one grammar rule against a shared PsiBuilder and returns whether it matched, building PSI
 * nodes tagged with HSQL_ element types. ddl_statement is the widest rule here: it goes to the
 * CREATE, DROP, ALTER, GRANT and REVOKE families, which descend through clauses to type,
 * constraint and reference rules, and call HsqlGeneratedParser, HsqlDmlParsing and HsqlPlParsing
 * for column lists, queries and procedural bodies. All state lives in the builder: each rule opens
 * a marker section that on exit is completed as a node, dropped, or rolled back so the next
 * alternative starts from the same token. Rules that pin stop backtracking once their leading
 * tokens match, and report later gaps as errors instead.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase.*;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"UnusedAssignment"})
public class HsqlDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDdlParsing");
  /* ********************************************************** */
  // ON (UPDATE|DELETE) (CASCADE|SET NULL|SET DEFAULT|RESTRICT|NO ACTION)
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // The usual opening guard: level grows by one on each nested call, and once it passes the
    // library's nesting limit the rule fails at once instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Cheap check before any marker exists: if the next token is not ON, the rule returns false
    // without touching the builder. This matters because foreign_key_definition_8_0_1 calls it
    // speculatively after the first action.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    // Plain section. The exit_section_ call below completes it as an HSQL_ACTION_RULE_OPTION when
    // result_ is true, and otherwise rolls the builder back to ON, so a half-matched option leaves
    // nothing consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON);
    // Each later step runs only if the earlier ones matched. For ON DELETE SET NULL this takes ON,
    // then DELETE in action_rule_option_1, then SET NULL in action_rule_option_2.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    // Not pinned: ON followed by an unknown action gives no node and no error here, and the caller
    // just sees false.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, HSQL_ACTION_RULE_OPTION, result_);
    return result_;
  }

  // UPDATE|DELETE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    // This alternative group has no node type of its own. On success the marker is dropped and the
    // keyword stays a direct child of the action node; on failure the group rewinds.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UPDATE);
    // consumeToken leaves the builder untouched on a mismatch, so DELETE is compared with the same
    // token that UPDATE just failed on.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASCADE|SET NULL|SET DEFAULT|RESTRICT|NO ACTION
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CASCADE);
    // parseTokens rolls back a partial match itself. For SET DEFAULT, the failed SET NULL attempt
    // puts SET back, so the next alternative can start from SET again instead of from DEFAULT.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_SET, HSQL_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RESTRICT);
    // NO ACTION also goes through parseTokens, so NO followed by anything else is put back before
    // the group reports failure and rewinds to its first token.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_NO, HSQL_ACTION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER CATALOG catalog_reference rename_to_clause
  public static boolean alter_catalog_statement(PsiBuilder builder_, int level_) {
    // ALTER CATALOG rule, and the shape most ALTER and DROP rules below follow: match the leading
    // keywords exactly, then pin, so the remaining parts are parsed with error reporting instead
    // of backtracking.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_catalog_statement")) return false;
    // The ALTER rules all repeat this check, so alter_statement can try them in turn and each
    // non-matching one returns before it opens a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    // Frame-aware section (level, no modifiers, no frame name). Unlike the plain form, its
    // exit_section_ takes the pinned flag into account and can keep a partly parsed node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords are required. With two tokens the pin index 2 is never reached inside
    // consumeTokens, so ALTER SCHEMA, for example, fails here and the section rewinds for
    // alter_statement's next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CATALOG);
    // The commit point. From here, a failure later in the statement still yields an
    // HSQL_ALTER_CATALOG_STATEMENT node, with an error at the first part that did not match.
    pinned_ = result_;
    // report_error_ records an error when the reference is absent but returns the same boolean, so
    // result_ turns false while pinned_ stays true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // pinned_ comes first and result_ last in this chain, so rename_to_clause still runs and
    // builds its node after a bad catalog name; result_ only records whether everything matched.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // If the rule is pinned but incomplete, the node is closed and the error kept. If it is
    // neither pinned nor matched, everything since ALTER is rolled back.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_CATALOG_STATEMENT, result_, pinned_, null);
    // Reporting success when the rule is merely pinned stops alter_statement from re-reading these
    // tokens as some other ALTER form.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER COLUMN column_short_reference alter_column_instruction
  public static boolean alter_column_clause(PsiBuilder builder_, int level_) {
    // ALTER COLUMN clause inside ALTER TABLE. alter_table_instruction reaches it after its ADD
    // branch has failed and rewound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 1 on two tokens: once ALTER has matched, consumeTokens reports an absent COLUMN
    // and still returns true. This rule therefore commits on ALTER alone, earlier than the
    // statement-level ALTER rules do.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_ALTER, HSQL_COLUMN);
    // pinned_ follows result_, which after the pin-1 call is true whenever ALTER was present.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // alter_column_instruction is attempted even when the column reference failed, so a bad column
    // name does not hide the instruction that follows it from the tree.
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_COLUMN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // rename_to_clause
  //                                |(RESTART WITH numeric_literal|SET INCREMENT BY numeric_literal)+
  //                                |generated_clause
  //                                |DROP GENERATED
  //                                |SET (DEFAULT simple_expression|NOT? NULL|DATA TYPE type_element)
  //                                |column_definition
  /*packageprivate*/ static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    // Six forms tried in order; the first success wins and no node of its own is created. Each
    // failed form rewinds, inside its own section or its parseTokens call, before the next form
    // starts.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // rename_to_clause commits on RENAME, so RENAME TO with a bad new name is reported here rather
    // than falling through to column_definition.
    result_ = rename_to_clause(builder_, level_ + 1);
    // SET INCREMENT BY is tried before the other SET forms. When it fails,
    // alter_column_instruction_1_0_1 rolls SET back, so alter_column_instruction_4 still sees SET
    // DEFAULT or SET NOT NULL from their start.
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    // generated_clause commits on GENERATED, so a malformed generation clause is kept with errors
    // and the later alternatives are not tried.
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    // parseTokens puts DROP back when GENERATED does not follow, leaving the builder at DROP for
    // the remaining alternatives.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_DROP, HSQL_GENERATED);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    // column_definition begins with an identifier and commits right after it, which is why it
    // comes last: placed earlier, it would claim identifier-led input meant for the other forms.
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RESTART WITH numeric_literal|SET INCREMENT BY numeric_literal)+
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    // One-or-more loop. The first RESTART WITH or SET INCREMENT BY item is required, later ones
    // are optional. For RESTART WITH 10 SET INCREMENT BY 5, the first call takes RESTART WITH 10,
    // one loop pass takes SET INCREMENT BY 5, and a third, failing call ends the loop.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_column_instruction_1_0(builder_, level_ + 1);
    // Position after the required item. The guard below compares against it to detect an item that
    // matched without consuming any token.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      // A failing item has already rolled back inside its own section, so breaking here leaves the
      // builder just after the last good item.
      if (!alter_column_instruction_1_0(builder_, level_ + 1)) break;
      // Ends the loop, with a reported error, if an item succeeded without advancing; otherwise
      // such an item would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_column_instruction_1", pos_)) break;
      // Refreshes the reference position so the next guard checks only the progress of the next
      // item.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // result_ reflects the required first item only; a failure inside the loop never turns it
    // false.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTART WITH numeric_literal|SET INCREMENT BY numeric_literal
  private static boolean alter_column_instruction_1_0(PsiBuilder builder_, int level_) {
    // Two-way choice with no node of its own. Each branch is its own section, so a failed RESTART
    // attempt leaves the builder where SET INCREMENT BY can be tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_column_instruction_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTART WITH numeric_literal
  private static boolean alter_column_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0: both keywords must match or the call fails, and the section below then rewinds past
    // any RESTART already consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_RESTART, HSQL_WITH);
    // The number is required: RESTART WITH with no literal fails the whole item.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET INCREMENT BY numeric_literal
  private static boolean alter_column_instruction_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SET, INCREMENT and BY must all match. On SET DEFAULT the call fails after SET, and the
    // section rolls SET back for the other SET forms.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_INCREMENT, HSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (DEFAULT simple_expression|NOT? NULL|DATA TYPE type_element)
  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    // Consumes SET once and lets alter_column_instruction_4_1 choose the tail. If no tail fits,
    // SET is rolled back so column_definition can still be tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SET);
    result_ = result_ && alter_column_instruction_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT simple_expression|NOT? NULL|DATA TYPE type_element
  private static boolean alter_column_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT, NOT or NULL, and DATA start the three tails, so at most one of them gets past its
    // first token.
    result_ = alter_column_instruction_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT simple_expression
  private static boolean alter_column_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULT);
    // The expression is required: DEFAULT with nothing parseable after it fails this branch, and
    // SET DEFAULT as a whole rewinds to SET.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT? NULL
  private static boolean alter_column_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional NOT always succeeds, so both SET NULL and SET NOT NULL match. NOT followed by
    // anything but NULL fails at NULL, and the section rewinds over NOT.
    result_ = alter_column_instruction_4_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NULL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean alter_column_instruction_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1_0")) return false;
    // The consumeToken result is dropped: the optional part succeeds whether or not NOT was
    // present.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // DATA TYPE type_element
  private static boolean alter_column_instruction_4_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DATA and TYPE must both match before type_element reads the new type, as in SET DATA TYPE
    // VARCHAR(100).
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DATA, HSQL_TYPE);
    result_ = result_ && type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER CONSTRAINT constraint_reference rename_to_clause
  public static boolean alter_constraint_statement(PsiBuilder builder_, int level_) {
    // ALTER CONSTRAINT name RENAME TO new follows the ALTER CATALOG pattern: an exact keyword
    // pair, the pin, then the reference and rename clause with error reporting.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_constraint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords are required, since the pin index 2 is never reached with two tokens; on a
    // mismatch the section rewinds to ALTER.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE));
    // rename_to_clause runs even after a bad constraint name, because pinned_ rather than result_
    // gates it.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_CONSTRAINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET DEFAULT simple_expression
  //                                |DROP DEFAULT
  //                                |ADD domain_constraint_definition
  //                                |DROP CONSTRAINT constraint_reference
  static boolean alter_domain_action(PsiBuilder builder_, int level_) {
    // Four actions for ALTER DOMAIN, with no node of their own. SET DEFAULT, DROP DEFAULT and DROP
    // CONSTRAINT share first keywords, which works because each failed branch rewinds. For DROP
    // CONSTRAINT c, the DROP DEFAULT attempt puts DROP back and alter_domain_action_3 starts from
    // it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_domain_action_0(builder_, level_ + 1);
    // parseTokens rather than consumeTokens, so a partial DROP match is undone here instead of
    // leaving DROP consumed for the next branch.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_DROP, HSQL_DEFAULT);
    if (!result_) result_ = alter_domain_action_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DEFAULT simple_expression
  private static boolean alter_domain_action_0(PsiBuilder builder_, int level_) {
    // SET DEFAULT plus a required expression; without an expression the section rewinds to SET and
    // DROP DEFAULT is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD domain_constraint_definition
  private static boolean alter_domain_action_2(PsiBuilder builder_, int level_) {
    // ADD followed by a CHECK-style constraint through domain_constraint_definition; ADD alone
    // fails and is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ADD);
    result_ = result_ && domain_constraint_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP CONSTRAINT constraint_reference
  private static boolean alter_domain_action_3(PsiBuilder builder_, int level_) {
    // The keyword pair must match fully (pin 0) before the constraint reference is read; DROP
    // DEFAULT input never reaches this branch because the earlier branch has taken it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DROP, HSQL_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER DOMAIN domain_reference (rename_to_clause|alter_domain_action)
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    // ALTER DOMAIN name, followed by a rename or one of the domain actions; committed once ALTER
    // DOMAIN is seen.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_DOMAIN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    // alter_domain_statement_3 is still tried after a bad domain name, because pinned_ rather than
    // result_ gates it.
    result_ = pinned_ && alter_domain_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause|alter_domain_action
  private static boolean alter_domain_statement_3(PsiBuilder builder_, int level_) {
    // rename_to_clause returns false without consuming when the next token is not RENAME, so
    // alter_domain_action always starts from the token after the domain name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP followed by the dropped object, pinned on DROP
  public static boolean alter_drop_clause(PsiBuilder builder_, int level_) {
    // DROP [COLUMN] column, or DROP CONSTRAINT name, inside ALTER TABLE; committed on DROP alone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DROP);
    // Because it pins on DROP, DROP followed by neither a column nor a constraint still gives an
    // HSQL_ALTER_DROP_CLAUSE with an error, and alter_table_instruction does not go on to
    // rename_to_clause.
    pinned_ = result_;
    // Not wrapped in report_error_: as the last part of a pinned rule, its failure is reported by
    // exit_section_ itself.
    result_ = result_ && alter_drop_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_DROP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_drop_clause_1(PsiBuilder builder_, int level_) {
    // The column branch goes first. COLUMN is optional there, so a bare name after DROP is read as
    // a column; only when that branch fails and rewinds is the CONSTRAINT branch tried on the same
    // token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_drop_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_drop_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COLUMN) COLUMN_SHORT_REFERENCE
  private static boolean alter_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_drop_clause_1_0_0(builder_, level_ + 1);
    // The same SQL_COLUMN_SHORT_REFERENCE type that alter_column_clause and before_column_clause
    // use for their column names.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_drop_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1_0_0")) return false;
    // Optional COLUMN keyword; the consumeToken result is ignored, so this part succeeds either
    // way.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COLUMN);
    return true;
  }

  // HSQL_CONSTRAINT CONSTRAINT_REFERENCE
  private static boolean alter_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CONSTRAINT must be present and then a constraint reference; CONSTRAINT alone fails and the
    // section rewinds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_INDEX
  //     INDEX_REFERENCE
  //     RENAME_TO_CLAUSE
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    // ALTER INDEX name RENAME TO new, the same commit-after-keywords shape as ALTER CATALOG.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The explicit array has the same effect as the varargs calls elsewhere; with two tokens and
    // pin index 2, both must match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_INDEX});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // rename_to_clause is required here. If RENAME does not follow, the pinned node is kept and
    // the error reported by exit_section_.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER alter_routine_statement_1 ANY_CALLABLE_REFERENCE rename_to_clause
  public static boolean alter_routine_statement(PsiBuilder builder_, int level_) {
    // ALTER [SPECIFIC] ROUTINE name RENAME TO new.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ALTER);
    // The routine keywords come from a helper, so the pin is set after it rather than inside
    // consumeTokens. Input such as ALTER TABLE fails in the helper and is rolled back, never
    // pinned.
    result_ = result_ && alter_routine_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The name uses the same SQL_ANY_CALLABLE_REFERENCE type as drop_routine_statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_SPECIFIC) HSQL_ROUTINE
  private static boolean alter_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SPECIFIC is optional and ROUTINE is required: ALTER SPECIFIC ROUTINE r and ALTER ROUTINE r
    // both pass, while SPECIFIC without ROUTINE rewinds.
    result_ = alter_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ROUTINE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_SPECIFIC)
  private static boolean alter_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_routine_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SPECIFIC);
    return true;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_SCHEMA
  //     SCHEMA_REFERENCE
  //     RENAME_TO_CLAUSE
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    // ALTER SCHEMA name RENAME TO new, committed once both keywords are seen.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SCHEMA});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_SEQUENCE
  //     SEQUENCE_REFERENCE
  //     HSQL_RESTART HSQL_WITH
  //     NUMBER
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    // ALTER SEQUENCE name RESTART WITH n. For ALTER SEQUENCE s RESTART WITH 100, the keywords pin,
    // s is read as the reference, and RESTART WITH and 100 follow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SEQUENCE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // Pin -1 makes consumeTokens report an absent RESTART or WITH as an error rather than failing
    // silently. Because pinned_ comes first, this step runs even after a bad sequence name.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{HsqlTypes.HSQL_RESTART, HsqlTypes.HSQL_WITH})) && result_;
    // The last step, so its failure is reported by exit_section_ rather than by report_error_.
    result_ = pinned_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_sequence_statement
  //     | alter_catalog_statement
  //     | alter_schema_statement
  //     | alter_domain_statement
  //     | alter_type_statement
  //     | alter_constraint_statement
  //     | alter_routine_statement
  //     | alter_table_statement
  //     | alter_user_statement
  //     | alter_index_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // Tries the ten ALTER forms; each first needs ALTER and its own object keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    // Modifier 1 is the library's _COLLAPSE_ flag, the same constant that column_alias_definition
    // uses by name.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Each alternative rolls back unless it gets past ALTER and its keyword or keywords, so trying
    // them in turn is safe. The first one to pin ends the search, even if it then reports errors.
    result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_constraint_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_routine_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    // Not pinned: if no alternative matched, the section rewinds to ALTER and ddl_statement goes
    // on to grant_statement.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (HSQL_ADD alter_table_instruction_0_1)
  //                    | alter_column_clause
  //                    | alter_drop_clause
  //                    | rename_to_clause
  static public boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    // One action for ALTER TABLE: ADD, ALTER COLUMN, DROP or RENAME TO. They start with different
    // keywords, so at most one gets past its first token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name '<alter table instruction>' is what the error message names as expected when
    // none of the actions fits.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_drop_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    // A successful action is wrapped in HSQL_ALTER_TABLE_INSTRUCTION. A failure rewinds, and
    // alter_table_statement, being pinned, reports it.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // HSQL_ADD alter_table_instruction_0_1
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    // ADD followed by a table constraint or a column; ADD alone fails and is rolled back, so
    // alter_column_clause is tried next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE_CONSTRAINT
  //                                                 | (HSQL_COLUMN) COLUMN_DEFINITION ( BEFORE_COLUMN_CLAUSE |  )
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Constraints go first: their rules proceed only on CONSTRAINT, CHECK, UNIQUE, PRIMARY or
    // FOREIGN, so a column falls through to alter_table_instruction_0_1_1. ADD CONSTRAINT u UNIQUE
    // (a) takes the first branch, and ADD COLUMN c INT the second.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COLUMN) COLUMN_DEFINITION ( BEFORE_COLUMN_CLAUSE |  )
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    // [COLUMN] column_definition [BEFORE col]. For ADD COLUMN c INT BEFORE d, the three steps take
    // COLUMN, c INT and BEFORE d.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COLUMN)
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    // Optional COLUMN keyword; the part succeeds whether or not it is there.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COLUMN);
    return true;
  }

  // BEFORE_COLUMN_CLAUSE |
  private static boolean alter_table_instruction_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_2")) return false;
    // Optional BEFORE clause: before_column_clause returns false without consuming when BEFORE is
    // absent, and that result is ignored here.
    before_column_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_TABLE
  //     TABLE_REFERENCE
  //     alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    // ALTER TABLE name instruction, committed after ALTER TABLE, so a bad instruction is reported
    // inside this node instead of being backtracked.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_TABLE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // A single instruction per statement: the rule ends after it.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_TYPE
  //     TYPE_REFERENCE
  //     RENAME_TO_CLAUSE
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    // ALTER TYPE name RENAME TO new, the same shape as ALTER SCHEMA.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_TYPE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_USER
  //     USER_REFERENCE
  //     alter_user_statement_3
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    // ALTER USER name, followed by SET PASSWORD or SET INITIAL SCHEMA.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_USER});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_password_clause
  //                        | set_initial_schema_clause
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    // SET PASSWORD goes first because set_initial_schema_clause commits on SET alone. In the other
    // order, SET PASSWORD 'p' would be taken as a broken SET INITIAL SCHEMA clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '[' NUMBER ']'
  static boolean array_cardinality(PsiBuilder builder_, int level_) {
    // The brackets are matched by token text. A missing number or ']' rewinds to '[', and the
    // optional caller then matches nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "[");
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "]");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_ARRAY array_type_element_1
  public static boolean array_type_element(PsiBuilder builder_, int level_) {
    // ARRAY suffix of a type, tried by type_element after the base type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ARRAY)) return false;
    boolean result_ = false;
    // Modifier 2 is the library's _LEFT_ flag. On success, the new HSQL_TYPE_ELEMENT encloses the
    // node completed just before it, so in INTEGER ARRAY[4] the INTEGER type element becomes the
    // child of an outer type element spanning INTEGER ARRAY[4].
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ARRAY);
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // array_cardinality?
  private static boolean array_type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1")) return false;
    // The cardinality is optional, so ARRAY alone is accepted.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_AUTHORIZATION ROLE_REFERENCE
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    // AUTHORIZATION role, used by create_schema_statement. It commits on AUTHORIZATION, so a
    // missing role is reported inside an HSQL_AUTHORIZATION_CLAUSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_AUTHORIZATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Returns false with nothing consumed unless BEFORE is next. After BEFORE it is pinned, so
  // BEFORE with no column name still yields an HSQL_BEFORE_COLUMN_CLAUSE, with an error.
  public static boolean before_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "before_column_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_BEFORE_COLUMN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' length [CHARACTERS | OCTETS] ')', committed at '('. For CHAR(20 OCTETS), '(' pins,
  // parseNumber reads 20, the optional unit takes OCTETS and ')' closes. There is no node type, so
  // these tokens sit directly in the enclosing type element.
  static boolean char_length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The unit is optional and returns true, so this report_error_ fires only if the recursion
    // guard trips.
    result_ = pinned_ && report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last step; if it is absent, the pinned exit reports it.
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (CHARACTERS | OCTETS)?
  private static boolean char_length_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
    char_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTERS | OCTETS
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_CHARACTERS);
    if (!result_) result_ = consumeToken(builder_, HSQL_OCTETS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // No guard and no section of its own: a character set specification is whatever parseString
  // accepts, one level deeper. create_charset_statement, create_collation_statement and
  // create_translation_statement use it.
  static boolean character_set_specification(PsiBuilder builder_, int level_) {
    return parseString(builder_, level_ + 1);
  }

  // CHECK ( expression ), committed on CHECK. Each later step is gated by pinned_ rather than
  // result_, so CHECK a > 0) still has its expression parsed after the absent '(' is reported.
  // There is no node type, so the tokens belong to the surrounding constraint node.
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_CHECK);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name check_clause constraint_characteristic_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    // Table-level [CONSTRAINT name] CHECK (...) [characteristics], wrapped as
    // HSQL_CHECK_CONSTRAINT_DEFINITION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Entry filter: CHECK or CONSTRAINT must come next. On a miss, the frame name '<constraint>'
    // is what gets reported as expected.
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CHECK, HSQL_CONSTRAINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // The constraint name is optional and always succeeds: with CONSTRAINT c it consumes both
    // tokens, and without it nothing.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Pinned only once check_clause matched. CONSTRAINT c UNIQUE (a) therefore fails here at
    // UNIQUE and rewinds to CONSTRAINT, so table_constraint can try unique_constraint_definition.
    pinned_ = result_;
    // The characteristics are optional, so after the pin this step succeeds unless the recursion
    // guard trips.
    result_ = result_ && constraint_characteristic_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLLATE collation, committed on COLLATE. It is optional at the end of column_definition and
  // create_charset_statement.
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_COLLATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_COLLATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <identifier>
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    // A single identifier wrapped as HSQL_COLUMN_ALIAS_DEFINITION; '<column alias definition>' is
    // named as expected when the identifier is absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // '(' <column alias definition> (',' <column alias definition>)* ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // '(' alias (',' alias)* ')', committed at '('. The first alias is required, later ones come
    // from column_alias_list_2, and an absent ')' is reported through the pinned exit.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    // The first alias is checked with report_error_, so (,a) reports the missing first alias and
    // still parses the rest of the list.
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <column alias definition>)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Zero-or-more loop over ', alias' items. pos_ is taken before each item so the guard can stop
    // one that consumed nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    return true;
  }

  // ',' <column alias definition>
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    // The comma commits. A trailing comma, as in (a, b,), still counts as an item with a reported
    // missing alias; the loop then ends at ')' and the list closes normally.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name check_clause
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    // Column-level CHECK: like check_constraint_definition but not pinned and without
    // characteristics, so any failure rewinds completely and column_constraint moves on to the
    // next kind.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CHECK, HSQL_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // Constraint kinds after a column's type, tried in order, with no node of their own. All five
  // start with the same optional CONSTRAINT name, which each failing kind reads and rolls back.
  // For CONSTRAINT pk PRIMARY KEY the name is parsed four times, and column_primary_key_definition
  // keeps the fourth.
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The nullable rule needs NULL right after the optional name, so NOT NULL input fails it and
    // reaches column_not_null_constraint_definition next.
    result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <identifier> (<type element>)? (<default clause> | IDENTITY | generated_clause)?  (column_constraint)* (collate_clause)?
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // name [type] [DEFAULT expr | IDENTITY | generated] constraint* [COLLATE c]. For a VARCHAR(20)
    // DEFAULT 'x' NOT NULL, the identifier is a, column_definition_1 takes VARCHAR(20),
    // column_definition_2 takes DEFAULT 'x', column_definition_3 takes one NOT NULL constraint,
    // and column_definition_4 finds no COLLATE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    // The frame name '<column definition>' is reported as expected when no identifier is found.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // The pin right after the identifier means alternatives tried after column_definition never
    // see these tokens, which is why table_element and alter_column_instruction try it last.
    pinned_ = result_;
    // All four tail parts are optional and return true, so report_error_ here fires only if a
    // recursion guard trips; the chain still runs them in order.
    result_ = result_ && report_error_(builder_, column_definition_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, column_definition_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && column_definition_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (<type element>)?
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    // The type is optional. For id IDENTITY, the lookahead in type_element_general_1_5 lets the
    // type step succeed without consuming, and column_definition_2_0 then reads IDENTITY.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // (<default clause> | IDENTITY | generated_clause)?
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2")) return false;
    column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // <default clause> | IDENTITY | generated_clause
  private static boolean column_definition_2_0(PsiBuilder builder_, int level_) {
    // default_clause first, then the bare IDENTITY keyword, then a GENERATED clause. The three
    // start with different tokens, so at most one can match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (column_constraint)*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    // Any number of column constraints; NOT NULL PRIMARY KEY gives two passes. The guard ends the
    // loop if a constraint ever matches without consuming.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
    }
    return true;
  }

  // (collate_clause)?
  private static boolean column_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // Column-level [CONSTRAINT name] FOREIGN KEY REFERENCES ..., entered only when CONSTRAINT or
    // FOREIGN comes next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_FOREIGN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin index 1: once FOREIGN has matched, an absent KEY is reported and the call succeeds, so
    // the rule commits on FOREIGN.
    result_ = result_ && consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    // The references clause commits on REFERENCES itself; if REFERENCES is absent, the pinned exit
    // reports it.
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    // [CONSTRAINT name] NOT NULL. consumeTokens commits on NOT, so NOT followed by anything else
    // becomes this constraint with a reported missing NULL rather than passing to the next kind.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_NOT, HSQL_NULL);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    // [CONSTRAINT name] NULL, not pinned: anything but NULL after the optional name rewinds
    // completely.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_NULL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_NULL);
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // [CONSTRAINT name] PRIMARY KEY, committed on PRIMARY. There is no column list here, unlike
    // the table-level primary_key_definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, HSQL_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one of five alternative sequence generator options
  public static boolean common_sequence_generator_option(PsiBuilder builder_, int level_) {
    // One generator option: START WITH n, INCREMENT BY n, MAXVALUE n or NO MAXVALUE, MINVALUE n or
    // NO MINVALUE, CYCLE or NO CYCLE. sequence_generator_option and the identity options inside
    // generated_clause share it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option")) return false;
    boolean result_ = false;
    // The frame name is reported as expected when no option fits; a success is wrapped as
    // HSQL_COMMON_SEQUENCE_GENERATOR_OPTION.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<common sequence generator option>");
    result_ = common_sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_1(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_2(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_3(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_COMMON_SEQUENCE_GENERATOR_OPTION, result_, false, null);
    return result_;
  }

  // START WITH n. Both keywords and the number are required, and the plain section rewinds on any
  // miss.
  private static boolean common_sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_START, HsqlTypes.HSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCREMENT BY n, with the same all-or-nothing rule as START WITH.
  private static boolean common_sequence_generator_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_INCREMENT, HsqlTypes.HSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE n or NO MAXVALUE. NO goes through parseTokens, which puts NO back when MAXVALUE does
  // not follow, so NO MINVALUE and NO CYCLE still reach the later alternatives.
  private static boolean common_sequence_generator_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = common_sequence_generator_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HsqlTypes.HSQL_NO, HsqlTypes.HSQL_MAXVALUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_MAXVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINVALUE n or NO MINVALUE. As above, a failed NO MINVALUE attempt leaves NO for the CYCLE
  // alternative.
  private static boolean common_sequence_generator_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = common_sequence_generator_option_3_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HsqlTypes.HSQL_NO, HsqlTypes.HSQL_MINVALUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean common_sequence_generator_option_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_MINVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CYCLE or NO CYCLE. For NO CYCLE, the second and third alternatives each try and put back NO
  // before this one matches.
  private static boolean common_sequence_generator_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CYCLE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HsqlTypes.HSQL_NO, HsqlTypes.HSQL_CYCLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ constraint_check_time [ NOT ] DEFERRABLE [ constraint_check_time ] ]
  static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    // Optional group that always succeeds. INITIALLY DEFERRED NOT DEFERRABLE INITIALLY IMMEDIATE
    // is taken whole, and input that does not start with INITIALLY matches nothing and is left to
    // the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    constraint_characteristic_clause_0(builder_, level_ + 1);
    return true;
  }

  // constraint_check_time [ NOT ] DEFERRABLE [ constraint_check_time ]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    // The check time, then the DEFERRABLE part. If DEFERRABLE is absent, the plain sections rewind
    // everything back to INITIALLY.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = constraint_check_time(builder_, level_ + 1);
    result_ = result_ && constraint_characteristic_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ NOT ] DEFERRABLE [ constraint_check_time ]
  private static boolean constraint_characteristic_clause_0_1(PsiBuilder builder_, int level_) {
    // [NOT] DEFERRABLE [check time]. NOT without DEFERRABLE after it fails and rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = constraint_characteristic_clause_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DEFERRABLE);
    result_ = result_ && constraint_characteristic_clause_0_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ NOT ]
  private static boolean constraint_characteristic_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_NOT);
    return true;
  }

  // [ constraint_check_time ]
  private static boolean constraint_characteristic_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  // INITIALLY ( DEFERRED | IMMEDIATE )
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    // INITIALLY DEFERRED or INITIALLY IMMEDIATE. The pre-check keeps the optional calls cheap when
    // INITIALLY is absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DEFERRED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_IMMEDIATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ CONSTRAINT constraint_name_condition constraint_reference ]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    // Optional CONSTRAINT name in front of the constraint rules; it always succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference, pinned on CONSTRAINT
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    // CONSTRAINT followed by a name, committed on CONSTRAINT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CONSTRAINT);
    // Once CONSTRAINT is consumed the group is pinned. If the name is absent or is a constraint
    // keyword, an error is reported but CONSTRAINT stays consumed, and the caller goes on to the
    // constraint body.
    pinned_ = result_;
    // The negative lookahead refuses CHECK, FOREIGN, NOT, NULL, PRIMARY and UNIQUE as a name. In
    // CONSTRAINT PRIMARY KEY (a), PRIMARY is therefore not read as the name and remains for the
    // PRIMARY KEY part.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    // No node type: the CONSTRAINT keyword and the reference become children of the enclosing
    // constraint node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(CHECK|FOREIGN|NOT|NULL|PRIMARY|UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    // Modifier 16 is the library's _NOT_ flag. The section is a lookahead that is always rolled
    // back, so nothing is consumed whatever the outcome.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The negation makes the lookahead succeed only when none of the keywords is next. After
    // CONSTRAINT, UNIQUE makes the inner group match and result_ false; a name such as pk makes it
    // fail and result_ true.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK|FOREIGN|NOT|NULL|PRIMARY|UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokenFast does not add these keywords to the expected-token list, so the lookahead
    // leaves no trace in error messages or completion; the tokens it steps over are rolled back by
    // the enclosing lookahead.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_NOT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HsqlTypes.HSQL_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE ALIAS function_reference FOR string
  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_ALIAS);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_FOR));
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_CREATE_ALIAS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * CREATE ASSERTION assertion_reference check_clause [ constraint_characteristic_clause ]
   */
  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_ASSERTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, check_clause(builder_, level_ + 1));
    result_ = pinned_ && create_assertion_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_CREATE_ASSERTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [constraint_characteristic_clause]
  private static boolean create_assertion_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement_4")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE CAST ( type_element AS type_element )
   * WITH specific_ref_clause
   * [AS ASSIGNMENT]
   */
  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_CAST);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_WITH);
    result_ = result_ && specific_ref_clause(builder_, level_ + 1);
    result_ = result_ && create_cast_statement_9(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, HsqlTypes.HSQL_CREATE_CAST_STATEMENT, result_);
    return result_;
  }

  // [AS ASSIGNMENT]
  private static boolean create_cast_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement_9")) return false;
    create_cast_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // AS ASSIGNMENT
  private static boolean create_cast_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_AS, HsqlTypes.HSQL_ASSIGNMENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CREATE CHARACTER SET charset_reference [ AS ] GET character_set_specification
   * [ collate_clause ]
   */
  public static boolean create_charset_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_charset_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_CHARACTER, HsqlTypes.HSQL_SET);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_charset_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_GET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_charset_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_CREATE_CHARSET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ AS ]
  private static boolean create_charset_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_charset_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS);
    return true;
  }

  // [ collate_clause ]
  private static boolean create_charset_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_charset_statement_7")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

	/**
	 * {@code <create collation statement>::=<create collation HSQLDB>}<p>
	 * {@code <create collation HSQLDB>::=CREATE COLLATION <identifier> FOR}<br>
	 * {@code <character set specification> FROM <existing collation name>}<br>
	 * {@code [ { PAD SPACE | NO PAD } ] }<p>
	 */
	public static boolean create_collation_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_COLLATION);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FOR));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FROM)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE)) && result_;
		result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_COLLATION_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * { [ { PAD SPACE | NO PAD } ] }?
	 */
	private static boolean create_collation_statement_7(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7"))
			return false;
		create_collation_statement_7_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * PAD SPACE | NO PAD
	 */
	private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_NO, HSQL_PAD);
		if(!result_)
			result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_PAD, HSQL_SPACE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * {@code <create domain statement>::= CREATE DOMAIN <domain HSQLDB> [ AS ]}<br>
	 * {@code <data type> [ <default clause> ] <domain constraint list>}<p>
	 * {@code <domain constraint list>::=<domain constraint definition>}<br>{@code ...}<p>
	 */
	public static boolean create_domain_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_DOMAIN);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_5(builder_, level_ + 1)) && result_;
		result_ = pinned_ && domain_constraint_definition(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * {@code [ AS ]}?<p>
	 */
	private static boolean create_domain_statement_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3"))
			return false;
		SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
		return true;
	}

	/**
	 * {@code [ <default clause> ] }?<p>
	 */
	private static boolean create_domain_statement_5(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5"))
			return false;
		default_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * {@code <create index statement>::= CREATE [ UNIQUE ] INDEX <index HSQLDB> ON <table HSQLDB>}<br>
	 * {@code <table index column list>}
	 */
	public static boolean create_index_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CREATE);
		result_ = result_ && create_index_statement_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INDEX);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON));
		result_ = pinned_ && HsqlGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_INDEX_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * {@code [ UNIQUE ] }?<p>
	 */
	private static boolean create_index_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1"))
			return false;
		SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UNIQUE);
		return true;
	}

	/**
	 * {@code <create role statement>::= CREATE ROLE <role HSQLDB>}
	 */
	public static boolean create_role_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ROLE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, HSQL_CREATE_ROLE_STATEMENT, result_);
		return result_;
	}

	/**
	 * {@code <create schema statement>::= CREATE SCHEMA <schema HSQLDB> [ <authorization clause> ]}<br>{@code [ <schema body> ] }
	 */
	public static boolean create_schema_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SCHEMA);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_schema_statement_3(builder_, level_ + 1));
		result_ = pinned_ && create_schema_statement_4(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_SCHEMA_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * [ <authorization clause> ]?<p>
	 */
	private static boolean create_schema_statement_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3"))
			return false;
		authorization_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * [ <schema body> ]
	 */
	private static boolean create_schema_statement_4(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4"))
			return false;
		schema_body(builder_, level_ + 1);
		return true;
	}

	/**
	 * {@code <create sequence statement>::= CREATE SEQUENCE <sequence HSQLDB> [ <sequence generator option>... ] }
	 */
	public static boolean create_sequence_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SEQUENCE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
		pinned_ = result_;
		result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * [ <sequence generator option> ]*<p>
	 */
	private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3"))
			return false;
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true)
		{
			if(!sequence_generator_option(builder_, level_ + 1))
				break;
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_))
				break;
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	/**
	 * {@code <create statement>::= <create alias statement>}<br>
	 * | <create index statement>
	 * | <create role statement>
	 * | <create schema statement>
	 * | <create domain statement>
	 * | <create cast statement>
	 * | <create type statement>
	 * | <create charset statement>
	 * | <create collation statement>
	 * | <create translation statement>
	 * | <create assertion statement>
	 * | <create sequence statement>
	 * | <create table statement>
	 * | <create trigger statement>
	 * | <create user statement>
	 * | <create view statement>
	 * | <create procedure statement>
	 * | <create function statement> <p>
	 */
	public static boolean create_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
		result_ = create_alias_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_index_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_role_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_schema_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_domain_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_cast_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_type_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_charset_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_collation_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_translation_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_assertion_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_sequence_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_table_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_trigger_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_user_statement(builder_, level_ + 1);
		if(!result_)
			result_ = create_view_statement(builder_, level_ + 1);
		if(!result_)
			result_ = HsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
		if(!result_)
			result_ = HsqlPlParsing.create_function_statement(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * {@code <as subquery clause> ::= [ <column alias list> ] AS <table subquery> <with or without data> }<p>
	 */
	static boolean create_table_as_subquery(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, "", HSQL_LEFT_PAREN, HSQL_AS))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = create_table_as_subquery_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
		result_ = result_ && HsqlDmlParsing.query_expression(builder_, level_ + 1);
		result_ = result_ && create_table_as_subquery_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * [ <column alias list> ]?<p>
	 */
	private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_0"))
			return false;
		column_alias_list(builder_, level_ + 1);
		return true;
	}

	/**
	 * [ WITH [ NO ] DATA ]?<p>
	 */
	private static boolean create_table_as_subquery_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3"))
			return false;
		create_table_as_subquery_3_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * WITH [ NO ] DATA<p>
	 */
	private static boolean create_table_as_subquery_3_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WITH);
		result_ = result_ && create_table_as_subquery_3_0_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATA);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * NO?<p>
	 */
	private static boolean create_table_as_subquery_3_0_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0_1"))
			return false;
		SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NO);
		return true;
	}

	/**
	 * {@code <inclusion table like option>::= {INCLUDING | EXCLUDING} {DEFAULTS | GENERATED | IDENTITY}}<p>
	 * {@code <table like option>::= LIKE <table HSQLDB> [ <inclusion table like option>... ]}<p>
	 */
	public static boolean create_table_like_clause(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause"))
			return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LIKE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LIKE);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
		result_ = pinned_ && create_table_like_clause_2(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_CREATE_TABLE_LIKE_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * [ <inclusion table like option> ]*<p>
	 */
	private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2"))
			return false;
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while(true)
		{
			if(!create_table_like_clause_2_0(builder_, level_ + 1))
				break;
			if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_like_clause_2", pos_))
				break;
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	/**
	 * (INCLUDING | EXCLUDING) {DEFAULTS | GENERATED | IDENTITY}
	 */
	private static boolean create_table_like_clause_2_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = create_table_like_clause_2_0_0(builder_, level_ + 1);
		result_ = result_ && create_table_like_clause_2_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * INCLUDING | EXCLUDING<p>
	 */
	private static boolean create_table_like_clause_2_0_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INCLUDING);
		if(!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_EXCLUDING);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * DEFAULTS<br>
	 * | GENERATED<br>
	 * | IDENTITY<p>
	 */
	private static boolean create_table_like_clause_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_2_0_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
		if(!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULTS);
		if(!result_)
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GENERATED);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

  /* ********************************************************** */
  // "CREATE" ("MEMORY"|"CACHED"|("GLOBAL"|"LOCAL") "TEMPORARY")? ("TEXT")? "TABLE" table_reference
  //          (create_table_as_subquery|table_element_list) table_option_clause?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_table_statement_5(builder_, level_ + 1));
    result_ = pinned_ && create_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("MEMORY"|"CACHED"|("GLOBAL"|"LOCAL") "TEMPORARY")?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // "MEMORY"|"CACHED"|("GLOBAL"|"LOCAL") "TEMPORARY"
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "MEMORY"|"CACHED"
  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_MEMORY);
    if (!result_) result_ = consumeToken(builder_, HSQL_CACHED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("GLOBAL"|"LOCAL") "TEMPORARY"
  private static boolean create_table_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TEMPORARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "GLOBAL"|"LOCAL"
  private static boolean create_table_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, HSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("TEXT")?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    consumeToken(builder_, HSQL_TEXT);
    return true;
  }

  // create_table_as_subquery|table_element_list
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_option_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_option_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TRANSLATION" translation_reference "FOR" character_set_specification
  //          "TO" character_set_specification "FROM" (specific_ref_clause|translation_reference)
  public static boolean create_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    result_ = pinned_ && create_translation_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TRANSLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // specific_ref_clause|translation_reference
  private static boolean create_translation_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = specific_ref_clause(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "CREATE" "TRIGGER" trigger_reference ("BEFORE"|"AFTER"|"INSTEAD" "OF") ("INSERT"|"DELETE"|"UPDATE" ("OF" column_list)?)
  //          trigger_on_clause trigger_before_clause? trigger_referencing_clause? ("FOR" "EACH" ("ROW"|"STATEMENT"))?
  //          triggered_when_clause? trigger_body_statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRIGGER);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && trigger_body_statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "BEFORE"|"AFTER"|"INSTEAD" "OF"
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, HSQL_AFTER);
    if (!result_) result_ = parseTokens(builder_, 0, HSQL_INSTEAD, HSQL_OF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "INSERT"|"DELETE"|"UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_UPDATE);
    result_ = result_ && create_trigger_statement_4_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("OF" column_list)?
  private static boolean create_trigger_statement_4_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1")) return false;
    create_trigger_statement_4_2_1_0(builder_, level_ + 1);
    return true;
  }

  // "OF" column_list
  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_OF);
    result_ = result_ && HsqlGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trigger_before_clause?
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    trigger_before_clause(builder_, level_ + 1);
    return true;
  }

  // trigger_referencing_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    trigger_referencing_clause(builder_, level_ + 1);
    return true;
  }

  // ("FOR" "EACH" ("ROW"|"STATEMENT"))?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // "FOR" "EACH" ("ROW"|"STATEMENT")
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, HSQL_FOR, HSQL_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "ROW"|"STATEMENT"
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_ROW);
    if (!result_) result_ = consumeToken(builder_, HSQL_STATEMENT_TOKEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // triggered_when_clause?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TYPE" type_reference "AS" type_element
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TYPE);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_AS));
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "CREATE" "USER" user_reference "PASSWORD" string_literal ("ADMIN")?
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_USER);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_PASSWORD));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("ADMIN")?
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    consumeToken(builder_, HSQL_ADMIN);
    return true;
  }

  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_DEFAULT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, HSQL_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean domain_constraint_definition(PsiBuilder builder_, int level_) {
    return check_constraint_definition(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // DROP ASSERTION assertion_name drop_behavior
  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_assertion_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_ASSERTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_ASSERTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ RESTRICT | CASCADE ]
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_RESTRICT);
    if (!result_) result_ = consumeToken(builder_, HSQL_CASCADE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP CAST LEFT_PAREN source_data_type AS target_data_type RIGHT_PAREN drop_behavior
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_CAST);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_CAST_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP CHARACTER SET char_repertoire
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_CHARACTER, HSQL_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_DROP_CHARACTER_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP COLLATION collation_name drop_behavior
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP DOMAIN domain_name drop_behavior
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_DOMAIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP INDEX [ IF EXISTS ] index_name
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && if_exists_with_ref(builder_, level_ + 1, index_ref_parser_);
    exit_section_(builder_, level_, marker_, HSQL_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP ROLE role_name
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP [ SPECIFIC ] ROUTINE qualified_function_name drop_behavior
  public static boolean drop_routine_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_DROP);
    result_ = result_ && drop_routine_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_ROUTINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ SPECIFIC ] ROUTINE
  private static boolean drop_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = drop_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_ROUTINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ SPECIFIC ]
  private static boolean drop_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1_0")) return false;
    consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  /* ********************************************************** */
  // DROP SCHEMA [ IF EXISTS ] schema_name drop_behavior
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, schema_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SEQUENCE [ IF EXISTS ] sequence_name drop_behavior
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, sequence_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_index_statement
  //                      | drop_role_statement
  //                      | drop_sequence_statement
  //                      | drop_schema_statement
  //                      | drop_domain_statement
  //                      | drop_cast_statement
  //                      | drop_character_set_statement
  //                      | drop_collation_statement
  //                      | drop_routine_statement
  //                      | drop_translation_statement
  //                      | drop_assertion_statement
  //                      | drop_table_statement
  //                      | drop_trigger_statement
  //                      | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_routine_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE VIEW table_name [ column_alias_list ] AS query_expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && HsqlDmlParsing.query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ column_alias_list ]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  static final GeneratedParserUtilBase.Parser index_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    }
  };

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
            if_exists_with_ref(builder_, level_ + 1, table_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  final static Parser table_ref_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return SqlGeneratedParserUtil.parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    }
  };

  /**
   * Commits after DROP TRANSLATION. The name that follows is parsed as SQL_TRANSLATION_REFERENCE.
   */
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRANSLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_TRANSLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            SQL_TRIGGER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
            if_exists_with_ref(builder_, level_ + 1, view_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  final static Parser view_ref_parser_ = table_ref_parser_;

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
            SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
            SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && constraint_characteristic_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_7")) return false;
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8")) return false;
    foreign_key_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_definition_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_definition_8_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_definition_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REFERENCES);
    pinned_ = result_; // pin = 1
    result_ = result_ && HsqlGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean generated_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GENERATED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GENERATED);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, generated_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
            SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && generated_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ALWAYS);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_BY, HSQL_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY [`(` common_sequence_generator_option* `)`] | SEQUENCE sequence_ref | `(` value_expr `)`
  private static boolean generated_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = generated_clause_3_0(builder_, level_ + 1);
    if (!result_) result_ = generated_clause_3_1(builder_, level_ + 1);
    if (!result_) result_ = generated_clause_3_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY [`(` common_sequence_generator_option* `)`]
  private static boolean generated_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
    result_ = result_ && generated_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [`(` common_sequence_generator_option* `)`]
  private static boolean generated_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1")) return false;
    generated_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // `(` common_sequence_generator_option* `)`
  private static boolean generated_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && generated_clause_3_0_1_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // common_sequence_generator_option*
  private static boolean generated_clause_3_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!common_sequence_generator_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "generated_clause_3_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // SEQUENCE sequence_ref
  private static boolean generated_clause_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // `(` value_expr `)`
  private static boolean generated_clause_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean grant_role_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_role_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (`,` role_ref)*
  private static boolean grant_role_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!grant_role_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grant_role_list_1", pos_)) break;
    }
    return true;
  }

  // , role_ref
  private static boolean grant_role_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_statement_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, HSQL_GRANT_STATEMENT, result_);
    return result_;
  }

  // GRANT privilege_list grant_target_clause TO (role_ref)
  private static boolean grant_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GRANT);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRANT grant_role_list TO (role_ref)
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GRANT);
    result_ = result_ && grant_role_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

    // grant_target_clause ::= 'on' (table_reference | 'class' string)
    public static boolean grant_target_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ON)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_ON);
        pinned_ = result_; // pin = ON
        result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_GRANT_TARGET_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (table_reference | 'class' string)
    private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        if (!result_) result_ = grant_target_clause_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // 'class' string
    private static boolean grant_target_clause_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_CLASS);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // if_exists_clause = 'if' 'exists'
    public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_IF)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeTokens(builder_, 1, HSQL_IF, HSQL_EXISTS);
        pinned_ = result_; // pin = 1
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_IF_EXISTS_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // private if_exists_with_ref ::= if_exists_clause ref | ref if_exists_clause?
    static boolean if_exists_with_ref(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = if_exists_with_ref_0(builder_, level_ + 1, ref);
        if (!result_) result_ = if_exists_with_ref_1(builder_, level_ + 1, ref);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // if_exists_clause ref
    private static boolean if_exists_with_ref_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = if_exists_clause(builder_, level_ + 1);
        result_ = result_ && ref.parse(builder_, level_);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ref if_exists_clause?
    private static boolean if_exists_with_ref_1(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = ref.parse(builder_, level_);
        result_ = result_ && if_exists_with_ref_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // if_exists_clause?
    private static boolean if_exists_with_ref_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_1_1")) return false;
        if_exists_clause(builder_, level_ + 1);
        return true;
    }

    // private interval_qualifier ::= 'second' '(' <<num>> (',' <<num>>)? ')' | time_field Length_definition? ('to' (time_field | 'second') Length_definition?)?
    static boolean interval_qualifier(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = interval_qualifier_0(builder_, level_ + 1);
        if (!result_) result_ = interval_qualifier_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // 'second' '(' <<num>> (',' <<num>>)? ')'
    private static boolean interval_qualifier_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_SECOND);
        result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_0_3(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (',' <<num>>)?
    private static boolean interval_qualifier_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3")) return false;
        interval_qualifier_0_3_0(builder_, level_ + 1);
        return true;
    }

    // ',' <<num>>
    private static boolean interval_qualifier_0_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // time_field Length_definition? ('to' (time_field | 'second') Length_definition?)?
    private static boolean interval_qualifier_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = time_field(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_1_1(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // Length_definition?
    private static boolean interval_qualifier_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_1")) return false;
        length_definition(builder_, level_ + 1);
        return true;
    }

    // ('to' (time_field | 'second') Length_definition?)?
    private static boolean interval_qualifier_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2")) return false;
        interval_qualifier_1_2_0(builder_, level_ + 1);
        return true;
    }

    // 'to' (time_field | 'second') Length_definition?
    private static boolean interval_qualifier_1_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_TO);
        result_ = result_ && interval_qualifier_1_2_0_1(builder_, level_ + 1);
        result_ = result_ && interval_qualifier_1_2_0_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // time_field | 'second'
    private static boolean interval_qualifier_1_2_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = time_field(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, HSQL_SECOND);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // Length_definition?
    private static boolean interval_qualifier_1_2_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_2")) return false;
        length_definition(builder_, level_ + 1);
        return true;
    }

    // '(' n=<<num>> ')'
    static boolean length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
        result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // '(' n=<<num>> l=('K'|'k'|'M'|'m'|'G'|'g')? ')'
    static boolean lob_length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, lob_length_definition_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // l=('K'|'k'|'M'|'m'|'G'|'g')?
    private static boolean lob_length_definition_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2")) return false;
        lob_length_definition_2_0(builder_, level_ + 1);
        return true;
    }

    // 'K'|'k'|'M'|'m'|'G'|'g'
    private static boolean lob_length_definition_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, "K");
        if (!result_) result_ = consumeToken(builder_, "k");
        if (!result_) result_ = consumeToken(builder_, "M");
        if (!result_) result_ = consumeToken(builder_, "m");
        if (!result_) result_ = consumeToken(builder_, "G");
        if (!result_) result_ = consumeToken(builder_, "g");
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // 'MATCH' ('FULL'|'PARTIAL'|'SIMPLE')
    public static boolean match_type_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_MATCH)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_MATCH);
        pinned_ = result_; // pin = MATCH
        result_ = result_ && match_type_clause_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_MATCH_TYPE_CLAUSE, result_, pinned_, null);
        return result_ || pinned_;
    }

    // ('FULL'|'PARTIAL'|'SIMPLE')
    private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = consumeToken(builder_, HSQL_FULL);
        if (!result_) result_ = consumeToken(builder_, HSQL_PARTIAL);
        if (!result_) result_ = consumeToken(builder_, HSQL_SIMPLE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // constraint_name 'primary' 'key' '(' column_list ')' constraint_characteristic_clause
    public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_PRIMARY))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
        result_ = constraint_name(builder_, level_ + 1);
        result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY); // pin = 1
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
        result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
        result_ = pinned_ && constraint_characteristic_clause(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
        return result_ || pinned_;
    }

    // 'select' | 'delete' | 'insert' | 'update' | 'all'
    static boolean privilege(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<privilege>");
        result_ = consumeToken(builder_, HSQL_SELECT);
        if (!result_) result_ = consumeToken(builder_, HSQL_DELETE);
        if (!result_) result_ = consumeToken(builder_, HSQL_INSERT);
        if (!result_) result_ = consumeToken(builder_, HSQL_UPDATE);
        if (!result_) result_ = consumeToken(builder_, HSQL_ALL);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // privilege (',' privilege)*
    static boolean privilege_list(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = privilege(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && privilege_list_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (',' privilege)*
    private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
        while (true) {
            int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
            if (!privilege_list_1_0(builder_, level_ + 1)) break;
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) break;
        }
        return true;
    }

    // ',' privilege
    private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = consumeToken(builder_, HSQL_COMMA);
        pinned_ = result_; // pin = 1
        result_ = result_ && privilege(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  /**
   * RENAME TO identifier
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_RENAME, HSQL_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * REVOKE privilege_list grant_target_clause FROM role_reference
   */
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ['(' number [',' number] ')']
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // '(' number [',' number] ')'
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [',' number]
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * schema_element, parsed as a tree
   */
  static boolean schema_body(PsiBuilder builder_, int level_) {
    boolean result_ = false;
    result_ = SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, schema_element_parser_);
    return result_;
  }

  /**
   * create_statement | grant_statement
   */
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", HSQL_CREATE, HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * AS type_element | common_sequence_generator_option
   */
  public static boolean sequence_generator_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_generator_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<sequence generator option>");
    result_ = sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SEQUENCE_GENERATOR_OPTION, result_, false, null);
    return result_;
  }

  // AS type_element
  private static boolean sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SET INITIAL SCHEMA schema_reference
   */
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_initial_schema_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // SET is shared with set_password_clause. That rule pins only after SET PASSWORD, so SET
    // INITIAL SCHEMA still reaches this rule when it is tried second.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_SET, HSQL_INITIAL, HSQL_SCHEMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SET_INITIAL_SCHEMA_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * SET PASSWORD string
   */
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_SET, HSQL_PASSWORD);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SET_PASSWORD_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * SPECIFIC (ROUTINE | FUNCTION | PROCEDURE) identifier
   */
  public static boolean specific_ref_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_ref_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SPECIFIC)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SPECIFIC);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, specific_ref_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SPECIFIC_REF_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROUTINE | FUNCTION | PROCEDURE
  private static boolean specific_ref_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_ref_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FUNCTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PROCEDURE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * check_constraint_definition | unique_constraint_definition | primary_key_definition | foreign_key_definition
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * table_constraint | create_table_like_clause | column_definition, recovering at ',', ')' or ';'
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /**
   * '(' table_element (',' table_element)* ')'
   */
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ON COMMIT (DELETE | PRESERVE) ROWS
   */
  static boolean table_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_ON, HSQL_COMMIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_option_clause_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROWS) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DELETE | PRESERVE
  private static boolean table_option_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PRESERVE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * YEAR | MONTH | DAY | HOUR | MINUTE
   */
  static boolean time_field(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "time_field")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MINUTE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * BEFORE trigger_reference
   */
  public static boolean trigger_before_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_before_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_TRIGGER_BEFORE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * trigger_body_statement_0 | pl_statement
   */
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_statement_0(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.pl_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ QUEUE number ] [ NOWAIT ] CALL string
  private static boolean trigger_body_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = trigger_body_statement_0_0(b, l + 1);
    r = r && trigger_body_statement_0_1(b, l + 1);
    r = r && consumeToken(b, HSQL_CALL);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ QUEUE number ]
  private static boolean trigger_body_statement_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0_0")) return false;
    trigger_body_statement_0_0_0(b, l + 1);
    return true;
  }

  // QUEUE number
  private static boolean trigger_body_statement_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_QUEUE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ NOWAIT ]
  private static boolean trigger_body_statement_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0_1")) return false;
    consumeToken(b, HSQL_NOWAIT);
    return true;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_on_clause")) return false;
    if (!nextTokenIs(b, HSQL_ON)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_ON);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // REFERENCING ( trigger_variable_definition )+
  public static boolean trigger_referencing_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_referencing_clause")) return false;
    if (!nextTokenIs(b, HSQL_REFERENCING)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_REFERENCING);
    p = r; // pin = 1
    r = r && trigger_referencing_clause_1(b, l + 1);
    exit_section_(b, l, m, HSQL_TRIGGER_REFERENCING_CLAUSE, r, p, null);
    return r || p;
  }

  // ( trigger_variable_definition )+
  private static boolean trigger_referencing_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_referencing_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = trigger_variable_definition(b, l + 1);
    int c = current_position_(b);
    while (r && trigger_variable_definition(b, l + 1) && empty_element_parsed_guard_(b, "trigger_referencing_clause_1", c)) {
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // ( OLD | NEW ) [ RAW | TABLE ] [ AS ] identifier
  public static boolean trigger_variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition")) return false;
    if (!nextTokenIs(b, "<trigger variable definition>", HSQL_NEW, HSQL_OLD)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<trigger variable definition>");
    r = trigger_variable_definition_0(b, l + 1);
    r = r && trigger_variable_definition_1(b, l + 1);
    r = r && trigger_variable_definition_2(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, HSQL_VARIABLE_DEFINITION, r, false, null);
    return r;
  }

  // OLD | NEW
  private static boolean trigger_variable_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_OLD);
    if (!r) r = consumeToken(b, HSQL_NEW);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ RAW | TABLE ]
  private static boolean trigger_variable_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_1")) return false;
    trigger_variable_definition_1_0(b, l + 1);
    return true;
  }

  // RAW | TABLE
  private static boolean trigger_variable_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_RAW);
    if (!r) r = consumeToken(b, HSQL_TABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ AS ]
  private static boolean trigger_variable_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_2")) return false;
    consumeToken(b, HSQL_AS);
    return true;
  }

  // WHEN ( simple_expression )
  public static boolean triggered_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "triggered_when_clause")) return false;
    if (!nextTokenIs(b, HSQL_WHEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_WHEN);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, HSQL_LEFT_PAREN));
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && consumeToken(b, HSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, HSQL_TRIGGERED_WHEN_CLAUSE, r, p, null);
    return r || p;
  }

  // type_element_general ( array_type_element )?
  static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, "<type>");
    r = type_element_general(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( array_type_element )?
  private static boolean type_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_1")) return false;
    array_type_element(b, l + 1);
    return true;
  }

  // one of the built-in data types, tried in order
  public static boolean type_element_general(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<type>");
    r = type_element_general_0(b, l + 1);
    if (!r) r = type_element_general_1(b, l + 1);
    if (!r) r = type_element_general_2(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_REAL);
    if (!r) r = type_element_general_4(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_BOOLEAN);
    if (!r) r = type_element_general_6(b, l + 1);
    if (!r) r = type_element_general_7(b, l + 1);
    if (!r) r = type_element_general_8(b, l + 1);
    if (!r) r = type_element_general_9(b, l + 1);
    if (!r) r = type_element_general_10(b, l + 1);
    if (!r) r = type_element_general_11(b, l + 1);
    if (!r) r = type_element_general_12(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_OTHER);
    if (!r) r = consumeToken(b, HSQL_DATE);
    if (!r) r = type_element_general_15(b, l + 1);
    if (!r) r = type_element_general_16(b, l + 1);
    exit_section_(b, l, m, HSQL_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // ( NUMERIC | DECIMAL | DEC ) scale_and_precision
  private static boolean type_element_general_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_general_0_0(b, l + 1);
    p = r; // pin = 1
    r = r && scale_and_precision(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NUMERIC | DECIMAL | DEC
  private static boolean type_element_general_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_NUMERIC);
    if (!r) r = consumeToken(b, HSQL_DECIMAL);
    if (!r) r = consumeToken(b, HSQL_DEC);
    exit_section_(b, m, null, r);
    return r;
  }

  // TINYINT | SMALLINT | INTEGER | INT | BIGINT | ( IDENTITY | GENERATED )
  private static boolean type_element_general_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_TINYINT);
    if (!r) r = consumeToken(b, HSQL_SMALLINT);
    if (!r) r = consumeToken(b, HSQL_INTEGER);
    if (!r) r = consumeToken(b, HSQL_INT);
    if (!r) r = consumeToken(b, HSQL_BIGINT);
    if (!r) r = type_element_general_1_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IDENTITY | GENERATED, in a section with modifier 8
  private static boolean type_element_general_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_1_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 8, null);
    r = type_element_general_1_5_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // IDENTITY | GENERATED
  private static boolean type_element_general_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_1_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_IDENTITY);
    if (!r) r = consumeToken(b, HSQL_GENERATED);
    exit_section_(b, m, null, r);
    return r;
  }

  // FLOAT scale_and_precision
  private static boolean type_element_general_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_2")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_FLOAT);
    p = r; // pin = 1
    r = r && scale_and_precision(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // DOUBLE [ PRECISION ]
  private static boolean type_element_general_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_4")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_DOUBLE);
    p = r; // pin = 1
    r = r && type_element_general_4_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ PRECISION ]
  private static boolean type_element_general_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_4_1")) return false;
    consumeToken(b, HSQL_PRECISION);
    return true;
  }

  // ( CHARACTER | CHAR ) followed by one of the variants in type_element_general_6_1
  private static boolean type_element_general_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_general_6_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_general_6_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // CHARACTER | CHAR
  private static boolean type_element_general_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_CHARACTER);
    if (!r) r = consumeToken(b, HSQL_CHAR);
    exit_section_(b, m, null, r);
    return r;
  }

  // VARYING char_length_definition, or one of the other two variants
  private static boolean type_element_general_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = type_element_general_6_1_0(b, l + 1);
    if (!r) r = type_element_general_6_1_1(b, l + 1);
    if (!r) r = type_element_general_6_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // VARYING char_length_definition
  private static boolean type_element_general_6_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_VARYING);
    p = r; // pin = 1
    r = r && char_length_definition(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }


  static final GeneratedParserUtilBase.Parser schema_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    }
  };

  static final GeneratedParserUtilBase.Parser sequence_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    }
  };


/* ********************************************************** */
  // hsql_large hsql_object lob_length_definition?
  private static boolean type_element_general_6_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_LARGE, HsqlTypes.HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_6_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( lob_length_definition )?
  private static boolean type_element_general_6_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_1_2")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // char_length_definition?
  private static boolean type_element_general_6_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (  hsql_varchar | hsql_longvarchar | hsql_varchar_ignorecase ) char_length_definition?
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_7_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_7_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_varchar | hsql_longvarchar | hsql_varchar_ignorecase
  private static boolean type_element_general_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARCHAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LONGVARCHAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARCHAR_IGNORECASE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // char_length_definition?
  private static boolean type_element_general_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hsql_clob ( lob_length_definition )?
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( lob_length_definition )?
  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (  hsql_binary | hsql_varbinary ) (  hsql_varying length_definition | hsql_large hsql_object ( lob_length_definition )? | length_definition? )
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_9_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_binary | hsql_varbinary
  private static boolean type_element_general_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARBINARY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element_general_9_1_0 | type_element_general_9_1_1 | type_element_general_9_1_2
  private static boolean type_element_general_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = type_element_general_9_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_1_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // hsql_varying length_definition
  private static boolean type_element_general_9_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_large hsql_object ( lob_length_definition )?
  private static boolean type_element_general_9_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_LARGE, HsqlTypes.HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( lob_length_definition )?
  private static boolean type_element_general_9_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_1_2")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_general_9_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hsql_longvarbinary length_definition?
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LONGVARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_10_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hsql_blob lob_length_definition
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_BLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && lob_length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // hsql_bit ( type_element_general_12_1_0 | type_element_general_12_1_1 )
  private static boolean type_element_general_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_12_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_general_12_1_0 | type_element_general_12_1_1
  private static boolean type_element_general_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = type_element_general_12_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_12_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // hsql_varying length_definition
  private static boolean type_element_general_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_12_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( hsql_timestamp | hsql_datetime | hsql_time ) ( length_definition )? ( (  hsql_without | hsql_with ) hsql_time hsql_zone )?
  private static boolean type_element_general_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_general_15_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_general_15_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_timestamp | hsql_datetime | hsql_time
  private static boolean type_element_general_15_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DATETIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TIME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // length_definition?
  private static boolean type_element_general_15_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_general_15_2_0?
  private static boolean type_element_general_15_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_2")) return false;
    type_element_general_15_2_0(builder_, level_ + 1);
    return true;
  }

  // (  hsql_without | hsql_with ) hsql_time hsql_zone
  private static boolean type_element_general_15_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_15_2_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, HsqlTypes.HSQL_TIME, HsqlTypes.HSQL_ZONE));
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_without | hsql_with
  private static boolean type_element_general_15_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_WITHOUT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // hsql_interval interval_qualifier
  private static boolean type_element_general_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name hsql_unique hsql_left_paren column_list hsql_right_paren constraint_characteristic_clause
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", HsqlTypes.HSQL_CONSTRAINT, HsqlTypes.HSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && constraint_characteristic_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }
}
