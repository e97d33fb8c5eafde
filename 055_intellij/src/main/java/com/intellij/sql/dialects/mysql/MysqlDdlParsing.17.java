package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for MySQL DDL fragments. Each rule passes depth l + 1 to its sub-rules
 * so that recursion_guard_ can stop runaway nesting by returning false.
 */
public class MysqlDdlParsing {

  // SUBPARTITION BY subpartition_by_option [ SUBPARTITIONS number ]
  private static boolean table_partitions_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_4_0")) return false;
    boolean r = false;
    // Both keywords and the sub-option must match. On any failure the section is rolled back, so
    // the whole SUBPARTITION clause consumes nothing.
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, MYSQL_SUBPARTITION, MYSQL_BY);
    r = r && subpartition_by_option(b, l + 1);
    r = r && table_partitions_clause_4_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SUBPARTITIONS number ]
  private static boolean table_partitions_clause_4_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_4_0_3")) return false;
    // The result is ignored because the clause is optional. The rule succeeds whether or not
    // SUBPARTITIONS is present.
    table_partitions_clause_4_0_3_0(b, l + 1);
    return true;
  }

  // SUBPARTITIONS number
  private static boolean table_partitions_clause_4_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_4_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_SUBPARTITIONS);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ '(' partition_definition ( ',' partition_definition )* ')' ]
  private static boolean table_partitions_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5")) return false;
    // The result is ignored because the list is optional. A failed attempt rolls back and consumes
    // nothing.
    table_partitions_clause_5_0(b, l + 1);
    return true;
  }

  // '(' partition_definition ( ',' partition_definition )* ')'
  private static boolean table_partitions_clause_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_LEFT_PAREN);
    r = r && partition_definition(b, l + 1);
    r = r && table_partitions_clause_5_0_2(b, l + 1);
    r = r && consumeToken(b, MYSQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( ',' partition_definition )*
  private static boolean table_partitions_clause_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5_0_2")) return false;
    // c records where this pass started. If a pass succeeds without moving past c,
    // empty_element_parsed_guard_ ends the loop so it cannot spin forever on the same position.
    int c = current_position_(b);
    while (true) {
      if (!table_partitions_clause_5_0_2_0(b, l + 1)) break;
      // Each successful element begins with a comma, so a pass normally advances. The guard is a
      // safety stop for that case.
      if (!empty_element_parsed_guard_(b, "table_partitions_clause_5_0_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' partition_definition
  private static boolean table_partitions_clause_5_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partitions_clause_5_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_COMMA);
    r = r && partition_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean trigger_body(PsiBuilder b, int l) {
    return MysqlPlParsing.pl_statement(b, l + 1);
  }

  // INSERT | UPDATE | DELETE
  static boolean trigger_event(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_event")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_INSERT);
    if (!r) r = consumeToken(b, MYSQL_UPDATE);
    if (!r) r = consumeToken(b, MYSQL_DELETE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_on_clause")) return false;
    // This cheap lookahead returns false before any marker is opened when the clause cannot start
    // here.
    if (!nextTokenIs(b, MYSQL_ON)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_ON);
    // After ON is consumed, the rule reports success even if the table reference is missing. The
    // caller then keeps going instead of trying other branches, and the error is shown at the
    // reference.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (FOLLOWS | PRECEDES) trigger_reference
  static boolean trigger_order(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_order")) return false;
    // This lookahead returns early unless FOLLOWS or PRECEDES comes next.
    if (!nextTokenIs(b, "", MYSQL_FOLLOWS, MYSQL_PRECEDES)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = trigger_order_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOLLOWS | PRECEDES
  private static boolean trigger_order_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_order_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_FOLLOWS);
    if (!r) r = consumeToken(b, MYSQL_PRECEDES);
    exit_section_(b, m, null, r);
    return r;
  }

  // BEFORE | AFTER
  static boolean trigger_time(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_time")) return false;
    if (!nextTokenIs(b, "", MYSQL_AFTER, MYSQL_BEFORE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_BEFORE);
    if (!r) r = consumeToken(b, MYSQL_AFTER);
    exit_section_(b, m, null, r);
    return r;
  }

  // Tries each column type alternative in turn.
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r = false;
    // "<type>" names the expected construct in the error when no alternative matches. Most
    // alternatives are pinned on their first keyword, so once that keyword is consumed the later
    // alternatives are never tried, even if the rest of the type is malformed.
    Marker m = enter_section_(b, l, _NONE_, "<type>");
    // A bare SERIAL is taken whole here. The SERIAL DEFAULT VALUE suffix exists only after an
    // integer type.
    r = consumeToken(b, MYSQL_SERIAL);
    if (!r) r = type_element_1(b, l + 1);
    if (!r) r = type_element_2(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_BOOLEAN);
    if (!r) r = consumeToken(b, MYSQL_BOOL);
    if (!r) r = type_element_5(b, l + 1);
    if (!r) r = type_element_6(b, l + 1);
    if (!r) r = type_element_7(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_DATE);
    if (!r) r = type_element_9(b, l + 1);
    if (!r) r = type_element_10(b, l + 1);
    if (!r) r = type_element_11(b, l + 1);
    if (!r) r = type_element_12(b, l + 1);
    if (!r) r = type_element_13(b, l + 1);
    if (!r) r = type_element_14(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_TINYBLOB);
    if (!r) r = consumeToken(b, MYSQL_MEDIUMBLOB);
    if (!r) r = consumeToken(b, MYSQL_LONGBLOB);
    if (!r) r = type_element_18(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_GEOMETRYCOLLECTION);
    if (!r) r = consumeToken(b, MYSQL_POINT);
    if (!r) r = consumeToken(b, MYSQL_LINESTRING);
    if (!r) r = consumeToken(b, MYSQL_POLYGON);
    if (!r) r = consumeToken(b, MYSQL_MULTIPOINT);
    if (!r) r = consumeToken(b, MYSQL_MULTILINESTRING);
    if (!r) r = consumeToken(b, MYSQL_MULTIPOLYGON);
    if (!r) r = consumeToken(b, MYSQL_GEOMETRY);
    // This wraps whatever alternative matched in a MYSQL_TYPE_ELEMENT node. On failure the section
    // is rolled back.
    exit_section_(b, l, m, MYSQL_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // BIT [ length_definition ]
  private static boolean type_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_BIT);
    p = r; // pin = 1
    r = r && type_element_1_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ length_definition ]
  private static boolean type_element_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_1_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // (TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT) [ length_definition ] signed_zerofill [ SERIAL DEFAULT VALUE ]
  private static boolean type_element_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_2_0(b, l + 1);
    // Pinned on the integer keyword. report_error_ records a failure of the length part yet lets
    // signed_zerofill and the SERIAL suffix still be parsed, so one bad piece does not discard the
    // rest.
    p = r; // pin = 1
    r = r && report_error_(b, type_element_2_1(b, l + 1));
    r = p && report_error_(b, signed_zerofill(b, l + 1)) && r;
    r = p && type_element_2_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT
  private static boolean type_element_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_TINYINT);
    if (!r) r = consumeToken(b, MYSQL_SMALLINT);
    if (!r) r = consumeToken(b, MYSQL_MEDIUMINT);
    if (!r) r = consumeToken(b, MYSQL_INTEGER);
    if (!r) r = consumeToken(b, MYSQL_INT);
    if (!r) r = consumeToken(b, MYSQL_BIGINT);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ length_definition ]
  private static boolean type_element_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // [ SERIAL DEFAULT VALUE ]
  private static boolean type_element_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_2_3")) return false;
    // Pin 1 means that once SERIAL matches, a missing DEFAULT or VALUE is reported as an error
    // rather than rolled back. With no SERIAL this consumes nothing.
    parseTokens(b, 1, MYSQL_SERIAL, MYSQL_DEFAULT, MYSQL_VALUE);
    return true;
  }

  // (FLOAT | DECIMAL | DEC | NUMERIC | FIXED) [ scale_and_opt_precision ] signed_zerofill
  private static boolean type_element_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_5_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, type_element_5_1(b, l + 1));
    // signed_zerofill has no report_error_ here. If it fails, r becomes false, but the pinned
    // keyword still makes the rule return true.
    r = p && signed_zerofill(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FLOAT | DECIMAL | DEC | NUMERIC | FIXED
  private static boolean type_element_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, MYSQL_FLOAT);
    if (!r) r = consumeToken(b, MYSQL_DECIMAL);
    if (!r) r = consumeToken(b, MYSQL_DEC);
    if (!r) r = consumeToken(b, MYSQL_NUMERIC);
    if (!r) r = consumeToken(b, MYSQL_FIXED);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ scale_and_opt_precision ]
  private static boolean type_element_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5_1")) return false;
    scale_and_opt_precision(b, l + 1);
    return true;
  }

  // (DOUBLE [ PRECISION ] | REAL) [ scale_and_precision ] signed_zerofill
  private static boolean type_element_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = type_element_6_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, type_element_6_1(b, l + 1));
    r = p && signed_zerofill(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // DOUBLE [ PRECISION ] | REAL
  private static boolean type_element_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DOUBLE is tried before REAL. After DOUBLE the optional PRECISION cannot fail, so "DOUBLE
    // PRECISION" and "DOUBLE" both succeed here.
    r = type_element_6_0_0(b, l + 1);
    if (!r) r = consumeToken(b, MYSQL_REAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // DOUBLE [ PRECISION ]
  private static boolean type_element_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_0_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, MYSQL_DOUBLE);
    p = r; // pin = 1
    r = r && type_element_6_0_0_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ PRECISION ]
  private static boolean type_element_6_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_0_0_1")) return false;
    consumeToken(b, MYSQL_PRECISION);
    return true;
  }

  // [ scale_and_precision ]
  private static boolean type_element_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6_1")) return false;
    scale_and_precision(b, l + 1);
    return true;
  }

}
