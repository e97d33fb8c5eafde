package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

//CHECKSTYLE:OFF
public class Db2Ddl2Parsing {

  /**
   * Parses DROP followed by a method designator and an optional RESTRICT. Once the designator
   * matches, the node is pinned, so a later failure still yields a DROP_METHOD_STATEMENT node and
   * a true result.
   */
  public static boolean drop_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement")) return false;
    // Cheap look-ahead so no marker is opened unless the statement starts with DROP.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && method_designator(builder_, level_ + 1);
    // The pin is set only after DROP and the whole designator match. Before that, a failure rolls
    // the marker back and lets sibling DROP rules try the same tokens.
    pinned_ = result_;
    result_ = result_ && drop_method_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DROP_METHOD_STATEMENT, result_, pinned_, null);
    // Returning true when pinned tells the caller the statement was claimed, even if it is
    // incomplete.
    return result_ || pinned_;
  }

  /**
   * RESTRICT is optional, so this always succeeds unless the recursion guard trips.
   */
  private static boolean drop_method_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_module_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both DROP and MODULE must match before the node is pinned, so other DROP forms are not
    // claimed here.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_MODULE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_MODULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_nickname_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_NICKNAME);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_NICKNAME_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_PACKAGE);
    pinned_ = result_;
    // report_error_ records a missing reference but lets parsing go on. The tail below is still
    // tried because it is gated on pinned_, not result_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // The tail is evaluated before result_, so the optional version clause is consumed even when
    // the reference was missing.
    result_ = pinned_ && drop_package_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The version clause is optional. A failed attempt is ignored and this always returns true.
   */
  private static boolean drop_package_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3")) return false;
    drop_package_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The version clause needs a string. If none follows, the section is rolled back, undoing a
   * VERSION keyword it may have consumed.
   */
  private static boolean drop_package_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = drop_package_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VERSION itself is optional, so a bare string after the package reference is accepted as the
   * version.
   */
  private static boolean drop_package_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0_0")) return false;
    consumeToken(builder_, DB2_VERSION);
    return true;
  }

  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && drop_procedure_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SCHEMA);
    pinned_ = result_;
    // Unlike the other DROP forms, RESTRICT is required here. Its absence makes result_ false but
    // keeps the pinned node.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && consumeToken(builder_, DB2_RESTRICT) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_security_label_component_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_component_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    // Pinning waits until the full SECURITY LABEL COMPONENT keyword sequence has matched.
    // Otherwise input like DROP SECURITY LABEL x would be claimed by this rule instead of
    // drop_security_label_statement.
    result_ = result_ && drop_security_label_component_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE));
    result_ = pinned_ && drop_security_label_component_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SECURITY_LABEL_COMPONENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * All three keywords must match (pin 0). The section is rolled back on failure, so partly
   * consumed keywords do not leak into the next alternative.
   */
  private static boolean drop_security_label_component_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_component_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // For example, SECURITY LABEL followed by a name fails at COMPONENT and restores the position
    // to SECURITY.
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL, DB2_COMPONENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_security_label_component_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_component_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_security_label_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_security_label_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE));
    result_ = pinned_ && drop_security_label_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SECURITY_LABEL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rollback rule as the component form, for the two-word SECURITY LABEL sequence.
   */
  private static boolean drop_security_label_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_security_label_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_policy_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_security_policy_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    result_ = pinned_ && drop_security_policy_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SECURITY_POLICY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rollback rule, for the two-word SECURITY POLICY sequence.
   */
  private static boolean drop_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_policy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_POLICY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_policy_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // RESTRICT is optional for sequences. The tail runs after a missing reference because it is
    // gated on pinned_.
    result_ = pinned_ && drop_sequence_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // No RESTRICT tail exists for servers. The result after the pin depends only on the reference.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SERVER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_service_class_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_class_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    // The pin is set only after the service class designator matches, as for methods and
    // procedures.
    result_ = result_ && service_class_designator(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && drop_service_class_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DROP_SERVICE_CLASS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * RESTRICT is optional. This always returns true unless the recursion guard stops it.
   */
  private static boolean drop_service_class_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_class_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

}
//CHECKSTYLE:ON
