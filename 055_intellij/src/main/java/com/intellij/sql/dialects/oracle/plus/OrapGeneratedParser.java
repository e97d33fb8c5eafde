package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OrapGeneratedParser implements PsiParser {

  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.plus.OrapGeneratedParser");

  @Override
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    boolean result_;
    // The adapted builder replaces the one passed in. Every rule below must receive this
    // reassigned builder_, not the original argument.
    builder_ = OrapGeneratedParserUtil.adapt_builder_(root_, builder_, this, null);
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, 0, 1, null);
    // Each known root type is parsed by its own rule, so a single statement can be reparsed on its
    // own. Note that ORAP_VARIABLE_DEFINITION goes to variable_definition, not to
    // accept_variable_definition.
    if (root_ == OrapTypes.ORAP_APPEND_STATEMENT) {
      result_ = append_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_ARCHIVE_STATEMENT) {
      result_ = archive_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_AT_STATEMENT) {
      result_ = at_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_ATTRIBUTE_OPTION) {
      result_ = attribute_option(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_ATTRIBUTE_STATEMENT) {
      result_ = attribute_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_BREAK_STATEMENT) {
      result_ = break_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_BTITLE_STATEMENT) {
      result_ = btitle_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_CHANGE_STATEMENT) {
      result_ = change_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_CLEAR_STATEMENT) {
      result_ = clear_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_COLUMN_OPTION) {
      result_ = column_option(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_COLUMN_STATEMENT) {
      result_ = column_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_COMPUTE_STATEMENT) {
      result_ = compute_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_CONNECT_STATEMENT) {
      result_ = connect_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_COPY_STATEMENT) {
      result_ = copy_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_DEFINE_STATEMENT) {
      result_ = define_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_DEL_STATEMENT) {
      result_ = del_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_DESCRIBE_STATEMENT) {
      result_ = describe_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_DISCONNECT_STATEMENT) {
      result_ = disconnect_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_DOT_STATEMENT) {
      result_ = dot_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_EDIT_STATEMENT) {
      result_ = edit_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_EXECUTE_STATEMENT) {
      result_ = execute_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_EXIT_STATEMENT) {
      result_ = exit_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_GET_STATEMENT) {
      result_ = get_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_HELP_STATEMENT) {
      result_ = help_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_HOST_STATEMENT) {
      result_ = host_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_INPUT_STATEMENT) {
      result_ = input_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_LIST_STATEMENT) {
      result_ = list_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_OS_COMMAND_STATEMENT) {
      result_ = os_command_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_PASSWORD_STATEMENT) {
      result_ = password_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_PAUSE_STATEMENT) {
      result_ = pause_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_PRINT_STATEMENT) {
      result_ = print_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_PROMT_STATEMENT) {
      result_ = promt_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_RECOVER_STATEMENT) {
      result_ = recover_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_REMARK_STATEMENT) {
      result_ = remark_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_REPFOOTER_STATEMENT) {
      result_ = repfooter_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_REPHEADER_STATEMENT) {
      result_ = repheader_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_RUN_STATEMENT) {
      result_ = run_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_SAVE_STATEMENT) {
      result_ = save_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_SET_STATEMENT) {
      result_ = set_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_SHOW_STATEMENT) {
      result_ = show_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_SHUTDOWN_STATEMENT) {
      result_ = shutdown_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_SPOOL_STATEMENT) {
      result_ = spool_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_START_STATEMENT) {
      result_ = start_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_STARTUP_STATEMENT) {
      result_ = startup_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_STORE_STATEMENT) {
      result_ = store_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_TIMING_STATEMENT) {
      result_ = timing_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_TTITLE_STATEMENT) {
      result_ = ttitle_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_UNDEFINE_STATEMENT) {
      result_ = undefine_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_VARIABLE_DEFINITION) {
      result_ = variable_definition(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_WHENEVER_OSERROR_STATEMENT) {
      result_ = whenever_oserror_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_WHENEVER_SQLERROR_STATEMENT) {
      result_ = whenever_sqlerror_statement(builder_, 0);
    }
    else if (root_ == OrapTypes.ORAP_XQUERY_STATEMENT) {
      result_ = xquery_statement(builder_, 0);
    }
    else {
      // Any root type not listed falls back to parse_root_, which parses the whole script through
      // roots.
      result_ = parse_root_(root_, builder_, 0);
    }
    // The root section is closed as pinned, so the root node is always built, even when result_ is
    // false.
    OrapGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, OrapGeneratedParserUtil.TRUE_CONDITION);
    // The tree is returned for every root, whether the rule succeeded or not.
    return builder_.getTreeBuilt();
  }

  /**
   * This method is protected so that a subclass can supply a different top-level rule. The level
   * starts one deeper than the root section.
   */
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return roots(builder_, level_ + 1);
  }

  // (ACCEPT|ACC) <accept variable definition> ((PROMPT <<string>>) | NOPR | NOPROMPT)? HIDE?
  public static boolean accept_statement(PsiBuilder builder_, int level_) {
    // Every rule first calls recursion_guard_ with its nesting level. Each nested call passes
    // level_ + 1, so the guard can stop runaway nesting by returning false.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement")) return false;
    // This cheap lookahead rejects input that starts with neither keyword before any marker is
    // created. Any new leading keyword must be added here as well as in accept_statement_0.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", new IElementType[]{OrapTypes.ORAP_ACC, OrapTypes.ORAP_ACCEPT})) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = accept_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // The variable definition is parsed only when ACCEPT or ACC was consumed. A missing definition
    // is reported as an error at this point but does not undo the keyword.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, accept_variable_definition(builder_, level_ + 1));
    // This runs whenever the keyword matched, even if the variable definition failed, because
    // result_ is checked last. The prompt clause is still consumed after a broken variable so
    // parsing can go on.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, accept_statement_2(builder_, level_ + 1)) && result_;
    // HIDE is also tried whenever the statement is pinned. Since accept_statement_3 always returns
    // true, only a failure earlier in the statement can make result_ false here.
    result_ = pinned_ && accept_statement_3(builder_, level_ + 1) && result_;
    // The node is closed as ORAP_DEFINE_STATEMENT, not as an accept type, so ACCEPT and DEFINE
    // produce the same element type in the tree. Once the keyword has matched, the section is
    // pinned and kept even if everything after it fails.
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_DEFINE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to its caller even when later parts failed. The errors
    // are left in the tree through report_error_ instead of rejecting the whole statement.
    return result_ || pinned_;
  }

  // ACCEPT|ACC
  private static boolean accept_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // ACCEPT is tried first, then ACC. They are distinct tokens, so the order only decides which
    // consumeToken call succeeds.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ACCEPT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ACC);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((PROMPT <<string>>) | NOPR | NOPROMPT)?
  private static boolean accept_statement_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_2")) return false;
    // The result of the optional group is ignored and true is always returned, so a missing prompt
    // clause never fails the statement.
    accept_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // (PROMPT <<string>>) | NOPR | NOPROMPT
  private static boolean accept_statement_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = accept_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOPR);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOPROMPT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROMPT <<string>>
  private static boolean accept_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PROMPT);
    // PROMPT must be followed by a string. Without one, this group fails and its section is closed
    // unsuccessfully, so NOPR and NOPROMPT are tried next.
    result_ = result_ && OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HIDE?
  private static boolean accept_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_3")) return false;
    // HIDE is optional, and a missing HIDE is not an error.
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HIDE);
    return true;
  }

  // <<reference sql variable reference>> <accept variable type>? <format option>? ((DEFAULT|DEF) <value>)?
  public static boolean accept_variable_definition(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<accept variable definition>");
    // Only the variable reference can make this rule fail. The three optional parts below return
    // true unless their recursion guard trips.
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && accept_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && accept_variable_definition_2(builder_, level_ + 1);
    result_ = result_ && accept_variable_definition_3(builder_, level_ + 1);
    // This section is not pinned, so a failed reference leaves the rule unmatched with no partial
    // definition kept.
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // <accept variable type>?
  private static boolean accept_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_1")) return false;
    // Both the type and the format are optional. A definition such as a bare variable name
    // followed directly by DEFAULT still matches.
    accept_variable_type(builder_, level_ + 1);
    return true;
  }

  // <format option>?
  private static boolean accept_variable_definition_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_2")) return false;
    format_option(builder_, level_ + 1);
    return true;
  }

  // ((DEFAULT|DEF) <value>)?
  private static boolean accept_variable_definition_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_3")) return false;
    accept_variable_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // (DEFAULT|DEF) <value>
  private static boolean accept_variable_definition_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = accept_variable_definition_3_0_0(builder_, level_ + 1);
    // DEFAULT or DEF needs a value after it. The keyword alone makes this group fail, and the
    // optional wrapper then treats the clause as absent.
    result_ = result_ && value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT|DEF
  private static boolean accept_variable_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DEFAULT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DEF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NUMBER|NUM)
  //   | CHAR
  //   | DATE
  //   | BINARY_FLOAT
  //   | BINARY_DOUBLE
  static boolean accept_variable_type(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_type")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // NUMBER or NUM is tried first, then CHAR, DATE, BINARY_FLOAT and BINARY_DOUBLE. Each is a
    // separate token, so the order does not change which inputs match.
    result_ = accept_variable_type_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHAR);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BINARY_FLOAT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BINARY_DOUBLE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NUMBER|NUM
  private static boolean accept_variable_type_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMBER);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((SKIP|SKI) (PAGE|<<number>>))? (NODUPLICATES|NODUP|DUPLICATES|DUP)?
  static boolean action(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Both parts of action are optional, so action succeeds on empty input without consuming
    // anything. Callers cannot use its result to tell whether an action was written.
    result_ = action_0(builder_, level_ + 1);
    result_ = result_ && action_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((SKIP|SKI) (PAGE|<<number>>))?
  private static boolean action_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0")) return false;
    action_0_0(builder_, level_ + 1);
    return true;
  }

  // (SKIP|SKI) (PAGE|<<number>>)
  private static boolean action_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // SKIP or SKI must be followed by PAGE or a number. A bare SKIP fails this group, and the
    // optional wrapper then treats the skip clause as absent.
    result_ = action_0_0_0(builder_, level_ + 1);
    result_ = result_ && action_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SKIP|SKI
  private static boolean action_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SKIP);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SKI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PAGE|<<number>>
  private static boolean action_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAGE);
    // PAGE is checked as a keyword before the number is parsed. For example, SKIP 2 matches
    // through parseNumber and SKIP PAGE matches through the keyword.
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NODUPLICATES|NODUP|DUPLICATES|DUP)?
  private static boolean action_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1")) return false;
    action_1_0(builder_, level_ + 1);
    return true;
  }

  // NODUPLICATES|NODUP|DUPLICATES|DUP
  private static boolean action_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The NODUPLICATES forms are tried before the DUPLICATES forms. At most one of the four
    // keywords is consumed, so writing both NODUP and DUP leaves the second one for the caller.
    result_ = action_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = action_1_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NODUPLICATES|NODUP
  private static boolean action_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NODUPLICATES);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NODUP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DUPLICATES|DUP
  private static boolean action_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DUPLICATES);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DUP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
