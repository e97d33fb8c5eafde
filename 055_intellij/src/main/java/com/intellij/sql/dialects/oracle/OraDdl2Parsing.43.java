package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for Oracle DDL clauses, each a static method taking the builder and the current
 * nesting level. A method returns true when its rule matched; pinned rules also return true once
 * their first token is consumed. Every call into a sub-rule passes level_ + 1 so the recursion
 * guard can tell how deep the parse is.
 */
public class OraDdl2Parsing {

  /* ********************************************************** */
  // MAXVALUE | value_expression
  private static boolean range_values_clause_4(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail outright once nesting grows too deep, rather than
    // overflowing the stack on deeply nested or self-referencing input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAXVALUE is tried first, so that keyword is consumed as a token and value_expression only
    // sees input that does not start with it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXVALUE);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // With a null element type the section makes no node of its own; a successful match leaves its
    // tokens in the caller's node, and a failed one hands the input back for the next alternative.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ("," (MAXVALUE | value_expression))*
  private static boolean range_values_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5")) return false;
    // pos_ holds the offset before each repetition so the loop can tell whether an iteration
    // consumed anything.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!range_values_clause_5_0(builder_, level_ + 1)) break;
      // A repetition that matched but consumed no tokens would repeat forever; the guard ends the
      // loop in that case.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "range_values_clause_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid for a "*" list, so this always succeeds, even when no comma
    // follows.
    return true;
  }

