package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

// Parsing rules, other tail-ends of other ASE statements (PRINT, PREPARE, QUIESCE, RAISERROR, REORG, ...).
public class AseOtherParsing {
  /**
   * No pin here, so a missing TRAN or TRANSACTION rolls back the whole section and the caller may
   * try other rules.
   */
  public static boolean prepare_transaction_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "prepare_transaction_statement")) return false;
    // Rejects on the first token before any marker is created.
    if (!nextTokenIs(b, ASE_PREPARE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_PREPARE);
    r = r && tran_or_transaction(b, l + 1);
    exit_section_(b, m, ASE_PREPARE_TRANSACTION_STATEMENT, r);
    return r;
  }

  public static boolean print_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement")) return false;
    if (!nextTokenIs(b, ASE_PRINT)) return false;
    boolean r, p;
    // Pinned section. Once PRINT and a string are parsed, the PRINT_STATEMENT node is kept even if
    // the tail fails. The error is reported inside it instead of rolling back.
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_PRINT);
    r = r && parseString(b, l + 1);
    p = r; // pin = 2
    r = r && print_statement_2(b, l + 1);
    exit_section_(b, l, m, ASE_PRINT_STATEMENT, r, p, null);
    // True while pinned tells the caller this statement has claimed the input, so no other
    // alternative is tried.
    return r || p;
  }

  private static boolean print_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_2")) return false;
    // Optional comma and argument list. Its result is ignored, so a missing tail never fails
    // PRINT.
    print_statement_2_0(b, l + 1);
    return true;
  }

  private static boolean print_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && arg_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean partition_or_number(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_or_number")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A number is tried before a partition reference, so a numeric token is always taken as a
    // number.
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean quiesce_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement")) return false;
    if (!nextTokenIs(b, ASE_QUIESCE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    // The pin is reached only when both QUIESCE and DATABASE match.
    r = consumeTokens(b, 2, ASE_QUIESCE, ASE_DATABASE);
    p = r; // pin = 2
    // If the pin failed, r is false and none of the later elements run.
    r = r && report_error_(b, consumeIdentifier(b, l + 1));
    // Once pinned, each following element still runs even if an earlier one failed. Later parts
    // are parsed, r stays false, and report_error_ records the error without stopping.
    r = p && report_error_(b, quiesce_database_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, quiesce_database_statement_4(b, l + 1)) && r;
    // The last element is not wrapped in report_error_ because exit_section_ reports its failure.
    r = p && quiesce_database_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, ASE_QUIESCE_DATABASE_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean quiesce_database_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_RELEASE);
    // Either RELEASE, or HOLD followed by one or more comma-separated catalog references.
    if (!r) r = quiesce_database_statement_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean quiesce_database_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_HOLD);
    r = r && parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    r = r && quiesce_database_statement_3_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean quiesce_database_statement_3_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3_1_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!quiesce_database_statement_3_1_2_0(b, l + 1)) break;
      // Leaves the loop when an iteration consumed no input, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(b, "quiesce_database_statement_3_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  private static boolean quiesce_database_statement_3_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_3_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean quiesce_database_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_4")) return false;
    // Optional FOR EXTERNAL DUMP phrase. The result is ignored, so its absence never fails the
    // statement.
    parseTokens(b, 0, ASE_FOR, ASE_EXTERNAL, ASE_DUMP);
    return true;
  }

  private static boolean quiesce_database_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_5")) return false;
    quiesce_database_statement_5_0(b, l + 1);
    return true;
  }

  private static boolean quiesce_database_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_TO);
    r = r && dump_device(b, l + 1);
    r = r && quiesce_database_statement_5_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean quiesce_database_statement_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "quiesce_database_statement_5_0_2")) return false;
    // WITH OVERRIDE is optional after the dump device.
    parseTokens(b, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean raiserror_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement")) return false;
    if (!nextTokenIs(b, ASE_RAISERROR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_RAISERROR);
    // The error number is part of the pin, so RAISERROR without a number is rolled back and left
    // unclaimed.
    r = r && parseNumber(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, raiserror_statement_2(b, l + 1));
    r = p && report_error_(b, raiserror_statement_3(b, l + 1)) && r;
    r = p && raiserror_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, ASE_RAISERROR_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean raiserror_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_2")) return false;
    // The message string is optional and its result is ignored.
    parseString(b, l + 1);
    return true;
  }

  private static boolean raiserror_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_3")) return false;
    raiserror_statement_3_0(b, l + 1);
    return true;
  }

  private static boolean raiserror_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && arg_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean raiserror_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_4")) return false;
    raiserror_statement_4_0(b, l + 1);
    return true;
  }

  private static boolean raiserror_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "raiserror_statement_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both WITH and ERRORDATA must match before the select target list is parsed.
    r = consumeTokens(b, 0, ASE_WITH, ASE_ERRORDATA);
    r = r && AseDmlParsing.select_target_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean readtext_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement")) return false;
    if (!nextTokenIs(b, ASE_READTEXT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_READTEXT);
    r = r && parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    // The pin covers READTEXT plus the column reference.
    p = r; // pin = 2
    r = r && report_error_(b, parseSimpleExpression(b, l + 1, 0));
    // Two numbers are required in a row after the expression. A missing one is reported, but
    // parsing continues.
    r = p && report_error_(b, parseNumber(b, l + 1)) && r;
    r = p && report_error_(b, parseNumber(b, l + 1)) && r;
    r = p && report_error_(b, readtext_statement_5(b, l + 1)) && r;
    r = p && report_error_(b, readtext_statement_6(b, l + 1)) && r;
    r = p && report_error_(b, readtext_statement_7(b, l + 1)) && r;
    r = p && readtext_statement_8(b, l + 1) && r;
    exit_section_(b, l, m, ASE_READTEXT_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean readtext_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_5")) return false;
    readtext_statement_5_0(b, l + 1);
    return true;
  }

  private static boolean readtext_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_HOLDLOCK);
    // At most one of HOLDLOCK or NOHOLDLOCK is accepted.
    if (!r) r = consumeToken(b, ASE_NOHOLDLOCK);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean readtext_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_6")) return false;
    consumeToken(b, ASE_READPAST);
    return true;
  }

  private static boolean readtext_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_7")) return false;
    readtext_statement_7_0(b, l + 1);
    return true;
  }

  private static boolean readtext_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_7_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_USING);
    r = r && readtext_statement_7_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean readtext_statement_7_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_7_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_BYTES);
    // USING takes exactly one of BYTES, CHARACTERS or CHARS.
    if (!r) r = consumeToken(b, ASE_CHARACTERS);
    if (!r) r = consumeToken(b, ASE_CHARS);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean readtext_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "readtext_statement_8")) return false;
    AseDmlParsing.isolation_clause(b, l + 1);
    return true;
  }

  public static boolean reconfigure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reconfigure_statement")) return false;
    if (!nextTokenIs(b, ASE_RECONFIGURE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Single-keyword statement with no pin.
    r = consumeToken(b, ASE_RECONFIGURE);
    exit_section_(b, m, ASE_RECONFIGURE_STATEMENT, r);
    return r;
  }

  public static boolean reorg_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorg_statement")) return false;
    if (!nextTokenIs(b, ASE_REORG)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_REORG);
    // Pinned on REORG alone. A bad or missing tail still yields a REORG_STATEMENT carrying an
    // error.
    p = r; // pin = 1
    r = r && reorg_tail(b, l + 1);
    exit_section_(b, l, m, ASE_REORG_STATEMENT, r, p, null);
    return r || p;
  }

  static boolean reorg_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorg_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Alternatives are tried in order and the first match wins. An earlier alternative that
    // matches a prefix keeps later ones from being tried.
    r = reorg_tail_0(b, l + 1);
    if (!r) r = reorg_tail_1(b, l + 1);
    if (!r) r = reorg_tail_2(b, l + 1);
    if (!r) r = reorg_tail_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
