package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for PostgreSQL CREATE TABLE, CREATE TABLESPACE and CREATE TEXT SEARCH statements.
 * Each rule returns whether it matched and passes level_ + 1 to the rules it calls. The comment
 * above each method gives the grammar it follows.
 */
public class PgDdlParsing {

  // TABLESPACE tablespaceReference
  private static boolean create_table_option_4(PsiBuilder builder_, int level_) {
    // The guard is checked with this rule's name and depth. A refusal fails the rule before any
    // token is consumed.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLESPACE);
    // Both TABLESPACE and the reference are required. If either is missing, the section closes
    // with false.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (CREATE TABLE | CREATE table_create_options TABLE) if_not_exists? tableReference
  //   (
  //     (OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?) create_table_option*
  //     | column_alias_list? create_table_option* create_table_as_select_clause (WITH NO? DATA)?
  //   )
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    // Cheap check on the first token before any marker is opened. Every public statement rule here
    // starts with CREATE.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point. Once the table reference has parsed, the statement is committed: later failures
    // leave pinned_ true, and the rule still reports success to its caller.
    pinned_ = result_; // pin = 3
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    // The rule counts as matched when it is pinned, even if the tail after the table reference
    // failed.
    return result_ || pinned_;
  }

  // CREATE TABLE | CREATE table_create_options TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The plain CREATE TABLE form is tried first, and CREATE table_create_options TABLE only if it
    // fails. Both forms begin with CREATE, so the fallback must restart from the same position
    // inside this section.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TABLE});
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE table_create_options TABLE
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATE);
    result_ = result_ && table_create_options(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // if_not_exists?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // Optional element. The result of if_not_exists is ignored, and this step always succeeds.
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // (OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?) create_table_option*
  // | column_alias_list? create_table_option* create_table_as_select_clause (WITH NO? DATA)?
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0(builder_, level_ + 1);
    // The table-definition alternative comes first. The AS-select alternative is tried only when
    // it fails, for example when the lookahead rejects an alias list such as "(a, b)".
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?) create_table_option*
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?
  private static boolean create_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0_0_0(builder_, level_ + 1);
    // OF typeReference is tried before the column list. The two forms exclude each other.
    if (!result_) result_ = create_table_statement_3_0_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OF typeReference    table_of_type_element_list?
  private static boolean create_table_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OF);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && create_table_statement_3_0_0_0_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_of_type_element_list?
  private static boolean create_table_statement_3_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_0_2")) return false;
    // Optional list after the type. A missing list still lets the OF form succeed.
    table_of_type_element_list(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list    inherits_table_clause?
  private static boolean create_table_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0_0_1_0(builder_, level_ + 1);
    // Once the lookahead passes, table_element_list is required.
    result_ = result_ && table_element_list(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_0_0_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA))
  private static boolean create_table_statement_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negative lookahead. It passes only when the input does not start with LEFT_PAREN identifier
    // followed by RIGHT_PAREN or COMMA. "(a, b)" and "(a)" read as column alias lists, so they
    // fail here and fall through to the AS-select alternative. "(a int)" passes because a type
    // follows the name.
    result_ = !create_table_statement_3_0_0_1_0_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN identifier (RIGHT_PAREN | COMMA)
  private static boolean create_table_statement_3_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_+1);
    result_ = result_ && create_table_statement_3_0_0_1_0_0_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT_PAREN | COMMA
  private static boolean create_table_statement_3_0_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    // RIGHT_PAREN is tried first, then COMMA. Either one after the identifier is enough to mark an
    // alias list.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // inherits_table_clause?
  private static boolean create_table_statement_3_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_2")) return false;
    // Optional INHERITS part. This step succeeds whether or not the clause is there.
    inherits_table_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_option*
  private static boolean create_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_table_option(builder_, level_ + 1)) break;
      // Stops the loop when an option succeeded without moving past pos_. Without this check, an
      // option that matches empty input would loop forever. pos_ is refreshed after each option,
      // so every check compares against that option's start.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_statement_3_0_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_alias_list? create_table_option* create_table_as_select_clause (WITH NO? DATA)?
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    // create_table_as_select_clause is the only required part of this alternative; the alias list
    // and the options before it may be absent.
    result_ = result_ && create_table_as_select_clause(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_alias_list?
  private static boolean create_table_statement_3_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_0")) return false;
    // Optional alias list. Its absence does not fail the AS-select alternative.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // create_table_option*
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_table_option(builder_, level_ + 1)) break;
      // Same empty-match guard as the create_table_option loop in the table-definition branch.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_statement_3_1_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (WITH NO? DATA)?
  private static boolean create_table_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3")) return false;
    create_table_statement_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH NO? DATA
  private static boolean create_table_statement_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
    // NO is optional, so both "WITH DATA" and "WITH NO DATA" match. WITH without a following DATA
    // fails this group, while the enclosing optional still returns true.
    result_ = result_ && create_table_statement_3_1_3_0_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DATA);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO?
  private static boolean create_table_statement_3_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3_0_1")) return false;
    // NO may be absent. The result of consumeToken is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NO);
    return true;
  }

  /* ********************************************************** */
  // CREATE TABLESPACE tablespaceReference owner_clause? LOCATION string
  public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TABLESPACE});
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Pin after the tablespace reference. From here on, LOCATION and its string are parsed even if
    // something before them fails.
    pinned_ = result_; // pin = 3
    // owner_clause is optional, so its wrapper always returns true and report_error_ always sees
    // success here.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, create_tablespace_statement_3(builder_, level_ + 1));
    // pinned_ is tested first and result_ last. Once the rule is pinned, LOCATION and the string
    // are still parsed and reported even after an earlier step failed. With result_ first, the &&
    // would short-circuit and skip them.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCATION)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TABLESPACE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // owner_clause?
  private static boolean create_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement_3")) return false;
    // Optional owner. This step never fails the tablespace statement.
    owner_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TEXT SEARCH CONFIGURATION reference LEFT_PAREN ((PARSER EQUAL pgTextSearchParserReference) | (COPY EQUAL pgTextSearchConfigurationReference)) RIGHT_PAREN
  public static boolean create_text_search_configuration_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_CONFIGURATION});
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    // Pin after the configuration reference, which is the fifth element after the four keywords.
    pinned_ = result_; // pin = 5
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_text_search_configuration_statement_6(builder_, level_ + 1)) && result_;
    // The closing paren is consumed without report_error_, unlike the steps before it.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PARSER EQUAL pgTextSearchParserReference) | (COPY EQUAL pgTextSearchConfigurationReference)
  private static boolean create_text_search_configuration_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_text_search_configuration_statement_6_0(builder_, level_ + 1);
    // Exactly one of PARSER = ... or COPY = ... is accepted, with PARSER tried first.
    if (!result_) result_ = create_text_search_configuration_statement_6_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARSER EQUAL pgTextSearchParserReference
  private static boolean create_text_search_configuration_statement_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PARSER);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COPY EQUAL pgTextSearchConfigurationReference
  private static boolean create_text_search_configuration_statement_6_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COPY);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE TEXT SEARCH DICTIONARY pgTextSearchDictionaryReference LEFT_PAREN TEMPLATE EQUAL pgTextSearchTemplateReference COMMA search_option_list RIGHT_PAREN
  public static boolean create_text_search_dictionary_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_dictionary_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_DICTIONARY});
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    // Pin after the dictionary reference, which is the fifth element after the four keywords.
    pinned_ = result_; // pin = 5
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    // Each remaining element is tried in order regardless of earlier failures, because pinned_ is
    // checked first and result_ last.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEMPLATE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA)) && result_;
    // search_option_list comes after the mandatory TEMPLATE = reference and COMMA, so a dictionary
    // always names its template first.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, search_option_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
