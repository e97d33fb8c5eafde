package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE;

/**
 * Parsing rules for T-SQL DDL fragments. Each rule returns true on a match. On a miss it returns
 * false and, through its section marker, leaves the builder where it found it, so callers can try
 * the next alternative at the same token.
 */
public class TsqlDdlParsing {

  private static boolean message_forwarding_option_0(PsiBuilder builder_, int level_) {
    // Stops descent once level_ exceeds the guard's limit. Every nested call passes level_ + 1, so
    // deeply nested input fails here instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "message_forwarding_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MESSAGE_FORWARDING);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && message_forwarding_option_0_2(builder_, level_ + 1);
    // A null element type means no PSI node is built. The section only groups the tokens and rolls
    // them back when result_ is false.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean message_forwarding_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "message_forwarding_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ENABLED);
    // ENABLED and DISABLED are the only accepted values; anything else fails the whole
    // MESSAGE_FORWARDING option.
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean message_forwarding_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "message_forwarding_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MESSAGE_FORWARD_SIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // The size is any token accepted by parseNumber; no range is enforced here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // VALIDATION = (NONE | EMPTY | WELL_FORMED_XML | VALID_XML WITH SCHEMA COLLECTION schema_name)
  static boolean message_type_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "message_type_option")) return false;
    // Early exit on a non-VALIDATION token avoids opening a section for input this rule can never
    // match.
    if (!nextTokenIs(builder_, TSQL_VALIDATION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_VALIDATION);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && message_type_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | EMPTY | WELL_FORMED_XML | VALID_XML WITH SCHEMA COLLECTION schema_name
  private static boolean message_type_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "message_type_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NONE);
    if (!result_) result_ = consumeToken(builder_, TSQL_EMPTY);
    if (!result_) result_ = consumeToken(builder_, TSQL_WELL_FORMED_XML);
    if (!result_) result_ = message_type_option_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALID_XML WITH SCHEMA COLLECTION schema_name
  private static boolean message_type_option_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "message_type_option_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no pinning: all four keywords must match, or the whole VALID_XML branch rolls
    // back.
    result_ = consumeTokens(builder_, 0, TSQL_VALID_XML, TSQL_WITH, TSQL_SCHEMA, TSQL_COLLECTION);
    // The schema collection name is parsed as a reference of type
    // TSQL_XML_SCHEMA_COLLECTION_REFERENCE, not as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTNER (= string | FAILOVER | FORCE_SERVICE_ALLOW_DATA_LOSS | OFF | RESUME | SAFETY (FULL | OFF) | SUSPEND | TIMEOUT number)
  public static boolean mirroring_partner_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_partner_option")) return false;
    if (!nextTokenIs(builder_, TSQL_PARTNER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PARTNER);
    result_ = result_ && mirroring_partner_option_1(builder_, level_ + 1);
    // Only the public mirroring rules attach an element type, so each yields one option node. The
    // private helpers build no nodes.
    exit_section_(builder_, marker_, TSQL_MIRRORING_PARTNER_OPTION, result_);
    return result_;
  }

  // = string | FAILOVER | FORCE_SERVICE_ALLOW_DATA_LOSS | OFF | RESUME | SAFETY (FULL | OFF) | SUSPEND | TIMEOUT number
  private static boolean mirroring_partner_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_partner_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. "= string" goes first because it
    // is the only form starting with "="; the keyword forms each start with a distinct token.
    result_ = mirroring_partner_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FAILOVER);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCE_SERVICE_ALLOW_DATA_LOSS);
    if (!result_) result_ = consumeToken(builder_, TSQL_OFF);
    if (!result_) result_ = consumeToken(builder_, TSQL_RESUME);
    // SAFETY OFF is matched by the SAFETY branch. The bare OFF alternative above never sees it
    // because SAFETY is not OFF.
    if (!result_) result_ = mirroring_partner_option_1_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_SUSPEND);
    if (!result_) result_ = mirroring_partner_option_1_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // = primary_server
  private static boolean mirroring_partner_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_partner_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SAFETY (FULL | OFF)
  private static boolean mirroring_partner_option_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_partner_option_1_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SAFETY);
    result_ = result_ && mirroring_partner_option_1_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL | OFF
  private static boolean mirroring_partner_option_1_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_partner_option_1_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FULL);
    if (!result_) result_ = consumeToken(builder_, TSQL_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMEOUT integer
  private static boolean mirroring_partner_option_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_partner_option_1_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TIMEOUT);
    // TIMEOUT takes whatever parseNumber accepts; integer-only or range checks are not made here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ROLE EQ (WITNESS | PARTNER | ALL)
  public static boolean mirroring_role_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_role_option")) return false;
    if (!nextTokenIs(builder_, TSQL_ROLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROLE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && mirroring_role_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_MIRRORING_ROLE_OPTION, result_);
    return result_;
  }

  // WITNESS | PARTNER | ALL
  private static boolean mirroring_role_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_role_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITNESS);
    if (!result_) result_ = consumeToken(builder_, TSQL_PARTNER);
    if (!result_) result_ = consumeToken(builder_, TSQL_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITNESS (= string | OFF)
  public static boolean mirroring_witness_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_witness_option")) return false;
    if (!nextTokenIs(builder_, TSQL_WITNESS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITNESS);
    result_ = result_ && mirroring_witness_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_MIRRORING_WITNESS_OPTION, result_);
    return result_;
  }

  // = string | OFF
  private static boolean mirroring_witness_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_witness_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "= string" is tried before OFF. A failed "=" branch rolls back, so OFF is then checked at
    // the same token.
    result_ = mirroring_witness_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // = witness_server
  private static boolean mirroring_witness_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mirroring_witness_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // MODIFY NAME = identifier
  public static boolean modify_name_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_name_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_MODIFY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 1 makes MODIFY NAME the commit point. Once both tokens are there, a missing "=" or
    // identifier becomes an error inside this clause rather than a rollback.
    result_ = consumeTokens(builder_, 1, TSQL_MODIFY, TSQL_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ));
    // The identifier is tried whenever the clause is pinned, even if "=" was missing. This keeps
    // "MODIFY NAME foo" parsed with a single error.
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    // The node is built as TSQL_RENAME_TO_CLAUSE, so consumers see this clause under that element
    // type.
    exit_section_(builder_, level_, marker_, TSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    // Returns true whenever pinned, even with errors, so callers do not backtrack over MODIFY
    // NAME.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // reference
  static boolean module_ref(PsiBuilder builder_, int level_) {
    // No recursion guard or section is needed here; the call only delegates to parseReference with
    // SQL_REFERENCE at the next level.
    return parseReference(builder_, level_ + 1, SQL_REFERENCE);
  }

  /* ********************************************************** */
  // XMIN = number | YMIN = number | XMAX = number | YMAX = number
  static boolean named_bb_coordinate(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_bb_coordinate")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matches exactly one coordinate per call. Each failed branch rolls back, so the four keywords
    // can be tried in any order at the same token.
    result_ = named_bb_coordinate_0(builder_, level_ + 1);
    if (!result_) result_ = named_bb_coordinate_1(builder_, level_ + 1);
    if (!result_) result_ = named_bb_coordinate_2(builder_, level_ + 1);
    if (!result_) result_ = named_bb_coordinate_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XMIN = number
  private static boolean named_bb_coordinate_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_bb_coordinate_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XMIN);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YMIN = number
  private static boolean named_bb_coordinate_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_bb_coordinate_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_YMIN);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XMAX = number
  private static boolean named_bb_coordinate_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_bb_coordinate_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XMAX);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YMAX = number
  private static boolean named_bb_coordinate_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_bb_coordinate_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_YMAX);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE DATABASE ENCRYPTION KEY WITH ALGORITHM = encryption_algorithm ENCRYPTION BY SERVER certificate_or_asymmetric_key
  public static boolean nodef_create_database_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_encryption_key_statement")) return false;
    // Cheap first-token check that rejects a non-CREATE token before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_CREATE);
    result_ = result_ && nodef_create_database_encryption_key_statement_1(builder_, level_ + 1);
    // The statement is pinned only after CREATE and the following part match. A bare CREATE still
    // fails and rolls back for other CREATE rules.
    pinned_ = result_;
    // From here on result_ comes last in every && chain, so each later part is still parsed after
    // an earlier one fails. report_error_ records the error and returns the part's own result.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_KEY, TSQL_WITH, TSQL_ALGORITHM));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_database_encryption_key_statement_6(builder_, level_ + 1)) && result_;
    // ENCRYPTION BY SERVER is matched with pin -1, so the three tokens form one unit that either
    // fully matches or is reported as missing.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_ENCRYPTION, TSQL_BY, TSQL_SERVER)) && result_;
    // certificate_or_asymmetric_key is not wrapped in report_error_, so its own errors stand. The
    // pinned_ check still gives it a chance to run after earlier parts failed.
    result_ = pinned_ && certificate_or_asymmetric_key(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_NODEF_CREATE_DATABASE_ENCRYPTION_KEY_STATEMENT, result_, pinned_, null);
    // Once pinned, the statement reports success even when later parts failed, so the caller keeps
    // this partial node and its errors instead of trying another rule.
    return result_ || pinned_;
  }

}
