package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OrapGeneratedParser implements PsiParser {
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
}
