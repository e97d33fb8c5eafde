package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class MysqlDdlParsing {
  /**
   * The recovery rule for table_element. It runs one level deeper than the element so the
   * recursion guard counts it.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // SQL SECURITY (DEFINER|INVOKER)
  public static boolean sql_security_clause(final PsiBuilder builder_, final int level_) {
    // Each nested call passes level_ + 1. Once the guard's depth limit is passed, the rule fails
    // instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_security_clause")) return false;
    // Cheap first-token check. Without SQL, nothing is marked or consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SQL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // The pin index of 1 means that once SQL matches, a missing SECURITY is reported in place
    // instead of undoing the clause.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{MysqlTypes.MYSQL_SQL, MysqlTypes.MYSQL_SECURITY});
    pinned_ = result_;
    result_ = result_ && sql_security_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SQL_SECURITY_CLAUSE, result_, pinned_, null);
    // Once SQL SECURITY is consumed this returns true even when DEFINER or INVOKER is missing, so
    // the node is kept with an error inside it.
    return result_ || pinned_;
  }

  // DEFINER|INVOKER
  private static boolean sql_security_clause_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_security_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INVOKER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean ssl_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option")) return false;
    boolean result_ = false;
    // The frame name is what an error message shows as expected when none of the options match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<ssl option>");
    // Alternatives are tried in order, and the first match ends the rule. Each keyword-plus-string
    // form rolls back its keyword if no string follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SSL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_X509);
    if (!result_) result_ = ssl_option_2(builder_, level_ + 1);
    if (!result_) result_ = ssl_option_3(builder_, level_ + 1);
    if (!result_) result_ = ssl_option_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SSL_OPTION, result_, false, null);
    return result_;
  }

  // CIPHER string_literal
  private static boolean ssl_option_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CIPHER);
    // CIPHER without a string fails this alternative and is rolled back by the enclosing section.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ISSUER string_literal
  private static boolean ssl_option_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ISSUER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBJECT string_literal
  private static boolean ssl_option_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUBJECT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean subpartition_by_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<subpartition by option>");
    result_ = subpartition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_option_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SUBPARTITION_BY_OPTION, result_, false, null);
    return result_;
  }

  // (LINEAR)? HASH '(' value_expression ')'
  private static boolean subpartition_by_option_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If LINEAR is consumed but HASH does not follow, this section rolls back, so the KEY branch
    // sees LINEAR again.
    result_ = subpartition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HASH);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LINEAR)?
  private static boolean subpartition_by_option_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_0_0")) return false;
    // Optional token, so this always succeeds whether or not LINEAR is present.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // (LINEAR)? KEY '(' column_list ')'
  private static boolean subpartition_by_option_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subpartition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LINEAR)?
  private static boolean subpartition_by_option_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // SUBPARTITION identifier partition_parameters
  public static boolean subpartition_definition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUBPARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    // A subpartition gets the same node type as a partition definition.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_PARTITION_DEFINITION, result_);
    return result_;
  }

  // check_constraint_definition
  //			| table_constraint_1_0 index_definition
  //			| unique_constraint_definition
  //			| primary_key_definition
  //			| foreign_key_definition
  static boolean table_constraint(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters: constraint forms are tried before the index form, and the first one that
    // succeeds wins.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = table_constraint_1(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint_1_0 index_definition
  private static boolean table_constraint_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_constraint_1_0(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &('FULLTEXT'|'SPATIAL'|'INDEX'|'KEY')
  private static boolean table_constraint_1_0(final PsiBuilder builder_, final int level_) {
    // This lookahead only peeks: the _AND_ section rolls back whatever it matched, so
    // index_definition still sees FULLTEXT, SPATIAL, INDEX or KEY as its own first token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._AND_, null);
    result_ = table_constraint_1_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'FULLTEXT'|'SPATIAL'|'INDEX'|'KEY'
  private static boolean table_constraint_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint | column_definition
  static boolean table_element(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Constraints are tried before columns, so an element starting with FULLTEXT, SPATIAL, INDEX
    // or KEY is read as an index even when column_definition could also accept it.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // A failed element is handed to comma_paren_semicolon_recover_parser_, so parsing can continue
    // with the next element or the closing paren.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Fails fast without a '(' and creates no marker, so nothing is consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    // pinned_ is tested before the call and result_ only after it, so once '(' is consumed the
    // remaining elements and the closing paren are still parsed after an earlier element failed.
    // Errors are reported, but the list never stops early.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true once '(' was consumed, even with broken contents, so callers keep the partial
    // list instead of backtracking over it.
    return result_ || pinned_;
  }

  // (table_element_list_2_0)*
  private static boolean table_element_list_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing. Without this, a step that succeeds
      // without moving would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The first option kind that matches wins. Engine, charset and collate are checked before the
   * general option rule.
   */
  static boolean table_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = MysqlDdlParsing.engine_option(builder_, level_ + 1);
    if (!result_) result_ = MysqlDdlParsing.default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = MysqlDdlParsing.default_collate_option(builder_, level_ + 1);
    if (!result_) result_ = MysqlDdlParsing.other_table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_option (table_option_list_1_0)*
  static boolean table_option_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // At least one option is required. After the first one the section is pinned, and later
    // failures no longer undo it.
    result_ = table_option(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_option_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (table_option_list_1_0)*
  private static boolean table_option_list_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_option_list_1_0(builder_, level_ + 1)) break;
      // Same guard as the element list: an iteration that does not advance ends the loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_option_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (',' table_option) | table_option
  private static boolean table_option_list_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_option_list_1_0_0(builder_, level_ + 1);
    // Options may follow each other with or without a comma. The comma form is tried first, so a
    // comma is never left over for the bare form.
    if (!result_) result_ = table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ',' table_option
  private static boolean table_option_list_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned on the comma: a trailing comma with no option after it still counts as consumed, so
    // the loop advances and the error stays inside this section.
    return result_ || pinned_;
  }

  // PARTITION BY partition_by_option
  //			(PARTITIONS NUMBER)?
  //			table_partitions_clause_4
  //			table_partitions_clause_5
  public static boolean table_partitions_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PARTITION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // PARTITION followed by anything other than BY is reported at BY, with the clause kept because
    // it is pinned on the first token.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{MysqlTypes.MYSQL_PARTITION, MysqlTypes.MYSQL_BY});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, partition_by_option(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partitions_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partitions_clause_4(builder_, level_ + 1)) && result_;
    // Unlike the steps before it, this one is not wrapped in report_error_, so a failure here only
    // clears result_.
    result_ = pinned_ && table_partitions_clause_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_PARTITIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PARTITIONS NUMBER)?
  private static boolean table_partitions_clause_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_3")) return false;
    // The result is ignored: the PARTITIONS count is optional, and the clause continues either
    // way.
    table_partitions_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // PARTITIONS NUMBER
  private static boolean table_partitions_clause_3_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITIONS);
    // PARTITIONS without a number makes this fail and rolls back, so the PARTITIONS token is left
    // for the next step.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (table_partitions_clause_4_0)?
  private static boolean table_partitions_clause_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_4")) return false;
    // Optional part, so this always returns true.
    table_partitions_clause_4_0(builder_, level_ + 1);
    return true;
  }
}
