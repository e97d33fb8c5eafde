package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class TsqlDdlParsing {

  // TSQL_DATABASE TSQL_ENCRYPTION
  private static boolean nodef_create_database_encryption_key_statement_1(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting is too deep, so runaway recursion fails this
    // rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "nodef_create_database_encryption_key_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // With pin 0 both tokens must match. Otherwise exit_section_ rolls back any token already
    // consumed.
    result_ = consumeTokens(builder_, 0, TSQL_DATABASE, TSQL_ENCRYPTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AES_128 | AES_192 | AES_256 | TSQL_TRIPLE_DES_3KEY)
  private static boolean nodef_create_database_encryption_key_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_encryption_key_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Exactly one algorithm keyword is consumed. If none matches, no token is consumed.
    result_ = consumeToken(builder_, TSQL_AES_128);
    if (!result_) result_ = consumeToken(builder_, TSQL_AES_192);
    if (!result_) result_ = consumeToken(builder_, TSQL_AES_256);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRIPLE_DES_3KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_fulltext_index_statement
  //     : CREATE TSQL_FULLTEXT TSQL_INDEX ON (fulltext_table_index_column_list | table_reference) KEY TSQL_INDEX short_column_reference
  //     (ON catalog_filegroup_option)?
  //     (WITH '('? with_option (',' with_option)* ')'?)?
  //     ;
  public static boolean nodef_create_fulltext_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement")) return false;
    // This cheap look-ahead rejects anything not starting with CREATE before a section marker is
    // opened.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_CREATE);
    // CREATE alone does not pin. FULLTEXT INDEX must follow, or the statement rolls back and other
    // CREATE rules can be tried.
    result_ = result_ && nodef_create_fulltext_index_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // From here on the statement is pinned. Each later step still runs after an earlier one fails,
    // so every missing part gets its own error, but result_ stays false once any step fails.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
    result_ = pinned_ && report_error_(builder_, nodef_create_fulltext_index_statement_3(builder_, level_ + 1)) && result_;
    // With pin -1, a missing KEY or INDEX is reported, and the chain above still continues.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_KEY, TSQL_INDEX)) && result_;
    // The column after KEY INDEX is parsed as a short column reference, not a full one.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_fulltext_index_statement_7(builder_, level_ + 1)) && result_;
    // This step has no report_error_ because the optional WITH clause always returns true and
    // never adds an error.
    result_ = pinned_ && nodef_create_fulltext_index_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_NODEF_CREATE_FULLTEXT_INDEX_STATEMENT, result_, pinned_, null);
    // Returning true when pinned makes the caller treat a partial CREATE FULLTEXT INDEX as matched
    // and keeps its node, rather than rolling it back and trying other statements.
    return result_ || pinned_;
  }

  // TSQL_FULLTEXT TSQL_INDEX
  private static boolean nodef_create_fulltext_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // fulltext_table_index_column_list | table_reference
  private static boolean nodef_create_fulltext_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The column-list form is tried first. If it fails, its section rolls back before the plain
    // table reference is tried.
    result_ = TsqlGeneratedParser.fulltext_table_index_column_list(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ON catalog_filegroup_option)?
  private static boolean nodef_create_fulltext_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_7")) return false;
    // The result is ignored because the clause is optional. On failure its own section has already
    // rolled back.
    nodef_create_fulltext_index_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ON catalog_filegroup_option
  private static boolean nodef_create_fulltext_index_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ON);
    result_ = result_ && catalog_filegroup_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH '('? with_option (',' with_option)* ')'?)?
  private static boolean nodef_create_fulltext_index_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_8")) return false;
    // The result is ignored because the clause is optional, so this always returns true.
    nodef_create_fulltext_index_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH '('? with_option (',' with_option)* ')'?
  private static boolean nodef_create_fulltext_index_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    // The WITH clause is not pinned. If anything after WITH fails, the whole clause is rolled
    // back. Because the caller ignores the result, the statement still succeeds and leaves WITH
    // unconsumed.
    result_ = result_ && nodef_create_fulltext_index_statement_8_0_1(builder_, level_ + 1);
    result_ = result_ && with_option(builder_, level_ + 1);
    result_ = result_ && nodef_create_fulltext_index_statement_8_0_3(builder_, level_ + 1);
    result_ = result_ && nodef_create_fulltext_index_statement_8_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '('?
  private static boolean nodef_create_fulltext_index_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_8_0_1")) return false;
    // The opening and closing parentheses are each optional and are matched independently, so a
    // '(' without a ')' is accepted, and the reverse too.
    consumeToken(builder_, TSQL_LEFT_PAREN);
    return true;
  }

  // (',' with_option)*
  private static boolean nodef_create_fulltext_index_statement_8_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_8_0_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!nodef_create_fulltext_index_statement_8_0_3_0(builder_, level_ + 1)) break;
      // The loop stops if an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "nodef_create_fulltext_index_statement_8_0_3", pos_)) break;
    }
    return true;
  }

  // ',' with_option
  private static boolean nodef_create_fulltext_index_statement_8_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_8_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && with_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ')'?
  private static boolean nodef_create_fulltext_index_statement_8_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_fulltext_index_statement_8_0_4")) return false;
    // A missing ')' is accepted.
    consumeToken(builder_, TSQL_RIGHT_PAREN);
    return true;
  }

  /* ********************************************************** */
  // create_master_key_statement
  //     : CREATE TSQL_MASTER KEY encryption_by_password_clause
  //     ;
  public static boolean nodef_create_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_master_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Per the pin index 2, CREATE and MASTER must match before the statement commits. After that,
    // a missing KEY or password clause is reported instead of rolled back.
    result_ = consumeTokens(builder_, 2, TSQL_CREATE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_; // pin = 2
    // When pinned_ is true but the password clause fails, the node is still kept and true is
    // returned.
    result_ = result_ && encryption_by_password_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_NODEF_CREATE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // not_for_replication
  //     : TSQL_NOT TSQL_FOR TSQL_REPLICATION
  //     ;
  static boolean not_for_replication(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "not_for_replication")) return false;
    // NOT alone is not enough. FOR and REPLICATION must both follow, or nothing is consumed.
    if (!nextTokenIs(builder_, TSQL_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_NOT, TSQL_FOR, TSQL_REPLICATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // range | number
  static boolean number_or_range(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_or_range")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first alternative that succeeds wins, so range is tried before a plain number.
    // Reordering these changes which one matches.
    result_ = range(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // number_or_range (',' number_or_range)*
  static boolean number_or_range_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_or_range_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = number_or_range(builder_, level_ + 1);
    // The list commits once its first element parses. A later bad element is reported as an error
    // instead of discarding the whole list.
    pinned_ = result_; // pin = 1
    result_ = result_ && number_or_range_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' number_or_range)*
  private static boolean number_or_range_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_or_range_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // The element is pinned on the comma, so "1," still counts as an iteration and the loop goes
      // on. The guard below sees progress because the comma was consumed.
      if (!number_or_range_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "number_or_range_list_1", pos_)) break;
    }
    return true;
  }

  // ',' number_or_range
  private static boolean number_or_range_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_or_range_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // A comma alone pins the element, so a missing number after it is reported rather than ending
    // the list silently.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && number_or_range(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_ASSEMBLY
  //              | TSQL_ASYMMETRIC KEY
  //              | TSQL_CERTIFICATE
  //              | TSQL_USER
  //              | TSQL_ROLE
  //              | TSQL_APPLICATION TSQL_ROLE
  //              | TSQL_FULLTEXT TSQL_CATALOG
  //              | TSQL_SCHEMA
  //              | TSQL_DATABASE
  //              | TSQL_EVENT TSQL_NOTIFICATION
  //              | TSQL_ENDPOINT
  //              | TSQL_LOGIN
  //              | TSQL_CONTRACT
  //              | TSQL_MESSAGE TSQL_TYPE
  //              | TSQL_REMOTE TSQL_SERVICE TSQL_BINDING
  //              | TSQL_ROUTE
  //              | TSQL_SERVICE
  //              | TSQL_SYMMETRIC KEY
  //              | TSQL_DATABASE (TSQL_AUDIT | TSQL_DDL TSQL_TRIGGER | TSQL_EVENT TSQL_NOTIFICATION)
  //              | TSQL_DATASPACE
  //              | TSQL_DEFAULT
  //              | TSQL_FUNCTION
  //              | TSQL_PROCEDURE
  //              | TSQL_QUEUE
  //              | TSQL_RULE
  //              | TSQL_SYNONYM
  //              | TSQL_TABLE
  //              | TSQL_TYPE
  //              | TSQL_VIEW
  //              | TSQL_XML TSQL_SCHEMA TSQL_COLLECTION
  //              ;
  static boolean object_class(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_class")) return false;
    boolean result_ = false;
    // The frame name "<object class>" is used when reporting a failure here, instead of listing
    // every alternative token.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<object class>");
    result_ = consumeToken(builder_, TSQL_ASSEMBLY);
    // With pin 0 both tokens must match, so ASYMMETRIC alone does not count as an object class.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_ASYMMETRIC, TSQL_KEY);
    if (!result_) result_ = consumeToken(builder_, TSQL_CERTIFICATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_USER);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_APPLICATION, TSQL_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_FULLTEXT, TSQL_CATALOG);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_EVENT, TSQL_NOTIFICATION);
    if (!result_) result_ = consumeToken(builder_, TSQL_ENDPOINT);
    if (!result_) result_ = consumeToken(builder_, TSQL_LOGIN);
    if (!result_) result_ = consumeToken(builder_, TSQL_CONTRACT);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_MESSAGE, TSQL_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_REMOTE, TSQL_SERVICE, TSQL_BINDING);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROUTE);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVICE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_SYMMETRIC, TSQL_KEY);
    // Alternatives are tried top to bottom and the first success wins. Inserting a shorter form
    // above a longer one with the same leading token makes the longer one match only its prefix.
    if (!result_) result_ = object_class_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATASPACE);
    if (!result_) result_ = consumeToken(builder_, TSQL_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, TSQL_FUNCTION);
    if (!result_) result_ = consumeToken(builder_, TSQL_PROCEDURE);
    if (!result_) result_ = consumeToken(builder_, TSQL_QUEUE);
    if (!result_) result_ = consumeToken(builder_, TSQL_RULE);
    if (!result_) result_ = consumeToken(builder_, TSQL_SYNONYM);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TYPE);
    if (!result_) result_ = consumeToken(builder_, TSQL_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_XML, TSQL_SCHEMA, TSQL_COLLECTION);
    // Nothing is pinned, so a failure rolls back to the start and consumes no tokens.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // TSQL_DATABASE (TSQL_AUDIT | TSQL_DDL TSQL_TRIGGER | TSQL_EVENT TSQL_NOTIFICATION)
  private static boolean object_class_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_class_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // This matches only when DATABASE is directly followed by AUDIT, DDL TRIGGER or EVENT
    // NOTIFICATION. Otherwise DATABASE is rolled back.
    result_ = consumeToken(builder_, TSQL_DATABASE);
    result_ = result_ && object_class_18_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_AUDIT | TSQL_DDL TSQL_TRIGGER | TSQL_EVENT TSQL_NOTIFICATION
  private static boolean object_class_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_class_18_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUDIT);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_DDL, TSQL_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_EVENT, TSQL_NOTIFICATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
