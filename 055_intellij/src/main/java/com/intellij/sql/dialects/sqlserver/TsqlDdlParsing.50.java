package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parse functions for T-SQL securable references of the form "class :: name" and for security
 * statements. Each function returns true only after its whole form matched. On false, the builder
 * is back where it started.
 */
public class TsqlDdlParsing {
  private static boolean securable_ref_2(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ passes the depth limit, so deep nesting fails the
    // parse instead of overflowing the stack. Every callee gets level_ + 1.
    if (!recursion_guard_(builder_, level_, "securable_ref_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must match in sequence; "ASYMMETRIC" followed by anything other than KEY fails
    // the whole form.
    result_ = consumeTokens(builder_, 0, TSQL_ASYMMETRIC, TSQL_KEY);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE);
    // With null as the element type no node is built; the section only groups tokens. When result_
    // is false, exit_section_ rewinds to the marker, so "ASYMMETRIC KEY" without "::" leaves the
    // input untouched for the next alternative.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CERTIFICATE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONTRACT);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_CONTRACT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DATABASE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    // DATABASE names resolve as catalog references, the same type used for FULLTEXT CATALOG.
    result_ = result_ && parseReference(builder_, level_+1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ENDPOINT);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_ENDPOINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FULLTEXT alone fails; the whole form is rewound unless a CATALOG or STOPLIST part follows
    // it.
    result_ = consumeToken(builder_, TSQL_FULLTEXT);
    result_ = result_ && securable_ref_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CATALOG catalog_name | STOPLIST :: stoplist_name
  private static boolean securable_ref_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: STOPLIST is tried only after CATALOG fails and has been rewound.
    result_ = securable_ref_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = securable_ref_7_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CATALOG);
    // This branch takes no "::" before the name, unlike the STOPLIST branch below.
    result_ = result_ && parseReference(builder_, level_+1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STOPLIST);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_STOPLIST_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOGIN);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The form starts with MESSAGE, so it never competes with the plain "TYPE ::" form in
    // securable_ref_18.
    result_ = consumeTokens(builder_, 0, TSQL_MESSAGE, TSQL_TYPE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_MESSAGE_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OBJECT);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    // OBJECT names get the generic reference type, not a class-specific one.
    result_ = result_ && parseReference(builder_, level_+1, SQL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three words are required. REMOTE comes first, so this never overlaps the plain "SERVICE
    // ::" form in securable_ref_16.
    result_ = consumeTokens(builder_, 0, TSQL_REMOTE, TSQL_SERVICE, TSQL_BINDING);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_BINDING_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROLE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROUTE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_ROUTE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SCHEMA);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SERVER);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_SERVER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SERVICE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_SERVICE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_SYMMETRIC, TSQL_KEY);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    // Resolves to the same key reference type as the ASYMMETRIC KEY form. Only the leading keyword
    // tells the two apart.
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TYPE);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_USER);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // XML comes first, so this does not compete with the plain "SCHEMA ::" form in
    // securable_ref_14.
    result_ = consumeTokens(builder_, 0, TSQL_XML, TSQL_SCHEMA, TSQL_COLLECTION);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    result_ = result_ && parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference !LEFT_PAREN
  private static boolean securable_ref_21(PsiBuilder builder_, int level_) {
    // Bare reference with no class prefix, such as "dbo.t". It matches only when '(' does not
    // follow, so "dbo.f(" is rejected here rather than read as a plain name.
    if (!recursion_guard_(builder_, level_, "securable_ref_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_+1, SQL_REFERENCE);
    result_ = result_ && securable_ref_21_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean securable_ref_21_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable_ref_21_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Negative lookahead: succeeds only when the next token is not '('. The _NOT_ section rolls
    // the builder back either way, so the '(' is never consumed and no error is recorded on
    // failure.
    result_ = !consumeToken(builder_, TSQL_LEFT_PAREN);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
        grant_statement
      | revoke_statement
      | deny_statement
      | add_signature_statement
      | execute_statement
      | close_master_key_statement
      | close_symmetric_key_statement
      | open_master_key_statement
      | open_symmetric_key_statement
      | revert_statement
  */
  static boolean security_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Each failed attempt is rewound
    // by its own section, so the next one starts at the same token. If none matches, the result is
    // false and nothing is consumed.
    result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = deny_statement(builder_, level_ + 1);
    if (!result_) result_ = add_signature_statement(builder_, level_ + 1);
    // EXECUTE is listed among the security statements, so it is tried only after grant, revoke,
    // deny and add signature have failed.
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = close_master_key_statement(builder_, level_ + 1);
    if (!result_) result_ = close_symmetric_key_statement(builder_, level_ + 1);
    if (!result_) result_ = open_master_key_statement(builder_, level_ + 1);
    if (!result_) result_ = open_symmetric_key_statement(builder_, level_ + 1);
    if (!result_) result_ = revert_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
