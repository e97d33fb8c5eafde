package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Each r and p starts as false and is overwritten before it is read, which is why UnusedAssignment
 * is suppressed.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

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

}
