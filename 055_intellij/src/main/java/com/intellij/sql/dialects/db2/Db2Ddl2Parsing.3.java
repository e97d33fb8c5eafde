package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Db2Ddl2Parsing {

  /**
   * Adapter that lets with_options_clause call back into alter_nickname_instruction_4_0 as a
   * parser argument. It passes level_ + 1 so the recursion guard still counts this call as one
   * level deeper.
   */
  static final GeneratedParserUtilBase.Parser alter_nickname_instruction_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return Db2Ddl2Parsing.alter_nickname_instruction_4_0(builder_, level_ + 1);
    }
  };

  // !('add' | 'drop')
  private static boolean alter_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false when nesting is too deep, so a pathological input fails
    // this rule instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_2_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section is a negative lookahead. Its marker is always rolled back on exit, so this
    // rule consumes no tokens whether it succeeds or fails.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_, null);
    // The result is inverted: this succeeds only when the next token is neither 'add' nor 'drop'.
    result_ = !alter_database_statement_2_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'add' | 'drop'
  private static boolean alter_database_statement_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_instruction+
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_database_instruction(builder_, level_ + 1);
    // Loop for the "one or more" repetition. The first instruction is required above, and further
    // ones are taken until one fails.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      // Stops the loop when an iteration matched but did not advance the position. Without it, an
      // instruction that can match empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_database_statement_3", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_function_instruction      :   'external' 'name' (STRING | identifier) |
   *                                 'not'? ('fenced' | 'threadsafe')
   */
  static boolean alter_function_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_function_instruction_0(builder_, level_ + 1);
    // Ordered choice: the 'external' 'name' form is tried first. On failure its section rolls
    // back, so the 'not'/'fenced' form starts from the same token.
    if (!result_) result_ = alter_function_instruction_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'external' 'name' (STRING | identifier)
  private static boolean alter_function_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_NAME);
    result_ = result_ && alter_function_instruction_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STRING | identifier
  private static boolean alter_function_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // STRING is tried before identifier, so a quoted literal is never taken as a name.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'not'? ('fenced' | 'threadsafe')
  private static boolean alter_function_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_function_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_function_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'not'?
  private static boolean alter_function_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_1_0")) return false;
    // Optional token: the result of consumeToken is ignored, and the rule always succeeds whether
    // or not 'not' is present.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    return true;
  }

  // 'fenced' | 'threadsafe'
  private static boolean alter_function_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_function_statement        :   'alter' function_designator alter_function_instruction+
   */
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    // Cheap first-token check: it fails before any marker is created when the statement does not
    // start with 'alter'.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && function_designator(builder_, level_ + 1);
    // Pin: once 'alter' and the function designator have matched, the statement is committed.
    // Later failures report errors inside this node instead of rolling it back.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_function_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_FUNCTION_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as matched even when later parts failed, so callers do not try
    // other statement rules on the same tokens.
    return result_ || pinned_;
  }

  // alter_function_instruction+
  private static boolean alter_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_function_instruction(builder_, level_ + 1);
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!alter_function_instruction(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_function_statement_2", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   *      alter_histogram_template_statement : 'alter' 'histogram' 'template' template_reference 'high' 'bin' 'value' number
   */
  public static boolean alter_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_histogram_template_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // With pin index 2, this call succeeds once 'alter' 'histogram' match, even if 'template' is
    // missing. The missing token is reported as an error instead of rolling the statement back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_HISTOGRAM, Db2Types.DB2_TEMPLATE);
    pinned_ = result_; // pin = 2
    // report_error_ records an error at the current position when the template reference fails,
    // and passes the boolean result through.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE));
    // After the pin, each step is guarded by pinned_ and ANDs the earlier result last. That way
    // 'high' 'bin' 'value' and the number are still parsed and checked even when the reference
    // failed. A pin of -1 reports every missing token of the sequence.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_HIGH, Db2Types.DB2_BIN, Db2Types.DB2_VALUE)) && result_;
    // The number is not wrapped in report_error_, so its failure only clears result_. The
    // statement node is still closed as pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_HISTOGRAM_TEMPLATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   *      alter_index_statement ::= 'alter' 'index' index_reference 'compress' yes_no
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Pin index 2: the statement is committed as soon as 'alter' 'index' match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The trailing `&& result_` keeps 'compress' and yes_no being parsed after an earlier failure,
    // so errors are reported for each missing part.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPRESS)) && result_;
    result_ = pinned_ && Db2DdlParsing.yes_no(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * alter_method_statement          :   'alter' method_designator 'external' 'name' (STRING | identifier)
   */
  public static boolean alter_method_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && method_designator(builder_, level_ + 1);
    // Pinned only after method_designator matches. Input with 'alter' alone, or with a designator
    // that fails, rolls back so other alter statements can be tried.
    pinned_ = result_; // pin = 2
    // A pin of -1 in consumeTokens reports an error for each of 'external' and 'name' that is
    // missing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_EXTERNAL, Db2Types.DB2_NAME));
    result_ = pinned_ && alter_method_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_METHOD_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // STRING | identifier
  private static boolean alter_method_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_module_instruction        ::= 'add' module_element
   *                                     | 'drop' ( 'body' | module_object_identification)
   *                                     | 'publish' module_element
   */
  static boolean alter_module_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are keyed by distinct leading keywords ('add', 'drop', 'publish'), so their
    // order does not change which one matches.
    result_ = alter_module_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_module_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_module_instruction_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'add' module_element
  private static boolean alter_module_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    result_ = result_ && module_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'drop' ( 'body' | module_object_identification)
  private static boolean alter_module_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alter_module_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'body' | module_object_identification
  private static boolean alter_module_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // 'body' is tried before module_object_identification, so a token 'body' after 'drop' is
    // always read as the keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BODY);
    if (!result_) result_ = module_object_identification(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'publish' module_element
  private static boolean alter_module_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PUBLISH);
    result_ = result_ && module_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_module_statement          :   'alter' 'module' module_reference alter_module_instruction
   */
  public static boolean alter_module_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Pin index 2: committed once 'alter' 'module' match, and the module reference and instruction
    // are then reported on failure.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_MODULE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE));
    result_ = pinned_ && alter_module_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_MODULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * alter_nickname_alter_column_instruction : 'local' 'name' column_reference |
   *                                            'local' 'type' type_element |
   *                                            federated_column_options
   */
  static boolean alter_nickname_alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction")) return false;
    // Fast fail unless the next token is 'local' or 'options'. This check assumes
    // federated_column_options starts with 'options'; any change to that rule's first token must
    // be mirrored here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", Db2Types.DB2_LOCAL, Db2Types.DB2_OPTIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both of the first two alternatives begin with 'local'. Each one's section rolls back on
    // failure, so 'local' 'type' is retried from the same 'local' token. That is why the order and
    // the rollback both matter.
    result_ = alter_nickname_alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = federated_column_options(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'local' 'name' column_reference
  private static boolean alter_nickname_alter_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_LOCAL, Db2Types.DB2_NAME);
    // The local name is parsed as a short (unqualified) column reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'local' 'type' type_element
  private static boolean alter_nickname_alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_LOCAL, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_nickname_instruction      :  alter_nickname_instruction_0 |
   *                                    alter_nickname_instruction_1 |
   *                                    alter_nickname_instruction_2 |
   *                                    alter_nickname_instruction_3 |
   *                                    with_options_clause
   */
  static boolean alter_nickname_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins, and later ones are tried only after
    // the earlier ones have rolled back.
    result_ = alter_nickname_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_instruction_3(builder_, level_ + 1);
    // with_options_clause is last and receives the adapter parser, which it uses to parse the
    // items inside the clause.
    if (!result_) result_ = Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_nickname_instruction_4_0_parser_);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
