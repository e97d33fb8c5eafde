/*
 * Parses MySQL data-manipulation statements into a PSI tree through PsiBuilder, one static method
 * per grammar rule or rule part, with dml_statement choosing among SELECT, INSERT, REPLACE,
 * UPDATE, DELETE, TRUNCATE, CALL, DO, HANDLER and LOAD DATA/XML by trying each in turn. Every rule
 * gets the same builder and a nesting level that it raises by one for each callee. It opens a
 * marker with enter_section_, consumes tokens or calls sub-rules, and closes with exit_section_,
 * which either rolls the builder back on failure or finishes the node with an element type. Pinned
 * rules commit after their leading tokens: from then on they report errors but still return true,
 * so callers stop trying other alternatives. The only shared state is the builder's position plus
 * the named flags that setOn, clearIfOn, withOn and withCleared switch around nested calls
 * ('ALLOW_VARIABLES' around LIMIT and column lists, 'from_top' around FROM tables).
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Holds only static rule methods and three Parser adapter fields, with no per-instance state, so
 * any thread that owns a PsiBuilder can call the rules. Every rule passes level_ + 1 to its
 * callees; that counter is what recursion_guard_ checks, so a new rule must keep raising it or
 * deep nesting is no longer cut off.
 */
public class MysqlDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDmlParsing");

  // (ALL|DISTINCT)?
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once the nesting level passes the library's limit. Returning
    // false here looks to the caller like an ordinary mismatch, so a runaway input ends in a parse
    // error and not in a stack overflow.
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;
    // The result of the optional keyword is ignored, so this rule succeeds with or without
    // ALL/DISTINCT. For example, after UNION in "UNION SELECT b" nothing is consumed here and
    // union_op still succeeds.
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // ALL|DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    // A plain section with no frame: if neither keyword matches, exit_section_ rolls the builder
    // back to this marker, so a failed try leaves no node and no consumed token.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALL);
    // ALL is tried before DISTINCT, and only one of them can be taken; "ALL DISTINCT" stops after
    // ALL and leaves DISTINCT for whatever rule follows.
    if (!result_) result_ = consumeToken(builder_, MYSQL_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CALL database_function
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    // Cheap first-token check that returns before any marker is opened, so dml_statement can move
    // past this alternative at almost no cost when the statement does not begin with CALL.
    if (!nextTokenIs(builder_, MYSQL_CALL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CALL);
    // This rule has no pin, so CALL followed by something that is not a function call makes
    // result_ false and the whole section, CALL included, is rolled back instead of leaving a
    // half-built node.
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    // MYSQL_CALL_STATEMENT is applied only when both CALL and the function matched; on failure the
    // same call discards the marker.
    exit_section_(builder_, marker_, MYSQL_CALL_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<setOn 'ALLOW_VARIABLES'>> column_list_as_ref_list? <<clearIfOn 'ALLOW_VARIABLES'>>
  static boolean columns_and_variables(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "columns_and_variables")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The flag is switched on before the optional column list and cleared right after it, so
    // whatever 'ALLOW_VARIABLES' enables holds only while that list is parsed. If setOn returns
    // false, the list is never tried and the section fails.
    result_ = setOn(builder_, level_ + 1, "ALLOW_VARIABLES");
    // columns_and_variables_1 always returns true after its guard, so an absent column list never
    // makes this rule fail; only the two flag calls can.
    result_ = result_ && columns_and_variables_1(builder_, level_ + 1);
    // clearIfOn runs whenever setOn succeeded, because the optional list in between cannot make
    // result_ false; the flag therefore does not leak into later clauses of LOAD DATA or LOAD XML.
    result_ = result_ && clearIfOn(builder_, level_ + 1, "ALLOW_VARIABLES");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean columns_and_variables_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "columns_and_variables_1")) return false;
    // The result is dropped on purpose: this is the optional "?" part, and a missing list leaves
    // the builder where it was.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // from_table (',' from_table)* {pin=1}
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name "<comma join expression>" is what appears in expected-token messages. The
    // _COLLAPSE_ frame lets the library drop the join node when it wraps a single child, so "FROM
    // t" keeps just the table while "FROM a, b" gets a MYSQL_JOIN_EXPRESSION node.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // Pinned after the first table: once one from_table parsed, this rule returns true even if a
    // later ", table" is broken, so FROM never falls back to another reading of the same text.
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_JOIN_EXPRESSION, result_, pinned_, null);
    // Returning pinned_ as well as result_ is what makes the pin work for callers: a partly broken
    // list still counts as matched, with its errors already recorded.
    return result_ || pinned_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    // The start position is kept so that empty_element_parsed_guard_ can tell whether an iteration
    // consumed anything; without it a sub-rule that succeeds on empty input would loop forever.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the builder, which is the
      // library's guard against infinite loops in "*" repetitions.
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' from_table {pin='1'}
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Each repetition is pinned on its comma: in "FROM a, WHERE x" the comma commits the
    // repetition, the missing table is reported as an error, and true is returned so the loop
    // checks for another comma.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    // clearVariants runs right after the comma and before the next table; its result goes through
    // report_error_, so a false result is recorded as an error at this spot.
    result_ = result_ && report_error_(builder_, clearVariants(builder_, level_ + 1));
    // from_table is placed before "&& result_" so that it still runs when the earlier step failed:
    // after a pinned comma the parser always tries to read the table for recovery.
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COMMA row_constructor <<clearVariants>> {pin=1}
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // Checked before the marker so that, at the end of a VALUES list, a token other than a comma
    // ends the repetition without any section work.
    if (!nextTokenIs(builder_, MYSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    // Unlike the FROM list, here clearVariants runs after the row: "COMMA row clearVariants". In
    // "VALUES (1), (2)" the comma pins, (2) is read by row_constructor, and only then is
    // clearVariants called.
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // clearVariants runs whenever the comma was consumed, even if the row after it failed, because
    // pinned_ is tested first and result_ last.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // delete_from_clause delete_using_clause? where_clause? table_op_tail
  //                     | table_ref_list delete_from2_clause where_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    // No pin at this level: the two shapes below are tried in order and the node is built only if
    // one of them returns true.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
    // First shape, "FROM t ... [USING ...] [WHERE ...] [ORDER/LIMIT]". It is pinned on its FROM
    // clause, so any DELETE whose instruction begins with FROM is decided here and the second
    // shape is never tried for it.
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    // Second, multi-table shape, for example "t1, t2 FROM t1 JOIN t2 ON ... WHERE ...": the
    // deleted tables come first and the FROM clause after them.
    if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
    // Both shapes end up as the same MYSQL_DML_INSTRUCTION node type, so code reading the tree
    // cannot tell which shape matched from the type alone.
    exit_section_(builder_, level_, marker_, MYSQL_DML_INSTRUCTION, result_, false, null);
    return result_;
  }

  // delete_from_clause delete_using_clause? where_clause? table_op_tail {pin=1}
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = delete_from_clause(builder_, level_ + 1);
    // Pinned on the FROM clause: "DELETE FROM t garbage" commits here, and the parts that follow
    // report errors and do not let the statement be read another way.
    pinned_ = result_; // pin = 1
    // USING, WHERE and the ORDER/LIMIT tail are each optional and always return true after their
    // guards, so result_ here can only turn false through a guard failure; they are chained with
    // report_error_ so each still runs after an earlier failure.
    result_ = result_ && report_error_(builder_, delete_dml_instruction_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_0_2(builder_, level_ + 1)) && result_;
    // table_op_tail returns true after its guard whatever follows, so a trailing ORDER BY or LIMIT
    // is taken if present and nothing is required.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // delete_using_clause?
  private static boolean delete_dml_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0_1")) return false;
    // Optional part: the result is dropped, leaving the builder untouched when USING is absent.
    delete_using_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean delete_dml_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0_2")) return false;
    // Optional WHERE; the result is dropped on purpose.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // table_ref_list delete_from2_clause where_clause? {pin=1}
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The table list is parsed by MysqlOtherParsing; once it matches, the shape is pinned, so
    // "DELETE t1, t2" with no FROM after it reports the missing FROM instead of failing.
    result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // In this shape the FROM clause is required, but it goes through report_error_ so the optional
    // WHERE after it is still attempted for recovery.
    result_ = result_ && report_error_(builder_, delete_from2_clause(builder_, level_ + 1));
    // The WHERE step always returns true after its guard, so the final value of result_ is decided
    // by the FROM clause.
    result_ = pinned_ && delete_dml_instruction_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean delete_dml_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_2")) return false;
    // Optional WHERE for the multi-table shape; the result is dropped.
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM table_references
  public static boolean delete_from2_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from2_clause")) return false;
    // Only reached after a table list in the multi-table DELETE, so the FROM token is checked
    // before any marker is opened.
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    // Pinned on FROM: "FROM" with no valid table list after it still returns true, with the error
    // recorded inside the MYSQL_FROM_CLAUSE node.
    pinned_ = result_; // pin = 1
    // table_references goes straight to comma_join_expression, so this FROM accepts comma lists,
    // joins and {OJ ...} forms, unlike delete_from_clause, which first tries a single table.
    result_ = result_ && table_references(builder_, level_ + 1);
    // Produces MYSQL_FROM_CLAUSE, the same type that from_clause and delete_from_clause produce,
    // so every FROM looks alike in the tree.
    exit_section_(builder_, level_, marker_, MYSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM (table_or_table_alias partition_clause? !COMMA | table_ref_list)
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    // Fails before opening a marker when the DELETE instruction does not start with FROM, which is
    // how delete_dml_instruction reaches its multi-table shape.
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    // Pinned on FROM, so in the single-table DELETE a bad table list is an error inside this
    // clause and never a reason to try another shape.
    pinned_ = result_; // pin = 1
    // The table part picks between a single aliased table and a full table list; see
    // delete_from_clause_1 for how the choice is made.
    result_ = result_ && delete_from_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_or_table_alias partition_clause? !COMMA | table_ref_list
  private static boolean delete_from_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // First try the single-table form, for example "t AS x PARTITION (p1)". It succeeds only when
    // no comma follows, so "FROM t1, t2" fails here and is rolled back.
    result_ = delete_from_clause_1_0(builder_, level_ + 1);
    // Fallback for lists such as "FROM t1, t2 USING ...": after the rollback the builder is back
    // at the first table, and table_ref_list reads the whole list from there.
    if (!result_) result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_or_table_alias partition_clause? !COMMA
  private static boolean delete_from_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // table_or_table_alias uses table_alias_condition, so words such as WHERE, USING, ORDER, LIMIT
    // or PARTITION right after the table are never taken as its alias.
    result_ = table_or_table_alias(builder_, level_ + 1);
    // The partition part is optional and always returns true after its guard.
    result_ = result_ && delete_from_clause_1_0_1(builder_, level_ + 1);
    // This negative check is what makes the first alternative give way to table_ref_list when the
    // table is followed by a comma.
    result_ = result_ && delete_from_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_clause?
  private static boolean delete_from_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1_0_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // !COMMA
  private static boolean delete_from_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1_0_2")) return false;
    boolean result_ = false;
    // The _NOT_ frame turns this into a lookahead: whatever the inner consumeToken takes is given
    // back when the section closes, so the comma, if present, stays for the caller.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // The result is inverted: the rule succeeds exactly when the next token is not a comma. For
    // "FROM t WHERE" it succeeds; for "FROM t, u" it fails.
    result_ = !consumeToken(builder_, MYSQL_COMMA);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DELETE LOW_PRIORITY? QUICK? IGNORE? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    // A cheap check on the DELETE keyword, so dml_statement moves on at once for other statements.
    if (!nextTokenIs(builder_, MYSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The DELETE token is taken first and LOW_PRIORITY after it, so the order of modifiers is
    // fixed: DELETE LOW_PRIORITY QUICK IGNORE.
    result_ = consumeToken(builder_, MYSQL_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // The pin sits after the second element, but LOW_PRIORITY is optional and always succeeds, so
    // in practice the statement is committed as soon as DELETE itself is consumed. "DELETE 5"
    // therefore yields an error inside a DELETE node and returns true.
    pinned_ = result_; // pin = 2
    // QUICK and IGNORE are optional and always return true; their report_error_ wrappers matter
    // only if a guard fails.
    result_ = result_ && report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_statement_3(builder_, level_ + 1)) && result_;
    // The instruction is the only required part after the keyword; it runs whenever the statement
    // was pinned, even if an earlier optional step reported failure.
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    // The statement node wraps the keywords and the MYSQL_DML_INSTRUCTION node produced by
    // delete_dml_instruction.
    exit_section_(builder_, level_, marker_, MYSQL_DELETE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOW_PRIORITY?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    // The result is ignored, which is what makes LOW_PRIORITY optional; when absent, nothing is
    // consumed.
    consumeToken(builder_, MYSQL_LOW_PRIORITY);
    return true;
  }

  // QUICK?
  private static boolean delete_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_2")) return false;
    // Optional QUICK; the result is ignored.
    consumeToken(builder_, MYSQL_QUICK);
    return true;
  }

  // IGNORE?
  private static boolean delete_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_3")) return false;
    // Optional IGNORE; the result is ignored.
    consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // USING table_references
  public static boolean delete_using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_using_clause")) return false;
    // USING only starts this clause in the single-table DELETE shape; the join-level USING (column
    // list) is parsed separately by using_clause.
    if (!nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_USING);
    // Pinned on USING, so "DELETE FROM t USING" with no tables after it reports the error here and
    // keeps the statement.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_references(builder_, level_ + 1);
    // Produces MYSQL_DELETE_USING_CLAUSE rather than MYSQL_USING_CLAUSE, keeping the DELETE table
    // list apart from the join column list in the tree.
    exit_section_(builder_, level_, marker_, MYSQL_DELETE_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | replace_statement | update_statement | delete_statement | truncate_table_statement | call_statement | do_statement | handler_statement | load_data_statement | load_xml_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    // The _COLLAPSE_ frame lets the library drop this wrapper when it would hold a single child;
    // the frame name "<dml statement>" is what error messages show as expected.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    // The alternatives are tried in order and the first that returns true wins. Every one of them
    // checks its first token before opening a marker, so a mismatch costs little. Because the
    // pinned statements return true once their keyword matched, an error inside, say, UPDATE never
    // lets a later alternative reinterpret the text.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = replace_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = do_statement(builder_, level_ + 1);
    if (!result_) result_ = handler_statement(builder_, level_ + 1);
    // LOAD DATA is tried before LOAD XML; both start with LOAD, but load_data_statement pins only
    // after both LOAD and DATA, so for "LOAD XML" it returns false, is rolled back, and
    // load_xml_statement gets the same tokens.
    if (!result_) result_ = load_data_statement(builder_, level_ + 1);
    if (!result_) result_ = load_xml_statement(builder_, level_ + 1);
    // The result is tagged MYSQL_DML_STATEMENT, unless the collapse drops that wrapper.
    exit_section_(builder_, level_, marker_, MYSQL_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DO value_expression (COMMA value_expression)*
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // DO and the first expression must both match before the pin, so "DO" followed by something
    // that is not an expression fails and rolls back instead of leaving a DO node.
    result_ = consumeToken(builder_, MYSQL_DO);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // The pin is set after the first expression; from here on the statement counts as matched even
    // if the comma list after it is broken.
    pinned_ = result_;
    // The comma list always returns true after its guard, so "DO f(1)" and "DO f(1), g(2)" both
    // succeed.
    result_ = result_ && do_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_DO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean do_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!do_statement_2_0(builder_, level_ + 1)) break;
      // Stops the repetition if a round consumed nothing, which guards against an endless loop.
      if (!empty_element_parsed_guard_(builder_, "do_statement_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA value_expression
  private static boolean do_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This pair is not pinned: in "DO 1," the comma is taken, the expression fails, and the
    // section rolls back, so the trailing comma is left for the caller to report.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN RIGHT_PAREN
  public static boolean empty_paren_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "empty_paren_expression")) return false;
    // The LEFT_PAREN check keeps the marker from being opened for other input; row_constructor
    // relies on this being cheap since it tries this rule first.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Succeeds only for "()" with nothing inside; "(1)" fails here and is rolled back, and
    // row_constructor then hands it to value_paren_expression.
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    // Produces MYSQL_PARENTHESIZED_EXPRESSION, so an empty row in VALUES () gets the same node
    // type as a parenthesized value.
    exit_section_(builder_, marker_, MYSQL_PARENTHESIZED_EXPRESSION, result_);
    return result_;
  }

	// region references
	// region dml/from_clause
	public static boolean from_clause(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
		// from_clause is entered only through table_expression, which checks the same FROM token
		// first, so this check fails only for direct callers.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FROM)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM);
		// Pinned on FROM: "SELECT a FROM" with nothing after it still gives a MYSQL_FROM_CLAUSE
		// node, with the error recorded inside.
		pinned_ = result_; // pin = 1
		// withOn receives the table list as a Parser object together with the flag name
		// "from_top"; parenthesized_table_expression passes the same name to withCleared, so these
		// two calls together control what nested table expressions see under that flag.
		result_ = result_ && SqlGeneratedParserUtil.withOn(builder_, level_ + 1, "from_top", table_references_parser_);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_FROM_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * Adapter that lets withOn call table_references through the Parser interface; it raises the
	 * level itself, so the callee sees the same depth as a direct call would give it.
	 */
	static final GeneratedParserUtilBase.Parser table_references_parser_ = new GeneratedParserUtilBase.Parser() {
		public boolean parse(PsiBuilder builder_, int level_)
		{
			return table_references(builder_, level_ + 1);
		}
	};
	// endregion dml/from_clause

	// region dml/group_by_clause
	public static boolean group_by_clause(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
		// The GROUP token check comes before the marker; where GROUP comes up after a table,
		// from_alias_condition already kept it from being read as an alias.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_GROUP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
		// With pin 1, GROUP alone is enough to commit: "GROUP x" reports the missing BY as an
		// error and still returns true, where a pin of 0 would make the whole clause fail.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_GROUP, MysqlTypes.MYSQL_BY);
		pinned_ = result_; // pin = 1
		// The first item is required, but it goes through report_error_ so the comma list and WITH
		// ROLLUP after it are still attempted.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_item(builder_, level_ + 1));
		// Further items are read only while a comma follows; the loop itself always returns true
		// after its guard.
		result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_clause_3(builder_, level_ + 1)) && result_;
		// The WITH ROLLUP step always returns true after its guard, so the clause's final result
		// is decided by the earlier steps.
		result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_GROUP_BY_CLAUSE, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( "," group_by_item )*
	private static boolean group_by_clause_3(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
		// The position is re-read after each round, so empty_element_parsed_guard_ always compares
		// against the start of the current repetition.
		for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); true; pos_ = SqlGeneratedParserUtil.current_position_(builder_))
		{
			if (!group_by_clause_3_0(builder_, level_ + 1)) break;
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
		}
		return true;
	}

	// "," group_by_item
	private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
		// This pair is not pinned: "GROUP BY a," with nothing after the comma rolls the comma back
		// and ends the list, leaving the comma unconsumed.
		result_ = result_ && group_by_item(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( WITH ROLLUP )?
	private static boolean group_by_clause_4(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
		// parseTokens needs both tokens; "WITH" without "ROLLUP" is given back, so it stays for
		// the caller. The result is ignored because the whole part is optional.
		SqlGeneratedParserUtil.parseTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_ROLLUP);
		return true;
	}
	// endregion dml/group_by_clause

	// region dml/group_by_item
	static boolean group_by_item(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Each item is a full value expression with an optional ASC or DESC after it, for example
		// "GROUP BY a DESC, b".
		result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
		// The direction part always returns true after its guard, so a plain "a" is a valid item.
		result_ = result_ && group_by_item_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// group_by_item_1_0?
	private static boolean group_by_item_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item_1")) return false;
		// Optional part; the result of the ASC/DESC choice is ignored.
		group_by_item_1_0(builder_, level_ + 1);
		return true;
	}

	// ASC | DESC
	private static boolean group_by_item_1_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Only one direction keyword is taken; ASC is tried before DESC.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ASC);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DESC);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	// endregion dml/group_by_item

	// region dml/from_alias_condition
	// Lookahead that succeeds only when the next token cannot start a table alias
	static boolean from_alias_condition(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
		boolean result_ = false;
		// The _NOT_ frame makes this a lookahead only: any token the inner check consumed is given
		// back, and the builder stays on the word that would have been the alias.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_, null);
		// Inverted result: for "FROM t JOIN u" the inner rule matches JOIN, so this condition
		// fails and from_alias_definition does not take JOIN as the alias of t; for "FROM t x" it
		// succeeds.
		result_ = !from_alias_condition_0(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
		return result_;
	}

	// Reserved keywords and keywords that may follow a table in a FROM clause
	private static boolean from_alias_condition_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Reserved keywords are checked first through the shared helper; the tokens after it are
		// words that may follow a table in FROM and are listed one by one.
		result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CROSS);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_FOR);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_FORCE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_GROUP);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_HAVING);
		// IGNORE, FORCE and USE are listed here so that index hints such as "t USE INDEX (i)"
		// reach index_hint_option_list instead of having USE read as an alias.
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_IGNORE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_INNER);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_INTO);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_JOIN);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LEFT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LIMIT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LOCK);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_NATURAL);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ON);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ORDER);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_PROCEDURE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_RIGHT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SET);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_STRAIGHT_JOIN);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UNION);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_USE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_USING);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WHERE);
		// WITH is the last word checked; any token not in this list and not reserved can start an
		// alias.
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WITH);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}
	// endregion dml/from_alias_condition

	// region dml/from_alias_definition
	public static boolean from_alias_definition(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
		boolean result_ = false;
		// The _LEFT_ frame makes the finished node start at the node just completed before it, so
		// MYSQL_FROM_ALIAS_DEFINITION encloses the table expression together with AS and the alias
		// name.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._LEFT_, "<from alias definition>");
		// AS is optional and always succeeds, so the check after it decides whether an alias is
		// there at all.
		result_ = from_alias_definition_0(builder_, level_ + 1);
		// The keyword check runs after AS: in "t AS WHERE" AS is consumed, the check fails on
		// WHERE, and the whole section including AS is rolled back.
		result_ = result_ && from_alias_condition(builder_, level_ + 1);
		// The alias itself must be an identifier; a string or number here makes the section fail
		// and roll back.
		result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		// An optional column alias list, for example "(a, b)" in "(SELECT 1, 2) AS x (a, b)",
		// taken from MysqlDdlParsing.
		result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_FROM_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}

	// AS?
	private static boolean from_alias_definition_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
		// Optional AS; the result is ignored.
		SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
		return true;
	}

	// column_alias_list?
	private static boolean from_alias_definition_3(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
		// Optional column alias list; the result is ignored.
		MysqlDdlParsing.column_alias_list(builder_, level_ + 1);
		return true;
	}

	// endregion dml/from_alias_definition

	// region dml/from_table
	static boolean from_table(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// A normal table with its joins is tried first; only if that fails is the ODBC-style "{OJ
		// ...}" form tried.
		result_ = from_table_0(builder_, level_ + 1);
		// oj_join_expression itself calls from_table, so an {OJ ...} block may nest any table with
		// joins inside the braces.
		if (!result_) result_ = oj_join_expression(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean from_table_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// A table or parenthesized expression, with its alias and hints, must come first; joins
		// can only follow it.
		result_ = table_factor(builder_, level_ + 1);
		// The join loop always returns true after its guard, so a table with no joins succeeds.
		result_ = result_ && from_table_0_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// join_expression*
	private static boolean from_table_0_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_0_1")) return false;
		while (true)
		{
			// The position is taken inside the loop here, once per round, before each join
			// attempt.
			int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
			// Each join_expression wraps the preceding content as its left side, so "a JOIN b JOIN
			// c" is built up one join at a time from the left.
			if (!join_expression(builder_, level_ + 1)) break;
			// Ends the loop if a join attempt consumed nothing, which guards against an endless
			// loop.
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "from_table_0_1", pos_)) break;
		}
		return true;
	}

	// endregion dml/from_table

	// region dml/handler_statement
	public static boolean handler_statement(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement")) return false;
		// Both handler forms start with HANDLER, so the keyword is checked once here before either
		// is tried.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_HANDLER)) return false;
		boolean result_ = false;
		// The _COLLAPSE_ frame lets the library drop this wrapper when it holds one child.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, null);
		// The OPEN form is tried first and is not pinned, so for "HANDLER h READ FIRST" it fails
		// at OPEN, is rolled back to HANDLER, and the other form is tried.
		result_ = open_handler_statement(builder_, level_ + 1);
		// other_handler_statement is pinned after the table name, so for "HANDLER h" followed by a
		// bad clause the error is reported and true is returned.
		if (!result_) result_ = other_handler_statement(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HANDLER_STATEMENT, result_, false, null);
		return result_;
	}

	// region dml/handler_statement_clause
	public static boolean handler_statement_clause(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause")) return false;
		// Only READ or CLOSE can start a clause; any other token fails before a marker is opened.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<handler statement clause>", MysqlTypes.MYSQL_CLOSE, MysqlTypes.MYSQL_READ))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<handler statement clause>");
		// The READ forms are tried from the most specific to the least. For "READ idx = (1)" the
		// first one matches. For "READ idx NEXT" the first fails at the operator and is rolled
		// back, and the second matches.
		result_ = handler_statement_clause_0(builder_, level_ + 1);
		if (!result_) result_ = handler_statement_clause_1(builder_, level_ + 1);
		// The third form has no index name, for example "READ FIRST" or "READ NEXT WHERE ... LIMIT
		// 1"; it is only reached after both indexed forms failed and were rolled back.
		if (!result_) result_ = handler_statement_clause_2(builder_, level_ + 1);
		// CLOSE is a single token and is tried last.
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLOSE);
		// Every form ends up as one MYSQL_HANDLER_STATEMENT_CLAUSE node.
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HANDLER_STATEMENT_CLAUSE, result_, false, null);
		return result_;
	}

	// READ index_reference ( "=" | "<=" | ">=" | "<" | ">" ) value_paren_expression where_clause? limit_clause?
	private static boolean handler_statement_clause_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// None of the steps in this form is pinned, so a failure anywhere gives back the READ
		// token for the next form to try.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
		// The index name is parsed as an SQL_INDEX_REFERENCE so that it can be resolved against
		// the table's indexes.
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
		result_ = result_ && handler_statement_clause_0_2(builder_, level_ + 1);
		// The key values come in parentheses after the operator, for example "(5)" in "READ idx >=
		// (5)".
		result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
		// WHERE and LIMIT after the key are both optional and always return true after their
		// guards.
		result_ = result_ && handler_statement_clause_0_4(builder_, level_ + 1);
		result_ = result_ && handler_statement_clause_0_5(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// "=" | "<=" | ">=" | "<" | ">"
	private static boolean handler_statement_clause_0_2(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Exactly one comparison operator is required; a missing one makes this form fail so the
		// FIRST/NEXT/PREV/LAST form can be tried.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GT);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// where_clause?
	private static boolean handler_statement_clause_0_4(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_4")) return false;
		// Optional WHERE; the result is ignored.
		where_clause(builder_, level_ + 1);
		return true;
	}

	// limit_clause?
	private static boolean handler_statement_clause_0_5(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_5")) return false;
		// Optional LIMIT; the result is ignored.
		limit_clause(builder_, level_ + 1);
		return true;
	}

	// READ index_reference followed by three further parts
	private static boolean handler_statement_clause_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// Second READ form: an index name and a position keyword, for example "READ idx PREV",
		// with optional WHERE and LIMIT after it.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
		// One of FIRST, NEXT, PREV or LAST is required here; without it the form is rolled back.
		result_ = result_ && handler_statement_clause_1_2(builder_, level_ + 1);
		result_ = result_ && handler_statement_clause_1_3(builder_, level_ + 1);
		result_ = result_ && handler_statement_clause_1_4(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// endregion dml/handler_statement_clause
	// endregion dml/handler_statement

	// region dml/handler_alias_definition
	// table_reference OPEN AS? identifier
	public static boolean handler_alias_definition(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_alias_definition")) return false;
		boolean result_ = false;
		// The frame name "<handler alias definition>" is what error messages show as expected when
		// this rule is the one being tried.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<handler alias definition>");
		// The table is parsed as an SQL_TABLE_REFERENCE so it can be resolved.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		// OPEN comes between the table and the alias, as in "t OPEN AS h".
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPEN);
		result_ = result_ && handler_alias_definition_2(builder_, level_ + 1);
		// The alias must be an identifier; "HANDLER t OPEN" with nothing after it fails here, and
		// open_handler_statement falls back to its plain "table OPEN" form.
		result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HANDLER_ALIAS_DEFINITION, result_, false, null);
		return result_;
	}

	// AS?
	private static boolean handler_alias_definition_2(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_alias_definition_2")) return false;
		// Optional AS; the result is ignored.
		SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
		return true;
	}
	// endregion dml/handler_alias_definition

	// endregion references

  private static boolean handler_statement_clause_1_2(PsiBuilder builder_, int level_) {
    // Helper for the second READ form; it requires exactly one of four position keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keywords are tried in this order and only one is taken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PREV);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LAST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean handler_statement_clause_1_3(PsiBuilder builder_, int level_) {
    // Optional WHERE for the indexed READ form; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_3")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_1_4(PsiBuilder builder_, int level_) {
    // Optional LIMIT for the indexed READ form; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_4")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Third READ form, with no index name; it accepts only FIRST or NEXT.
   */
  private static boolean handler_statement_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_READ);
    // In this form PREV and LAST are not accepted; "READ PREV" therefore fails all three READ
    // forms.
    result_ = result_ && handler_statement_clause_2_1(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_2(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean handler_statement_clause_2_1(PsiBuilder builder_, int level_) {
    // Only FIRST and NEXT are accepted; FIRST is tried first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NEXT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean handler_statement_clause_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_2")) return false;
    // Optional WHERE for the third READ form; the result is ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_3")) return false;
    // Optional LIMIT for the third READ form; the result is ignored.
    limit_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    // The HAVING token is checked before the marker so table_expression skips this clause cheaply
    // when it is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_HAVING);
    // Pinned on HAVING: "HAVING" with no condition still returns true, with the error recorded
    // inside MYSQL_HAVING_CLAUSE.
    pinned_ = result_;
    // The condition is a full value expression, so it can refer to aggregates and aliases like any
    // other expression.
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean import_export_field_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option")) return false;
    boolean result_ = false;
    // Three option shapes are tried in order; the frame name is what error messages show when none
    // match.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<import export field option>");
    // "TERMINATED BY 'x'" is tried first, then "[OPTIONALLY] ENCLOSED BY 'x'", then "ESCAPED BY
    // 'x'".
    result_ = import_export_field_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_1(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_2(builder_, level_ + 1);
    // Each option, whichever shape matched, becomes one MYSQL_IMPORT_EXPORT_FIELD_OPTION node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_IMPORT_EXPORT_FIELD_OPTION, result_, false, null);
    return result_;
  }

  private static boolean import_export_field_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means both TERMINATED and BY are needed before anything counts; a partial match makes
    // the section fail and roll back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_TERMINATED, MYSQL_BY);
    // The value must be a string literal, for example "','".
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_field_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // OPTIONALLY is optional and always succeeds. For "OPTIONALLY ESCAPED BY" it is consumed,
    // ENCLOSED then fails, and the whole section rolls back, including OPTIONALLY.
    result_ = import_export_field_option_1_0(builder_, level_ + 1);
    // ENCLOSED BY is the required part of this shape; it must come right after the optional
    // OPTIONALLY.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ENCLOSED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_field_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1_0")) return false;
    // Optional OPTIONALLY; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OPTIONALLY);
    return true;
  }

  private static boolean import_export_field_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both ESCAPED and BY are needed; a partial match is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ESCAPED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean import_export_line_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option")) return false;
    // Only STARTING or TERMINATED can start a line option, and the check happens before a marker
    // is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<import export line option>", MYSQL_STARTING, MYSQL_TERMINATED)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<import export line option>");
    // "STARTING BY 'x'" is tried before "TERMINATED BY 'x'"; each option becomes one
    // MYSQL_IMPORT_EXPORT_LINE_OPTION node.
    result_ = import_export_line_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_line_option_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_IMPORT_EXPORT_LINE_OPTION, result_, false, null);
    return result_;
  }

  private static boolean import_export_line_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both STARTING and BY are required before the string.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_STARTING, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_line_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TERMINATED BY is also accepted as a field option; which one applies depends only on whether
    // the caller is in the FIELDS or the LINES group.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_TERMINATED, MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean import_export_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The FIELDS/COLUMNS group comes first and the LINES group second; both are optional.
    result_ = import_export_options_0(builder_, level_ + 1);
    // Both parts always return true after their guards, so this rule as a whole always succeeds,
    // which is why callers such as select_into_clause_0 can require it without making the options
    // mandatory.
    result_ = result_ && import_export_options_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0")) return false;
    // Optional group; the result is ignored, so a FIELDS keyword with no valid options is simply
    // left unconsumed.
    import_export_options_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean import_export_options_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FIELDS and COLUMNS are accepted as the same keyword, and at least one field option must
    // follow.
    result_ = import_export_options_0_0_0(builder_, level_ + 1);
    result_ = result_ && import_export_options_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FIELDS is tried before COLUMNS; only one is taken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIELDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMNS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first option is required: "FIELDS" with no option makes result_ false, and the section
    // rolls FIELDS back.
    result_ = import_export_field_option(builder_, level_ + 1);
    // The position is read after the first option, so the guard below compares against where the
    // repeated part starts.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The loop runs only when the first option matched, which gives one-or-more behaviour. For
    // "TERMINATED BY ',' ENCLOSED BY '\"'" the first option is read above and the second in the
    // first round.
    while (result_) {
      if (!import_export_field_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "import_export_options_0_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1")) return false;
    // Optional LINES group; the result is ignored.
    import_export_options_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean import_export_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // LINES must be followed by at least one line option, for example "LINES TERMINATED BY '\\n'".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LINES);
    result_ = result_ && import_export_options_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean import_export_options_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first line option is required; without one the section rolls LINES back.
    result_ = import_export_line_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Further line options are read only after the first one succeeded, which gives one-or-more
    // behaviour.
    while (result_) {
      if (!import_export_line_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "import_export_options_1_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean index_hint_for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_for_clause")) return false;
    // Optional FOR part of an index hint; the result is ignored, so a hint with no FOR still
    // passes.
    index_hint_for_clause_0(builder_, level_ + 1);
    return true;
  }

  private static boolean index_hint_for_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_for_clause_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FOR must be followed by JOIN, ORDER BY or GROUP BY; otherwise the section rolls FOR back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FOR);
    result_ = result_ && index_hint_for_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_hint_for_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_for_clause_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // JOIN is a single token; the two-word forms use parseTokens, which gives back a first word
    // that is not followed by BY.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_JOIN);
    // For "FOR ORDER x" the ORDER is rolled back, GROUP BY then fails, and the enclosing section
    // rolls back FOR too.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_ORDER, MYSQL_BY);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_GROUP, MYSQL_BY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean index_hint_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option")) return false;
    boolean result_ = false;
    // Three hint kinds are tried in order: USE, IGNORE and FORCE, each followed by INDEX or KEY,
    // an optional FOR part, and a parenthesized index list.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<index hint option>");
    // The choice is made by the first keyword; each form is tried only after the previous one
    // failed and rolled back.
    result_ = index_hint_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_1(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_2(builder_, level_ + 1);
    // Whichever form matched, the hint becomes one MYSQL_INDEX_HINT_OPTION node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_INDEX_HINT_OPTION, result_, false, null);
    return result_;
  }

  private static boolean index_hint_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // USE is the only hint kind whose index list may be empty, so "USE INDEX ()" is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_USE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The list is wrapped in an optional step that always returns true, which is what lets the
    // parentheses be empty here.
    result_ = result_ && index_hint_option_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_hint_option_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_0_4")) return false;
    // Optional index list for USE; the result is ignored.
    index_ref_list(builder_, level_ + 1);
    return true;
  }

  private static boolean index_hint_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // IGNORE uses the same shape as USE, but its index list is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The index list is required here, so "IGNORE INDEX ()" fails and the whole hint rolls back.
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_hint_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_hint_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FORCE also requires a non-empty index list, for example "FORCE KEY (i1, i2)".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FORCE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // index_hint_option (',' index_hint_option)*
  static boolean index_hint_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    // The first hint is parsed outright; once it matches, the list is pinned, so a broken hint
    // after a comma is reported as an error and the list is kept.
    result_ = index_hint_option(builder_, level_ +1);
    // Pinned on the first hint: "t USE INDEX (i)" commits the list even if the rest fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_hint_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' index_hint_option)*
  private static boolean index_hint_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1")) return false;
    while (true) {
      // The position is taken at the start of each round, before the comma attempt.
      int pos_ = current_position_(builder_);
      if (!index_hint_option_list_1_0(builder_, level_ + 1)) break;
      // Ends the loop if a round consumed nothing, which guards against an endless loop.
      if (!empty_element_parsed_guard_(builder_, "index_hint_option_list_1", pos_)) break;
    }
    return true;
  }

  // ',' index_hint_option
  private static boolean index_hint_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Each further hint is pinned on its comma: in "USE INDEX (a), x" the comma is taken, the bad
    // hint is reported, and true is returned.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = MYSQL_COMMA
    result_ = result_ && index_hint_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INDEX | KEY
  static boolean index_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_key")) return false;
    // Only INDEX or KEY can follow a hint verb; the check uses an empty frame name so no extra
    // expected-token text is added.
    if (!nextTokenIs(builder_, "", MYSQL_INDEX, MYSQL_KEY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // INDEX and KEY are interchangeable; INDEX is tried first and only one is taken.
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_KEY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_ref (',' index_ref)*
  public static boolean index_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name "<index ref list>" is what error messages show as expected.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<index ref list>");
    // Each name is parsed as an SQL_INDEX_REFERENCE so it can be resolved against the table's
    // indexes.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned on the first index name, so a bad entry after a comma is reported and the list is
    // still kept.
    pinned_ = result_; // pin = index_ref
    result_ = result_ && index_ref_list_1(builder_, level_ + 1);
    // The finished list is tagged MYSQL_REFERENCE_LIST.
    exit_section_(builder_, level_, marker_, MYSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' index_ref)*
  private static boolean index_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1")) return false;
    while (true) {
      // The position is taken at the start of each round, before the comma attempt.
      int pos_ = current_position_(builder_);
      if (!index_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "index_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' index_ref
  private static boolean index_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Each further entry is pinned on its comma: "(i1, )" reports the missing name and still
    // returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_op_tail
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    // table_op_tail always returns true after its guard, so this wrapper succeeds even with no
    // ORDER BY or LIMIT; it only adds a section around the tail.
    result_ = table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // insert_dml_instruction_base on_duplicate_keys_action_clause?
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<insert dml instruction>");
    // The base part always returns true once past its guard, because its own pin is always taken;
    // see insert_dml_instruction_base.
    result_ = insert_dml_instruction_base(builder_, level_ + 1);
    // ON DUPLICATE KEY UPDATE is optional and follows the values; the step always returns true
    // after its guard.
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    // The instruction is tagged MYSQL_DML_INSTRUCTION, the same type used by UPDATE, DELETE and
    // REPLACE.
    exit_section_(builder_, level_, marker_, MYSQL_DML_INSTRUCTION, result_, false, null);
    return result_;
  }

  // on_duplicate_keys_action_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    // Optional ON DUPLICATE part; the result is ignored.
    on_duplicate_keys_action_clause(builder_, level_ + 1);
    return true;
  }

  // insert_into_clause insert_dml_instruction_base_1
  static boolean insert_dml_instruction_base(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_base")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // insert_into_clause always returns true after its guard, because INTO is optional and the
    // clause pins right after it.
    result_ = insert_into_clause(builder_, level_ + 1);
    // As the pin is always taken, this rule returns true whenever the guard passes; a missing
    // table or missing values are reported as errors instead of making INSERT fail.
    pinned_ = result_; // pin = 1
    // After the target, one of SET, a query or VALUES must follow.
    result_ = result_ && insert_dml_instruction_base_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_clause   /
  // query_expression|
  // values_expression
  private static boolean insert_dml_instruction_base_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_base_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SET is tried first, then a query, then VALUES. For "INSERT INTO t (a) VALUES (1)" the column
    // list was already taken by insert_into_target, SET and the query both fail on their
    // first-token checks, and values_expression matches.
    result_ = set_clause(builder_, level_ + 1);
    if (!result_) {
      // The query form starts with SELECT or "("; a "(" after the table is only reached here when
      // insert_into_column_list_condition saw SELECT after it.
      result_ = query_expression(builder_, level_ + 1);
    }
    if (!result_) {
      // VALUES or VALUE followed by one or more row constructors.
      result_ = values_expression(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // INTO is optional and always succeeds, so the pin here is always taken.
    result_ = insert_into_clause_0(builder_, level_ + 1);
    // This pin makes the whole INSERT committed once the optional INTO step ran, so a bad table
    // name is reported here rather than making the statement fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    // Optional INTO; the result is ignored, so "INSERT t VALUES (1)" is accepted.
    consumeToken(builder_, MYSQL_INTO);
    return true;
  }

  // !(MYSQL_LEFT_PAREN MYSQL_SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // The condition can only succeed when a "(" is next; any other token fails it, and the
    // optional column list is then skipped.
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Inverted result: for "t (a, b)" the inner check fails on a and this succeeds, letting the
    // column list be read; for "t (SELECT 1)" the inner check matches, this fails, and the "(" is
    // left for query_expression.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // MYSQL_LEFT_PAREN MYSQL_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokenFast is enough here because the caller already confirmed the "(" token.
    result_ = consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    // SELECT must be the very next token after "(" for the inner check to match.
    result_ = result_ && consumeToken(builder_, MYSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_ref_with_partition insert_into_target_1
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<insert into target>");
    // The table may carry a PARTITION clause before the optional column list.
    result_ = table_ref_with_partition(builder_, level_ + 1);
    // The column list step always returns true after its guard, so a target with no column list
    // succeeds.
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    // The table and its columns together form a MYSQL_TABLE_COLUMN_LIST node.
    exit_section_(builder_, level_, marker_, MYSQL_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // insert_into_target_1_0?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // Optional column list; the result is ignored.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The lookahead runs first and only decides whether the list below may start; the builder is
    // not moved by it.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    // The column list is parsed by MysqlGeneratedParser, shared with other rules that read column
    // lists.
    result_ = result_ && MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_INSERT
  // (
  //     MYSQL_LOW_PRIORITY   /
  //     MYSQL_DELAYED        /
  //     MYSQL_HIGH_PRIORITY
  //   )?
  // MYSQL_IGNORE?
  // insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    // A cheap check on INSERT so dml_statement moves on at once for other statements.
    if (!nextTokenIs(builder_, MYSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    // The pin is placed after the optional priority keyword, which always succeeds, so the
    // statement is committed as soon as INSERT is consumed.
    pinned_ = result_; // pin = 2
    // IGNORE is optional and always returns true; the report_error_ wrapper matters only if its
    // guard fails.
    result_ = result_ && report_error_(builder_, insert_statement_2(builder_, level_ + 1));
    // The instruction is required and runs whenever the statement was pinned, even if an earlier
    // step reported failure.
    result_ = pinned_ && insert_dml_instruction(builder_, level_ + 1) && result_;
    // The statement node wraps the keywords and the MYSQL_DML_INSTRUCTION node.
    exit_section_(builder_, level_, marker_, MYSQL_INSERT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (    MYSQL_LOW_PRIORITY   /
  //      MYSQL_DELAYED        /
  //      MYSQL_HIGH_PRIORITY
  //   )?
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    // Optional priority; the result is ignored.
    insert_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_LOW_PRIORITY   /
  //      MYSQL_DELAYED        /
  //      MYSQL_HIGH_PRIORITY
  private static boolean insert_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At most one priority keyword is taken, tried in the order LOW_PRIORITY, DELAYED,
    // HIGH_PRIORITY.
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DELAYED);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HIGH_PRIORITY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_IGNORE?
  private static boolean insert_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_2")) return false;
    // Optional IGNORE; the result is ignored.
    consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  // MYSQL_INTO variable_reference (',' variable_reference)*
  static boolean into_variable_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_variable_inner")) return false;
    // The INTO check comes before the marker, so this third SELECT INTO form costs little to try.
    if (!nextTokenIs(builder_, MYSQL_INTO)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_INTO);
    // Each target is parsed as an SQL_VARIABLE_REFERENCE, for example "@x" in "INTO @x, @y".
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The comma list always returns true after its guard, so a single variable is enough.
    result_ = result_ && into_variable_inner_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' variable_reference)*
  private static boolean into_variable_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_variable_inner_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!into_variable_inner_2_0(builder_, level_ + 1)) break;
      // Ends the loop if a round consumed nothing, which guards against an endless loop.
      if (!empty_element_parsed_guard_(builder_, "into_variable_inner_2", pos_)) break;
    }
    return true;
  }

  // ',' variable_reference
  private static boolean into_variable_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_variable_inner_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This pair is not pinned: "INTO @x," rolls the trailing comma back and ends the list.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_CROSS | MYSQL_INNER)? MYSQL_JOIN
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CROSS or INNER is optional, so a plain "JOIN" matches this form as well.
    result_ = join1_op_0(builder_, level_ + 1);
    // JOIN is required: "CROSS" not followed by JOIN makes the section fail and roll CROSS back.
    result_ = result_ && consumeToken(builder_, MYSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_CROSS | MYSQL_INNER)?
  private static boolean join1_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op_0")) return false;
    // Optional CROSS/INNER; the result is ignored.
    join1_op_0_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_CROSS  /
  // MYSQL_INNER
  private static boolean join1_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CROSS is tried before INNER; only one is taken.
    result_ = consumeToken(builder_, MYSQL_CROSS);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_INNER);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_STRAIGHT_JOIN
  static boolean join2_op(PsiBuilder builder_, int level_) {
    // A single token check with no guard or marker; consumeToken gives back nothing on a mismatch,
    // so the caller's section needs no rollback from it.
    return consumeToken(builder_, MYSQL_STRAIGHT_JOIN);
  }

  // join3_op_0 join3_op_1 JOIN
  static boolean join3_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op")) return false;
    // Only LEFT or RIGHT can start this form; the check uses an empty frame name.
    if (!nextTokenIs(builder_, "", MYSQL_LEFT, MYSQL_RIGHT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LEFT or RIGHT, then optional OUTER, then JOIN, for example "LEFT OUTER JOIN" or "RIGHT
    // JOIN".
    result_ = join3_op_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1(builder_, level_ + 1);
    // JOIN is required; "LEFT x" rolls LEFT back so nothing is consumed.
    result_ = result_ && consumeToken(builder_, MYSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_LEFT   /
  // MYSQL_RIGHT
  private static boolean join3_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_RIGHT);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_OUTER?
  private static boolean join3_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1")) return false;
    // Optional OUTER; the result is ignored.
    consumeToken(builder_, MYSQL_OUTER);
    return true;
  }

  // MYSQL_NATURAL join4_op_1 JOIN
  static boolean join4_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op")) return false;
    // Only NATURAL can start this form.
    if (!nextTokenIs(builder_, MYSQL_NATURAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NATURAL);
    // The LEFT/RIGHT part is optional, so both "NATURAL JOIN" and "NATURAL LEFT OUTER JOIN" match.
    result_ = result_ && join4_op_1(builder_, level_ + 1);
    // JOIN is required: "NATURAL OUTER JOIN" fails here, since OUTER alone is not accepted between
    // NATURAL and JOIN.
    result_ = result_ && consumeToken(builder_, MYSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  private static boolean join4_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1")) return false;
    // Optional LEFT/RIGHT [OUTER]; the result is ignored.
    join4_op_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean join4_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LEFT or RIGHT is required before the optional OUTER; without it the section rolls back and
    // OUTER is not consumed.
    result_ = join4_op_1_0_0(builder_, level_ + 1);
    result_ = result_ && join4_op_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean join4_op_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LEFT is tried before RIGHT; only one is taken.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LEFT);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RIGHT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean join4_op_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1_0_1")) return false;
    // Optional OUTER; the result is ignored.
    consumeToken(builder_, MysqlTypes.MYSQL_OUTER);
    return true;
  }

  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // The ON check comes before the marker; join_tail has already checked for ON or USING.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ON);
    // Pinned on ON: "JOIN u ON" with no condition still returns true, with the error inside
    // MYSQL_JOIN_CONDITION_CLAUSE.
    pinned_ = result_; // pin = 1
    // The condition is a full value expression.
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // The frame name "<join>" is what error messages show as expected when no join form matches.
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    // Four forms are tried in order: [CROSS|INNER] JOIN, STRAIGHT_JOIN, LEFT/RIGHT [OUTER] JOIN,
    // then NATURAL ... JOIN. Each is pinned on its operator, so once an operator matched, later
    // forms are never tried.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (!result_) result_ = join_expression_2(builder_, level_ + 1);
    if (!result_) result_ = join_expression_3(builder_, level_ + 1);
    // Every form becomes a MYSQL_JOIN_EXPRESSION node, the same type that comma_join_expression
    // and oj_join_expression use.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on the operator: in "a JOIN WHERE" the JOIN commits, the missing table is reported,
    // and true is returned so from_table_0_1 keeps going.
    result_ = join1_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The right-hand side is a full from_table, which may carry its own joins; it goes through
    // report_error_ so the ON/USING step still runs after a failure.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // For this form the ON or USING tail is optional, so "a CROSS JOIN b" and "a JOIN b" both
    // succeed without a condition.
    result_ = pinned_ && join_expression_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean join_expression_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0_2")) return false;
    // Optional ON/USING; the result is ignored.
    join_tail(builder_, level_ + 1);
    return true;
  }

  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // STRAIGHT_JOIN is a single token and pins this form.
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // STRAIGHT_JOIN accepts only an optional ON clause; USING is not accepted for it.
    result_ = pinned_ && join_expression_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean join_expression_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1_2")) return false;
    // Optional ON; the result is ignored.
    join_condition_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // LEFT/RIGHT [OUTER] JOIN pins this form.
    result_ = join3_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // Here the ON/USING tail is required: "a LEFT JOIN b WHERE x" reports the missing condition
    // but returns true because the form is pinned.
    result_ = pinned_ && join_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // NATURAL ... JOIN pins this form.
    result_ = join4_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // NATURAL joins take no condition; any ON after them is left for the caller.
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_tail")) return false;
    // Only ON or USING can start a join tail; the check is made before a marker is opened.
    if (!nextTokenIs(builder_, "", MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ON is tried first; USING follows only if ON did not match.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    // The LIMIT check comes before the marker, so optional LIMIT steps cost little when absent.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LIMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LIMIT);
    // Pinned on LIMIT: "LIMIT" with no number still returns true, with the error recorded inside
    // MYSQL_LIMIT_CLAUSE.
    pinned_ = result_; // pin = 1
    // The flag is switched on right after LIMIT and before the numbers, so whatever
    // 'ALLOW_VARIABLES' enables applies to the counts as well.
    result_ = result_ && report_error_(builder_, setOn(builder_, level_ + 1, "ALLOW_VARIABLES"));
    // The first count is read by parseNumber, which lives in the shared util; it runs whenever the
    // clause is pinned.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    // The second count is optional: either ", n" or "OFFSET n", as in "LIMIT 10, 20" or "LIMIT 10
    // OFFSET 20".
    result_ = pinned_ && report_error_(builder_, limit_clause_3(builder_, level_ + 1)) && result_;
    // clearIfOn is tested on pinned_, which is true whenever setOn was called above, so the flag
    // is cleared even when the numbers were broken.
    result_ = pinned_ && clearIfOn(builder_, level_ + 1, "ALLOW_VARIABLES") && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LIMIT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean limit_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3")) return false;
    // Optional second count; the result is ignored.
    limit_clause_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean limit_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma form is tried before OFFSET; only one is taken.
    result_ = limit_clause_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = limit_clause_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean limit_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma and the second number form a non-pinned pair, so "LIMIT 10," rolls the comma back.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean limit_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OFFSET and its number form a non-pinned pair, so "LIMIT 10 OFFSET" rolls OFFSET back.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_OFFSET);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean load_data_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement")) return false;
    // Only LOAD is checked here; LOAD XML statements also pass this check and are turned away by
    // the two-token step below.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 2 and two tokens, both LOAD and DATA must match before anything counts; for "LOAD
    // XML" this returns false and the section rolls back so load_xml_statement can try.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_DATA);
    // Once LOAD DATA matched, every later part runs in turn, each wrapped in report_error_, so
    // errors in the middle do not stop the parts after them from being read.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, load_data_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, load_data_statement_3(builder_, level_ + 1)) && result_;
    // INFILE and the file name string follow the optional LOW_PRIORITY/CONCURRENT and LOCAL
    // keywords.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_6(builder_, level_ + 1)) && result_;
    // INTO TABLE must both be present; the result goes through report_error_, so a missing pair is
    // flagged and parsing goes on to the table name.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MysqlTypes.MYSQL_INTO, MysqlTypes.MYSQL_TABLE)) && result_;
    // The target table may carry a PARTITION clause.
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_10(builder_, level_ + 1)) && result_;
    // import_export_options always returns true after its guard, so the FIELDS and LINES options
    // are optional.
    result_ = pinned_ && report_error_(builder_, import_export_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_12(builder_, level_ + 1)) && result_;
    // The column list is parsed with the 'ALLOW_VARIABLES' flag on, via columns_and_variables.
    result_ = pinned_ && report_error_(builder_, columns_and_variables(builder_, level_ + 1)) && result_;
    // The trailing SET clause is optional and always returns true after its guard.
    result_ = pinned_ && load_data_statement_14(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOAD_DATA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean load_data_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2")) return false;
    // Optional LOW_PRIORITY/CONCURRENT; the result is ignored.
    load_data_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOW_PRIORITY is tried before CONCURRENT; only one is taken.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_CONCURRENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean load_data_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_3")) return false;
    // Optional LOCAL; the result is ignored.
    consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    return true;
  }

  private static boolean load_data_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_6")) return false;
    // Optional REPLACE/IGNORE; the result is ignored.
    load_data_statement_6_0(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REPLACE is tried before IGNORE; only one is taken.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_REPLACE);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean load_data_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_10")) return false;
    // Optional character set clause from MysqlDdlParsing; the result is ignored.
    MysqlDdlParsing.charset_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_12")) return false;
    // Optional "IGNORE n LINES"; the result is ignored.
    load_data_statement_12_0(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IGNORE, a number and LINES must all be present; in LOAD DATA only LINES is accepted, while
    // LOAD XML also accepts ROWS or no word at all.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // A missing LINES makes the section roll back, including IGNORE and the number.
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_LINES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean load_data_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_14")) return false;
    // Optional SET clause; the result is ignored.
    set_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean load_xml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement")) return false;
    // Reached only after load_data_statement gave LOAD back; the keyword is checked again here.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 with two tokens again means both LOAD and XML must match before the statement is
    // committed.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_XML);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, load_xml_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, load_xml_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MysqlTypes.MYSQL_INTO, MysqlTypes.MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    // The XML form has its own optional character set clause after the table.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_10(builder_, level_ + 1)) && result_;
    // "ROWS IDENTIFIED BY 'name'" is optional and tells which element marks a row.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_11(builder_, level_ + 1)) && result_;
    // The IGNORE part in LOAD XML accepts LINES, ROWS or neither after the number.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_12(builder_, level_ + 1)) && result_;
    // The column list here is wrapped in an optional step, unlike LOAD DATA, where
    // columns_and_variables is called directly.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_13(builder_, level_ + 1)) && result_;
    // The trailing SET clause is optional and always returns true after its guard.
    result_ = pinned_ && load_xml_statement_14(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOAD_XML_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (LOW_PRIORITY | CONCURRENT)?
  private static boolean load_xml_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_2")) return false;
    // Optional LOW_PRIORITY/CONCURRENT; the result is ignored.
    load_xml_statement_2_0(builder_, level_+1);
    return true;
  }

  // LOW_PRIORITY | CONCURRENT
  private static boolean load_xml_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CONCURRENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL?
  private static boolean load_xml_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_3")) return false;
    // Optional LOCAL; the result is ignored.
    consumeToken(builder_, MYSQL_LOCAL);
    return true;
  }

  // (REPLACE | IGNORE)?
  private static boolean load_xml_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_6")) return false;
    // Optional REPLACE/IGNORE; the result is ignored.
    load_xml_statement_6_0(builder_, level_+1);
    return true;
  }

  // REPLACE | IGNORE
  private static boolean load_xml_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // charset_clause?
  private static boolean load_xml_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_10")) return false;
    // Optional character set clause; the result is ignored.
    MysqlDdlParsing.charset_clause(builder_, level_+1);
    return true;
  }

  // (ROWS IDENTIFIED BY string)?
  private static boolean load_xml_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_11")) return false;
    // Optional ROWS IDENTIFIED BY part; the result is ignored.
    load_xml_statement_11_0(builder_, level_+1);
    return true;
  }

  // ROWS IDENTIFIED BY string
  private static boolean load_xml_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three words are required; a partial match, for example "ROWS x", rolls the section back.
    result_ = consumeTokens(builder_, 0, MYSQL_ROWS, MYSQL_IDENTIFIED, MYSQL_BY);
    result_ = result_ && parseString(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (IGNORE number (LINES | ROWS)?)?
  private static boolean load_xml_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12")) return false;
    // Optional IGNORE part; the result is ignored.
    load_xml_statement_12_0(builder_, level_+1);
    return true;
  }

  // IGNORE number (LINES | ROWS)?
  private static boolean load_xml_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    // IGNORE must be followed by a number; the row word after it is optional.
    result_ = result_ && parseNumber(builder_, level_+1);
    result_ = result_ && load_xml_statement_12_0_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LINES | ROWS)?
  private static boolean load_xml_statement_12_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0_2")) return false;
    // Optional LINES/ROWS; the result is ignored.
    load_xml_statement_12_0_2_0(builder_, level_+1);
    return true;
  }

  // LINES | ROWS
  private static boolean load_xml_statement_12_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LINES is tried before ROWS; only one is taken.
    result_ = consumeToken(builder_, MYSQL_LINES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // columns_and_variables?
  private static boolean load_xml_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_13")) return false;
    // columns_and_variables already makes the list optional; its result is ignored here.
    columns_and_variables(builder_, level_+1);
    return true;
  }

  // set_clause?
  private static boolean load_xml_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_14")) return false;
    // Optional SET clause; the result is ignored.
    set_clause(builder_, level_+1);
    return true;
  }

  // '{' OJ from_table '}'
  public static boolean oj_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oj_join_expression")) return false;
    // Only "{" can start this form; from_table tries it after a normal table failed.
    if (!nextTokenIs(builder_, MYSQL_LEFT_BRACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // "{", OJ and a from_table must all match before the pin, so "{ x" that is not an OJ block
    // fails and is rolled back.
    result_ = consumeToken(builder_, MYSQL_LEFT_BRACE);
    result_ = result_ && consumeToken(builder_, MYSQL_OJ);
    result_ = result_ && from_table(builder_, level_+1);
    // The pin comes only after the inner table, so a missing "}" is reported as an error and true
    // is returned.
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_BRACE);
    // Tagged MYSQL_JOIN_EXPRESSION, like the other join forms.
    exit_section_(builder_, level_, marker_, MYSQL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ON DUPLICATE KEY UPDATE set_assignment_list
  public static boolean on_duplicate_keys_action_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause")) return false;
    // ON is checked before the marker; the DUPLICATE check follows in the helper.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // ON DUPLICATE must both match before the pin, so an ON that starts something else is rolled
    // back.
    result_ = on_duplicate_keys_action_clause_0(builder_, level_+1);
    pinned_ = result_;
    // KEY UPDATE goes through report_error_, so "ON DUPLICATE" with KEY missing still goes on to
    // the assignments.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_KEY, MYSQL_UPDATE));
    // The assignments are required, for example "a = a + 1, b = 2".
    result_ = pinned_ && set_assignment_list(builder_, level_+1) && result_;
    // The node is typed MYSQL_SET_CLAUSE, the same type set_clause produces, so the assignments
    // look the same in the tree as those of an UPDATE ... SET.
    exit_section_(builder_, level_, marker_, MYSQL_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ON DUPLICATE
  private static boolean on_duplicate_keys_action_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_ON, MYSQL_DUPLICATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER (handler_alias_definition | table OPEN)
  public static boolean open_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement")) return false;
    // Only HANDLER can start this form; the OPEN form is tried before other_handler_statement.
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    // No pin: if neither open shape matches, the section rolls back HANDLER so handler_statement
    // can try the other form.
    result_ = result_ && open_handler_statement_1(builder_, level_+1);
    // The OPEN form is tagged MYSQL_DECLARE_STATEMENT.
    exit_section_(builder_, marker_, MYSQL_DECLARE_STATEMENT, result_);
    return result_;
  }

  // handler_alias_definition | table OPEN
  private static boolean open_handler_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The aliased shape "t OPEN [AS] h" is tried first; "HANDLER t OPEN" fails it at the missing
    // alias and is rolled back.
    result_ = handler_alias_definition(builder_, level_+1);
    // Fallback for "HANDLER t OPEN" with no alias.
    if (!result_) result_ = open_handler_statement_1_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table OPEN
  private static boolean open_handler_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The table is parsed as an SQL_TABLE_REFERENCE so it can be resolved.
    result_ = parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, MYSQL_OPEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORDER BY order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // The ORDER check comes before the marker.
    if (!nextTokenIs(builder_, MYSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 1, ORDER alone commits the clause; a missing BY is reported, not treated as a
    // mismatch.
    result_ = consumeTokens(builder_, 1, MYSQL_ORDER, MYSQL_BY);
    pinned_ = result_;
    // The first sort item is required but goes through report_error_, so the comma list still runs
    // after a failure.
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_+1));
    // Further items are read only while a comma follows; the loop always returns true after its
    // guard.
    result_ = pinned_ && order_by_clause_3(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each round needs a comma and an item.
      if (!order_by_clause_3_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // This pair is not pinned: "ORDER BY a," rolls back the trailing comma.
    result_ = result_ && order_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression (ASC|DESC)? (NULLS (FIRST|LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each sort item is a value expression followed by an optional direction and an optional NULLS
    // FIRST/LAST, for example "a DESC NULLS LAST".
    result_ = MysqlExpressionParsing.value_expression(builder_, level_+1);
    // Both optional parts always return true after their guards.
    result_ = result_ && order_expression_1(builder_, level_+1);
    result_ = result_ && order_expression_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ASC|DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // Optional ASC/DESC; the result is ignored.
    order_expression_1_0(builder_, level_+1);
    return true;
  }

  // ASC|DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ASC is tried before DESC; only one is taken.
    result_ = consumeToken(builder_, MYSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NULLS (FIRST|LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // Optional NULLS part; the result is ignored.
    order_expression_2_0(builder_, level_+1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NULLS must be followed by FIRST or LAST; otherwise the section rolls NULLS back.
    result_ = consumeToken(builder_, MYSQL_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FIRST|LAST
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FIRST is tried before LAST; only one is taken.
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER table handler_statement_clause
  public static boolean other_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_handler_statement")) return false;
    // Only HANDLER can start this form.
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    // The handler name is parsed as an SQL_TABLE_REFERENCE.
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after the name: "HANDLER h" followed by a bad clause reports the error and returns
    // true.
    pinned_ = result_;
    // The clause is one of the three READ forms or CLOSE.
    result_ = result_ && handler_statement_clause(builder_, level_+1);
    exit_section_(builder_, level_, marker_, MYSQL_HANDLER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' parenthesized_query_expression_1 ')'
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Only "(" can start this form.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Pinned on "(": once the parenthesis is taken, a bad query inside is reported and ")" is
    // still looked for.
    pinned_ = result_;
    // The query inside goes through report_error_, so the closing parenthesis is read even after a
    // failure.
    result_ = result_ && report_error_(builder_, parenthesized_query_expression_1(builder_, level_+1));
    // ")" is required and runs whenever the form was pinned.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_query_expression inner_table_op_tail
  private static boolean parenthesized_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only a simple SELECT is accepted inside, not a union or another nested parenthesis.
    result_ = simple_query_expression(builder_, level_+1);
    // The ORDER BY/LIMIT tail inside the parentheses always succeeds, so "(SELECT a FROM t ORDER
    // BY a LIMIT 1)" is read whole.
    result_ = result_ && inner_table_op_tail(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Adapter that lets parseAsTree call comma_row_constructor through the Parser interface; it
   * raises the level like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  /**
   * Adapter for the first alternative passed to withCleared.
   */
  static final GeneratedParserUtilBase.Parser parenthesized_table_expression_1_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlDmlParsing.parenthesized_table_expression_1_1(builder_, level_ + 1);
    }
  };

  /**
   * Adapter for the second alternative passed to withCleared.
   */
  static final GeneratedParserUtilBase.Parser parenthesized_table_expression_1_2_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlDmlParsing.parenthesized_table_expression_1_2(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // LEFT_PAREN <<withCleared "from_top" (parenthesized_table_expression_1_1) (parenthesized_table_expression_1_2)>> RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    // Only "(" can start this form.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Pinned on "(": a bad table expression inside is reported, and ")" is still looked for.
    pinned_ = result_;
    // Both alternatives go to withCleared as Parser objects, with "from_top", the same flag name
    // from_clause passes to withOn; the result goes through report_error_ so ")" is still read
    // after a failure.
    result_ = result_ && report_error_(builder_, withCleared(builder_, level_ + 1, "from_top", parenthesized_table_expression_1_1_parser_, parenthesized_table_expression_1_2_parser_));
    // ")" is required and runs whenever the form was pinned.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &SELECT query_expression
  //       | table_references
  private static boolean parenthesized_table_expression_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A query is tried first, but only when SELECT is next; "(t1 JOIN t2)" fails the lookahead at
    // once and goes to table_references.
    result_ = parenthesized_table_expression_1_1_0(builder_, level_ + 1);
    // Fallback for a parenthesized table list or join, for example "(t1, t2)".
    if (!result_) result_ = table_references(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &SELECT query_expression
  private static boolean parenthesized_table_expression_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The lookahead only checks for SELECT; query_expression then reads the whole query, unions
    // included.
    result_ = parenthesized_table_expression_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &SELECT
  private static boolean parenthesized_table_expression_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_1_0_0")) return false;
    boolean result_ = false;
    // The _AND_ frame turns this into a positive lookahead: the SELECT token is given back when
    // the section closes, so query_expression sees it again.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // simple_query_expression
  //       | table_references
  private static boolean parenthesized_table_expression_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A simple query is tried first; since it needs SELECT, a table list falls through to
    // table_references.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = table_references(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION LEFT_PAREN SQL_PARTITION_REFERENCE (COMMA SQL_PARTITION_REFERENCE)* RIGHT_PAREN
  public static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause")) return false;
    // Only PARTITION can start this clause.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    // Pinned on PARTITION: "PARTITION x" reports the missing "(" and still tries to read partition
    // names.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    // Each name is parsed as an SQL_PARTITION_REFERENCE, for example p1 in "PARTITION (p1, p2)".
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, partition_clause_3(builder_, level_ + 1)) && result_;
    // ")" is required and runs whenever the clause was pinned.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARTITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA SQL_PARTITION_REFERENCE)*
  private static boolean partition_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each round needs a comma and a partition name.
      if (!partition_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA SQL_PARTITION_REFERENCE
  private static boolean partition_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // This pair is not pinned, so a trailing comma is rolled back before ")".
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PROCEDURE (SQL_DATABASE_FUNCTION_REFERENCE)
  public static boolean procedure_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_clause")) return false;
    // Only PROCEDURE can start this clause.
    if (!nextTokenIs(builder_, MYSQL_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_PROCEDURE);
    // Pinned on PROCEDURE: a missing function call is reported and true is returned.
    pinned_ = result_;
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, level_, marker_, MYSQL_PROCEDURE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // query_primary union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // Only "(" or SELECT can start a query; the frame name "<query expression>" is what error
    // messages show.
    if (!nextTokenIs(builder_, "<query expression>", MYSQL_LEFT_PAREN, MYSQL_SELECT)) return false;
    boolean result_ = false;
    // The _COLLAPSE_ frame lets the library drop this wrapper when it would hold a single child.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    // A query is a first part, zero or more UNION parts, then an optional ORDER BY/LIMIT tail that
    // applies after all of them, as in "SELECT a FROM t UNION SELECT b FROM u ORDER BY 1 LIMIT 5".
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // The tail always succeeds, so a query with no ORDER BY or LIMIT is complete after its last
    // UNION part.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each union_expression wraps what was parsed before it, so the unions build up from the
      // left.
      if (!union_expression(builder_, level_ + 1)) break;
      // Ends the loop if a round consumed nothing, which guards against an endless loop.
      if (!empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    // Only "(" or SELECT can start a query part.
    if (!nextTokenIs(builder_, "", MYSQL_LEFT_PAREN, MYSQL_SELECT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A simple SELECT is tried first; it needs SELECT, so a "(" goes straight to the parenthesized
    // form.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // insert_dml_instruction_base
  public static boolean replace_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_dml_instruction")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<replace dml instruction>");
    // REPLACE reuses the INSERT base but without the ON DUPLICATE KEY UPDATE part.
    result_ = insert_dml_instruction_base(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_DML_INSTRUCTION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // REPLACE (LOW_PRIORITY | DELAYED)? replace_dml_instruction
  public static boolean replace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement")) return false;
    // Only REPLACE can start this statement; the same token inside LOAD DATA is never seen here.
    if (!nextTokenIs(builder_, MYSQL_REPLACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    result_ = result_ && replace_statement_1(builder_, level_ + 1);
    // The pin comes after the optional LOW_PRIORITY/DELAYED, which always succeeds, so the
    // statement is committed once REPLACE is consumed.
    pinned_ = result_;
    // The instruction always succeeds once its guard passes, because the INSERT base pins on its
    // optional INTO.
    result_ = result_ && replace_dml_instruction(builder_, level_ + 1);
    // The node is typed MYSQL_INSERT_STATEMENT, the same type insert_statement uses, so REPLACE
    // and INSERT look alike in the tree.
    exit_section_(builder_, level_, marker_, MYSQL_INSERT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((LOW_PRIORITY | DELAYED))?
  private static boolean replace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1")) return false;
    // Optional LOW_PRIORITY/DELAYED; the result is ignored.
    replace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // LOW_PRIORITY | DELAYED
  private static boolean replace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // LOW_PRIORITY is tried before DELAYED; only one is taken, and HIGH_PRIORITY is not accepted
    // for REPLACE.
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELAYED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // empty_paren_expression | value_paren_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    // Only "(" can start a row.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // "()" is tried first so that an empty row is accepted; "(1, 2)" fails it and is read as a
    // value list.
    result_ = empty_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseAsTree comma_row_constructor>>
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // The _LEFT_ frame makes the section start at the node just completed, which here is the first
    // row constructor.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
    // The rows after the first are left to parseAsTree, which receives comma_row_constructor as a
    // Parser object; null is passed as the type, so this section adds no node type of its own.
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // row_constructor row_constructor_comma_expression?
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // row_constructor_list_0 always returns true, so the pin below is always taken and a missing
    // first row is reported as an error instead of a mismatch.
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_;
    // The first row is required, for example "(1, 2)" in "VALUES (1, 2), (3, 4)".
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // The rows after the first are optional and always return true after their guard.
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    // No guard and no token: an always-true step that exists only so the list is always pinned.
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    // Optional further rows; the result is ignored.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    // The _NOT_ frame makes this a lookahead: whatever the inner check consumed is given back.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Inverted result: for "SELECT a FROM t" the inner check matches FROM, so FROM is not taken as
    // the alias of a; for "SELECT a b" it succeeds and b becomes the alias.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Reserved keywords are checked first; the tokens after it are words that may follow a select
    // item and are listed one by one.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LOCK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PROCEDURE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (AS)? select_alias_condition Identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // The _LEFT_ frame makes MYSQL_SELECT_ALIAS_DEFINITION start at the expression just parsed, so
    // the alias node encloses the expression, AS and the name.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    // The keyword check runs after AS: in "a AS FROM" AS is consumed, the check fails, and the
    // section rolls back AS as well.
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    // The alias must be an identifier.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (AS)?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // Optional AS; the result is ignored.
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT (select_option)* select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // Only SELECT can start this clause.
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    // Pinned on SELECT: "SELECT FROM t" reports the missing target list and still returns true.
    pinned_ = result_;
    // Options come before the targets; the loop always returns true after its guard.
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // The target list is required and runs whenever the clause was pinned.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (select_option)*
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Any sequence of options is accepted, duplicates included; "SELECT DISTINCT SQL_CACHE a"
      // reads two options and then the target.
      if (!select_option(builder_, level_ + 1)) break;
      // Ends the loop if a round consumed nothing, which guards against an endless loop.
      if (!empty_element_parsed_guard_(builder_, "select_clause_1", pos_)) break;
    }
    return true;
  }


  /* ********************************************************** */
  // (HIGH_PRIORITY | STRAIGHT_JOIN | SQL_SMALL_RESULT | SQL_BIG_RESULT | SQL_BUFFER_RESULT | SQL_CACHE | SQL_NO_CACHE | SQL_CALC_FOUND_ROWS)
  public static boolean select_extra_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_extra_option")) return false;
    boolean r = false;
    // The frame name "<select extra option>" is what error messages show when none of the tokens
    // match.
    Marker m = enter_section_(b, l, 0, "<select extra option>");
    // Exactly one token is taken per call; select_clause_1 calls this again for each further
    // option.
    r = consumeToken(b, MYSQL_HIGH_PRIORITY);
    if (!r) r = consumeToken(b, MYSQL_STRAIGHT_JOIN);
    if (!r) r = consumeToken(b, MYSQL_SQL_SMALL_RESULT);
    if (!r) r = consumeToken(b, MYSQL_SQL_BIG_RESULT);
    if (!r) r = consumeToken(b, MYSQL_SQL_BUFFER_RESULT);
    if (!r) r = consumeToken(b, MYSQL_SQL_CACHE);
    if (!r) r = consumeToken(b, MYSQL_SQL_NO_CACHE);
    if (!r) r = consumeToken(b, MYSQL_SQL_CALC_FOUND_ROWS);
    // Each extra option becomes its own MYSQL_SELECT_EXTRA_OPTION node, unlike ALL/DISTINCT, which
    // get no node.
    exit_section_(b, l, m, MYSQL_SELECT_EXTRA_OPTION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (INTO OUTFILE parseString charset_clause? import_export_options)
  //   | (INTO DUMPFILE parseString)
  //   | into_variable_inner
  public static boolean select_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause")) return false;
    // All three forms start with INTO, so this check rejects everything else before a marker is
    // opened.
    if (!nextTokenIs(b, MYSQL_INTO)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // OUTFILE is tried first, then DUMPFILE, then variables; none is pinned, so each failure gives
    // back INTO for the next form. "INTO @x, @y" reaches the third form.
    r = select_into_clause_0(b, l + 1);
    if (!r) r = select_into_clause_1(b, l + 1);
    if (!r) r = into_variable_inner(b, l + 1);
    // Every form becomes a MYSQL_SELECT_INTO_CLAUSE node.
    exit_section_(b, m, MYSQL_SELECT_INTO_CLAUSE, r);
    return r;
  }

  // INTO OUTFILE parseString charset_clause? import_export_options
  private static boolean select_into_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Both INTO and OUTFILE are required before the file name.
    r = consumeTokens(b, 0, MYSQL_INTO, MYSQL_OUTFILE);
    r = r && parseString(b, l + 1);
    // The character set clause is optional and always returns true after its guard.
    r = r && select_into_clause_0_3(b, l + 1);
    // import_export_options always returns true after its guard, so the FIELDS and LINES options
    // are optional here.
    r = r && import_export_options(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // charset_clause?
  private static boolean select_into_clause_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause_0_3")) return false;
    // Optional character set clause; the result is ignored.
    MysqlDdlParsing.charset_clause(b, l + 1);
    return true;
  }

  // INTO DUMPFILE parseString
  private static boolean select_into_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Both INTO and DUMPFILE are required, followed only by the file name string.
    r = consumeTokens(b, 0, MYSQL_INTO, MYSQL_DUMPFILE);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (ALL | DISTINCTROW | DISTINCT) | select_extra_option
  static boolean select_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ALL/DISTINCTROW/DISTINCT is tried first, then the extra options.
    r = select_option_0(b, l + 1);
    if (!r) r = select_extra_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | DISTINCTROW | DISTINCT
  private static boolean select_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ALL is tried first, then DISTINCTROW, then DISTINCT; only one is taken per call.
    r = consumeToken(b, MYSQL_ALL);
    if (!r) r = consumeToken(b, MYSQL_DISTINCTROW);
    if (!r) r = consumeToken(b, MYSQL_DISTINCT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // query_expression procedure_clause? select_into_clause? ((FOR UPDATE) | (LOCK IN SHARE MODE))?
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // Only "(" or SELECT can start a statement; the frame name "<select statement>" is what error
    // messages show.
    if (!nextTokenIs(b, "<select statement>", MYSQL_LEFT_PAREN, MYSQL_SELECT)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, "<select statement>");
    // The whole query, unions and ORDER/LIMIT included, is read first.
    r = query_expression(b, l + 1);
    r = r && select_statement_1(b, l + 1);
    // The pin is set after the query and the optional PROCEDURE clause, which always succeeds, so
    // any matched query commits the statement.
    p = r;
    // INTO is accepted here as well as inside simple_query_expression: "SELECT a INTO @x FROM t"
    // is taken there, "SELECT a FROM t INTO @x" here.
    r = r && report_error_(b, select_statement_2(b, l + 1));
    // The lock clause is optional and always returns true after its guard.
    r = p && select_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_SELECT_STATEMENT, r, p, null);
    return r || p;
  }

  // procedure_clause?
  private static boolean select_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_1")) return false;
    // Optional PROCEDURE; the result is ignored.
    procedure_clause(b, l + 1);
    return true;
  }

  // select_into_clause?
  private static boolean select_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_2")) return false;
    // Optional INTO; the result is ignored.
    select_into_clause(b, l + 1);
    return true;
  }

  // ((FOR UPDATE) | (LOCK IN SHARE MODE))?
  private static boolean select_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_3")) return false;
    // Optional lock clause; the result is ignored.
    select_statement_3_0(b, l + 1);
    return true;
  }

  // (FOR UPDATE) | (LOCK IN SHARE MODE)
  private static boolean select_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // parseTokens needs both tokens: "FOR" without UPDATE is given back.
    r = parseTokens(b, 0, MYSQL_FOR, MYSQL_UPDATE);
    // All four words are required; a partial "LOCK IN" is given back in full.
    if (!r) r = parseTokens(b, 0, MYSQL_LOCK, MYSQL_IN, MYSQL_SHARE, MYSQL_MODE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // value_expression select_alias_definition?
  static boolean select_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Each target is a value expression with an optional alias after it.
    r = MysqlExpressionParsing.value_expression(b, l + 1);
    // The alias step always returns true after its guard.
    r = r && select_target_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_1")) return false;
    // Optional alias; the result is ignored.
    select_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target ( COMMA^ select_target )*
  static boolean select_target_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // The first target is required; once it matches, the list is pinned.
    r = select_target(b, l + 1);
    // Pinned on the first target, so a broken target after a comma is reported and the list is
    // kept.
    p = r;
    // The comma list always returns true after its guard.
    r = r && select_target_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( COMMA^ select_target )*
  private static boolean select_target_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      // Each round needs a comma; the target after it is pinned on that comma.
      if (!select_target_list_1_0(b, l + 1)) break;
      // Ends the loop if a round consumed nothing, which guards against an endless loop.
      if (!empty_element_parsed_guard_(b, "select_target_list_1", c)) break;
    }
    return true;
  }

  // COMMA^ select_target
  private static boolean select_target_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // In "SELECT a, FROM t" the comma is taken and pins the round, select_target fails on FROM and
    // is reported, and true is returned; the next round finds no comma and ends.
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    // clearVariants runs between the comma and the next target, and its result goes through
    // report_error_.
    r = r && report_error_(b, clearVariants(b, l + 1));
    // select_target still runs after a failed clearVariants, because pinned_ is tested first and
    // result_ last.
    r = p && select_target(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 1>> assign_op value_expression
  public static boolean set_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, "<set assignment>");
    // The left side is read by parseSimpleExpression with 1 as its third argument; the helper is
    // in the shared util. Once it matches, the assignment is pinned.
    r = parseSimpleExpression(b, l + 1, 1);
    // Pinned on the left side: "SET a" with no operator still returns true, with the error inside
    // MYSQL_SET_ASSIGNMENT.
    p = r;
    // The assignment operator comes from MysqlOtherParsing; it goes through report_error_ so the
    // right side is still read after a missing operator.
    r = r && report_error_(b, MysqlOtherParsing.assign_op(b, l + 1));
    // The right side is a full value expression, for example "b + 1" in "a = b + 1".
    r = p && MysqlExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_SET_ASSIGNMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // set_assignment ( COMMA^ set_assignment )*
  static boolean set_assignment_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // The first assignment is required; once it matches, the list is pinned.
    r = set_assignment(b, l + 1);
    p = r;
    // The comma list always returns true after its guard.
    r = r && set_assignment_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( COMMA^ set_assignment )*
  private static boolean set_assignment_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      // Each round needs a comma; the assignment after it is pinned on that comma.
      if (!set_assignment_list_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "set_assignment_list_1", c)) break;
    }
    return true;
  }

  // COMMA^ set_assignment
  private static boolean set_assignment_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // In "SET a = 1," the comma pins the round, the missing assignment is reported, and true is
    // returned.
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    // clearVariants runs between the comma and the next assignment, as in the select target list.
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && set_assignment(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SET set_assignment_list
  public static boolean set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause")) return false;
    // Only SET can start this clause.
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, MYSQL_SET);
    // Pinned on SET: "SET" with no assignment is reported as an error inside MYSQL_SET_CLAUSE.
    p = r;
    r = r && set_assignment_list(b, l + 1);
    exit_section_(b, l, m, MYSQL_SET_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // select_clause select_into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression")) return false;
    // Only SELECT can start a simple query.
    if (!nextTokenIs(b, MYSQL_SELECT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The SELECT clause is pinned on SELECT, so it returns true as soon as SELECT is consumed.
    r = select_clause(b, l + 1);
    // INTO may come right after the targets; the step always returns true after its guard.
    r = r && simple_query_expression_1(b, l + 1);
    // FROM and the clauses after it are optional, so "SELECT 1" is a complete query.
    r = r && simple_query_expression_2(b, l + 1);
    // The whole query becomes a MYSQL_SIMPLE_QUERY_EXPRESSION node.
    exit_section_(b, m, MYSQL_SIMPLE_QUERY_EXPRESSION, r);
    return r;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_1")) return false;
    // Optional INTO; the result is ignored.
    select_into_clause(b, l + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_2")) return false;
    // Optional FROM part; the result is ignored.
    table_expression(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference partition_clause?
  static boolean simple_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_table_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The table name comes first and the PARTITION clause after it.
    r = table_reference(b, l + 1);
    r = r && simple_table_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause?
  private static boolean simple_table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_table_expression_1")) return false;
    // Optional PARTITION; the result is ignored.
    partition_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | LIMIT | LOW_PRIORITY | ORDER | PARTITION | READ | USING | WHERE | WRITE)
  static boolean table_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_condition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 16, null);
    // As the "!" in the rule above says, this only looks ahead and inverts the keyword match:
    // "DELETE FROM t WHERE" makes it fail on WHERE, so WHERE is not taken as the alias of t.
    r = !table_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // reservedKeywordCondition | LIMIT | LOW_PRIORITY | ORDER | PARTITION | READ | USING | WHERE | WRITE
  private static boolean table_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Reserved keywords are checked first; the listed words are those that may follow a table in
    // DELETE.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, MYSQL_LIMIT);
    if (!r) r = consumeTokenFast(b, MYSQL_LOW_PRIORITY);
    if (!r) r = consumeTokenFast(b, MYSQL_ORDER);
    // PARTITION is listed so that "t PARTITION (p1)" reaches partition_clause instead of PARTITION
    // being read as an alias.
    if (!r) r = consumeTokenFast(b, MYSQL_PARTITION);
    if (!r) r = consumeTokenFast(b, MYSQL_READ);
    if (!r) r = consumeTokenFast(b, MYSQL_USING);
    if (!r) r = consumeTokenFast(b, MYSQL_WHERE);
    if (!r) r = consumeTokenFast(b, MYSQL_WRITE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // AS? table_alias_condition identifier
  public static boolean table_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 2, "<table alias definition>");
    // AS is optional and always succeeds; the keyword check after it decides whether an alias is
    // there.
    r = table_alias_definition_0(b, l + 1);
    // In "t AS WHERE" AS is consumed, the check fails, and the section rolls back AS as well.
    r = r && table_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    // The alias becomes a MYSQL_TABLE_ALIAS_DEFINITION node, apart from the FROM and SELECT alias
    // types.
    exit_section_(b, l, m, MYSQL_TABLE_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_0")) return false;
    // Optional AS; the result is ignored.
    consumeToken(b, MYSQL_AS);
    return true;
  }


  // <table expression> ::=
  //   <from clause>
  //   [ <where clause> ]
  //   [ <group by clause> ]
  //   [ <having clause> ]
  public static boolean table_expression(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    // FROM is required: without it no table expression is read and simple_query_expression keeps
    // just the SELECT part.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FROM is pinned on its keyword, so it returns true once FROM is consumed.
    result_ = from_clause(builder_, level_ + 1);
    // WHERE, GROUP BY and HAVING follow in this fixed order and are each optional; "HAVING x GROUP
    // BY y" takes neither here.
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    // The whole part becomes a MYSQL_TABLE_EXPRESSION node.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_TABLE_EXPRESSION, result_);
    return result_;
  }

  private static boolean table_expression_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // Optional WHERE; the result is ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean table_expression_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // Optional GROUP BY; the result is ignored.
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean table_expression_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    // Optional HAVING; the result is ignored.
    having_clause(builder_, level_ + 1);
    return true;
  }

  /**
   *   <table_factor>   ::=
   *       <simple table expression> [ <from alias> ] [ <index_hint_list> ]
   *     | <parenthesized table expression> [ <from alias> ]
   */
  static boolean table_factor(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A named table is tried first; a "(" cannot start a table reference, so parenthesized input
    // falls to the second form.
    result_ = table_factor_0(builder_, level_ + 1);
    // Fallback for "(SELECT ...) AS x" or "(t1 JOIN t2)".
    if (!result_) result_ = table_factor_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <simple table expression> [ <from alias> ] [ <index_hint_list> ]
  private static boolean table_factor_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The table name with optional PARTITION comes first.
    result_ = simple_table_expression(builder_, level_ + 1);
    // The alias step always returns true after its guard; from_alias_condition keeps USE, IGNORE
    // and FORCE from being read as the alias.
    result_ = result_ && table_factor_0_1(builder_, level_ + 1);
    // The index hint list is optional, for example "USE INDEX (i)" in "t AS x USE INDEX (i)".
    result_ = result_ && table_factor_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_factor_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0_1")) return false;
    // Optional alias; the result is ignored.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean table_factor_0_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0_2")) return false;
    // Optional index hints; the result is ignored.
    index_hint_option_list(builder_, level_ + 1);
    return true;
  }

  // <parenthesized table expression> [ <from alias> ]
  private static boolean table_factor_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A parenthesized query or table list takes an alias but no index hints.
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    // The alias step always returns true after its guard.
    result_ = result_ && table_factor_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_factor_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1_1")) return false;
    // Optional alias; the result is ignored.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   *   <table_op_tail>  :: [ order_by_clause [ limit_clause ] | limit_clause [ order_by_clause ] ]
   */
  static boolean table_op_tail(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail")) return false;
    // Optional tail; the result is ignored, so this rule always returns true after its guard.
    table_op_tail_0(builder_, level_ + 1);
    return true;
  }

  private static boolean table_op_tail_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ORDER BY with an optional LIMIT is tried first, then LIMIT with an optional ORDER BY, so
    // both "ORDER BY a LIMIT 1" and "LIMIT 1 ORDER BY a" are accepted.
    result_ = table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_op_tail_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_op_tail_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ORDER BY is required for this order of the tail.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_op_tail_0_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_0_1")) return false;
    // Optional LIMIT after ORDER BY; the result is ignored.
    limit_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean table_op_tail_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // LIMIT is required for this order of the tail.
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_op_tail_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_1_1")) return false;
    // Optional ORDER BY after LIMIT; the result is ignored.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <table_reference> [ <table_alias> ]
   */
  static boolean table_or_table_alias(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The table is parsed as an SQL_TABLE_REFERENCE so it can be resolved.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The alias step always returns true after its guard; table_alias_condition decides which
    // words may not be taken as the alias.
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_or_table_alias_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    // Optional alias; the result is ignored.
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  static boolean table_ref_with_partition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_with_partition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Used for INSERT and LOAD targets, where no alias is allowed but a PARTITION clause is.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_ref_with_partition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_ref_with_partition_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_with_partition_1")) return false;
    // Optional PARTITION; the result is ignored.
    partition_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean table_reference(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    // The _COLLAPSE_ frame lets the library drop the MYSQL_TABLE_REFERENCE wrapper when it holds
    // one child; the frame name "<table reference>" is what error messages show.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<table reference>");
    // The name is parsed as an SQL_TABLE_REFERENCE so it can be resolved.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  // <table_references> ::= <comma join expression>
  static boolean table_references(final PsiBuilder builder_, final int level_) {
    // A plain delegation with no guard or marker of its own; it raises the level so
    // comma_join_expression's guard still counts this step.
    return comma_join_expression(builder_, level_ + 1);
  }

  public static boolean truncate_table_statement(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    // Only TRUNCATE can start this statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TRUNCATE);
    // TABLE is optional and always succeeds, so the pin is taken as soon as TRUNCATE is consumed.
    result_ = result_ && truncate_table_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The table name is required: "TRUNCATE TABLE" with no name reports the error inside
    // MYSQL_TRUNCATE_TABLE_STATEMENT and returns true.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean truncate_table_statement_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_statement_1")) return false;
    // Optional TABLE; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    return true;
  }

  public static boolean union_expression(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    // Only UNION can start this part.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The _LEFT_ frame makes the node start at the node just completed, so "A UNION B UNION C"
    // nests from the left as ((A UNION B) UNION C).
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._LEFT_, null);
    // Pinned on UNION and its optional ALL/DISTINCT: "UNION" with no query after it reports the
    // error and returns true.
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    // The right side is a single query part, either a simple SELECT or a parenthesized one, with
    // no ORDER/LIMIT tail of its own.
    result_ = result_ && query_primary(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <union op>
  static boolean union_op(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    // Only UNION can start the operator.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNION);
    // all_distinct always returns true after its guard, so a bare UNION is accepted.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean update_dml_instruction(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<update dml instruction>");
    // Pinned on the table list: once a table matched, a missing SET is reported and WHERE and the
    // tail are still read.
    result_ = table_references(builder_, level_ + 1);
    pinned_ = result_;
    // SET is required, but goes through report_error_ so the later steps still run after it fails.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1));
    // WHERE is optional and always returns true after its guard.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // The ORDER BY/LIMIT tail is optional and always returns true after its guard.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    // Tagged MYSQL_DML_INSTRUCTION, like the INSERT, REPLACE and DELETE instructions.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_dml_instruction_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // Optional WHERE; the result is ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean update_statement(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    // Only UPDATE can start this statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UPDATE);
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    // LOW_PRIORITY is optional and always succeeds, so the pin is taken as soon as UPDATE is
    // consumed.
    pinned_ = result_;
    // IGNORE is optional and always returns true after its guard.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, update_statement_2(builder_, level_ + 1));
    // The instruction is required and runs whenever the statement was pinned.
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UPDATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_statement_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_1")) return false;
    // Optional LOW_PRIORITY; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  private static boolean update_statement_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_2")) return false;
    // Optional IGNORE; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    return true;
  }

  // <using clause> :: USING column_list
  public static boolean using_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    // Only USING can start this clause; join_tail has already checked for it.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USING);
    // Pinned on USING: "JOIN u USING" with no column list reports the error inside
    // MYSQL_USING_CLAUSE.
    pinned_ = result_;
    // The column list is parsed by MysqlGeneratedParser, for example "(id, code)".
    result_ = result_ && MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // { VALUES | VALUE } <row constructor list>
  public static boolean values_expression(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    // Both VALUE and VALUES are accepted as the keyword; the frame name "<values expression>" is
    // what error messages show.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<values expression>", new IElementType[]{MysqlTypes.MYSQL_VALUE, MysqlTypes.MYSQL_VALUES})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The _COLLAPSE_ frame lets the library drop the MYSQL_VALUES_EXPRESSION wrapper when it holds
    // a single child.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<values expression>");
    result_ = values_expression_0(builder_, level_ + 1);
    // Pinned on the keyword: "VALUES" with no row reports the error and returns true.
    pinned_ = result_;
    // row_constructor_list is itself always pinned, so the missing-row error is raised inside it.
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_VALUES_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean values_expression_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // VALUES is tried before VALUE; only one is taken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VALUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean where_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    // Only WHERE can start this clause; optional WHERE steps cost little when it is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WHERE);
    // Pinned on WHERE: "WHERE" with no condition reports the error inside MYSQL_WHERE_CLAUSE and
    // returns true.
    pinned_ = result_;
    // The condition is a full value expression.
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }


}
