/*
 * Parses SQLite schema statements into PSI nodes on an IntelliJ PsiBuilder: CREATE INDEX, TABLE,
 * TRIGGER, VIEW and VIRTUAL TABLE, DROP of indexes, tables, triggers and views, and ALTER TABLE.
 * Parsing starts at ddl_statement, which fans out to create_statement, drop_statement and
 * alter_statement. Those try their alternatives in a fixed order, and the rule that wins descends
 * into clause rules for columns, constraints, types, triggers and foreign keys. Every method
 * shares only the builder's token cursor and marker stack, opens one section before it consumes
 * anything, closes that section exactly once, and passes level_ + 1 to each nested rule.
 * Expressions and queries go to SqliteExpressionParsing and SqliteDmlParsing, and column lists to
 * SqliteGeneratedParser.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;

/**
 * Holds only static rules that take (builder_, level_) and return whether the rule matched. When a
 * rule returns false, exit_section_ has rolled the builder back to where the rule started, so
 * callers can chain alternatives that share a prefix such as CREATE or CONSTRAINT name. A pinned
 * rule instead returns true once its committing prefix has matched: it keeps the tokens it
 * consumed and reports any later gap as an error inside its own node, rather than handing the
 * tokens back to the caller.
 */
public class SqliteDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteDdlParsing");

  /**
   * Only the ALTER TABLE form is accepted. The single alternative is wrapped in a _COLLAPSE_
   * section of type SQLITE_ALTER_STATEMENT, so the library may fold this wrapper when it covers
   * exactly one child node.
   */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ passes the library's depth limit. That is why
    // every nested call passes level_ + 1; passing level_ unchanged would let deeply nested or
    // self-recursive input grow the Java stack without bound.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // This peek does not consume anything and opens no marker. ddl_statement therefore pays almost
    // nothing when it tries this rule on a statement that starts with another keyword.
    if (!nextTokenIs(builder_, SQLITE_ALTER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    result_ = alter_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ADD [COLUMN] column_definition
  //   | rename_to_clause
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    // The frame name "<alter table instruction>" is what the builder names as the expected element
    // in an error when neither ADD nor RENAME follows the table name. The lookahead accepts both
    // first tokens, and the branches are tried ADD-first; because they start with different
    // keywords, swapping the order would not change which one matches.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    if (!nextTokenIs(builder_, "<alter table instruction>", SQLITE_ADD, SQLITE_RENAME)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD [COLUMN] column_definition
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    // This branch is not pinned. If ADD is followed by something that column_definition rejects
    // outright, the whole branch rolls back, including ADD. rename_to_clause then fails as well,
    // and the error surfaces in alter_table_statement, where the instruction follows the pin.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column?
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    // Optional items use this shape throughout the file. The inner rule's failure is ignored,
    // because it has already rolled itself back, and true is returned so the enclosing sequence
    // continues. Only the recursion guard can make this wrapper fail. Here both "ADD COLUMN c INT"
    // and "ADD c INT" reach column_definition.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    consumeToken(builder_, SQLITE_COLUMN);
    return true;
  }

  /* ********************************************************** */
  // ALTER TABLE ~table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    // The pin count 2 given to consumeTokens means ALTER and TABLE must both match before the
    // statement commits. For "ALTER TABLE t" with nothing after it, the table reference succeeds
    // and alter_table_instruction fails. result_ is then false while pinned_ is true, so the node
    // is still built with an error and the method returns true.
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, SQLITE_ALTER, SQLITE_TABLE);
    pinned_ = result_;
    // report_error_ records a missing table name but lets parsing continue. On the next line the
    // instruction call is gated by pinned_, not result_, so "ALTER TABLE ADD c INT" still gets its
    // ADD clause parsed after the error. result_ is ANDed last there so that the call runs before
    // the short-circuit.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    // This is the return contract shared by every pinned rule in the file: true if the rule fully
    // matched, or if it got past its pin and therefore owns the tokens it consumed, errors
    // included.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASC | DESC
  public static boolean asc_desc_clause(PsiBuilder builder_, int level_) {
    // Exactly one of ASC or DESC is consumed. The frame name in the peek is used for the
    // expected-element text when this clause is required but absent.
    if (!recursion_guard_(builder_, level_, "asc_desc_clause")) return false;
    if (!nextTokenIs(builder_, "<asc desc clause>", SQLITE_ASC, SQLITE_DESC)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<asc desc clause>");
    result_ = consumeToken(builder_, SQLITE_ASC);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DESC);
    exit_section_(builder_, level_, marker_, SQLITE_ASC_DESC_CLAUSE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CHECK LEFT_PAREN value_expression RIGHT_PAREN
  static boolean check_clause(PsiBuilder builder_, int level_) {
    // No element type is passed to exit_section_, so CHECK, the parentheses and the expression
    // become children of whichever node the caller is building: a table-level or a column-level
    // check definition. The rule commits at CHECK. In "CHECK a > 0)" the missing LEFT_PAREN is
    // reported, and the expression and closing parenthesis are still parsed.
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_CHECK);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, SqliteExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    // The last item is not wrapped in report_error_. When it fails, result_ ends false with
    // pinned_ true, and exit_section_ reports the error itself.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] check_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    // This is the table-level form. constraint_name always returns true, so all matching depends
    // on check_clause. For "CONSTRAINT c UNIQUE (a)", the optional name consumes "CONSTRAINT c",
    // check_clause then sees UNIQUE and fails, and the section rolls back both tokens. That lets
    // table_constraint retry the same text with unique_constraint_definition.
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CHECK, SQLITE_CONSTRAINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // COLLATE ~collation_reference
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    // The rule commits at COLLATE. A missing collation name is reported inside the
    // SQLITE_COLLATE_CLAUSE node, and the clause still returns true.
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_COLLATE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    exit_section_(builder_, level_, marker_, SQLITE_COLLATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] CHECK LEFT_PAREN value_expression RIGHT_PAREN
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    // This accepts the same token sequence as check_constraint_definition. The only difference is
    // the node type, SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION, which is what tells a constraint
    // written after a column apart from one listed among the table elements.
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CHECK, SQLITE_CONSTRAINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] COLLATE ~collation_reference
  public static boolean column_collate_constraint_definition(PsiBuilder builder_, int level_) {
    // The lookahead admits CONSTRAINT or COLLATE. As with the other column constraints, a leading
    // constraint name that is not followed by COLLATE is rolled back when collate_clause fails.
    if (!recursion_guard_(builder_, level_, "column_collate_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_COLLATE, SQLITE_CONSTRAINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && collate_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_COLLATE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // column_not_null_constraint_definition
  //   | column_check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  //   | column_default_constraint_definition
  //   | column_collate_constraint_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    // This section has no element type, so the chosen alternative's own node sits directly under
    // the column definition. Every alternative begins with the optional constraint name, so for
    // "CONSTRAINT c COLLATE nocase" the name is parsed and rolled back by six alternatives before
    // column_collate_constraint_definition keeps it. The order only matters for cost, because each
    // alternative is separated by the keyword after the name.
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_collate_constraint_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] DEFAULT value_expression
  public static boolean column_default_constraint_definition(PsiBuilder builder_, int level_) {
    // The name is optional, then default_clause parses DEFAULT and its expression. The result is a
    // SQLITE_DEFAULT_CONSTRAINT_DEFINITION node nested inside the
    // SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION node opened here.
    if (!recursion_guard_(builder_, level_, "column_default_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_DEFAULT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && default_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // column_name column_type? column_constraint*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // There is no token lookahead, since a column starts with any identifier. This is why
    // table_element tries table_constraint first. The rule commits once the name is read, so for
    // "a" alone the node is built from just the name. The frame name "<column definition>" is used
    // in error text when no identifier is found.
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    // After the name, the optional type and then any number of constraints follow. For "id INTEGER
    // PRIMARY KEY NOT NULL", type_element takes INTEGER and the constraint loop runs twice.
    result_ = parseIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_definition_1(builder_, level_ + 1));
    result_ = pinned_ && column_definition_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_type?
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    // type_element itself always returns true, so this wrapper and the report_error_ around it
    // never make the column fail.
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_constraint*
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    // Each pass records the cursor first. If column_constraint ever succeeded without consuming a
    // token, empty_element_parsed_guard_ would stop the loop rather than spin forever on the same
    // position.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_definition_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] FOREIGN KEY foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // The pin count 1 given to consumeTokens means FOREIGN alone commits. A missing KEY is
    // reported, and REFERENCES is still looked for. pinned_ is set only after that call, so a name
    // followed by some other keyword still rolls back. Unlike foreign_key_definition, no column
    // list is read between KEY and REFERENCES.
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_FOREIGN, SQLITE_KEY);
    pinned_ = result_;
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] NOT NULL conflict_clause?
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    // "NOT NULL" must come right after the optional name. With pin count 1, "NOT" followed by
    // anything other than NULL is reported as an error and not rolled back. The ON CONFLICT suffix
    // is optional.
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_NOT, SQLITE_NULL);
    pinned_ = result_;
    // conflict_clause is optional here, so "NOT NULL" on its own completes the constraint with
    // result_ true.
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] PRIMARY_KEY asc_desc_clause? conflict_clause?
  //   [AUTOINCREMENT]
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // The suffixes are read in a fixed order: ASC or DESC, then ON CONFLICT, then AUTOINCREMENT.
    // "PRIMARY KEY DESC ON CONFLICT ABORT AUTOINCREMENT" consumes all of them. In "PRIMARY KEY
    // AUTOINCREMENT DESC", DESC is not taken by this rule, because the asc/desc slot was already
    // passed when AUTOINCREMENT matched.
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_PRIMARY, SQLITE_KEY);
    pinned_ = result_;
    // Each suffix helper always returns true, so the report_error_ calls here never fire. The
    // statement as a whole fails only when the PRIMARY KEY prefix is missing.
    result_ = result_ && report_error_(builder_, column_primary_key_definition_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_primary_key_definition_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && column_primary_key_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // asc_desc_clause?
  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  // conflict_clause?
  private static boolean column_primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_4")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // [AUTOINCREMENT]
  private static boolean column_primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_5")) return false;
    consumeToken(builder_, SQLITE_AUTOINCREMENT);
    return true;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] UNIQUE conflict_clause?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    // UNIQUE is a single token, so consumeToken is used instead of the pinned consumeTokens. The
    // commit point is that token, and an optional ON CONFLICT clause may follow.
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_UNIQUE);
    pinned_ = result_;
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ON CONFLICT (ROLLBACK | ABORT | FAIL | IGNORE | REPLACE)
  public static boolean conflict_clause(PsiBuilder builder_, int level_) {
    // With pin count 1, ON alone commits: "ON" followed by anything other than CONFLICT returns
    // true with an error instead of rolling back. This matters for the optional callers, which
    // then see true and continue after the tokens consumed here.
    if (!recursion_guard_(builder_, level_, "conflict_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, SQLITE_ON, SQLITE_CONFLICT);
    pinned_ = result_;
    result_ = result_ && conflict_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_CONFLICT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLLBACK | ABORT | FAIL | IGNORE | REPLACE
  private static boolean conflict_clause_2(PsiBuilder builder_, int level_) {
    // Exactly one of the five resolution keywords is required. If none is present, conflict_clause
    // reports the gap because it is already pinned.
    if (!recursion_guard_(builder_, level_, "conflict_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_REPLACE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [NOT] DEFERRABLE ( INITIALLY (DEFERRED | IMMEDIATE))?
  public static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    // The pin sits on DEFERRABLE, not on NOT. In "a INT REFERENCES t(x) NOT NULL", NOT is consumed
    // here, DEFERRABLE fails before the pin, and the section rolls NOT back. The column constraint
    // loop can then parse NOT NULL as its own constraint. Pinning at NOT would swallow that
    // constraint.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    if (!nextTokenIs(builder_, "<constraint characteristic clause>", SQLITE_DEFERRABLE, SQLITE_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint characteristic clause>");
    result_ = constraint_characteristic_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_DEFERRABLE);
    pinned_ = result_;
    result_ = result_ && constraint_characteristic_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NOT]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    // The leading NOT is optional, so "DEFERRABLE" and "NOT DEFERRABLE" both reach the DEFERRABLE
    // token.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    consumeToken(builder_, SQLITE_NOT);
    return true;
  }

  // ( INITIALLY (DEFERRED | IMMEDIATE))?
  private static boolean constraint_characteristic_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_2")) return false;
    // The INITIALLY part is optional. After DEFERRABLE has committed the clause, the clause
    // succeeds whether or not it is present.
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INITIALLY (DEFERRED | IMMEDIATE)
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    // This rule is not pinned. "INITIALLY" followed by neither DEFERRED nor IMMEDIATE rolls
    // INITIALLY back and leaves it for the caller, which sees the optional part as absent.
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    if (!nextTokenIs(builder_, SQLITE_INITIALLY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [CONSTRAINT !(CHECK | COLLATE | DEFAULT | FOREIGN | NOT | PRIMARY | UNIQUE) constraint_reference]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    // This rule always succeeds, so every constraint rule can call it first. It is also why those
    // rules' lookaheads list both CONSTRAINT and their own keyword.
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT !(CHECK | COLLATE | DEFAULT | FOREIGN | NOT | PRIMARY | UNIQUE) constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    // The rule commits at CONSTRAINT. For "CONSTRAINT NOT NULL", the negative lookahead rejects
    // NOT as a name, so result_ is false. The pinned section keeps CONSTRAINT, reports the missing
    // name and returns true, and the caller then consumes NOT NULL normally. The name is parsed as
    // an SQL_CONSTRAINT_REFERENCE.
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(CHECK | COLLATE | DEFAULT | FOREIGN | NOT | PRIMARY | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    // The _NOT_ frame makes this a pure negative lookahead: the inner match is always rolled back,
    // so nothing is consumed either way. The rule returns true exactly when the next token is none
    // of the seven constraint keywords, which includes the end of input.
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK | COLLATE | DEFAULT | FOREIGN | NOT | PRIMARY | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokenFast is used here so that these keywords are not added to the expected-token
    // list shown in error messages for a negative check.
    result_ = consumeTokenFast(builder_, SQLITE_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_COLLATE);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_DEFAULT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_UNIQUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE [UNIQUE] INDEX if_not_exists_clause? index_reference
  //   ~ON table_index_column_list
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // The pin is placed after the index name, not at CREATE. Every CREATE alternative starts with
    // CREATE, and pinning earlier would stop create_statement from falling through to the table,
    // trigger or view forms. For "CREATE UNIQUE INDEX IF NOT EXISTS i ON t (a)", everything up to
    // i must match before the statement commits.
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_INDEX);
    result_ = result_ && create_index_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_;
    // A missing ON is reported, but the indexed column list is still parsed, because the next step
    // is gated by pinned_.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_ON));
    result_ = pinned_ && SqliteGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [UNIQUE]
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    consumeToken(builder_, SQLITE_UNIQUE);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_index_statement
  //   | create_table_statement
  //   | create_trigger_statement
  //   | create_view_statement
  //   | create_virtual_table_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order, and none commits before its distinguishing keyword. For
    // "CREATE TEMP VIEW v AS SELECT 1", the index rule fails at TEMP, the table rule fails at VIEW
    // after CREATE TEMP, and the trigger rule fails at VIEW. Each one rolls back its CREATE, and
    // create_view_statement matches. The VIRTUAL form comes last and is reached only because the
    // plain table rule fails at VIRTUAL.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_virtual_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // AS query-expression
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    // This rule is not pinned. If the query after AS fails, AS is rolled back, and
    // create_table_statement_3 tries table_element_list next. That also fails unless a parenthesis
    // follows.
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    if (!nextTokenIs(builder_, SQLITE_AS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_AS);
    result_ = result_ && SqliteDmlParsing.query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (CREATE TABLE | CREATE temporary_clause TABLE) if_not_exists_clause? table_reference
  //   (create_table_as_subquery | table_element_list)
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // The rule commits after the table name. From then on, a missing AS-query or element list is
    // reported inside the SQLITE_CREATE_TABLE_STATEMENT node instead of letting another CREATE
    // alternative try.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CREATE TABLE | CREATE temporary_clause TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    // The pin count 0 makes parseTokens all-or-nothing. If "CREATE TABLE" does not match, the
    // TEMP/TEMPORARY form is tried from the same position, because this section rolls back
    // whatever the first alternative consumed.
    if (!recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, SQLITE_CREATE, SQLITE_TABLE);
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE temporary_clause TABLE
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {
    // This handles "CREATE TEMP TABLE" and "CREATE TEMPORARY TABLE". The section rolls back CREATE
    // and the temporary keyword when TABLE does not follow, for example in "CREATE TEMP VIEW".
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && temporary_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // if_not_exists_clause?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_as_subquery | table_element_list
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    // The two body forms start with different tokens, AS or LEFT_PAREN, so at most one of them can
    // match.
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE [TEMP | TEMPORARY] TRIGGER if_not_exists_clause? ~trigger_reference
  //   [BEFORE | AFTER | INSTEAD OF ] (INSERT | DELETE | UPDATE [OF column_list])
  //   ON ~table_reference
  //   [FOR EACH ROW]
  //   triggered_when_clause?
  //   trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // The trigger commits after its name. Each later part is wrapped in report_error_ and gated by
    // pinned_, so in "CREATE TRIGGER tr ON t BEGIN SELECT 1; END" the missing event keyword is
    // reported and the ON clause and body are still parsed. TEMP or TEMPORARY and IF NOT EXISTS
    // are optional before TRIGGER.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_TRIGGER);
    result_ = result_ && create_trigger_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [TEMP | TEMPORARY]
  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    temporary_clause(builder_, level_ + 1);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [BEFORE | AFTER | INSTEAD OF ]
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    create_trigger_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
    // INSTEAD OF goes through parseTokens with pin count 0, so "INSTEAD" without OF consumes
    // nothing. The timing part then counts as absent, and the event step that follows reports the
    // unexpected INSTEAD.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_BEFORE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_AFTER);
    if (!result_) result_ = parseTokens(builder_, 0, SQLITE_INSTEAD, SQLITE_OF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSERT | DELETE | UPDATE [OF column_list]
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    // Exactly one event is required. DELETE and INSERT are single tokens, while UPDATE may carry a
    // column list.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_INSERT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) result_ = create_trigger_statement_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE [OF column_list]
  private static boolean create_trigger_statement_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UPDATE on its own is enough; the OF list narrows the trigger to the listed columns when
    // present.
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    result_ = result_ && create_trigger_statement_6_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OF column_list]
  private static boolean create_trigger_statement_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_2_1")) return false;
    create_trigger_statement_6_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  private static boolean create_trigger_statement_6_2_1_0(PsiBuilder builder_, int level_) {
    // This rule is not pinned. "UPDATE OF" followed by something that is not a column list rolls
    // OF back, and the ON clause step then reports the leftover OF.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_OF);
    result_ = result_ && SqliteGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FOR EACH ROW]
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // FOR EACH ROW
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The pin count 0 means FOR EACH ROW is taken only as a whole. A partial match leaves all
    // three tokens for the WHEN clause or body step to report.
    result_ = consumeTokens(builder_, 0, SQLITE_FOR, SQLITE_EACH, SQLITE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // triggered_when_clause?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // The WHEN clause is optional. When present, triggered_when_clause builds its own node around
    // the condition.
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE [TEMP | TEMPORARY] VIEW if_not_exists_clause? ~view_name AS query-expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // The view name is parsed as an SQL_TABLE_REFERENCE, the same kind that DROP VIEW uses. The
    // rule commits after the name, and a missing AS is reported while the query is still parsed.
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_view_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_VIEW);
    result_ = result_ && create_view_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_AS));
    result_ = pinned_ && SqliteDmlParsing.query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [TEMP | TEMPORARY]
  private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
    temporary_clause(builder_, level_ + 1);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE VIRTUAL TABLE ~table_reference USING ~module_name [LEFT_PAREN [^(COMMA | LEFT_PAREN | SEMICOLON)]*
  //   [ COMMA [^(COMMA | LEFT_PAREN | SEMICOLON)]*]* RIGHT_PAREN]?
  public static boolean create_virtual_table_statement(PsiBuilder builder_, int level_) {
    // All three keywords must match (pin count 0) before the table name is read. The statement
    // commits after the name. The module after USING is read by consumeIdentifier, so it does not
    // become a reference node.
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, SQLITE_CREATE, SQLITE_VIRTUAL, SQLITE_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_USING));
    result_ = pinned_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_virtual_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [LEFT_PAREN [^(COMMA | LEFT_PAREN | SEMICOLON)]* [ COMMA [^(COMMA | LEFT_PAREN | SEMICOLON)]*]* RIGHT_PAREN]?
  private static boolean create_virtual_table_statement_6(PsiBuilder builder_, int level_) {
    // The argument list is optional, so "CREATE VIRTUAL TABLE t USING m" parses fully with no
    // parentheses.
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6")) return false;
    create_virtual_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN [^(COMMA | LEFT_PAREN | SEMICOLON)]* [ COMMA [^(COMMA | LEFT_PAREN | SEMICOLON)]*]* RIGHT_PAREN
  private static boolean create_virtual_table_statement_6_0(PsiBuilder builder_, int level_) {
    // The module arguments are not parsed as expressions. Each run of tokens is handed to
    // consumeAllTokensUpTo, bounded by the comma/paren/semicolon recovery parser. Nothing is
    // pinned, so an unclosed list rolls back to just before LEFT_PAREN.
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, comma_paren_semicolon_recover_parser_);
    result_ = result_ && create_virtual_table_statement_6_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ COMMA [^(COMMA | LEFT_PAREN | SEMICOLON)]*]*
  private static boolean create_virtual_table_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_2")) return false;
    // Each pass takes one comma plus its argument tokens, and the position guard ends the loop if
    // a pass consumed nothing. For "(a b, c, d)" there are two passes, one for ", c" and one for
    // ", d".
    while (true) {
      int pos_ = current_position_(builder_);
      if (!create_virtual_table_statement_6_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_virtual_table_statement_6_0_2", pos_)) break;
    }
    return true;
  }

  // COMMA [^(COMMA | LEFT_PAREN | SEMICOLON)]*
  private static boolean create_virtual_table_statement_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma is required. Without it the pass fails and the enclosing loop stops, so the
    // closing parenthesis must come next.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, comma_paren_semicolon_recover_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // There is no lookahead here, because each alternative checks its own first token: CREATE,
    // DROP or ALTER. Those tokens differ, so at most one alternative can match and the order only
    // affects cost. The frame name "<ddl statement>" is used in error text when none applies.
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT value_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    // The rule commits at DEFAULT. A missing or broken expression is reported inside the
    // SQLITE_DEFAULT_CONSTRAINT_DEFINITION node, and the rule still returns true.
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_DEFAULT);
    pinned_ = result_;
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP INDEX if_exists_clause? ~index_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    // The pin count 2 requires DROP INDEX before committing, so "DROP TABLE" rolls back here and
    // drop_statement moves on. After the pin, IF EXISTS is optional and a missing index name is
    // reported.
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_index_statement
  //   | drop_table_statement
  //   | drop_trigger_statement
  //   | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // The alternatives are ordered, but each commits only after its second keyword, so a failed
    // try rolls back DROP. For "DROP VIEW v", the index, table and trigger rules each fail at VIEW
    // before drop_view_statement matches.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DROP TABLE if_exists_clause? ~table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // This follows the same shape as drop_index_statement, with TABLE as the second keyword and an
    // SQL_TABLE_REFERENCE target.
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP TRIGGER if_exists_clause? ~trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    // This commits on DROP TRIGGER and resolves the name as an SQL_TRIGGER_REFERENCE. IF EXISTS
    // between the keywords and the name is optional.
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_TRIGGER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP VIEW if_exists_clause? ~view_name
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    // The view name is parsed as an SQL_TABLE_REFERENCE, matching how create_view_statement
    // records it.
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] FOREIGN KEY ( ~column_name ) foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    // This is the table-level form. After FOREIGN KEY commits the rule, the local column list is
    // parsed by column_list_as_ref_list. A missing list is reported, and REFERENCES is still
    // parsed.
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_FOREIGN, SQLITE_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (ON (UPDATE | DELETE)
  //   (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION) |
  // MATCH (SIMPLE | PARTIAL | FULL))*
  static boolean foreign_key_options(PsiBuilder builder_, int level_) {
    // Options may repeat in any order, with one per pass. "ON DELETE CASCADE ON UPDATE SET NULL
    // MATCH FULL" takes three passes. The position guard stops the loop if a pass ever consumes
    // nothing.
    if (!recursion_guard_(builder_, level_, "foreign_key_options")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!foreign_key_options_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "foreign_key_options", pos_)) break;
    }
    return true;
  }

  // ON (UPDATE | DELETE) (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION) | MATCH (SIMPLE | PARTIAL | FULL)
  private static boolean foreign_key_options_0(PsiBuilder builder_, int level_) {
    // The two option forms start with ON and MATCH respectively, so at most one can succeed on a
    // given pass.
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = foreign_key_options_0_0(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_options_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON (UPDATE | DELETE) (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION)
  private static boolean foreign_key_options_0_0(PsiBuilder builder_, int level_) {
    // This rule is not pinned. "ON" followed by neither UPDATE nor DELETE, or by an action that
    // fails, rolls ON back and ends the option loop.
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_ON);
    result_ = result_ && foreign_key_options_0_0_1(builder_, level_ + 1);
    result_ = result_ && foreign_key_options_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE | DELETE
  private static boolean foreign_key_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION
  private static boolean foreign_key_options_0_0_2(PsiBuilder builder_, int level_) {
    // SET must be followed by NULL or DEFAULT. NO ACTION uses parseTokens with pin count 0, so a
    // lone NO is not consumed.
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = foreign_key_options_0_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQLITE_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_RESTRICT);
    if (!result_) result_ = parseTokens(builder_, 0, SQLITE_NO, SQLITE_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (NULL | DEFAULT)
  private static boolean foreign_key_options_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_SET);
    result_ = result_ && foreign_key_options_0_0_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NULL | DEFAULT
  private static boolean foreign_key_options_0_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_NULL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MATCH (SIMPLE | PARTIAL | FULL)
  private static boolean foreign_key_options_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MATCH must be followed by one of SIMPLE, PARTIAL or FULL, or the whole option rolls back.
    result_ = consumeToken(builder_, SQLITE_MATCH);
    result_ = result_ && foreign_key_options_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIMPLE | PARTIAL | FULL
  private static boolean foreign_key_options_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_SIMPLE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PARTIAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_list
  //   foreign_key_options
  //   constraint_characteristic_clause?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    // The rule commits at REFERENCES. No element type is given, so the referenced table, options
    // and characteristic clause become children of the column-level or table-level foreign key
    // node. A missing table is reported and the options are still read.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_REFERENCES);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // foreign_key_options always returns true, since zero options is valid. The clause can
    // therefore end normally right after the referenced table.
    result_ = pinned_ && report_error_(builder_, foreign_key_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    // This accepts optional NOT DEFERRABLE or DEFERRABLE text. Because that clause rolls back a
    // lone NOT, a following column constraint such as NOT NULL survives.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    // The pin count 1 means IF alone commits the clause. "DROP TABLE IF t" reports the missing
    // EXISTS and still treats t as the table name.
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, SQLITE_IF, SQLITE_EXISTS);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, SQLITE_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IF NOT EXISTS
  public static boolean if_not_exists_clause(PsiBuilder builder_, int level_) {
    // As in if_exists_clause, IF commits the clause. With "CREATE TABLE IF EXISTS t (...)", the
    // missing NOT is reported, and consumeTokens still tries EXISTS because the pin has been
    // passed.
    if (!recursion_guard_(builder_, level_, "if_not_exists_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, SQLITE_IF, SQLITE_NOT, SQLITE_EXISTS);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, SQLITE_IF_NOT_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] PRIMARY KEY ( ~column_name ) conflict_clause?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    // This is the table-level primary key, which takes a column list rather than applying to one
    // column. After PRIMARY KEY commits, a missing list is reported and the optional ON CONFLICT
    // suffix is still parsed.
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_PRIMARY, SQLITE_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // RAISE LEFT_PAREN (IGNORE | (ROLLBACK | ABORT | FAIL) COMMA value_expression) RIGHT_PAREN
  public static boolean raise_statement(PsiBuilder builder_, int level_) {
    // The rule commits only after RAISE and LEFT_PAREN, so a lone RAISE rolls back and
    // trigger_body_statement reports no match. "RAISE(IGNORE)" and "RAISE(ABORT, 'msg')" both
    // complete.
    if (!recursion_guard_(builder_, level_, "raise_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_RAISE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_RAISE);
    result_ = result_ && consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, raise_statement_2(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_RAISE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // IGNORE | (ROLLBACK | ABORT | FAIL) COMMA value_expression
  private static boolean raise_statement_2(PsiBuilder builder_, int level_) {
    // IGNORE takes no message. The other three actions require a comma and an expression, which
    // raise_statement_2_1 enforces.
    if (!recursion_guard_(builder_, level_, "raise_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) result_ = raise_statement_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ROLLBACK | ABORT | FAIL) COMMA value_expression
  private static boolean raise_statement_2_1(PsiBuilder builder_, int level_) {
    // This rule is not pinned. In "RAISE(ABORT)" the missing comma rolls ABORT back, so
    // raise_statement reports a broken argument and then looks for RIGHT_PAREN at ABORT.
    if (!recursion_guard_(builder_, level_, "raise_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = raise_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLLBACK | ABORT | FAIL
  private static boolean raise_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RENAME TO new_table_name
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    // RENAME TO commits with pin count 1. The new name is read by parseIdentifier as a plain
    // identifier, not as a table reference, because it names a table that does not exist yet.
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, SQLITE_RENAME, SQLITE_TO);
    pinned_ = result_;
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [LEFT_PAREN (number) [COMMA number] RIGHT_PAREN]
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    // This part is optional, so types without parentheses, such as "INTEGER", pass.
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN (number) [COMMA number] RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    // The rule commits at LEFT_PAREN. "(10, 2)" consumes the number, the comma, the second number
    // and the closing parenthesis; "(10)" skips the comma part. A missing first number is
    // reported, and the rest is still parsed.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [COMMA number]
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA number
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    // The rule commits at the comma, so "(10,)" reports the missing second number instead of
    // rolling back the comma.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  //   | unique_constraint_definition
  //   | primary_key_definition
  //   | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    // All four alternatives begin with the optional constraint name, so for "CONSTRAINT pk PRIMARY
    // KEY (a)" the name is parsed and rolled back by the check and unique rules before
    // primary_key_definition keeps it. The following keyword separates the alternatives, so the
    // order only changes cost.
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
  // table_constraint | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    // Constraints are tried first, because column_definition has no lookahead and commits on any
    // identifier. The recovery parser passed to exit_section_ lets the library skip stray tokens
    // after an element instead of failing the whole list. Where that skipping stops is decided by
    // comma_paren_semicolon_recover.
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN table_element [ COMMA table_element ] * RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // The rule commits at LEFT_PAREN, so "CREATE TABLE t (" followed by nothing valid still yields
    // a table statement with errors. At least one element is required. For "(a INT, b TEXT NOT
    // NULL, PRIMARY KEY (a))", the first element is parsed here and the other two by the comma
    // loop.
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ COMMA table_element ] *
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Each pass handles one comma and one element. The position guard ends the loop if a pass
    // advanced nothing, although a pinned comma pass always consumes its comma.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    return true;
  }

  // COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    // The rule commits at the comma. In "(a INT,)" the comma is consumed, the missing element is
    // reported and true is returned. The next pass then fails at RIGHT_PAREN and the loop ends.
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TEMPORARY | TEMP
  static boolean temporary_clause(PsiBuilder builder_, int level_) {
    // TEMPORARY and TEMP are distinct tokens, so trying TEMPORARY first does not hide TEMP.
    if (!recursion_guard_(builder_, level_, "temporary_clause")) return false;
    if (!nextTokenIs(builder_, "", SQLITE_TEMP, SQLITE_TEMPORARY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_TEMP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // BEGIN (trigger_body_statement SEMICOLON)+ END
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // The body commits at BEGIN, so an unfinished body is reported inside the trigger rather than
    // failing it. At least one statement is required before END.
    if (!recursion_guard_(builder_, level_, "trigger_body")) return false;
    if (!nextTokenIs(builder_, SQLITE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_BEGIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, trigger_body_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_END) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (trigger_body_statement SEMICOLON)+
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    // The first statement is mandatory and decides result_. Extra statements are then taken until
    // one fails or no progress is made, which gives one-or-more repetition.
    if (!recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trigger_body_1_0(builder_, level_ + 1);
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!trigger_body_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "trigger_body_1", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trigger_body_statement SEMICOLON
  private static boolean trigger_body_1_0(PsiBuilder builder_, int level_) {
    // Each statement must end with a semicolon. Nothing is pinned, so in "BEGIN DELETE FROM t END"
    // the parsed DELETE is rolled back, trigger_body reports the missing statement, and END is
    // then looked for at DELETE.
    if (!recursion_guard_(builder_, level_, "trigger_body_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trigger_body_statement(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_SEMICOLON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // update_statement
  //   | delete_statement
  //   | insert_statement
  //   | select_statement
  //   | raise_statement
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    // Only these five statement kinds may appear in a trigger body. The order is UPDATE, DELETE,
    // INSERT, SELECT, then RAISE, and the first that matches wins.
    if (!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqliteDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = raise_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ON ~table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    // The rule commits at ON. A missing table name is reported and the trigger's later parts are
    // still parsed. No element type is given, so the tokens join the trigger statement node.
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHEN value_expression
  public static boolean triggered_when_clause(PsiBuilder builder_, int level_) {
    // The rule commits at WHEN. A broken condition is reported inside the
    // SQLITE_TRIGGERED_WHEN_CLAUSE node, and the clause still returns true.
    if (!recursion_guard_(builder_, level_, "triggered_when_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQLITE_WHEN);
    pinned_ = result_;
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_TRIGGERED_WHEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [type_name+ scale_and_precision]
  public static boolean type_element(PsiBuilder builder_, int level_) {
    // exit_section_ is always called with a true result, so this rule never fails or rolls back,
    // whether or not any type words were found. The "<type>" frame name is what error messages use
    // when a type is expected.
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    type_element_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_TYPE_ELEMENT, true, false, null);
    return true;
  }

  // type_name+ scale_and_precision
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    // The rule commits after at least one type word. scale_and_precision is itself optional, so
    // once a name is read the result is true.
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_name+
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    // This is one-or-more repetition. "DOUBLE PRECISION" takes two passes and "VARCHAR(255)" one,
    // with the parenthesised part left to scale_and_precision.
    if (!recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_name(builder_, level_ + 1);
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!type_name(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_element_0_0", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(CONSTRAINT | NOT | NULL | UNIQUE | PRIMARY | FOREIGN | CHECK | DEFAULT) <<identifier>>
  static boolean type_name(PsiBuilder builder_, int level_) {
    // Each word is checked by the negative lookahead before consumeIdentifier runs. In "a INT NOT
    // NULL" the loop in type_element_0_0 stops before NOT, leaving it for the column constraint
    // loop.
    if (!recursion_guard_(builder_, level_, "type_name")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_name_condition(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(CONSTRAINT | NOT | NULL | UNIQUE | PRIMARY | FOREIGN | CHECK | DEFAULT)
  static boolean type_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition")) return false;
    boolean result_ = false;
    // A _NOT_ frame, as in constraint_name_condition: nothing is consumed, and the rule returns
    // true only when the next token is none of the eight listed keywords. Unlike
    // constraint_name_condition, this set includes CONSTRAINT and NULL and leaves out COLLATE.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !type_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CONSTRAINT | NOT | NULL | UNIQUE | PRIMARY | FOREIGN | CHECK | DEFAULT
  private static boolean type_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, SQLITE_CONSTRAINT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_UNIQUE);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ CONSTRAINT ~constraint_name] UNIQUE ( ~column_name ) conflict_clause?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    // This is the table-level UNIQUE, which takes a column list. The rule commits at UNIQUE, a
    // missing list is reported, and the optional ON CONFLICT suffix is still parsed.
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", SQLITE_CONSTRAINT, SQLITE_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_UNIQUE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapts SqliteGeneratedParser.comma_paren_semicolon_recover to the Parser interface so it can
   * be passed as a value: as the recovery rule in table_element and as the bound for
   * consumeAllTokensUpTo in the virtual table arguments. The adapter holds no state, so one shared
   * static instance serves every call.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // The level is raised by one here as well, so the delegated rule's recursion guard counts
      // this hop.
      return SqliteGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
