package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Grammar rule methods for Oracle DDL clauses (user, usergroup, index,
 * virtual column and XML schema syntax).
 */
public class OraDdl2Parsing {

  /**
   * Optional NOT followed by INCLUDING DATA. Wrapping both in one section means a NOT without
   * INCLUDING DATA is rolled back rather than left consumed.
   */
  private static boolean upgrade_table_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "upgrade_table_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = upgrade_table_clause_1_0_0(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_INCLUDING, ORA_DATA);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean upgrade_table_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "upgrade_table_clause_1_0_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  /**
   * Zero or more column properties. This always succeeds, so an empty list is valid.
   */
  private static boolean upgrade_table_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "upgrade_table_clause_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!OraDdlParsing.column_property(b, l + 1)) break;
      // Stops the loop if an iteration matched without advancing, which would otherwise spin
      // forever on the same position.
      if (!empty_element_parsed_guard_(b, "upgrade_table_clause_2", c)) break;
    }
    return true;
  }

  // ADD USER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  //       | DROP USER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)* [CASCADE]
  static boolean user_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses")) return false;
    // Fast reject. Only ADD or DROP can start either alternative, so other tokens fail here
    // without opening a marker.
    if (!nextTokenIs(b, "", ORA_ADD, ORA_DROP)) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = user_clauses_0(b, l + 1);
    // The DROP form is tried only after the ADD form fails. Its section has already rolled back,
    // so DROP starts from the original position.
    if (!r) r = user_clauses_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD USER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean user_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_ADD, ORA_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    r = r && user_clauses_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean user_clauses_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_0_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!user_clauses_0_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "user_clauses_0_3", c)) break;
    }
    return true;
  }

  // ',' <<reference java_com.intellij.sql.psi.SqlUserReference>>
  private static boolean user_clauses_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_0_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP USER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)* [CASCADE]
  private static boolean user_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DROP, ORA_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    r = r && user_clauses_1_3(b, l + 1);
    // CASCADE is optional and only follows the DROP form, after the whole user list.
    r = r && user_clauses_1_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean user_clauses_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_1_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!user_clauses_1_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "user_clauses_1_3", c)) break;
    }
    return true;
  }

  // ',' <<reference java_com.intellij.sql.psi.SqlUserReference>>
  private static boolean user_clauses_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_1_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [CASCADE]
  private static boolean user_clauses_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_clauses_1_4")) return false;
    consumeToken(b, ORA_CASCADE);
    return true;
  }

  // ADD USERGROUP usergroup_name WITH MEMBER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  //       | MODIFY USERGROUP usergroup_name (ADD|DROP) MEMBER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  //       | DROP USERGROUP usergroup_name
  static boolean usergroup_clauses(PsiBuilder b, int l) {
    // There is no first-token check here. Each alternative opens with a different keyword pair
    // (ADD, MODIFY or DROP USERGROUP), so at most one can match.
    if (!recursion_guard_(b, l, "usergroup_clauses")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = usergroup_clauses_0(b, l + 1);
    if (!r) r = usergroup_clauses_1(b, l + 1);
    if (!r) r = usergroup_clauses_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD USERGROUP usergroup_name WITH MEMBER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean usergroup_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_ADD, ORA_USERGROUP);
    r = r && usergroup_name(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_WITH, ORA_MEMBER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    r = r && usergroup_clauses_0_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean usergroup_clauses_0_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_0_6")) return false;
    while (true) {
      int c = current_position_(b);
      if (!usergroup_clauses_0_6_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "usergroup_clauses_0_6", c)) break;
    }
    return true;
  }

  // ',' <<reference java_com.intellij.sql.psi.SqlUserReference>>
  private static boolean usergroup_clauses_0_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_0_6_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // MODIFY USERGROUP usergroup_name (ADD|DROP) MEMBER <<reference java_com.intellij.sql.psi.SqlUserReference>> (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean usergroup_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_MODIFY, ORA_USERGROUP);
    r = r && usergroup_name(b, l + 1);
    // After the group name, MODIFY needs exactly one of ADD or DROP before MEMBER.
    r = r && usergroup_clauses_1_3(b, l + 1);
    r = r && consumeToken(b, ORA_MEMBER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    r = r && usergroup_clauses_1_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD|DROP
  private static boolean usergroup_clauses_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_1_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ADD);
    if (!r) r = consumeToken(b, ORA_DROP);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' <<reference java_com.intellij.sql.psi.SqlUserReference>>)*
  private static boolean usergroup_clauses_1_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_1_6")) return false;
    while (true) {
      int c = current_position_(b);
      if (!usergroup_clauses_1_6_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "usergroup_clauses_1_6", c)) break;
    }
    return true;
  }

  // ',' <<reference java_com.intellij.sql.psi.SqlUserReference>>
  private static boolean usergroup_clauses_1_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_1_6_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP USERGROUP usergroup_name
  private static boolean usergroup_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "usergroup_clauses_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DROP, ORA_USERGROUP);
    r = r && usergroup_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier
  static boolean usergroup_name(PsiBuilder b, int l) {
    // The name is a plain identifier, not a reference, so it is not resolved against other
    // objects.
    return consumeIdentifier(b, l + 1);
  }

  /* ********************************************************** */
  // USING INDEX ('(' create_index_statement ')' | index_properties | <<reference java_com.intellij.sql.psi.SqlIndexReference>>)
  public static boolean using_index_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_index_clause")) return false;
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null);
    // Pin 1 means that once USING is consumed, the clause counts as matched. A missing INDEX is
    // then reported as an error instead of failing the whole clause.
    r = consumeTokens(b, 1, ORA_USING, ORA_INDEX);
    p = r;
    r = r && using_index_clause_2(b, l + 1);
    // Because p is set, the USING_INDEX_CLAUSE node is still built when the part after USING INDEX
    // is missing or wrong.
    exit_section_(b, l, m, ORA_USING_INDEX_CLAUSE, r, p, null);
    return r || p;
  }

  // '(' create_index_statement ')' | index_properties | <<reference java_com.intellij.sql.psi.SqlIndexReference>>
  private static boolean using_index_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_index_clause_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    // Alternatives are tried in order, and the first match wins. A parenthesised CREATE INDEX
    // comes first, then index properties, and a bare index reference is the fallback.
    r = using_index_clause_2_0(b, l + 1);
    if (!r) r = OraDdlParsing.index_properties(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' create_index_statement ')'
  private static boolean using_index_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_index_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraDdlParsing.create_index_statement(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // identifier [type_element] [GENERATED ALWAYS] AS '(' value_expression ')' [VIRTUAL] (column_constraint)*
  public static boolean virtual_column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "virtual_column_definition")) return false;
    boolean r = false, p = false;
    // The frame name is used in error messages when this rule fails.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, "<virtual column definition>");
    r = parseIdentifier(b, l + 1);
    r = r && virtual_column_definition_1(b, l + 1);
    r = r && virtual_column_definition_2(b, l + 1);
    r = r && consumeToken(b, ORA_AS);
    // Pin at AS. Before it, any mismatch fails cleanly, so callers can try other column forms.
    // After it, the column is committed and errors are reported in place.
    p = r; // pin = 4
    // Each later step still runs when an earlier one failed. The order p && ... && r evaluates the
    // sub-parse first, so parsing recovers past a bad piece and records every error.
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    r = p && report_error_(b, OraExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, virtual_column_definition_7(b, l + 1)) && r;
    r = p && virtual_column_definition_8(b, l + 1) && r;
    // Even with errors after AS, a COLUMN_DEFINITION node is produced because the pin was reached.
    exit_section_(b, l, m, ORA_COLUMN_DEFINITION, r, p, null);
    return r || p;
  }

  // [type_element]
  private static boolean virtual_column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "virtual_column_definition_1")) return false;
    // The result is ignored, so the type may be absent.
    OraDdlParsing.type_element(b, l + 1);
    return true;
  }

  // [GENERATED ALWAYS]
  private static boolean virtual_column_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "virtual_column_definition_2")) return false;
    // parseTokens rolls back if ALWAYS does not follow. A lone GENERATED is therefore not
    // consumed, and the AS check then fails on it.
    parseTokens(b, 0, ORA_GENERATED, ORA_ALWAYS);
    return true;
  }

  // [VIRTUAL]
  private static boolean virtual_column_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "virtual_column_definition_7")) return false;
    consumeToken(b, ORA_VIRTUAL);
    return true;
  }

  // (column_constraint)*
  private static boolean virtual_column_definition_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "virtual_column_definition_8")) return false;
    while (true) {
      int c = current_position_(b);
      // Zero or more constraints. The loop ends at the first position where no constraint parses.
      if (!OraDdlParsing.column_constraint(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "virtual_column_definition_8", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // [WAIT | NOWAIT]
  static boolean wait_nowait(PsiBuilder b, int l) {
    // This always succeeds, so callers can use it where neither WAIT nor NOWAIT is present.
    if (!recursion_guard_(b, l, "wait_nowait")) return false;
    wait_nowait_0(b, l + 1);
    return true;
  }

  // WAIT | NOWAIT
  private static boolean wait_nowait_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "wait_nowait_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, ORA_WAIT);
    if (!r) r = consumeToken(b, ORA_NOWAIT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // xmlschema_spec_0 ELEMENT xmlschema_spec_2 xmlschema_spec_3
  static boolean xmlschema_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xmlschema_spec")) return false;
    // Input may begin with ELEMENT as well as XMLSCHEMA, so the rule is entered when the XMLSCHEMA
    // part is absent.
    if (!nextTokenIs(b, "", ORA_ELEMENT, ORA_XMLSCHEMA)) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b);
    r = xmlschema_spec_0(b, l + 1);
    r = r && consumeToken(b, ORA_ELEMENT);
    r = r && xmlschema_spec_2(b, l + 1);
    r = r && xmlschema_spec_3(b, l + 1);
    // On failure the section rolls back to where the rule started, leaving no partial consumption
    // for the caller.
    exit_section_(b, m, null, r);
    return r;
  }
}
