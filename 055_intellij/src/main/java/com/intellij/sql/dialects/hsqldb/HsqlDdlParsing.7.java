package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {
  /**
   * Tries each DDL form in turn, and the first one that returns true wins. Each branch pins on its
   * own keywords, so a branch that fails before its pin rolls back and lets the next branch try. A
   * branch that pins returns true even with errors, so no later branch is tried.
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // Stops the rule with false once nesting is too deep, so broken input cannot recurse without
    // bound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * DEFAULT followed by a simple expression. Pinned on DEFAULT, so a bare DEFAULT still produces
   * the node, reports the missing expression and returns true.
   */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    // Rejects early, before a marker is opened, when the next token cannot start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_DEFAULT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, HSQL_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
    // True when the whole clause parsed or when DEFAULT was consumed; false only if DEFAULT was
    // absent.
    return result_ || pinned_;
  }

  /**
   * Only a check constraint is accepted here. This rule adds no node and no recursion guard of its
   * own, and returns the result of check_constraint_definition unchanged.
   */
  static boolean domain_constraint_definition(PsiBuilder builder_, int level_) {
    return check_constraint_definition(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // DROP COLLATION assertion_name drop_behavior
  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_assertion_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE));
    // Uses pinned_ rather than result_ so that drop_behavior is still tried after a bad name, and
    // parsing continues past the error. The trailing result_ keeps the earlier failure in the
    // outcome.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_ASSERTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ RESTRICT | CASCADE ]
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    // The whole clause is optional, so this returns true whether RESTRICT, CASCADE or nothing
    // follows. It returns false only when the recursion guard trips.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    // Consumes at most one of the two keywords. If neither is present, the section is rolled back
    // and nothing is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_RESTRICT);
    if (!result_) result_ = consumeToken(builder_, HSQL_CASCADE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP CAST LEFT_PAREN source_data_type AS target_data_type RIGHT_PAREN drop_behavior
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    // DROP CAST ( type AS type ) [drop behavior]. Once DROP CAST is matched, each remaining part
    // is still attempted after an earlier one fails. That way one missing parenthesis or type
    // reports an error without losing the rest of the statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_CAST);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // The same type_element rule parses both the source and the target type.
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_CAST_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP CHARACTER SET char_repertoire
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_CHARACTER, HSQL_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_DROP_CHARACTER_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP COLLATION collation_name drop_behavior
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP DOMAIN domain_name drop_behavior
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_DOMAIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP INDEX [ IF EXISTS ] index_name
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_INDEX);
    pinned_ = result_; // pin = 2
    // Without report_error_ here, a missing index name leaves result_ false, but pinned_ still
    // makes the rule return true with its node.
    result_ = result_ && if_exists_with_ref(builder_, level_ + 1, index_ref_parser_);
    exit_section_(builder_, level_, marker_, HSQL_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP ROLE role_name
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP [ SPECIFIC ] ROUTINE qualified_function_name drop_behavior
  public static boolean drop_routine_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // DROP is consumed unpinned here. The pin comes only after [SPECIFIC] ROUTINE, so DROP
    // followed by another keyword rolls back and the next drop alternative can try.
    result_ = consumeToken(builder_, HSQL_DROP);
    result_ = result_ && drop_routine_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The name is parsed as a reference to any callable, not a particular kind of routine.
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_ROUTINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ SPECIFIC ] ROUTINE
  private static boolean drop_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Always succeeds, so only a missing ROUTINE makes this group fail. For example, DROP SPECIFIC
    // TABLE fails and is rolled back.
    result_ = drop_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_ROUTINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ SPECIFIC ]
  private static boolean drop_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1_0")) return false;
    // The result is ignored because SPECIFIC is optional.
    consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  /* ********************************************************** */
  // DROP SCHEMA [ IF EXISTS ] schema_name drop_behavior
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    // Same optional IF EXISTS handling as for indexes and sequences, with the schema name parsed
    // by schema_ref_parser_.
    result_ = result_ && report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, schema_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SEQUENCE [ IF EXISTS ] sequence_name drop_behavior
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, sequence_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_index_statement
  //                      | drop_role_statement
  //                      | drop_sequence_statement
  //                      | drop_schema_statement
  //                      | drop_domain_statement
  //                      | drop_cast_statement
  //                      | drop_character_set_statement
  //                      | drop_collation_statement
  //                      | drop_routine_statement
  //                      | drop_translation_statement
  //                      | drop_assertion_statement
  //                      | drop_table_statement
  //                      | drop_trigger_statement
  //                      | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Every alternative starts with DROP, so input without it is rejected here before any of them
    // is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // The order matters. The first alternative to match or pin its leading keywords ends the
    // search, so two alternatives pinning on the same keywords means only the earlier one can ever
    // match.
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_routine_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE VIEW table_name [ column_alias_list ] AS query_expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Pin 0 here means CREATE VIEW alone does not commit the rule. The commit comes only after the
    // view name is parsed, so CREATE VIEW with no name rolls back and returns false.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // From here on, a missing alias list, AS or query is reported as an error while the view
    // statement node is kept.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_AS)) && result_;
    // The query body is parsed by the DML grammar and sits inside this statement's node.
    result_ = pinned_ && HsqlDmlParsing.query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ column_alias_list ]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // The alias list is optional; its result is ignored so the rule always continues to AS.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Passed as a callback so if_exists_with_ref can parse the optional IF EXISTS and then hand the
   * name over to this parser. It parses one reference that resolves to an index.
   */
  static final GeneratedParserUtilBase.Parser index_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    }
  };

}
