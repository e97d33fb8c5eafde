/*
 * Parses SQL expressions into PSI nodes: identifier references with dotted qualifiers, array
 * subscripts and slices, function calls with argument lists, and trailing @-qualified names. parse
 * picks an entry rule from the requested root element type. Every rule is a static method that
 * passes the shared PsiBuilder and a nesting level through enter_section_/exit_section_ pairs of
 * SqlGeneratedParserUtil, which open markers, close them with element types, pin partial matches
 * and run error recovery. Alternatives are tried in order and rolled back on failure, and loops
 * are guarded against steps that consume nothing. Sections marked left wrap the node parsed just
 * before them, so a.b(1) grows outward from the reference a.
 */
package com.intellij.sql.dialects.common;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Entry point for the PSI framework; all grammar rules are static, so the instance is only needed
 * for parse and parse_root_.
 */
public class SqlGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.common.SqlGeneratedParser");

  @Override
  public ASTNode parse(final IElementType root_, PsiBuilder builder_) {
    // The builder is adapted before any rule runs, so every rule below sees the wrapped builder
    // together with the extends sets used for collapsing.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // Outer level-0 section around whichever entry rule is chosen; its marker is closed with root_
    // itself at the end, so the whole tree hangs under the requested root type.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, 0, SqlGeneratedParserUtil._COLLAPSE_,
                            null);
    final boolean result_;
    // Each branch starts parsing at the rule matching the requested node type, which lets a single
    // expression, list, @-reference or primary expression be reparsed on its own.
    if (root_ == SqlCommonTypes.SQL_EXPRESSION) {
      result_ = expression(builder_, 0);
    }
    else if (root_ == SqlCommonTypes.SQL_EXPRESSION_LIST) {
      result_ = expression_list(builder_, 0);
    }
    else if (root_ == SqlCommonTypes.SQL_GENERIC_AT_REFERENCE) {
      result_ = generic_at_reference(builder_, 0);
    }
    else if (root_ == SqlCommonTypes.SQL_PRIMARY_EXPRESSION) {
      result_ = primary_expression(builder_, 0);
    }
    else {
      // Fallback for every other root type, including a whole-file root.
      result_ = parse_root_(root_, builder_, 0);
    }
    // The condition passed last always holds, so on exit the level-0 section keeps handling tokens
    // left after the entry rule instead of stopping where the rule stopped.
    SqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    return builder_.getTreeBuilt();
  }

  /**
   * Default route for root types not matched in parse; it ignores root_ and runs the root rule one
   * level deeper.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return root(builder_, level_ + 1);
  }

  /**
   * The element types in this one set are treated as kinds of one another. With it, a _COLLAPSE_
   * section whose content is a single node of a type from the set drops its own wrapper instead of
   * nesting. For example, a bare x becomes a SQL_REFERENCE and is not wrapped again in
   * primary-expression and expression nodes.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    SqlGeneratedParserUtil.create_token_set_(SqlCommonTypes.SQL_ANY_CALLABLE_REFERENCE, SqlCommonTypes.SQL_BINARY_EXPRESSION,
                                             SqlCommonTypes.SQL_EXPRESSION, SqlCommonTypes.SQL_FUNCTION_CALL,
                                             SqlCommonTypes.SQL_PRIMARY_EXPRESSION, SqlCommonTypes.SQL_REFERENCE),
  };

  /*
     * argument
     */
  static boolean argument(final PsiBuilder builder_, final int level_) {
    // Every rule first checks the nesting depth carried in level_ and fails when it is too deep,
    // so malformed input cannot recurse without bound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // The argument itself is handed to the dialect's simple-expression parser at priority 0, and
    // functionArgumentParsed then runs only when that succeeded.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.functionArgumentParsed(builder_, level_ + 1);
    // argument_recover_parser_ is the recovery predicate: after this section, tokens are skipped
    // as an error until the next comma, right parenthesis or semicolon. A broken argument
    // therefore does not take the rest of the list with it.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, argument_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN expression_list RIGHT_PAREN
  static boolean argument_list(final PsiBuilder builder_, final int level_) {
    // Matches a parenthesised argument list, such as (1, 2).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list")) return false;
    // Cheap lookahead so that input without an opening parenthesis fails at once without opening a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqlCommonTypes.SQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_LEFT_PAREN);
    // Once ( is consumed the rule is committed: even if the list or ) is missing, it reports an
    // error and still returns true, so callers do not backtrack over the parenthesis.
    pinned_ = result_; // pin = 1
    // report_error_ records a failure of the list but lets parsing continue, so the closing
    // parenthesis is still looked for.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, expression_list(builder_, level_ + 1));
    // Pinned_ is tested instead of result_, so ) is consumed even after the list failed, and the
    // final result needs both.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
     * argument_recover
     */
  static boolean argument_recover(final PsiBuilder builder_, final int level_) {
    // Negative lookahead used only for recovery: true while the next token is not a comma, right
    // parenthesis or semicolon, which tells the recovery step to keep skipping.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_recover")) return false;
    boolean result_ = false;
    // In a _NOT_ section anything consumed by the inner check is rolled back, so testing for a
    // stop token never eats it.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_, null);
    result_ = !argument_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // COMMA | RIGHT_PAREN | SEMICOLON
  private static boolean argument_recover_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three stop tokens are tried in order; the first match ends the check.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
     * array_item_expression
     */
  public static boolean array_item_expression(final PsiBuilder builder_, final int level_) {
    // Array subscript or slice after an already parsed node, such as arr[1] or arr[1:3]; the whole
    // thing becomes a SQL_BINARY_EXPRESSION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression")) return false;
    // Only a left bracket can start this rule, so other input fails before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqlCommonTypes.SQL_LEFT_BRACKET)) return false;
    boolean result_ = false, pinned_ = false;
    // _LEFT_ makes the finished node enclose the node parsed just before the bracket, so in arr[1]
    // the reference arr becomes the first child.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._LEFT_,
                            null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_LEFT_BRACKET);
    // After [ the subscript is committed; a bad index or a missing ] is reported as an error but
    // the rule still succeeds.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // The optional range part runs even when the index failed, because it is guarded by pinned_
    // rather than result_.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, array_item_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_RIGHT_BRACKET) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_BINARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // range_expression?
  private static boolean array_item_expression_2(final PsiBuilder builder_, final int level_) {
    // Optional part: the range parse may fail, yet this step always succeeds so that a plain index
    // such as [1] is accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression_2")) return false;
    range_expression(builder_, level_ + 1);
    return true;
  }

  /*
     * at_reference_part
     */
  static boolean at_reference_part(final PsiBuilder builder_, final int level_) {
    // Parses an @ followed by a dotted name, such as @a.b, after a primary expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "at_reference_part")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SqlCommonTypes.SQL_AT)) return false;
    boolean result_ = false, pinned_ = false;
    // The section is closed with a null element type, so it adds no node of its own; the name
    // inside becomes a SQL_GENERIC_AT_REFERENCE.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._LEFT_INNER_, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_AT);
    // After @ the part is committed, so a missing name is reported as an error instead of undoing
    // the @.
    pinned_ = result_; // pin = 1
    result_ = result_ && generic_at_reference(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
     * callable_reference_expression
     */
  public static boolean callable_reference_expression(final PsiBuilder builder_, final int level_) {
    // Creates an empty SQL_ANY_CALLABLE_REFERENCE node at the current position without consuming
    // any token, and always succeeds.
    builder_.mark().done(SqlCommonTypes.SQL_ANY_CALLABLE_REFERENCE);
    return true;
  }

  /*
     * [non internal] database_function_call_expression
     */
  public static boolean database_function_call_expression(final PsiBuilder builder_, final int level_) {
    // A reference with optional dotted qualifiers and an optional call, such as db.fn(1) or db.fn;
    // the result is a SQL_FUNCTION_CALL unless it collapses into its single child.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression")) return false;
    boolean result_ = false;
    // The quoted name is the label this section uses in error messages; _COLLAPSE_ drops the
    // SQL_FUNCTION_CALL wrapper when the content is one node from the extends set.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._COLLAPSE_,
                            "<database function call expression>");
    result_ = simple_reference(builder_, level_ + 1);
    // The qualifier loop always succeeds, so a bare reference with nothing after it still matches.
    result_ = result_ && database_function_call_expression_1(builder_, level_ + 1);
    result_ = result_ && database_function_call_expression_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_FUNCTION_CALL, result_, false, null);
    return result_;
  }

  // qualified_expression*
  private static boolean database_function_call_expression_1(final PsiBuilder builder_, final int level_) {
    // Zero or more qualifiers: each .name wraps what came before it into a larger SQL_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (qualified_expression(builder_, level_ + 1)) {
        // Stops the loop when an iteration reports success without moving the position, which
        // would otherwise repeat forever.
        if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "database_function_call_expression_1", pos_)) break;
      }
      else {
        break;
      }
      // Remembers the position after each successful qualifier for the next no-progress check.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // function_call_expression?
  private static boolean database_function_call_expression_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression_2")) return false;
    // Optional call: its result is ignored, so a missing argument list does not fail the enclosing
    // rule.
    function_call_expression(builder_, level_ + 1);
    return true;
  }

  /*
     * [non internal] database_function_call_strict_expression
     */
  public static boolean database_function_call_strict_expression(final PsiBuilder builder_, final int level_) {
    // Same shape as database_function_call_expression, but the call part is required, so db.fn
    // fails here while db.fn(1) matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_strict_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._COLLAPSE_,
                            "<database function call strict expression>");
    result_ = simple_reference(builder_, level_ + 1);
    result_ = result_ && database_function_call_strict_expression_1(builder_, level_ + 1);
    // Unlike the optional variant, a failed call makes the whole rule fail and roll back,
    // including the reference.
    result_ = result_ && function_call_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_FUNCTION_CALL, result_, false, null);
    return result_;
  }

  // qualified_expression*
  private static boolean database_function_call_strict_expression_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_strict_expression_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (qualified_expression(builder_, level_ + 1)) {
        if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "database_function_call_strict_expression_1", pos_)) break;
      }
      else {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /*
     * [non internal] expression
     */
  public static boolean expression(final PsiBuilder builder_, final int level_) {
    // An expression is exactly one primary expression; because of _COLLAPSE_ and the extends set,
    // no extra SQL_EXPRESSION node appears when the primary expression stands alone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._COLLAPSE_,
                            "<expression>");
    result_ = primary_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_EXPRESSION, result_, false, null);
    return result_;
  }

  /*
     * [non internal] expression_list
     */
  public static boolean expression_list(final PsiBuilder builder_, final int level_) {
    // Always succeeds and always produces a SQL_EXPRESSION_LIST node, which is empty for input
    // such as ().
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list")) return false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_,
                            "<expression list>");
    // The result is ignored because the list node is closed as a success regardless.
    expression_list_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_EXPRESSION_LIST, true, false, null);
    return true;
  }

  // &RIGHT_PAREN | (argument (COMMA argument)*)
  private static boolean expression_list_0(final PsiBuilder builder_, final int level_) {
    // Two alternatives: an empty list just before ), or one or more comma-separated arguments.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Tried first so that () yields an empty list without starting an argument parse and its error
    // recovery.
    result_ = expression_list_0_0(builder_, level_ + 1);
    // The second alternative is pinned from the start, so in practice this branch always reports
    // success even when the arguments are malformed.
    if (!result_) result_ = expression_list_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &RIGHT_PAREN
  private static boolean expression_list_0_0(final PsiBuilder builder_, final int level_) {
    // Positive lookahead for the closing parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_0")) return false;
    boolean result_ = false;
    // _AND_ rolls back the consumed ), so argument_list still finds it and consumes it itself.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._AND_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // argument (COMMA argument)*
  private static boolean expression_list_0_1(final PsiBuilder builder_, final int level_) {
    // First argument followed by any number of comma-separated arguments; a bad first argument is
    // reported, but the following commas are still parsed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_,
                            null);
    result_ = expression_list_0_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, argument(builder_, level_ + 1));
    // Remaining arguments are parsed even when the first one failed, since the check is on
    // pinned_.
    result_ = pinned_ && expression_list_0_1_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches, so the section is always pinned
  private static boolean expression_list_0_1_0(final PsiBuilder builder_, final int level_) {
    return true;
  }

  // (COMMA argument &{clearVariants()})*
  private static boolean expression_list_0_1_2(final PsiBuilder builder_, final int level_) {
    // Loops over , argument pairs, stopping when no comma follows or when an iteration makes no
    // progress.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_1_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (expression_list_0_1_2_0(builder_, level_ + 1)) {
        if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "expression_list_0_1_2", pos_)) break;
      }
      else {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA argument &{clearVariants()}
  private static boolean expression_list_0_1_2_0(final PsiBuilder builder_, final int level_) {
    // One comma plus one argument; after the comma the pair is committed, so a missing argument
    // gives an error, not a rollback to before the comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_1_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_,
                            null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, argument(builder_, level_ + 1));
    // The clearVariants hook runs after every argument that follows a comma, and its result is
    // and-ed into the pair's result.
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
     * function_call_expression
     */
  public static boolean function_call_expression(final PsiBuilder builder_, final int level_) {
    // Wraps the node parsed just before it into a SQL_FUNCTION_CALL by means of _LEFT_, so in
    // fn(1) the reference fn becomes a child of the call.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._LEFT_,
                            "<function call expression>");
    // A dialect hook for functions whose argument lists have their own syntax is tried first.
    result_ = SqlGeneratedParserUtil.parseKnownFunctionArgumentList(builder_, level_ + 1);
    // Otherwise falls back to the ordinary parenthesised argument list.
    if (!result_) result_ = argument_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_FUNCTION_CALL, result_, false, null);
    return result_;
  }

  /*
     * generic_at_reference
     */
  public static boolean generic_at_reference(final PsiBuilder builder_, final int level_) {
    // Dotted name after @, such as a.b.c, built as a single SQL_GENERIC_AT_REFERENCE node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_,
                            "<generic at reference>");
    result_ = SqlGeneratedParserUtil.parseIdentifierInner(builder_, level_ + 1);
    // Committed as soon as the first identifier parses, so trailing qualifier errors never undo
    // it.
    pinned_ = result_; // pin = simple_identifier
    result_ = result_ && generic_at_reference_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_GENERIC_AT_REFERENCE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // generic_at_reference_1_0*
  private static boolean generic_at_reference_1(final PsiBuilder builder_, final int level_) {
    // Zero or more .identifier parts; the loop stops at the first part that does not match in
    // full.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (generic_at_reference_1_0(builder_, level_ + 1)) {
        if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "generic_at_reference_1", pos_)) break;
      }
      else {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // FAST_PERIOD simple_identifier
  private static boolean generic_at_reference_1_0(final PsiBuilder builder_, final int level_) {
    // A period followed by an identifier; if the identifier is missing, the period is rolled back
    // and stays in the input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_PERIOD);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifierInner(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
     * opt_reference_with_tail
     */
  public static boolean opt_reference_with_tail(final PsiBuilder builder_, final int level_, final GeneratedParserUtilBase.Parser tailParser_) {
    // Parses a reference and its qualifiers up to the period that starts the given tail, consumes
    // that period, and marks the span as a SQL_REFERENCE. For a.b.* with a tail parser for *, it
    // takes a and .b, stops before .*, and consumes the period before *.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = reference_expression(builder_, level_ + 1);
    // Qualifiers are taken only while the next period does not begin the tail.
    result_ = result_ && opt_reference_with_tail_1(builder_, level_ + 1, tailParser_);
    // The period in front of the tail must be present, otherwise the whole rule fails and is
    // rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_PERIOD);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SqlCommonTypes.SQL_REFERENCE, result_);
    return result_;
  }

  // opt_reference_with_tail_1_0*
  private static boolean opt_reference_with_tail_1(final PsiBuilder builder_, final int level_, final GeneratedParserUtilBase.Parser tailParser_) {
    // Repeats qualifiers until one is refused by the tail check or by qualified_expression, or an
    // iteration makes no progress.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (opt_reference_with_tail_1_0(builder_, level_ + 1, tailParser_)) {
        if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "opt_reference_with_tail_1", pos_)) break;
      }
      else {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // PERIOD <<tail>>
  private static boolean opt_reference_with_tail_1_0_0_0(final PsiBuilder builder_, final int level_, final GeneratedParserUtilBase.Parser tailParser_) {
    // Lookahead body: a period followed by whatever tailParser_ accepts.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_PERIOD);
    // The caller-supplied tail parser decides where the qualifier chain has to stop.
    result_ = result_ && tailParser_.parse(builder_, level_);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!opt_reference_with_tail_1_0_0_0) qualified_expression
  private static boolean opt_reference_with_tail_1_0(final PsiBuilder builder_, final int level_, final GeneratedParserUtilBase.Parser tailParser_) {
    // A qualifier that is accepted only if the tail does not begin here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Negative check first; if PERIOD plus tail matches, this qualifier is refused and the loop
    // ends.
    result_ = opt_reference_with_tail_1_0_0(builder_, level_ + 1, tailParser_);
    result_ = result_ && qualified_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !opt_reference_with_tail_1_0_0_0
  private static boolean opt_reference_with_tail_1_0_0(final PsiBuilder builder_, final int level_, final GeneratedParserUtilBase.Parser tailParser_) {
    // _NOT_ section: the period and tail tried inside are always rolled back, so the check never
    // consumes input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_,
                            null);
    result_ = !opt_reference_with_tail_1_0_0_0(builder_, level_ + 1, tailParser_);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
     * primary_expression
     */
  public static boolean primary_expression(final PsiBuilder builder_, final int level_) {
    // A reference, then an optional call, then any mix of subscripts and .name qualifiers each
    // with an optional call, then an optional @ part. For a.b(1, 2) this gives reference a, which
    // .b wraps into reference a.b, which the argument list wraps into a SQL_FUNCTION_CALL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._COLLAPSE_,
                            "<primary expression>");
    // Only this first step can fail; every later step is optional and returns true.
    result_ = simple_reference(builder_, level_ + 1);
    result_ = result_ && primary_expression_1(builder_, level_ + 1);
    result_ = result_ && primary_expression_2(builder_, level_ + 1);
    result_ = result_ && primary_expression_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_PRIMARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // function_call_expression?
  private static boolean primary_expression_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_1")) return false;
    // Optional direct call on the first reference, as in fn(1); its failure is ignored.
    function_call_expression(builder_, level_ + 1);
    return true;
  }

  // primary_expression_2_0*
  private static boolean primary_expression_2(final PsiBuilder builder_, final int level_) {
    // Repeats subscripts and qualifiers, so arr[1].x(2)[3] is consumed in one pass.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (primary_expression_2_0(builder_, level_ + 1)) {
        if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "primary_expression_2", pos_)) break;
      }
      else {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // array_item_expression | qualified_expression function_call_expression?
  private static boolean primary_expression_2_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A subscript is tried before a qualifier; each starts with a different token, so at most one
    // can match.
    result_ = array_item_expression(builder_, level_ + 1);
    if (!result_) result_ = primary_expression_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // qualified_expression function_call_expression?
  private static boolean primary_expression_2_0_1(final PsiBuilder builder_, final int level_) {
    // A qualifier with an optional call right after it, so a.fn(1) turns the qualified reference
    // into a call.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = qualified_expression(builder_, level_ + 1);
    result_ = result_ && primary_expression_2_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_call_expression?
  private static boolean primary_expression_2_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0_1_1")) return false;
    // Optional; its failure leaves the qualifier as is.
    function_call_expression(builder_, level_ + 1);
    return true;
  }

  // at_reference_part?
  private static boolean primary_expression_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_3")) return false;
    // Optional @ suffix; its result is ignored.
    at_reference_part(builder_, level_ + 1);
    return true;
  }

  /*
     * qualified_expression
     */
  public static boolean qualified_expression(final PsiBuilder builder_, final int level_) {
    // A .name qualifier that wraps the node parsed before it into a SQL_REFERENCE by means of
    // _LEFT_.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression")) return false;
    // Fails at once unless a period is next, which keeps the qualifier loops cheap.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SqlCommonTypes.SQL_PERIOD)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._LEFT_,
                            null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_PERIOD);
    // After the period the qualifier is committed, so a.( reports a missing name but keeps the
    // period in the reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && qualified_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_REFERENCE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_identifier | &FAST_PERIOD
  private static boolean qualified_expression_1(final PsiBuilder builder_, final int level_) {
    // Either a name, or an empty part when another period follows, so a..b is accepted as a
    // qualifier with no name followed by .b.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseIdentifierInner(builder_, level_ + 1);
    if (!result_) result_ = qualified_expression_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &FAST_PERIOD
  private static boolean qualified_expression_1_1(final PsiBuilder builder_, final int level_) {
    // Positive lookahead for the next period; _AND_ rolls the period back so the next qualifier
    // consumes it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._AND_,
                            null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_PERIOD);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
     * range_expression
     */
  public static boolean range_expression(final PsiBuilder builder_, final int level_) {
    // Slice bound such as :3 inside a subscript; _LEFT_ makes the SQL_BINARY_EXPRESSION enclose
    // the start expression parsed before the colon.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_expression")) return false;
    // Only a colon can start a range, which lets array_item_expression_2 fail quickly when there
    // is none.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqlCommonTypes.SQL_COLON)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._LEFT_,
                            null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqlCommonTypes.SQL_COLON);
    // The end of the range is parsed with the same simple-expression parser as the start.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // simple_identifier
  public static boolean reference_expression(final PsiBuilder builder_, final int level_) {
    // One identifier as a SQL_REFERENCE node; collapsing may drop this wrapper when the identifier
    // already forms a node from the extends set.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reference_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._COLLAPSE_,
                            "<reference expression>");
    result_ = SqlGeneratedParserUtil.parseIdentifierInner(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SqlCommonTypes.SQL_REFERENCE, result_, false, null);
    return result_;
  }

  /*
     * root
     */
  static boolean root(final PsiBuilder builder_, final int level_) {
    // The root rule is a single expression, one level deeper.
    return expression(builder_, level_ + 1);
  }

  /*
     * simple_reference
     */
  static boolean simple_reference(final PsiBuilder builder_, final int level_) {
    // The first reference of a primary expression: the dialect's custom reference parser, else a
    // plain identifier.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_reference")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Tried first so a dialect can claim special reference forms before the plain identifier rule.
    result_ = SqlGeneratedParserUtil.parseCustomReferenceExpression(builder_, level_ + 1);
    if (!result_) result_ = reference_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
     * single_identifier
     */
  public static boolean single_identifier(final PsiBuilder builder_, final int level_) {
    // Identifier with no period after it, so a matches but a.b does not; no node of its own is
    // created.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_identifier")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_,
                            "<identifier>");
    // The identifier check comes before the period lookahead, so the lookahead only inspects the
    // token after the name.
    result_ = SqlGeneratedParserUtil.parseIdentifierInner(builder_, level_ + 1);
    result_ = result_ && single_identifier_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !FAST_PERIOD
  private static boolean single_identifier_1(final PsiBuilder builder_, final int level_) {
    // Negative lookahead: succeeds when the next token is not a period.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_identifier_1")) return false;
    boolean result_ = false;
    // _NOT_ rolls back the period consumed while testing, leaving the input unchanged.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_,
                            null);
    result_ = !SqlGeneratedParserUtil.consumeTokenFast(builder_, SqlCommonTypes.SQL_PERIOD);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Shared Parser object passed to exit_section_ in argument as the recovery predicate; it runs
   * argument_recover one level deeper.
   */
  final static GeneratedParserUtilBase.Parser argument_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return argument_recover(builder_, level_ + 1);
    }
  };
}
