package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgDdlParsing {

  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // Returns false when nesting gets too deep, so deeply malformed input cannot overflow the
    // stack.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Only ALTER or SET can start an alter statement. Any other token fails here before a section
    // is opened, and the label is what the "expected" error shows.
    if (!nextTokenIs(builder_, "<alter statement>", PG_ALTER, PG_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<alter statement>");
    // The first alternative that returns true wins. The order therefore decides which form gets
    // input that several could accept.
    result_ = alter_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_conversion_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_default_privileges_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_data_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_language_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_large_object_statement(builder_, level_ + 1);
    // The operator class and family forms come before the plain operator form, which shares their
    // leading keywords. A shorter form that matched first would shadow them.
    if (!result_) result_ = alter_operator_class_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_operator_family_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_configuration_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_dictionary_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_parser_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_template_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_event_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    // The user mapping form comes before the plain user form for the same reason: it shares the
    // leading keyword.
    if (!result_) result_ = alter_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    // If no alternative matched, result_ is false and the section is rolled back, leaving the
    // input unconsumed for the caller.
    exit_section_(builder_, level_, marker_, PG_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_11(builder_, level_ + 1);
    // The 1 is the pin count. After NOT matches, a missing OF is reported as an error rather than
    // failing the alternative.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_OF);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    // The three rename clauses are tried from most to least specific, with rename_to_clause last
    // as the general case.
    if (!result_) result_ = rename_column_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_constraint_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD (table_constraint_using_index | table_constraint ['NOT VALID'] | 'COLUMN'? column_definition)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ADD);
    // Once ADD is consumed the alternative is committed. It returns true even if the rest fails,
    // so alter_table_instruction does not fall through to DROP, ALTER and the others. The error
    // stays inside this ADD section.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // When pinned, a failed rest is reported as an error and the consumed tokens are kept. When
    // not pinned, a failure rolls back to where the section opened.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_constraint_using_index | table_constraint ['NOT VALID'] | 'COLUMN'? column_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The using-index form must come before the plain constraint form. The next alternative pins
    // as soon as table_constraint matches, so it would claim the input first and the using-index
    // form could never be reached.
    result_ = table_constraint_using_index(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_2(builder_, level_ + 1);
    // A plain section with no pin. If no alternative matches, the input is rolled back and false
    // is returned.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint ['NOT VALID']
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_constraint(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['NOT VALID']
  private static boolean alter_table_instruction_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_1")) return false;
    // The result is ignored, so the clause is optional. With pin 1, NOT without VALID still
    // reports an error, and this still returns true.
    parseTokens(builder_, 1, PG_NOT, PG_VALID);
    return true;
  }

  // 'COLUMN'? column_definition
  private static boolean alter_table_instruction_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_0_1_2_0(builder_, level_ + 1);
    // COLUMN is optional and its parser always returns true, so this pin is always set. Any ADD
    // that is neither constraint form ends here, and errors are reported against
    // column_definition.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'COLUMN'?
  private static boolean alter_table_instruction_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2_0")) return false;
    // This is optional: a missing COLUMN consumes nothing and still succeeds.
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // DROP (CONSTRAINT if_exists_clause? SQL_CONSTRAINT_REFERENCE cascade_restrict? | 'COLUMN'? if_exists_clause? SQL_COLUMN_SHORT_REFERENCE cascade_restrict?)
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONSTRAINT if_exists_clause? SQL_CONSTRAINT_REFERENCE cascade_restrict? | 'COLUMN'? if_exists_clause? SQL_COLUMN_SHORT_REFERENCE cascade_restrict?
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT if_exists_clause? SQL_CONSTRAINT_REFERENCE cascade_restrict?
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, alter_table_instruction_1_1_0_1(builder_, level_ + 1));
    // The parse call comes before "&& result_", so after the pin each later part is still tried
    // even when an earlier one failed. Parsing continues past a missing piece, and report_error_
    // records it. Moving result_ to the front would skip the remaining parts.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE)) && result_;
    // There is no report_error_ here because the optional cascade_restrict parser always succeeds.
    result_ = pinned_ && alter_table_instruction_1_1_0_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean alter_table_instruction_1_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_3")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // 'COLUMN'? if_exists_clause? SQL_COLUMN_SHORT_REFERENCE cascade_restrict?
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    // COLUMN is optional, so this branch always pins. That is why the CONSTRAINT branch is tried
    // first; otherwise DROP CONSTRAINT x would be read as a column drop with a bad reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, alter_table_instruction_1_1_1_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_table_instruction_1_1_1_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'COLUMN'?
  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean alter_table_instruction_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_3")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // ALTER 'COLUMN'? SQL_COLUMN_SHORT_REFERENCE (set_data_type_instruction | DROP (DEFAULT | 'NOT NULL') | SET (...) | ...)
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ALTER);
    pinned_ = result_; // pin = 1
    // After ALTER, the optional COLUMN, the column reference and the action are each still tried
    // when an earlier part is missing. Each gap is reported separately.
    result_ = result_ && report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_table_instruction_2_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'COLUMN'?
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // set_data_type_instruction | DROP (DEFAULT | 'NOT NULL') | SET (...) | ...
  private static boolean alter_table_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The bare type-change form is tried before the DROP and SET forms. The DATA-prefixed spelling
    // is handled under SET.
    result_ = set_data_type_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (DEFAULT | 'NOT NULL')
  private static boolean alter_table_instruction_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DROP);
    pinned_ = result_; // pin = 1
    // DROP pins, so ALTER col DROP followed by neither DEFAULT nor NOT NULL is an error inside
    // this branch. It is not handed to the SET alternative.
    result_ = result_ && alter_table_instruction_2_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT | 'NOT NULL'
  private static boolean alter_table_instruction_2_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DEFAULT);
    // The pin count of 1 means NOT without NULL is reported as an error but still counts as this
    // alternative.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (DATA set_data_type_instruction | 'NOT NULL' | ...)
  private static boolean alter_table_instruction_2_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_2_3_2_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATA set_data_type_instruction | 'NOT NULL' | ...
  private static boolean alter_table_instruction_2_3_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_2_3_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_1(builder_, level_ + 1);
    // SET NOT NULL is tried after SET DATA. DATA pins, so SET DATA with a bad type stays in the
    // first alternative.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA set_data_type_instruction
  private static boolean alter_table_instruction_2_3_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DATA);
    // Once DATA is consumed, a missing or malformed type is reported here rather than tried
    // against NOT NULL or the later SET forms.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_data_type_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
