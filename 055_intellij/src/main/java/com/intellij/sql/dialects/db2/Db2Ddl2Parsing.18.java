package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Part of the DB2 DDL parser. It holds the grammar routines
 * for the DROP statements (variable, view, work action set, work class set,
 * workload, wrapper, XSR object), the exemption privilege rules, and the
 * federated column options and FOR/FROM/TO alter clause rules.
 */
@SuppressWarnings({ "SimplifiableIfStatement", "UnnecessaryLocalVariable" })
public class Db2Ddl2Parsing {

  // Parses DROP VARIABLE name [RESTRICT]. Once DROP VARIABLE matches, the statement is pinned and
  // later gaps become errors inside this node.
  public static boolean drop_variable_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_variable_statement")) return false;
    // Cheap look-ahead: no marker is opened unless the statement starts with DROP.
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_VARIABLE);
    p = r; // pin = 2
    // A missing variable reference is reported at this point rather than undoing the DROP VARIABLE
    // tokens.
    r = r && report_error_(b, parseReference(b, l+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // This step is guarded by p, not r, so the optional RESTRICT is still consumed after a missing
    // reference. The earlier failure is kept by the trailing r.
    r = p && drop_variable_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, DB2_DROP_VARIABLE_STATEMENT, r, p, null);
    // A pinned statement counts as matched even with errors, so callers do not retry other DROP
    // statements from the same position.
    return r || p;
  }

  // RESTRICT?
  private static boolean drop_variable_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_variable_statement_3")) return false;
    consumeToken(b, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_VIEW);
    p = r; // pin = 2
    // HIERARCHY is optional and comes before the view name, for example "DROP VIEW HIERARCHY v1".
    r = r && report_error_(b, drop_view_statement_2(b, l + 1));
    // Runs whenever DROP VIEW matched, so a missing view name is still reported inside this
    // statement.
    r = p && parseReference(b, l+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    exit_section_(b, l, m, DB2_DROP_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // HIERARCHY?
  private static boolean drop_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement_2")) return false;
    consumeToken(b, DB2_HIERARCHY);
    return true;
  }

  public static boolean drop_work_action_set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_work_action_set_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 2, once DROP and WORK match, the missing ACTION or SET tokens are reported as
    // errors instead of failing the rule. So "DROP WORK CLASS" stops here and never reaches the
    // work class set rule.
    r = consumeTokens(b, 2, DB2_DROP, DB2_WORK, DB2_ACTION, DB2_SET);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_WORK_ACTION_SET_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_work_class_set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_work_class_set_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Same pin 2 as the action set rule: DROP WORK commits to this statement, so a later CLASS or
    // SET mismatch is reported rather than backtracked.
    r = consumeTokens(b, 2, DB2_DROP, DB2_WORK, DB2_CLASS, DB2_SET);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_WORK_CLASS_SET_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_workload_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_workload_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_WORKLOAD);
    p = r; // pin = 2
    // A missing workload name is reported here, and the p-guarded RESTRICT step below still runs.
    r = r && report_error_(b, parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE));
    r = p && drop_workload_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, DB2_DROP_WORKLOAD_STATEMENT, r, p, null);
    return r || p;
  }

  // RESTRICT?
  private static boolean drop_workload_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_workload_statement_3")) return false;
    consumeToken(b, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_wrapper_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_wrapper_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_WRAPPER);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_WRAPPER_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_xsrobject_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_xsrobject_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_XSROBJECT);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_XSROBJECT_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DB2LBACREADARRAY|DB2LBACREADSET|DB2LBACREADTREE|DB2LBACWRITEARRAY (WRITEDOWN|WRITEUP)|DB2LBACWRITESET|DB2LBACWRITETREE|ALL
  static boolean exemption_privilege(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exemption_privilege")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DB2LBACREADARRAY);
    if (!r) r = consumeToken(b, DB2_DB2LBACREADSET);
    if (!r) r = consumeToken(b, DB2_DB2LBACREADTREE);
    // WRITEARRAY alone does not match; it needs WRITEDOWN or WRITEUP. On failure the section rolls
    // back, and the remaining alternatives start from the same token.
    if (!r) r = exemption_privilege_3(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DB2LBACWRITESET);
    if (!r) r = consumeToken(b, DB2_DB2LBACWRITETREE);
    if (!r) r = consumeToken(b, DB2_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2LBACWRITEARRAY (WRITEDOWN|WRITEUP)
  private static boolean exemption_privilege_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exemption_privilege_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DB2LBACWRITEARRAY);
    r = r && exemption_privilege_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WRITEDOWN|WRITEUP
  private static boolean exemption_privilege_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exemption_privilege_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_WRITEDOWN);
    if (!r) r = consumeToken(b, DB2_WRITEUP);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ((ADD|SET)? column_option_name string) |(DROP column_option_name)
  static boolean federated_column_options(PsiBuilder b, int l) {
    // Each entry of the options clause is parsed by the parser object below, so the ADD/SET/DROP
    // forms apply per option.
    return Db2GeneratedParser.with_options_clause(b, l+1, federated_column_options_0_0_parser_);
  }

  static final GeneratedParserUtilBase.Parser federated_column_options_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return federated_column_options_0_0(b, l + 1);
    }
  };

  // (ADD|SET)? column_option_name string
  // |(DROP column_option_name)
  private static boolean federated_column_options_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If the ADD/SET form fails, its section rolls back, so the DROP form starts at the same
    // token.
    r = federated_column_options_0_0_0(b, l + 1);
    if (!r) r = federated_column_options_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD|SET)? column_option_name string
  private static boolean federated_column_options_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = federated_column_options_0_0_0_0(b, l + 1);
    r = r && Db2DdlParsing.column_option_name(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD|SET)?
  private static boolean federated_column_options_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_0_0")) return false;
    // The result is ignored: an absent ADD or SET is allowed, and the option name may come first.
    federated_column_options_0_0_0_0_0(b, l + 1);
    return true;
  }

  // ADD|SET
  private static boolean federated_column_options_0_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ADD);
    if (!r) r = consumeToken(b, DB2_SET);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP column_option_name
  private static boolean federated_column_options_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DROP);
    r = r && Db2DdlParsing.column_option_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FOR ((TIMERONCOST|CARDINALITY) FROM number (TO UNBOUNDED|TO number)? | ALL UNITS UNBOUNDED)
  static boolean for_from_to_alter_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause")) return false;
    if (!nextTokenIs(b, DB2_FOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_FOR);
    // Pin 1: after FOR the clause is committed, and a malformed tail is reported as an error
    // instead of failing.
    p = r; // pin = 1
    r = r && for_from_to_alter_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (TIMERONCOST|CARDINALITY) FROM number (TO UNBOUNDED|TO number)? | ALL UNITS UNBOUNDED
  private static boolean for_from_to_alter_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = for_from_to_alter_clause_1_0(b, l + 1);
    // Pin 0 means no partial commit: ALL UNITS UNBOUNDED must match completely or not at all.
    if (!r) r = parseTokens(b, 0, DB2_ALL, DB2_UNITS, DB2_UNBOUNDED);
    exit_section_(b, m, null, r);
    return r;
  }

  // (TIMERONCOST|CARDINALITY) FROM number (TO UNBOUNDED|TO number)?
  private static boolean for_from_to_alter_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Example: "FOR CARDINALITY FROM 10 TO UNBOUNDED" or "FOR TIMERONCOST FROM 100", where the TO
    // part is omitted.
    r = for_from_to_alter_clause_1_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && parseNumber(b, l + 1);
    r = r && for_from_to_alter_clause_1_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TIMERONCOST|CARDINALITY
  private static boolean for_from_to_alter_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_TIMERONCOST);
    if (!r) r = consumeToken(b, DB2_CARDINALITY);
    exit_section_(b, m, null, r);
    return r;
  }

  // (TO UNBOUNDED|TO number)?
  private static boolean for_from_to_alter_clause_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_3")) return false;
    // The TO part is optional, so a failed match still leaves this rule successful.
    for_from_to_alter_clause_1_0_3_0(b, l + 1);
    return true;
  }

  // TO UNBOUNDED|TO number
  private static boolean for_from_to_alter_clause_1_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TO UNBOUNDED is tried first as a whole. For "TO 500" it fails without committing, so the TO
    // number form below sees the TO token again.
    r = parseTokens(b, 0, DB2_TO, DB2_UNBOUNDED);
    if (!r) r = for_from_to_alter_clause_1_0_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TO number
  private static boolean for_from_to_alter_clause_1_0_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_TO);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
