package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2DdlParsing {

  /**
   * Each type_element_N helper is keyword(s) plus an optional suffix. It returns r || p, so a
   * matched keyword is never backtracked over.
   */
  private static boolean type_element_13(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_13")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_INT);
    // Pin 1 means that once INT is consumed, the rule reports success even if the rest fails.
    // Since the suffix is optional, r normally equals whether INT was found.
    p = r; // pin = 1
    r = r && type_element_13_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_13_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_13_1")) return false;
    // The result of length_definition is ignored, so the length suffix is optional. This helper
    // returns false only when the recursion guard trips.
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_15(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_15")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_15_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_15_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Alternatives are single distinct token types, so at most one can match. On no match, nothing
   * is consumed and the section is dropped.
   */
  private static boolean type_element_15_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_15_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_DECIMAL);
    if (!r) r = consumeToken(b, H2_DEC);
    if (!r) r = consumeToken(b, H2_NUMERIC);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_15_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_15_1")) return false;
    // Optional: DECIMAL with no scale or precision is still a complete type.
    scale_and_precision(b, l + 1);
    return true;
  }

  private static boolean type_element_16(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_16")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_NUMBER);
    p = r; // pin = 1
    r = r && type_element_16_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_16_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_16_1")) return false;
    // NUMBER shares the optional scale_and_precision suffix with DECIMAL, DEC and NUMERIC, but it
    // has its own rule.
    scale_and_precision(b, l + 1);
    return true;
  }

  private static boolean type_element_17(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_17")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_DOUBLE);
    p = r; // pin = 1
    r = r && type_element_17_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_17_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_17_1")) return false;
    // PRECISION is optional, so both DOUBLE and DOUBLE PRECISION match.
    consumeToken(b, H2_PRECISION);
    return true;
  }

  private static boolean type_element_23(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_23")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_TIMESTAMP);
    p = r; // pin = 1
    // TIMESTAMP takes an optional length_definition, not scale_and_precision.
    r = r && type_element_23_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_23_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_23_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_27(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_27")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_27_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_27_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Binary-type keywords. All of them accept the same optional length suffix.
   */
  private static boolean type_element_27_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_27_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_BINARY);
    if (!r) r = consumeToken(b, H2_VARBINARY);
    if (!r) r = consumeToken(b, H2_LONGVARBINARY);
    if (!r) r = consumeToken(b, H2_RAW);
    if (!r) r = consumeToken(b, H2_BYTEA);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_27_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_27_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_29(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_29")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_29_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_29_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * The VARCHAR family, excluding VARCHAR_IGNORECASE, which has its own rule below.
   */
  private static boolean type_element_29_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_29_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_VARCHAR2);
    if (!r) r = consumeToken(b, H2_LONGVARCHAR);
    if (!r) r = consumeToken(b, H2_VARCHAR_CASESENSITIVE);
    if (!r) r = consumeToken(b, H2_NVARCHAR2);
    if (!r) r = consumeToken(b, H2_NVARCHAR);
    if (!r) r = consumeToken(b, H2_VARCHAR);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_29_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_29_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_30(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_30")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_VARCHAR_IGNORECASE);
    p = r; // pin = 1
    r = r && type_element_30_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_30_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_30_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_31(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_31")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_31_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_31_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_31_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_31_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_CHARACTER);
    if (!r) r = consumeToken(b, H2_CHAR);
    if (!r) r = consumeToken(b, H2_NCHAR);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_31_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_31_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_32(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_32")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_32_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_32_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_32_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_32_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_BLOB);
    if (!r) r = consumeToken(b, H2_TINYBLOB);
    if (!r) r = consumeToken(b, H2_MEDIUMBLOB);
    if (!r) r = consumeToken(b, H2_LONGBLOB);
    if (!r) r = consumeToken(b, H2_IMAGE);
    if (!r) r = consumeToken(b, H2_OID);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_32_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_32_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_33(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_33")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_33_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_33_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean type_element_33_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_33_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_CLOB);
    if (!r) r = consumeToken(b, H2_TINYTEXT);
    if (!r) r = consumeToken(b, H2_TEXT);
    if (!r) r = consumeToken(b, H2_MEDIUMTEXT);
    if (!r) r = consumeToken(b, H2_LONGTEXT);
    if (!r) r = consumeToken(b, H2_NTEXT);
    if (!r) r = consumeToken(b, H2_NCLOB);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_33_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_33_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // constraint_name 'UNIQUE' column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // Cheap look-ahead: the rule can only start with CONSTRAINT or UNIQUE, so anything else fails
    // before a marker is opened. "<constraint>" is the frame name used in error messages.
    if (!nextTokenIs(b, "<constraint>", H2_CONSTRAINT, H2_UNIQUE)) return false;
    boolean r, p;
    // The level-aware section is needed so pinning and error reporting apply. The node becomes
    // H2_UNIQUE_CONSTRAINT_DEFINITION on exit.
    Marker m = enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    // UNIQUE is required after constraint_name. A name with no UNIQUE fails the rule unpinned, and
    // the section rolls back.
    r = r && consumeToken(b, H2_UNIQUE);
    // Pin 2 commits the rule once UNIQUE is read. A malformed column list then leaves an error
    // node, but the rule still returns true, so callers stop trying other alternatives here.
    p = r; // pin = 2
    // The column list is parsed by the main generated parser, not by this DDL helper class.
    r = r && H2GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, H2_UNIQUE_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  /**
   * Wraps the recover rule as a Parser object so it can be passed where a recovery predicate is
   * expected. It stops error recovery at a comma, parenthesis or semicolon.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      // Depth is increased so the recursion guard still counts this call.
      return H2GeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    }
  };
}
