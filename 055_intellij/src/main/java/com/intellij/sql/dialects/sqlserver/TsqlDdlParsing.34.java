package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_KEY_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_STATISTICS_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_STOPLIST_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_WORKLOAD_GROUP_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

/**
 * Grammar rules for T-SQL DDL statements.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDdlParsing {
  // , statistics_reference
  private static boolean drop_statistics_statement_3_0(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard. It returns false once nesting is too deep, which
    // is why each nested call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "drop_statistics_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma not followed by a statistics reference fails the section, and the comma is rolled
    // back for the caller.
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_STATISTICS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP FULLTEXT STOPLIST stoplist_name
  public static boolean drop_stoplist_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_stoplist_statement")) return false;
    // Quick look-ahead so that each DROP alternative fails at once, before any marker is made,
    // when the statement does not start with DROP.
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    result_ = result_ && drop_stoplist_statement_1(builder_, level_ + 1);
    // Once DROP FULLTEXT STOPLIST has matched, the rule is committed. A missing stoplist name is
    // reported inside this node, and the rule still returns true so no other DROP rule is tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_STOPLIST_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_STOPLIST_STATEMENT, result_, pinned_, null);
    // True when pinned, even if the reference failed, so the caller treats the statement as
    // consumed rather than backtracking.
    return result_ || pinned_;
  }

  // FULLTEXT STOPLIST
  private static boolean drop_stoplist_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_stoplist_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All-or-nothing: DROP FULLTEXT without STOPLIST is rolled back by the section, and the outer
    // rule is never pinned.
    result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_STOPLIST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP SYMMETRIC KEY key_name [ REMOVE PROVIDER KEY ]
  public static boolean drop_symmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_symmetric_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The 2 is the pin passed to the token run. Committing happens only when the whole DROP
    // SYMMETRIC KEY keyword run matched.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_SYMMETRIC, TSQL_KEY);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing key name without stopping, so the optional REMOVE PROVIDER
    // KEY tail is still parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_KEY_REFERENCE));
    // pinned_ comes first and result_ last so the optional tail is tried even after a missing key
    // name. The statement's success still depends on that name.
    result_ = pinned_ && drop_symmetric_key_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_SYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ REMOVE PROVIDER KEY ]
  private static boolean drop_symmetric_key_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_symmetric_key_statement_4")) return false;
    // parseTokens undoes a partial match such as REMOVE PROVIDER with no KEY. The result is
    // ignored because the whole clause is optional.
    parseTokens(builder_, 0, TSQL_REMOVE, TSQL_PROVIDER, TSQL_KEY);
    return true;
  }

  /* ********************************************************** */
  // DROP SYNONYM synonym_name
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_SYNONYM);
    pinned_ = result_; // pin = 2
    // A missing synonym name is reported inside this node. pinned_ keeps the rule returning true
    // after DROP SYNONYM.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_SYNONYM_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //DROP TABLE reference [, ...]
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_TABLE);
    pinned_ = result_; // pin = 2
    // A missing first table name is reported, but the ", name" list after it is still consumed
    // into this statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [, ...]
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "drop_table_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , ...
  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma with no table name after it fails the section. It is rolled back and the comma is
    // left for the caller.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP TRIGGER trigger_name [, trigger_name] [...] [ ON { DATABASE | ALL SERVER } ]
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    // Each part after the pin goes through report_error_ so that a bad trigger name does not stop
    // the ON clause from being parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_trigger_statement_3(builder_, level_ + 1)) && result_;
    // The ON clause is optional, so only the earlier parts decide result_.
    result_ = pinned_ && drop_trigger_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [, trigger_name] [...]
  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_trigger_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , trigger_name
  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ON { DATABASE | ALL SERVER } ]
  private static boolean drop_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_4")) return false;
    // Result ignored: a failed ON clause is rolled back by its own section and the statement
    // continues without it.
    drop_trigger_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // ON { DATABASE | ALL SERVER }
  private static boolean drop_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ON);
    // ON alone, with neither DATABASE nor ALL SERVER after it, fails the section, so ON is rolled
    // back rather than consumed.
    result_ = result_ && drop_trigger_statement_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE | ALL SERVER
  private static boolean drop_trigger_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DATABASE);
    // ALL must be followed by SERVER. A lone ALL is undone and this alternative fails.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_ALL, TSQL_SERVER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP TYPE type_name
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_TYPE);
    pinned_ = result_; // pin = 2
    // After DROP TYPE the rule is committed. A failed type reference leaves result_ false, but the
    // method still returns true.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP USER user_name
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_USER);
    pinned_ = result_; // pin = 2
    // Same as the other single-name DROP rules: the user reference is required, but failing it
    // does not undo DROP USER.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP VIEW reference [, ...]
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_VIEW);
    pinned_ = result_; // pin = 2
    // Views are resolved as table references, the same element type DROP TABLE uses.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Same ordering as DROP TABLE: the ", name" list is parsed even when the first view name is
    // missing.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [, ...]
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_view_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , ...
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A trailing comma without a view name is rolled back together with the comma.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP WORKLOAD GROUP group_name
  public static boolean drop_workload_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_workload_group_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_WORKLOAD, TSQL_GROUP);
    pinned_ = result_; // pin = 2
    // Pinned after DROP WORKLOAD GROUP. A missing group name is reported here instead of letting
    // another DROP rule claim the tokens.
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_WORKLOAD_GROUP_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_WORKLOAD_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP XML SCHEMA COLLECTION xml_schema_collection_name
  public static boolean drop_xml_schema_collection_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_xml_schema_collection_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Four keywords must precede the collection name. With pin 2, the statement commits only after
    // the full keyword run matches.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_XML, TSQL_SCHEMA, TSQL_COLLECTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_XML_SCHEMA_COLLECTION_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_XML_SCHEMA_COLLECTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENABLE | DISABLE
  static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable")) return false;
    // Look-ahead for either keyword, so a non-matching token is rejected before a section marker
    // is created.
    if (!nextTokenIs(builder_, "", TSQL_DISABLE, TSQL_ENABLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ENABLE);
    // DISABLE is tried only when ENABLE did not match. Exactly one of the two keywords is
    // consumed.
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
