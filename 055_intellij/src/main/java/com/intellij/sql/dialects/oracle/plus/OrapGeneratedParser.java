package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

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

  public static boolean append_statement(PsiBuilder b, int l) {
    // The guard fails the rule once the nesting depth l goes past the limit. Every nested call
    // passes l + 1.
    if (!recursion_guard_(b, l, "append_statement")) return false;
    // This is a cheap lookahead that returns before any marker is created. "<statement>" is the
    // name shown in the expected-token error.
    if (!nextTokenIs(b, "<statement>", ORAP_A, ORAP_APPEND)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = append_statement_0(b, l + 1);
    p = r; // pin = 1
    // The tail accepts whatever follows up to the first separator, as judged by non_separator.
    r = r && consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    exit_section_(b, l, m, ORAP_APPEND_STATEMENT, r, p, null);
    // Pin = 1 means that once APPEND or A has matched, the statement counts as parsed even if the
    // tail fails. The error is reported inside the ORAP_APPEND_STATEMENT node, and the caller does
    // not try other statements.
    return r || p;
  }

  // APPEND | A
  private static boolean append_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "append_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_APPEND);
    if (!r) r = consumeToken(b, ORAP_A);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean archive_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement")) return false;
    if (!nextTokenIs(b, ORAP_ARCHIVE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // p takes r from consumeTokens, so the section pins only when both ARCHIVE and LOG were
    // consumed. ARCHIVE alone leaves p false.
    r = consumeTokens(b, 1, ORAP_ARCHIVE, ORAP_LOG);
    p = r; // pin = 1
    r = r && archive_statement_2(b, l + 1);
    exit_section_(b, l, m, ORAP_ARCHIVE_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean archive_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIST);
    if (!r) r = consumeToken(b, ORAP_STOP);
    // The alternatives are LIST, STOP, or START, NEXT, ALL or a number, each optionally followed
    // by [TO] string.
    if (!r) r = archive_statement_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean archive_statement_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = archive_statement_2_2_0(b, l + 1);
    r = r && archive_statement_2_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // START | NEXT | ALL | NUMBER
  private static boolean archive_statement_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_START);
    if (!r) r = consumeToken(b, ORAP_NEXT);
    if (!r) r = consumeToken(b, ORAP_ALL);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // archive_statement_2_2_1_0?
  private static boolean archive_statement_2_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_1")) return false;
    archive_statement_2_2_1_0(b, l + 1);
    return true;
  }

  // TO? STRING
  private static boolean archive_statement_2_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = archive_statement_2_2_1_0_0(b, l + 1);
    // If TO was consumed but no string follows, the section fails and its marker rolls TO back.
    // The optional wrapper then still succeeds with nothing consumed.
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TO?
  private static boolean archive_statement_2_2_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_statement_2_2_1_0_0")) return false;
    consumeToken(b, ORAP_TO);
    return true;
  }

  /* ********************************************************** */
  // '&' unsigned_integer | value
  static boolean arg(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "arg")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = arg_0(b, l + 1);
    // A failed arg_0 rolls back its own marker, so value sees the input from the same position,
    // including a lone '&'.
    if (!r) r = value(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '&' unsigned_integer
  private static boolean arg_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "arg_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, "&");
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '@' '@'? non_separator*
  public static boolean at_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_statement")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = consumeToken(b, "@");
    p = r; // pin = 1
    r = r && report_error_(b, at_statement_1(b, l + 1));
    // The tail runs whenever the '@' was consumed, even after an error in the previous step,
    // because p is tested first and r last. This keeps the rest of the line inside the statement
    // node.
    r = p && consumeAllTokensUpTo(b, l + 1, non_separator_parser_) && r;
    exit_section_(b, l, m, ORAP_AT_STATEMENT, r, p, null);
    return r || p;
  }

  // '@'?
  private static boolean at_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_statement_1")) return false;
    consumeToken(b, "@");
    return true;
  }

  /* ********************************************************** */
  // (ALIAS | ALI) identifier
  //                 | (CLEAR | CLE)
  //                 | format_option
  //                 | (LIKE (type_reference | identifier))
  //                 | on_off
  public static boolean attribute_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<attribute option>");
    // These alternatives are tried in order and the first match wins, so moving one changes which
    // parse is taken when two of them could match. Pin is false, so a failure leaves no node.
    r = attribute_option_0(b, l + 1);
    if (!r) r = attribute_option_1(b, l + 1);
    if (!r) r = format_option(b, l + 1);
    if (!r) r = attribute_option_3(b, l + 1);
    if (!r) r = on_off(b, l + 1);
    exit_section_(b, l, m, ORAP_ATTRIBUTE_OPTION, r, false, null);
    return r;
  }

  // (ALIAS | ALI) identifier
  private static boolean attribute_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = attribute_option_0_0(b, l + 1);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALIAS | ALI
  private static boolean attribute_option_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALIAS);
    if (!r) r = consumeToken(b, ORAP_ALI);
    exit_section_(b, m, null, r);
    return r;
  }

  // CLEAR | CLE
  private static boolean attribute_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_CLEAR);
    if (!r) r = consumeToken(b, ORAP_CLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // LIKE (type_reference | identifier)
  private static boolean attribute_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIKE);
    r = r && attribute_option_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // type_reference | identifier
  private static boolean attribute_option_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_option_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This is an ordered choice. A type reference is tried first, and a plain identifier is the
    // fallback when no type reference parses at that position.
    r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    if (!r) r = consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (ATTRIBUTE | ATTR) (type_reference attribute_option*)?
  public static boolean attribute_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_ATTR, ORAP_ATTRIBUTE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = attribute_statement_0(b, l + 1);
    p = r; // pin = 1
    // The part after the keyword is optional, so ATTRIBUTE or ATTR alone forms a complete
    // statement.
    r = r && attribute_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_ATTRIBUTE_STATEMENT, r, p, null);
    return r || p;
  }

  // ATTRIBUTE | ATTR
  private static boolean attribute_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ATTRIBUTE);
    if (!r) r = consumeToken(b, ORAP_ATTR);
    exit_section_(b, m, null, r);
    return r;
  }

  // attribute_statement_1_0?
  private static boolean attribute_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_1")) return false;
    attribute_statement_1_0(b, l + 1);
    return true;
  }

  // type_reference attribute_option*
  private static boolean attribute_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && attribute_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // attribute_option*
  private static boolean attribute_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attribute_statement_1_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!attribute_option(b, l + 1)) break;
      // This stops the loop when an iteration consumed no tokens. Without it, a match of zero
      // tokens would spin forever. c is reset after each step so each iteration is checked on its
      // own.
      if (!empty_element_parsed_guard_(b, "attribute_statement_1_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // ':' variable_reference
  static boolean bind_variable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "bind_variable")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ":");
    r = r && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (BREAK | BRE) (break_tail break_tail*)?
  public static boolean break_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_BRE, ORAP_BREAK)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = break_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && break_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_BREAK_STATEMENT, r, p, null);
    return r || p;
  }

  // BREAK | BRE
  private static boolean break_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_BREAK);
    if (!r) r = consumeToken(b, ORAP_BRE);
    exit_section_(b, m, null, r);
    return r;
  }

  // break_statement_1_0?
  private static boolean break_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1")) return false;
    break_statement_1_0(b, l + 1);
    return true;
  }

  // break_tail break_tail*
  private static boolean break_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = break_tail(b, l + 1);
    r = r && break_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // break_tail*
  private static boolean break_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!break_statement_1_0_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "break_statement_1_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // break_tail
  private static boolean break_statement_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_statement_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The extra section means a break_tail that matches ON but then fails is rolled back as a
    // whole, which ends the repetition cleanly.
    r = break_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &ON ON report_element action
  static boolean break_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "break_tail")) return false;
    // This check implements the &ON predicate. Without ON the method fails at once, and ON is then
    // consumed as the first real token.
    if (!nextTokenIs(b, ORAP_ON)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ON);
    r = r && report_element(b, l + 1);
    r = r && action(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  final static GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      // This adapter lets consumeAllTokensUpTo call non_separator repeatedly, one level deeper
      // than the caller.
      return non_separator(b, l + 1);
    }
  };

    /* ********************************************************** */
    // printspec btitle_spec_1
    static boolean btitle_spec(PsiBuilder builder_, int level_) {
        // Every rule starts with this guard. It fails the rule once level_ is nested too deeply,
        // so runaway recursion ends in a failed parse instead of a stack overflow.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec")) {
            return false;
        }
        boolean result_ = false;
        // This section has no element type, so it adds no node of its own. When result_ is false,
        // exit_section_ rolls the builder back here, and the caller's next alternative starts at
        // the same token.
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = printspec(builder_, level_ + 1);
        // The && short-circuit skips the second part once printspec fails, so a partial match is
        // never consumed.
        result_ = result_ && btitle_spec_1(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // string | variable reference
    private static boolean btitle_spec_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // A string is tried before a variable reference, and the first one that matches wins.
        result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // (BTITLE | BTI) btitle_statement_1
    public static boolean btitle_statement(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement")) {
            return false;
        }
        // This is a cheap lookahead before any marker is created. When it fails, "<statement>" is
        // the name recorded for the error message.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_BTI, OrapTypes.ORAP_BTITLE)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        // This frame carries the "<statement>" name and the level, so the exit below can label the
        // node and report errors against it.
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
        result_ = btitle_statement_0(builder_, level_ + 1);
        // Once BTITLE or BTI is consumed, the rule is pinned. Whatever follows, an
        // ORAP_BTITLE_STATEMENT node is kept.
        pinned_ = result_;
        result_ = result_ && btitle_statement_1(builder_, level_ + 1);
        // The element type is given here, so a pinned or matched section becomes an
        // ORAP_BTITLE_STATEMENT node even when the arguments failed.
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_BTITLE_STATEMENT, result_, pinned_, null);
        // A pinned statement reports success even when its tail failed. The caller then keeps the
        // error node and does not backtrack into other statement rules.
        return result_ || pinned_;
    }

    // BTITLE | BTI
    private static boolean btitle_statement_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // BTITLE is tried before BTI, and the first match wins.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTITLE);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTI);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // btitle_statement_1_0?
    private static boolean btitle_statement_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1")) {
            return false;
        }
        // The tail is optional, so its result is ignored and a bare "BTITLE" still succeeds.
        btitle_statement_1_0(builder_, level_ + 1);
        return true;
    }

    // on_off | btitle_statement_1_0_1
    private static boolean btitle_statement_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // When on_off matches, the spec list is never tried. Otherwise the spec list is parsed,
        // and it succeeds even with zero specs, so this choice only fails through the recursion
        // guard.
        result_ = on_off(builder_, level_ + 1);
        if (!result_) {
            result_ = btitle_statement_1_0_1(builder_, level_ + 1);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // btitle_spec*
    private static boolean btitle_statement_1_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0_1")) {
            return false;
        }
        // pos_ records where the current iteration started, so the empty-match guard below can
        // tell whether the loop advanced.
        int pos_ = OrapGeneratedParserUtil.current_position_(builder_);
        while (true) {
            if (!btitle_spec(builder_, level_ + 1)) {
                break;
            }
            // This stops the loop when a btitle_spec succeeded without consuming anything. Without
            // it, the loop would repeat forever at the same position.
            if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "btitle_statement_1_0_1", pos_)) {
                break;
            }
            pos_ = OrapGeneratedParserUtil.current_position_(builder_);
        }
        // Zero or more specs are accepted, so the result is always true.
        return true;
    }

    /* ********************************************************** */
    // CANCEL IMMEDIATE? cancel_clause_2?
    static boolean cancel_clause(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause")) {
            return false;
        }
        // The rule is rejected before any marker is created unless the next token is CANCEL.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CANCEL)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // Accepted examples: "CANCEL", "CANCEL IMMEDIATE", "CANCEL IMMEDIATE NOWAIT", "CANCEL
        // WAIT".
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CANCEL);
        result_ = result_ && cancel_clause_1(builder_, level_ + 1);
        result_ = result_ && cancel_clause_2(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // IMMEDIATE?
    private static boolean cancel_clause_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_1")) {
            return false;
        }
        // IMMEDIATE is optional. Its absence consumes nothing and still succeeds.
        OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
        return true;
    }

    // cancel_clause_2_0?
    private static boolean cancel_clause_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2")) {
            return false;
        }
        // WAIT or NOWAIT is optional, so this returns true whether or not either one is present.
        cancel_clause_2_0(builder_, level_ + 1);
        return true;
    }

    // WAIT | NOWAIT
    private static boolean cancel_clause_2_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WAIT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOWAIT);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // (CHANGE | C), then all tokens up to non_separator
    public static boolean change_statement(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement")) {
            return false;
        }
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_C, OrapTypes.ORAP_CHANGE)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
        // CHANGE is tried before its abbreviation C. A match pins the statement.
        result_ = change_statement_0(builder_, level_ + 1);
        pinned_ = result_;
        // Everything after the command word is consumed by the utility, driven by
        // non_separator_parser_, and is not split into sub-rules.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_CHANGE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // CHANGE | C
    private static boolean change_statement_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHANGE);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_C);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // LEFT_PAREN number char_length_2 RIGHT_PAREN
    static boolean char_length(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length")) {
            return false;
        }
        // A quick check lets anything not starting with "(" fail without a marker.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_LEFT_PAREN)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LEFT_PAREN);
        // Examples: "(10)", "(10 CHAR)", "(10 BYTE)". The number is required, and the closing
        // parenthesis must follow.
        result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        result_ = result_ && char_length_2(builder_, level_ + 1);
        result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RIGHT_PAREN);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // char_length_2_0?
    private static boolean char_length_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2")) {
            return false;
        }
        // The CHAR or BYTE qualifier is optional, so "(10)" still reaches the right-paren check.
        char_length_2_0(builder_, level_ + 1);
        return true;
    }

    // CHAR | BYTE
    private static boolean char_length_2_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHAR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BYTE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // (CLEAR | CL) clear_statement_1
    public static boolean clear_statement(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement")) {
            return false;
        }
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_CL, OrapTypes.ORAP_CLEAR)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
        // CLEAR or CL pins the statement. A missing or unknown target still yields an
        // ORAP_CLEAR_STATEMENT node with an error.
        result_ = clear_statement_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && clear_statement_1(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_CLEAR_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // CLEAR | CL
    private static boolean clear_statement_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CL);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BREAKS | BRE | BUFFER | BUFF | COLUMNS | COL | COMPUTES | COMP | SCREEN | SCR | SQL | TIMING | TIMI
    private static boolean clear_statement_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // This is an ordered choice over the clearable targets. Each helper tries the full keyword
        // before its short form.
        result_ = clear_statement_1_0(builder_, level_ + 1);
        if (!result_) {
            result_ = clear_statement_1_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = clear_statement_1_2(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = clear_statement_1_3(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = clear_statement_1_4(builder_, level_ + 1);
        }
        if (!result_) {
            // SQL has no short form, so it is consumed directly rather than through a helper.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
        }
        if (!result_) {
            result_ = clear_statement_1_6(builder_, level_ + 1);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BREAKS | BRE
    private static boolean clear_statement_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BREAKS);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BRE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // BUFFER | BUFF
    private static boolean clear_statement_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFFER);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFF);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // COLUMNS | COL
    private static boolean clear_statement_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COLUMNS);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COL);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // COMPUTES | COMP
    private static boolean clear_statement_1_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_3")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMPUTES);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMP);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // SCREEN | SCR
    private static boolean clear_statement_1_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_4")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCREEN);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCR);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // TIMING | TIMI
    private static boolean clear_statement_1_6(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_6")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // column_option_0 | column_option_1 | column_option_2 | column_option_3 | column_option_4 | format_option | column_option_6 | column_option_7 | column_option_8 | column_option_9 | column_option_10 | column_option_11 | column_option_12 | column_option_13 | column_option_14 | on_off | column_option_16 | column_option_17 | column_option_18
    public static boolean column_option(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) {
            return false;
        }
        boolean result_ = false;
        // "<column option>" names this frame in error messages. No pin is used, so a failed option
        // rolls back completely.
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column option>");
        result_ = column_option_0(builder_, level_ + 1);
        if (!result_) {
            result_ = column_option_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_2(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_3(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_4(builder_, level_ + 1);
        }
        if (!result_) {
            // The alternatives are tried in this fixed order, and the first success ends the
            // choice. Moving one earlier changes which rule claims a token that several could
            // accept.
            result_ = format_option(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_6(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_7(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_8(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_9(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_10(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_11(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_12(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_13(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_14(builder_, level_ + 1);
        }
        if (!result_) {
            // on_off comes after the keyword-led options, so a keyword option claims its token
            // before on_off is tried.
            result_ = on_off(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_16(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_17(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = column_option_18(builder_, level_ + 1);
        }
        // The node is typed ORAP_COLUMN_OPTION only when an alternative matched. pinned is false,
        // so on failure no node is left behind.
        OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_COLUMN_OPTION, result_, false, null);
        return result_;
    }

    // column_option_0_0 IDENTIFIER
    private static boolean column_option_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = column_option_0_0(builder_, level_ + 1);
        // ALIAS without a following identifier fails, and the section rollback returns the ALIAS
        // token.
        result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ALIAS | ALI
    private static boolean column_option_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALIAS);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALI);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // CLEAR | CLE
    private static boolean column_option_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // CLEAR is tried before its short form CLE.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLE);
        }
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // ENTMAP on_off
    private static boolean column_option_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ENTMAP);
        // ENTMAP must be followed by on_off. A lone ENTMAP fails and is rolled back.
        result_ = result_ && on_off(builder_, level_ + 1);
        OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  // ORAP_FOLD_AFTER | ORAP_FOLD_A
  private static boolean column_option_3(PsiBuilder builder_, int level_) {
    // The guard returns false once level_ exceeds the builder's limit, which stops runaway
    // nesting. Every rule below starts this way, keyed by its own name.
    if (!recursion_guard_(builder_, level_, "column_option_3")) return false;
    boolean result_ = false;
    // With a null element type, exit_section_ drops the marker on success and rolls the builder
    // back on failure. A half-matched alternative therefore consumes no tokens.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FOLD_AFTER);
    // The long and short keyword forms are separate token types. The short form is tried only when
    // the long one fails.
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_A);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FOLD_BEFORE | ORAP_FOLD_B
  private static boolean column_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FOLD_BEFORE);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_B);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORAP_HEADING | ORAP_HEA) followed by non-separator tokens
  private static boolean column_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_6_0(builder_, level_ + 1);
    // Heading text is read only after the keyword matched. If the helper fails, the whole option
    // rolls back, keyword included.
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_HEADING | ORAP_HEA
  private static boolean column_option_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORAP_JUSTIFY | ORAP_JUS) column_option_7_1
  private static boolean column_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_7_0(builder_, level_ + 1);
    // The justification word is required. JUSTIFY or JUS with no LEFT, CENTER or RIGHT after it
    // fails and is rolled back.
    result_ = result_ && column_option_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_JUSTIFY | ORAP_JUS
  private static boolean column_option_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_JUSTIFY);
    if (!result_) result_ = consumeToken(builder_, ORAP_JUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_7_1_0 | column_option_7_1_1 | column_option_7_1_2
  private static boolean column_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_1(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_LEFT | ORAP_L
  private static boolean column_option_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LEFT);
    if (!result_) result_ = consumeToken(builder_, ORAP_L);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_CENTER | ORAP_C
  private static boolean column_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CENTER);
    if (!result_) result_ = consumeToken(builder_, ORAP_C);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_RIGHT | ORAP_R
  private static boolean column_option_7_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_RIGHT);
    if (!result_) result_ = consumeToken(builder_, ORAP_R);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_LIKE column_option_8_1
  private static boolean column_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LIKE);
    result_ = result_ && column_option_8_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // expression | identifier
  private static boolean column_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is an ordered choice. An expression is tried first, so a bare identifier is reached
    // only when parseExpression fails.
    result_ = parseExpression(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NEWLINE | ORAP_NEWL
  private static boolean column_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NEWLINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEWL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_10_0 variable_reference
  private static boolean column_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_10_0(builder_, level_ + 1);
    // NEW_VALUE matches only when followed by something that parses as an SQL_VARIABLE_REFERENCE.
    // The keyword alone fails and is rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NEW_VALUE | ORAP_NEW_V
  private static boolean column_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NEW_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEW_V);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NOPRINT | ORAP_NOPRI
  private static boolean column_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NOPRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOPRI);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_PRINT | ORAP_PRI
  private static boolean column_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_PRI);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_13_0 string_literal
  private static boolean column_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_13_0(builder_, level_ + 1);
    // NULL or NUL must be followed by a string literal, or the option fails.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NULL | ORAP_NUL
  private static boolean column_option_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NULL);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_14_0 variable_reference
  private static boolean column_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_14_0(builder_, level_ + 1);
    // Same shape as NEW_VALUE: OLD_VALUE without a variable reference after it fails.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_OLD_VALUE | ORAP_OLD_V
  private static boolean column_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_OLD_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_OLD_V);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_WRA | ORAP_WRAPPED | ORAP_WRAP
  private static boolean column_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WRA);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_WORD_WRAPPED | ORAP_WOR
  private static boolean column_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WORD_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TRUNCATED | ORAP_TRU
  private static boolean column_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TRUNCATED);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // expression
  static boolean column_ref_or_expr(PsiBuilder builder_, int level_) {
    // No guard or section of its own. It adds one level and consumes whatever parseExpression
    // consumes.
    return parseExpression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // column_statement_0 column_statement_1
  public static boolean column_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement")) return false;
    // A cheap look-ahead before any section is opened: only COLUMN or COL can start this
    // statement. The "<statement>" name is what error messages report as expected.
    if (!nextTokenIs(builder_, "<statement>", ORAP_COL, ORAP_COLUMN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = column_statement_0(builder_, level_ + 1);
    // Pin point: once the keyword is consumed, the statement counts as parsed even if what follows
    // fails.
    pinned_ = result_;
    result_ = result_ && column_statement_1(builder_, level_ + 1);
    // Because of the pin, a failed tail still leaves an ORAP_COLUMN_STATEMENT node with the error
    // inside it instead of rolling back.
    exit_section_(builder_, level_, marker_, ORAP_COLUMN_STATEMENT, result_, pinned_, null);
    // Returning true after the keyword stops callers from trying other rules over tokens already
    // consumed.
    return result_ || pinned_;
  }

  // ORAP_COLUMN | ORAP_COL
  private static boolean column_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COLUMN);
    if (!result_) result_ = consumeToken(builder_, ORAP_COL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_statement_1_0?
  private static boolean column_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1")) return false;
    // The tail is optional, so this always returns true. A bare COLUMN or COL is a complete
    // statement.
    column_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // column_ref_or_expr column_statement_1_0_1
  private static boolean column_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Options are read only after a column expression. If there is no expression, no options are
    // parsed.
    result_ = column_ref_or_expr(builder_, level_ + 1);
    result_ = result_ && column_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option*
  private static boolean column_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // The loop ends at the first token that is not an option, leaving that token for the caller.
      if (!column_option(builder_, level_ + 1)) break;
      // Stops the loop if an option matched without moving the builder, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_statement_1_0_1", pos_)) break;
    }
    // Zero options is valid.
    return true;
  }

  /* ********************************************************** */
  // (ORAP_LABEL | ORAP_LAB) string_literal
  static boolean compute_label(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label")) return false;
    // Rejects early unless the next token is LABEL or LAB, so no section is opened for other
    // input.
    if (!nextTokenIs(builder_, "", ORAP_LAB, ORAP_LABEL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = compute_label_0(builder_, level_ + 1);
    // A label keyword with no string literal after it fails, and the keyword is rolled back.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_LABEL | ORAP_LAB
  private static boolean compute_label_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LABEL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_OF compute_of_1
  static boolean compute_of(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of")) return false;
    // Rejects early unless the next token is OF.
    if (!nextTokenIs(builder_, ORAP_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_OF);
    // Pin on OF: after it is consumed, this rule returns true even when compute_of_1 fails.
    pinned_ = result_;
    result_ = result_ && compute_of_1(builder_, level_ + 1);
    // With the pin set, exit_section_ reports the failure at that point instead of rolling back
    // past OF.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (!ORAP_ON compute_ref) *
  private static boolean compute_of_1(PsiBuilder builder_, int level_) {
    // Stops with failure once the nesting depth passed down as level_ grows too deep; every method
    // here starts this way and passes level_ + 1 to the rules it calls.
    if (!recursion_guard_(builder_, level_, "compute_of_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_of_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration matched without moving the position, so a match that
      // consumes nothing cannot repeat forever.
      if (!empty_element_parsed_guard_(builder_, "compute_of_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // !ORAP_ON compute_ref
  private static boolean compute_of_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ON keyword is checked before each reference, so the OF list stops at ON and leaves it
    // for compute_on.
    result_ = compute_of_1_0_0(builder_, level_ + 1);
    result_ = result_ && compute_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lookahead: !ORAP_ON
  private static boolean compute_of_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = compute_of_1_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !ORAP_ON
  private static boolean compute_of_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Inverted test: succeeds only when the next token is not ON. As the lookahead comment says,
    // this only tests the token and does not keep it.
    result_ = !consumeToken(builder_, ORAP_ON);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_ON compute_ref*
  static boolean compute_on(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on")) return false;
    // Cheap check before any marker is opened; without ON the rule fails at once and consumes
    // nothing.
    if (!nextTokenIs(builder_, ORAP_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORAP_ON);
    // Once ON is consumed the rule is committed: it returns true even if the references that
    // follow fail, and the errors are reported in place.
    pinned_ = result_; // pin = 1
    result_ = result_ && compute_on_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute_ref*
  private static boolean compute_on_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_on_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_on_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // compute_ref
  private static boolean compute_on_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = compute_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_REPORT | ORAP_ROW | expression
  static boolean compute_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_ref")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REPORT and ROW are tried before the general expression so those keywords are not taken as
    // expressions.
    result_ = consumeToken(builder_, ORAP_REPORT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROW);
    if (!result_) result_ = parseExpression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORAP_COMPUTE | ORAP_COMP) compute_tail?
  public static boolean compute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement")) return false;
    // Fails fast unless the next token is COMPUTE or COMP, so callers can try other statements
    // cheaply.
    if (!nextTokenIs(builder_, "<statement>", new IElementType[]{ORAP_COMP, ORAP_COMPUTE})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement>");
    result_ = compute_statement_0(builder_, level_ + 1);
    // After the keyword the statement is committed: an ORAP_COMPUTE_STATEMENT node is always built
    // and true returned, even if the tail has errors.
    pinned_ = result_; // pin = 1
    result_ = result_ && compute_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_COMPUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_COMPUTE | ORAP_COMP
  private static boolean compute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMPUTE);
    if (!result_) result_ = consumeToken(builder_, ORAP_COMP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compute_tail?
  private static boolean compute_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement_1")) return false;
    // The result is ignored because the tail is optional; a bare COMPUTE or COMP is a full
    // statement.
    compute_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // function_ref_label compute_of compute_on
  static boolean compute_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = function_ref_label(builder_, level_ + 1);
    // Once the label matches, the tail is committed and OF and ON errors are reported rather than
    // rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, compute_of(builder_, level_ + 1));
    // compute_on is still tried after compute_of failed, as long as the label matched, so parsing
    // continues past the first error; the result stays false if either part failed.
    result_ = pinned_ && compute_on(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (ORAP_CONNECT | ORAP_CONN) [(logon | proxy_) [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]]
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", new IElementType[]{ORAP_CONN, ORAP_CONNECT})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement>");
    result_ = connect_statement_0(builder_, level_ + 1);
    // After CONNECT or CONN the statement is committed; the logon part is optional, so the keyword
    // alone is a full statement.
    pinned_ = result_; // pin = 1
    result_ = result_ && connect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_CONNECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_CONNECT | ORAP_CONN
  private static boolean connect_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CONNECT);
    if (!result_) result_ = consumeToken(builder_, ORAP_CONN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [(logon | proxy_) [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]]
  private static boolean connect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1")) return false;
    connect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // (logon | proxy_) [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]
  private static boolean connect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = connect_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && connect_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // logon | proxy_
  private static boolean connect_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = logon(builder_, level_ + 1);
    // logon is tried first; proxy_ is reached only when logon does not match at this position.
    if (!result_) result_ = proxy_(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]
  private static boolean connect_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1")) return false;
    // Optional: if AS is not followed by SYSOPER or SYSDBA, the AS is given back and left for the
    // caller, and the logon still stands.
    connect_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)
  private static boolean connect_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AS);
    result_ = result_ && connect_statement_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_SYSOPER | ORAP_SYSDBA
  private static boolean connect_statement_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SYSOPER);
    if (!result_) result_ = consumeToken(builder_, ORAP_SYSDBA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_COPY (source and target databases) (ORAP_APPEND | ORAP_CREATE | ORAP_INSERT | ORAP_REPLACE) table_opt_column_list ORAP_USING query_expression
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_COPY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORAP_COPY);
    // After COPY the statement is committed; each later part is reported on its own.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1(builder_, level_ + 1));
    // The part is parsed before result_ is read, so every part is still tried after an earlier one
    // failed, and the final result is false if any failed.
    result_ = pinned_ && report_error_(builder_, copy_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tableOptColumnList(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORAP_USING)) && result_;
    // The query is not wrapped in report_error_; its failure only makes result_ false and is left
    // to exit_section_.
    result_ = pinned_ && queryExpression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORAP_COPY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_FROM database ORAP_TO database | ORAP_FROM database | ORAP_TO database
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The longest form is tried first: if FROM database were tried first, FROM a TO b would stop
    // after a and leave TO b unparsed.
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FROM database ORAP_TO database
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FROM);
    result_ = result_ && database(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_TO);
    result_ = result_ && database(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FROM database
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FROM);
    result_ = result_ && database(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TO database
  private static boolean copy_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TO);
    result_ = result_ && database(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_APPEND | ORAP_CREATE | ORAP_INSERT | ORAP_REPLACE
  private static boolean copy_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_APPEND);
    if (!result_) result_ = consumeToken(builder_, ORAP_CREATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_INSERT);
    if (!result_) result_ = consumeToken(builder_, ORAP_REPLACE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Any logon form is accepted as a database. No guard or marker of its own; the depth check
   * happens in logon, one level deeper.
   */
  static boolean database(PsiBuilder builder_, int level_) {
    return logon(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // date_0 | string
  static boolean date(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The structured form is tried before a plain string; if it fails partway, the section is
    // rolled back so the string attempt starts from the same token.
    result_ = date_0(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number '-' (ident|number) '-' number ':' number ':' number ':' number
  private static boolean date_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "-");
    result_ = result_ && date_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "-");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ident|number)
  private static boolean date_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An identifier is tried before a number for the middle part, which may be a word or a number.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORAP_DEFINE | ORAP_DEF) variable_definition
  public static boolean define_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "define_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", new IElementType[]{ORAP_DEF, ORAP_DEFINE})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement>");
    result_ = define_statement_0(builder_, level_ + 1);
    // After DEFINE or DEF the statement is committed: an ORAP_DEFINE_STATEMENT node is built even
    // if the variable definition fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_DEFINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_DEFINE | ORAP_DEF
  private static boolean define_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "define_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DEFINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DEF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DEL list_del_tail?
  public static boolean del_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard; too deep a nesting makes the rule fail instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "del_statement")) return false;
    // Checks the lookahead before any marker is opened, so a statement that does not start with
    // DEL fails without touching the builder.
    if (!nextTokenIs(builder_, ORAP_DEL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_DEL);
    // Pin on the first item: once DEL is consumed the node is kept and errors in the tail are
    // reported inside it, not by backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && del_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_DEL_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success to its caller even when the tail failed, so sibling
    // alternatives are not tried on input that already began with DEL.
    return result_ || pinned_;
  }

  // list_del_tail?
  private static boolean del_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "del_statement_1")) return false;
    // The result is ignored because the tail is optional; this wrapper always succeeds.
    list_del_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (DESCRIBE | DESC) reference
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement")) return false;
    // The "<statement>" frame name is what an error reports as expected when neither keyword is
    // next.
    if (!nextTokenIs(builder_, "<statement>", ORAP_DESC, ORAP_DESCRIBE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = describe_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Reached only after the keyword matched; a missing reference leaves a pinned, incomplete
    // DESCRIBE node.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    exit_section_(builder_, level_, marker_, ORAP_DESCRIBE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DESCRIBE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (DISCONNECT | DISC)
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_DISC, ORAP_DISCONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    if (!result_) result_ = consumeToken(builder_, ORAP_DISC);
    // No pin here: the statement is the keyword alone, so success and failure are decided by that
    // one token.
    exit_section_(builder_, level_, marker_, ORAP_DISCONNECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DOT
  public static boolean dot_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dot_statement")) return false;
    // The fast check and consume only test the token type; DOT is the whole statement.
    if (!nextTokenIsFast(builder_, ORAP_DOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, ORAP_DOT);
    // A marker opened without a level carries no frame, so a failed DOT is rolled back quietly.
    exit_section_(builder_, marker_, ORAP_DOT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ED | EDIT) file_name_ext?
  public static boolean edit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_ED, ORAP_EDIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = edit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && edit_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_EDIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ED | EDIT
  private static boolean edit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EDIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // file_name_ext?
  private static boolean edit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_1")) return false;
    // Whatever file_name_ext returns is dropped, so ED or EDIT with no file name is still a
    // complete statement.
    file_name_ext(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // EXIT (SUCCESS | FAILURE | number | variable_reference | bind_variable)? (COMMIT | ROLLBACK)? | CONTINUE (COMMIT | ROLLBACK | NONE)?
  static boolean error_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail")) return false;
    if (!nextTokenIs(builder_, "", ORAP_CONTINUE, ORAP_EXIT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXIT is tried before CONTINUE; the two start with different keywords, so the order does not
    // change which input matches.
    result_ = error_tail_0(builder_, level_ + 1);
    if (!result_) result_ = error_tail_1(builder_, level_ + 1);
    // A null element type means no node is built; on success the tokens stay in the parent, on
    // failure they are rolled back.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXIT (SUCCESS | FAILURE | number | variable_reference | bind_variable)? (COMMIT | ROLLBACK)?
  private static boolean error_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXIT);
    result_ = result_ && error_tail_0_1(builder_, level_ + 1);
    result_ = result_ && error_tail_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUCCESS | FAILURE | number | variable_reference | bind_variable)?
  private static boolean error_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1")) return false;
    error_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | number | variable_reference | bind_variable
  private static boolean error_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    // Unlike exit_statement, this list has no WARNING and no bare identifier.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    // A variable reference is tried before a bind variable, so the bind variable is reached only
    // when parseReference fails.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean error_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2")) return false;
    error_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean error_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTINUE (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CONTINUE);
    // CONTINUE followed by nothing is valid because the option part always succeeds.
    result_ = result_ && error_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1")) return false;
    error_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK | NONE
  private static boolean error_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, ORAP_NONE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (EXECUTE|EXEC) pl_statement
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_EXEC, ORAP_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = execute_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && plStatement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_EXECUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXECUTE|EXEC
  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, ORAP_EXEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (EXIT | QUIT) (SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number)? (COMMIT | ROLLBACK)?
  public static boolean exit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_EXIT, ORAP_QUIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = exit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ gets the result of an optional part, which is always true, so no error comes
    // from this step.
    result_ = result_ && report_error_(builder_, exit_statement_1(builder_, level_ + 1));
    // Pinned is checked instead of result_, so the COMMIT or ROLLBACK part is still parsed after
    // an earlier failure and the node keeps as much as it can.
    result_ = pinned_ && exit_statement_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORAP_EXIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXIT | QUIT
  private static boolean exit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_QUIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number)?
  private static boolean exit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1")) return false;
    exit_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number
  private static boolean exit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Keywords come first, so SUCCESS, FAILURE and WARNING are never taken as references or
    // identifiers.
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    if (!result_) result_ = consumeToken(builder_, ORAP_WARNING);
    // A reference is tried before a plain identifier; consumeIdentifier only gets the identifiers
    // that parseReference and bind_variable reject.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    // A number is tried last, after every name-like form.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean exit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2")) return false;
    exit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean exit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // consumes all tokens up to the next separator
  static boolean file_name_ext(PsiBuilder builder_, int level_) {
    // Consumes every token while non_separator matches and returns that call's result; there is no
    // recursion guard of its own.
    return consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
  }

  /* ********************************************************** */
  // string_literal | identifier | number
  static boolean file_name_or_number(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_name_or_number")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A quoted string is tried first, then a bare identifier, then a number.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (DISCONNECT (FROM SESSION)?)? parallel_clause? FINISH, then the remaining sub-rules
  static boolean finish_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = finish_clause_0(builder_, level_ + 1);
    result_ = result_ && finish_clause_1(builder_, level_ + 1);
    // FINISH is the only required token; DISCONNECT or a parallel clause without it makes the
    // whole clause fail and roll back.
    result_ = result_ && consumeToken(builder_, ORAP_FINISH);
    result_ = result_ && finish_clause_3(builder_, level_ + 1);
    result_ = result_ && finish_clause_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DISCONNECT (FROM SESSION)?)?
  private static boolean finish_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_0")) return false;
    // The optional DISCONNECT part is discarded when absent; this wrapper always succeeds.
    finish_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // DISCONNECT (FROM SESSION)?
  private static boolean finish_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && finish_clause_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FROM SESSION)?
  private static boolean finish_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_0_0_1")) return false;
    // Pin 0 means nothing is pinned: FROM must be followed by SESSION or neither token is kept.
    parseTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    return true;
  }

  // parallel_clause?
  private static boolean finish_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_1")) return false;
    // The parallel clause is optional, so its result is ignored.
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps format_value_1_0_0 as a Parser object so it can be handed to consumeAllTokensUpTo. It
   * adds one level like any other nested call.
   */
  static final GeneratedParserUtilBase.Parser format_value_1_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.format_value_1_0_0(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // (SKIP (STANDBY LOGFILE)?)?
  private static boolean finish_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_3")) return false;
    // The result is deliberately ignored, which makes the whole group optional: this rule returns
    // true even when SKIP is absent.
    finish_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // SKIP (STANDBY LOGFILE)?
  private static boolean finish_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SKIP);
    result_ = result_ && finish_clause_3_0_1(builder_, level_ + 1);
    // With a null element type, success keeps the consumed tokens without adding a node. Failure
    // rolls the builder back to where the section began.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STANDBY LOGFILE)?
  private static boolean finish_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_3_0_1")) return false;
    // Pin 0 means the pair is all-or-nothing: STANDBY without LOGFILE is rolled back and left for
    // the caller. The result is ignored because the pair is optional.
    parseTokens(builder_, 0, ORAP_STANDBY, ORAP_LOGFILE);
    return true;
  }

  /* ********************************************************** */
  // (WAIT | NOWAIT)?
  private static boolean finish_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_4")) return false;
    finish_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // WAIT | NOWAIT
  private static boolean finish_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WAIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOWAIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (FORMAT | FOR) format_value
  static boolean format_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option")) return false;
    // Quick check that the next token is FOR or FORMAT, so the rule fails before opening a marker.
    if (!nextTokenIs(builder_, "", ORAP_FOR, ORAP_FORMAT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = format_option_0(builder_, level_ + 1);
    // Only runs after FORMAT or FOR matched. If the value fails, the keyword is rolled back with
    // it.
    result_ = result_ && format_value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORMAT | FOR
  private static boolean format_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FORMAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value format_value_1
  static boolean format_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value(builder_, level_ + 1);
    // After the value, any further tokens up to whitespace or a separator are absorbed into the
    // same format value.
    result_ = result_ && format_value_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<consumeAllTokensUpTo format_value_1_0_0>>
  private static boolean format_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value_1")) return false;
    // The result is ignored, so this rule always succeeds. The stop test is format_value_1_0_0,
    // which holds only while the next token is neither whitespace nor a separator.
    consumeAllTokensUpTo(builder_, level_+1, format_value_1_0_0_parser_);
    return true;
  }

  // !(<<isWhiteSpace>> | separator)
  private static boolean format_value_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value_1_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section is a pure lookahead. Whatever the inner rule matches is rolled back, so this
    // predicate never consumes tokens.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // The test is inverted: it succeeds exactly when no whitespace or separator comes next.
    result_ = !format_value_1_0_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<isWhiteSpace>> | separator
  private static boolean format_value_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Whitespace is tested first; separator is tried only if that fails.
    result_ = isWhiteSpace(builder_, level_ + 1);
    if (!result_) result_ = separator(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // STANDBY? DATABASE ((UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)
  //   (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*)?
  static boolean full_database_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery")) return false;
    // STANDBY is optional, so either STANDBY or DATABASE may start this rule.
    if (!nextTokenIs(builder_, "", ORAP_DATABASE, ORAP_STANDBY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = full_database_recovery_0(builder_, level_ + 1);
    // DATABASE is required whether or not STANDBY was consumed.
    result_ = result_ && consumeToken(builder_, ORAP_DATABASE);
    result_ = result_ && full_database_recovery_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STANDBY?
  private static boolean full_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_0")) return false;
    // The result is ignored: STANDBY is optional and this rule always succeeds.
    consumeToken(builder_, ORAP_STANDBY);
    return true;
  }

  // ((UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)
  //   (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*)?
  private static boolean full_database_recovery_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2")) return false;
    full_database_recovery_2_0(builder_, level_ + 1);
    return true;
  }

  // (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)
  //   (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*
  private static boolean full_database_recovery_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one UNTIL or USING BACKUP CONTROLFILE clause must match before the repeat. The
    // whole group is optional through full_database_recovery_2.
    result_ = full_database_recovery_2_0_0(builder_, level_ + 1);
    // The repeated part mirrors the first clause, so clauses may come in any order and may repeat,
    // e.g. UNTIL CANCEL USING BACKUP CONTROLFILE.
    result_ = result_ && full_database_recovery_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE
  private static boolean full_database_recovery_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = full_database_recovery_2_0_0_0(builder_, level_ + 1);
    // Pin 0 again: a partial USING BACKUP without CONTROLFILE is rolled back and this alternative
    // fails.
    if (!result_) result_ = parseTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number)
  private static boolean full_database_recovery_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_UNTIL);
    result_ = result_ && full_database_recovery_2_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CANCEL | TIME date | CHANGE number
  private static boolean full_database_recovery_2_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CANCEL);
    // Each alternative begins with a different keyword (CANCEL, TIME, CHANGE), so the order of
    // tries does not change which one matches.
    if (!result_) result_ = full_database_recovery_2_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = full_database_recovery_2_0_0_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME date
  private static boolean full_database_recovery_2_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TIME);
    result_ = result_ && date(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE number
  private static boolean full_database_recovery_2_0_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CHANGE);
    // CHANGE must be followed by a number. Without one, the whole UNTIL clause fails and is rolled
    // back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*
  private static boolean full_database_recovery_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!full_database_recovery_2_0_1_0(builder_, level_ + 1)) break;
      // Same no-progress guard: if an iteration succeeded but consumed nothing, the loop ends.
      if (!empty_element_parsed_guard_(builder_, "full_database_recovery_2_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE
  private static boolean full_database_recovery_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = full_database_recovery_2_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number)
  private static boolean full_database_recovery_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_UNTIL);
    result_ = result_ && full_database_recovery_2_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CANCEL | TIME date | CHANGE number
  private static boolean full_database_recovery_2_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CANCEL);
    if (!result_) result_ = full_database_recovery_2_0_1_0_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = full_database_recovery_2_0_1_0_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME date
  private static boolean full_database_recovery_2_0_1_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TIME);
    result_ = result_ && date(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE number
  private static boolean full_database_recovery_2_0_1_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CHANGE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (&!(ON | OF | LABEL) function_reference compute_label*)+
  static boolean function_ref_label(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first item is mandatory. The loop below runs only if it matched, which gives
    // one-or-more.
    result_ = function_ref_label_0(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!function_ref_label_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing. Otherwise an item that matches
      // empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "function_ref_label", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &!(ON | OF | LABEL) function_reference compute_label*
  private static boolean function_ref_label_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = function_ref_label_0_0(builder_, level_ + 1);
    // The name is parsed as a reference and tagged as a function reference node, not a plain
    // token.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && function_ref_label_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &!(ON | OF | LABEL)
  private static boolean function_ref_label_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_0")) return false;
    boolean result_ = false;
    // An _AND_ section wrapped around a _NOT_ gives negative lookahead with no input consumed. ON,
    // OF or LABEL at this point ends the list instead of being parsed as a function reference.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = function_ref_label_0_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !(ON | OF | LABEL)
  private static boolean function_ref_label_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !function_ref_label_0_0_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ON | OF | LABEL
  private static boolean function_ref_label_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ON);
    if (!result_) result_ = consumeToken(builder_, ORAP_OF);
    if (!result_) result_ = consumeToken(builder_, ORAP_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compute_label*
  private static boolean function_ref_label_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_label(builder_, level_ + 1)) break;
      // No-progress guard for compute_label*, so an empty match cannot loop.
      if (!empty_element_parsed_guard_(builder_, "function_ref_label_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // AUTOMATIC? (FROM LOCATION)? general_2
  static boolean general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // general_0 and general_1 always return true, so the outcome of this rule rests on general_2.
    result_ = general_0(builder_, level_ + 1);
    result_ = result_ && general_1(builder_, level_ + 1);
    result_ = result_ && general_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTOMATIC?
  private static boolean general_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_0")) return false;
    consumeToken(builder_, ORAP_AUTOMATIC);
    return true;
  }

  // (FROM LOCATION)?
  private static boolean general_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_1")) return false;
    parseTokens(builder_, 0, ORAP_FROM, ORAP_LOCATION);
    return true;
  }

  // general_2_0 | general_2_1 | CANCEL
  private static boolean general_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general_2_0(b, l + 1);
    if (!r) r = general_2_1(b, l + 1);
    // CANCEL is the last alternative, tried only after both multi-token forms have failed.
    if (!r) r = consumeToken(b, ORAP_CANCEL);
    // If no alternative matched, the section is rolled back, leaving the builder where it was
    // before general_2.
    exit_section_(b, m, null, r);
    return r;
  }

  // general_2_0_0 general_2_0_1
  private static boolean general_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general_2_0_0(b, l + 1);
    // Short-circuits, so general_2_0_1 runs only after a recovery target matched. On failure
    // exit_section_ discards anything already consumed.
    r = r && general_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // full_database_recovery | partial_database_recovery | LOGFILE IDENTIFIER
  private static boolean general_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = full_database_recovery(b, l + 1);
    if (!r) r = partial_database_recovery(b, l + 1);
    if (!r) r = general_2_0_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOGFILE IDENTIFIER
  private static boolean general_2_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LOGFILE);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // general_2_0_1_0?
  private static boolean general_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1")) return false;
    // The result is ignored because the option group is optional, so this rule always succeeds.
    general_2_0_1_0(b, l + 1);
    return true;
  }

  // general_2_0_1_0_0 general_2_0_1_0_1
  private static boolean general_2_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general_2_0_1_0_0(b, l + 1);
    r = r && general_2_0_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TEST | (ALLOW NUMBER CORRUPTION) | parallel_clause
  private static boolean general_2_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TEST);
    if (!r) r = general_2_0_1_0_0_1(b, l + 1);
    if (!r) r = parallel_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALLOW);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ORAP_CORRUPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // general_2_0_1_0_1_0*
  private static boolean general_2_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!general_2_0_1_0_1_0(b, l + 1)) break;
      // Stops the loop when an iteration succeeds without advancing. Without this check, a
      // zero-width match would repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "general_2_0_1_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // TEST | (ALLOW NUMBER CORRUPTION) | parallel_clause
  private static boolean general_2_0_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TEST);
    if (!r) r = general_2_0_1_0_1_0_1(b, l + 1);
    if (!r) r = parallel_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_0_1_0_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALLOW);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ORAP_CORRUPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONTINUE DEFAULT?
  private static boolean general_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_CONTINUE);
    // DEFAULT is optional, so a bare CONTINUE matches as well.
    r = r && general_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT?
  private static boolean general_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "general_2_1_1")) return false;
    consumeToken(b, ORAP_DEFAULT);
    return true;
  }

  // GET FILE? file_name_ext (LIST | NOLIST)?
  public static boolean get_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement")) return false;
    // A cheap lookahead check that rejects non-GET input before any marker is created.
    if (!nextTokenIs(b, ORAP_GET)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORAP_GET);
    // pin = 1 means that once GET is consumed the statement is committed. Later failures are
    // reported as errors instead of rolling back to try another statement.
    p = r; // pin = 1
    r = r && report_error_(b, get_statement_1(b, l + 1));
    // The order p && report_error_(...) && r still runs file_name_ext after FILE? failed. This
    // lets parsing recover and continue instead of stopping at the first error.
    r = p && report_error_(b, file_name_ext(b, l + 1)) && r;
    r = p && get_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, ORAP_GET_STATEMENT, r, p, null);
    // Returns true once pinned, even with errors, so the caller treats the statement as consumed
    // and does not backtrack over it.
    return r || p;
  }

  // FILE?
  private static boolean get_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement_1")) return false;
    consumeToken(b, ORAP_FILE);
    return true;
  }

  // get_statement_3_0?
  private static boolean get_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement_3")) return false;
    get_statement_3_0(b, l + 1);
    return true;
  }

  // LIST | NOLIST
  private static boolean get_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIST);
    if (!r) r = consumeToken(b, ORAP_NOLIST);
    exit_section_(b, m, null, r);
    return r;
  }

  // (HELP | '?') IDENTIFIER?
  public static boolean help_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "help_statement")) return false;
    boolean r = false, p = false;
    // There is no lookahead precheck here. The "<statement>" frame name is used in expected-token
    // error messages.
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = help_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && help_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_HELP_STATEMENT, r, p, null);
    return r || p;
  }

  // HELP | '?'
  private static boolean help_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "help_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_HELP);
    // Matches by token text rather than token type.
    if (!r) r = consumeToken(b, "?");
    exit_section_(b, m, null, r);
    return r;
  }

  // IDENTIFIER?
  private static boolean help_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "help_statement_1")) return false;
    consumeIdentifier(b, l + 1);
    return true;
  }

  // (HOST | HO) <<consumeAllTokensUpTo non_separator>>
  public static boolean host_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "host_statement")) return false;
    // The frame name and both keyword types are passed so a mismatch can report them as expected
    // tokens.
    if (!nextTokenIs(b, "<statement>", ORAP_HO, ORAP_HOST)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = host_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && host_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_HOST_STATEMENT, r, p, null);
    return r || p;
  }

  // HOST | HO
  private static boolean host_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "host_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_HOST);
    if (!r) r = consumeToken(b, ORAP_HO);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<consumeAllTokensUpTo non_separator>>
  private static boolean host_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "host_statement_1")) return false;
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    return true;
  }

  // (INPUT | I) <<consumeAllTokensUpTo non_separator>>
  public static boolean input_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_I, ORAP_INPUT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = input_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && input_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_INPUT_STATEMENT, r, p, null);
    return r || p;
  }

  // INPUT | I
  private static boolean input_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_INPUT);
    if (!r) r = consumeToken(b, ORAP_I);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<consumeAllTokensUpTo non_separator>>
  private static boolean input_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_statement_1")) return false;
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    return true;
  }

  // '(' NUMBER ')'
  static boolean length(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length")) return false;
    // A missing '(' fails fast. For input like "(10" without ')', the whole section is rolled
    // back.
    if (!nextTokenIs(b, ORAP_LEFT_PAREN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LEFT_PAREN);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, ORAP_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // LAST | list_del_tail_1
  static boolean list_del_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // LAST is tried first. A leading LAST ends the rule, since it cannot take a second bound.
    r = consumeToken(b, ORAP_LAST);
    if (!r) r = list_del_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // list_del_tail_1_0 list_del_tail_1_1
  private static boolean list_del_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = list_del_tail_1_0(b, l + 1);
    r = r && list_del_tail_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ASTERISK | NUMBER
  private static boolean list_del_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ASTERISK);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // list_del_tail_1_1_0?
  private static boolean list_del_tail_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1_1")) return false;
    list_del_tail_1_1_0(b, l + 1);
    return true;
  }

  // LAST | ASTERISK | NUMBER
  private static boolean list_del_tail_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_del_tail_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LAST);
    if (!r) r = consumeToken(b, ORAP_ASTERISK);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (LIST | L) list_statement_1
  public static boolean list_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_L, ORAP_LIST)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = list_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && list_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_LIST_STATEMENT, r, p, null);
    return r || p;
  }

  // LIST | L
  private static boolean list_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LIST);
    if (!r) r = consumeToken(b, ORAP_L);
    exit_section_(b, m, null, r);
    return r;
  }

  // list_del_tail?
  private static boolean list_statement_1(final PsiBuilder builder_, final int level_) {
    // Every rule starts with this guard. It returns false when the nesting level is rejected, so
    // deeply nested input fails the rule instead of recursing without bound. Callers always pass
    // level_ + 1.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "list_statement_1")) return false;
    list_del_tail(builder_, level_ + 1);
    // Optional element: the result of list_del_tail is ignored, so this always succeeds, consuming
    // nothing if there is no tail.
    return true;
  }

  /* ********************************************************** */
  // ('/' | Identifier) ('/' Identifier)? ('@' Identifier)?
  static boolean logon(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = logon_0(builder_, level_ + 1);
    // Matching the leading '/' or Identifier pins the rule. From then on it returns true even when
    // later parts fail, and errors are reported inside it instead of the caller trying other
    // alternatives.
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, logon_1(builder_, level_ + 1));
    // logon_2 runs whenever the rule is pinned, even if logon_1 failed, so a trailing '@'
    // Identifier is still parsed. The result is only true if every part matched.
    result_ = pinned_ && logon_2(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '/' | Identifier
  private static boolean logon_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '/' is tried before Identifier. A lone '/' is a complete logon_0 match.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    if (!result_) result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('/' Identifier)?
  private static boolean logon_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_1")) return false;
    logon_1_0(builder_, level_ + 1);
    return true;
  }

  // '/' Identifier
  private static boolean logon_1_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    // Sequence: if '/' is present but no Identifier follows, exit_section_ with a false result
    // rolls the '/' back. Nothing is consumed, and the optional wrapper still succeeds.
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('@' Identifier)?
  private static boolean logon_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_2")) return false;
    logon_2_0(builder_, level_ + 1);
    return true;
  }

  // '@' Identifier
  private static boolean logon_2_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_MANAGED ORAP_STANDBY ORAP_DATABASE recover_clause | cancel_clause | finish_clause
  static boolean managed(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "managed")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order, and the first match wins. Each failed alternative is rolled
    // back before the next one is tried.
    result_ = managed_0(builder_, level_ + 1);
    if (!result_) result_ = cancel_clause(builder_, level_ + 1);
    if (!result_) result_ = finish_clause(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_MANAGED ORAP_STANDBY ORAP_DATABASE recover_clause
  private static boolean managed_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens needs all three tokens in this order. On a partial match the section is rolled
    // back, so cancel_clause and finish_clause start from the same position.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_MANAGED, ORAP_STANDBY, ORAP_DATABASE);
    result_ = result_ && recover_clause(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !separator
  static boolean non_separator(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "non_separator")) return false;
    boolean result_ = false;
    // The _NOT_ frame makes this a negative lookahead. The separator probe is always rolled back,
    // so non_separator consumes no tokens. It only answers whether the next token is not a
    // separator.
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_, null);
    // True only when separator does not match here.
    result_ = !non_separator_0(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // separator
  private static boolean non_separator_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "non_separator_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = separator(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_ON | ORAP_OFF
  static boolean on_off(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "on_off")) return false;
    // Quick check before any marker is opened: fails at once unless the next token is ORAP_ON or
    // ORAP_OFF. The order listed here does not affect which alternative is taken.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "", ORAP_OFF, ORAP_ON)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ON);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_OFF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_READ (ORAP_ONLY | ORAP_WRITE ORAP_RECOVER?) | ORAP_RECOVER
  static boolean open_options(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options")) return false;
    // Fails fast unless the next token is ORAP_READ or ORAP_RECOVER. This keeps open_options from
    // allocating a marker on unrelated input.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "", ORAP_READ, ORAP_RECOVER)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // If ORAP_READ is followed by neither ORAP_ONLY nor ORAP_WRITE, this alternative rolls back
    // ORAP_READ. The ORAP_RECOVER alternative then fails too, so open_options consumes nothing.
    result_ = open_options_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECOVER);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_READ (ORAP_ONLY | ORAP_WRITE ORAP_RECOVER?)
  private static boolean open_options_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_READ);
    result_ = result_ && open_options_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_ONLY | ORAP_WRITE ORAP_RECOVER?
  private static boolean open_options_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ONLY);
    if (!result_) result_ = open_options_0_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_WRITE ORAP_RECOVER?
  private static boolean open_options_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WRITE);
    result_ = result_ && open_options_0_1_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_RECOVER?
  private static boolean open_options_0_1_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0_1_1_1")) return false;
    // ORAP_RECOVER is allowed after ORAP_WRITE, and on its own as the second open_options
    // alternative.
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECOVER);
    return true;
  }

  /* ********************************************************** */
  // ORAP_FORCE? ORAP_RESTRICT? (ORAP_PFILE ORAP_OP_EQ file_name_ext)? ORAP_QUIET? (ORAP_NOMOUNT | ORAP_MOUNT Identifier? | (ORAP_OPEN open_options? Identifier?)?)?
  static boolean options(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = options_0(builder_, level_ + 1);
    result_ = result_ && options_1(builder_, level_ + 1);
    result_ = result_ && options_2(builder_, level_ + 1);
    result_ = result_ && options_3(builder_, level_ + 1);
    result_ = result_ && options_4(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FORCE?
  private static boolean options_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_0")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FORCE);
    return true;
  }

  // ORAP_RESTRICT?
  private static boolean options_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RESTRICT);
    return true;
  }

  // (ORAP_PFILE ORAP_OP_EQ file_name_ext)?
  private static boolean options_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_2")) return false;
    options_2_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_PFILE ORAP_OP_EQ file_name_ext
  private static boolean options_2_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PFILE);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_OP_EQ);
    // If file_name_ext fails after ORAP_PFILE ORAP_OP_EQ, both tokens are rolled back. The
    // optional options_2 then reports success with nothing consumed.
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_QUIET?
  private static boolean options_3(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_3")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_QUIET);
    return true;
  }

  // (ORAP_NOMOUNT | ORAP_MOUNT Identifier? | (ORAP_OPEN open_options? Identifier?)?)?
  private static boolean options_4(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4")) return false;
    options_4_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_NOMOUNT | ORAP_MOUNT Identifier? | (ORAP_OPEN open_options? Identifier?)?
  private static boolean options_4_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOMOUNT);
    if (!result_) result_ = options_4_0_1(builder_, level_ + 1);
    // The last alternative is itself optional, so options_4_0 never fails. When none of
    // ORAP_NOMOUNT, ORAP_MOUNT or ORAP_OPEN is next, it succeeds without consuming anything.
    if (!result_) result_ = options_4_0_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_MOUNT Identifier?
  private static boolean options_4_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_MOUNT);
    result_ = result_ && options_4_0_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Identifier?
  private static boolean options_4_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_1_1")) return false;
    // The Identifier after ORAP_MOUNT is optional, and the result of consumeIdentifier is ignored.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // (ORAP_OPEN open_options? Identifier?)?
  private static boolean options_4_0_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2")) return false;
    options_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_OPEN open_options? Identifier?
  private static boolean options_4_0_2_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_OPEN);
    // Both trailing parts are optional, so ORAP_OPEN alone is a full match, as is ORAP_OPEN
    // followed by just an Identifier.
    result_ = result_ && options_4_0_2_0_1(builder_, level_ + 1);
    result_ = result_ && options_4_0_2_0_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // open_options?
  private static boolean options_4_0_2_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2_0_1")) return false;
    // Optional: the result of open_options is ignored. On no match, parsing continues with the
    // optional Identifier.
    open_options(builder_, level_ + 1);
    return true;
  }

  // Identifier?
  private static boolean options_4_0_2_0_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2_0_2")) return false;
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( '!' | '$' ) non_separator*
  public static boolean os_command_statement(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "os_command_statement")) return false;
    boolean result_ = false, pinned_ = false;
    // "<statement>" names this frame in error messages. The node type ORAP_OS_COMMAND_STATEMENT is
    // given only at exit, so the node covers everything consumed since this marker.
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<statement>");
    result_ = os_command_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // non_separator_parser_ is the stop test for consumeAllTokensUpTo. Because the rule is already
    // pinned after '!' or '$', a failure here still leaves the ORAP_OS_COMMAND_STATEMENT node in
    // place instead of rolling back the prefix.
    result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORAP_OS_COMMAND_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '!' | '$'
  private static boolean os_command_statement_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "os_command_statement_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "!");
    // Either '!' or '$' starts an OS command. Both are matched by token text rather than by
    // element type.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, "$");
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_NOPARALLEL | ORAP_PARALLEL Number?
  static boolean parallel_clause(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // Fails fast unless the next token is ORAP_NOPARALLEL or ORAP_PARALLEL.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "", ORAP_NOPARALLEL, ORAP_PARALLEL)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOPARALLEL);
    if (!result_) result_ = parallel_clause_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_PARALLEL Number?
  private static boolean parallel_clause_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PARALLEL);
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Number?
  private static boolean parallel_clause_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // The degree is optional: ORAP_PARALLEL with no Number still matches, and the parseNumber
    // result is ignored.
    OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  static boolean partial_database_recovery(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Tries the ORAP_TABLESPACE or ORAP_DATAFILE form first, then partial_database_recovery_1.
    // Each failed attempt is rolled back.
    result_ = partial_database_recovery_0(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE ...
  private static boolean partial_database_recovery_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = partial_database_recovery_0_0(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_0_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TABLESPACE);
    // ORAP_TABLESPACE without a valid tablespace_list fails, and ORAP_TABLESPACE is rolled back.
    result_ = result_ && tablespace_list(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ORAP_DATAFILE followed by two required parts. If either part fails, everything from
   * ORAP_DATAFILE on is rolled back.
   */
  private static boolean partial_database_recovery_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DATAFILE);
    result_ = result_ && partial_database_recovery_0_1_1(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_0_1_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean partial_database_recovery_0_1_1(PsiBuilder b, int l) {
    // Each rule first checks nesting depth. Past the limit it fails instead of recursing further.
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean partial_database_recovery_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1_2")) return false;
    int c = current_position_(b);
    // Zero or more comma-separated items. The method returns true even when none follow.
    while (true) {
      if (!partial_database_recovery_0_1_2_0(b, l + 1)) break;
      // Stops the loop when an iteration matched without advancing, so a match that consumes
      // nothing cannot spin forever. Zero repetitions still counts as success.
      if (!empty_element_parsed_guard_(b, "partial_database_recovery_0_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," file_name_or_number
  private static boolean partial_database_recovery_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The comma is matched by its text rather than by an element type.
    r = consumeToken(b, ",");
    r = r && file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_STANDBY (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (','file_name_or_number)*) ORAP_UNTIL [ORAP_CONSISTENT ORAP_WITH] ORAP_CONTROLFILE
  private static boolean partial_database_recovery_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1")) return false;
    boolean r;
    // This section has no pin, so a miss at any step rolls back everything from ORAP_STANDBY
    // onward. The caller then sees no progress.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_STANDBY);
    r = r && partial_database_recovery_1_1(b, l + 1);
    r = r && consumeToken(b, ORAP_UNTIL);
    r = r && partial_database_recovery_1_3(b, l + 1);
    r = r && consumeToken(b, ORAP_CONTROLFILE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (','file_name_or_number)*
  private static boolean partial_database_recovery_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The tablespace branch is tried first. The datafile branch starts only after the first has
    // rolled back to the same position.
    r = partial_database_recovery_1_1_0(b, l + 1);
    if (!r) r = partial_database_recovery_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TABLESPACE);
    r = r && tablespace_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_DATAFILE file_name_or_number (','file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_DATAFILE);
    r = r && partial_database_recovery_1_1_1_1(b, l + 1);
    r = r && partial_database_recovery_1_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // file_name_or_number
  private static boolean partial_database_recovery_1_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (','file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1_2")) return false;
    int c = current_position_(b);
    while (true) {
      // Same guard as the other comma loops: each pass must consume input, and the list may be
      // empty after the first file.
      if (!partial_database_recovery_1_1_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "partial_database_recovery_1_1_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ','file_name_or_number
  private static boolean partial_database_recovery_1_1_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_1_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ",");
    r = r && file_name_or_number(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ORAP_CONSISTENT ORAP_WITH]
  private static boolean partial_database_recovery_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_1_3")) return false;
    // Pin 0 means the pair is never partially accepted: both tokens are consumed or none are. The
    // optional clause always succeeds.
    parseTokens(b, 0, ORAP_CONSISTENT, ORAP_WITH);
    return true;
  }

  /* ********************************************************** */
  // (ORAP_PASSW | ORAP_PASSWORD) [ identifier ]
  public static boolean password_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_statement")) return false;
    // Cheap look-ahead on the first token before any marker is opened. Any other token fails at
    // once without touching the builder.
    if (!nextTokenIs(b, "<statement>", ORAP_PASSW, ORAP_PASSWORD)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = password_statement_0(b, l + 1);
    // Pin 1: once the keyword is consumed, the statement node is kept even if the rest fails. That
    // is why the method returns r || p.
    p = r; // pin = 1
    r = r && password_statement_1(b, l + 1);
    // Closes the marker as ORAP_PASSWORD_STATEMENT. If nothing matched and nothing was pinned, the
    // section is dropped so the caller can try another statement.
    exit_section_(b, l, m, ORAP_PASSWORD_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PASSWORD | ORAP_PASSW
  private static boolean password_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PASSWORD);
    // The two keyword forms are distinct token types, so either one is accepted whichever is tried
    // first.
    if (!r) r = consumeToken(b, ORAP_PASSW);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ identifier ]
  private static boolean password_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_statement_1")) return false;
    // The identifier is optional. Its result is ignored so a bare password keyword still completes
    // the statement.
    consumeIdentifier(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (ORAP_PAU | ORAP_PAUSE) [ non_separator* ]
  public static boolean pause_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pause_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_PAU, ORAP_PAUSE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = pause_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && pause_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_PAUSE_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PAUSE | ORAP_PAU
  private static boolean pause_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pause_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PAUSE);
    if (!r) r = consumeToken(b, ORAP_PAU);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ non_separator* ]
  private static boolean pause_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pause_statement_1")) return false;
    // The operand is optional, and this step succeeds whatever the helper consumes.
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    return true;
  }

  /* ********************************************************** */
  // (ORAP_PRI | ORAP_PRINT) [ SQL_VARIABLE_REFERENCE ]*
  public static boolean print_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_PRI, ORAP_PRINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = print_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && print_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_PRINT_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PRINT | ORAP_PRI
  private static boolean print_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PRINT);
    if (!r) r = consumeToken(b, ORAP_PRI);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SQL_VARIABLE_REFERENCE ]*
  private static boolean print_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_1")) return false;
    int c = current_position_(b);
    while (true) {
      // Zero or more variable references after the keyword. The loop ends at the first token that
      // is not one or at an empty match.
      if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) break;
      if (!empty_element_parsed_guard_(b, "print_statement_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // ORAP_BOLD | ORAP_CENTER | ORAP_CE | ORAP_COL number | ORAP_FORMAT format_value | ORAP_LEFT | ORAP_LE | ORAP_RIGHT | ORAP_R | ORAP_S number? | ORAP_SKIP number? | ORAP_TAB number
  static boolean printspec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec")) return false;
    boolean r;
    // Alternatives are tried in order and the first match wins. A failed alternative is rolled
    // back by its own section before the next one starts.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_BOLD);
    if (!r) r = printspec_1(b, l + 1);
    if (!r) r = printspec_2(b, l + 1);
    if (!r) r = printspec_3(b, l + 1);
    if (!r) r = printspec_4(b, l + 1);
    if (!r) r = printspec_5(b, l + 1);
    if (!r) r = printspec_6(b, l + 1);
    if (!r) r = printspec_7(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_CENTER | ORAP_CE
  private static boolean printspec_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_CENTER);
    if (!r) r = consumeToken(b, ORAP_CE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_COL number
  private static boolean printspec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // COL, like TAB below, needs a following number. Without it this alternative fails and nothing
    // is consumed.
    r = consumeToken(b, ORAP_COL);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_FORMAT format_value
  private static boolean printspec_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_FORMAT);
    r = r && format_value(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_LEFT | ORAP_LE
  private static boolean printspec_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_LEFT);
    if (!r) r = consumeToken(b, ORAP_LE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_RIGHT | ORAP_R
  private static boolean printspec_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_RIGHT);
    if (!r) r = consumeToken(b, ORAP_R);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ORAP_SKIP | ORAP_S) number?
  private static boolean printspec_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = printspec_6_0(b, l + 1);
    r = r && printspec_6_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORAP_SKIP | ORAP_S
  private static boolean printspec_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_6_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_SKIP);
    if (!r) r = consumeToken(b, ORAP_S);
    exit_section_(b, m, null, r);
    return r;
  }

  // number?
  private static boolean printspec_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_6_1")) return false;
    // The count after SKIP or S is optional. Its result is ignored, so the keyword alone is a
    // complete printspec.
    parseNumber(b, l + 1);
    return true;
  }

  // ORAP_TAB number
  private static boolean printspec_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "printspec_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TAB);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (ORAP_PRO | ORAP_PROMPT) [ promt_statement_1_0 ]
  public static boolean promt_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "promt_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_PRO, ORAP_PROMPT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<statement>");
    r = promt_statement_0(b, l + 1);
    // As in the other statements, the PROMPT or PRO keyword alone pins the node.
    p = r; // pin = 1
    r = r && promt_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_PROMT_STATEMENT, r, p, null);
    return r || p;
  }

  // ORAP_PROMPT | ORAP_PRO
  private static boolean promt_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "promt_statement_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PROMPT);
    if (!r) r = consumeToken(b, ORAP_PRO);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ promt_statement_1_0 ]
  private static boolean promt_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "promt_statement_1")) return false;
    // The trailing text is optional. This wrapper always succeeds, whatever promt_statement_1_0
    // returns.
    promt_statement_1_0(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // String | all tokens up to a non-separator
  /* ********************************************************** */
  private static boolean promt_statement_1_0(PsiBuilder builder_, int level_) {
    // When the nesting level gets too deep the guard fails this rule outright, and no tokens are
    // consumed. Every rule below starts the same way and passes level_ + 1 to what it calls.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "promt_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // A string is tried first. Only if that fails does the fallback read tokens up to a
    // non_separator, so input that parses as a string never reaches the fallback.
    result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    // Passing false here rolls back the marker, so a failed alternative leaves the builder where
    // it started and the next alternative sees the same tokens.
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // recover_clause_0 recover_clause_1
  /* ********************************************************** */
  static boolean recover_clause(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0(builder_, level_ + 1);
    // Reached only after the first option matched. recover_clause_1 itself always returns true, so
    // the result here depends on recover_clause_0 alone.
    result_ = result_ && recover_clause_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NUMBER ANY_NAME [ANY_NAME] ['/' ANY_NAME] [ATSIGN ANY_NAME]
  /* ********************************************************** */
  static boolean proxy_(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && proxy__2(builder_, level_ + 1);
    result_ = result_ && proxy__3(builder_, level_ + 1);
    result_ = result_ && proxy__4(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ANY_NAME]
  private static boolean proxy__2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__2")) return false;
    // The result is ignored on purpose: a missing name is not an error, so the rule still returns
    // true.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // ['/' ANY_NAME]
  private static boolean proxy__3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__3")) return false;
    // Optional group: if "/" is not followed by a name, the inner section rolls the "/" back and
    // this still reports success.
    proxy__3_0(builder_, level_ + 1);
    return true;
  }

  // '/' ANY_NAME
  private static boolean proxy__3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The slash is matched by its token text, not by an element type.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ATSIGN ANY_NAME]
  private static boolean proxy__4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__4")) return false;
    proxy__4_0(builder_, level_ + 1);
    return true;
  }

  // ATSIGN ANY_NAME
  private static boolean proxy__4_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__4_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The at sign is matched by its text "@", even though the grammar line names ATSIGN.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION] | TIMEOUT <expr> | NOTIMEOUT
  //   | NODELAY | DEFAULT DELAY | DELAY <expr>
  //   | NEXT <expr>
  //   | EXPIRE <expr> | NO EXPIRE
  //   | parallel_clause
  //   | USING CURRENT LOGFILE
  //   | UNTIL CHANGE <expr>
  //   | THROUGH ([THREAD <expr>] SEQUENCE <expr> | ALL ARCHIVELOG | (ALL | LAST | NEXT) SWITCHOVER)
  private static boolean recover_clause_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0_0(builder_, level_ + 1);
    // NEXT <expr> is tried before THROUGH. This does not clash with NEXT SWITCHOVER, which can
    // only follow THROUGH.
    if (!result_) result_ = recover_clause_0_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_2(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_3(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    // Three-token sequence: USING must be followed by CURRENT LOGFILE for this alternative to
    // match.
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) result_ = recover_clause_0_6(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION] | TIMEOUT <expr> | NOTIMEOUT
  private static boolean recover_clause_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // DISCONNECT and TIMEOUT/NOTIMEOUT are grouped as one alternative of the outer choice. Their
    // order does not matter, since they start with different tokens.
    result_ = recover_clause_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION]
  private static boolean recover_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_0_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM SESSION]
  private static boolean recover_clause_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_0_1")) return false;
    // Optional tail: DISCONNECT alone is accepted, because this helper returns true whether or not
    // FROM SESSION follows.
    OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    return true;
  }

  // TIMEOUT <expr> | NOTIMEOUT
  private static boolean recover_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // If TIMEOUT has no number after it, the inner section rolls TIMEOUT back and NOTIMEOUT is
    // tried next on the same position.
    result_ = recover_clause_0_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOTIMEOUT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMEOUT <expr>
  private static boolean recover_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TIMEOUT);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NODELAY | DEFAULT DELAY | DELAY <expr>
  private static boolean recover_clause_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NODELAY);
    // DEFAULT must be followed by DELAY. A bare DELAY is left for the next alternative, which
    // requires a number after it.
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!result_) result_ = recover_clause_0_1_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELAY <expr>
  private static boolean recover_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DELAY);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEXT <expr>
  private static boolean recover_clause_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NEXT);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRE <expr> | NO EXPIRE
  private static boolean recover_clause_0_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0_3_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_NO, ORAP_EXPIRE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRE <expr>
  private static boolean recover_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_EXPIRE);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL CHANGE <expr>
  private static boolean recover_clause_0_6(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_6")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Inside this section a missing CHANGE or number rolls UNTIL back together with everything
    // else.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_UNTIL, ORAP_CHANGE);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // THROUGH ([THREAD <expr>] SEQUENCE <expr> | ALL ARCHIVELOG | (ALL | LAST | NEXT) SWITCHOVER)
  private static boolean recover_clause_0_7(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // THROUGH commits nothing on its own. If none of its three forms follows, THROUGH is rolled
    // back and the whole alternative fails.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_THROUGH);
    result_ = result_ && recover_clause_0_7_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [THREAD <expr>] SEQUENCE <expr> | ALL ARCHIVELOG | (ALL | LAST | NEXT) SWITCHOVER
  private static boolean recover_clause_0_7_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0_7_1_0(builder_, level_ + 1);
    // ALL ARCHIVELOG must come before the SWITCHOVER form, because both can start with ALL. If
    // ARCHIVELOG does not follow, ALL is given back so "ALL SWITCHOVER" can still match.
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    if (!result_) result_ = recover_clause_0_7_1_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [THREAD <expr>] SEQUENCE <expr>
  private static boolean recover_clause_0_7_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Always true, so SEQUENCE decides. "THREAD 1 SEQUENCE 7" and "SEQUENCE 7" pass. "THREAD 1"
    // alone fails and is rolled back whole.
    result_ = recover_clause_0_7_1_0_0(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SEQUENCE);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [THREAD <expr>]
  private static boolean recover_clause_0_7_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0")) return false;
    // Result ignored: a THREAD with no number is rolled back inside the helper and treated as
    // absent.
    recover_clause_0_7_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // THREAD <expr>
  private static boolean recover_clause_0_7_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_THREAD);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALL | LAST | NEXT) SWITCHOVER
  private static boolean recover_clause_0_7_1_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of ALL, LAST or NEXT must come before SWITCHOVER. "LAST SWITCHOVER" passes,
    // while a bare "SWITCHOVER" fails.
    result_ = recover_clause_0_7_1_2_0(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SWITCHOVER);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | LAST | NEXT
  private static boolean recover_clause_0_7_1_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NEXT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // recover_clause_1_0*
  private static boolean recover_clause_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1")) return false;
    int pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!recover_clause_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving past pos_. Otherwise an option
      // that matches empty input would repeat forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "recover_clause_1", pos_)) break;
      // Records the new position so the next iteration is checked against the progress made in
      // this one.
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // one of the recover options, tried in order, including parallel_clause and USING CURRENT LOGFILE
  private static boolean recover_clause_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Unlike recover_clause_0, DISCONNECT here is a direct alternative, and parallel_clause and
    // USING CURRENT LOGFILE come before the last two alternatives.
    result_ = recover_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_3(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) result_ = recover_clause_1_0_7(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_8(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION]
  private static boolean recover_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_1_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM SESSION]
  private static boolean recover_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0_0_1")) return false;
    // As in the first option, FROM SESSION is optional after DISCONNECT, and this helper succeeds
    // either way.
    OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    return true;
  }

  // recover_clause_1_0_1_0 | NOTIMEOUT
  private static boolean recover_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // NOTIMEOUT is tried only after the first alternative fails and is rolled back.
    result_ = recover_clause_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOTIMEOUT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMEOUT intnumber