  /* ********************************************************** */
  // "," (MAXVALUE | value_expression)
  private static boolean range_values_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The alternative runs only if the comma was consumed; a comma without a value fails the whole
    // pair, so it is not taken as part of the list.
    result_ = result_ && range_values_clause_5_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // MAXVALUE | value_expression
  private static boolean range_values_clause_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXVALUE);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REBALANCE
  //                             [ POWER integer ]
  //                             wait_nowait
  static boolean rebalance_diskgroup_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebalance_diskgroup_clause")) return false;
    // Fast pre-check on the next token: without REBALANCE the rule fails before any section is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REBALANCE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REBALANCE);
    // From here on the clause counts as matched, so a faulty tail becomes error elements inside
    // this clause instead of sending the parser on to other alternatives.
    pinned_ = result_; // pin = 1
    // The optional POWER part always returns true, so report_error_ adds nothing here unless the
    // recursion guard fails.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rebalance_diskgroup_clause_1(builder_, level_ + 1));
    // pinned_ is checked first and result_ last, so wait_nowait is still parsed after an earlier
    // failure; the clause's result is false if any part failed.
    result_ = pinned_ && wait_nowait(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Any input that starts with REBALANCE is reported as a match, even when later parts are
    // missing.
    return result_ || pinned_;
  }

  // [ POWER integer ]
  private static boolean rebalance_diskgroup_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebalance_diskgroup_clause_1")) return false;
    rebalance_diskgroup_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // POWER integer
  private static boolean rebalance_diskgroup_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebalance_diskgroup_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_POWER);
    // The "integer" in the grammar is read as a number token; POWER without a number makes the
    // whole optional group fail and be dropped.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REBUILD
  //                          [ { PARTITION partition
  //                            | SUBPARTITION subpartition_ref
  //                            }
  //                          | REVERSE | NOREVERSE ]
  //                          ( parallel_clause
  //                          | TABLESPACE tablespace
  //                          | parameters_with_string
  //                          | ONLINE
  //                          | physical_attribute
  //                          | key_compression
  //                          | logging_clause )*
  //
  static boolean rebuild_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REBUILD)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REBUILD);
    pinned_ = result_; // pin = 1
    // The optional target always reports success, so only the loop of options decides whether
    // result_ drops to false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rebuild_clause_1(builder_, level_ + 1));
    result_ = pinned_ && rebuild_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ { PARTITION partition
  //                            | SUBPARTITION subpartition_ref
  //                            }
  //                          | REVERSE | NOREVERSE ]
  private static boolean rebuild_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1")) return false;
    rebuild_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // { PARTITION partition
  //                            | SUBPARTITION subpartition_ref
  //                            }
  //                          | REVERSE | NOREVERSE
  private static boolean rebuild_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PARTITION and SUBPARTITION are tried before REVERSE and NOREVERSE; at most one of the four
    // is taken.
    result_ = rebuild_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION partition
  //                            | SUBPARTITION subpartition_ref
  private static boolean rebuild_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = rebuild_clause_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION partition
  private static boolean rebuild_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    // The partition name becomes a partition reference element, not a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBPARTITION subpartition_ref
  private static boolean rebuild_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REVERSE | NOREVERSE
  private static boolean rebuild_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REVERSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOREVERSE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( parallel_clause
  //                          | TABLESPACE tablespace
  //                          | parameters_with_string
  //                          | ONLINE
  //                          | physical_attribute
  //                          | key_compression
  //                          | logging_clause )*
  private static boolean rebuild_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!rebuild_clause_2_0(builder_, level_ + 1)) break;
      // Stops the options loop when an option matched without consuming input, which would
      // otherwise spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "rebuild_clause_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // parallel_clause
  //                          | (TABLESPACE tablespace)
  //                          | parameters_with_string
  //                          | ONLINE
  //                          | physical_attribute
  //                          | key_compression
  //                          | logging_clause
  private static boolean rebuild_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2_0")) return false;
    boolean result_ = false;
    // The options are tried in this order and the first match wins, so an earlier option that
    // accepts the input hides any later one.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    // A bare ONLINE keyword, tried only after the parameter list.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLESPACE tablespace)
  private static boolean rebuild_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    // A tablespace name after TABLESPACE becomes a tablespace reference element; TABLESPACE alone
    // fails this option.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ( MINIMIZE | NOMINIMIZE ) RECORDS_PER_BLOCK
  static boolean records_per_block_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "records_per_block_clause")) return false;
    // Fast pre-check: the clause must start with MINIMIZE or NOMINIMIZE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_MINIMIZE, OraTypes.ORA_NOMINIMIZE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = records_per_block_clause_0(builder_, level_ + 1);
    // After MINIMIZE or NOMINIMIZE the clause counts as matched; a missing RECORDS_PER_BLOCK is
    // still reported as true because pinned_ is set.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RECORDS_PER_BLOCK);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MINIMIZE | NOMINIMIZE
  private static boolean records_per_block_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "records_per_block_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MINIMIZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMINIMIZE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // general_recovery
  //                                 | managed_standby_recovery
  //                                 | BEGIN BACKUP
  //                                 | END BACKUP
  static boolean recovery_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "recovery_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that succeeds wins, so general_recovery is tried before
    // managed_standby_recovery.
    result_ = general_recovery(builder_, level_ + 1);
    if (!result_) result_ = managed_standby_recovery(builder_, level_ + 1);
    // The pin argument 0 leaves the pair unpinned, so BEGIN counts only when BACKUP follows it.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_BEGIN, OraTypes.ORA_BACKUP);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_END, OraTypes.ORA_BACKUP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // MIRROR | HIGH | UNPROTECTED
  static boolean redundancy_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "redundancy_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of the three keywords is consumed, or the clause fails and consumes nothing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MIRROR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNPROTECTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REGISTER or_replace [ PHYSICAL | LOGICAL ] LOGFILE [ redo_log_file_spec ( "," redo_log_file_spec )* ] [ FOR dictionary_name ]
  static boolean register_logfile_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REGISTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Once REGISTER is consumed the clause is pinned; each later step still runs and, where
    // wrapped in report_error_, records an error if it fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REGISTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.or_replace(builder_, level_ + 1));
    // The PHYSICAL or LOGICAL choice is optional and always succeeds, so only the earlier
    // or_replace result can make result_ false at this point.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, register_logfile_clause_2(builder_, level_ + 1)) && result_;
    // LOGFILE is the one required keyword after REGISTER; without it the clause keeps parsing the
    // optional file list and FOR part.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGFILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, register_logfile_clause_4(builder_, level_ + 1)) && result_;
    // The last step is not wrapped in report_error_; being optional it always returns true unless
    // the recursion guard fails.
    result_ = pinned_ && register_logfile_clause_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ PHYSICAL | LOGICAL ]
  private static boolean register_logfile_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_2")) return false;
    register_logfile_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // PHYSICAL | LOGICAL
  private static boolean register_logfile_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PHYSICAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGICAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ redo_log_file_spec ( "," redo_log_file_spec )* ]
  private static boolean register_logfile_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4")) return false;
    // The file list is optional; a list whose first spec fails to parse is rolled back and treated
    // as absent.
    register_logfile_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // redo_log_file_spec ( "," redo_log_file_spec )*
  private static boolean register_logfile_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.redo_log_file_spec(builder_, level_ + 1);
    // The first spec must parse before any comma-led repeats are tried.
    result_ = result_ && register_logfile_clause_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( "," redo_log_file_spec )*
  private static boolean register_logfile_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!register_logfile_clause_4_0_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "register_logfile_clause_4_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // "," redo_log_file_spec
  private static boolean register_logfile_clause_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A trailing comma without a spec fails this pair, and the loop stops before it.
    result_ = result_ && OraDdlParsing.redo_log_file_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ FOR dictionary_name ]
  private static boolean register_logfile_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_5")) return false;
    register_logfile_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // FOR dictionary_name
  private static boolean register_logfile_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // FOR must be followed by an identifier, or the optional FOR part is dropped.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RENAME TO identifier
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    // Fast pre-check: only input that starts with RENAME is tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 1 the token pair counts as matched once RENAME is consumed, so a missing TO is
    // reported as an error inside this clause rather than failing it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_RENAME, OraTypes.ORA_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The only rule in this class that builds a typed node, ORA_RENAME_TO_CLAUSE; the other rules
    // pass null and leave their tokens in the caller's node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

}
