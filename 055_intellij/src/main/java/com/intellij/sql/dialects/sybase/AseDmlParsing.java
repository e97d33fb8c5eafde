/*
 * Parses the ASE dialect's data-manipulation statements (SELECT, INSERT, UPDATE, DELETE, MERGE,
 * TRANSFER TABLE and the two TRUNCATE forms) into PSI markers on an IntelliJ PsiBuilder.
 * dml_statement tries each statement rule in turn. Each rule consumes tokens from the shared
 * builder, opens and closes marker sections through the GeneratedParserUtilBase helpers, and
 * descends into clause rules such as from_clause, where_clause and query_expression, which recurse
 * back into query_expression for subqueries and unions. Every rule takes the builder and a nesting
 * level and passes level_ + 1 to the rules it calls, so recursion_guard_ can stop runaway depth.
 * Pinned sections commit once their leading tokens match, and later gaps become errors inside the
 * node instead of handing the input to another alternative. Two Parser fields wrap into_option and
 * transfer_option so that with_options_clause can parse their option lists.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sybase.AseDdlParsing.column_alias_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.table_opt_column_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * All members are static and the two Parser fields hold no state, so the only state shared between
 * calls is the PsiBuilder position and the open markers that the caller passes in.
 */
public class AseDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDmlParsing");

  /* ********************************************************** */
  // for browse
  public static boolean browse_clause(PsiBuilder builder_, int level_) {
    // recursion_guard_ comes first, then a cheap nextTokenIs test, so a marker is opened only when
    // FOR is the next token; select_statement calls this rule before plan_clause and
    // for_xml_clause.
    if (!recursion_guard_(builder_, level_, "browse_clause")) return false;
    if (!nextTokenIs(builder_, ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin index 2, both FOR and BROWSE must match; otherwise the section rolls back and FOR is
    // left for later clauses such as FOR XML.
    result_ = consumeTokens(builder_, 2, ASE_FOR, ASE_BROWSE);
    // With the pin at index 2 there is no partial match that returns true, so pinned_ and result_
    // are equal and a full FOR BROWSE match is the only success.
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, ASE_BROWSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column delimiter STRING
  static boolean column_delimiter_clause(PsiBuilder builder_, int level_) {
    // Called from the EXTERNAL branch of into_clause; with pin 1, COLUMN alone commits this
    // clause, so a missing DELIMITER or missing string is reported here and the method still
    // returns true, rather than dropping the optional clause.
    if (!recursion_guard_(builder_, level_, "column_delimiter_clause")) return false;
    if (!nextTokenIs(builder_, ASE_COLUMN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_COLUMN, ASE_DELIMITER);
    pinned_ = result_;
    // The delimiter has to be a string token, e.g. COLUMN DELIMITER ','; a bare identifier fails
    // parseString and leaves result_ false under the pin.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // from_table(COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Reads the table list after FROM: one from_table, then any number of comma-separated ones,
    // and each item may carry its own alias, hints and JOIN chain. For FROM a, b JOIN c ON x the
    // first item is a, and the loop then reads ', b JOIN c ON x' as one item whose JOIN is
    // consumed inside b's from_table.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // The node type is ASE_JOIN_EXPRESSION, the same type that join_expression produces, so comma
    // lists and explicit joins end up as the same kind of node.
    exit_section_(builder_, level_, marker_, ASE_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // (COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    // Each pass records its start position; empty_element_parsed_guard_ ends the loop when a pass
    // reports success without consuming anything, which would otherwise spin forever on the same
    // token.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
    }
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    // This section is plain and unpinned, so for a trailing comma such as FROM a, WHERE ... the
    // comma is rolled back together with the failed from_table and is left for the caller.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // compute^ row_aggregate database_function (COMMA row_aggregate database_function)* (BY column_long_list)?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    // COMPUTE is the pin, so once it is consumed the method returns true and emits an
    // ASE_COMPUTE_CLAUSE even if the aggregate or function after it fails. inner_table_op_tail
    // calls this rule in a loop, so several COMPUTE clauses may follow one another.
    if (!recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!nextTokenIs(builder_, ASE_COMPUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMPUTE);
    pinned_ = result_;
    // row_aggregate has to match one of SUM, AVG, MIN, MAX or COUNT before parseDatabaseFunction
    // is tried, so COMPUTE upper(x) fails at this step and leaves result_ false under the pin.
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    result_ = result_ && compute_clause_3(builder_, level_ + 1);
    // The optional BY list is read once, after all the comma-separated aggregates, so in COMPUTE
    // sum(a), avg(b) BY c both aggregates come before the single BY.
    result_ = result_ && compute_clause_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COMPUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA row_aggregate database_function)*
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    // Zero repeats are fine: the loop returns true even when no comma follows the first aggregate.
    if (!recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!compute_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA row_aggregate database_function
  private static boolean compute_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (BY column_long_list)?
  private static boolean compute_clause_4(PsiBuilder builder_, int level_) {
    // The attempt's result is ignored; if BY is not followed by a valid column list, the inner
    // plain section rolls back and BY is left unconsumed.
    if (!recursion_guard_(builder_, level_, "compute_clause_4")) return false;
    compute_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // BY column_long_list
  private static boolean compute_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_BY);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FROM? table_reference from_clause? dml_where_clause? plan_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // The optional FROM always succeeds, so pinned_ becomes true at once: past the guard this
    // method always returns true, and any later gap, such as a missing table, is reported inside
    // the ASE_DML_INSTRUCTION node. For DELETE FROM t1 FROM t1 JOIN t2 ON t1.id = t2.id WHERE t2.x
    // = 1, the first FROM is the optional keyword, t1 is the target, and the second FROM starts
    // from_clause.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // pinned_ comes first in each && chain, so every later part is still attempted after an
    // earlier one has failed, and result_ only records whether all of them matched; report_error_
    // flags the failed part so parsing can move on to the next clause.
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    // Optional keyword; both DELETE t and DELETE FROM t reach the table reference with the same
    // token position.
    consumeToken(builder_, ASE_FROM);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE !(STATISTICS) top_clause? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // pinned_ is set only after the STATISTICS check. For DELETE STATISTICS t, result_ is false
    // before any pin, so the section rolls back, DELETE is left unconsumed and false is returned,
    // which lets dml_statement try its remaining alternatives.
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    // delete_dml_instruction returns true once it is entered, so a DELETE that passes the
    // STATISTICS check always produces an ASE_DELETE_STATEMENT, with any errors nested inside it.
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_DELETE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(STATISTICS)
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    // A _NOT_ section always restores the builder position, so STATISTICS is only tested and never
    // consumed; in a plain DELETE t the token t stays in place for top_clause and the table
    // reference.
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, ASE_STATISTICS);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // top_clause?
  private static boolean delete_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_2")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | merge_statement | update_statement | delete_statement | transfer_table_statement | truncate_lob_statement | truncate_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first success wins; each one starts with a quick
    // nextTokenIs check on its leading keyword. Both truncate rules start with TRUNCATE.
    // truncate_lob_statement goes first and pins only after TRUNCATE LOB, so TRUNCATE TABLE t
    // fails it without consuming anything and falls through to truncate_table_statement.
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    // A statement rule that has pinned returns true even when its body has errors, and that ends
    // this chain, so later alternatives never see input that an earlier rule has committed to.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_lob_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // where^ (CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // UPDATE and DELETE call this rule instead of where_clause because it also accepts the
    // positioned form WHERE CURRENT OF cursor. WHERE is the pin, so WHERE followed by nothing
    // parsable still yields an ASE_WHERE_CLAUSE and true.
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_WHERE);
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    // CURRENT OF is tried first; if those two tokens are not both present the inner section rolls
    // back, and the text is parsed as an ordinary expression, e.g. WHERE id = 5.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference)
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // With pin 0 nothing is committed partway, so CURRENT without OF fails this branch and rolls
    // back to the expression branch.
    result_ = consumeTokens(builder_, 0, ASE_CURRENT, ASE_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBAL? cursor_reference | variable_reference
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    // After CURRENT OF, a cursor reference with an optional GLOBAL prefix is tried before a
    // variable reference; for WHERE CURRENT OF GLOBAL c1 the first branch takes GLOBAL and then
    // c1.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBAL? cursor_reference
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBAL?
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    // The attempt's result is ignored, so a missing GLOBAL simply lets the cursor reference start
    // at the current token.
    consumeToken(builder_, ASE_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // for^ xml (SCHEMA | ALL)? (OPTION STRING)? returns_clause?
  public static boolean for_xml_clause(PsiBuilder builder_, int level_) {
    // select_statement calls this last in its tail, after browse_clause and plan_clause. After FOR
    // XML come an optional SCHEMA or ALL, an optional OPTION string and an optional returns
    // clause, in that order.
    if (!recursion_guard_(builder_, level_, "for_xml_clause")) return false;
    if (!nextTokenIs(builder_, ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin index 1: FOR alone commits this clause, and a missing XML becomes an
    // error inside ASE_FOR_XML_CLAUSE.
    result_ = consumeTokens(builder_, 1, ASE_FOR, ASE_XML);
    pinned_ = result_;
    // The three tail rules are optional wrappers that return true once past their guards, so
    // result_ stays whatever the FOR XML match decided.
    result_ = result_ && report_error_(builder_, for_xml_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, for_xml_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && for_xml_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_FOR_XML_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (SCHEMA | ALL)?
  private static boolean for_xml_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2")) return false;
    for_xml_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // SCHEMA | ALL
  private static boolean for_xml_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SCHEMA);
    // SCHEMA is tried before ALL; if neither is present, the wrapper above still returns true.
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OPTION STRING)?
  private static boolean for_xml_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3")) return false;
    for_xml_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // OPTION STRING
  private static boolean for_xml_clause_3_0(PsiBuilder builder_, int level_) {
    // OPTION needs a string right after it; OPTION without one rolls back inside this section and
    // leaves OPTION unconsumed.
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPTION);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // returns_clause?
  private static boolean for_xml_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_4")) return false;
    // returns_clause is defined in AsePlParsing; only its attempt is made here, and its result
    // does not affect for_xml_clause.
    AsePlParsing.returns_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(...) statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Gate that runs before an alias identifier: first a negative test that the next token is not
    // one that can end a table item, then AseGeneratedParser.statement_recover must also succeed.
    // It is a plain section, so on failure the caller simply gets no alias. select_alias_condition
    // reuses this rule as its second half.
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = from_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement_recover(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // negative lookahead: succeeds only where from_alias_condition_0_0 does not match
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    // _NOT_ restores the position in both outcomes, so the keyword list below is only a test. For
    // FROM t WHERE x = 1, WHERE matches the list, this returns false, and t gets no alias.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }


  // reservedKeyword|AT|COMPUTE|ELSE|END|FOR|GROUP|HAVING|HOLDLOCK|INNER|LEFT|NOHOLDLOCK|ON|ORDER|PLAN|READPAST|RETURN|RIGHT|SHARED|UNION|WHERE|WITH
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    // reservedKeywordCondition is checked first. The tokens listed after it include ones that
    // start clauses or hints shown in this class after a table item: WHERE, GROUP, HAVING, ORDER,
    // UNION, PLAN, COMPUTE, FOR, AT and ON; the join words INNER, LEFT and RIGHT; and the hints
    // HOLDLOCK, NOHOLDLOCK, READPAST and SHARED. A clause keyword that can follow a table but is
    // not listed here may be taken as an alias by from_alias_definition.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_AT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ELSE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_END);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ON);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_PLAN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_READPAST);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RETURN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_SHARED);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS? from_alias_condition identifier (!(LEFT_PAREN from_alias_option) column_alias_list)?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // Reads an optional table alias: an optional AS, the keyword gate, the identifier, then an
    // optional column alias list. FROM orders o and FROM orders AS o both work, and the gate is
    // what keeps FROM orders WHERE ... from taking WHERE as the alias. Nothing in the rule is
    // pinned, and from_table_1 ignores its result, so any failure just means the table has no
    // alias.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, ASE_AS);
    return true;
  }

  // (!(LEFT_PAREN from_alias_option) column_alias_list)?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // The column alias list is optional; its attempt never makes the alias itself fail.
    from_alias_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN from_alias_option) column_alias_list
  private static boolean from_alias_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Nothing is consumed by the lookahead in either outcome: a matching '(' plus alias option
    // makes the lookahead section fail and roll back, and a non-matching one rolls back inside the
    // inner section. For x (a, b), a is not an alias option, so (a, b) is read as column aliases.
    result_ = from_alias_definition_3_0_0(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.column_alias_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(LEFT_PAREN from_alias_option)
  private static boolean from_alias_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !from_alias_definition_3_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN from_alias_option
  private static boolean from_alias_definition_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The lookahead needs '(' directly followed by something from_alias_option accepts; a '('
    // followed by a column name does not match, which is how column alias lists pass the gate
    // above.
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN from_index_option* RIGHT_PAREN)|HOLDLOCK|NOHOLDLOCK|READPAST|SHARED
  public static boolean from_alias_option(PsiBuilder builder_, int level_) {
    // One lock or index hint after a table or alias: a parenthesized group of zero or more index
    // options, or one of HOLDLOCK, NOHOLDLOCK, READPAST and SHARED. For t (INDEX ix_a PREFETCH 16
    // MRU) the parenthesized branch runs from_index_option three times: INDEX ix_a, PREFETCH 16,
    // then MRU.
    if (!recursion_guard_(builder_, level_, "from_alias_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<from alias option>");
    result_ = from_alias_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_READPAST);
    if (!result_) result_ = consumeToken(builder_, ASE_SHARED);
    exit_section_(builder_, level_, marker_, ASE_FROM_ALIAS_OPTION, result_, false, null);
    return result_;
  }

  // LEFT_PAREN from_index_option* RIGHT_PAREN
  private static boolean from_alias_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Because the inner loop may match nothing, an empty pair () is also accepted as an option.
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_index_option*
  private static boolean from_alias_option_0_1(PsiBuilder builder_, int level_) {
    // pos_ is taken before the first pass and refreshed after each one, so the guard always
    // compares against the start of the latest option.
    if (!recursion_guard_(builder_, level_, "from_alias_option_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!from_index_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_alias_option_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // from_alias_option*
  static boolean from_alias_options(PsiBuilder builder_, int level_) {
    // Loops from_alias_option until one fails and always returns true, so from_table can call it
    // without checking. In t HOLDLOCK READPAST, the gate refuses HOLDLOCK as an alias, and this
    // loop then reads HOLDLOCK and READPAST as two options.
    if (!recursion_guard_(builder_, level_, "from_alias_options")) return false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    int pos_ = current_position_(builder_);
    while (true) {
      if (!from_alias_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_alias_options", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // The section is always closed with a true result, whether zero or many options were read.
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // Called from table_expression for SELECT and directly by UPDATE and DELETE. FROM is the pin,
    // so FROM with no table still yields an ASE_FROM_CLAUSE and returns true, with the gap
    // reported inside it.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INDEX index_reference | PARALLEL number? | PREFETCH number | LRU | MRU
  static boolean from_index_option(PsiBuilder builder_, int level_) {
    // The alternatives inside a parenthesized hint group, tried in order: INDEX with an index
    // reference, PARALLEL with an optional number, PREFETCH with a required number, LRU, MRU.
    // PREFETCH without a number fails its branch and rolls back, while PARALLEL alone succeeds.
    if (!recursion_guard_(builder_, level_, "from_index_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_LRU);
    if (!result_) result_ = consumeToken(builder_, ASE_MRU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX index_reference
  private static boolean from_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INDEX);
    // The index name is parsed as SQL_INDEX_REFERENCE, so it is a reference element, not a plain
    // identifier token.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARALLEL number?
  private static boolean from_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PARALLEL);
    result_ = result_ && from_index_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number?
  private static boolean from_index_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1_1")) return false;
    // The number after PARALLEL is optional, so its result is discarded and the branch succeeds on
    // PARALLEL alone.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // PREFETCH number
  private static boolean from_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PREFETCH);
    // Unlike PARALLEL, PREFETCH needs its number; without it the whole branch rolls back, PREFETCH
    // included.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_primary from_alias_definition? from_alias_options? join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One table item: a table name or parenthesized table expression, an optional alias, optional
    // hints, then any number of joins. Only table_primary can make this rule fail, because the
    // other three parts always return true once past their guards.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    result_ = result_ && from_table_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    // The attempt's result is ignored; when the gate rejects the next token, the table simply has
    // no alias.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_alias_options?
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    from_alias_options(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_3")) return false;
    // For a JOIN b ON x JOIN c ON y, the from_table for b stops at ON because ON is not a join
    // operator; the first join_expression then finishes with ON x, and this loop reads JOIN c ON y
    // as a second join.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_table_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // GROUP BY (ALL)? simple_expression (',' simple_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY is matched with pin 1, so GROUP alone commits to the clause and a missing BY is
    // reported inside ASE_GROUP_BY_CLAUSE. Then come an optional ALL, one expression, and any
    // number of comma-separated expressions; GROUP BY ALL type, region reads ALL and then two
    // expressions.
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, ASE_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, ASE_GROUP, ASE_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    // The first expression is required but is still reached after a failed ALL step, because
    // pinned_ leads the && chain.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ALL)?
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    consumeToken(builder_, ASE_ALL);
    return true;
  }

  // (',' simple_expression)*
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    // Each pass is 'COMMA expression'; a trailing comma rolls back inside group_by_clause_4_0 and
    // ends the loop with the comma unconsumed.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "group_by_clause_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' simple_expression
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HAVING simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // HAVING is the pin, so a missing condition leaves result_ false but the method still returns
    // true with an ASE_HAVING_CLAUSE; table_expression calls it last, after GROUP BY.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, ASE_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_HAVING);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, ASE_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // order_by_clause? compute_clause* updatability_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // Trailing clauses for the whole query expression after any UNION chain, in fixed order:
    // optional ORDER BY, zero or more COMPUTE clauses, optional updatability clause. Each part
    // returns true once past its guard, so this rule always succeeds and never makes
    // query_expression fail.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    // ORDER BY is read here, at query level, so it follows the last UNION branch rather than any
    // single SELECT.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // compute_clause*
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "inner_table_op_tail_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_2")) return false;
    // updatability_clause is defined in AsePlParsing; only its attempt is made, and its result is
    // not used.
    AsePlParsing.updatability_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // insert_into_clause followed by the rest of the instruction
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    // insert_into_clause always returns true once past its guard, because its optional INTO pins
    // it, so this rule is pinned as soon as it starts. What remains is a VALUES row or a query.
    // For INSERT INTO t (a, b) VALUES (1, 2), the target takes t (a, b) and then
    // insert_dml_instruction_1 tries values_expression on VALUES (1, 2).
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }


  /**
   * Wraps into_option as a GeneratedParserUtilBase.Parser so that the generic with_options_clause
   * can call it for each option; like a direct call, it adds one level. It holds no state, so one
   * shared instance serves every parse.
   */
  static final GeneratedParserUtilBase.Parser into_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDmlParsing.into_option(builder_, level_ + 1);
    }
  };

  // values_expression | query_expression plan_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    // VALUES is tried first and fails at once on any other token because of its nextTokenIs check;
    // the query branch then needs LEFT_PAREN or SELECT, and a PLAN clause is accepted only after
    // the query form.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression plan_clause?
  private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is the INSERT ... SELECT form; the query may carry its own UNION chain and ORDER BY,
    // because query_expression reads those itself.
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // plan_clause?
  private static boolean insert_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_1")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // INTO is optional, so insert_into_clause_0 always succeeds and the section is pinned at once;
    // INSERT t ... and INSERT INTO t ... parse alike. Because pinned_ is true, a missing table
    // reference leaves result_ false but the method still returns true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
    return true;
  }

  /* ********************************************************** */
  // !(ASE_LEFT_PAREN ASE_SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Gate in front of the target's column list. It returns false at once unless LEFT_PAREN is
    // next, and otherwise succeeds only if that '(' is not followed by SELECT. In INSERT INTO t
    // (a, b) SELECT ... the list is read, while in INSERT INTO t (SELECT a FROM u) the parenthesis
    // is left for query_expression.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIsFast(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Nothing is consumed here in either outcome: a matching '( SELECT' makes this section fail
    // and roll back, and a non-matching one rolls back inside insert_into_column_list_condition_0.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ASE_LEFT_PAREN ASE_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_SELECT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL_TABLE_REFERENCE (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Emits one ASE_TABLE_COLUMN_LIST node holding the table reference and, if present, its column
    // list; into_table_column_list emits the same node type for the INTO target of a SELECT. It is
    // not pinned, so a missing table makes this section fail, and only the pinned
    // insert_into_clause above keeps the statement going.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<insert into target>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The column list is optional; when the gate or the list fails, the target is just the table
    // reference.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    // The column names are parsed by AseGeneratedParser.column_list_as_ref_list, the same rule
    // that MERGE uses for the INSERT column list in its WHEN NOT MATCHED branch.
    result_ = result_ && AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // A plain section: INSERT is consumed and insert_dml_instruction returns true once entered, so
    // the ASE_INSERT_STATEMENT is kept around whatever follows, and errors sit inside it instead
    // of making this alternative fail.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, ASE_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_INTO (ASE_STRING |
  //            ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE) ASE_AT ASE_STRING column_delimiter_clause? |
  //            ASE_EXISTING ASE_TABLE SQL_TABLE_REFERENCE |
  //            into_table_column_list
  //           ) on_segment_clause? partitioning_clause? (ASE_LOCK (ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES))?
  // <<with_options_clause into_option>>?
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    // The SELECT ... INTO target. INTO pins the clause; then come one of four target forms and the
    // optional segment, partitioning, LOCK scheme and WITH option parts, each attempted even after
    // an earlier part has failed. For SELECT * INTO t2 FROM t1, the string, EXTERNAL and EXISTING
    // branches all fail on t2, so into_table_column_list takes it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_ and returns true once past its guard, so it
    // cannot add an error of its own here.
    result_ = pinned_ && into_clause_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_STRING |
  //            ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE) ASE_AT ASE_STRING column_delimiter_clause? |
  //            ASE_EXISTING ASE_TABLE SQL_TABLE_REFERENCE |
  //            into_table_column_list
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    // A quoted string target is tried first, then the keyword-led EXTERNAL and EXISTING TABLE
    // forms, and only then a bare table reference with an optional column list, which is the last
    // branch and so the fallback.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = into_table_column_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE) ASE_AT ASE_STRING column_delimiter_clause?
  private static boolean into_clause_1_1(PsiBuilder builder_, int level_) {
    // EXTERNAL, then TABLE, DIRECTORY or FILE, then AT and a location string, then an optional
    // column delimiter; e.g. INTO EXTERNAL FILE AT 'out.csv' COLUMN DELIMITER ','. Nothing is
    // pinned here, so a missing AT rolls back EXTERNAL and the remaining branches are tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXTERNAL);
    result_ = result_ && into_clause_1_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_AT);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && into_clause_1_1_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TABLE | ASE_DIRECTORY | ASE_FILE
  private static boolean into_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_delimiter_clause?
  private static boolean into_clause_1_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_4")) return false;
    // column_delimiter_clause pins on COLUMN, so once COLUMN appears here this optional part
    // commits and reports its own gaps.
    column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  // ASE_EXISTING ASE_TABLE SQL_TABLE_REFERENCE
  private static boolean into_clause_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // With pin 0, both EXISTING and TABLE are required before the table reference; EXISTING alone
    // rolls back to the next branch.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_EXISTING, ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_segment_clause?
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_2")) return false;
    AseDdlParsing.on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // partitioning_clause?
  private static boolean into_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_3")) return false;
    AseDdlParsing.partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // (ASE_LOCK (ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES))?
  private static boolean into_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4")) return false;
    // The LOCK scheme is optional, and its result is ignored once the attempt is made.
    into_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // ASE_LOCK (ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES)
  private static boolean into_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // LOCK has to be followed by DATAROWS, DATAPAGES or ALLPAGES; otherwise LOCK is rolled back
    // with this section.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOCK);
    result_ = result_ && into_clause_4_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES
  private static boolean into_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALLPAGES);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<with_options_clause into_option>>?
  private static boolean into_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_5")) return false;
    // with_options_clause from AseGeneratedParser parses the WITH list and calls
    // into_option_parser_ for each option; its result is ignored, so this part never fails once
    // past the guard.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, into_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_LEFT_PAREN SQL_COLUMN_SHORT_REFERENCE column_limited_option* (ASE_COMMA SQL_COLUMN_SHORT_REFERENCE column_limited_option*)* ASE_RIGHT_PAREN
  public static boolean into_column_list(PsiBuilder builder_, int level_) {
    // Column list for an INTO target table, emitted as ASE_REFERENCE_LIST. The '(' pins it; after
    // that, each column reference may carry column_limited_option entries, more entries follow
    // after commas, and the closing ')' is still looked for even after an earlier failure.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // The options for the first column come before the comma loop, so (a NULL, b) attaches the
    // option to a before b is read.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_column_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_column_list_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is required for result_ but is still tried under the pin, so a
    // missing ')' is reported at its position rather than at the opening one.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // column_limited_option is defined in AseDdlParsing; the loop stops at the first token it
      // does not accept.
      if (!AseDdlParsing.column_limited_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "into_column_list_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (ASE_COMMA SQL_COLUMN_SHORT_REFERENCE (column_limited_option)*)*
  private static boolean into_column_list_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!into_column_list_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "into_column_list_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ASE_COMMA SQL_COLUMN_SHORT_REFERENCE (column_limited_option)*
  private static boolean into_column_list_3_0(PsiBuilder builder_, int level_) {
    // Each comma pins its own entry. In (a, , b) the second comma's missing column is reported,
    // but the entry still returns true after consuming that comma, so the loop goes on and reads b
    // on the next pass.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && into_column_list_3_0_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_3_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_3_0_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!AseDdlParsing.column_limited_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "into_column_list_3_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // into_option_0 |
  //                    into_option_1 |
  //                    into_option_2 |
  //                    into_option_3 |
  //                    into_option_4 |
  //                    into_option_5 |
  //                    dml_logging_option
  static boolean into_option(PsiBuilder builder_, int level_) {
    // One WITH option of the INTO clause, alternatives tried in order. The ASE_MAX_ROWS_PER_PAGE,
    // ASE_EXP_ROW_SIZE, ASE_RESERVEPAGEGAP and ASE_IDENTITY_GAP forms take OP_EQ and a
    // number_string, ASE_COMPRESSION takes NONE, PAGE or ROW, ASE_LOB_COMPRESSION takes OFF or a
    // number, and anything else goes to AseDdlParsing.dml_logging_option.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = into_option_0(builder_, level_ + 1);
    if (!result_) result_ = into_option_1(builder_, level_ + 1);
    if (!result_) result_ = into_option_2(builder_, level_ + 1);
    if (!result_) result_ = into_option_3(builder_, level_ + 1);
    if (!result_) result_ = into_option_4(builder_, level_ + 1);
    if (!result_) result_ = into_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseDdlParsing.dml_logging_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_MAX_ROWS_PER_PAGE ASE_OP_EQ number_string
  private static boolean into_option_0(PsiBuilder builder_, int level_) {
    // Like the other into_option branches, this is a plain unpinned section: keyword, OP_EQ and
    // number_string are all required, and a failure at any step rolls back so the next alternative
    // starts from the same token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    // number_string from AseGeneratedParser supplies the value, the same rule the other numeric
    // branches use.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_EXP_ROW_SIZE ASE_OP_EQ number_string
  private static boolean into_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXP_ROW_SIZE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_RESERVEPAGEGAP ASE_OP_EQ number_string
  private static boolean into_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // IDENTITY_GAP '=' number_string
  private static boolean into_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_IDENTITY_GAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // Same keyword = number_string shape as the three branches before it, with the static import
    // of number_string instead of the qualified call.
    result_ = result_ && number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESSION '=' (NONE | PAGE | ROW)
  private static boolean into_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The value here is a keyword, not a number: one of NONE, PAGE or ROW, tried in that order.
    result_ = result_ && into_option_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | PAGE | ROW
  private static boolean into_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // None of the three is pinned; any other token makes into_option_4 fail and roll back
    // ASE_COMPRESSION and '=' too.
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOB_COMPRESSION '=' (OFF | number)
  private static boolean into_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The value is either OFF or a number, checked in into_option_5_2.
    result_ = result_ && into_option_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * OFF is tested before parseNumber, so either OFF or a numeric literal is accepted after
   * ASE_LOB_COMPRESSION =.
   */
  private static boolean into_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OFF);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <code>table_reference into_column_list?</code>
   */
  public static boolean into_table_column_list(PsiBuilder builder_, int level_) {
    // Pinned on the table reference: once a name is read, the ASE_TABLE_COLUMN_LIST is kept even
    // if the optional column list has errors. If no name is read the section fails, and since this
    // is into_clause_1's last branch, into_clause_1 fails and the pinned into_clause reports it.
    if (!recursion_guard_(builder_, level_, "into_table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<into table column list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && into_table_column_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // into_column_list?
  private static boolean into_table_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_table_column_list_1")) return false;
    // into_column_list starts only on LEFT_PAREN, so a target followed by any other token has no
    // column list.
    into_column_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <code>AT ISOLATION isolation_value</code>
   */
  public static boolean isolation_clause(PsiBuilder builder_, int level_) {
    // AT ISOLATION with pin 1, so AT alone commits and a stray AT after a query is reported here.
    // AT is also in from_alias_condition's keyword list, which is why FROM t AT ISOLATION 1 does
    // not take AT as t's alias.
    if (!recursion_guard_(builder_, level_, "isolation_clause")) return false;
    if (!nextTokenIs(builder_, ASE_AT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_AT, ASE_ISOLATION);
    pinned_ = result_;
    result_ = result_ && isolation_value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ISOLATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 0 | 1 | 2 | 3 | READ (UNCOMMITTED | COMMITTED) | REPEATABLE READ | SERIALIZABLE
  static boolean isolation_value(PsiBuilder builder_, int level_) {
    // Isolation levels 0 to 3 are matched by token text, so the number must be written as exactly
    // that single digit. Then come READ UNCOMMITTED or READ COMMITTED, REPEATABLE READ, and
    // SERIALIZABLE. For AT ISOLATION READ COMMITTED, the four text checks fail, isolation_value_4
    // consumes READ, and isolation_value_4_1 fails on UNCOMMITTED and takes COMMITTED.
    if (!recursion_guard_(builder_, level_, "isolation_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, "3");
    if (!result_) result_ = isolation_value_4(builder_, level_ + 1);
    // REPEATABLE and READ must both be present for this branch; REPEATABLE alone fails it, and
    // SERIALIZABLE is tried next.
    if (!result_) result_ = parseTokens(builder_, 0, ASE_REPEATABLE, ASE_READ);
    if (!result_) result_ = consumeToken(builder_, ASE_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * READ must be followed by UNCOMMITTED or COMMITTED; READ alone makes this plain section fail
   * and roll back, so READ is not left consumed when the later branches run.
   */
  private static boolean isolation_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_READ);
    result_ = result_ && isolation_value_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UNCOMMITTED is tried before COMMITTED; they are separate tokens, so the order only sets which
   * test runs first.
   */
  private static boolean isolation_value_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_UNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, ASE_COMMITTED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // ON pins the clause. join_expression needs it for its result, so a join without ON leaves
    // result_ false there, yet join_expression still returns true because it is pinned on the join
    // operator.
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_ON);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, ASE_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <code>join_op from_table join_condition_clause</code>
   */
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // The _LEFT_ modifier starts the ASE_JOIN_EXPRESSION before the most recently completed node,
    // taking it as the left operand, so each join wraps what came before it. The join operator
    // pins the node, so JOIN with a missing table or ON still yields a join node with errors
    // inside.
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    // The right side is a full from_table, so it may carry its own alias, hints and nested joins
    // before the ON of this join is looked for.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // join_condition_clause is required here; plain JOIN without ON is therefore always reported
    // as an error in this grammar.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((INNER) | (LEFT OUTER?) | (RIGHT OUTER?))? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // All prefixes are optional, so JOIN, INNER JOIN, LEFT JOIN, LEFT OUTER JOIN, RIGHT JOIN and
    // RIGHT OUTER JOIN are accepted. A prefix without JOIN, such as LEFT followed by a name, makes
    // this plain section fail and roll back the prefix.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((INNER) | (LEFT OUTER?) | (RIGHT OUTER?))?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // (INNER) | (LEFT OUTER?) | (RIGHT OUTER?)
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // INNER, LEFT and RIGHT are also in from_alias_condition's keyword list, so in a LEFT JOIN b
    // the word LEFT is not taken as a's alias and reaches this rule.
    result_ = consumeToken(builder_, ASE_INNER);
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = join_op_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LEFT);
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    // OUTER is optional after LEFT; its result is discarded so that LEFT JOIN and LEFT OUTER JOIN
    // both continue to the JOIN token.
    consumeToken(builder_, ASE_OUTER);
    return true;
  }

  // RIGHT OUTER?
  private static boolean join_op_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RIGHT);
    result_ = result_ && join_op_0_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_2_1")) return false;
    consumeToken(builder_, ASE_OUTER);
    return true;
  }

  /**
   * <code>AS identifier</code>
   */
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    // Unlike from_alias_definition, AS is mandatory here, which is what the nextTokenIs check
    // enforces. _LEFT_ starts the ASE_MERGE_ALIAS_DEFINITION before the most recently completed
    // node, so the alias wraps the target or source it follows.
    if (!recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    if (!nextTokenIs(builder_, ASE_AS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_MERGE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  /**
   * <code>INTO table_opt_column_list merge_alias_definition? USING (parenthesized_query_expression merge_query_alias_definition | table_reference merge_alias_definition?) ON simple_expression (merge_when_matched_clause | merge_when_not_matched_clause)*</code>
   */
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    // INTO pins the instruction. Then come the target, optional alias, USING, source, ON condition
    // and WHEN clauses, each attempted even after an earlier failure. For MERGE INTO t AS d USING
    // s AS src ON d.id = src.id WHEN MATCHED THEN DELETE, the source branch is the table form,
    // with src as its alias.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    if (!nextTokenIs(builder_, ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_INTO);
    pinned_ = result_;
    // The target with an optional column list is parsed by
    // AseGeneratedParser.table_opt_column_list, not by the insert target rule in this class.
    result_ = result_ && report_error_(builder_, table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && merge_dml_instruction_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // parenthesized_query_expression merge_query_alias_definition | table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4(PsiBuilder builder_, int level_) {
    // The parenthesized query form is tried first and needs an alias of its own (AS name with
    // optional column aliases); its LEFT_PAREN check keeps a plain table name out of that branch.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = merge_dml_instruction_4_0(builder_, level_ + 1);
    if (!result_) result_ = merge_dml_instruction_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parenthesized_query_expression merge_query_alias_definition
  private static boolean merge_dml_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && merge_dml_instruction_4_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4_1_1")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (merge_when_matched_clause | merge_when_not_matched_clause)*
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    // Zero WHEN clauses are accepted, and any mix of matched and not-matched clauses may follow in
    // any order.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!merge_dml_instruction_7_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_7", pos_)) break;
    }
    return true;
  }

  // merge_when_matched_clause | merge_when_not_matched_clause
  private static boolean merge_dml_instruction_7_0(PsiBuilder builder_, int level_) {
    // The matched form is tried first. For WHEN NOT MATCHED ..., merge_when_matched_clause_0 needs
    // WHEN MATCHED and fails on NOT, and because nothing is pinned yet it rolls back, so
    // merge_when_not_matched_clause starts again at WHEN.
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = merge_when_matched_clause(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <code>AS identifier column_alias_list?</code>
   */
  public static boolean merge_query_alias_definition(PsiBuilder builder_, int level_) {
    // _LEFT_ starts the ASE_MERGE_QUERY_ALIAS_DEFINITION before the parenthesized query that was
    // just completed, so the alias and its optional column alias list wrap that query.
    if (!recursion_guard_(builder_, level_, "merge_query_alias_definition")) return false;
    if (!nextTokenIs(builder_, ASE_AS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_MERGE_QUERY_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean merge_query_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_query_alias_definition_2")) return false;
    // column_alias_list comes from AseDdlParsing by static import; its attempt is optional here.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <code>MERGE merge_dml_instruction</code>
   */
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    // A plain section, and merge_dml_instruction needs INTO next. For MERGE t ... without INTO,
    // the whole statement fails and MERGE is rolled back; once INTO is present, the instruction is
    // pinned and the statement is kept.
    if (!recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!nextTokenIs(builder_, ASE_MERGE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_MERGE_STATEMENT, result_);
    return result_;
  }


  /* ********************************************************** */
  // WHEN MATCHED [ AND <search_condition> ]
  //                    THEN { UPDATE SET <set_clause> | DELETE }
  static boolean merge_when_matched_clause(PsiBuilder b, int l) {
    // Pinned once WHEN MATCHED is read; then an optional AND condition, THEN, and either UPDATE
    // SET with one set_assignment or DELETE. No element type is given, so these tokens and nodes
    // attach directly to the enclosing instruction node.
    if (!recursion_guard_(b, l, "merge_when_matched_clause")) return false;
    if (!nextTokenIs(b, ASE_WHEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = merge_when_matched_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, merge_when_matched_clause_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ASE_THEN)) && r;
    r = p && merge_when_matched_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WHEN MATCHED
  private static boolean merge_when_matched_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // With pin 0 both tokens are required, so WHEN NOT makes this fail without committing.
    r = consumeTokens(b, 0, ASE_WHEN, ASE_MATCHED);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ AND <search_condition> ]
  private static boolean merge_when_matched_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_1")) return false;
    merge_when_matched_clause_1_0(b, l + 1);
    return true;
  }

  // AND <search_condition>
  private static boolean merge_when_matched_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_AND);
    // The extra search condition is a full expression at priority 0, e.g. WHEN MATCHED AND s.qty >
    // 0 THEN DELETE.
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPDATE SET <set_clause> | DELETE
  private static boolean merge_when_matched_clause_3(PsiBuilder b, int l) {
    // UPDATE SET is tried before DELETE; UPDATE without SET rolls back in its own section, and the
    // DELETE test then fails as well.
    if (!recursion_guard_(b, l, "merge_when_matched_clause_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = merge_when_matched_clause_3_0(b, l + 1);
    if (!r) r = consumeToken(b, ASE_DELETE);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPDATE SET <set_clause>
  private static boolean merge_when_matched_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Both UPDATE and SET are required, followed by a single set_assignment such as UPDATE SET qty
    // = s.qty.
    r = consumeTokens(b, 0, ASE_UPDATE, ASE_SET);
    r = r && set_assignment(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED [ AND <search_condition> ]
  //                THEN INSERT [ (column_list) ] values_expression
  static boolean merge_when_not_matched_clause(PsiBuilder b, int l) {
    // The pin is set after WHEN NOT, so WHEN NOT alone commits. MATCHED, the optional AND
    // condition, THEN INSERT, the optional column list and values_expression are each checked
    // after that. For WHEN NOT MATCHED THEN INSERT (id, qty) VALUES (...), column_list_as_ref_list
    // reads the columns and values_expression reads the row.
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause")) return false;
    if (!nextTokenIs(b, ASE_WHEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = merge_when_not_matched_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ASE_MATCHED));
    r = p && report_error_(b, merge_when_not_matched_clause_2(b, l + 1)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, ASE_THEN, ASE_INSERT)) && r;
    r = p && report_error_(b, merge_when_not_matched_clause_5(b, l + 1)) && r;
    // values_expression is the last required part and is not wrapped in report_error_; its result
    // only feeds result_ under the pin.
    r = p && values_expression(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WHEN NOT
  private static boolean merge_when_not_matched_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This matches only WHEN NOT; MATCHED is consumed as a separate step in
    // merge_when_not_matched_clause.
    r = consumeTokens(b, 0, ASE_WHEN, ASE_NOT);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ AND <search_condition> ]
  private static boolean merge_when_not_matched_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_2")) return false;
    merge_when_not_matched_clause_2_0(b, l + 1);
    return true;
  }

  // AND <search_condition>
  private static boolean merge_when_not_matched_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_AND);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ (column_list) ]
  private static boolean merge_when_not_matched_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_5")) return false;
    // The column list is optional; column_list_as_ref_list reads it when it is present, and
    // without it the INSERT goes straight to VALUES.
    AseGeneratedParser.column_list_as_ref_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ORDER BY order_expression ( COMMA order_expression )*
  public static boolean order_by_clause(PsiBuilder b, int l) {
    // ORDER BY with pin 1, so ORDER alone commits. At least one order_expression is needed, then
    // comma-separated ones; ORDER BY price DESC, name reads two expressions, the first with DESC.
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, ASE_ORDER)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 1, ASE_ORDER, ASE_BY);
    p = r; // pin = 1
    // The first expression is reported if it is missing, and the comma loop still runs under the
    // pin.
    r = r && report_error_(b, order_expression(b, l + 1));
    r = p && order_by_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ORDER_BY_CLAUSE, r, p, null);
    return r || p;
  }

  // ( COMMA order_expression )*
  private static boolean order_by_clause_3(PsiBuilder b, int l) {
    // A trailing comma rolls back inside order_by_clause_3_0 and ends the loop with the comma
    // unconsumed.
    if (!recursion_guard_(b, l, "order_by_clause_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!order_by_clause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "order_by_clause_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, AseTypes.ASE_COMMA);
    r = r && order_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression [ASC | DESC]
  static boolean order_expression(PsiBuilder b, int l) {
    // An expression at priority 0, then an optional ASC or DESC; a missing direction is fine,
    // because order_expression_1 ignores its attempt.
    if (!recursion_guard_(b, l, "order_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && order_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ASC | DESC]
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1")) return false;
    order_expression_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ASC);
    if (!r) r = consumeToken(b, ASE_DESC);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    // The '(' pins the node, so once it is consumed an ASE_PARENTHESIZED_QUERY_EXPRESSION is
    // emitted even if the query inside or the closing ')' is missing. query_primary reaches this
    // after simple_query_expression has failed, as in (SELECT a FROM t) UNION SELECT b FROM u.
    if (!recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, query_expression(b, l + 1));
    // The closing parenthesis is still tried under the pin after a failed inner query, so the
    // error points at what is actually missing.
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, ASE_PARENTHESIZED_QUERY_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LEFT_PAREN (query_expression|from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder b, int l) {
    // Inside the parentheses a query is tried first, then a from_table. FROM (SELECT a FROM t) AS
    // x takes the query branch; FROM (t1 JOIN t2 ON t1.id = t2.id) fails query_expression's
    // first-token check at t1 and takes the from_table branch.
    if (!recursion_guard_(b, l, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, parenthesized_table_expression_1(b, l + 1));
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, ASE_PARENTHESIZED_TABLE_EXPRESSION, r, p, null);
    return r || p;
  }

  // query_expression|from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_table_expression_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = query_expression(b, l + 1);
    if (!r) r = from_table(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PLAN string
  public static boolean plan_clause(PsiBuilder b, int l) {
    // PLAN pins, and the plan text must be a string. Used after DELETE, UPDATE, the INSERT ...
    // SELECT form and SELECT.
    if (!recursion_guard_(b, l, "plan_clause")) return false;
    if (!nextTokenIs(b, ASE_PLAN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_PLAN);
    p = r; // pin = 1
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, ASE_PLAN_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder b, int l) {
    // A query is a query_factor, any number of UNION branches, then the shared tail of ORDER BY,
    // COMPUTE and updatability clauses. For SELECT a FROM t UNION ALL SELECT b FROM u ORDER BY 1,
    // the loop reads one union_expression and inner_table_op_tail reads the ORDER BY after the
    // loop ends.
    if (!recursion_guard_(b, l, "query_expression")) return false;
    if (!nextTokenIs(b, "<query expression>", ASE_LEFT_PAREN, ASE_SELECT)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 1, "<query expression>");
    r = query_factor(b, l + 1);
    r = r && query_expression_1(b, l + 1);
    r = r && inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, ASE_QUERY_EXPRESSION, r, false, null);
    return r;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_1")) return false;
    int c = current_position_(b);
    while (true) {
      // Each union_expression pins on UNION, so a UNION without a following query is kept as a
      // union node with an error, and the loop goes on since UNION was consumed.
      if (!union_expression(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "query_expression_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary
  static boolean query_factor(PsiBuilder b, int l) {
    // A thin delegate with no guard or marker of its own; it only adds one level before
    // query_primary.
    return query_primary(b, l + 1);
  }

  /* ********************************************************** */
  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder b, int l) {
    // A query starting with SELECT goes to simple_query_expression and one starting with '(' to
    // parenthesized_query_expression; any other first token is rejected by the nextTokenIs check
    // before a marker is opened.
    if (!recursion_guard_(b, l, "query_primary")) return false;
    if (!nextTokenIs(b, "", ASE_LEFT_PAREN, ASE_SELECT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = simple_query_expression(b, l + 1);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &(SUM | AVG | MIN | MAX | COUNT)
  static boolean row_aggregate(PsiBuilder b, int l) {
    // Emits no node of its own; the rule only decides whether the COMPUTE function may be parsed,
    // by matching one of the five aggregate keywords in row_aggregate_0.
    if (!recursion_guard_(b, l, "row_aggregate")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 8, null);
    r = row_aggregate_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SUM | AVG | MIN | MAX | COUNT
  private static boolean row_aggregate_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_aggregate_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SUM, AVG, MIN, MAX and COUNT are tried in that order; they are distinct tokens, so the order
    // does not change which one matches.
    r = consumeToken(b, ASE_SUM);
    if (!r) r = consumeToken(b, ASE_AVG);
    if (!r) r = consumeToken(b, ASE_MIN);
    if (!r) r = consumeToken(b, ASE_MAX);
    if (!r) r = consumeToken(b, ASE_COUNT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression at priority 3, otherwise any expression
  static boolean row_constructor(PsiBuilder b, int l) {
    // Tries parseSimpleExpression at priority 3 first and falls back to priority 0 only if that
    // fails, keeping the first one that succeeds.
    if (!recursion_guard_(b, l, "row_constructor")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseSimpleExpression(b, l + 1, 3);
    if (!r) r = parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | label_definition | GO | FROM) from_alias_condition
  static boolean select_alias_condition(PsiBuilder b, int l) {
    // A stricter gate for select-list aliases than for table aliases: reserved keywords, label
    // definitions, GO and FROM are all refused, then from_alias_condition's own list applies. FROM
    // is not in that list, which is why it is refused here; in SELECT a FROM t, FROM is not taken
    // as a's alias.
    if (!recursion_guard_(b, l, "select_alias_condition")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = select_alias_condition_0(b, l + 1);
    r = r && from_alias_condition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(<<reservedKeywordCondition>> | label_definition | GO | FROM)
  private static boolean select_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0")) return false;
    boolean r = false;
    // Nothing is consumed by this test in either outcome: a match inside
    // select_alias_condition_0_0 makes this section fail and roll back, and a miss rolls back
    // inside that rule.
    Marker m = enter_section_(b, l, 16, null);
    r = !select_alias_condition_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // <<reservedKeywordCondition>> | label_definition | GO | FROM
  private static boolean select_alias_condition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    // label_definition comes from AsePlParsing; refusing it here keeps a label that follows the
    // last select target from being read as that target's alias.
    if (!r) r = AsePlParsing.label_definition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ASE_GO);
    if (!r) r = consumeTokenFast(b, ASE_FROM);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // AS? select_alias_condition <<parseIdentifier>>
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // An optional AS, the select gate, then an identifier, as in SELECT price * 2 AS doubled or
    // SELECT price * 2 doubled. Nothing is pinned, so a failed alias leaves select_target with
    // just its expression.
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, ASE_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT (ALL | DISTINCT)? top_clause? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // SELECT pins the clause; then an optional ALL or DISTINCT, an optional TOP, and the target
    // list. For SELECT DISTINCT TOP 10 a, b, select_clause_1 takes DISTINCT, top_clause takes TOP
    // 10, and select_target_list reads a and b.
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, ASE_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    // The target list is required but is still reached after a failed optional step, because
    // pinned_ leads the chain.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ALL | DISTINCT)?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ALL);
    // ALL is tried before DISTINCT; the attempt is optional, so neither keyword needs to be
    // present.
    if (!result_) result_ = consumeToken(builder_, ASE_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // top_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_2")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // query_expression isolation_clause? browse_clause? plan_clause? for_xml_clause?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // The pin is set only after query_expression and the always-true isolation step, so a failed
    // query makes the whole statement fail and roll back, which lets dml_statement try its next
    // alternative. The optional tail is then checked in fixed order: FOR BROWSE, PLAN, FOR XML.
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    if (!nextTokenIs(builder_, "<select statement>", new IElementType[]{ASE_LEFT_PAREN, ASE_SELECT})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // Once pinned, each optional clause is tried even after an earlier failure, so a broken FOR
    // BROWSE does not stop PLAN or FOR XML from being read.
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_SELECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // isolation_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_1")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  // browse_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    browse_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  // for_xml_clause?
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    for_xml_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 0>> select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    // Each target is one expression at priority 0 plus an optional alias; when the alias gate
    // refuses the next token, a following comma or FROM stays for select_target_list or
    // table_expression.
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (COMMA select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Pinned after the first target, and each later target is pinned on its own comma. For SELECT
    // a, FROM t the comma pins an entry whose target is missing; the error is reported there, the
    // next loop pass finds no comma and stops, and FROM is left for table_expression.
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      // Because a pinned comma entry has always consumed its comma, the guard never breaks on it,
      // and the loop ends only when no comma follows.
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 1>> OP_EQ <<parseSimpleExpression 0>>
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    // The target is read with parseSimpleExpression at priority 1, then OP_EQ, then the value at
    // priority 0. Nothing is pinned, so a missing '=' makes the whole assignment fail and roll
    // back. Used by the MERGE update branch; set_clause passes its list to
    // AseOtherParsing.set_assignment_list instead.
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<set assignment>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, ASE_SET_ASSIGNMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // SET set_assignment_list
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // SET pins the clause, and the assignment list is parsed by
    // AseOtherParsing.set_assignment_list. update_dml_instruction requires this clause after its
    // table reference.
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, ASE_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_SET);
    pinned_ = result_;
    result_ = result_ && AseOtherParsing.set_assignment_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // One SELECT block: the select clause, an optional INTO, and an optional table expression. It
    // is a plain section, but select_clause returns true once SELECT is read and the other two
    // parts return true once past their guards, so the ASE_SIMPLE_QUERY_EXPRESSION is kept from
    // that point on.
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, ASE_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  // into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // into_clause starts only on INTO, so SELECT ... INTO target is recognized only directly after
    // the select list.
    into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // &(FROM | GROUP | HAVING | WHERE) from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // It starts only when table_expression_0 matches FROM, GROUP, HAVING or WHERE; otherwise it
    // fails, and simple_query_expression_2 ignores that, so SELECT 1 has no table expression. The
    // clauses are then optional in fixed order FROM, WHERE, GROUP BY, HAVING, and each is read
    // only in that position.
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table expression>");
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    result_ = result_ && table_expression_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // &(FROM | GROUP | HAVING | WHERE)
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = table_expression_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // FROM | GROUP | HAVING | WHERE
  private static boolean table_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM, GROUP, HAVING and WHERE are tried in that order; a query whose next token is ORDER or
    // UNION fails this test, and those keywords are handled by query_expression instead.
    result_ = consumeToken(builder_, ASE_FROM);
    if (!result_) result_ = consumeToken(builder_, ASE_GROUP);
    if (!result_) result_ = consumeToken(builder_, ASE_HAVING);
    if (!result_) result_ = consumeToken(builder_, ASE_WHERE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // This is the plain where_clause; the CURRENT OF form is accepted only through
    // dml_where_clause in UPDATE and DELETE.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_4")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference | parenthesized_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // A plain table name is tried first, then a parenthesized query or table expression.
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Wraps the SQL_TABLE_REFERENCE from parseReference in an ASE_TABLE_REFERENCE node for
    // table_primary; the statement rules that name one target table call parseReference directly
    // and get no such wrapper.
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, ASE_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // TOP <<parseTerm>>
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    // TOP pins, and the count is a single term from parseTerm, e.g. TOP 10. Used by SELECT, DELETE
    // and UPDATE.
    if (!recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!nextTokenIs(builder_, ASE_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_TOP);
    pinned_ = result_;
    result_ = result_ && parseTerm(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_TOP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // transfer_option_0|transfer_option_1|transfer_option_2|transfer_option_3|transfer_option_4|transfer_option_5|transfer_option_6|transfer_option_7|transfer_option_8|transfer_option_9
  static boolean transfer_option(PsiBuilder builder_, int level_) {
    // One option for the WITH list of TRANSFER TABLE, tried in order. COLUMN_SEPARATOR,
    // COLUMN_ORDER and ROW_SEPARATOR take OP_EQ and a string; RESEND, PROGRESS and TRACKING_ID
    // take a number_string; ENCRYPTION, SYNC, FIXED_LENGTH and NULL_BYTE take true_false. Each
    // branch is a plain section that rolls back on failure, so the next one starts at the same
    // token.
    if (!recursion_guard_(builder_, level_, "transfer_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = transfer_option_0(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_1(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_2(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_3(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_4(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_5(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_6(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_7(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_8(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_9(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN_SEPARATOR OP_EQ <<parseString>>
  private static boolean transfer_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COLUMN_SEPARATOR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The value must be a string token; a bare word after '=' fails this branch and leaves
    // COLUMN_SEPARATOR unconsumed.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN_ORDER OP_EQ <<parseString>>
  private static boolean transfer_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COLUMN_ORDER);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPTION OP_EQ true_false
  private static boolean transfer_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ENCRYPTION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // true_false comes from AseOtherParsing and is shared by the four boolean-valued options.
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROW_SEPARATOR OP_EQ <<parseString>>
  private static boolean transfer_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ROW_SEPARATOR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // 'resend' '=' number_string
  private static boolean transfer_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // RESEND, PROGRESS and TRACKING_ID share this keyword = number_string shape, differing only in
    // their first token.
    result_ = consumeToken(builder_, AseTypes.ASE_RESEND);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'progress' '=' number_string
  private static boolean transfer_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_PROGRESS);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'tracking_id' '=' number_string
  private static boolean transfer_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_TRACKING_ID);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'sync' '=' true_false
  private static boolean transfer_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SYNC, FIXED_LENGTH and NULL_BYTE share the boolean shape of ENCRYPTION, with
    // AseOtherParsing.true_false after '='.
    result_ = consumeToken(builder_, AseTypes.ASE_SYNC);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'fixed_length' '=' true_false
  private static boolean transfer_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_FIXED_LENGTH);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'null_byte' '=' true_false
  private static boolean transfer_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_NULL_BYTE);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'TRANSFER'i 'TABLE'i table_reference transfer_table_statement_3 string transfer_table_statement_5 with_options_clause[transfer_option_parser_]
  public static boolean transfer_table_statement(PsiBuilder builder_, int level_) {
    // TRANSFER TABLE is matched with pin 2, so both words are needed before committing. Then come
    // the table name, optional TO or FROM, a string, optional FOR with ASE, BCP, IQ or CSV, and
    // the WITH options, e.g. TRANSFER TABLE t TO 'file.dat' FOR CSV.
    if (!recursion_guard_(builder_, level_, "transfer_table_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_TRANSFER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, AseTypes.ASE_TRANSFER, AseTypes.ASE_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_5(builder_, level_ + 1)) && result_;
    // Unlike in into_clause, with_options_clause's result is used directly here and counts toward
    // result_.
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, transfer_option_parser_) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_TRANSFER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [to | from]
  private static boolean transfer_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3")) return false;
    transfer_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // to | from
  private static boolean transfer_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TO is tried before FROM; the direction is optional, so a string may follow the table name
    // directly.
    result_ = consumeToken(builder_, AseTypes.ASE_TO);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ for transfer_table_statement_5_0_1 ]
  private static boolean transfer_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5")) return false;
    transfer_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // for transfer_table_statement_5_0_1
  private static boolean transfer_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOR needs one of the four format keywords after it; FOR alone rolls back, and
    // with_options_clause then sees FOR.
    result_ = consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && transfer_table_statement_5_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE'i | 'BCP'i | 'IQ'i | 'CSV'i
  private static boolean transfer_table_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_BCP);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_IQ);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_CSV);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'TRUNCATE'i 'LOB'i number [truncate_lob_statement_3]
  public static boolean truncate_lob_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE LOB with pin 2, then a number and an optional parenthesized number. TRUNCATE TABLE
    // fails before the pin and rolls back, which lets truncate_table_statement run next in
    // dml_statement.
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, AseTypes.ASE_TRUNCATE, AseTypes.ASE_LOB);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && truncate_lob_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_TRUNCATE_LOB_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [truncate_lob_statement_3_0]
  private static boolean truncate_lob_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement_3")) return false;
    truncate_lob_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' number ')'
  private static boolean truncate_lob_statement_3_0(PsiBuilder builder_, int level_) {
    // All three tokens are required; a '(' without a closing ')' rolls back the whole optional
    // part.
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'TRUNCATE'i 'TABLE'i table_reference [truncate_table_statement_3]
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE TABLE with pin 2, then the table reference and an optional partition clause from
    // AseOtherParsing.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, AseTypes.ASE_TRUNCATE, AseTypes.ASE_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && truncate_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [partition_clause]
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    AseOtherParsing.partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // _LEFT_ starts the ASE_UNION_EXPRESSION before the node completed just before it, so each
    // UNION takes its left operand as first child and repeated UNIONs nest to the left. UNION
    // pins, so UNION without a following query still yields the node.
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, AseTypes.ASE_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'UNION'i [union_op_1]
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION, then an optional ALL, whose result is discarded.
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_UNION);
    result_ = result_ && union_op_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['ALL'i]
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    consumeToken(builder_, AseTypes.ASE_ALL);
    return true;
  }

  /* ********************************************************** */
  // !('ALL'i | 'TABLE'i | 'INDEX'i | 'STATISTICS'i) [top_clause] table_reference set_clause [from_clause] [dml_where_clause] [plan_clause]
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // A following ALL, TABLE, INDEX or STATISTICS is refused before the pin, so UPDATE STATISTICS
    // t fails here unpinned and update_statement rolls back UPDATE. Past that test and the
    // optional TOP, the instruction is pinned: table reference, required SET clause, then optional
    // FROM, WHERE (cursor form allowed) and PLAN, e.g. UPDATE t SET a = 1 FROM t JOIN u ON t.id =
    // u.id WHERE u.x = 2.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && update_dml_instruction_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, AseTypes.ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !('ALL'i | 'TABLE'i | 'INDEX'i | 'STATISTICS'i)
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    // The _NOT_ section only tests the token and restores the position, so in UPDATE t SET ... the
    // table name is still next for the optional TOP and the reference.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !update_dml_instruction_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'ALL'i | 'TABLE'i | 'INDEX'i | 'STATISTICS'i
  private static boolean update_dml_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_INDEX);
    if (!result_) result_ = consumeToken(builder_, AseTypes.ASE_STATISTICS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [top_clause]
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // [from_clause]
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // [dml_where_clause]
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // [plan_clause]
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'UPDATE'i update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // A plain section; update_dml_instruction fails only when its keyword test refuses the next
    // token, and in that case UPDATE is rolled back with this section.
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, AseTypes.ASE_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'VALUES'i row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // VALUES, then one row_constructor. Nothing is pinned, so VALUES followed by a row that cannot
    // be parsed fails and rolls back, and insert_dml_instruction_1 then tries the query branch.
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, AseTypes.ASE_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    exit_section_(builder_, marker_, AseTypes.ASE_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'WHERE'i expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // The SELECT form of WHERE takes a plain expression only, with no CURRENT OF. WHERE pins, so a
    // missing condition still yields an ASE_WHERE_CLAUSE.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, AseTypes.ASE_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, AseTypes.ASE_WHERE);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, AseTypes.ASE_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Stateless wrapper that hands transfer_option to with_options_clause in
   * transfer_table_statement, adding one level like a direct call. Static initialization finishes
   * before any rule method is called from outside the class, so declaring this field last does not
   * matter.
   */
  static final Parser transfer_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDmlParsing.transfer_option(builder_, level_ + 1);
    }
  };
}
