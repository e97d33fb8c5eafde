package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing routines for T-SQL DDL statements. Every routine takes level_ and hands level_ + 1 to
 * nested rules, so recursion_guard_ can stop runaway nesting before any token is consumed.
 */
public class TsqlDdlParsing {

  // FOR CRYPTOGRAPHIC PROVIDER cryptographic_provider_name
  private static boolean create_credential_statement_8_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_credential_statement_8_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // This rule is all-or-nothing with no pin. If FOR CRYPTOGRAPHIC PROVIDER or the provider name
    // is missing, the section is dropped and false is returned.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_FOR, TsqlTypes.TSQL_CRYPTOGRAPHIC, TsqlTypes.TSQL_PROVIDER);
    result_ = (
      result_
      && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE)
    );
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE CRYPTOGRAPHIC PROVIDER provider_name FROM FILE = 'path_to_dll'
  public static boolean create_cryptographic_provider_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cryptographic_provider_statement")) {
      return false;
    }
    // This cheap lookahead rejects anything not starting with CREATE before a section marker is
    // opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // This is the pinned form of the section: once pinned_ is set, exit_section_ keeps the
    // statement node even if later parts fail, instead of discarding the match.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_CRYPTOGRAPHIC, TsqlTypes.TSQL_PROVIDER);
    result_ = (
      result_
      && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE)
    );
    // The statement commits only after CREATE CRYPTOGRAPHIC PROVIDER and the provider name all
    // match. Before that point a failure returns false, so other CREATE alternatives can still be
    // tried.
    pinned_ = result_;
    result_ = (
      result_
      && from_file_clause(builder_, level_ + 1)
    );
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as parsed even when FROM FILE is missing or malformed. This stops
    // callers from backtracking out of a statement that is clearly this kind.
    return result_ || pinned_;
  }

  // CREATE DATABASE AUDIT SPECIFICATION audit_specification_name
  //     FOR SERVER AUDIT audit_name
  //     [ ADD ( audit_action_spec_or_group_list ) ]
  //     [ WITH ( STATE = ON | OFF ) ]
  public static boolean create_database_audit_specification_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_audit_specification_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_DATABASE, TsqlTypes.TSQL_AUDIT, TsqlTypes.TSQL_SPECIFICATION);
    result_ = (
      result_
      && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_SPEC_REFERENCE)
    );
    // The statement commits once the audit specification name has matched. Everything after this
    // is still parsed, with errors reported instead of the statement being abandoned.
    pinned_ = result_;
    result_ = (
      result_
      && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TsqlTypes.TSQL_FOR, TsqlTypes.TSQL_SERVER, TsqlTypes.TSQL_AUDIT))
    );
    // pinned_ is tested first and result_ last, so the audit reference is still parsed after a
    // missing FOR SERVER AUDIT. With result_ first, the && would skip every later part after the
    // first error.
    result_ = (
      pinned_
      && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_REFERENCE))
      && result_
    );
    result_ = (
      pinned_
      && TsqlGeneratedParserUtil.report_error_(builder_, create_database_audit_specification_statement_9(builder_, level_ + 1))
      && result_
    );
    // This step has no report_error_ because the WITH clause is optional. Its rule returns true
    // whether or not WITH is present.
    result_ = (
      pinned_
      && create_database_audit_specification_statement_10(builder_, level_ + 1)
      && result_
    );
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ADD ( audit_action_spec_or_group_list ) ]
  private static boolean create_database_audit_specification_statement_9(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_audit_specification_statement_9")) {
      return false;
    }
    // The inner section undoes a partial match, such as ADD with no closing parenthesis, so an
    // absent or broken ADD clause consumes nothing. This wrapper then reports success.
    create_database_audit_specification_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // ADD ( audit_action_spec_or_group_list )
  private static boolean create_database_audit_specification_statement_9_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_audit_specification_statement_9_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ADD);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && audit_action_spec_or_group_list(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ( STATE = ON | OFF ) ]
  private static boolean create_database_audit_specification_statement_10(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_audit_specification_statement_10")) {
      return false;
    }
    create_database_audit_specification_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // WITH ( STATE = ON | OFF )
  private static boolean create_database_audit_specification_statement_10_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_audit_specification_statement_10_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_STATE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE DATABASE database_name
  //     [ CONTAINMENT = { OFF | PARTIAL } ]
  //     [ ON [ PRIMARY ] filespec_or_group_list
  //         [ LOG ON filespec_list
  //         | FOR { ATTACH [ WITH service_broker_option ] | ATTACH_REBUILD_LOG }
  //         | AS SNAPSHOT OF source_database_name ] ]
  //     [ COLLATE collation_name ]
  //     [ WITH external_access_option [ ,...n ] ]
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_DATABASE);
    result_ = (
      result_
      && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE)
    );
    // The statement is pinned after CREATE DATABASE and the catalog name. From here on, the
    // optional clauses are parsed in a fixed order: CONTAINMENT, then ON, then COLLATE, then WITH.
    // A clause written out of this order is not matched by its rule.
    pinned_ = result_;
    // The optional-clause wrappers return true unless recursion_guard_ trips, so report_error_
    // fires here only in that case.
    result_ = (
      result_
      && TsqlGeneratedParserUtil.report_error_(builder_, create_database_statement_3(builder_, level_ + 1))
    );
    result_ = (
      pinned_
      && TsqlGeneratedParserUtil.report_error_(builder_, create_database_statement_4(builder_, level_ + 1))
      && result_
    );
    result_ = (
      pinned_
      && TsqlGeneratedParserUtil.report_error_(builder_, create_database_statement_5(builder_, level_ + 1))
      && result_
    );
    result_ = (
      pinned_
      && create_database_statement_6(builder_, level_ + 1)
      && result_
    );
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ CONTAINMENT = { OFF | PARTIAL } ]
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) {
      return false;
    }
    create_database_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // CONTAINMENT = { OFF | PARTIAL }
  private static boolean create_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CONTAINMENT);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && create_database_statement_3_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OFF | PARTIAL
  private static boolean create_database_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // OFF is tried first. If it does not match, nothing has been consumed, so PARTIAL is tried
    // from the same position.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OFF);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PARTIAL);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ON [ PRIMARY ] filespec_or_group_list [ log_attach_or_snapshot ] ]
  private static boolean create_database_statement_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4")) {
      return false;
    }
    create_database_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // ON [ PRIMARY ] filespec_or_group_list [ log_attach_or_snapshot ]
  private static boolean create_database_statement_4_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ON);
    // PRIMARY is optional. Its rule returns true even when the token is absent, so ON can be
    // followed directly by the filespec list.
    result_ = result_ && create_database_statement_4_0_1(builder_, level_ + 1);
    result_ = result_ && filespec_or_group_list(builder_, level_ + 1);
    // The trailing LOG ON, FOR or AS SNAPSHOT part is optional. The ON clause as a whole fails
    // only if ON or the filespec list fails.
    result_ = result_ && create_database_statement_4_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ PRIMARY ]
  private static boolean create_database_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_1")) {
      return false;
    }
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PRIMARY);
    return true;
  }

  // [ LOG ON filespec_list | FOR ... | AS SNAPSHOT OF ... ]
  private static boolean create_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3")) {
      return false;
    }
    create_database_statement_4_0_3_0(builder_, level_ + 1);
    return true;
  }

  // LOG ON filespec_list
  // | FOR { ATTACH [ WITH service_broker_option ] | ATTACH_REBUILD_LOG }
  // | AS SNAPSHOT OF source_database_name
  private static boolean create_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The three alternatives start with different tokens (LOG, FOR, AS), so at most one can match.
    // A failed alternative leaves the position unchanged for the next.
    result_ = create_database_statement_4_0_3_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_database_statement_4_0_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_database_statement_4_0_3_0_2(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG ON filespec_list
  private static boolean create_database_statement_4_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_LOG, TsqlTypes.TSQL_ON);
    result_ = result_ && filespec_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOR { ATTACH [ WITH service_broker_option ] | ATTACH_REBUILD_LOG }
  private static boolean create_database_statement_4_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FOR);
    result_ = result_ && create_database_statement_4_0_3_0_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTACH [ WITH service_broker_option ] | ATTACH_REBUILD_LOG
  private static boolean create_database_statement_4_0_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ATTACH and ATTACH_REBUILD_LOG are separate token types, so trying ATTACH first never
    // swallows the start of ATTACH_REBUILD_LOG.
    result_ = create_database_statement_4_0_3_0_1_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ATTACH_REBUILD_LOG);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTACH [WITH <service_broker_option>]
  private static boolean create_database_statement_4_0_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ATTACH);
    result_ = result_ && create_database_statement_4_0_3_0_1_1_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH <service_broker_option>]
  private static boolean create_database_statement_4_0_3_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_1_1_0_1")) {
      return false;
    }
    create_database_statement_4_0_3_0_1_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH <service_broker_option>
  private static boolean create_database_statement_4_0_3_0_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_1_1_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    result_ = result_ && service_broker_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS SNAPSHOT OF source_database_name
  private static boolean create_database_statement_4_0_3_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_4_0_3_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_AS, TsqlTypes.TSQL_SNAPSHOT, TsqlTypes.TSQL_OF);
    // The snapshot source is parsed as a catalog reference, the same element type as the database
    // name being created.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ COLLATE collation_name ]
  private static boolean create_database_statement_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_5")) {
      return false;
    }
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // [ WITH <external_access_option> [,...n] ]
  private static boolean create_database_statement_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_6")) {
      return false;
    }
    create_database_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH <external_access_option> [,...n]
  private static boolean create_database_statement_6_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    result_ = result_ && external_access_option(builder_, level_ + 1);
    // The first external_access_option has no comma. Each further option must be preceded by a
    // comma, so "WITH a, b" loops once.
    result_ = result_ && create_database_statement_6_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [,...n]
  private static boolean create_database_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_6_0_2")) {
      return false;
    }
    // This loop allows zero or more repetitions and always returns true. It stops at the first
    // element that does not start with a comma or does not parse.
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!create_database_statement_6_0_2_0(builder_, level_ + 1)) {
        break;
      }
      // This guard ends the loop if an iteration succeeded without advancing the position, which
      // would otherwise spin forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_database_statement_6_0_2", pos_)) {
        break;
      }
    }
    return true;
  }

  // , <external_access_option>
  private static boolean create_database_statement_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_6_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && external_access_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE DEFAULT [ schema_name . ] default_name AS constant_expression
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // CREATE DEFAULT accepts a reference that can carry a schema qualifier. The statement pins
    // only after that reference parses.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_CREATE, TsqlTypes.TSQL_DEFAULT);
    result_ = (
      result_
      && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_DEFAULT_REFERENCE)
    );
    pinned_ = result_;
    // A missing AS is reported, but parsing continues. For example, "CREATE DEFAULT d 5" still
    // yields a CREATE DEFAULT node: result_ is false, pinned_ is true, and the method returns
    // true.
    result_ = (
      result_
      && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS))
    );
    // parseSimpleExpression runs whenever the statement is pinned, even after a missing AS, so the
    // constant expression still gets its own element.
    result_ = (
      pinned_
      && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)
      && result_
    );
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_CREATE_DEFAULT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
