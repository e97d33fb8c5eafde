package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  // compiler_parameters_clause*
  private static boolean alter_function_statement_5(PsiBuilder builder_, int level_) {
    // Returns false once the nesting level passes the parser's recursion limit.
    if (!recursion_guard_(builder_, level_, "alter_function_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      // Leaves the loop if the clause matched without consuming anything, so an empty match cannot
      // loop forever.
      if (!empty_element_parsed_guard_(builder_, "alter_function_statement_5", pos_)) break;
    }
    // Zero clauses is valid, so this always succeeds.
    return true;
  }

  // (REUSE SETTINGS)?
  private static boolean alter_function_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_6")) return false;
    // Pin 0 pins no token, so REUSE without SETTINGS matches nothing and the whole group is
    // skipped.
    parseTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    return true;
  }

  /* ********************************************************** */
  // RENAME (PARTITION partition_reference | SUBPARTITION subpartition_ref)? TO identifier
  public static boolean alter_index_rename_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause")) return false;
    // Quick check on the next token, so no section is opened when RENAME is absent.
    if (!nextTokenIs(builder_, ORA_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_RENAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_index_rename_clause_1(builder_, level_ + 1));
    // Because pinned_ comes first and result_ last, TO is still attempted after a failed optional
    // part, so parsing goes on past that error instead of stopping.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    // Once RENAME is consumed the clause is pinned: it is kept as ORA_RENAME_TO_CLAUSE with
    // errors, and the caller treats it as matched even if TO or the identifier is missing.
    exit_section_(builder_, level_, marker_, ORA_RENAME_TO_CLAUSE, result_, pinned_, null);
    // True whenever RENAME was consumed, so the alternative chain in alter_index_statement_3 stops
    // here rather than trying later branches.
    return result_ || pinned_;
  }

  // (PARTITION partition_reference | SUBPARTITION subpartition_ref)?
  private static boolean alter_index_rename_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause_1")) return false;
    // The result is ignored because the group is optional; a partial match is rolled back inside
    // the section.
    alter_index_rename_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION partition_reference | SUBPARTITION subpartition_ref
  private static boolean alter_index_rename_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_index_rename_clause_1_0_0(builder_, level_ + 1);
    // PARTITION and SUBPARTITION are distinct tokens, so at most one branch can start.
    if (!result_) result_ = alter_index_rename_clause_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION partition_reference
  private static boolean alter_index_rename_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBPARTITION subpartition_ref
  private static boolean alter_index_rename_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER INDEX index_reference alter_index_statement_3
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 means the statement pins only when both ALTER and INDEX match, so input with ALTER
    // alone is left for other statement parsers.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // Runs whenever the statement is pinned, even after a bad index reference, so the rest of the
    // statement still gets parsed and reported.
    result_ = pinned_ && alter_index_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as parsed even with errors inside it, which keeps the caller from
    // backtracking over ALTER INDEX.
    return result_ || pinned_;
  }

  // (alter_index_statement_3_0
  //                        | rebuild_clause
  //                        | parameters_with_string
  //                        | COMPILE
  //                        | enable_disable
  //                        | UNUSABLE
  //                        | VISIBLE
  //                        | INVISIBLE
  //                        | COALESCE
  //                        | alter_index_statement_3_9
  //                        | UPDATE BLOCK REFERENCES
  //                        | alter_index_statement_3_11
  //                        | add_hash_index_partition
  //                        | alter_index_rename_clause
  //                        | drop_index_partition
  //                        | split_index_partition
  //                        | coalesce_index_partition)
  //
  private static boolean alter_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // First match wins, so the order of these alternatives decides which branch takes input that
    // more than one could accept.
    result_ = alter_index_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPILE);
    if (!result_) result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_UNUSABLE);
    if (!result_) result_ = consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = consumeToken(builder_, ORA_COALESCE);
    if (!result_) result_ = alter_index_statement_3_9(builder_, level_ + 1);
    // Pin 0 pins no token, so all three tokens must match for this branch to succeed.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_BLOCK, ORA_REFERENCES);
    if (!result_) result_ = alter_index_statement_3_11(builder_, level_ + 1);
    if (!result_) result_ = add_hash_index_partition(builder_, level_ + 1);
    if (!result_) result_ = alter_index_rename_clause(builder_, level_ + 1);
    if (!result_) result_ = drop_index_partition(builder_, level_ + 1);
    if (!result_) result_ = split_index_partition(builder_, level_ + 1);
    if (!result_) result_ = coalesce_index_partition(builder_, level_ + 1);
    // On failure the section is rolled back, so no branch leaves partly consumed tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (alter_index_statement_3_0_0 )+
  private static boolean alter_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // One or more attributes: the first is required, and the loop takes any further ones.
    result_ = alter_index_statement_3_0_0(builder_, level_ + 1);
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!alter_index_statement_3_0_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration matched without consuming input, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_index_statement_3_0", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // deallocate_unused_clause
  //                     | allocate_extent_clause
  //                     | shrink_clause
  //                     | parallel_clause
  //                     | physical_attribute
  //                     | logging_clause
  private static boolean alter_index_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MONITORING   | NOMONITORING  ) USAGE
  private static boolean alter_index_statement_3_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_index_statement_3_9_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MONITORING   | NOMONITORING
  private static boolean alter_index_statement_3_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MONITORING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMONITORING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFY (modify_index_partition_tail | modify_index_subpartition_tail | modify_index_default_attrs)
  private static boolean alter_index_statement_3_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && alter_index_statement_3_11_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_index_partition_tail | modify_index_subpartition_tail | modify_index_default_attrs
  private static boolean alter_index_statement_3_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_3_11_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = modify_index_partition_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_index_subpartition_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_index_default_attrs(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER INDEXTYPE indextype_reference alter_indextype_statement_3 (alter_indextype_statement_4)? (storage_table_clause)?
  public static boolean alter_indextype_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement")) return false;
    // ALTER INDEXTYPE uses its own token, so it does not overlap with ALTER INDEX.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The statement pins only when both ALTER and INDEXTYPE match.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_INDEXTYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE));
    // Only this part can produce a report here: an ADD/DROP list or COMPILE is required.
    result_ = pinned_ && report_error_(builder_, alter_indextype_statement_3(builder_, level_ + 1)) && result_;
    // alter_indextype_statement_4 always returns true, so a missing WITH LOCAL PARTITION is never
    // reported.
    result_ = pinned_ && report_error_(builder_, alter_indextype_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_indextype_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_INDEXTYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (alter_indextype_statement_3_0
  //                        | COMPILE
  //                        )
  //
  private static boolean alter_indextype_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_indextype_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | DROP) operator_prototype (, (ADD | DROP) operator_prototype)* (using_type_clause)?
  private static boolean alter_indextype_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first ADD or DROP has no leading comma; the loop below requires a comma before each
    // further one.
    result_ = alter_indextype_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && operator_prototype(builder_, level_ + 1);
    result_ = result_ && alter_indextype_statement_3_0_2(builder_, level_ + 1);
    result_ = result_ && alter_indextype_statement_3_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD | DROP
  private static boolean alter_indextype_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, (ADD | DROP) operator_prototype)*
  private static boolean alter_indextype_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // A comma not followed by ADD or DROP and an operator prototype fails the element, and its
      // section rolls back the comma.
      if (!alter_indextype_statement_3_0_2_0(builder_, level_ + 1)) break;
      // Guards against an iteration that matched without consuming input.
      if (!empty_element_parsed_guard_(builder_, "alter_indextype_statement_3_0_2", pos_)) break;
    }
    return true;
  }

  // , (ADD | DROP) operator_prototype
  private static boolean alter_indextype_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && alter_indextype_statement_3_0_2_0_1(builder_, level_ + 1);
    result_ = result_ && operator_prototype(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | DROP)
  private static boolean alter_indextype_statement_3_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (using_type_clause)?
  private static boolean alter_indextype_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_3")) return false;
    // The result is ignored because the USING clause is optional.
    OraDdlParsing.using_type_clause(builder_, level_ + 1);
    return true;
  }

  // (alter_indextype_statement_4_0)?
  private static boolean alter_indextype_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_4")) return false;
    alter_indextype_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH LOCAL RANGE? PARTITION
  private static boolean alter_indextype_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // WITH and LOCAL must both match. If PARTITION is then missing, the section rolls back to
    // before WITH.
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_LOCAL);
    result_ = result_ && alter_indextype_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RANGE?
  private static boolean alter_indextype_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_4_0_2")) return false;
    // RANGE is optional, so a missing RANGE still succeeds and consumes nothing.
    consumeToken(builder_, ORA_RANGE);
    return true;
  }

  // (storage_table_clause)?
  private static boolean alter_indextype_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_indextype_statement_5")) return false;
    // The result is ignored because the storage table clause is optional, so this part never
    // fails.
    OraDdlParsing.storage_table_clause(builder_, level_ + 1);
    return true;
  }

}
