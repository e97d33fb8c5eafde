package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  /**
   * Adapts operator_option to the Parser callback form so p_list can call it once per list
   * element, one nesting level deeper.
   */
  static final GeneratedParserUtilBase.Parser operator_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return operator_option(builder_, level_ + 1);
    }
  };

  /**
   * [PG_OR PG_REPLACE]
   */
  private static boolean create_language_statement_1(PsiBuilder builder_, int level_) {
    // Each rule starts with recursion_guard_, which fails the rule once the nesting level passes
    // the builder's limit, so deeply nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "create_language_statement_1")) return false;
    // The result is ignored because the group is optional: a missing OR REPLACE still counts as a
    // match.
    PgPlParsing.or_replace(builder_, level_ + 1);
    return true;
  }

  /**
   * [PG_TRUSTED]
   */
  private static boolean create_language_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_2")) return false;
    consumeToken(builder_, PG_TRUSTED);
    return true;
  }

  /**
   * [PG_PROCEDURAL]
   */
  private static boolean create_language_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_3")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  /**
   * [(PG_HANDLER sql_function_reference [PG_INLINE sql_function_reference] [PG_VALIDATOR sql_function_reference])]
   */
  private static boolean create_language_statement_6(PsiBuilder builder_, int level_) {
    // Always succeeds. If HANDLER is absent, the inner section rolls back and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "create_language_statement_6")) return false;
    create_language_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /**
   * (PG_HANDLER sql_function_reference [PG_INLINE sql_function_reference] [PG_VALIDATOR sql_function_reference])
   */
  private static boolean create_language_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0")) return false;
    boolean result_ = false;
    // A plain section: on failure exit_section_ rolls the builder back to here, so a HANDLER
    // without a function reference leaves no tokens consumed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_HANDLER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // INLINE and VALIDATOR are each optional and always succeed, so "HANDLER f" alone matches.
    // They are tried only in this order.
    result_ = result_ && create_language_statement_6_0_2(builder_, level_ + 1);
    result_ = result_ && create_language_statement_6_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_INLINE sql_function_reference]
   */
  private static boolean create_language_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_2")) return false;
    create_language_statement_6_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_INLINE sql_function_reference
   */
  private static boolean create_language_statement_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INLINE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_VALIDATOR sql_function_reference]
   */
  private static boolean create_language_statement_6_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_3")) return false;
    create_language_statement_6_0_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_VALIDATOR sql_function_reference
   */
  private static boolean create_language_statement_6_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VALIDATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create_materialized_view_statement
   *   ::= PG_CREATE PG_MATERIALIZED PG_VIEW view_ref [column_alias_list] [with_view_options]
   *     [PG_TABLESPACE sql_tablespace_reference] PG_AS query_expression [PG_WITH [PG_NO] PG_DATA]
   */
  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    // Cheap pre-check: if the next token is not CREATE, return before any marker is opened, so
    // sibling CREATE rules can be tried without cost.
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Before the pin, a failure here returns false and the section is rolled back, letting other
    // CREATE statement rules try the same tokens.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_MATERIALIZED, PG_VIEW);
    result_ = result_ && PgGeneratedParser.view_ref(builder_, level_ + 1);
    // From here on the statement is committed. Later parts that fail are reported as errors, but
    // the method still returns true, so the node is kept for recovery.
    pinned_ = result_; // pin = view_ref
    result_ = result_ && report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));
    // The parts are ordered "pinned_ && report_error_(part) && result_", so each later part is
    // still parsed after an earlier one has failed. Only the first error is carried into result_.
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, PgDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_. Its failure only clears result_, and the
    // return value still holds through pinned_.
    result_ = pinned_ && create_materialized_view_statement_9(builder_, level_ + 1) && result_;
    // The finished node is marked PG_CREATE_VIEW_STATEMENT.
    exit_section_(builder_, level_, marker_, PG_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [column_alias_list]
   */
  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * [with_view_options]
   */
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    with_view_options(builder_, level_ + 1);
    return true;
  }

  /**
   * [PG_TABLESPACE sql_tablespace_reference]
   */
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_TABLESPACE sql_tablespace_reference
   */
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_WITH [PG_NO] PG_DATA]
   */
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    create_materialized_view_statement_9_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_WITH [PG_NO] PG_DATA
   */
  private static boolean create_materialized_view_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // WITH without a following DATA rolls back the whole group, leaving WITH unconsumed. Both
    // "WITH DATA" and "WITH NO DATA" are accepted.
    result_ = consumeToken(builder_, PG_WITH);
    result_ = result_ && create_materialized_view_statement_9_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_NO]
   */
  private static boolean create_materialized_view_statement_9_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9_0_1")) return false;
    consumeToken(builder_, PG_NO);
    return true;
  }

  /**
   * create_operator_class_statement
   *   ::= PG_CREATE PG_OPERATOR PG_CLASS pg_operator_class_reference [PG_DEFAULT] PG_FOR PG_TYPE type_element
   *     PG_USING index_method [PG_FAMILY pg_operator_family_reference]
   *     PG_AS operator_class_as_element_list
   */
  public static boolean create_operator_class_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Input such as CREATE OPERATOR FAMILY fails here before the pin and is rolled back, so
    // create_operator_family_statement can then match it.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_OPERATOR, PG_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    // The pin sits on the class name, so a misspelled name still fails cleanly. After the name,
    // everything is error-recovered inside this node.
    pinned_ = result_; // pin = pg_operator_class_reference
    result_ = result_ && report_error_(builder_, create_operator_class_statement_4(builder_, level_ + 1));
    // FOR and TYPE are one step: if either is missing, one error is reported and parsing moves on
    // to type_element.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, PG_FOR, PG_TYPE)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, index_method(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_operator_class_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_AS)) && result_;
    result_ = pinned_ && operator_class_as_element_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_OPERATOR_CLASS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [PG_DEFAULT]
   */
  private static boolean create_operator_class_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement_4")) return false;
    consumeToken(builder_, PG_DEFAULT);
    return true;
  }

  /**
   * [PG_FAMILY pg_operator_family_reference]
   */
  private static boolean create_operator_class_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement_10")) return false;
    create_operator_class_statement_10_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_FAMILY pg_operator_family_reference
   */
  private static boolean create_operator_class_statement_10_0(PsiBuilder builder_, int level_) {
    // FAMILY without a valid family reference rolls back, so the whole optional clause is treated
    // as absent.
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FAMILY);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create_operator_family_statement
   *   ::= PG_CREATE PG_OPERATOR PG_FAMILY pg_operator_family_reference PG_USING index_method
   */
  public static boolean create_operator_family_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_family_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_OPERATOR, PG_FAMILY);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    pinned_ = result_; // pin = pg_operator_family_reference
    // If USING is missing, an error is reported, but index_method is still attempted because
    // pinned_ holds.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_USING));
    result_ = pinned_ && index_method(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_OPERATOR_FAMILY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * create_operator_statement
   *   ::= PG_CREATE PG_OPERATOR sql_operator_reference operator_option_list
   */
  public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_OPERATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    pinned_ = result_; // pin = sql_operator_reference
    // The option list is not wrapped in report_error_. A failed list only clears result_, and the
    // statement is still returned as parsed because it is pinned.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, operator_option_parser_);
    exit_section_(builder_, level_, marker_, PG_CREATE_OPERATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * create_role_statement
   *   ::= PG_CREATE PG_ROLE sql_role_reference [[PG_WITH] role_option_list]
   */
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = sql_role_reference
    // create_role_statement_3 always returns true, so once the role name parses, result_ stays
    // true.
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [[PG_WITH] role_option_list]
   */
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * [PG_WITH] role_option_list
   */
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts always succeed, so this section never rolls back. A bare WITH with no options is
    // accepted.
    result_ = create_role_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_role_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_WITH]
   */
  private static boolean create_role_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_0")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  /**
   * (role_option)*
   */
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    // Zero options is allowed. The loop stops at the first token that is not a role option.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!role_option(builder_, level_ + 1)) break;
      // Stops the loop if role_option reported success without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "create_role_statement_3_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /**
   * create_rule_statement
   *   ::= PG_CREATE [PG_OR PG_REPLACE] PG_RULE pg_rule_reference PG_AS PG_ON rule_event PG_TO sql_table_reference
   *     create_rule_statement_8 PG_DO create_rule_statement_10 create_rule_statement_11
   */
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Unlike the other CREATE rules, CREATE is consumed alone, because OR REPLACE may appear
    // between it and RULE.
    result_ = consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    pinned_ = result_; // pin = pg_rule_reference
    // Runs only if the pin holds. AS and ON are consumed as one step with a single error.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, PG_AS, PG_ON));
    result_ = pinned_ && report_error_(builder_, rule_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_rule_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_DO)) && result_;
    result_ = pinned_ && report_error_(builder_, create_rule_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_rule_statement_11(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [PG_OR PG_REPLACE] PG_RULE
   */
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    boolean result_ = false;
    // RULE is inside this group, so "CREATE OR REPLACE" followed by something other than RULE
    // rolls back the OR REPLACE tokens too. The outer rule then fails unpinned.
    Marker marker_ = enter_section_(builder_);
    result_ = create_rule_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RULE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_OR PG_REPLACE]
   */
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    // Optional: a missing OR REPLACE still lets the group go on to require RULE.
    PgPlParsing.or_replace(builder_, level_ + 1);
    return true;
  }

}
