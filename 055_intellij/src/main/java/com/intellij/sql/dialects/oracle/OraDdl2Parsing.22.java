package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  private static boolean commit_switchover_clause_3_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_1")) return false;
    // The inner sequence is optional, so its result is ignored and this always succeeds unless the
    // depth guard fails.
    commit_switchover_clause_3_0_0_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // with_without SESSION SHUTDOWN (WAIT|NOWAIT)
  private static boolean commit_switchover_clause_3_0_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_SESSION, ORA_SHUTDOWN);
    result_ = result_ && commit_switchover_clause_3_0_0_1_0_1_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT|NOWAIT
  private static boolean commit_switchover_clause_3_0_0_1_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_WAIT);
    // WAIT and NOWAIT are distinct tokens, so the order of these tries does not matter.
    if (!result_) result_ = consumeToken(builder_, ORA_NOWAIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPILE [DEBUG] [SPECIFICATION|BODY] [compiler_parameters_clause]* [REUSE SETTINGS]
  static boolean compile_type_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause")) return false;
    // Fails fast, without opening a marker, when the input does not start with COMPILE.
    if (!nextTokenIs(builder_, ORA_COMPILE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMPILE);
    // With pin = 1, consuming COMPILE commits to this rule. From here on the method returns true
    // even if later parts fail, so callers never try another alternative once COMPILE has been
    // read.
    pinned_ = result_; // pin = 1
    // At this point result_ equals pinned_, so this line behaves like the pinned ones below.
    // report_error_ records a missing part without stopping the chain.
    result_ = result_ && report_error_(builder_, compile_type_clause_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last so each later part is still parsed after an earlier
    // failure. Putting result_ first would short-circuit and leave the rest of the clause
    // unparsed.
    result_ = pinned_ && report_error_(builder_, compile_type_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, compile_type_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && compile_type_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true once pinned, even when result_ is false. The errors were already reported
    // inside, so the parent treats the clause as present.
    return result_ || pinned_;
  }

  // [DEBUG]
  private static boolean compile_type_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_1")) return false;
    // DEBUG is optional: the outcome is ignored and the method returns true.
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  // [SPECIFICATION|BODY]
  private static boolean compile_type_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_2")) return false;
    compile_type_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // SPECIFICATION|BODY
  private static boolean compile_type_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SPECIFICATION);
    if (!result_) result_ = consumeToken(builder_, ORA_BODY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [compiler_parameters_clause]*
  private static boolean compile_type_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      // Ends the loop when an iteration succeeded but did not advance the position. Without this,
      // a clause matching empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "compile_type_clause_3", pos_)) break;
      // Each iteration compares its progress against the position reached by the previous
      // iteration, not against the loop start.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // [REUSE SETTINGS]
  private static boolean compile_type_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_4")) return false;
    // The outcome is ignored, so REUSE SETTINGS never causes compile_type_clause to fail.
    parseTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    return true;
  }

  // PLSQL_OPTIMIZE_LEVEL | PLSQL_CODE_TYPE | PLSQL_DEBUG | PLSQL_WARNINGS | PLSQL_CCFLAGS | NLS_LENGTH_SEMANTICS
  static boolean compiler_parameter_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compiler_parameter_name")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PLSQL_OPTIMIZE_LEVEL);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_CODE_TYPE);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_DEBUG);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_WARNINGS);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_CCFLAGS);
    if (!result_) result_ = consumeToken(builder_, ORA_NLS_LENGTH_SEMANTICS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compiler_parameter_name '=' value_expression
  static boolean compiler_parameters_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compiler_parameters_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = compiler_parameter_name(builder_, level_ + 1);
    // A recognised parameter name commits the clause. That makes compile_type_clause_3 count it as
    // one iteration even if the rest is malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // value_expression is attempted even when '=' is missing, because result_ is checked last. For
    // example, "PLSQL_DEBUG TRUE" still parses TRUE and reports only the missing '='.
    result_ = pinned_ && OraExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CREATE [LOGICAL|PHYSICAL] STANDBY CONTROLFILE AS string_literal [REUSE]
  //   | BACKUP CONTROLFILE TO (string_literal [REUSE] | trace_file_clause)
  static boolean controlfile_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses")) return false;
    // This is a quick check before any marker is opened: only BACKUP or CREATE can start either
    // alternative. Any other token fails with nothing consumed.
    if (!nextTokenIs(builder_, "", ORA_BACKUP, ORA_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = controlfile_clauses_0(builder_, level_ + 1);
    // The two alternatives start with different keywords, so at most one of them can match and
    // their order does not change the result.
    if (!result_) result_ = controlfile_clauses_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE [LOGICAL|PHYSICAL] STANDBY CONTROLFILE AS string_literal [REUSE]
  private static boolean controlfile_clauses_0(PsiBuilder builder_, int level_) {
    // Unpinned, so a failure anywhere after CREATE rejects the whole alternative rather than
    // reporting an error inside it.
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && controlfile_clauses_0_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STANDBY, ORA_CONTROLFILE, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && controlfile_clauses_0_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [LOGICAL|PHYSICAL]
  private static boolean controlfile_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0_1")) return false;
    controlfile_clauses_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LOGICAL|PHYSICAL
  private static boolean controlfile_clauses_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOGICAL);
    if (!result_) result_ = consumeToken(builder_, ORA_PHYSICAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [REUSE]
  private static boolean controlfile_clauses_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0_6")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // BACKUP CONTROLFILE TO (string_literal [REUSE] | trace_file_clause)
  private static boolean controlfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_BACKUP, ORA_CONTROLFILE, ORA_TO);
    result_ = result_ && controlfile_clauses_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string_literal [REUSE] | trace_file_clause
  private static boolean controlfile_clauses_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The literal form is tried before trace_file_clause. If the literal form fails, its section
    // is closed with false before the trace form is attempted.
    result_ = controlfile_clauses_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = trace_file_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string_literal [REUSE]
  private static boolean controlfile_clauses_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && controlfile_clauses_1_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [REUSE]
  private static boolean controlfile_clauses_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3_0_1")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // CONVERT TO ( PHYSICAL | SNAPSHOT ) STANDBY
  static boolean convert_database_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "convert_database_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CONVERT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pins after the first token. Unlike the 0 passed to consumeTokens elsewhere in this class, a
    // matched CONVERT commits the rule even if TO is absent.
    result_ = consumeTokens(builder_, 1, ORA_CONVERT, ORA_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, convert_database_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // STANDBY is the last part and is not wrapped in report_error_. Its failure flows straight
    // into result_, and the pin still makes the method return true.
    result_ = pinned_ && consumeToken(builder_, ORA_STANDBY) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PHYSICAL | SNAPSHOT
  private static boolean convert_database_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "convert_database_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PHYSICAL);
    if (!result_) result_ = consumeToken(builder_, ORA_SNAPSHOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE DATAFILE string_or_number [, string_or_number]* [ AS (NEW | datafile_spec_list) ]
  static boolean create_datafile_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both CREATE and DATAFILE are needed before anything else. The nextTokenIs check above only
    // rules out inputs not starting with CREATE.
    result_ = consumeTokens(builder_, 1, ORA_CREATE, ORA_DATAFILE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, string_or_number(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_datafile_clause_3(builder_, level_ + 1)) && result_;
    // The optional AS part always succeeds, so result_ here depends only on the earlier parts.
    result_ = pinned_ && create_datafile_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [, string_or_number]*
  private static boolean create_datafile_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Each repetition must start with a comma. For example, "CREATE DATAFILE 'a', 'b', 3" runs
      // this loop twice and stops at the first token that is not a comma.
      if (!create_datafile_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_datafile_clause_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , string_or_number
  private static boolean create_datafile_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && string_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ AS (NEW | datafile_spec_list) ]
  private static boolean create_datafile_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4")) return false;
    create_datafile_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // AS (NEW | datafile_spec_list)
  private static boolean create_datafile_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && create_datafile_clause_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEW | datafile_spec_list
  private static boolean create_datafile_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NEW is tried before datafile_spec_list, so NEW is never handed to the spec list parser.
    result_ = consumeToken(builder_, ORA_NEW);
    if (!result_) result_ = OraDdlParsing.datafile_spec_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME FILE string_literal database_file_clauses_0_3_0* TO string_literal
  //   | create_datafile_clause
  //   | alter_datafile_clause
  //   | alter_tempfile_clause
  static boolean database_file_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // RENAME FILE is tried first. If it fails, the section is exited with false, so the next
    // alternative starts from the same position.
    result_ = database_file_clauses_0(builder_, level_ + 1);
    // create_datafile_clause pins after CREATE DATAFILE and then returns true. So once those two
    // tokens are read, alter_datafile_clause and alter_tempfile_clause are never tried.
    if (!result_) result_ = create_datafile_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_datafile_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_tempfile_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME FILE string_literal database_file_clauses_0_3_0* TO string_literal
  private static boolean database_file_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_FILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && database_file_clauses_0_3(builder_, level_ + 1);
    // TO is required after any number of repeated items, including none.
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_file_clauses_0_3_0*
  private static boolean database_file_clauses_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Stops at the first item that does not match, leaving TO for the caller.
      if (!database_file_clauses_0_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "database_file_clauses_0_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

}
