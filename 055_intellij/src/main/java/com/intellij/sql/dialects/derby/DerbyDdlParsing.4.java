package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

// Parser routines for Derby DDL statements: CREATE SCHEMA, SEQUENCE, SYNONYM, TABLE, TRIGGER and TYPE,
// plus the dispatcher for CREATE.
public class DerbyDdlParsing {
  /**
   * CREATE SCHEMA has no pin, so any failure rolls the whole section back. Since the name is
   * optional, a bare "CREATE SCHEMA" still succeeds.
   */
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // This check rejects early, before a marker is opened, when the statement cannot start here.
    // The same check opens every CREATE rule below.
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, DERBY_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    // The result is ignored, so a missing schema name never fails the statement.
    schema_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "SEQUENCE" SQL_SEQUENCE_REFERENCE (sequence_option*) {
  //   pin=1
  // }
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // Once CREATE SEQUENCE and the reference are consumed, the rule is committed. Later failures
    // still return true and keep the node, so create_statement does not try further alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (sequence_option*)
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    // Zero options is valid; the loop always ends with true.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!create_sequence_statement_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an option succeeded without consuming input. Without it, an empty
      // match would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_)) break;
    }
    return true;
  }

  // sequence_option
  private static boolean create_sequence_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3_0")) return false;
    boolean result_ = false;
    // The unnamed section lets a failed option leave the builder where it started, so the loop can
    // exit cleanly.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = sequence_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_function_statement
  // | create_index_statement
  // | create_procedure_statement
  // | create_role_statement
  // | create_schema_statement
  // | create_sequence_statement
  // | create_synonym_statement
  // | create_table_statement
  // | create_trigger_statement
  // | create_type_statement
  // | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    // Every alternative starts with CREATE, and the first one that returns true wins. A pinned
    // alternative returns true once its keywords and reference match, even if it is incomplete, so
    // order decides which rule claims a statement.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 1, null);
    // Function and procedure statements live in DerbyPlParsing.
    result_ = DerbyPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // "CREATE" "SYNONYM" SQL_SYNONYM_REFERENCE "FOR" SQL_TABLE_REFERENCE {
  //   pin=1
  // }
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing FOR but lets parsing continue.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FOR));
    // pinned_ comes before the call and result_ after it, so the table reference is still parsed
    // after an earlier error. Example: "CREATE SYNONYM s t" reports FOR missing yet still parses
    // t.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, DERBY_CREATE_SYNONYM_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "AS" query_expression "WITH" "NO" "DATA"
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    // AS is required to enter this rule, and the rule pins on it. After AS, the rule reports true
    // even if the query or WITH NO DATA is missing. That stops create_table_statement_3 from
    // falling back to a column list.
    if (!nextTokenIs(builder_, DERBY_AS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, DerbyDmlParsing.query_expression(builder_, level_ + 1));
    // The trailing WITH NO DATA is required once AS has been seen.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "CREATE" "TABLE" SQL_TABLE_REFERENCE (create_table_as_select_clause | table_element_list create_table_as_select_clause?) {
  //   pin=1
  // }
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The body must be an AS query or a column list; with neither, the pin still keeps the node.
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_table_as_select_clause | table_element_list (create_table_as_select_clause)?
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The AS form is tried first. A table_element_list can then be followed by an optional AS
    // clause of its own.
    result_ = create_table_as_select_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_element_list (create_table_as_select_clause)?
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = table_element_list(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (create_table_as_select_clause)?
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    // This is optional: the result is ignored and the rule always succeeds.
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TRIGGER" SQL_TRIGGER_REFERENCE ("AFTER" | "NO" "CASCADE" "BEFORE")
  //   ("INSERT" | "DELETE" | "UPDATE" ("OF" column_list)?)
  //   "ON" SQL_TABLE_REFERENCE referencing_clause? ("FOR" "EACH" ("ROW" | "STATEMENT"))? ("MODE" "DB2SQL")?
  //   statement {
  //   pin=1
  // }
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 1
    // Each later element is attempted whenever the rule is pinned, even after an earlier error, so
    // the rest of a broken trigger is still parsed.
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    // The rules for the optional clauses (referencing, FOR EACH, MODE) always return true, so
    // report_error_ never fires for them. Only ON, the table reference and the body can produce
    // errors here.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The trigger body is the last element; its failure only clears result_, which the pin already
    // covers.
    result_ = pinned_ && DerbyGeneratedParser.statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "AFTER" | "NO" "CASCADE" "BEFORE"
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_AFTER);
    // NO must be followed by CASCADE BEFORE; AFTER stands alone.
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "INSERT" | "DELETE" | "UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_INSERT);
    if (!result_) result_ = consumeToken(builder_, DERBY_DELETE);
    // Only UPDATE may carry an OF column list; INSERT and DELETE take nothing after them.
    if (!result_) result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "UPDATE" ("OF" column_list)?
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && create_trigger_statement_4_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("OF" column_list)?
  private static boolean create_trigger_statement_4_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1")) return false;
    // The OF list is optional, so UPDATE alone is accepted.
    create_trigger_statement_4_2_1_0(builder_, level_ + 1);
    return true;
  }

  // "OF" column_list
  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_OF);
    result_ = result_ && DerbyGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // referencing_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // ("FOR" "EACH" ("ROW" | "STATEMENT"))?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // "FOR" "EACH" ("ROW" | "STATEMENT")
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DERBY_FOR, DERBY_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "ROW" | "STATEMENT"
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ROW);
    // STATEMENT uses DERBY_STATEMENT_TOKEN.
    if (!result_) result_ = consumeToken(builder_, DERBY_STATEMENT_TOKEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("MODE" "DB2SQL")?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // The result is ignored: MODE DB2SQL may be absent.
    parseTokens(builder_, 0, DERBY_MODE, DERBY_DB2SQL);
    return true;
  }

  /* ********************************************************** */
  // "CREATE" "TYPE" SQL_TYPE_REFERENCE "EXTERNAL" "NAME" string "LANGUAGE" "JAVA" {
  //   pin=1
  // }
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    pinned_ = result_; // pin = 1
    // EXTERNAL NAME, a string literal, then LANGUAGE JAVA. Each part is reported separately, so
    // one missing part does not hide errors in the rest.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_EXTERNAL, DERBY_NAME));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    exit_section_(builder_, level_, marker_, DERBY_CREATE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
