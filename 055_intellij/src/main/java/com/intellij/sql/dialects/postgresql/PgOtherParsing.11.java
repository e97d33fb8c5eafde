package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgOtherParsing {

  /**
   * Optional part: always returns true, whether or not the inner sequence matched.
   */
  private static boolean table_copy_target_0(final PsiBuilder builder,
                                             int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_0")) return false;
    table_copy_target_0_0(builder, level + 1);
    return true;
  }

  private static boolean table_copy_target_0_0(final PsiBuilder builder,
                                               int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // BINARY is kept only if setOn for "OLD" also succeeds; otherwise the section rolls BINARY
    // back.
    r = consumeToken(builder, PG_BINARY);
    r = r && setOn(builder, level + 1, "OLD");
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean table_copy_target_2(final PsiBuilder builder,
                                             int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_2")) return false;
    table_copy_target_2_0(builder, level + 1);
    return true;
  }

  private static boolean table_copy_target_2_0(final PsiBuilder builder,
                                               int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeTokens(builder, 0, PG_WITH, PG_OIDS);
    r = r && table_copy_target_2_0_2(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean table_copy_target_2_0_2(final PsiBuilder builder,
                                                 int level) {
    if (!recursion_guard_(builder, level, "table_copy_target_2_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // Succeeds when isOn already reports "OLD", otherwise only if setOn for "OLD" succeeds; WITH
    // OIDS is rolled back when neither holds.
    r = isOn(builder, level + 1, "OLD");
    if (!r) r = setOn(builder, level + 1, "OLD");
    exit_section_(builder, m, null, r);
    return r;
  }

  static boolean transaction_mode(final PsiBuilder builder,
                                  int level) {
    if (!recursion_guard_(builder, level, "transaction_mode")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // Alternatives are tried in order; each one that fails leaves the builder where it started.
    r = transaction_mode_0(builder, level + 1);
    // READ WRITE and READ ONLY share their first token, so each is tried as a whole pair and
    // rolled back if the second token differs.
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_WRITE);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_ONLY);
    if (!r) r = transaction_mode_3(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean transaction_mode_0(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeTokens(builder, 0, PG_ISOLATION, PG_LEVEL);
    r = r && transaction_mode_0_2(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean transaction_mode_0_2(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // Isolation levels: SERIALIZABLE, REPEATABLE READ, READ COMMITTED or READ UNCOMMITTED.
    r = consumeToken(builder, PG_SERIALIZABLE);
    if (!r) r = parseTokens(builder, 0, PG_REPEATABLE, PG_READ);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_COMMITTED);
    if (!r) r = parseTokens(builder, 0, PG_READ, PG_UNCOMMITTED);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean transaction_mode_3(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_3")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // NOT is optional here, covering both DEFERRABLE and NOT DEFERRABLE.
    r = transaction_mode_3_0(builder, level + 1);
    r = r && consumeToken(builder, PG_DEFERRABLE);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean transaction_mode_3_0(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "transaction_mode_3_0")) return false;
    consumeToken(builder, PG_NOT);
    return true;
  }

  static boolean tx_mode_list(final PsiBuilder builder,
                              int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = transaction_mode(builder, level + 1);
    // The list is pinned on its first mode: the tail cannot fail, so after one mode the result is
    // true.
    p = r;
    r = r && tx_mode_list_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  private static boolean tx_mode_list_1(final PsiBuilder builder,
                                        int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list_1")) return false;
    int current_position = current_position_(builder);
    while (true) {
      if (!tx_mode_list_1_0(builder, level + 1)) break;
      // Ends the repetition when an element made no progress, guarding against an endless loop.
      if (!empty_element_parsed_guard_(builder, "tx_mode_list_1", current_position)) break;
      current_position = current_position_(builder);
    }
    return true;
  }

  private static boolean tx_mode_list_1_0(final PsiBuilder builder,
                                          int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // Modes may follow with or without a comma: "READ ONLY, DEFERRABLE" and "READ ONLY DEFERRABLE"
    // both parse.
    r = tx_mode_list_1_0_0(builder, level + 1);
    if (!r) r = transaction_mode(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean tx_mode_list_1_0_0(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "tx_mode_list_1_0_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_COMMA);
    // A comma pins this element, so a comma with no mode after it still returns true and leaves an
    // error instead of rolling back.
    p = r;
    r = r && transaction_mode(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  public static boolean unlisten_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "unlisten_statement")) return false;
    // Quick rejection before any marker is opened.
    if (!nextTokenIs(builder, PG_UNLISTEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_UNLISTEN);
    p = r;
    r = r && unlisten_statement_1(builder, level + 1);
    // After UNLISTEN the statement is pinned: a missing channel name or * is reported as an error,
    // and the node is still built.
    exit_section_(builder, level, m, PG_UNLISTEN_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean unlisten_statement_1(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "unlisten_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // The argument is an identifier or the * token.
    r = parseIdentifier(builder, level + 1);
    if (!r) r = consumeToken(builder, PG_OP_MUL);
    exit_section_(builder, m, null, r);
    return r;
  }

  static boolean vacuum_option(final PsiBuilder builder,
                               int level) {
    if (!recursion_guard_(builder, level, "vacuum_option")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_FULL);
    if (!r) r = consumeToken(builder, PG_FREEZE);
    if (!r) r = consumeToken(builder, PG_VERBOSE);
    if (!r) r = consumeToken(builder, PG_ANALYZE);
    exit_section_(builder, m, null, r);
    return r;
  }

  static boolean vacuum_option_list(final PsiBuilder builder,
                                    int level) {
    if (!recursion_guard_(builder, level, "vacuum_option_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = vacuum_option(builder, level + 1);
    p = r;
    r = r && vacuum_option_list_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  private static boolean vacuum_option_list_1(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "vacuum_option_list_1")) return false;
    int current_position = current_position_(builder);
    while (true) {
      if (!vacuum_option_list_1_0(builder, level + 1)) break;
      if (!empty_element_parsed_guard_(builder, "vacuum_option_list_1", current_position)) break;
      current_position = current_position_(builder);
    }
    return true;
  }

  private static boolean vacuum_option_list_1_0(final PsiBuilder builder,
                                                int level) {
    if (!recursion_guard_(builder, level, "vacuum_option_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_COMMA);
    p = r;
    r = r && vacuum_option(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  public static boolean vacuum_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement")) return false;
    // Checking the first token before opening a section lets a non-VACUUM input fail without
    // creating or rolling back a marker.
    if (!nextTokenIs(builder, PG_VACUUM)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, PG_VACUUM);
    p = r;
    // Once VACUUM is consumed the statement is pinned: report_error_ flags failed options but the
    // node is still kept and parsing goes on.
    r = r && report_error_(builder, vacuum_statement_1(builder, level + 1));
    // vacuum_statement_2 is called before "&& r" so the table part is parsed even after an option
    // error; it is skipped only if VACUUM itself was not consumed.
    r = p && vacuum_statement_2(builder, level + 1) && r;
    // Wraps everything consumed since the marker in a PG_VACUUM_STATEMENT node, partial or not,
    // whenever p is true.
    exit_section_(builder, level, m, PG_VACUUM_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean vacuum_statement_1(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1")) return false;
    vacuum_statement_1_0(builder, level + 1);
    return true;
  }

  private static boolean vacuum_statement_1_0(final PsiBuilder builder,
                                              int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    // The parenthesized, comma-separated form is tried before the bare form; each alternative
    // rolls back its own tokens on failure.
    r = vacuum_statement_1_0_0(builder, level + 1);
    if (!r) r = vacuum_statement_1_0_1(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean vacuum_statement_1_0_0(final PsiBuilder builder,
                                                int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_LEFT_PAREN);
    r = r && vacuum_option_list(builder, level + 1);
    r = r && consumeToken(builder, PG_RIGHT_PAREN);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean vacuum_statement_1_0_1(final PsiBuilder builder,
                                                int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = vacuum_option(builder, level + 1);
    // The loop only runs after one option has matched, so the bare form needs at least one option;
    // "VACUUM FULL VERBOSE" takes two passes.
    int current_position = current_position_(builder);
    while (r) {
      if (!vacuum_option(builder, level + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder, "vacuum_statement_1_0_1", current_position)) break;
      current_position = current_position_(builder);
    }
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean vacuum_statement_2(final PsiBuilder builder,
                                            int level) {
    if (!recursion_guard_(builder, level, "vacuum_statement_2")) return false;
    // The table part is optional; its result is ignored so a bare VACUUM still succeeds.
    PgGeneratedParser.table_opt_column_list(builder, level + 1);
    return true;
  }

  static boolean with_without(final PsiBuilder builder,
                              int level) {
    if (!recursion_guard_(builder, level, "with_without")) return false;
    // Fails fast unless the next token is WITH or WITHOUT; the empty string gives no
    // expected-token text.
    if (!nextTokenIs(builder, "", PG_WITH, PG_WITHOUT)) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_WITHOUT);
    if (!r) r = consumeToken(builder, PG_WITH);
    exit_section_(builder, m, null, r);
    return r;
  }

  static boolean work_or_tx(final PsiBuilder builder,
                            int level) {
    if (!recursion_guard_(builder, level, "work_or_tx")) return false;
    // Fails fast unless the next token is WORK or TRANSACTION.
    if (!nextTokenIs(builder, "", PG_TRANSACTION, PG_WORK)) return false;
    boolean r = false;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, PG_WORK);
    if (!r) r = consumeToken(builder, PG_TRANSACTION);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Adapters so these rules can be passed as callbacks to generic list helpers; each adds one to
   * the recursion level as a direct call would.
   */
  static final GeneratedParserUtilBase.Parser copy_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder b, final int l) {
      return PgOtherParsing.copy_option(b, l + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser explain_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder b, final int l) {
      return PgOtherParsing.explain_option(b, l + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser force_part_from_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder b, final int l) {
      return PgOtherParsing.force_part_from(b, l + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser force_part_to_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder b, final int l) {
      return PgOtherParsing.force_part_to(b, l + 1);
    }
  };

}