private static boolean recover_clause_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TIMEOUT);
    r = r && parseNumber(b, l + 1);
    // On failure exit_section_ rolls back to the marker, so a TIMEOUT with no number leaves
    // nothing consumed for the next alternative.
    exit_section_(b, m, null, r);
    return r;
  }

  // NODELAY | DEFAULT DELAY | DELAY intnumber
  private static boolean recover_clause_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_NODELAY);
    // parseTokens is all or nothing. A DEFAULT not followed by DELAY is rolled back, and the DELAY
    // intnumber branch is tried next.
    if (!r) r = parseTokens(b, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!r) r = recover_clause_1_0_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DELAY intnumber
  private static boolean recover_clause_1_0_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_2_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_DELAY);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NEXT intnumber
  private static boolean recover_clause_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_NEXT);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXPIRE intnumber | NO EXPIRE
  private static boolean recover_clause_1_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = recover_clause_1_0_4_0(b, l + 1);
    // The EXPIRE intnumber branch is tried first. If it fails it is rolled back, so NO EXPIRE
    // starts from the same token.
    if (!r) r = parseTokens(b, 0, ORAP_NO, ORAP_EXPIRE);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXPIRE intnumber
  private static boolean recover_clause_1_0_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_EXPIRE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // UNTIL CHANGE intnumber
  private static boolean recover_clause_1_0_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORAP_UNTIL, ORAP_CHANGE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // THROUGH recover_clause_1_0_8_1
  private static boolean recover_clause_1_0_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_THROUGH);
    r = r && recover_clause_1_0_8_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recover_clause_1_0_8_1_0 | ALL ARCHIVELOG | recover_clause_1_0_8_1_2
  private static boolean recover_clause_1_0_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = recover_clause_1_0_8_1_0(b, l + 1);
    // ALL ARCHIVELOG comes before the SWITCHOVER form. For input "ALL SWITCHOVER", parseTokens
    // fails on the second token and rolls back, so the next alternative still sees ALL.
    if (!r) r = parseTokens(b, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    // Matches forms such as "LAST SWITCHOVER". Its ALL branch is reached only after ALL ARCHIVELOG
    // has been rejected.
    if (!r) r = recover_clause_1_0_8_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recover_clause_1_0_8_1_0_0 SEQUENCE intnumber
  private static boolean recover_clause_1_0_8_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // THREAD is optional, so both "SEQUENCE 5" and "THREAD 1 SEQUENCE 5" match here.
    r = recover_clause_1_0_8_1_0_0(b, l + 1);
    r = r && consumeToken(b, ORAP_SEQUENCE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recover_clause_1_0_8_1_0_0_0?
  private static boolean recover_clause_1_0_8_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_0_0")) return false;
    // Always succeeds. A missing THREAD clause consumes nothing and does not fail the sequence.
    recover_clause_1_0_8_1_0_0_0(b, l + 1);
    return true;
  }

  // THREAD intnumber
  private static boolean recover_clause_1_0_8_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_THREAD);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ALL | LAST | NEXT) SWITCHOVER
  private static boolean recover_clause_1_0_8_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = recover_clause_1_0_8_1_2_0(b, l + 1);
    r = r && consumeToken(b, ORAP_SWITCHOVER);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | LAST | NEXT
  private static boolean recover_clause_1_0_8_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALL);
    if (!r) r = consumeToken(b, ORAP_LAST);
    if (!r) r = consumeToken(b, ORAP_NEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RECOVER (general | managed | BEGIN BACKUP | END BACKUP)
  public static boolean recover_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_statement")) return false;
    // Checks the keyword before opening a section, so non-matching input returns at once without
    // markers.
    if (!nextTokenIs(b, ORAP_RECOVER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORAP_RECOVER);
    // pin = 1: once RECOVER is consumed the statement counts as matched even if the rest fails, so
    // the element is still built with an error inside instead of being dropped.
    p = r; // pin = 1
    r = r && recover_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_RECOVER_STATEMENT, r, p, null);
    // Returning r || p reports success to the caller after a pinned keyword, so the caller does
    // not retry other statements on the same tokens.
    return r || p;
  }

  // general | managed | BEGIN BACKUP | END BACKUP
  private static boolean recover_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general(b, l + 1);
    if (!r) r = managed(b, l + 1);
    // BEGIN BACKUP and END BACKUP are each matched as a pair. A lone BEGIN or END is rolled back,
    // and the choice fails.
    if (!r) r = parseTokens(b, 0, ORAP_BEGIN, ORAP_BACKUP);
    if (!r) r = parseTokens(b, 0, ORAP_END, ORAP_BACKUP);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (REMARK | REM) <<consumeAllTokensUpTo non_separator>>
  public static boolean remark_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "remark_statement")) return false;
    // The "<statement>" frame name is the label used in "expected" error messages when neither
    // keyword is present.
    if (!nextTokenIs(b, "<statement>", ORAP_REM, ORAP_REMARK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = remark_statement_0(b, l + 1);
    // pin = 1: the keyword alone makes the remark statement succeed.
    p = r; // pin = 1
    r = r && remark_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_REMARK_STATEMENT, r, p, null);
    return r || p;
  }

  // REMARK | REM
  private static boolean remark_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "remark_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REMARK);
    if (!r) r = consumeToken(b, ORAP_REM);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<consumeAllTokensUpTo non_separator>>
  private static boolean remark_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "remark_statement_1")) return false;
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    // Always true, so REMARK with no text after it is still a complete statement.
    return true;
  }

  /* ********************************************************** */
  // [PAGE] [printspec (string | variable_reference)* | on_off]
  static boolean rep_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = rep_tail_0(b, l + 1);
    r = r && rep_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [PAGE]
  private static boolean rep_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_0")) return false;
    // PAGE is optional; its result is ignored on purpose.
    consumeToken(b, ORAP_PAGE);
    return true;
  }

  // [printspec (string | variable_reference)* | on_off]
  private static boolean rep_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1")) return false;
    rep_tail_1_0(b, l + 1);
    return true;
  }

  // printspec (string | variable_reference)* | on_off
  private static boolean rep_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = rep_tail_1_0_0(b, l + 1);
    // printspec is tried first. on_off is reached only when printspec does not match, after the
    // printspec attempt has been rolled back.
    if (!r) r = on_off(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // printspec (string | variable_reference)*
  private static boolean rep_tail_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = printspec(b, l + 1);
    r = r && rep_tail_1_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (string | variable_reference)*
  private static boolean rep_tail_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0_0_1")) return false;
    // Zero or more strings or variable references. The loop stops at the first token that is
    // neither, and zero matches still succeed.
    while (true) {
      int c = current_position_(b);
      if (!rep_tail_1_0_0_1_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without consuming a token, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "rep_tail_1_0_0_1", c)) break;
    }
    return true;
  }

  // string | variable_reference
  private static boolean rep_tail_1_0_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (REPFOOTER | REPF) [rep_tail]
  public static boolean repfooter_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repfooter_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_REPF, ORAP_REPFOOTER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = repfooter_statement_0(b, l + 1);
    // pin = 1: REPFOOTER or REPF alone is a full statement, because the tail never fails.
    p = r; // pin = 1
    r = r && repfooter_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_REPFOOTER_STATEMENT, r, p, null);
    return r || p;
  }

  // REPFOOTER | REPF
  private static boolean repfooter_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repfooter_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REPFOOTER);
    if (!r) r = consumeToken(b, ORAP_REPF);
    exit_section_(b, m, null, r);
    return r;
  }

  // [rep_tail]
  private static boolean repfooter_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repfooter_statement_1")) return false;
    // The result is ignored because rep_tail is optional here.
    rep_tail(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (REPHEADER | REPH) [rep_tail]
  public static boolean repheader_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repheader_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_REPH, ORAP_REPHEADER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = repheader_statement_0(b, l + 1);
    // pin = 1: REPHEADER or REPH alone is a full statement, because the tail never fails.
    p = r; // pin = 1
    r = r && repheader_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_REPHEADER_STATEMENT, r, p, null);
    return r || p;
  }

  // REPHEADER | REPH
  private static boolean repheader_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repheader_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REPHEADER);
    if (!r) r = consumeToken(b, ORAP_REPH);
    exit_section_(b, m, null, r);
    return r;
  }

  // [rep_tail]
  private static boolean repheader_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repheader_statement_1")) return false;
    rep_tail(b, l + 1);
    return true;
  }

  // row | report | column_ref_or_expr
  static boolean report_element(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, and each call passes level_ + 1. The guard returns false
    // when the nesting depth is too deep.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "report_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // First match wins: row, then report, then column_ref_or_expr as the fallback. A bare row or
    // report token is matched before it can be read as an expression.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ROW);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_REPORT);
    if (!result_) result_ = column_ref_or_expr(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // dot_statement | os_command_statement | at_statement | accept_statement | append_statement |
  //   archive_statement | attribute_statement | break_statement | btitle_statement | change_statement |
  //   clear_statement | column_statement | compute_statement | connect_statement | copy_statement |
  //   del_statement | define_statement | describe_statement | disconnect_statement | edit_statement |
  //   execute_statement | exit_statement | get_statement | help_statement | host_statement | input_statement |
  //   list_statement | password_statement | pause_statement | print_statement | promt_statement | recover_statement |
  //   remark_statement | repfooter_statement | repheader_statement | run_statement | save_statement |
  //   set_statement | show_statement | shutdown_statement | spool_statement | start_statement |
  //   startup_statement | store_statement | timing_statement | ttitle_statement | undefine_statement |
  //   variable_statement | whenever_oserror_statement | whenever_sqlerror_statement | xquery_statement
  static boolean root_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "root_statement")) return false;
    boolean result_ = false;
    // Opened with a level and the "<statement>" label, unlike the plain sections in the helpers.
    // The null type at exit means root_statement adds no node of its own around the statement that
    // matched.
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    // The first alternative that matches wins. Reordering these calls changes which statement
    // claims input that more than one of them could start.
    result_ = dot_statement(builder_, level_ + 1);
    if (!result_) result_ = os_command_statement(builder_, level_ + 1);
    if (!result_) result_ = at_statement(builder_, level_ + 1);
    if (!result_) result_ = accept_statement(builder_, level_ + 1);
    if (!result_) result_ = append_statement(builder_, level_ + 1);
    if (!result_) result_ = archive_statement(builder_, level_ + 1);
    if (!result_) result_ = attribute_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = btitle_statement(builder_, level_ + 1);
    if (!result_) result_ = change_statement(builder_, level_ + 1);
    if (!result_) result_ = clear_statement(builder_, level_ + 1);
    if (!result_) result_ = column_statement(builder_, level_ + 1);
    if (!result_) result_ = compute_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = copy_statement(builder_, level_ + 1);
    if (!result_) result_ = del_statement(builder_, level_ + 1);
    if (!result_) result_ = define_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = edit_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = exit_statement(builder_, level_ + 1);
    if (!result_) result_ = get_statement(builder_, level_ + 1);
    if (!result_) result_ = help_statement(builder_, level_ + 1);
    if (!result_) result_ = host_statement(builder_, level_ + 1);
    if (!result_) result_ = input_statement(builder_, level_ + 1);
    if (!result_) result_ = list_statement(builder_, level_ + 1);
    if (!result_) result_ = password_statement(builder_, level_ + 1);
    if (!result_) result_ = pause_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = promt_statement(builder_, level_ + 1);
    if (!result_) result_ = recover_statement(builder_, level_ + 1);
    if (!result_) result_ = remark_statement(builder_, level_ + 1);
    if (!result_) result_ = repfooter_statement(builder_, level_ + 1);
    if (!result_) result_ = repheader_statement(builder_, level_ + 1);
    if (!result_) result_ = run_statement(builder_, level_ + 1);
    if (!result_) result_ = save_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    if (!result_) result_ = spool_statement(builder_, level_ + 1);
    if (!result_) result_ = start_statement(builder_, level_ + 1);
    if (!result_) result_ = startup_statement(builder_, level_ + 1);
    if (!result_) result_ = store_statement(builder_, level_ + 1);
    if (!result_) result_ = timing_statement(builder_, level_ + 1);
    if (!result_) result_ = ttitle_statement(builder_, level_ + 1);
    if (!result_) result_ = undefine_statement(builder_, level_ + 1);
    if (!result_) result_ = variable_statement(builder_, level_ + 1);
    if (!result_) result_ = whenever_oserror_statement(builder_, level_ + 1);
    if (!result_) result_ = whenever_sqlerror_statement(builder_, level_ + 1);
    if (!result_) result_ = xquery_statement(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // root_statement*
  static boolean roots(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "roots")) return false;
    int pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!root_statement(builder_, level_ + 1)) break;
      // Stops the loop when a root_statement succeeded without moving the position; without this
      // check an alternative that matches empty input would loop forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "roots", pos_)) break;
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    }
    // Always true: zero statements is a valid result, and input left over after the last statement
    // is for the caller to handle.
    return true;
  }

  /* ********************************************************** */
  // run|r
  public static boolean run_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "run_statement")) return false;
    // A quick check of the next token, made before any marker is opened. Input that cannot start a
    // run statement returns false without opening a section. "<statement>" is the label this check
    // is given.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", ORAP_R, ORAP_RUN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    // run is tried before r, so the longer keyword is matched first when both could apply.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RUN);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_R);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORAP_RUN_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (save|sav) (file)? file_name_ext (create|cre|replace|rep|append|app)?
  public static boolean save_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement")) return false;
    // The same early exit as in run_statement. Only save or sav can start this statement.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", ORAP_SAV, ORAP_SAVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = save_statement_0(builder_, level_ + 1);
    // Pin on the first element: once save or sav is consumed, the statement is committed and this
    // method returns true even if the file name or option is missing, so the parse keeps going
    // instead of backing out.
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, save_statement_1(builder_, level_ + 1));
    // The trailing "&& result_" keeps file_name_ext from being skipped when an earlier step
    // failed, so a pinned statement still parses as much of its tail as it can.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1)) && result_;
    result_ = pinned_ && save_statement_3(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORAP_SAVE_STATEMENT, result_, pinned_, null);
    // Returning pinned_ makes an incomplete "save" still count as a statement for the caller, so
    // root_statement does not go on to try the alternatives after save_statement.
    return result_ || pinned_;
  }

  // save|sav
  private static boolean save_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SAVE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SAV);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (file)?
  private static boolean save_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_1")) return false;
    // Optional keyword. The result of consumeToken is ignored on purpose, and the rule is always
    // true.
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FILE);
    return true;
  }

  // (create|cre|replace|rep|append|app)?
  private static boolean save_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3")) return false;
    // Optional trailing mode. A missing or unknown mode leaves the input untouched and still
    // succeeds.
    save_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // create|cre|replace|rep|append|app
  private static boolean save_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Only one of create, replace or append is accepted. Each group tries its full keyword before
    // the short form.
    result_ = save_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = save_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = save_statement_3_0_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create|cre
  private static boolean save_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CREATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CRE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // replace|rep
  private static boolean save_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_REPLACE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_REP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // append|app
  private static boolean save_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APPEND);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DELIMETER_TOKEN
  static boolean separator(PsiBuilder builder_, int level_) {
    // A single token with no recursion guard or marker, since nothing nested is parsed here.
    return OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DELIMETER_TOKEN);
  }

  /* ********************************************************** */
  // set set_variable
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Only a leading set can start this statement. Any other token returns false before a marker
    // is opened.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SET);
    // set_statement has no pin of its own, so a "set" followed by no alternative of set_variable
    // fails as a whole and the "set" token is not kept in a statement node.
    result_ = result_ && set_variable(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, ORAP_SET_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // first matching alternative of set_variable_0 .. set_variable_68
  static boolean set_variable(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in numeric order. A pinned alternative that has taken its keyword
    // ends the choice even when its value is missing.
    result_ = set_variable_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_3(builder_, level_ + 1);
    if (!result_) result_ = set_variable_4(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5(builder_, level_ + 1);
    if (!result_) result_ = set_variable_6(builder_, level_ + 1);
    if (!result_) result_ = set_variable_7(builder_, level_ + 1);
    if (!result_) result_ = set_variable_8(builder_, level_ + 1);
    if (!result_) result_ = set_variable_9(builder_, level_ + 1);
    if (!result_) result_ = set_variable_10(builder_, level_ + 1);
    if (!result_) result_ = set_variable_11(builder_, level_ + 1);
    if (!result_) result_ = set_variable_12(builder_, level_ + 1);
    if (!result_) result_ = set_variable_13(builder_, level_ + 1);
    if (!result_) result_ = set_variable_14(builder_, level_ + 1);
    if (!result_) result_ = set_variable_15(builder_, level_ + 1);
    if (!result_) result_ = set_variable_16(builder_, level_ + 1);
    if (!result_) result_ = set_variable_17(builder_, level_ + 1);
    if (!result_) result_ = set_variable_18(builder_, level_ + 1);
    if (!result_) result_ = set_variable_19(builder_, level_ + 1);
    if (!result_) result_ = set_variable_20(builder_, level_ + 1);
    if (!result_) result_ = set_variable_21(builder_, level_ + 1);
    if (!result_) result_ = set_variable_22(builder_, level_ + 1);
    if (!result_) result_ = set_variable_23(builder_, level_ + 1);
    if (!result_) result_ = set_variable_24(builder_, level_ + 1);
    if (!result_) result_ = set_variable_25(builder_, level_ + 1);
    if (!result_) result_ = set_variable_26(builder_, level_ + 1);
    if (!result_) result_ = set_variable_27(builder_, level_ + 1);
    if (!result_) result_ = set_variable_28(builder_, level_ + 1);
    if (!result_) result_ = set_variable_29(builder_, level_ + 1);
    if (!result_) result_ = set_variable_30(builder_, level_ + 1);
    if (!result_) result_ = set_variable_31(builder_, level_ + 1);
    if (!result_) result_ = set_variable_32(builder_, level_ + 1);
    if (!result_) result_ = set_variable_33(builder_, level_ + 1);
    if (!result_) result_ = set_variable_34(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35(builder_, level_ + 1);
    if (!result_) result_ = set_variable_36(builder_, level_ + 1);
    if (!result_) result_ = set_variable_37(builder_, level_ + 1);
    if (!result_) result_ = set_variable_38(builder_, level_ + 1);
    if (!result_) result_ = set_variable_39(builder_, level_ + 1);
    if (!result_) result_ = set_variable_40(builder_, level_ + 1);
    if (!result_) result_ = set_variable_41(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42(builder_, level_ + 1);
    if (!result_) result_ = set_variable_43(builder_, level_ + 1);
    if (!result_) result_ = set_variable_44(builder_, level_ + 1);
    if (!result_) result_ = set_variable_45(builder_, level_ + 1);
    if (!result_) result_ = set_variable_46(builder_, level_ + 1);
    if (!result_) result_ = set_variable_47(builder_, level_ + 1);
    if (!result_) result_ = set_variable_48(builder_, level_ + 1);
    if (!result_) result_ = set_variable_49(builder_, level_ + 1);
    if (!result_) result_ = set_variable_50(builder_, level_ + 1);
    if (!result_) result_ = set_variable_51(builder_, level_ + 1);
    if (!result_) result_ = set_variable_52(builder_, level_ + 1);
    if (!result_) result_ = set_variable_53(builder_, level_ + 1);
    if (!result_) result_ = set_variable_54(builder_, level_ + 1);
    if (!result_) result_ = set_variable_55(builder_, level_ + 1);
    if (!result_) result_ = set_variable_56(builder_, level_ + 1);
    if (!result_) result_ = set_variable_57(builder_, level_ + 1);
    if (!result_) result_ = set_variable_58(builder_, level_ + 1);
    if (!result_) result_ = set_variable_59(builder_, level_ + 1);
    if (!result_) result_ = set_variable_60(builder_, level_ + 1);
    if (!result_) result_ = set_variable_61(builder_, level_ + 1);
    if (!result_) result_ = set_variable_62(builder_, level_ + 1);
    if (!result_) result_ = set_variable_63(builder_, level_ + 1);
    if (!result_) result_ = set_variable_64(builder_, level_ + 1);
    if (!result_) result_ = set_variable_65(builder_, level_ + 1);
    if (!result_) result_ = set_variable_66(builder_, level_ + 1);
    if (!result_) result_ = set_variable_67(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (appinfo|appi) (on_off|value)
  private static boolean set_variable_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_0_0(builder_, level_ + 1);
    // Once appinfo or appi is consumed, this alternative returns true even without a value, so
    // set_variable stops here and never tries set_variable_1 to set_variable_68 for the same
    // input.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Because of the pin, "set appinfo" with no value still counts as a whole set_statement.
    return result_ || pinned_;
  }

  // appinfo|appi
  private static boolean set_variable_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APPINFO);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APPI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_off|value
  private static boolean set_variable_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // on_off is tried before the generic value, so an on or off word is matched as on_off and not
    // as a value.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * After ARRAYSIZE or ARRAY matches, the rule is pinned. A missing number is then reported at
   * that spot and the rule still returns true, instead of rolling back so other SET forms get
   * tried.
   */
  private static boolean set_variable_1(PsiBuilder builder_, int level_) {  // (ARRAYSIZE|ARRAY) <<parseNumber>>
    // Stops the rule when nesting gets too deep, so malformed input cannot overflow the stack.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section carries the pin flag into exit_section_. There, a pinned failure keeps the
    // consumed tokens and marks the error. An unpinned failure undoes the whole section.
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_1_0(builder_, level_ + 1);
    // The pin takes effect only when the keyword matched. Without the keyword, result_ and pinned_
    // are both false and nothing is consumed.
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true either on a full match or once the keyword has committed the parse.
    return result_ || pinned_;
  }
  private static boolean set_variable_1_0(PsiBuilder builder_, int level_) {  // ARRAYSIZE|ARRAY
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1_0")) return false;
    boolean result_ = false;
    // Plain section: on failure exit_section_ rolls the marker back, so this alternative consumes
    // nothing.
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ARRAYSIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_ARRAY);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value is tried in the order ON/OFF, then IMMEDIATE or IMM, then a number. The first
   * alternative that matches wins.
   */
  private static boolean set_variable_2(PsiBuilder builder_, int level_) {  // (AUTOCOMMIT|AUTO) (on_off | IMMEDIATE|IMM | <<parseNumber>>)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_2_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_2_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_2_0(PsiBuilder builder_, int level_) {  // AUTOCOMMIT|AUTO
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AUTOCOMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_AUTO);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_2_1(PsiBuilder builder_, int level_) {  // on_off | IMMEDIATE|IMM | <<parseNumber>>
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2_1_1(builder_, level_ + 1);
    // The number is tried last, only after the keyword forms have failed.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_2_1_1(PsiBuilder builder_, int level_) {  // IMMEDIATE|IMM
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_IMM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_3(PsiBuilder builder_, int level_) {  // (AUTOPRINT|AUTOP) on_off
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_3_0(PsiBuilder builder_, int level_) {  // AUTOPRINT|AUTOP
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AUTOPRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_AUTOP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value after AUTORECOVERY is optional. The bare keyword is complete, so this rule never
   * reports a missing value.
   */
  private static boolean set_variable_4(PsiBuilder builder_, int level_) {  // AUTORECOVERY on_off?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_AUTORECOVERY);
    pinned_ = result_;
    result_ = result_ && set_variable_4_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Optional part: tries on_off and always succeeds, whether or not anything was consumed.
   */
  private static boolean set_variable_4_1(PsiBuilder builder_, int level_) {  // on_off?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4_1")) return false;
    on_off(builder_, level_ + 1);
    return true;
  }

  /**
   * After AUTOTRACE or AUTOT pins the rule, every later part is still attempted even if an earlier
   * one failed. A bad mode therefore does not hide a following EXPLAIN or STATISTICS.
   */
  private static boolean set_variable_5(PsiBuilder builder_, int level_) {  // (AUTOTRACE|AUTOT) (on_off | TRACEONLY|TRACE) [EXPLAIN|EXP] [STATISTICS|STAT]
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_5_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records an error when the mode is missing, and the result is kept for the
    // final outcome.
    result_ = result_ && report_error_(builder_, set_variable_5_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last. That way the optional EXPLAIN part runs after a failed
    // mode, and an earlier failure still makes the whole rule fail.
    result_ = pinned_ && report_error_(builder_, set_variable_5_2(builder_, level_ + 1)) && result_;
    // This is the last part, so it is not wrapped in report_error_. It is optional and never fails
    // on its own.
    result_ = pinned_ && set_variable_5_3(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_5_0(PsiBuilder builder_, int level_) {  // AUTOTRACE|AUTOT
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AUTOTRACE);
    if (!result_) result_ = consumeToken(builder_, ORAP_AUTOT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_5_1(PsiBuilder builder_, int level_) {  // on_off | TRACEONLY|TRACE
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_5_1_1(PsiBuilder builder_, int level_) {  // TRACEONLY|TRACE
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TRACEONLY);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRACE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Optional: consumes EXPLAIN or EXP if present and always returns true.
   */
  private static boolean set_variable_5_2(PsiBuilder builder_, int level_) {  // [EXPLAIN|EXP]
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_2")) return false;
    set_variable_5_2_0(builder_, level_ + 1);
    return true;
  }
  private static boolean set_variable_5_2_0(PsiBuilder builder_, int level_) {  // EXPLAIN|EXP
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, ORAP_EXP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Optional: consumes STATISTICS or STAT if present and always returns true.
   */
  private static boolean set_variable_5_3(PsiBuilder builder_, int level_) {  // [STATISTICS|STAT]
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_3")) return false;
    set_variable_5_3_0(builder_, level_ + 1);
    return true;
  }
  private static boolean set_variable_5_3_0(PsiBuilder builder_, int level_) {  // STATISTICS|STAT
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_STATISTICS);
    if (!result_) result_ = consumeToken(builder_, ORAP_STAT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value may be a single DOT, ON/OFF, or any run of non-separator tokens.
   */
  private static boolean set_variable_6(PsiBuilder builder_, int level_) {  // (BLOCKTERMINATOR|BLO) (DOT|on_off|non_separator*)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_6_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_6_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_6_0(PsiBuilder builder_, int level_) {  // BLOCKTERMINATOR|BLO
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_BLOCKTERMINATOR);
    if (!result_) result_ = consumeToken(builder_, ORAP_BLO);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_6_1(PsiBuilder builder_, int level_) {  // DOT|on_off|non_separator*
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // DOT and on_off are tried before the catch-all token run, so these specific forms are matched
    // first.
    result_ = consumeToken(builder_, ORAP_DOT);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // Fallback that consumes a run of tokens accepted by non_separator.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value is the SQL keyword or any run of non-separator tokens.
   */
  private static boolean set_variable_7(PsiBuilder builder_, int level_) {  // (BUFFER|BUF) (SQL|non_separator*)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_7_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_7_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_7_0(PsiBuilder builder_, int level_) {  // BUFFER|BUF
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_BUFFER);
    if (!result_) result_ = consumeToken(builder_, ORAP_BUF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_7_1(PsiBuilder builder_, int level_) {  // SQL|non_separator*
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // SQL is tried before the catch-all token run.
    result_ = consumeToken(builder_, ORAP_SQL);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value is a SEMICOLON, ON/OFF, or any run of non-separator tokens.
   */
  private static boolean set_variable_8(PsiBuilder builder_, int level_) {  // (CMDSEP|CMDS) (SEMICOLON|on_off|non_separator*)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_8_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_8_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_8_0(PsiBuilder builder_, int level_) {  // CMDSEP|CMDS
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CMDSEP);
    if (!result_) result_ = consumeToken(builder_, ORAP_CMDS);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_8_1(PsiBuilder builder_, int level_) {  // SEMICOLON|on_off|non_separator*
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // SEMICOLON and on_off are tried before the catch-all token run.
    result_ = consumeToken(builder_, ORAP_SEMICOLON);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value after COLSEP is optional, so a bare COLSEP parses without error.
   */
  private static boolean set_variable_9(PsiBuilder builder_, int level_) {  // COLSEP value?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_COLSEP);
    pinned_ = result_;
    result_ = result_ && set_variable_9_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Optional: tries value and always succeeds.
   */
  private static boolean set_variable_9_1(PsiBuilder builder_, int level_) {  // value?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_9_1")) return false;
    value(builder_, level_ + 1);
    return true;
  }

  /**
   * Unlike AUTORECOVERY, ON/OFF is required here. Once CLOSECURSOR or CLOSECUR matches, a missing
   * value is reported as an error under the pin.
   */
  private static boolean set_variable_10(PsiBuilder builder_, int level_) {  // (CLOSECURSOR|CLOSECUR) on_off
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_10_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_10_0(PsiBuilder builder_, int level_) {  // CLOSECURSOR|CLOSECUR
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CLOSECURSOR);
    if (!result_) result_ = consumeToken(builder_, ORAP_CLOSECUR);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ON/OFF is required. After DOCUMENT or DOC matches, a missing value is an error rather than a
   * reason to try another SET form.
   */
  private static boolean set_variable_11(PsiBuilder builder_, int level_) {  // (DOCUMENT|DOC) on_off
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_11_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_11_0(PsiBuilder builder_, int level_) {  // DOCUMENT|DOC
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DOCUMENT);
    if (!result_) result_ = consumeToken(builder_, ORAP_DOC);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * MAXDATA or MAXD followed by a number. With pin = 1, once the keyword matches the rule reports
   * success even if the number is absent, so the error stays inside this setting and no other
   * alternative is tried.
   */
  private static boolean set_variable_12(PsiBuilder builder_, int level_) {
    // A false guard result means the nesting level limit was reached; the rule then fails without
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "set_variable_12")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_12_0(builder_, level_ + 1);
    // Pinning on the keyword commits this branch, so a missing number becomes an error here rather
    // than a silent backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ keeps the caller from trying other SET variables once the keyword was
    // seen.
    return result_ || pinned_;
  }

  /**
   * Accepts either the full or the short keyword form; both lead to the same node.
   */
  private static boolean set_variable_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_MAXDATA);
    if (!result_) result_ = consumeToken(builder_, ORAP_MAXD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COMPATIBILITY followed by exactly one of V7, V8 or NATIVE. Any other word after the keyword is
   * reported as an error under this setting.
   */
  private static boolean set_variable_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_13")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_COMPATIBILITY);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_13_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_13_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_V7);
    if (!result_) result_ = consumeToken(builder_, ORAP_V8);
    if (!result_) result_ = consumeToken(builder_, ORAP_NATIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * NEWPAGE with an optional number. Because the tail always succeeds, a bare NEWPAGE is complete.
   */
  private static boolean set_variable_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_14")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_NEWPAGE);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_14_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NUMBER]
  private static boolean set_variable_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_14_1")) return false;
    // The result is ignored so that the number is optional.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * CONCAT or CON followed by '.', ON/OFF, or a free-form value.
   */
  private static boolean set_variable_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_15")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_15_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_15_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CONCAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_CON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '.' | on_off | non_separator*
  private static boolean set_variable_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_15_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DOT);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // Free-form fallback: consumes tokens until non_separator stops matching.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COPYCOMMIT or COPYC followed by a required number.
   */
  private static boolean set_variable_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_16")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_16_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_16_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_16_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COPYCOMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_COPYC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COPYTYPECHECK followed by ON or OFF.
   */
  private static boolean set_variable_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_17")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_COPYTYPECHECK);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * DEFINE or DEF followed by '&', ON/OFF, or a free-form value.
   */
  private static boolean set_variable_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_18_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_18_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DEFINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DEF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '&' | on_off | non_separator*
  private static boolean set_variable_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '&' is matched by its token text rather than by a token type constant.
    result_ = consumeToken(builder_, "&");
    if (!result_) result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * DESCRIBE with three optional clauses in a fixed order: DEPTH, then LINENUM, then INDENT.
   * Reordering the steps changes which order is accepted.
   */
  private static boolean set_variable_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_DESCRIBE);
    pinned_ = result_; // pin = 1
    // report_error_ records an error when a step fails without stopping the sequence. After the
    // pin, every later step still runs, so one bad clause does not drop the rest.
    result_ = result_ && report_error_(builder_, set_variable_19_1(builder_, level_ + 1));
    // pinned_ is checked first so that the later clauses are attempted even when an earlier one
    // failed; `&& result_` comes last so that the attempt is not short-circuited.
    result_ = pinned_ && report_error_(builder_, set_variable_19_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && set_variable_19_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [set_variable_19_1_0]
  private static boolean set_variable_19_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1")) return false;
    set_variable_19_1_0(builder_, level_ + 1);
    return true;
  }

  // DEPTH set_variable_19_1_0_1
  private static boolean set_variable_19_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_DEPTH);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_19_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | NUMBER
  private static boolean set_variable_19_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [set_variable_19_2_0]
  private static boolean set_variable_19_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2")) return false;
    set_variable_19_2_0(builder_, level_ + 1);
    return true;
  }

  // LINENUM on_off
  private static boolean set_variable_19_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_LINENUM);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [set_variable_19_3_0]
  private static boolean set_variable_19_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3")) return false;
    set_variable_19_3_0(builder_, level_ + 1);
    return true;
  }

  // INDENT on_off
  private static boolean set_variable_19_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_INDENT);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ECHO followed by ON or OFF.
   */
  private static boolean set_variable_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_20")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_ECHO);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * EDITFILE or EDITF followed by a file name, which may include an extension.
   */
  private static boolean set_variable_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_21_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_21_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EDITFILE);
    if (!result_) result_ = consumeToken(builder_, ORAP_EDITF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * EMBEDDED or EMB followed by ON or OFF.
   */
  private static boolean set_variable_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_22_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_22_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EMBEDDED);
    if (!result_) result_ = consumeToken(builder_, ORAP_EMB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ESCAPE or ESC followed by a backslash, ON/OFF, or a free-form value.
   */
  private static boolean set_variable_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_23_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_23_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ESCAPE);
    if (!result_) result_ = consumeToken(builder_, ORAP_ESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '\' | on_off | non_separator*
  private static boolean set_variable_23_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The Java literal "\\" is a single backslash character, matched by its token text.
    result_ = consumeToken(builder_, "\\");
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // Tried last, as in the CONCAT and DEFINE values, so that the fixed alternatives win.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Follows the same pin = 1 pattern: after the leading keyword matches, the setting is committed
   * and a bad value is reported here.
   */
  private static boolean set_variable_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_24_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_24_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_24_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails once nesting is too deep. The rule then returns false without
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "set_variable_24_0")) return false;
    boolean result_ = false;
    // Alternation: on failure the section rolls back, so the next consumeToken sees the same
    // token. Either token is accepted.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FEEDBACK);
    if (!result_) result_ = consumeToken(builder_, ORAP_FEED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_24_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A number is tried before on_off. Both alternatives start from the same position because a
    // failed section rolls its marker back.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FLAGGER followed by exactly one of OFF, ENTRY, INTERMEDIATE/INTERMED or FULL.
  private static boolean set_variable_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_FLAGGER);
    pinned_ = result_;
    result_ = result_ && set_variable_25_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once FLAGGER is consumed, the section is pinned. A bad or missing value is reported inside
    // this section, and true is returned so the caller does not try its other alternatives.
    return result_ || pinned_;
  }

  private static boolean set_variable_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_OFF);
    if (!result_) result_ = consumeToken(builder_, ORAP_ENTRY);
    if (!result_) result_ = set_variable_25_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_25_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_INTERMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_INTERMED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FLUSH or FLU, pinned on the keyword, followed by on_off.
  private static boolean set_variable_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_26_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_26_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FLUSH);
    if (!result_) result_ = consumeToken(builder_, ORAP_FLU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_27")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_27_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_27_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_27_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEADSEP or HEADS, pinned on the keyword, followed by either on_off or a raw value.
  private static boolean set_variable_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_28_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_28_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_28_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_HEADSEP);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEADS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_28_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    // on_off is tried first, so ON and OFF become an on_off node. Any other value falls back to
    // consumeAllTokensUpTo, driven by non_separator_parser_.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSTANCE, pinned on the keyword, followed by an optional identifier or LOCAL.
  private static boolean set_variable_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_INSTANCE);
    pinned_ = result_;
    result_ = result_ && set_variable_29_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_29_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29_1")) return false;
    // The identifier or LOCAL is optional. Its result is ignored, so a bare INSTANCE is accepted.
    set_variable_29_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean set_variable_29_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LINESIZE or LIN, pinned on the keyword, followed by a number. A missing number is reported,
  // not backtracked.
  private static boolean set_variable_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_30_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_30_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_30_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LINESIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_LIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_31_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_31_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_31_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LOBOFFSET);
    if (!result_) result_ = consumeToken(builder_, ORAP_LOBOF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGSOURCE, pinned on the keyword, followed by a file name parsed by file_name_ext.
  private static boolean set_variable_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_LOGSOURCE);
    pinned_ = result_;
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_33(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_33")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_LONG);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_34(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_34")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_34_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_34_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_34_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LONGCHUNKSIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_LONGC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MARKUP or MARK, then HTML, then optional on_off, then a list of markup options. Only the first
  // keyword pins the rule.
  private static boolean set_variable_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_35_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a missing HTML token but leaves pinned_ set, so the section still
    // returns true for the caller.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORAP_HTML));
    // The sub-parse is placed before "&& result_" so it still runs after HTML is missing. Once
    // MARKUP is pinned, the optional parts and the option list are still parsed and reported
    // rather than skipped.
    result_ = pinned_ && report_error_(builder_, set_variable_35_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && set_variable_35_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_35_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_MARKUP);
    if (!result_) result_ = consumeToken(builder_, ORAP_MARK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_35_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_2")) return false;
    // The on_off value is optional. Its result is ignored, so this always succeeds once the
    // recursion guard passes.
    on_off(builder_, level_ + 1);
    return true;
  }

  private static boolean set_variable_35_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3")) return false;
    // Zero or more markup options in any order. The rule always returns true, so having no options
    // at all is valid.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_variable_35_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens. An option that succeeds without
      // consuming input would otherwise spin forever.
      if (!empty_element_parsed_guard_(builder_, "set_variable_35_3", pos_)) break;
    }
    return true;
  }

  // Each option alternative pins on its own keyword. A keyword with a missing value still counts
  // as parsed, so the loop moves on.
  private static boolean set_variable_35_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_variable_35_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_3(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_4(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEAD followed by a value. Pinned on HEAD, so a missing value is reported here rather than
  // trying BODY or TABLE.
  private static boolean set_variable_35_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_HEAD);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_35_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_BODY);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_35_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_TABLE);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ENTMAP <on_off>
  private static boolean set_variable_35_3_0_3(PsiBuilder builder_, int level_) {
    // Pinned rule: once ENTMAP is consumed, a missing on_off is reported as an error inside this
    // node. The rule still returns true, so the caller tries no other SET alternative.
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_ENTMAP);
    // Pin point: from here on the rule counts as matched, whatever follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned but incomplete match still returns true, so the error stays local to this option.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPOOL <on_off>
  private static boolean set_variable_35_3_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SPOOL);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (PREFORMAT | PRE) <on_off>
  private static boolean set_variable_35_3_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // PREFORMAT and PRE are interchangeable spellings, and either one pins the rule.
    result_ = set_variable_35_3_0_5_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_PREFORMAT) | consumeToken(this, ORAP_PRE)
  private static boolean set_variable_35_3_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PREFORMAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_PRE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (NEWPAGE | NEWP) (NONE | parseNumber?)
  private static boolean set_variable_36(PsiBuilder builder_, int level_) {
    // NEWPAGE accepts NONE, a number, or nothing at all. The argument part always succeeds, so
    // only the keyword can fail this rule.
    if (!recursion_guard_(builder_, level_, "set_variable_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_36_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_36_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_NEWPAGE) | consumeToken(this, ORAP_NEWP)
  private static boolean set_variable_36_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_36_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NEWPAGE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEWP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // consumeToken(this, ORAP_NONE) | parseNumber?
  private static boolean set_variable_36_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_36_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NONE);
    // NONE is tried before the optional number. When neither is present, the empty alternative
    // still succeeds.
    if (!result_) result_ = set_variable_36_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parseNumber?
  private static boolean set_variable_36_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_36_1_1")) return false;
    // The result is ignored because the number is optional. No number is no error.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // NULL <value>
  private static boolean set_variable_37(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_37")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_NULL);
    pinned_ = result_; // pin = 1
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (NUMFORMAT | NUMF) consumeAllTokensUpTo(non_separator)
  private static boolean set_variable_38(PsiBuilder builder_, int level_) {
    // Unlike RECSEPCHAR, the text after NUMFORMAT is required. If consumeAllTokensUpTo fails, this
    // pinned rule reports an error.
    if (!recursion_guard_(builder_, level_, "set_variable_38")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_38_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Collects the format text up to a token for which non_separator fails.
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_NUMFORMAT) | consumeToken(this, ORAP_NUMF)
  private static boolean set_variable_38_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_38_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NUMFORMAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUMF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (NUMWIDTH | NUM) parseNumber
  private static boolean set_variable_39(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_39")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_39_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The width is required. A bare NUMWIDTH or NUM is reported as an error but still pins.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_NUMWIDTH) | consumeToken(this, ORAP_NUM)
  private static boolean set_variable_39_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_39_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NUMWIDTH);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (PAGESIZE | PAGES) parseNumber
  private static boolean set_variable_40(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_40")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_40_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The page size is required. A bare PAGESIZE or PAGES is reported as an error but still pins.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_PAGESIZE) | consumeToken(this, ORAP_PAGES)
  private static boolean set_variable_40_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_40_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PAGESIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_PAGES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (PAUSE | PAU) (<on_off> | <value>)
  private static boolean set_variable_41(PsiBuilder builder_, int level_) {
    // PAUSE takes either an on/off switch or a free value. A bare PAUSE is a pinned error.
    if (!recursion_guard_(builder_, level_, "set_variable_41")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_41_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_41_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_PAUSE) | consumeToken(this, ORAP_PAU)
  private static boolean set_variable_41_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_41_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PAUSE);
    if (!result_) result_ = consumeToken(builder_, ORAP_PAU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <on_off> | <value>
  private static boolean set_variable_41_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_41_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // on_off is tried first, so input that both on_off and value accept is parsed as on_off.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RECSEP ((WRAPPED | WR) | (EACH | EA) | OFF)
  private static boolean set_variable_42(PsiBuilder builder_, int level_) {
    // RECSEP takes exactly one of three modes. Any other token after RECSEP is a pinned error.
    if (!recursion_guard_(builder_, level_, "set_variable_42")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_RECSEP);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_42_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_variable_42_1_0
  // 					| set_variable_42_1_1
  // 					| consumeToken(this, ORAP_OFF)
  private static boolean set_variable_42_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_42_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The long and short spellings of each mode are grouped so each pair counts as one
    // alternative.
    result_ = set_variable_42_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // consumeToken(this, ORAP_WRAPPED) | consumeToken(this, ORAP_WR)
  private static boolean set_variable_42_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_42_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // consumeToken(this, ORAP_EACH) | consumeToken(this, ORAP_EA)
  private static boolean set_variable_42_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_42_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EACH);
    if (!result_) result_ = consumeToken(builder_, ORAP_EA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RECSEPCHAR consumeAllTokensUpTo(non_separator)?
  private static boolean set_variable_43(PsiBuilder builder_, int level_) {
    // The character after RECSEPCHAR is optional, so a bare RECSEPCHAR is a full match.
    if (!recursion_guard_(builder_, level_, "set_variable_43")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_RECSEPCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_43_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeAllTokensUpTo(non_separator)?
  private static boolean set_variable_43_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_43_1")) return false;
    // The result is ignored: an empty argument is allowed, and this wrapper always returns true.
    consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return true;
  }

  /* ********************************************************** */
  // SCAN <on_off>
  private static boolean set_variable_44(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_44")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SCAN);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPACE parseNumber
  private static boolean set_variable_45(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_45")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SPACE);
    pinned_ = result_; // pin = 1
    // SPACE requires a number. A missing number is reported as an error, but the rule still pins.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (TRUNCATE | TRU) <on_off>
  private static boolean set_variable_46(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_46")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_46_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_TRUNCATE) | consumeToken(this, ORAP_TRU)
  private static boolean set_variable_46_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_46_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TRUNCATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (SERVEROUTPUT | SERVEROUT) <on_off> <set_variable_47_2> <set_variable_47_3>
  private static boolean set_variable_47(PsiBuilder builder_, int level_) {
    // Unlike the simpler options, the parts after the keyword are all attempted even when an
    // earlier one fails. Each missing part gets its own error, and parsing moves on instead of
    // stopping at the first gap.
    if (!recursion_guard_(builder_, level_, "set_variable_47")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_47_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing on_off without leaving the rule, so SIZE and the last part
    // are still parsed.
    result_ = result_ && report_error_(builder_, on_off(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so set_variable_47_2 runs even after on_off failed. It
    // stays skipped only when the keyword itself was missing.
    result_ = pinned_ && report_error_(builder_, set_variable_47_2(builder_, level_ + 1)) && result_;
    // The last part has no report_error_ wrapper. Its failure is left to exit_section_, which
    // reports it for this pinned rule.
    result_ = pinned_ && set_variable_47_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_SERVEROUTPUT) | consumeToken(this, ORAP_SERVEROUT)
  private static boolean set_variable_47_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_47_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SERVEROUTPUT);
    if (!result_) result_ = consumeToken(builder_, ORAP_SERVEROUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <set_variable_47_2_0>?
  private static boolean set_variable_47_2(PsiBuilder builder_, int level_) {
    // The SIZE clause is optional, so this wrapper always returns true. The report_error_ around
    // it in set_variable_47 therefore never reports.
    if (!recursion_guard_(builder_, level_, "set_variable_47_2")) return false;
    set_variable_47_2_0(builder_, level_ + 1);
    return true;
  }

  // SIZE <set_variable_47_2_0_1>
  private static boolean set_variable_47_2_0(PsiBuilder builder_, int level_) {
    // Pinned on SIZE: once SIZE is consumed, a bad size value is reported here and does not reject
    // the whole SERVEROUTPUT option.
    if (!recursion_guard_(builder_, level_, "set_variable_47_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SIZE);
    // After this point, a SIZE with no valid value still counts as present, so the optional
    // wrapper does not skip it.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_47_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

        // number | UNL | UNLIMITED
        private static boolean set_variable_47_2_0_1(PsiBuilder builder_, int level_) {
            // Past the depth limit the rule answers false, so the caller treats it as a failed
            // alternative and tries the next one.
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2_0_1")) {
                return false;
            }
            boolean result_ = false;
            // This is a plain, unpinned section. When result_ is false, exit_section_ rolls back
            // to this marker, so a failed attempt leaves the builder at the same token for the
            // next alternative.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The number is tried before the two keywords. UNL and UNLIMITED are separate token
            // types, so their relative order does not change which input is accepted.
            result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1)
                    || OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNL)
                    || OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNLIMITED);
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        // optional (FORMAT | FOR) (WRAPPED | WORD_WRAPPED | TRUNCATED)
        private static boolean set_variable_47_3(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3")) {
                return false;
            }
            // The inner result is deliberately ignored because the whole clause is optional. With
            // neither FORMAT nor FOR present, nothing is consumed and the method still returns
            // true. The only false comes from the recursion guard.
            set_variable_47_3_0(builder_, level_ + 1);
            return true;
        }

        /**
         * (FORMAT | FOR) (WRAPPED | WORD_WRAPPED | TRUNCATED), pinned on the first part
         */
        private static boolean set_variable_47_3_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0")) {
                return false;
            }
            boolean result_ = false;
            boolean pinned_ = false;
            // This is a pinned section. Once pinned_ is true, exit_section_ keeps the consumed
            // tokens and reports the missing part as an error instead of rolling everything back.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            result_ = set_variable_47_3_0_0(builder_, level_ + 1);
            // The pin point is the first part. After FORMAT or FOR has been consumed, the rule is
            // committed to this clause.
            pinned_ = result_;
            // The short-circuit means a wrap style is only looked for after the keyword matched.
            // Without it, a stray WRAPPED could be consumed on its own.
            result_ = result_ && set_variable_47_3_0_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            // Returning true when only the keyword matched stops enclosing choices from trying
            // other rules. For example, FORMAT followed by an unknown word is parsed as this
            // clause plus an error, not as no match.
            return result_ || pinned_;
        }

        /**
         *   FORMAT
         *  | FOR
         */
        private static boolean set_variable_47_3_0_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_0")) {
                return false;
            }
            boolean result_ = false;
            // Both alternatives are single tokens, so at most one can match, and the first success
            // ends the choice.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // FORMAT
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FORMAT);
            if (!result_) {
                // | FOR
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FOR);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * WRAPPED |
         * WORD_WRAPPED |
         * TRUNCATED
         */
        private static boolean set_variable_47_3_0_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // Each group accepts a full keyword or its short token. All six are distinct tokens,
            // so the order of the three groups does not affect the outcome.
            result_ = set_variable_47_3_0_1_0(builder_, level_ + 1);
            if (!result_) {
                result_ = set_variable_47_3_0_1_1(builder_, level_ + 1);
            }
            if (!result_) {
                result_ = set_variable_47_3_0_1_2(builder_, level_ + 1);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * WRAPPED | WRA
         */
        private static boolean set_variable_47_3_0_1_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The long and short spellings arrive as different token types, and both are accepted
            // here.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAPPED);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRA);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * WORD_WRAPPED | WOR
         */
        private static boolean set_variable_47_3_0_1_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // WORD_WRAPPED and WOR are distinct tokens, so this group never overlaps with the
            // WRAPPED/WRA group tried before it.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WORD_WRAPPED);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WOR);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * TRUNCATED | TRU
         */
        private static boolean set_variable_47_3_0_1_2(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_2")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // TRUNCATED or TRU is the last style tried. If none of the three groups matches, the
            // pinned parent reports the missing style.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRUNCATED);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRU);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * This follows the same pinned pattern as the other SET rules. SHIFTINOUT or SHIFT commits
         * the rule. After that, a missing visibility keyword is reported rather than backtracked,
         * and the method still returns true.
         */
        private static boolean set_variable_48(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48")) {
                return false;
            }
            // (SHIFTINOUT | SHIFT)
            // (VISIBLE | VIS | INVISIBLE | INV)
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // The first part sets the pin, so the visibility keyword is only attempted after the
            // shift keyword was consumed.
            result_ = set_variable_48_0(builder_, level_ + 1);
            pinned_ = result_;
            result_ = result_ && set_variable_48_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SHIFTINOUT | SHIFT
         */
        private static boolean set_variable_48_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFTINOUT);
            if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFT);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * (VISIBLE | VIS | INVISIBLE | INV)
         */
        private static boolean set_variable_48_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The visible forms are tried first, then the invisible ones. Every alternative is a
            // single distinct token, so the two groups never compete for the same input.
            result_ = set_variable_48_1_0(builder_, level_ + 1);
            if (!result_) {
                // INVISIBLE | INV
                result_ = set_variable_48_1_1(builder_, level_ + 1);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * VISIBLE | VIS
         */
        private static boolean set_variable_48_1_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // VISIBLE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VISIBLE);
            if (!result_) {
                // VIS
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VIS);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * INVISIBLE | INV
         */
        private static boolean set_variable_48_1_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // INVISIBLE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INVISIBLE);
            if (!result_) {
                // INV
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INV);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        // (SHOWMODE | SHOW) on_off
        private static boolean set_variable_49(PsiBuilder builder_, int level_) {
            // Only the recursion guard can make this rule fail after the keyword matched. Any
            // other shortfall is reported inside the pinned section.
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49")) {
                return false;
            }
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // SHOWMODE or SHOW sets the pin, so a missing ON/OFF becomes an error inside this rule
            // instead of sending the parser to other rules.
            result_ = set_variable_49_0(builder_, level_ + 1);
            pinned_ = result_;
            // ( OFF  | ON )
            result_ = result_ && on_off(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * The full keyword is tried first, then the short token. Both are distinct token types.
         */
        private static boolean set_variable_49_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SHOWMODE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOWMODE);
            if (!result_) {
                // abbreviated form
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * (SQLBLANKLINES | SQLBL) ( OFF | ON)
         */
        private static boolean set_variable_50(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50")) {
                return false;
            }
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // SQLBLANKLINES or SQLBL commits the rule, and the ON/OFF value is then required but
            // reported if absent.
            result_ = set_variable_50_0(builder_, level_ + 1);
            pinned_ = result_;
            // OFF  | ON
            result_ = result_ && on_off(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * This accepts either spelling of the keyword. When neither is present, the section rolls
         * back and the caller returns false without pinning.
         */
        private static boolean set_variable_50_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SQLBLANKLINES
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBLANKLINES);
            if (!result_) {
                // 宽松匹配，允许不写全
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBL);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        private static boolean set_variable_51(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51")) {
                return false;
            }
            // (SQLCASE | SQLC) (MIXED | LOWER | UPPER)
            boolean result_ = false;
            boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
            // SQLCASE
            result_ = set_variable_51_0(builder_, level_ + 1);
            pinned_ = result_;
            // (MIXED | LOWER | UPPER)
            result_ = result_ && set_variable_51_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SQLCASE | SQLC
         */
        private static boolean set_variable_51_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_0")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SQLCASE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCASE);
            if (!result_) {
                // 宽松匹配
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLC);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * match MIXED | LOWER | UPPER
         */
        private static boolean set_variable_51_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The first group that matches wins. Each group consumes at most one token.
            result_ = set_variable_51_1_0(builder_, level_ + 1);
            if (!result_) {
                // LOWER
                result_ = set_variable_51_1_1(builder_, level_ + 1);
            }
            if (!result_) {
                // UPPER
                result_ = set_variable_51_1_2(builder_, level_ + 1);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * 处理 MIXED | MIX
         */
        private static boolean set_variable_51_1_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_0")) {
                return false;
            }
            boolean result_ = false;
            // MIXED and MIX are separate token types, so either spelling satisfies the group.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // MIXED
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIXED);
            if (!result_) {
                // 简化
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIX);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * 匹配 LOWER | LO
         */
        private static boolean set_variable_51_1_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_1")) {
                return false;
            }
            boolean result_ = false;
            // LOWER and LO are both accepted. A failure rolls back to this marker before UPPER is
            // tried.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // LOWER
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOWER);
            if (!result_) {
                // 简化
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LO);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

        /**
         * 处理 UPPER | UP
         */
        private static boolean set_variable_51_1_2(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_2")) {
                return false;
            }
            boolean result_ = false;
            // This is the last case group. If it fails too, the pinned parent reports the missing
            // value.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // UPPER
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UPPER);
            if (!result_) {
                // 简化
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UP);
            }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    private static boolean set_variable_52(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52")) {
                return false;
            }
        // (SQLCONTINUE | SQLCO) ('>' | value)
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);

        // SQLCONTINUE or SQLCO sets the pin for the continuation value that follows.
        result_ = set_variable_52_0(builder_, level_ + 1);
            pinned_ = result_;
        // The value is parsed only after the keyword matched, and a missing value is reported
        // rather than undoing the keyword.
        result_ = result_ && set_variable_52_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SQLCONTINUE | SQLCO
         */
        private static boolean set_variable_52_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_0")) {
            return false;
        }
        boolean result_ = false;
            // Both spellings are single distinct tokens, so either one alone satisfies this group.
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // SQLCONTINUE
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCONTINUE);
        if (!result_) {
                // SQLCO
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCO);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    /**
     * '>' | value
     */
    private static boolean set_variable_52_1(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_1")) {
                return false;
            }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
        // The '>' is matched by token text rather than by a token type. It is tried before value,
        // so a bare '>' is taken literally before value gets a chance at it.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ">");
        if (!result_) {
            // The value rule runs one level deeper, like every other child rule.
            result_ = value(builder_, level_ + 1);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    private static boolean set_variable_53(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53")) {
                return false;
            }
        // (SQLNUMBER | SQLN) ( OFF  | ON)
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);

        // SQLNUMBER or SQLN commits the rule. The ON/OFF value that follows is then required.
        result_ = set_variable_53_0(builder_, level_ + 1);
            pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

        /**
         * SQLNUMBER | SQLN
         */
        private static boolean set_variable_53_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53_0")) {
            return false;
        }
            boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // The full spelling is tried first, then SQLN. A failure here leaves the builder
            // untouched for the caller.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLNUMBER);
        if (!result_) {
            // SQLN
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLN);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    /**
     * 处理规则 (SQLPLUSCOMPATIBILITY | SQLPLUSCOMPAT) 后接所有非分隔符 token
     */
    private static boolean set_variable_54(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54")) {
                return false;
            }
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // The keyword sets the pin, so the remaining tokens are always attributed to this SET
        // clause once it has matched.
        result_ = set_variable_54_0(builder_, level_ + 1);
            pinned_ = result_;

        // Everything after the keyword is handed to consumeAllTokensUpTo, with the non_separator
        // wrapper deciding which tokens may be taken. The rule succeeds or fails with whatever
        // that helper returns, and the pin still keeps the keyword.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
        }

    private static boolean set_variable_54_0(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54_0")) {
                return false;
            }
        boolean result_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
            // This accepts either spelling of the compatibility keyword. The rest of the line is
            // handled by the caller above.
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPATIBILITY);
        if (!result_) {
                result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPAT);
        }
            OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
            return result_;
        }

    private static boolean set_variable_55(PsiBuilder builder_, int level_) {
            if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55")) {
                return false;
            }
        boolean result_ = false;
        boolean pinned_ = false;
            PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // This uses the same pin as the other SET rules: the first part commits the rule, and the
        // second part is then required but only reported if missing.
        result_ = set_variable_55_0(builder_, level_ + 1);
            pinned_ = result_;
        // The short-circuit keeps the second part from running when the first did not match, so no
        // tokens are consumed in that case.
        result_ = result_ && set_variable_55_1(builder_, level_ + 1);
            OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
            return result_ || pinned_;
    }

  // SQLPREFIX | SQLPRE
  private static boolean set_variable_55_0(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses this depth, the fragment fails before any marker is opened,
    // so no token is consumed.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_0")) return false;
    boolean result_ = false;
    // The marker lets exit_section_ rewind on failure, so a caller trying the next alternative
    // starts again at the same token.
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPREFIX);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPRE);
    // The element type is null, so success adds no node of its own and only keeps the consumed
    // tokens. Failure rewinds to the marker.
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '#' | <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_55_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '#' is matched by its text rather than by a token type.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "#");
    // This fallback is tried only when '#' did not match. It takes the run of tokens up to the
    // next separator as the value.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQLPROMPT | SQLP)
  //                                        <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_56(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section is opened with the level, no modifiers and no frame name, so the matching
    // exit_section_ below can take the pin into account.
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_56_0(builder_, level_ + 1);
    // This is the pin. Once the keyword has matched, the rule is committed to being this SET
    // variable.
    pinned_ = result_;
    // Because of the short circuit, the argument is parsed only when the keyword matched.
    result_ = pinned_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    // exit_section_ is told whether the rule was pinned. A pinned rule that fails is reported
    // where it stands instead of being rolled back like an unpinned one.
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule reports success even when its argument is missing. For example, SQLPROMPT
    // followed by a separator returns true, so the caller does not go on to try other SET
    // variables on the same input.
    return result_ || pinned_;
  }
  // SQLPROMPT | SQLP
  private static boolean set_variable_56_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPROMPT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQLTERMINATOR | SQLT)
  //                               ( ';' | on_off | <<consumeAllTokensUpTo non_separator>> )
  private static boolean set_variable_57(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The keyword alternatives sit in their own helper so that either spelling triggers the pin.
    result_ = set_variable_57_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && set_variable_57_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // SQLTERMINATOR | SQLT
  private static boolean set_variable_57_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLTERMINATOR);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ';' | on_off | <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_57_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The order matters here. ';' and on_off are tried before the token-run consumer, so they are
    // recognised as themselves. The consumer is the last resort for any other terminator text.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SEMICOLON);
    // on_off is tried only after ';' failed. Its own rollback leaves the position unchanged for
    // the fallback on the next line.
    if (!result_) result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUFFIX | SUF)
  //                                  (SQL | value)
  private static boolean set_variable_58(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same pinned pattern. SUFFIX or SUF commits the rule before the value is read.
    result_ = set_variable_58_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && set_variable_58_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // SUFFIX | SUF
  private static boolean set_variable_58_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUFFIX);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL | value
  private static boolean set_variable_58_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The SQL keyword is checked before value, so it is taken as the keyword even where value
    // would also accept that token.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
    // value is called with a deeper level. If it fails, this section rewinds and the pinned caller
    // reports the missing suffix.
    if (!result_) result_ = value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TAB on_off
  private static boolean set_variable_59(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_59")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // TAB is a single token, so it pins directly without a helper for alternatives.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TAB);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TERMOUT | TERM)
  //                                 on_off
  private static boolean set_variable_60(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The long and short spellings are folded into one helper, so either one pins the rule.
    result_ = set_variable_60_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TERMOUT | TERM
  private static boolean set_variable_60_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERMOUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TIME | TI)
  //                                  on_off
  private static boolean set_variable_61(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_61_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TIME | TI
  private static boolean set_variable_61_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIME);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TIMING | TIMI)
  //                                on_off
  private static boolean set_variable_62(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_62_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TIMING | TIMI
  private static boolean set_variable_62_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TRIMOUT | TRIM)
  //                               on_off
  private static boolean set_variable_63(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_63_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TRIMOUT | TRIM
  private static boolean set_variable_63_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMOUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TRIMSPOOL | TRIMS)
  //                                 on_off
  private static boolean set_variable_64(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_64_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TRIMSPOOL | TRIMS
  private static boolean set_variable_64_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMSPOOL);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMS);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (UNDERLINE | UND)
  //                                ('-' | on_off | <<consumeAllTokensUpTo non_separator>>)
  private static boolean set_variable_65(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_65_0(builder_, level_ + 1);
    pinned_ = result_;
    // The argument alternatives are grouped in one helper, so a failure after UNDERLINE or UND is
    // reported once by the pinned caller.
    result_ = pinned_ && set_variable_65_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // UNDERLINE | UND
  private static boolean set_variable_65_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDERLINE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UND);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '-' | on_off | <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_65_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '-' is matched by its text, like '#' above. It is tried before on_off and before the
    // catch-all token run.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "-");
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // This catch-all runs only when neither '-' nor on_off matched.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (VERIFY | VER)
  //                                on_off
  private static boolean set_variable_66(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_66_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // VERIFY | VER
  private static boolean set_variable_66_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VERIFY);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VER);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WRAP | WRA)
  //                                  on_off
  private static boolean set_variable_67(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_67_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // WRAP | WRA
  private static boolean set_variable_67_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAP);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRA);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XQUERY followed by one of its options
  private static boolean set_variable_68(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // XQUERY pins the rule. If none of its options follows, the error is reported here rather than
    // rolling back to try other SET variables.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_XQUERY);
    pinned_ = result_;
    // The option is parsed only after XQUERY matched, because of the short circuit.
    result_ = pinned_ && set_variable_68_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // one of four XQUERY option alternatives, the first being (BASEURI value)
  private static boolean set_variable_68_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The four alternatives are tried in order and the first success wins. set_variable_68_1_0 is
    // pinned on BASEURI, so BASEURI without a value still returns true, and the other three
    // alternatives are then never tried.
    result_ = set_variable_68_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68_1_3(builder_, level_ + 1);
    // If all four alternatives fail, the position rewinds to just after XQUERY, and the pinned
    // caller reports the missing option.
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BASEURI value
  private static boolean set_variable_68_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // BASEURI is a pin of its own, nested inside the XQUERY pin. Its failure stays local to this
    // alternative's section.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BASEURI);
    pinned_ = result_;
    result_ = pinned_ && value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORDERING (UNORDERED | ORDERED | DEFAULT)
  private static boolean set_variable_68_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_variable_68_1_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORAP_ORDERING);
    // Pinned on ORDERING: once that keyword is consumed, the method returns true even when no mode
    // follows, so a bare ORDERING still counts as this clause.
    p = r; // pin = 1
    r = r && set_variable_68_1_1_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    // True if the whole clause matched, or if only the keyword did (p set, r false).
    return r || p;
  }

  // UNORDERED | ORDERED | DEFAULT
  private static boolean set_variable_68_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_variable_68_1_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_UNORDERED);
    if (!r) r = consumeToken(b, ORAP_ORDERED);
    if (!r) r = consumeToken(b, ORAP_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  // NODE (BYVALUE | BYREFERENCE | DEFAULT)
  private static boolean set_variable_68_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_variable_68_1_2")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORAP_NODE);
    // Same pin as ORDERING: after NODE is consumed, a missing or unknown mode does not make the
    // clause fail.
    p = r; // pin = 1
    r = r && set_variable_68_1_2_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // BYVALUE | BYREFERENCE | DEFAULT
  private static boolean set_variable_68_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_variable_68_1_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_BYVALUE);
    if (!r) r = consumeToken(b, ORAP_BYREFERENCE);
    // DEFAULT is also accepted by the ORDERING branch, so each branch needs its own leading
    // keyword to tell them apart.
    if (!r) r = consumeToken(b, ORAP_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONTEXT value
  private static boolean set_variable_68_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_variable_68_1_3")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORAP_CONTEXT);
    // After CONTEXT is consumed, the clause returns true even when value fails to parse.
    p = r; // pin = 1
    r = r && value(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALL | btitle | errors | LNO | parameters | PNO | recyclebin | release | repfooter | repheader | SGA | spool
  //   | SQLCODE | show_option_13 | USER | XQUERY | system_variable
  static boolean show_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Each branch gets l + 1 so recursion_guard_ sees the nesting depth grow; a guard failure
    // returns false before any token is consumed.
    r = consumeToken(b, ORAP_ALL);
    if (!r) r = show_option_1(b, l + 1);
    if (!r) r = show_option_2(b, l + 1);
    if (!r) r = consumeToken(b, ORAP_LNO);
    if (!r) r = show_option_4(b, l + 1);
    if (!r) r = consumeToken(b, ORAP_PNO);
    if (!r) r = show_option_6(b, l + 1);
    if (!r) r = show_option_7(b, l + 1);
    if (!r) r = show_option_8(b, l + 1);
    if (!r) r = show_option_9(b, l + 1);
    if (!r) r = consumeToken(b, ORAP_SGA);
    if (!r) r = show_option_11(b, l + 1);
    if (!r) r = consumeToken(b, ORAP_SQLCODE);
    if (!r) r = show_option_13(b, l + 1);
    if (!r) r = consumeToken(b, ORAP_USER);
    if (!r) r = consumeToken(b, ORAP_XQUERY);
    // Alternatives are tried in order and the first success wins, so input matched by any keyword
    // branch above never reaches system_variable.
    if (!r) r = system_variable(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // btitle | bti
  private static boolean show_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_BTITLE);
    // BTITLE and BTI are separate tokens; either one is accepted.
    if (!r) r = consumeToken(b, ORAP_BTI);
    exit_section_(b, m, null, r);
    return r;
  }

  // (errors | err) [FUNCTION sql_function_reference | PROCEDURE sql_procedure_reference | PACKAGE BODY? ora_package_reference | TRIGGER sql_trigger_reference | VIEW sql_table_reference | TYPE BODY? sql_type_reference | DIMENSION ora_dimension_reference | JAVA CLASS sql_reference]
  private static boolean show_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = show_option_2_0(b, l + 1);
    // show_option_2_1 always returns true, so a bare ERRORS or ERR with no object clause still
    // matches.
    r = r && show_option_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // errors | err
  private static boolean show_option_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ERRORS);
    if (!r) r = consumeToken(b, ORAP_ERR);
    exit_section_(b, m, null, r);
    return r;
  }

  // [FUNCTION sql_function_reference | PROCEDURE sql_procedure_reference | PACKAGE BODY? ora_package_reference | TRIGGER sql_trigger_reference | VIEW sql_table_reference | TYPE BODY? sql_type_reference | DIMENSION ora_dimension_reference | JAVA CLASS sql_reference]
  private static boolean show_option_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1")) return false;
    // The result is ignored: the object clause is optional and its absence is not an error.
    show_option_2_1_0(b, l + 1);
    return true;
  }

  // FUNCTION sql_function_reference | PROCEDURE sql_procedure_reference | PACKAGE BODY? ora_package_reference | TRIGGER sql_trigger_reference | VIEW sql_table_reference | TYPE BODY? sql_type_reference | DIMENSION ora_dimension_reference | JAVA CLASS sql_reference
  private static boolean show_option_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Each branch starts with its own keyword, so a branch whose keyword is absent fails without
    // consuming anything.
    r = show_option_2_1_0_0(b, l + 1);
    if (!r) r = show_option_2_1_0_1(b, l + 1);
    if (!r) r = show_option_2_1_0_2(b, l + 1);
    if (!r) r = show_option_2_1_0_3(b, l + 1);
    if (!r) r = show_option_2_1_0_4(b, l + 1);
    if (!r) r = show_option_2_1_0_5(b, l + 1);
    if (!r) r = show_option_2_1_0_6(b, l + 1);
    if (!r) r = show_option_2_1_0_7(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FUNCTION sql_function_reference
  private static boolean show_option_2_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_FUNCTION);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // PROCEDURE sql_procedure_reference
  private static boolean show_option_2_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PROCEDURE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // PACKAGE BODY? ora_package_reference
  private static boolean show_option_2_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PACKAGE);
    // BODY is optional and this call always succeeds, so PACKAGE name and PACKAGE BODY name both
    // parse with the same reference type.
    r = r && show_option_2_1_0_2_1(b, l + 1);
    // The reference is parsed after PACKAGE even when no BODY was found; a missing reference fails
    // the whole branch.
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // BODY?
  private static boolean show_option_2_1_0_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_2_1")) return false;
    consumeToken(b, ORAP_BODY);
    return true;
  }

  // TRIGGER sql_trigger_reference
  private static boolean show_option_2_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TRIGGER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // VIEW sql_table_reference
  private static boolean show_option_2_1_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TYPE BODY? sql_type_reference
  private static boolean show_option_2_1_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TYPE);
    // As with PACKAGE, BODY may be absent and the type reference still follows.
    r = r && show_option_2_1_0_5_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // BODY?
  private static boolean show_option_2_1_0_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_5_1")) return false;
    consumeToken(b, ORAP_BODY);
    return true;
  }

  // DIMENSION ora_dimension_reference
  private static boolean show_option_2_1_0_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_DIMENSION);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // JAVA CLASS sql_reference
  private static boolean show_option_2_1_0_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_2_1_0_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // JAVA and CLASS must both appear, in that order, before the reference is read.
    r = consumeTokens(b, 0, new IElementType[]{ORAP_JAVA, ORAP_CLASS});
    // A generic SQL_REFERENCE is used here rather than a type-specific one like the other
    // branches.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // parameters identifier?
  private static boolean show_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_PARAMETERS);
    // The identifier is optional, so PARAMETERS alone is a complete option.
    r = r && show_option_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier?
  private static boolean show_option_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_4_1")) return false;
    // Result ignored: no identifier after PARAMETERS is allowed.
    consumeIdentifier(b, l + 1);
    return true;
  }

  // (recyclebin | recyc) identifier?
  private static boolean show_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = show_option_6_0(b, l + 1);
    // The identifier is optional, so the keyword alone is a complete option.
    r = r && show_option_6_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recyclebin | recyc
  private static boolean show_option_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_RECYCLEBIN);
    // The long and short spellings are separate tokens; either one is accepted.
    if (!r) r = consumeToken(b, ORAP_RECYC);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier?
  private static boolean show_option_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_6_1")) return false;
    consumeIdentifier(b, l + 1);
    return true;
  }

  // release | rel
  private static boolean show_option_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_RELEASE);
    if (!r) r = consumeToken(b, ORAP_REL);
    exit_section_(b, m, null, r);
    return r;
  }

  // repfooter | repf
  private static boolean show_option_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REPFOOTER);
    if (!r) r = consumeToken(b, ORAP_REPF);
    exit_section_(b, m, null, r);
    return r;
  }

  // repheader | reph
  private static boolean show_option_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_9")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REPHEADER);
    if (!r) r = consumeToken(b, ORAP_REPH);
    exit_section_(b, m, null, r);
    return r;
  }

  // spool | spoo
  private static boolean show_option_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_option_11")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_SPOOL);
    if (!r) r = consumeToken(b, ORAP_SPOO);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean show_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, which returns false once nesting gets too deep. A
    // nonsensical input then fails the rule instead of overflowing the stack.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    // This cheap lookahead rejects anything but SHOW or SHO before a marker is opened, so a
    // mismatch consumes nothing. The "<statement>" frame name is what an error here reports, not
    // the two token kinds.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_SHO, OrapTypes.ORAP_SHOW)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = show_statement_0(builder_, level_ + 1);
    // Once the keyword matches, the statement is committed. A bad or missing option still makes
    // this return true and leaves an ORAP_SHOW_STATEMENT carrying an error, so callers do not go
    // on to try other statements.
    pinned_ = result_;
    result_ = result_ && show_option(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_SHOW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Either spelling of the keyword. The first token kind that matches wins, and a failed section
   * is rolled back to the marker, so nothing is consumed on false.
   */
  private static boolean show_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHO);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Accepts ORAP_TTITLE or ORAP_TTI and nothing else. It is not called from the rules in this
   * file.
   */
  private static boolean show_option_13(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TTITLE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TTI);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    // A bare SHUTDOWN is a complete statement, because the mode that follows is optional.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHUTDOWN)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHUTDOWN);
    pinned_ = result_;
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_SHUTDOWN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * This always returns true, so a missing or unknown mode never fails the statement. Unmatched
   * tokens are left for the caller.
   */
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The mode alternatives are ABORT, IMMEDIATE, NORMAL and TRANSACTIONAL [LOCAL], tried in that
   * order, and the first match wins.
   */
  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ABORT);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NORMAL);
    }
    if (!result_) {
      result_ = shutdown_statement_1_0_3(builder_, level_ + 1);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TRANSACTIONAL must come first. LOCAL after it is optional, so this succeeds or fails on
   * TRANSACTIONAL alone.
   */
  private static boolean shutdown_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRANSACTIONAL);
    result_ = result_ && shutdown_statement_1_0_3_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean shutdown_statement_1_0_3_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_3_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOCAL);
    return true;
  }

  /**
   * The keyword is SPOOL or SPO, followed by an optional target. A bare SPOOL is accepted.
   */
  public static boolean spool_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_SPO, OrapTypes.ORAP_SPOOL)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = spool_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && spool_statement_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_SPOOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean spool_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOOL);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPO);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean spool_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1")) return false;
    spool_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * OFF and OUT are tried before a file name. A file name beginning with one of those tokens would
   * be taken as the keyword.
   */
  private static boolean spool_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OUT);
    }
    if (!result_) {
      result_ = spool_statement_1_0_2(builder_, level_ + 1);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The file-mode suffix always returns true, so this sequence succeeds exactly when file_name_ext
   * does. For example, "x.lst" alone and "x.lst APPEND" both match.
   */
  private static boolean spool_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = file_name_ext(builder_, level_ + 1);
    result_ = result_ && spool_statement_1_0_2_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean spool_statement_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1")) return false;
    spool_statement_1_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Each mode (CREATE, REPLACE or APPEND) is accepted in its long or short token form. At most one
   * mode is consumed.
   */
  private static boolean spool_statement_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = spool_statement_1_0_2_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = spool_statement_1_0_2_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = spool_statement_1_0_2_1_0_2(builder_, level_ + 1);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CREATE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CRE);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPLACE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REP);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APP);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean start_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_STA, OrapTypes.ORAP_START)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = start_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a missing script name as an error, while parsing still continues with
    // the arguments.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, start_statement_1(builder_, level_ + 1));
    // The operand order matters. pinned_ is checked first and result_ last, so the arguments are
    // parsed even when the script name failed. Putting result_ first would skip the arguments
    // after a bad name and leave them unparsed.
    result_ = pinned_ && start_statement_2(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_START_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean start_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_START);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_STA);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * A url is tried before a plain file name. Input that both could match becomes a url.
   */
  private static boolean start_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = url(builder_, level_ + 1);
    if (!result_) {
      result_ = file_name_ext(builder_, level_ + 1);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This reads zero or more arguments and always returns true. pos_ is taken before each attempt
   * so the guard can stop the loop when arg succeeds without consuming input, which would
   * otherwise loop forever.
   */
  private static boolean start_statement_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_2")) return false;
    int pos_;
    while (true) {
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
      if (!arg(builder_, level_ + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "start_statement_2", pos_)) break;
    }
    return true;
  }

  public static boolean startup_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STARTUP)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_STARTUP);
    pinned_ = result_;
    result_ = result_ && startup_statement_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_STARTUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * This part is not optional: a bare STARTUP makes this false. Because STARTUP is pinned, the
   * statement still returns true, with an error. upgrade_options takes precedence over options.
   */
  private static boolean startup_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = upgrade_options(builder_, level_ + 1);
    if (!result_) {
      result_ = options(builder_, level_ + 1);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean store_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement")) return false;
    // Only STORE is checked here, but SET must follow it for the keyword part to succeed.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STORE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 1, OrapTypes.ORAP_STORE, OrapTypes.ORAP_SET);
    pinned_ = result_;
    // A missing file name is reported but does not stop the optional mode from being parsed on the
    // next line.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1));
    // As in start_statement, pinned_ comes first so the mode is still parsed after a bad file
    // name.
    result_ = pinned_ && store_statement_3(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_STORE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The mode is optional, so this always returns true. "STORE SET f" with no mode is complete.
   */
  private static boolean store_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3")) return false;
    store_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean store_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = store_statement_3_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = store_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = store_statement_3_0_2(builder_, level_ + 1);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean store_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CREATE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CRE);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean store_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPLACE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REP);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean store_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APP);
    }
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This has no recursion guard and no marker. It accepts any identifier and produces no element
   * of its own.
   */
  static boolean system_variable(PsiBuilder builder_, int level_) {
    return OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
  }

  /**
   * The first tablespace reference pins the list, so later failures still return true. No element
   * type is given when the section closes, so the list adds no node of its own above the
   * references.
   */
  static boolean tablespace_list(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_list")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && tablespace_list_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' tablespace_reference)*
  private static boolean tablespace_list_1(PsiBuilder b, int l) {
    // Loops over comma-prefixed references. A trailing comma still counts as an element, because
    // its body is pinned on the comma. The loop ends at the first element that fails or consumes
    // nothing.
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1")) return false;
    int c = OrapGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!tablespace_list_1_0(b, l + 1)) break;
      // Stops the loop when an element succeeded without moving the builder. Otherwise a
      // zero-width match would repeat forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(b, "tablespace_list_1", c)) break;
      c = OrapGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // ',' tablespace_reference
  private static boolean tablespace_list_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, ",");
    // Pin on the comma. Once ',' is consumed, the method returns true even if the reference is
    // missing. exit_section_ then reports the error instead of rolling back. For example, "a, b,"
    // ends with an error at the end but keeps both references.
    p = r; // pin = 1
    r = r && OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (TIMING | TIMI) [START timing_name | SHOW | STOP]
  public static boolean timing_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement")) return false;
    // Cheap check of the next token before a marker is opened. A statement that does not start
    // with TIMING or TIMI fails without side effects, and the "<statement>" frame name is used in
    // the expected-token message.
    if (!OrapGeneratedParserUtil.nextTokenIs(b, "<statement>", OrapTypes.ORAP_TIMI, OrapTypes.ORAP_TIMING)) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<statement>");
    r = timing_statement_0(b, l + 1);
    // Pinned on the keyword. After TIMING or TIMI, an unparsable tail is reported as an error
    // inside ORAP_TIMING_STATEMENT, and the statement is not dropped.
    p = r; // pin = 1
    r = r && timing_statement_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_TIMING_STATEMENT, r, p, null);
    return r || p;
  }

  // TIMING | TIMI
  private static boolean timing_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMING);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMI);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [START timing_name | SHOW | STOP]
  private static boolean timing_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1")) return false;
    // The result is ignored because the clause is optional. A bare TIMING is a complete statement.
    timing_statement_1_0(b, l + 1);
    return true;
  }

  // START timing_name | SHOW | STOP
  private static boolean timing_statement_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = timing_statement_1_0_0(b, l + 1);
    // START is tried first. If START matches but its name part fails, the enter/exit section rolls
    // back, and SHOW and STOP are still tried from the same spot.
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_SHOW);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_STOP);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // START timing_name
  private static boolean timing_statement_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_START);
    // timing_name is not read as one identifier token. The tokens after START are handed to
    // consumeAllTokensUpTo, with non_separator_parser_ deciding where to stop.
    r = r && OrapGeneratedParserUtil.consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (TTITLE | TTI) (string | [printspec (value | variable_reference)*] [on_off])
  public static boolean ttitle_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(b, "<statement>", OrapTypes.ORAP_TTI, OrapTypes.ORAP_TTITLE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<statement>");
    r = ttitle_statement_0(b, l + 1);
    // Pinned on TTITLE or TTI, so a bad tail still yields ORAP_TTITLE_STATEMENT with an error.
    p = r; // pin = 1
    r = r && ttitle_statement_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_TTITLE_STATEMENT, r, p, null);
    return r || p;
  }

  // TTITLE | TTI
  private static boolean ttitle_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTITLE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTI);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // string | [printspec (value | variable_reference)*] [on_off]
  private static boolean ttitle_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    // A plain string is tried before the printspec form. The second branch can never fail, because
    // both of its parts are optional. So TTITLE with nothing after it parses as this branch with
    // no children.
    r = OrapGeneratedParserUtil.parseString(b, l + 1);
    if (!r) r = ttitle_statement_1_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [printspec (value | variable_reference)*] [on_off]
  private static boolean ttitle_statement_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = ttitle_statement_1_1_0(b, l + 1);
    r = r && ttitle_statement_1_1_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [printspec (value | variable_reference)*]
  private static boolean ttitle_statement_1_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0")) return false;
    // The result is ignored: a missing printspec leaves the builder where it was, and parsing goes
    // on to on_off.
    ttitle_statement_1_1_0_0(b, l + 1);
    return true;
  }

  // printspec (value | variable_reference)*
  private static boolean ttitle_statement_1_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = printspec(b, l + 1);
    // The value list may be empty, so printspec alone satisfies this sequence.
    r = r && ttitle_statement_1_1_0_0_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (value | variable_reference)*
  private static boolean ttitle_statement_1_1_0_0_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1")) return false;
    int c = OrapGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!ttitle_statement_1_1_0_0_1_0(b, l + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(b, "ttitle_statement_1_1_0_0_1", c)) break;
      c = OrapGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // value | variable_reference
  private static boolean ttitle_statement_1_1_0_0_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    // value is tried before variable_reference. Input that both could match is parsed as value.
    r = value(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [on_off]
  private static boolean ttitle_statement_1_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_1")) return false;
    on_off(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // CHAR char_length | NCHAR length | VARCHAR2 char_length | NVARCHAR2 length | NUMBER | NCHAR | CLOB | CHAR |
  //                     NCLOB | REFCURSOR | BINARY_FLOAT | BINARY_DOUBLE
  static boolean type(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = type_0(b, l + 1);
    if (!r) r = type_1(b, l + 1);
    if (!r) r = type_2(b, l + 1);
    if (!r) r = type_3(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NUMBER);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REFCURSOR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_FLOAT);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_DOUBLE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CHAR char_length
  private static boolean type_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    // Pinned on the type keyword. Once CHAR is consumed, a bad length is reported as an error, and
    // this alternative still returns true.
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NCHAR length
  private static boolean type_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // VARCHAR2 char_length
  private static boolean type_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_VARCHAR2);
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NVARCHAR2 length
  private static boolean type_3(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_3")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NVARCHAR2);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // variable_reference [type]
  public static boolean typed_variable_definition(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition")) return false;
    boolean r;
    // No pin, so a missing variable reference rolls the whole section back. The frame name appears
    // in expected-token messages.
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<typed variable definition>");
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The type is optional: "x" alone and "x NUMBER" both become ORAP_VARIABLE_DEFINITION.
    r = r && typed_variable_definition_1(b, l + 1);
    // Passes false for the pin, so a failure here is always rolled back and never left as a
    // partial node.
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_VARIABLE_DEFINITION, r, false, null);
    return r;
  }

  // [type]
  private static boolean typed_variable_definition_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition_1")) return false;
    type(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (UNDEFINE | UNDEF) variable_reference*
  public static boolean undefine_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(b, "<statement>", OrapTypes.ORAP_UNDEF, OrapTypes.ORAP_UNDEFINE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b, l, 0, "<statement>");
    r = undefine_statement_0(b, l + 1);
    // Pinned on UNDEFINE or UNDEF. The reference list may be empty, so a bare UNDEFINE is
    // accepted.
    p = r; // pin = 1
    r = r && undefine_statement_1(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, l, m, OrapTypes.ORAP_UNDEFINE_STATEMENT, r, p, null);
    return r || p;
  }

  // UNDEFINE | UNDEF
  private static boolean undefine_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_UNDEFINE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_UNDEF);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // variable_reference*
  private static boolean undefine_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement_1")) return false;
    int c = OrapGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!undefine_statement_1_0(b, l + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(b, "undefine_statement_1", c)) break;
      c = OrapGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // variable_reference
  private static boolean undefine_statement_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "undefine_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // [PFILE '=' identifier] (UPGRADE | DOWNGRADE) [QUIET]
  static boolean upgrade_options(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = upgrade_options_0(b, l + 1);
    r = r && upgrade_options_1(b, l + 1);
    r = r && upgrade_options_2(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [PFILE '=' identifier]
  private static boolean upgrade_options_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_0")) return false;
    // The PFILE clause is all or nothing. "PFILE =" without an identifier rolls back to before
    // PFILE. The following UPGRADE/DOWNGRADE check then fails on PFILE, so upgrade_options returns
    // false without an error inside the clause.
    upgrade_options_0_0(b, l + 1);
    return true;
  }

  // PFILE '=' identifier
  private static boolean upgrade_options_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    // No pin here, so a partial PFILE clause leaves no error node of its own.
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_PFILE);
    r = r && OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_OP_EQ);
    r = r && OrapGeneratedParserUtil.consumeIdentifier(b, l + 1);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // UPGRADE | DOWNGRADE
  private static boolean upgrade_options_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OrapGeneratedParserUtil.enter_section_(b);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_UPGRADE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_DOWNGRADE);
    OrapGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [QUIET]
  private static boolean upgrade_options_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "upgrade_options_2")) return false;
    // QUIET is consumed if present; its absence never fails the rule.
    OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_QUIET);
    return true;
  }

  // 'http://' IDENTIFIER ( DOT IDENTIFIER )* ( ':' number )? ( '/' | DOT | IDENTIFIER )*
  public static boolean url(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, which keeps recursion on malformed input bounded.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<url>");
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "http://");
    pinned_ = result_; // pin = 1
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_3(builder_, level_ + 1)) && result_;
    // The trailing path is not wrapped in report_error_ because zero repetitions are valid.
    result_ = pinned_ && url_4(builder_, level_ + 1) && result_;
    // A matched or pinned section becomes an ORAP_SPECIAL_LITERAL node. An unmatched one is rolled
    // back, and the tokens it consumed are released.
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_SPECIAL_LITERAL, result_, pinned_, null);
    // Pin = 1: a rule that matched its first element reports success even if later parts failed.
    // The caller then keeps the partial node and its errors instead of backtracking.
    return result_ || pinned_;
  }

  // ( DOT IDENTIFIER )*
  private static boolean url_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2")) return false;
    int pos_;
    while (true) {
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
      if (!url_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without moving the builder forward. Without this,
      // an element that matches nothing would loop forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "url_2", pos_)) break;
    }
    return true;
  }

  // DOT IDENTIFIER
  private static boolean url_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ':' number )?
  private static boolean url_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3")) return false;
    // Optional part: the inner result is ignored and this always returns true. If ':' has no
    // number after it, the inner section rolls back, so the colon is left for whatever follows the
    // URL.
    url_3_0(builder_, level_ + 1);
    return true;
  }

  // ':' number
  private static boolean url_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ":");
    result_ = result_ && url_3_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number
  private static boolean url_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( '/' | DOT | IDENTIFIER )*
  private static boolean url_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4")) return false;
    int pos_;
    while (true) {
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
      if (!url_4_0(builder_, level_ + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "url_4", pos_)) break;
    }
    return true;
  }

  // '/' | DOT | IDENTIFIER
  private static boolean url_4_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '/' is tried before DOT and IDENTIFIER. Each iteration takes exactly one token.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER | NUMBER | STRING
  static boolean value(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. A token accepted by more than one
    // of them is parsed as an identifier.
    result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_reference ( OP_EQ ( number | string | variable_reference ) )?
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<variable definition>");
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_VARIABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( OP_EQ ( number | string | variable_reference ) )?
  private static boolean variable_definition_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1")) return false;
    variable_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ ( number | string | variable_reference )
  private static boolean variable_definition_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OP_EQ);
    // Pinned on '=': when no value follows, an error is reported but the '=' stays consumed. The
    // section has no element type, so it adds no node of its own.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // number | string | variable_reference
  private static boolean variable_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (VARIABLE | VAR) typed_variable_definition?
  public static boolean variable_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement")) return false;
    // Quick check on the next token before opening a section. It also records "<statement>" as
    // what was expected when neither VAR nor VARIABLE is there.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_VAR, OrapTypes.ORAP_VARIABLE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = variable_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_statement_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_DEFINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARIABLE | VAR
  private static boolean variable_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VARIABLE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VAR);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // typed_variable_definition?
  private static boolean variable_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_1")) return false;
    // typed_variable_definition is optional, so a bare VAR or VARIABLE is a complete statement.
    typed_variable_definition(builder_, level_ + 1);
    return true;
  }

  // WHENEVER OSERROR error_tail
  public static boolean whenever_oserror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_oserror_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Result is true only when both keywords match. A WHENEVER SQLERROR input therefore fails here
    // without pinning, and the section rolls back. The same input can then be parsed by
    // whenever_sqlerror_statement.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_OSERROR);
    pinned_ = result_; // pin = 1
    result_ = result_ && error_tail(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_WHENEVER_OSERROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WHENEVER SQLERROR error_tail
  public static boolean whenever_sqlerror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_sqlerror_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_SQLERROR);
    pinned_ = result_; // pin = 1
    result_ = result_ && error_tail(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_WHENEVER_SQLERROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // XQUERY followed by all tokens up to a separator
  public static boolean xquery_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "xquery_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_XQUERY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_XQUERY);
    pinned_ = result_; // pin = 1
    // Pinned on XQUERY, so a statement is built even when nothing follows it. The remaining tokens
    // are taken only while non_separator accepts them.
    result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_XQUERY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
