package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

/**
 * Recursive-descent rules for T-SQL DDL statements. Every method takes the current nesting depth
 * and passes level_ + 1 to its sub-rules, so recursion_guard_ can stop overly deep input by
 * returning false.
 */
public class TsqlDdlParsing {

  // UNIQUE? (CLUSTERED | NONCLUSTERED)? INDEX
  private static boolean create_index_statement_1(final PsiBuilder builder_, final int level_) {
    // Only INDEX is mandatory. UNIQUE must come before the clustering keyword. Example: "INDEX",
    // "UNIQUE INDEX", "NONCLUSTERED INDEX" and "UNIQUE CLUSTERED INDEX" all match, but "CLUSTERED
    // UNIQUE INDEX" fails at UNIQUE.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INDEX);
    // With a null element type, exit_section_ adds no node. On failure it rolls back the marker,
    // so a partial match such as "UNIQUE CLUSTERED" without INDEX consumes nothing.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) {
      return false;
    }
    // The result is ignored because UNIQUE is optional. Returning true lets the caller's chain
    // continue whether or not the token was present.
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNIQUE);
    return true;
  }

  // (CLUSTERED | NONCLUSTERED)?
  private static boolean create_index_statement_1_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1")) {
      return false;
    }
    // Optional wrapper: the inner choice rolls back on failure, and this method still reports
    // success.
    create_index_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  private static boolean create_index_statement_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CLUSTERED);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NONCLUSTERED);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCLUDE column_list_as_ref_list)?
  private static boolean create_index_statement_5(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5")) {
      return false;
    }
    // Optional INCLUDE list. If INCLUDE is present but the column list fails, the inner section
    // rolls back both, so the INCLUDE keyword is left unconsumed.
    create_index_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDE column_list_as_ref_list
  private static boolean create_index_statement_5_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INCLUDE);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // where_clause?
  private static boolean create_index_statement_6(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_6")) {
      return false;
    }
    // The WHERE clause is shared with DML parsing. Only its presence is optional here.
    TsqlDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // index_with_options_clause?
  private static boolean create_index_statement_7(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) {
      return false;
    }
    index_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // on_partition_scheme_clause?
  private static boolean create_index_statement_8(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_8")) {
      return false;
    }
    on_partition_scheme_clause(builder_, level_ + 1);
    return true;
  }

  // filestream_on_clause?
  private static boolean create_index_statement_9(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_9")) {
      return false;
    }
    filestream_on_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE_LOGIN_STATEMENT
  // create_login_statement: CREATE LOGIN login_reference (login_with_options_clause | login_from_clause)
  public static boolean create_login_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement")) {
      return false;
    }
    // A cheap look-ahead that rejects the statement before any marker is created. Every statement
    // rule in this class begins with CREATE, so each repeats this check.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords are matched as one sequence. If either one is missing, result_ is false before
    // the reference is tried, so the statement is never pinned.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_LOGIN});
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
    // Pin point. Once CREATE LOGIN and a name have been read, the statement is committed. If the
    // trailing clause fails, the method still returns true and exit_section_ builds a
    // CREATE_LOGIN_STATEMENT node with an error. Example: "CREATE LOGIN x" followed by nothing
    // still yields a login statement. "CREATE LOGIN" with no name is not pinned, returns false,
    // and leaves the tokens for other rules.
    pinned_ = result_; // pin = 3
    result_ = result_ && create_login_statement_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_LOGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // login_with_options_clause | login_from_clause
  private static boolean create_login_statement_3(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the WITH options form is tried first. A failed attempt is rolled back by its
    // own section, so login_from_clause starts from the same token.
    result_ = login_with_options_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = login_from_clause(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE_MESSAGE_TYPE_STATEMENT
  // create_message_type_statement : CREATE MESSAGE TYPE message_type_reference authorization_clause? (message_type_option)?
  public static boolean create_message_type_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_message_type_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_MESSAGE, TsqlTypes.TSQL_TYPE});
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_MESSAGE_TYPE_REFERENCE);
    pinned_ = result_; // pin = 4
    // This is the first step after the pin, so it is chained on result_. An optional clause always
    // succeeds, so report_error_ never fires here.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, create_message_type_statement_4(builder_, level_ + 1));
    // In the pinned_ && X && result_ order, X runs even after an earlier step failed. This lets
    // the parser keep consuming the rest of the statement for recovery. Putting result_ first
    // would skip the remaining parts after the first error.
    result_ = pinned_ && create_message_type_statement_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_MESSAGE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_message_type_statement_4(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_message_type_statement_4")) {
      return false;
    }
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // (message_type_option)?
  private static boolean create_message_type_statement_5(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_message_type_statement_5")) {
      return false;
    }
    message_type_option(builder_, level_ + 1);
    return true;
  }

  // CREATE_PARTITION_FUNCTION_STATEMENT
  // create_partition_function_statement: CREATE PARTITION FUNCTION partition_function_reference LEFT_PAREN type_element RIGHT_PAREN AS RANGE (LEFT | RIGHT)? FOR VALUES LEFT_PAREN expression RIGHT_PAREN
  public static boolean create_partition_function_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_function_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CREATE);
    // PARTITION FUNCTION is a separate sub-rule that rolls back as a unit. "CREATE PARTITION
    // SCHEME" therefore fails here cleanly and can be matched by the scheme rule.
    result_ = result_ && create_partition_function_statement_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_PARTITION_FUNCTION_REFERENCE);
    pinned_ = result_; // pin = 3
    // From here on, each expected part is wrapped in report_error_ so a missing token is flagged
    // while parsing continues. Example: "CREATE PARTITION FUNCTION pf int) AS RANGE ..." reports
    // the missing LEFT_PAREN and still reads the type, AS RANGE and the VALUES list.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN)) && result_;
    // AS RANGE are read together. If either is missing, one error is reported for the pair and
    // parsing goes on to the optional LEFT or RIGHT.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{TsqlTypes.TSQL_AS, TsqlTypes.TSQL_RANGE})) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, create_partition_function_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{TsqlTypes.TSQL_FOR, TsqlTypes.TSQL_VALUES})) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN)) && result_;
    // The value 4 is passed to parseSimpleExpression as is. It is the only argument here that is
    // not a depth or a token set.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 4)) && result_;
    // The last part is not wrapped in report_error_. Its failure reaches exit_section_ only
    // through result_, together with pinned_.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_PARTITION_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION FUNCTION
  private static boolean create_partition_function_statement_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_function_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_PARTITION, TsqlTypes.TSQL_FUNCTION});
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT | RIGHT)?
  private static boolean create_partition_function_statement_8(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_function_statement_8")) {
      return false;
    }
    // Neither LEFT nor RIGHT is required, so "AS RANGE FOR VALUES" is accepted.
    create_partition_function_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // LEFT | RIGHT
  private static boolean create_partition_function_statement_8_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_function_statement_8_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE_PARTITION_SCHEME_STATEMENT
  // create_partition_scheme_statement: CREATE PARTITION SCHEME partition_scheme_reference
  // AS PARTITION partition_function_reference ALL? TO LEFT_PAREN partition_scheme_list RIGHT_PAREN
  public static boolean create_partition_scheme_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CREATE);
    result_ = result_ && create_partition_scheme_statement_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_PARTITION_SCHEME_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{TsqlTypes.TSQL_AS, TsqlTypes.TSQL_PARTITION}));
    // The function reference after AS PARTITION is reported but not required for the pin. The node
    // is already committed at the scheme name.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_PARTITION_FUNCTION_REFERENCE)) && result_;
    // ALL is optional, so this step never adds an error.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, create_partition_scheme_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TO)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, create_partition_scheme_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_PARTITION_SCHEME_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION SCHEME
  private static boolean create_partition_scheme_statement_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_PARTITION, TsqlTypes.TSQL_SCHEME});
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL?
  private static boolean create_partition_scheme_statement_6(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement_6")) {
      return false;
    }
    // The ALL token is consumed if present. Its absence is not an error.
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALL);
    return true;
  }

  // PRIMARY | filegroup_reference (COMMA filegroup_reference)*
  private static boolean create_partition_scheme_statement_9(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement_9")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // PRIMARY is tried before the filegroup list, so the keyword alone is taken as the PRIMARY
    // choice rather than as the start of a reference list.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PRIMARY);
    if (!result_) {
      result_ = create_partition_scheme_statement_9_1(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // filegroup_reference (COMMA filegroup_reference)*
  private static boolean create_partition_scheme_statement_9_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement_9_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    result_ = result_ && create_partition_scheme_statement_9_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA filegroup_reference)*
  private static boolean create_partition_scheme_statement_9_1_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement_9_1_1")) {
      return false;
    }
    // pos_ records where the current iteration starts. The guard compares against it, so an
    // iteration that matches without consuming anything ends the loop instead of spinning forever.
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    // Zero or more ", filegroup" pairs. A failed pair ends the loop and the method still returns
    // true. Example: "fg1, fg2, fg3" runs two iterations. "fg1," stops at the dangling comma,
    // which is left for the caller's RIGHT_PAREN check to report.
    while (true) {
      if (!create_partition_scheme_statement_9_1_1_0(builder_, level_ + 1)) {
        break;
      }
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_partition_scheme_statement_9_1_1", pos_)) {
        break;
      }
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA filegroup_reference
  private static boolean create_partition_scheme_statement_9_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_partition_scheme_statement_9_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE_QUEUE_STATEMENT
  // create_queue_statement: CREATE QUEUE queue_reference (queue_with_options_clause)? (ON ...)?
  public static boolean create_queue_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_queue_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_QUEUE});
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE);
    pinned_ = result_; // pin = 3
    // The optional WITH options come before the optional ON clause. Both are tried after the pin,
    // so a queue name alone already produces a complete CREATE_QUEUE_STATEMENT.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, create_queue_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_queue_statement_4(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_QUEUE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (queue_with_options_clause)?
  private static boolean create_queue_statement_3(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_queue_statement_3")) {
      return false;
    }
    queue_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // optional ON clause
  private static boolean create_queue_statement_4(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_queue_statement_4")) {
      return false;
    }
    // The ON clause is optional. A failed ON attempt is undone by its section, and this still
    // returns true.
    create_queue_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // ON followed by its target
  private static boolean create_queue_statement_4_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_queue_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ON);
    // ON is consumed only together with its target. A lone ON fails the section and is rolled
    // back.
    result_ = result_ && create_queue_statement_4_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
