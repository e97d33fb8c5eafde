package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {

  // An optional TABLE keyword. The method returns true whether or not the keyword is present, so
  // callers never fail on it.
  private static boolean revoke_tail_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_2")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  private static boolean revoke_tail_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is the workload form of the tail. It revokes from a full grantee list, and every step
    // must match or the whole section is rolled back.
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WORKLOAD_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_XSROBJECT);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_XSROBJECT_REFERENCE);
    // Unlike the workload form, the grantee here can only be the PUBLIC keyword, consumed as a
    // fixed pair with FROM. A user or group name after FROM does not match.
    result_ = result_ && consumeTokens(builder_, 0, DB2_FROM, DB2_PUBLIC);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROUTINES schema_alter_clause_1
  static boolean schema_alter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause")) return false;
    // This cheap lookahead rejects anything but ROUTINES before a marker is opened.
    if (!nextTokenIs(builder_, DB2_ROUTINES)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ROUTINES);
    // Once ROUTINES is consumed, the rule counts as matched even if the rest is missing. The
    // caller then gets true and the error is left inside this node instead of the rule backing
    // out.
    pinned_ = result_; // pin = 1
    result_ = result_ && schema_alter_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // schema_alter_clause_1_0 | ALL
  private static boolean schema_alter_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IN SCHEMA is tried before ALL. A failed attempt rolls back its own section, so ALL is
    // checked from the same token.
    result_ = schema_alter_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN SCHEMA sql_schema_reference
  private static boolean schema_alter_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTERIN | CREATEIN | DROPIN
  static boolean schema_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTERIN);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATEIN);
    if (!result_) result_ = consumeToken(builder_, DB2_DROPIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_privilege_list_0 sequence_privilege_list_1
  static boolean sequence_privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list")) return false;
    // The lookahead accepts either ALTER or USAGE, so a list can never start with another token.
    if (!nextTokenIs(builder_, "", DB2_ALTER, DB2_USAGE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = sequence_privilege_list_0(builder_, level_ + 1);
    // The first privilege pins the list. A trailing comma with nothing after it is reported as an
    // error without dropping the privileges already parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && sequence_privilege_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_ALTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_privilege_list_1_0 *
  private static boolean sequence_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!sequence_privilege_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a zero-width match cannot spin
      // forever. A comma followed by no privilege still counts as progress, because the comma was
      // consumed.
      if (!empty_element_parsed_guard_(builder_, "sequence_privilege_list_1", pos_)) break;
    }
    return true;
  }

  // , sequence_privilege_list_1_0_1
  private static boolean sequence_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // After a comma, a missing privilege is an error inside this element and not the end of the
    // list. For example, "USAGE, ALTER," yields two privileges and one error.
    pinned_ = result_; // pin = 1
    result_ = result_ && sequence_privilege_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_ALTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVICE CLASS service_class_reference service_class_designator_3
  static boolean service_class_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator")) return false;
    if (!nextTokenIs(builder_, DB2_SERVICE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SERVICE, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && service_class_designator_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // service_class_designator_3_0?
  private static boolean service_class_designator_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3")) return false;
    // The UNDER parent is optional. Its result is ignored and the designator succeeds with or
    // without it.
    service_class_designator_3_0(builder_, level_ + 1);
    return true;
  }

  // UNDER service_class_reference
  private static boolean service_class_designator_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVICE_CLASS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // setsession_target_list_0 setsession_target_list_1
  static boolean setsession_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list")) return false;
    if (!nextTokenIs(builder_, "", DB2_PUBLIC, DB2_USER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = setsession_target_list_0(builder_, level_ + 1);
    // The first target, either USER name or PUBLIC, pins the list, so later elements may be broken
    // without undoing it.
    pinned_ = result_; // pin = 1
    result_ = result_ && setsession_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // setsession_target_list_0_0 | PUBLIC
  private static boolean setsession_target_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = setsession_target_list_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER sql_user_reference
  private static boolean setsession_target_list_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_USER);
    // A bare USER with no name still counts as a match because of this pin. PUBLIC is then not
    // tried, and the missing reference is reported here.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // setsession_target_list_1_0 *
  private static boolean setsession_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!setsession_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "setsession_target_list_1", pos_)) break;
    }
    return true;
  }

  // , setsession_target_list_1_0_1
  private static boolean setsession_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && setsession_target_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // setsession_target_list_1_0_1_0 | PUBLIC
  private static boolean setsession_target_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = setsession_target_list_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER sql_user_reference
  private static boolean setsession_target_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_USER);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // string string_list_1
  static boolean string_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseString(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && string_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // string_list_1_0 *
  private static boolean string_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!string_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "string_list_1", pos_)) break;
    }
    return true;
  }

  // , string
  private static boolean string_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // left_paren string_list right_paren
  static boolean string_paren_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_paren_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A broken or empty string list is recorded as an error without stopping. Parsing still goes
    // on to the closing parenthesis.
    result_ = result_ && report_error_(builder_, string_list(builder_, level_ + 1));
    // The right parenthesis is consumed whenever the left one was, even after a failed list. This
    // keeps "(" ... ")" balanced in the tree. The overall result is true only when both the list
    // and the parenthesis matched.
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // string_paren_list
  static boolean system_container_clause(PsiBuilder builder_, int level_) {
    // This rule has no recursion guard of its own. It passes a deeper level so the guard in
    // string_paren_list still counts this call.
    return string_paren_list(builder_, level_ + 1);
  }

  // ALTER | CONTROL | DELETE | INDEX | INSERT | table_privilege_5 | SELECT | table_privilege_7
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    if (!result_) result_ = consumeToken(builder_, DB2_CONTROL);
    if (!result_) result_ = consumeToken(builder_, DB2_DELETE);
    if (!result_) result_ = consumeToken(builder_, DB2_INDEX);
    if (!result_) result_ = consumeToken(builder_, DB2_INSERT);
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SELECT);
    if (!result_) result_ = table_privilege_7(builder_, level_ + 1);
    // When no alternative matched, the section is rolled back. The caller then sees false with no
    // tokens consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
