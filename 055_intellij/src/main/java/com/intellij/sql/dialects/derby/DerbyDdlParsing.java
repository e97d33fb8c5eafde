/*
 * Parses the DDL part of the Derby SQL dialect, plus ORDER BY, OFFSET and FETCH FIRST clauses, as
 * recursive-descent functions over one PsiBuilder token stream. Each method matches one rule or
 * sub-rule: it checks nesting depth, opens a marker section, tries its parts in sequence or its
 * alternatives in order, then closes the section as a typed node, drops it, or rolls the builder
 * back on failure. ddl_statement dispatches to create, drop, alter, grant and revoke forms, which
 * share pieces such as constraint names, column definitions and type elements. Pinned rules return
 * true once their leading tokens match, so later errors stay inside them instead of letting
 * callers try other alternatives.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rule methods and two static fields. Rules share no state of their own: the
 * builder's token position and open markers are the only thing passed along. Each call hands its
 * children level_ + 1, which recursion_guard_ checks at the top of every method to stop descent
 * that has nested too deeply.
 */
public class DerbyDdlParsing {

  /**
   * Logger registered under this class's fully qualified name.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDdlParsing");

  // DERBY_ON action_rule_option_1
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // The nextTokenIs precheck returns false before any marker is created when ON is not next,
    // which keeps the two optional action slots in foreign_key_references_clause cheap to probe.
    // On success the section becomes a DERBY_ACTION_RULE_OPTION node; ON DELETE SET NULL, for
    // example, gives one such node holding four tokens.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    if (!nextTokenIs(builder_, DERBY_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ON);
    // If ON matched but no delete or update action follows, result_ turns false and exit_section_
    // rolls the builder back to before ON, so the caller sees no option at all and ON stays
    // unconsumed.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_ACTION_RULE_OPTION, result_);
    return result_;
  }

  // DERBY_DELETE DERBY_CASCADE |
  //                         DERBY_DELETE DERBY_SET DERBY_NULL |
  //                         DERBY_DELETE DERBY_RESTRICT |
  //                         DERBY_DELETE DERBY_NO DERBY_ACTION |
  //                         DERBY_UPDATE DERBY_RESTRICT |
  //                         DERBY_UPDATE DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DELETE actions are tried before UPDATE actions. The two branches start with different
    // keywords, so a failed DELETE branch rolls back to the same position and the UPDATE branch
    // starts from the token right after ON.
    result_ = action_rule_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = action_rule_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_DELETE DERBY_CASCADE |
  //                         DERBY_DELETE DERBY_SET DERBY_NULL |
  //                         DERBY_DELETE DERBY_RESTRICT |
  //                         DERBY_DELETE DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DELETE must match before the action choice is attempted; for ON UPDATE RESTRICT this branch
    // fails on its first token and consumes nothing.
    result_ = consumeToken(builder_, DERBY_DELETE);
    result_ = result_ && action_rule_option_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_CASCADE |
  //                         DERBY_SET DERBY_NULL |
  //                         DERBY_RESTRICT |
  //                         DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Four actions are tried in order, and the two-token ones go through parseTokens so SET
    // without NULL, or NO without ACTION, does not count as a match. For DELETE NO ACTION,
    // CASCADE, SET NULL and RESTRICT are each tried and fail before the last alternative matches.
    result_ = consumeToken(builder_, DERBY_CASCADE);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_SET, DERBY_NULL});
    if (!result_) result_ = consumeToken(builder_, DERBY_RESTRICT);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_NO, DERBY_ACTION});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_UPDATE DERBY_RESTRICT |
  //                         DERBY_UPDATE DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UPDATE allows only RESTRICT or NO ACTION here, so ON UPDATE CASCADE fails this branch,
    // action_rule_option_1 fails, and action_rule_option rolls back to before ON and returns
    // false.
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && action_rule_option_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_RESTRICT |
  //                         DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same two choices as the last two DELETE actions; a NO that is not followed by ACTION leaves
    // the whole UPDATE branch unmatched.
    result_ = consumeToken(builder_, DERBY_RESTRICT);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_NO, DERBY_ACTION});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SET (DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element |
  //                                    DERBY_INCREMENT DERBY_BY NUMBER |
  //                                    default_clause) |
  //                         DERBY_RESTART DERBY_WITH NUMBER |
  //                         column_nullable_constraint_definition |
  //                         column_not_null_constraint_definition |
  //                         DERBY_WITH default_clause |
  //                         DERBY_DROP DERBY_DEFAULT |
  //                         default_clause
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    // The section has no node type of its own, so the matched tokens attach to the
    // DERBY_ALTER_TABLE_INSTRUCTION node that alter_table_instruction builds around them.
    // Alternatives are tried top-down and the first true result wins; since
    // alter_column_instruction_0 is pinned on SET, input starting with SET never reaches the later
    // alternatives even when what follows SET is wrong.
    if (!recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    // NULL and NOT NULL are parsed as column constraints. Each starts with a nextTokenIs test
    // admitting CONSTRAINT or its own keyword, so unrelated input fails both without building
    // markers.
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    // DROP DEFAULT is read with pin 1, so a DROP on its own is committed once matched and the
    // missing DEFAULT is reported as an error instead of passing control on to default_clause.
    if (!result_) result_ = parseTokens(builder_, 1, new IElementType[]{DERBY_DROP, DERBY_DEFAULT});
    // A bare DEFAULT expression is the last fallback. For ALTER c DEFAULT 0, every earlier
    // alternative fails on its first token without consuming anything, and this one takes DEFAULT
    // 0.
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SET (DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element |
  //                                    DERBY_INCREMENT DERBY_BY NUMBER |
  //                                    default_clause)
  private static boolean alter_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Once SET is consumed pinned_ becomes true, and the method returns true even if none of the
    // three sub-forms follows, keeping the partial parse and its error in this section instead of
    // rolling back.
    result_ = consumeToken(builder_, DERBY_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_column_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element |
  //                                    DERBY_INCREMENT DERBY_BY NUMBER |
  //                                    default_clause
  private static boolean alter_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Tried in the order DATA TYPE, INCREMENT BY, then a default clause. The first two are pinned
    // on their first keyword, so SET INCREMENT 5 is committed to the increment form and reports
    // the missing BY rather than falling through to default_clause.
    result_ = alter_column_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element
  private static boolean alter_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 1 on DATA TYPE commits the section after DATA, so SET DATA followed by anything but TYPE
    // is reported here and never tried as a default clause.
    result_ = consumeTokens(builder_, 1, new IElementType[]{DERBY_DATA, DERBY_TYPE});
    pinned_ = result_; // pin = 1
    // The type change goes on to type_element only when alter_column_instruction_0_1_0_2 returns
    // true, which requires DERBY_VARCHAR at this position; any other token leaves result_ false
    // while pinned_ still makes the method return true.
    result_ = result_ && alter_column_instruction_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_VARCHAR
  private static boolean alter_column_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    // Matches only the DERBY_VARCHAR token; the boolean it returns is what gates the type_element
    // step in alter_column_instruction_0_1_0.
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = consumeToken(builder_, DERBY_VARCHAR);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // DERBY_INCREMENT DERBY_BY NUMBER
  private static boolean alter_column_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // For SET INCREMENT BY 5, this consumes INCREMENT and BY and then the number 5. If parseNumber
    // fails after BY, result_ is false but the pinned section still returns true, with the missing
    // number reported inside it.
    result_ = consumeTokens(builder_, 1, new IElementType[]{DERBY_INCREMENT, DERBY_BY});
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_RESTART DERBY_WITH NUMBER
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // RESTART WITH must be followed by a number, as in ALTER c RESTART WITH 100. The pair is
    // committed after RESTART, so RESTART 100 reports the missing WITH instead of rolling back.
    result_ = consumeTokens(builder_, 1, new IElementType[]{DERBY_RESTART, DERBY_WITH});
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_WITH default_clause
  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // WITH is pinned on its own, so a WITH not followed by DEFAULT stays committed here with an
    // error, and alter_column_instruction never goes on to DROP DEFAULT or the bare
    // default_clause.
    result_ = consumeToken(builder_, DERBY_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && default_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // Only ALTER TABLE is handled. The ALTER precheck avoids creating a marker when ddl_statement
    // probes this alternative for a statement that starts with another keyword. On success the
    // section is closed with the DERBY_ALTER_STATEMENT type around what alter_table_statement
    // parsed.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_ALTER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = alter_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_DROP alter_table_drop_item
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    // Pinned on DROP: once DROP is consumed the method returns true even when no valid item
    // follows, so alter_table_instruction stops here and does not go on to the ALTER or LOCKSIZE
    // alternatives.
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_drop_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_PRIMARY DERBY_KEY |
  //                         DERBY_FOREIGN DERBY_KEY sql_constraint_reference |
  //                         DERBY_UNIQUE sql_constraint_reference |
  //                         DERBY_CHECK sql_constraint_reference |
  //                         DERBY_CONSTRAINT sql_constraint_reference |
  //                         alter_table_drop_item_5_0 sql_column_short_reference alter_table_drop_item_5_2
  static boolean alter_table_drop_item(PsiBuilder builder_, int level_) {
    // Keyword-led items are tried in order before the column form, which is last. For DROP UNIQUE
    // uq, the PRIMARY KEY and FOREIGN KEY attempts fail on their first token and
    // alter_table_drop_item_2 takes UNIQUE uq; for DROP c CASCADE all five keyword items fail and
    // the column form reads c and CASCADE.
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PRIMARY KEY takes no constraint name. With pin 0, PRIMARY without KEY does not count, and
    // the FOREIGN KEY attempt follows from the same position.
    result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_PRIMARY, DERBY_KEY});
    if (!result_) result_ = alter_table_drop_item_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_FOREIGN DERBY_KEY sql_constraint_reference
  private static boolean alter_table_drop_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword pair has pin 0, so FOREIGN followed by anything but KEY fails and the section
    // rolls back instead of being committed to this item.
    result_ = consumeTokens(builder_, 0, new IElementType[]{DERBY_FOREIGN, DERBY_KEY});
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_UNIQUE sql_constraint_reference
  private static boolean alter_table_drop_item_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UNIQUE, CHECK and CONSTRAINT items each need a constraint reference after their keyword;
    // without one the keyword is rolled back along with the section.
    result_ = consumeToken(builder_, DERBY_UNIQUE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_CHECK sql_constraint_reference
  private static boolean alter_table_drop_item_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CHECK);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_CONSTRAINT sql_constraint_reference
  private static boolean alter_table_drop_item_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_drop_item_5_0 sql_column_short_reference alter_table_drop_item_5_2
  private static boolean alter_table_drop_item_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Because alter_table_drop_item_5_0 and alter_table_drop_item_5_2 always return true, the
    // column form succeeds whenever a column reference parses, with or without the COLUMN keyword
    // and with or without a trailing CASCADE or RESTRICT.
    result_ = alter_table_drop_item_5_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_drop_item_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DERBY_COLUMN]
  private static boolean alter_table_drop_item_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5_0")) return false;
    // Optional keyword: the match result is ignored and the method always succeeds, consuming
    // COLUMN only when it is the next token.
    consumeToken(builder_, DERBY_COLUMN);
    return true;
  }

  // [alter_table_drop_item_5_2_0]
  private static boolean alter_table_drop_item_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5_2")) return false;
    // The trailing drop behaviour is optional, so its failure is discarded and true is returned.
    alter_table_drop_item_5_2_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_CASCADE |
  //                         DERBY_RESTRICT
  private static boolean alter_table_drop_item_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CASCADE is tried before RESTRICT; if neither is next, the empty section is rolled back and
    // the caller still succeeds.
    result_ = consumeToken(builder_, DERBY_CASCADE);
    if (!result_) result_ = consumeToken(builder_, DERBY_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_table_instruction_0 |
  //                          alter_table_drop_clause |
  //                          alter_table_instruction_2 |
  //                          alter_table_instruction_3
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The four alternatives start with ADD, DROP, ALTER and LOCKSIZE, and each is pinned on that
    // keyword, so the first one whose keyword matches decides the parse even if the rest of it is
    // wrong. A success closes the section as a DERBY_ALTER_TABLE_INSTRUCTION node, e.g. for
    // LOCKSIZE ROW; the frame name labels the section in error reports.
    Marker marker_ = enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD (table_constraint | COLUMN column_limited_definition)
  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      // ADD is pinned, so ADD followed by neither a table constraint nor COLUMN returns true with
      // an error rather than letting alter_table_instruction try the DROP or ALTER forms.
      r = consumeToken(b, DERBY_ADD);
      p = r; // pin = 1
      r = r && alter_table_instruction_0_1(b, l + 1);
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // table_constraint | COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Table constraints come first, and a column can only be added with the explicit COLUMN
    // keyword: ADD CONSTRAINT pk PRIMARY KEY (id) is taken by table_constraint, ADD COLUMN c INT
    // by the second alternative, while ADD c INT matches neither.
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_0_1_1")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      r = consumeToken(b, DERBY_COLUMN);
      p = r; // pin = 1
      // column_limited_definition builds the same DERBY_COLUMN_DEFINITION node as
      // column_definition but draws its options from the limited set without the identity clause.
      r = r && column_limited_definition(b, l + 1);
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ALTER [COLUMN] column_short_reference alter_column_instruction
  private static boolean alter_table_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_2")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      r = consumeToken(b, DERBY_ALTER);
      p = r; // pin = 1
      // Placing r last in each later conjunction means the column reference and the column
      // instruction are still attempted after an earlier step failed, as long as ALTER was pinned.
      // For ALTER c SET DEFAULT 1, no COLUMN keyword is present, c becomes a column reference and
      // alter_column_instruction takes SET DEFAULT 1.
      r = r && report_error_(b, alter_table_instruction_2_1(b, l + 1));
      r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && r;
      r = p && alter_column_instruction(b, l + 1) && r;
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_2_1")) return false;
    // Optional keyword; its result is ignored so ALTER COLUMN c and ALTER c parse the same way.
    consumeToken(b, DERBY_COLUMN);
    return true;
  }

  // LOCKSIZE (ROW | TABLE)
  private static boolean alter_table_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_3")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      // LOCKSIZE is pinned, so LOCKSIZE followed by anything other than ROW or TABLE still returns
      // true and reports the error inside this section.
      r = consumeToken(b, DERBY_LOCKSIZE);
      p = r; // pin = 1
      r = r && alter_table_instruction_3_1(b, l + 1);
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ROW | TABLE
  private static boolean alter_table_instruction_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // ROW and TABLE are distinct tokens; if neither is next the empty section rolls back and
    // LOCKSIZE stays pinned with an error.
    r = consumeToken(b, DERBY_ROW);
    if (!r) r = consumeToken(b, DERBY_TABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // Builds the DERBY_ALTER_TABLE_STATEMENT node. Once ALTER TABLE has matched, the instruction
    // is parsed even if the table reference failed, because r is the last operand of the final
    // conjunction and the reference failure was only reported.
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 2 over two tokens, the section counts as pinned only once both ALTER and TABLE have
    // matched; ALTER followed by another keyword leaves p false and the section rolls back.
    r = consumeTokens(b, 2, DERBY_ALTER, DERBY_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && alter_table_instruction(b, l + 1) && r;
    exit_section_(b, l, m, DERBY_ALTER_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '[' number ']'
  static boolean array_cardinality(PsiBuilder b, int l) {
    // The brackets are matched by their text rather than by DerbyTypes constants. For ARRAY[10]
    // this consumes [, 10 and ]; if any of the three is missing the whole bracket group is rolled
    // back.
    if (!recursion_guard_(b, l, "array_cardinality")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, "[");
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, "]");
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ARRAY array_cardinality?
  public static boolean array_type_element(PsiBuilder b, int l) {
    // Returns false without a marker unless ARRAY is next. The section is closed with
    // DERBY_TYPE_ELEMENT, the same element type type_element_general uses for the base type.
    if (!recursion_guard_(b, l, "array_type_element")) return false;
    if (!nextTokenIs(b, DERBY_ARRAY)) return false;
    boolean r;
    Marker m = enter_section_(b, l, 2, null);
    r = consumeToken(b, DERBY_ARRAY);
    r = r && array_type_element_1(b, l + 1);
    exit_section_(b, l, m, DERBY_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // array_cardinality?
  private static boolean array_type_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_type_element_1")) return false;
    // The cardinality is optional, so ARRAY on its own is accepted and the failed bracket attempt
    // is discarded.
    array_cardinality(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION user_reference
  public static boolean authorization_clause(PsiBuilder b, int l) {
    // Pinned on AUTHORIZATION: AUTHORIZATION without a user reference still yields a
    // DERBY_AUTHORIZATION_CLAUSE node with an error, and schema_name treats that as a success.
    if (!recursion_guard_(b, l, "authorization_clause")) return false;
    if (!nextTokenIs(b, DERBY_AUTHORIZATION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_AUTHORIZATION);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, l, m, DERBY_AUTHORIZATION_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [constraint_name] CHECK '(' sql_expression ')'
  public static boolean check_constraint_definition(PsiBuilder b, int l) {
    // The precheck admits CHECK or CONSTRAINT because the optional constraint name may come first.
    // For CONSTRAINT c CHECK (x > 0), constraint_name consumes CONSTRAINT c, CHECK sets the pin,
    // and the parenthesised condition is parsed by parseSimpleExpression; a missing ) is reported
    // but the node is still built.
    if (!recursion_guard_(b, l, "check_constraint_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", DERBY_CHECK, DERBY_CONSTRAINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    // If CONSTRAINT c is followed by another keyword such as UNIQUE, CHECK fails before the pin is
    // set, and the section rolls back, undoing the constraint name so the next constraint kind can
    // parse it again from the start.
    r = r && consumeToken(b, DERBY_CHECK);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, DERBY_LEFT_PAREN));
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, DERBY_CHECK_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    // Wraps one identifier as a DERBY_COLUMN_ALIAS_DEFINITION node; when no identifier is next the
    // section rolls back and false is returned.
    if (!recursion_guard_(b, l, "column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, "<column alias definition>");
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, DERBY_COLUMN_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' column_alias_definition (',' column_alias_definition )* ')'
  static boolean column_alias_list(PsiBuilder b, int l) {
    // Pinned on the opening parenthesis: in (a, b) the first alias is required, further aliases
    // come from the comma loop, and the closing paren is still checked after an alias failed,
    // because each later step is guarded by p and ends with r.
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, column_alias_definition(b, l + 1));
    r = p && report_error_(b, column_alias_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' column_alias_definition )*
  private static boolean column_alias_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2")) return false;
    // Each pass remembers the position before trying a comma and alias;
    // empty_element_parsed_guard_ breaks the loop if a pass reported success without moving the
    // position, which would otherwise repeat forever.
    int c = current_position_(b);
    while (true) {
      if (!column_alias_list_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_alias_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pinned on the comma, so (a, ) still returns true for the comma pass with an error at the
    // missing alias; the next pass finds ) instead of a comma, fails, and ends the loop.
    r = consumeToken(b, DERBY_COMMA);
    p = r; // pin = 1
    r = r && column_alias_definition(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // column_not_null_constraint_definition
  //   | check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder b, int l) {
    // Alternatives are tried in order; all five begin with a nextTokenIs test admitting CONSTRAINT
    // or the constraint's own keyword, so a token like DEFAULT fails all five without building
    // markers. For CONSTRAINT c UNIQUE, the NOT NULL and CHECK attempts each parse and roll back
    // the name before column_unique_constraint_definition keeps it.
    if (!recursion_guard_(b, l, "column_constraint")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = check_constraint_definition(b, l + 1);
    if (!r) r = column_unique_constraint_definition(b, l + 1);
    if (!r) r = column_primary_key_definition(b, l + 1);
    if (!r) r = column_foreign_key_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // identifier (column_option+ | type_element? column_option*)
  public static boolean column_definition(PsiBuilder b, int l) {
    // Builds a DERBY_COLUMN_DEFINITION node from a column name and what follows it. Because the
    // second alternative of column_definition_1 is entirely optional, a bare identifier is already
    // a complete column definition, so this method succeeds whenever parseIdentifier does.
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<column definition>");
    r = parseIdentifier(b, l + 1);
    r = r && column_definition_1(b, l + 1);
    exit_section_(b, l, m, DERBY_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // column_option+ | type_element? column_option*
  private static boolean column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Options without a type are tried first. For id NOT NULL this consumes NOT NULL as an option;
    // for id INT DEFAULT 0 the first alternative matches nothing and rolls back, and the second
    // takes INT as the type and then DEFAULT 0 as an option.
    r = column_definition_1_0(b, l + 1);
    if (!r) r = column_definition_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // column_option+
  private static boolean column_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // At least one option is required: the loop runs only when the first column_option succeeded,
    // and the section rolls back when it did not, so the type-first alternative gets the original
    // position.
    r = column_option(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!column_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_definition_1_0", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // type_element? column_option*
  private static boolean column_definition_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = column_definition_1_1_0(b, l + 1);
    r = r && column_definition_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // type_element?
  private static boolean column_definition_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_1_0")) return false;
    // A failed type parse is ignored, so options may follow the name directly; type_element is
    // pinned on its base type and returns true once one is matched, even with a malformed suffix.
    type_element(b, l + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_1_1")) return false;
    // Repeats column_option until one fails; the position check breaks out if an option ever
    // reports success without consuming a token.
    int c = current_position_(b);
    while (true) {
      if (!column_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_definition_1_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // [constraint_name]  foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder b, int l) {
    // The column-level foreign key has no FOREIGN KEY keywords: an optional name and REFERENCES
    // ... is enough, e.g. REFERENCES parent (id) ON DELETE CASCADE. This method is not pinned, so
    // if no references clause follows, the constraint name is rolled back with the section.
    if (!recursion_guard_(b, l, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_REFERENCES)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && foreign_key_references_clause(b, l + 1);
    exit_section_(b, l, m, DERBY_COLUMN_FOREIGN_KEY_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GENERATED column_generated_clause_1 AS IDENTITY column_generated_clause_4
  public static boolean column_generated_clause(PsiBuilder b, int l) {
    // Pinned on GENERATED; the identity mode, AS IDENTITY and the optional parenthesised settings
    // are each attempted after an earlier error because every later step is guarded by p and ends
    // with r. For GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) all parts match and
    // a DERBY_COLUMN_GENERATED_CLAUSE node is built.
    if (!recursion_guard_(b, l, "column_generated_clause")) return false;
    if (!nextTokenIs(b, DERBY_GENERATED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_GENERATED);
    p = r; // pin = 1
    r = r && report_error_(b, column_generated_clause_1(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, DERBY_AS, DERBY_IDENTITY)) && r;
    r = p && column_generated_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, DERBY_COLUMN_GENERATED_CLAUSE, r, p, null);
    return r || p;
  }


  /**
   * The identity mode is ALWAYS or BY DEFAULT; BY DEFAULT is read with pin 1, so BY followed by
   * anything other than DEFAULT is committed here with an error.
   */
  private static boolean column_generated_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_ALWAYS);
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 1, DerbyTypes.DERBY_BY, DerbyTypes.DERBY_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // column_generated_clause_4_0 <<opt>>
  private static boolean column_generated_clause_4(PsiBuilder b, int l) {
    // The parenthesised identity settings are optional: the result of column_generated_clause_4_0
    // is discarded and true is returned.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4")) return false;
    column_generated_clause_4_0(b, l + 1);
    return true;
  }

  // '(' 'START' 'WITH' number column_generated_clause_4_0_4 ')'
  private static boolean column_generated_clause_4_0(PsiBuilder b, int l) {
    // Pinned on the opening parenthesis; START WITH and the start number are required inside, the
    // INCREMENT BY part is optional, and the closing paren is still checked after any earlier
    // failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_LEFT_PAREN);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, DerbyTypes.DERBY_START, DerbyTypes.DERBY_WITH));
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l+1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, column_generated_clause_4_0_4(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_RIGHT_PAREN) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // column_generated_clause_4_0_4_0 <<opt>>
  private static boolean column_generated_clause_4_0_4(PsiBuilder b, int l) {
    // The increment part is optional, so its result is discarded and START WITH n alone is
    // accepted inside the parentheses.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4_0_4")) return false;
    column_generated_clause_4_0_4_0(b, l + 1);
    return true;
  }

  // ',' ('INCREMENT' 'BY') number
  private static boolean column_generated_clause_4_0_4_0(PsiBuilder b, int l) {
    // Pinned on the comma, so (START WITH 1, ) returns true with an error at the missing INCREMENT
    // BY rather than giving the comma back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4_0_4_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_COMMA);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, DerbyTypes.DERBY_INCREMENT, DerbyTypes.DERBY_BY));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l+1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // identifier column_limited_definition_1
  public static boolean column_limited_definition(PsiBuilder b, int l) {
    // Same shape as column_definition and builds the same DERBY_COLUMN_DEFINITION node, but
    // options come from column_option_limited, which has no identity clause. In the shown code it
    // is reached from ALTER TABLE ... ADD COLUMN.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<column limited definition>");
    r = SqlGeneratedParserUtil.parseIdentifier(b, l+1);
    r = r && column_limited_definition_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // column_option_limited+ | type_element? column_option_limited*
  private static boolean column_limited_definition_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Options without a type are tried before the type-first form, exactly as in
    // column_definition_1; the second alternative always succeeds because both of its parts are
    // optional.
    r = column_limited_definition_1_0(b, l + 1);
    if (!r) r = column_limited_definition_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // column_option_limited+
  private static boolean column_limited_definition_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // The first option is required and the loop continues only while options keep matching and the
    // position keeps moving.
    r = column_option_limited(b, l + 1);
    int g = SqlGeneratedParserUtil.current_position_(b);
    while (r) {
      if (!column_option_limited(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "column_limited_definition_1_0", g)) break;
      g = SqlGeneratedParserUtil.current_position_(b);
    }
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // type_element? column_option_limited*
  private static boolean column_limited_definition_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = column_limited_definition_1_1_0(b, l + 1);
    r = r && column_limited_definition_1_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // type_element?
  private static boolean column_limited_definition_1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_1_0")) return false;
    // A missing type is not an error here; the options may follow the column name directly.
    type_element(b, l + 1);
    return true;
  }

  // column_option_limited*
  private static boolean column_limited_definition_1_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_1_1")) return false;
    // Zero or more limited options; the empty-element guard breaks out if an option succeeds
    // without consuming a token.
    int g = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!column_option_limited(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "column_limited_definition_1_1_1", g)) break;
      g = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // constraint_name 'NOT' 'NULL'
  public static boolean column_not_null_constraint_definition(PsiBuilder b, int l) {
    // Builds DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION. NOT NULL is read with pin 1, so NOT
    // followed by anything but NULL is committed with an error; p is then true, the method returns
    // true, and column_constraint stops trying the other kinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_NOT)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 1, DerbyTypes.DERBY_NOT, DerbyTypes.DERBY_NULL);
    p = r; // pin = 2
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_name 'NULL'
  public static boolean column_nullable_constraint_definition(PsiBuilder b, int l) {
    // Builds DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION for an optional name followed by NULL. It
    // is not pinned, so CONSTRAINT c followed by another keyword rolls back the name along with
    // the section.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_NULL)) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_NULL);
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, r, false, null);
    return r;
  }

  // column_generated_clause | column_option_limited
  static boolean column_option(PsiBuilder b, int l) {
    // Tries the identity clause and then the limited option set; the section adds no node of its
    // own, so each option's tokens and nodes join the enclosing column definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = column_generated_clause(b, l + 1);
    if (!r) r = column_option_limited(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // column_constraint | WITH? default_clause | generation_clause
  static boolean column_option_limited(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_limited")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Constraint kinds are tried before the default and generation clauses. For WITH DEFAULT 5,
    // all constraint kinds fail on their first token, the optional WITH is consumed, and
    // default_clause takes DEFAULT 5.
    r = column_constraint(b, l + 1);
    if (!r) r = column_option_limited_1(b, l + 1);
    if (!r) r = generation_clause(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // WITH? default_clause
  private static boolean column_option_limited_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_limited_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // If WITH is consumed but no DEFAULT follows, default_clause fails and the section rolls back,
    // giving the WITH token back before generation_clause is tried.
    r = column_option_limited_1_0(b, l + 1);
    r = r && default_clause(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // WITH <<opt>>
  private static boolean column_option_limited_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_limited_1_0")) return false;
    // The optional WITH is consumed when present and its result ignored, so DEFAULT 5 and WITH
    // DEFAULT 5 both reach default_clause.
    SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_WITH);
    return true;
  }

  // constraint_name 'PRIMARY' 'KEY'
  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    // Builds DERBY_COLUMN_PRIMARY_KEY_DEFINITION for an optional name followed by PRIMARY KEY;
    // with pin 1 on the keyword pair, PRIMARY alone is committed and reported as missing KEY.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_PRIMARY)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 1, DerbyTypes.DERBY_PRIMARY, DerbyTypes.DERBY_KEY);
    p = r; // pin = 2
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_PRIMARY_KEY_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_name 'UNIQUE'
  public static boolean column_unique_constraint_definition(PsiBuilder b, int l) {
    // Builds DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION. Unlike unique_constraint_definition it
    // takes no column list and is not pinned, so CONSTRAINT c without UNIQUE rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_UNIQUE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, r, false, null);
    return r;
  }

  // constraint_name_0 <<opt>>
  static boolean constraint_name(PsiBuilder b, int l) {
    // Always returns true, so callers treat the name as optional and rely on their own keyword
    // test after it. When present, the CONSTRAINT part is parsed by constraint_name_0 without a
    // node of its own, so its tokens join the caller's constraint node.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name")) return false;
    constraint_name_0(b, l + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // CONSTRAINT is pinned, so once it is consumed the method returns true even when the name
    // check or the reference fails. For CONSTRAINT CHECK (x > 0) the name check fails on CHECK,
    // the error is left here, and the caller goes on to match CHECK itself.
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_CONSTRAINT);
    p = r; // pin = 1
    r = r && constraint_name_condition(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // !(DERBY_CHECK | DERBY_FOREIGN | DERBY_NOT | DERBY_NULL | DERBY_PRIMARY | DERBY_REFERENCES | DERBY_UNIQUE)
  static boolean constraint_name_condition(PsiBuilder b, int l) {
    // Succeeds only when none of the seven listed keywords is next. In neither outcome do tokens
    // stay consumed: a keyword match makes r false so this section is rolled back, and a failed
    // match has already been rolled back inside constraint_name_condition_0.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 16, null);
    r = !constraint_name_condition_0(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // DERBY_CHECK | DERBY_FOREIGN | DERBY_NOT | DERBY_NULL | DERBY_PRIMARY | DERBY_REFERENCES | DERBY_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // The keyword probes stop at the first match; the result only feeds the negation in
    // constraint_name_condition.
    r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_CHECK);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_FOREIGN);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_NOT);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_NULL);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_PRIMARY);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_REFERENCES);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // 'CREATE' create_index_statement_1 'INDEX' reference 'ON' table_index_column_list
  public static boolean create_index_statement(PsiBuilder b, int l) {
    // Pinned only after CREATE, the optional UNIQUE, INDEX and the index name, so CREATE TABLE
    // fails here at INDEX, rolls back, and create_statement tries its later alternatives. After
    // the pin, ON and the column list are still parsed following an error, e.g. CREATE UNIQUE
    // INDEX ix ON t (a, b).
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DerbyTypes.DERBY_CREATE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_CREATE);
    r = r && create_index_statement_1(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_INDEX);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    p = r; // pin = 4
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_ON));
    r = p && DerbyGeneratedParser.table_index_column_list(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_CREATE_INDEX_STATEMENT, r, p, null);
    return r || p;
  }

  // ('UNIQUE')?
  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_1")) return false;
    // Optional UNIQUE; its result is ignored so CREATE INDEX and CREATE UNIQUE INDEX share one
    // path.
    SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_UNIQUE);
    return true;
  }

  // 'CREATE' 'ROLE' reference
  public static boolean create_role_statement(PsiBuilder b, int l) {
    // Not pinned: CREATE ROLE without a valid role reference rolls back entirely and
    // create_statement moves on to its remaining alternatives.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DerbyTypes.DERBY_CREATE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, DerbyTypes.DERBY_CREATE, DerbyTypes.DERBY_ROLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, DerbyTypes.DERBY_CREATE_ROLE_STATEMENT, r);
    return r;
  }

  /**
   * Parses CREATE SCHEMA followed by an optional schema name. It is not pinned, and because
   * create_schema_statement_2 always succeeds, CREATE SCHEMA alone already yields a
   * DERBY_CREATE_SCHEMA_STATEMENT node.
   */
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  /**
   * Ignores schema_name's result, so a missing or unparseable name leaves the statement as just
   * CREATE SCHEMA.
   */
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    schema_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "SEQUENCE" SQL_SEQUENCE_REFERENCE (sequence_option*) {
  //   pin=1
  // }
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    // The pin is set only after the sequence reference, so CREATE SEQUENCE without a name rolls
    // back. Once the name is parsed the node is always built, with zero or more options, e.g.
    // START WITH 10 INCREMENT BY 5 NO CYCLE gives three options.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (sequence_option*)
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    // Reads the position at the start of every pass; an option that succeeds without consuming
    // anything breaks the loop through the empty-element guard.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!create_sequence_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_)) break;
    }
    return true;
  }

  // sequence_option
  private static boolean create_sequence_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Adds a plain section around sequence_option, which builds the DERBY_SEQUENCE_OPTION node
    // itself.
    result_ = sequence_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_function_statement
  // | create_index_statement
  // | create_procedure_statement
  // | create_role_statement
  // | create_schema_statement
  // | create_sequence_statement
  // | create_synonym_statement
  // | create_table_statement
  // | create_trigger_statement
  // | create_type_statement
  // | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // The CREATE precheck spares every alternative when the statement starts with another keyword.
    // Alternatives are tried in the listed order and the first true result wins; those defined in
    // this class each test their second keyword before any pin, so a mismatch such as CREATE VIEW
    // inside create_table_statement returns false and the next alternative is tried.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = DerbyPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // "CREATE" "SYNONYM" SQL_SYNONYM_REFERENCE "FOR" SQL_TABLE_REFERENCE {
  //   pin=1
  // }
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    // Pinned once CREATE SYNONYM and the synonym name are parsed; FOR and the target table
    // reference are then parsed even when FOR is missing, e.g. CREATE SYNONYM s FOR app.t.
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FOR));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, DERBY_CREATE_SYNONYM_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "AS" query_expression "WITH" "NO" "DATA"
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    // Pinned on AS. The query is parsed by DerbyDmlParsing.query_expression, and WITH NO DATA is
    // still checked after a query error; for AS SELECT * FROM src WITH NO DATA, the three trailing
    // keywords must appear in that order.
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_AS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, DerbyDmlParsing.query_expression(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "CREATE" "TABLE" SQL_TABLE_REFERENCE (create_table_as_select_clause | table_element_list create_table_as_select_clause?) {
  //   pin=1
  // }
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // Pinned after CREATE TABLE and the table name. The body is either the AS query form alone, or
    // a parenthesised element list optionally followed by the same AS form.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_table_as_select_clause | table_element_list (create_table_as_select_clause)?
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The AS form is tried first; it needs AS while table_element_list needs an opening
    // parenthesis, so for any input at most one of the two gets past its precheck.
    result_ = create_table_as_select_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_element_list (create_table_as_select_clause)?
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The element list is required in this branch, and the trailing AS clause is optional; its
    // failure is discarded by create_table_statement_3_1_1.
    result_ = table_element_list(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (create_table_as_select_clause)?
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TRIGGER" SQL_TRIGGER_REFERENCE ("AFTER" | "NO" "CASCADE" "BEFORE")
  //   ("INSERT" | "DELETE" | "UPDATE" ("OF" column_list)?)
  //   "ON" SQL_TABLE_REFERENCE referencing_clause? ("FOR" "EACH" ("ROW" | "STATEMENT"))? ("MODE" "DB2SQL")?
  //   statement {
  //   pin=1
  // }
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // After CREATE TRIGGER and the trigger name pin the section, every remaining part is attempted
    // in turn even if an earlier one failed, because each later step reads pinned_ and puts
    // result_ last. Example: CREATE TRIGGER trg AFTER UPDATE OF a ON t REFERENCING NEW AS n FOR
    // EACH ROW MODE DB2SQL, then the body statement.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The trigger body is any statement accepted by DerbyGeneratedParser.statement; it is the only
    // part whose failure is not wrapped in report_error_.
    result_ = pinned_ && DerbyGeneratedParser.statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "AFTER" | "NO" "CASCADE" "BEFORE"
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_AFTER);
    // AFTER is a single token; NO CASCADE BEFORE is read as one token group with pin 0, so NO
    // CASCADE without BEFORE fails the timing part.
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "INSERT" | "DELETE" | "UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // INSERT and DELETE are single tokens; only UPDATE can name columns, through the optional OF
    // column list.
    result_ = consumeToken(builder_, DERBY_INSERT);
    if (!result_) result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UPDATE);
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
    // OF must be followed by a column list from DerbyGeneratedParser.column_list; otherwise OF is
    // rolled back and UPDATE alone stands as the event.
    result_ = consumeToken(builder_, DERBY_OF);
    result_ = result_ && DerbyGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // referencing_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    // The REFERENCING clause is optional; its result is discarded.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // ("FOR" "EACH" ("ROW" | "STATEMENT"))?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    // The FOR EACH granularity is optional; its result is discarded.
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // "FOR" "EACH" ("ROW" | "STATEMENT")
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FOR EACH with pin 0 needs both tokens before ROW or STATEMENT is read; a partial match rolls
    // back the whole group.
    result_ = consumeTokens(builder_, 0, DERBY_FOR, DERBY_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "ROW" | "STATEMENT"
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ROW);
    // STATEMENT is matched through the DERBY_STATEMENT_TOKEN constant.
    if (!result_) result_ = consumeToken(builder_, DERBY_STATEMENT_TOKEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("MODE" "DB2SQL")?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // MODE DB2SQL is optional; parseTokens with pin 0 takes both tokens or neither, and its result
    // is ignored.
    parseTokens(builder_, 0, DERBY_MODE, DERBY_DB2SQL);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TYPE" SQL_TYPE_REFERENCE "EXTERNAL" "NAME" string "LANGUAGE" "JAVA" {
  //   pin=1
  // }
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // Pinned after CREATE TYPE and the type name; EXTERNAL NAME, a string literal and LANGUAGE
    // JAVA are then required in that order, each still parsed after an earlier error, as in CREATE
    // TYPE price EXTERNAL NAME 'a.b.Price' LANGUAGE JAVA.
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_EXTERNAL, DERBY_NAME));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    exit_section_(builder_, level_, marker_, DERBY_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Parses CREATE VIEW with a table-kind reference for the view name, an optional column alias
   * list, AS and a query. p is set once the name is parsed, and AS and the query are still
   * attempted after an alias list error; for CREATE VIEW v (a, b) AS SELECT x, y FROM t the alias
   * list supplies two DERBY_COLUMN_ALIAS_DEFINITION nodes.
   */
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_VIEW);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    p = r;
    r = r && report_error_(b, create_view_statement_3(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DERBY_AS)) && r;
    r = p && DerbyDmlParsing.query_expression(b, l + 1) && r;
    exit_section_(b, l, m, DERBY_CREATE_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    // The alias list is optional and its result is discarded; column_alias_list returns false
    // without a marker unless an opening parenthesis is next.
    column_alias_list(b, l + 1);
    return true;
  }

  /**
   * <ddl statement>
   * @param b builder
   * @param l nesting level
   * @return true if parsing succeeded, false otherwise
   */
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // Tries create, drop, alter, grant and revoke in that order. Each of them checks its own
    // leading keyword before creating a marker, so only the alternative whose keyword matches does
    // any parsing; the section is entered with the collapse modifier and closed as
    // DERBY_DDL_STATEMENT.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<ddl statement>");
    r = create_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    exit_section_(b, l, m, DERBY_DDL_STATEMENT, r, false, null);
    return r;
  }

  /**
   * Pinned on DEFAULT: a DERBY_DEFAULT_CONSTRAINT_DEFINITION node is built even when no expression
   * follows, and callers such as column_option_limited_1 then see success. The value is any simple
   * expression, e.g. DEFAULT 0.
   */
  public static boolean default_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_clause")) return false;
    if (!nextTokenIs(b, DERBY_DEFAULT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_DEFAULT);
    p = r;
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, DERBY_DEFAULT_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  /**
   * Each drop_* method has this shape: DROP and the object keyword must both match (pin 2 over two
   * tokens) before the section is pinned and the reference parsed. A different second keyword
   * makes consumeTokens fail, p stays false and the section rolls back, so drop_statement moves
   * on; this one builds DERBY_DROP_FUNCTION_STATEMENT around a function reference.
   */
  public static boolean drop_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_function_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_FUNCTION);
    p = r;
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_FUNCTION_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Same shape as drop_function_statement, with INDEX and an index reference, building
   * DERBY_DROP_INDEX_STATEMENT.
   */
  public static boolean drop_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_INDEX);
    p = r;
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_INDEX_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Same shape as drop_function_statement, with PROCEDURE and a procedure reference.
   */
  public static boolean drop_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_procedure_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_PROCEDURE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Same shape as drop_function_statement, with ROLE and a role reference.
   */
  public static boolean drop_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_role_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_ROLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_ROLE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Schema drops require a trailing RESTRICT; the reference is wrapped in report_error_ so
   * RESTRICT is still looked for after a bad name, e.g. DROP SCHEMA s RESTRICT.
   */
  public static boolean drop_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_schema_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SCHEMA);
    p = r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_SCHEMA_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, DERBY_DROP_SCHEMA_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Like drop_schema_statement, a sequence drop needs RESTRICT after the sequence reference, e.g.
   * DROP SEQUENCE seq RESTRICT.
   */
  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SEQUENCE);
    p = r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, DERBY_DROP_SEQUENCE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * <drop statement>
   * @param b builder
   * @param l nesting level
   * @return true if parsing succeeded, false otherwise
   */
  public static boolean drop_statement(PsiBuilder b, int l) {
    // Tries the eleven drop forms in order; all share the DROP precheck and commit only after
    // their own object keyword, so for DROP VIEW v the first ten roll back and drop_view_statement
    // builds the node. The section uses the collapse modifier and is closed as
    // DERBY_DROP_STATEMENT.
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = drop_function_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_procedure_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_schema_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = drop_synonym_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    if (!r) r = drop_type_statement(b, l + 1);
    if (!r) r = drop_view_statement(b, l + 1);
    exit_section_(b, l, m, DERBY_DROP_STATEMENT, r, false, null);
    return r;
  }

  /**
   * Same shape as drop_function_statement, with SYNONYM and a synonym reference.
   */
  public static boolean drop_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_synonym_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SYNONYM);
    p = r;
    r = r && parseReference(b, l + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_SYNONYM_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Same shape as drop_function_statement, with TABLE and a table reference; no RESTRICT or
   * CASCADE is read.
   */
  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TABLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Same shape as drop_function_statement, with TRIGGER and a trigger reference.
   */
  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TRIGGER);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_TRIGGER_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Like the schema and sequence drops, a type drop requires RESTRICT after the type reference,
   * e.g. DROP TYPE price RESTRICT.
   */
  public static boolean drop_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_type_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TYPE);
    p = r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, DERBY_DROP_TYPE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * Views are dropped through a table-kind reference, the same reference kind
   * create_view_statement uses for the view name.
   */
  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_VIEW);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // FETCH (FIRST | NEXT) (rows_only | fetch_first_clause_2_1)
  static boolean fetch_first_clause(PsiBuilder b, int l) {
    // Pinned on FETCH. FIRST or NEXT is required, but the row part is still parsed after an error
    // there; FETCH FIRST ROWS ONLY is handled by rows_only directly, and FETCH NEXT 5 ROWS ONLY by
    // the count-then-rows form.
    if (!recursion_guard_(b, l, "fetch_first_clause")) return false;
    if (!nextTokenIs(b, DERBY_FETCH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_FETCH);
    p = r;
    r = r && report_error_(b, fetch_first_clause_1(b, l + 1));
    r = p && fetch_first_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_first_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_FIRST);
    if (!r) r = consumeToken(b, DERBY_NEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  // rows_only | fetch_first_clause_2_1
  private static boolean fetch_first_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // rows_only fails at its precheck when a count is next, which leaves fetch_first_clause_2_1 to
    // read the count before ROWS ONLY.
    r = rows_only(b, l + 1);
    if (!r) r = fetch_first_clause_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // [simple_expression_] rows_only
  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The count is read only if it parses as a simple expression, and rows_only must follow; FETCH
    // FIRST 5 ROWS without ONLY fails here, rolls back, and the pinned fetch clause reports it.
    result_ = fetch_first_clause_2_1_0(builder_, level_ + 1);
    result_ = result_ && rows_only(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [simple_expression_]
  private static boolean fetch_first_clause_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1_0")) return false;
    // parseSimpleExpression's result is ignored, so a missing count is not an error at this step.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  /* ********************************************************** */
  // constraint_name DERBY_FOREIGN DERBY_KEY &&column_list_as_ref_list
  //                            foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    // Table-level foreign key, built as DERBY_FOREIGN_KEY_DEFINITION. FOREIGN KEY uses pin 1, so
    // FOREIGN alone commits the section, and the column list and the references clause are then
    // parsed even if one fails, e.g. FOREIGN KEY (pid) REFERENCES parent (id) ON DELETE CASCADE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_FOREIGN})) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DerbyTypes.DERBY_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_REFERENCES &&table_opt_column_list
  //                            {action_rule_option (action_rule_option)? }?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    // Pinned on REFERENCES; the target table and its optional column list come from
    // DerbyGeneratedParser.table_opt_column_list, and the action options are attempted even if
    // that part failed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_REFERENCES);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // {action_rule_option (action_rule_option)? }?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The action options are optional as a group, so a references clause with no ON ... still
    // succeeds.
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option (action_rule_option)?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Up to two action options are read, e.g. ON DELETE CASCADE ON UPDATE RESTRICT; the second is
    // optional and its failure ignored, so a third ON ... is left unconsumed for the caller.
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (action_rule_option)?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_GENERATED DERBY_ALWAYS DERBY_AS DERBY_LEFT_PAREN simple_expression_ DERBY_RIGHT_PAREN
  static boolean generation_clause(PsiBuilder builder_, int level_) {
    // Parses GENERATED ALWAYS AS followed by a parenthesised expression. The three leading
    // keywords use pin 1, so GENERATED alone commits, and the expression and closing paren are
    // still checked after an error; no node type is given, so the tokens join the enclosing node,
    // such as DERBY_COLUMN_DEFINITION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generation_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{DerbyTypes.DERBY_GENERATED, DerbyTypes.DERBY_ALWAYS, DerbyTypes.DERBY_AS});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_EXECUTE DERBY_ON (DERBY_FUNCTION | DERBY_PROCEDURE) any_callable_reference [parameter_list]
  static boolean grant_execute(PsiBuilder builder_, int level_) {
    // Not pinned: EXECUTE ON must be followed by FUNCTION or PROCEDURE and a callable reference,
    // otherwise everything rolls back and privilege_spec moves to its next alternative. The
    // parameter list is optional, e.g. EXECUTE ON PROCEDURE app.p.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_EXECUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
        new IElementType[]{DerbyTypes.DERBY_EXECUTE, DerbyTypes.DERBY_ON});
    result_ = result_ && grant_execute_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    result_ = result_ && grant_execute_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_FUNCTION | DERBY_PROCEDURE
  private static boolean grant_execute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FUNCTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PROCEDURE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [parameter_list]
  private static boolean grant_execute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_4")) return false;
    // The parameter list from DerbyPlParsing is optional; its result is discarded.
    DerbyPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_GRANT privilege_spec DERBY_TO &&grantees
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // The pin is set after the privilege spec, so GRANT with an unparseable spec rolls back and
    // returns false, while GRANT SELECT ON t without TO still builds a DERBY_GRANT_STATEMENT node
    // with an error. The grantee list is parsed even when TO is missing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GRANT);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TO));
    result_ = pinned_ && grantees(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DerbyTypes.DERBY_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_privileges DERBY_ON [DERBY_TABLE] reference(TABLE)
  static boolean grant_table(PsiBuilder builder_, int level_) {
    // An unpinned sequence of privileges, ON, an optional TABLE and a table reference. For SELECT
    // (a) ON TABLE t every part matches; a missing ON rolls back the privileges so privilege_spec
    // can try its later alternatives.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_table_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DERBY_TABLE]
  private static boolean grant_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table_2")) return false;
    // Optional TABLE keyword; the table reference follows either way.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TABLE);
    return true;
  }

  /* ********************************************************** */
  // DERBY_USAGE
  //                    DERBY_ON (DERBY_SEQUENCE sequence_reference |
  //                              DERBY_TYPE     type_reference
  //                             )
  static boolean grant_usage(PsiBuilder builder_, int level_) {
    // USAGE ON must be followed by SEQUENCE or TYPE with a matching reference, e.g. USAGE ON
    // SEQUENCE seq1; otherwise the whole attempt rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_USAGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
        new IElementType[]{DerbyTypes.DERBY_USAGE, DerbyTypes.DERBY_ON});
    result_ = result_ && grant_usage_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SEQUENCE sequence_reference |
  //                              DERBY_TYPE     type_reference
  private static boolean grant_usage_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The sequence and type branches start with different keywords, so a failed sequence branch
    // leaves the position unchanged for the type branch.
    result_ = grant_usage_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_usage_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SEQUENCE sequence_reference
  private static boolean grant_usage_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_TYPE     type_reference
  private static boolean grant_usage_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_PUBLIC | role_reference
  static boolean grantee(PsiBuilder builder_, int level_) {
    // PUBLIC is checked first as a keyword; anything else is parsed as a role reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // grantee (DERBY_COMMA grantee)*
  static boolean grantees(PsiBuilder builder_, int level_) {
    // Needs at least one grantee. The comma loop is unpinned, so a trailing comma with no grantee
    // after it is rolled back and left for the caller; for TO PUBLIC, r1, r2 the loop runs twice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DERBY_COMMA grantee)*
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) return false;
    while (true) {
      // The position is taken at the start of each pass so the empty-element guard can stop a pass
      // that succeeded without consuming tokens.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!grantees_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grantees_1", pos_)) break;
    }
    return true;
  }

  // DERBY_COMMA grantee
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_LEFT_PAREN &&number DERBY_RIGHT_PAREN
  static boolean length_definition(PsiBuilder builder_, int level_) {
    // Pinned on the opening parenthesis: (20) yields the length, while ( without a number still
    // returns true, with the number and any missing ) reported as errors.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_OFFSET &&simple_expression_ row_rows
  static boolean offset_clause(PsiBuilder builder_, int level_) {
    // Pinned on OFFSET; the count expression and ROW or ROWS are both attempted, as in OFFSET 10
    // ROWS, and either may be reported missing without undoing OFFSET.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_OFFSET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_OFFSET);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_ORDER DERBY_BY &&order_expression (DERBY_COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // ORDER BY uses pin 1, so ORDER alone commits; the first key is reported if missing, and the
    // comma loop adds further keys, e.g. ORDER BY a DESC, b NULLS LAST gives two keys. Built as
    // DERBY_ORDER_BY_CLAUSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{DerbyTypes.DERBY_ORDER, DerbyTypes.DERBY_BY});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DerbyTypes.DERBY_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DERBY_COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // Keys are added while each pass finds a comma and an expression and the position keeps
    // moving.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  // DERBY_COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned: a trailing comma with no key after it is rolled back, and the loop ends with the
    // comma left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression_ order_expression_1 order_expression_2
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // Each key is a simple expression followed by an optional direction and an optional null
    // ordering. Both suffix methods always return true, so the key succeeds whenever the
    // expression does.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /* ********************************************************** */
  // [ 'asc' | 'desc' ]
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // Direction is optional; the result of the ASC or DESC match is discarded.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // 'asc' | 'desc'
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = consumeToken(builder_, DERBY_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ 'nulls' ( 'first' | 'last' ) ]
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // Null ordering is optional; the result is discarded.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // 'nulls' ( 'first' | 'last' )
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NULLS must be followed by FIRST or LAST, otherwise NULLS is rolled back and the key ends
    // before it.
    result_ = consumeToken(builder_, DERBY_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'first' | 'last'
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name 'primary' 'key' column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    // Table-level primary key built as DERBY_PRIMARY_KEY_DEFINITION: after the optional name,
    // PRIMARY KEY with pin 1 commits the section, and the column list from
    // DerbyGeneratedParser.column_list_as_ref_list follows, as in CONSTRAINT pk PRIMARY KEY (id,
    // ver).
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", DERBY_CONSTRAINT, DERBY_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    pinned_ = result_;
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // grant_table | grant_execute | grant_usage| role_list
  static boolean privilege_spec(PsiBuilder builder_, int level_) {
    // Tried in order: table privileges, EXECUTE, USAGE, then a role list. role_list is last and is
    // pinned on its first role reference, so it returns true whenever that reference parses; for
    // GRANT r1, r2 TO u, the first three fail and role_list reads r1, r2.
    if (!recursion_guard_(builder_, level_, "privilege_spec")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_table(builder_, level_ + 1);
    if (!result_) result_ = grant_execute(builder_, level_ + 1);
    if (!result_) result_ = grant_usage(builder_, level_ + 1);
    if (!result_) result_ = role_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'referencing' trigger_variable_definition+
  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    // Pinned on REFERENCING; at least one variable definition must follow, e.g. REFERENCING OLD AS
    // o NEW AS n gives two DERBY_VARIABLE_DEFINITION nodes.
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_REFERENCING);
    pinned_ = result_; // pin = 1
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // trigger_variable_definition+
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first definition is required; later ones are read while they keep matching and the
    // position keeps moving.
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!trigger_variable_definition(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "referencing_clause_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'revoke' privilege_spec 'from' grantees [ 'restrict' ]
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    // Mirrors grant_statement with FROM instead of TO and an optional trailing RESTRICT. The pin
    // after the privilege spec means REVOKE with an unparseable spec rolls back; otherwise FROM,
    // the grantees and RESTRICT are all attempted, e.g. REVOKE EXECUTE ON FUNCTION f FROM PUBLIC
    // RESTRICT.
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_REVOKE);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FROM));
    result_ = pinned_ && report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ 'restrict' ]
  private static boolean revoke_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_4")) return false;
    // RESTRICT is optional; its result is ignored.
    consumeToken(builder_, DERBY_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // role_name ( ',' role_name )*
  static boolean role_list(PsiBuilder builder_, int level_) {
    // Pinned on the first role reference, which is required; further roles come from the comma
    // loop.
    if (!recursion_guard_(builder_, level_, "role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( ',' role_name )*
  private static boolean role_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!role_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "role_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' role_name
  private static boolean role_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Each comma is pinned, so r1, without a second role returns true and reports the missing
    // reference here instead of giving the comma back.
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'rows' | 'row'
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // The precheck returns false without a marker unless ROW or ROWS is next; offset_clause,
    // rows_only and fetch_first_clause_2_1 all depend on this quick failure.
    if (!nextTokenIs(builder_, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ROWS);
    if (!result_) result_ = consumeToken(builder_, DERBY_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // row_rows 'only'
  static boolean rows_only(PsiBuilder builder_, int level_) {
    // ONLY is required after ROW or ROWS; without it the section rolls back, which lets the count
    // form in fetch_first_clause_2 try again from the same position.
    if (!recursion_guard_(builder_, level_, "rows_only")) return false;
    if (!nextTokenIs(builder_, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = row_rows(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_ONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // not_reserved_keyword type_reference
  static boolean safe_type_ref(PsiBuilder builder_, int level_) {
    // Matches a user-defined type name: DerbyGeneratedParser.not_reserved_keyword must succeed
    // before the type reference is parsed, and a failure of either rolls back both.
    if (!recursion_guard_(builder_, level_, "safe_type_ref")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = DerbyGeneratedParser.not_reserved_keyword(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ scale_and_precision_inner ]
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    // Always succeeds, so DECIMAL and NUMERIC may appear without parentheses.
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_inner(builder_, level_ + 1);
    return true;
  }

  // '(' <<num>> [ ',' <<num>> ] ')'
  static boolean scale_and_precision_inner(PsiBuilder builder_, int level_) {
    // Pinned on the opening parenthesis: DECIMAL(10, 2) reads 10 and then the optional , 2. After
    // the parenthesis, the comma part and the closing paren are still checked even if the first
    // number is missing.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_inner_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ',' <<num>> ]
  private static boolean scale_and_precision_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2")) return false;
    scale_and_precision_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' <<num>>
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unpinned: a comma without a number rolls back, leaving the comma in place for the
    // closing-paren check to report.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // authorization_clause | schema_reference [ authorization_clause ]
  static boolean schema_name(PsiBuilder builder_, int level_) {
    // AUTHORIZATION is tried first; otherwise a schema reference is read, optionally followed by
    // AUTHORIZATION. So CREATE SCHEMA AUTHORIZATION u names only the owner, while CREATE SCHEMA s
    // AUTHORIZATION u names both.
    if (!recursion_guard_(builder_, level_, "schema_name")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = schema_name_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_reference [ authorization_clause ]
  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ authorization_clause ]
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1_1")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'as' type_element | 'start' 'with' <<num>> | 'increment' 'by' <<num>> | 'maxvalue' <<num>> | 'no' 'maxvalue'
  //   | sequence_option_5 | 'no' 'minvalue' | 'cycle' | 'no' 'cycle'
  public static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    // Each option is its own alternative and the first match becomes a DERBY_SEQUENCE_OPTION node;
    // create_sequence_statement calls this once per option. The NO forms are all-or-nothing token
    // groups, so for NO CYCLE the NO MAXVALUE and NO MINVALUE attempts fail without consuming and
    // the last alternative matches.
    Marker marker_ = enter_section_(builder_, level_, 0, "<sequence option>");
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_MAXVALUE);
    // sequence_option_5, the MINVALUE number form, is defined further down in this class.
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_MINVALUE);
    if (!result_) result_ = consumeToken(builder_, DERBY_CYCLE);
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_CYCLE);
    exit_section_(builder_, level_, marker_, DERBY_SEQUENCE_OPTION, result_, false, null);
    return result_;
  }

  // 'as' type_element
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    // AS must be followed by a type, e.g. AS BIGINT; a failure rolls back AS too, so the next
    // alternative starts from the same token.
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'start' 'with' <<num>>
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    // START WITH needs both keywords (pin 0) and then a number, e.g. START WITH 100; a missing
    // number rolls back the keywords.
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DERBY_START, DERBY_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'increment' 'by' <<num>>
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    // INCREMENT BY needs both keywords and a number, e.g. INCREMENT BY 5; otherwise the section
    // rolls back.
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DERBY_INCREMENT, DERBY_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'maxvalue' <<num>>
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    // MAXVALUE with a number, e.g. MAXVALUE 1000; MAXVALUE with no number rolls back and the NO
    // MAXVALUE form is tried next.
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter that exposes DerbyGeneratedParser.comma_paren_semicolon_recover as a Parser object,
   * raising the level by one. It holds no state, so one shared instance serves every call;
   * table_element hands it to exit_section_ as the recovery parser for its section.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };
  /**
   * Tries the four table-level constraint kinds; each has a nextTokenIs precheck admitting
   * CONSTRAINT or its own keyword, so for a column named id all four fail without creating
   * markers. With CONSTRAINT c FOREIGN KEY ..., the first three each parse and roll back the name
   * before foreign_key_definition keeps it.
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /* ********************************************************** */
  // table_constraint | column_definition, recovering with comma_paren_semicolon_recover_parser_
  static boolean table_element(PsiBuilder builder_, int level_) {
    // Constraints are tried before a column definition, so an element starting with CHECK, UNIQUE,
    // PRIMARY or FOREIGN is taken as a table constraint, whose pin keeps it there even if the rest
    // is malformed. The recovery parser is passed to exit_section_ so the library can skip past a
    // broken element using comma_paren_semicolon_recover.
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }
  /* ********************************************************** */
  // '(' table_element (',' table_element)* ')' {pin=1}
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // Pinned on the opening parenthesis; the first element, the comma loop and the closing paren
    // are each attempted after an earlier failure. For (id INT PRIMARY KEY, name VARCHAR(20),
    // UNIQUE (name)) the comma loop runs twice.
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Elements are added while each pass finds a comma and the position keeps moving; the guard
    // stops a pass that made no progress.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }
  // ',' table_element {pin=1}
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the comma, so (a INT, ) still succeeds for the comma pass with an error at the
    // missing element.
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /* ********************************************************** */
  // 'DELETE' | 'INSERT' | 'REFERENCES' [column_list_as_ref_list] | 'SELECT' [column_list_as_ref_list] | 'TRIGGER' | 'UPDATE' [column_list_as_ref_list]
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    // Single-keyword privileges and the three with optional column lists are tried in a fixed
    // order; every alternative starts with a different keyword, so at most one can match the
    // current token.
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) result_ = consumeToken(builder_, DERBY_INSERT);
    if (!result_) result_ = table_privilege_2(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_TRIGGER);
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'REFERENCES' [column_list_as_ref_list]
  private static boolean table_privilege_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REFERENCES may name columns; the column list is optional and comes from
    // DerbyGeneratedParser.column_list_as_ref_list.
    result_ = consumeToken(builder_, DERBY_REFERENCES);
    result_ = result_ && table_privilege_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // [column_list_as_ref_list]
  private static boolean table_privilege_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2_1")) return false;
    // Optional column list; its result is discarded.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }
  // 'SELECT' [column_list_as_ref_list]
  private static boolean table_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SELECT may name columns, e.g. SELECT (a, b).
    result_ = consumeToken(builder_, DERBY_SELECT);
    result_ = result_ && table_privilege_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // [column_list_as_ref_list]
  private static boolean table_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3_1")) return false;
    // Optional column list; its result is discarded.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }
  // 'UPDATE' [column_list_as_ref_list]
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UPDATE may name columns, e.g. UPDATE (a).
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // [column_list_as_ref_list]
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    // Optional column list; its result is discarded.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // ('ALL' 'PRIVILEGES' | <<table_privilege>> (','  <<table_privilege>>)*)
  static boolean table_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL PRIVILEGES is a two-token group tried first; otherwise a comma-separated list such as
    // SELECT, UPDATE (a, b) is read.
    result_ = parseTokens(builder_, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result_) result_ = table_privileges_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // <<table_privilege>> (','  <<table_privilege>>)*
  private static boolean table_privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first privilege is required; further ones come from the comma loop.
    result_ = table_privilege(builder_, level_ + 1);
    result_ = result_ && table_privileges_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // (','  <<table_privilege>>)*
  private static boolean table_privileges_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1")) return false;
    // Privileges are added while each pass finds a comma and a privilege and the position keeps
    // moving.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_privileges_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_privileges_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }
  // ','  <<table_privilege>>
  private static boolean table_privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unpinned: a trailing comma before ON rolls back, and grant_table then fails at ON because
    // the comma is still the next token.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && table_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /* ********************************************************** */
  // (('OLD'|'NEW') ['TABLE'|'ROW'] | ('OLD_TABLE'|'NEW_TABLE')) ['AS'] <<parseIdentifier>>
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    // Builds a DERBY_VARIABLE_DEFINITION node from a transition kind, an optional AS and the
    // variable name, e.g. NEW ROW AS n or OLD_TABLE AS ot; the name is required, so any missing
    // part rolls back the whole definition.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }
  // ('OLD'|'NEW') ['TABLE'|'ROW'] | ('OLD_TABLE'|'NEW_TABLE')
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OLD and NEW with their optional TABLE or ROW are tried before the single-token OLD_TABLE and
    // NEW_TABLE forms.
    result_ = trigger_variable_definition_0_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_variable_definition_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ('OLD'|'NEW') ['TABLE'|'ROW']
  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OLD or NEW is required and the TABLE or ROW qualifier after it is optional.
    result_ = trigger_variable_definition_0_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'OLD'|'NEW'
  private static boolean trigger_variable_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_OLD);
    if (!result_) result_ = consumeToken(builder_, DERBY_NEW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ['TABLE'|'ROW']
  private static boolean trigger_variable_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1")) return false;
    // Optional qualifier; its result is discarded.
    trigger_variable_definition_0_0_1_0(builder_, level_ + 1);
    return true;
  }
  // 'TABLE'|'ROW'
  private static boolean trigger_variable_definition_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_TABLE);
    if (!result_) result_ = consumeToken(builder_, DERBY_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'OLD_TABLE'|'NEW_TABLE'
  private static boolean trigger_variable_definition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_OLD_TABLE);
    if (!result_) result_ = consumeToken(builder_, DERBY_NEW_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ['AS']
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // Optional AS; its result is ignored, so OLD o and OLD AS o parse alike.
    consumeToken(builder_, DERBY_AS);
    return true;
  }
  /* ********************************************************** */
  // type_element_general array_type_element?  {pin=1}
  static boolean type_element(PsiBuilder builder_, int level_) {
    // Pinned on the base type from type_element_general, so a matched base type makes this return
    // true; the optional array suffix follows, e.g. INT ARRAY[4].
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_general(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    // The array suffix is optional; array_type_element returns false without a marker unless ARRAY
    // is next.
    array_type_element(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // ('CHARACTER' |'CHAR') ('VARYING' length_definition | length_definition?) | type_element_char_1
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    // CHAR and CHARACTER forms are tried before VARCHAR. The first alternative is pinned on its
    // keyword, so once CHAR or CHARACTER matches, VARCHAR is never tried for that input.
    if (!recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_char_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }
  // ('CHARACTER' |'CHAR') ('VARYING' length_definition | length_definition?) {pin=1}
  private static boolean type_element_char_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // For CHAR(10) the keyword pins, VARYING fails, and the optional length reads (10); for
    // CHARACTER VARYING (30) the VARYING branch takes the length.
    result_ = type_element_char_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_char_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // 'CHARACTER' |'CHAR'
  private static boolean type_element_char_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, DERBY_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'VARYING' length_definition | length_definition?
  private static boolean type_element_char_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // VARYING is tried first and pinned, so VARYING must be followed by a length; without VARYING
    // the length is optional and its absence is not an error.
    result_ = type_element_char_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // 'VARYING' length_definition {pin=1}
  private static boolean type_element_char_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // length_definition?
  private static boolean type_element_char_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // 'MINVALUE' <<parseNumber>>
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    // MINVALUE followed by a number, e.g. MINVALUE 1; a missing number rolls back MINVALUE as
    // well.
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * VARCHAR is pinned and its length is mandatory: VARCHAR(255) parses cleanly, while a bare
   * VARCHAR returns true with the missing length reported.
   */
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_VARCHAR);
    pinned_ = result_;
    result_ = pinned_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Tries each built-in type in a fixed order and closes the section as DERBY_TYPE_ELEMENT using
   * the collapse modifier, with a user-defined type via safe_type_ref as the last fallback. Many
   * alternatives are pinned on their first keyword and return true from then on, so the remaining
   * alternatives are skipped even when a suffix such as a length is malformed.
   */
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<type>");
    result_ = consumeToken(builder_, DERBY_BIGINT);
    if (!result_) result_ = type_element_general_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_BOOLEAN);
    if (!result_) result_ = type_element_general_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_DATE);
    if (!result_) result_ = type_element_general_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_REAL);
    if (!result_) result_ = consumeToken(builder_, DERBY_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, DERBY_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, DERBY_TIME);
    if (!result_) result_ = consumeToken(builder_, DERBY_XML);
    if (!result_) result_ = safe_type_ref(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  /**
   * BLOB or BINARY LARGE OBJECT, pinned on that head, followed by an optional parenthesised size
   * of a number and an optional K, M or G token.
   */
  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_general_1_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * BINARY LARGE OBJECT is read with pin 1, so BINARY followed by anything else is committed with
   * an error rather than rolled back.
   */
  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_BLOB);
    if (!result_) result_ = parseTokens(builder_, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The size is optional; its result is discarded.
   */
  private static boolean type_element_general_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1")) return false;
    type_element_general_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * When the opening parenthesis is present it pins: the number is reported if missing, the suffix
   * is optional, and the closing paren is still checked.
   */
  private static boolean type_element_general_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_general_1_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_2")) return false;
    type_element_general_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The suffix letters are matched by token text, not by DerbyTypes constants; none of them is
   * required.
   */
  private static boolean type_element_general_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CLOB or CHARACTER LARGE OBJECT with the same optional size form as the BLOB alternative.
   */
  private static boolean type_element_general_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_general_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CLOB);
    // Pin 0 keeps CHARACTER LARGE OBJECT all-or-nothing, so a plain CHARACTER type falls through
    // to the character alternative.
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1")) return false;
    // The size is optional; its result is discarded.
    type_element_general_3_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Same parenthesised size parse as the BLOB alternative: pinned on the opening parenthesis,
   * number required, suffix optional.
   */
  private static boolean type_element_general_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_general_3_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_2")) return false;
    type_element_general_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Suffix letters are matched by text; none of them is required.
   */
  private static boolean type_element_general_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Character types from type_element_char, optionally followed by FOR BIT DATA, e.g. CHAR(16) FOR
   * BIT DATA; the suffix uses pin 1, so FOR without BIT DATA is reported as an error.
   */
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_char(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    // The FOR BIT DATA suffix is optional; the result of parseTokens is ignored.
    parseTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    return true;
  }

  /**
   * DECIMAL or DEC with optional precision and scale from scale_and_precision, e.g. DEC(8, 3).
   */
  private static boolean type_element_general_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_general_6_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && scale_and_precision(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, DERBY_DEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * DOUBLE with an optional PRECISION keyword; DOUBLE pins this alternative.
   */
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_DOUBLE);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_7_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7_1")) return false;
    consumeToken(builder_, DERBY_PRECISION);
    return true;
  }

  /**
   * FLOAT with an optional parenthesised length, e.g. FLOAT(24); a bare FLOAT is accepted.
   */
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_FLOAT);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_8_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * INTEGER or INT, with no suffix.
   */
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_INTEGER);
    if (!result_) result_ = consumeToken(builder_, DERBY_INT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * LONG VARCHAR read with pin 1, so LONG commits the alternative; FOR BIT DATA may follow, as
   * with the character types.
   */
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, DERBY_LONG, DERBY_VARCHAR);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_10_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_10_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_2")) return false;
    parseTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    return true;
  }

  /**
   * NUMERIC with optional precision and scale, e.g. NUMERIC(12, 2); NUMERIC pins the alternative.
   */
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_NUMERIC);
    pinned_ = result_;
    result_ = pinned_ && scale_and_precision(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Table-level unique constraint: optional name, UNIQUE (pinned), then the column list.
   * CONSTRAINT uq UNIQUE (a, b) builds DERBY_UNIQUE_CONSTRAINT_DEFINITION, and UNIQUE without a
   * list still returns true with an error.
   */
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", DERBY_CONSTRAINT, DERBY_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_UNIQUE);
    pinned_ = result_;
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

}
