package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DISK_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;

public class OraDdl2Parsing {
  /* ********************************************************** */
  // COMMA qualified_template_clause
  private static boolean diskgroup_template_clauses_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && qualified_template_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP TEMPLATE template_name (COMMA template_name)*
  private static boolean diskgroup_template_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_TEMPLATE);
    result_ = result_ && template_name(builder_, level_ + 1);
    result_ = result_ && diskgroup_template_clauses_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA template_name)*
  private static boolean diskgroup_template_clauses_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_1_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!diskgroup_template_clauses_1_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration reported success without advancing past pos_. Without this
      // check a zero-width match would loop forever.
      if (!empty_element_parsed_guard_(builder_, "diskgroup_template_clauses_1_3", pos_)) break;
    }
    return true;
  }

  // COMMA template_name
  private static boolean diskgroup_template_clauses_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && template_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // add_volume_clause | modify_volume_clause | RESIZE VOLUME asm_volume SIZE size_with_measure | DROP VOLUME asm_volume
  static boolean diskgroup_volume_clauses(PsiBuilder p, int l) {
    // Depth guard; every nested call passes level + 1 so runaway recursion ends with false instead
    // of a stack overflow.
    if (!recursion_guard_(p, l, "diskgroup_volume_clauses")) return false;
    boolean r;
    Marker m = enter_section_(p);
    // Each alternative opens its own section, so a failed attempt is rolled back before the next
    // one is tried. Order only matters where two forms share a prefix.
    r = add_volume_clause(p, l + 1);
    if (!r) r = modify_volume_clause(p, l + 1);
    if (!r) r = diskgroup_volume_clauses_2(p, l + 1);
    if (!r) r = diskgroup_volume_clauses_3(p, l + 1);
    // A null element type means no tree node is built for the choice itself. The section only
    // provides rollback on failure.
    exit_section_(p, m, null, r);
    return r;
  }

  // RESIZE VOLUME asm_volume SIZE size_with_measure
  private static boolean diskgroup_volume_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_volume_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A pin count of 0 means RESIZE without VOLUME fails this alternative entirely, and the
    // section rolls it back.
    result_ = consumeTokens(builder_, 0, ORA_RESIZE, ORA_VOLUME);
    result_ = result_ && asm_volume(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP VOLUME asm_volume
  private static boolean diskgroup_volume_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_volume_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DROP VOLUME is tried last. Its shared DROP prefix with other DROP clauses is resolved by the
    // VOLUME token.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_VOLUME);
    result_ = result_ && asm_volume(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ENABLE | DISABLE) DISTRIBUTED RECOVERY
  static boolean distributed_recov_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distributed_recov_clauses")) return false;
    // Fast reject without a marker. The two tokens must match what enable_disable accepts, or
    // valid input is refused here.
    if (!nextTokenIs(builder_, "", ORA_DISABLE, ORA_ENABLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_DISTRIBUTED, ORA_RECOVERY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP BINDING '(' type_element_list ')' FORCE?
  static boolean drop_binding_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_binding_clause")) return false;
    // Only DROP can start this clause, so other tokens return false before any marker is created.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    // The section tracks level and pin state so that, once pinned, a failure later in the clause
    // is reported as an error instead of being rolled back.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The clause pins on DROP BINDING. From here on the method returns true even if the rest is
    // malformed, so any later DROP-led alternative in the same choice is never tried after it.
    result_ = consumeTokens(builder_, 1, ORA_DROP, ORA_BINDING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // The sub-parse comes before "&& result_" so the type list is still parsed after a missing
    // '('. Recovery then keeps going to ')' and FORCE rather than stopping at the first error.
    result_ = pinned_ && report_error_(builder_, OraDdlParsing.type_element_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_binding_clause_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned but failed parse still reports success, so the caller does not back up over the
    // tokens already consumed.
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean drop_binding_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_binding_clause_5")) return false;
    // The optional keyword's result is ignored, so an absent FORCE still succeeds.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // (COLUMN column_short_reference | column_list_as_ref_list) (CASCADE CONSTRAINTS | INVALIDATE)*
  static boolean drop_columns_clause_variant(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant")) return false;
    // This lists every first token of both alternatives: COLUMN, and '(' for the column list.
    // Adding an alternative with another first token means extending this check, or the new form
    // is rejected before it is tried.
    if (!nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_COLUMN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = drop_columns_clause_variant_0(builder_, level_ + 1);
    result_ = result_ && drop_columns_clause_variant_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_short_reference | column_list_as_ref_list
  private static boolean drop_columns_clause_variant_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = drop_columns_clause_variant_0_0(builder_, level_ + 1);
    // Tried only after COLUMN failed. The COLUMN section has already rolled back, so the list
    // parse starts at the same token.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_short_reference
  private static boolean drop_columns_clause_variant_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COLUMN);
    // The column is parsed as a reference element so it can later be resolved, rather than taken
    // as a bare identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CASCADE CONSTRAINTS | INVALIDATE)*
  private static boolean drop_columns_clause_variant_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1")) return false;
    // The repetition may match nothing. Result is ignored so zero trailing options still succeed.
    drop_columns_clause_variant_1_0(builder_, level_ + 1);
    return true;
  }

  // (CASCADE CONSTRAINTS | INVALIDATE)*
  private static boolean drop_columns_clause_variant_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1_0")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_columns_clause_variant_1_0_0(builder_, level_ + 1)) break;
      // Same zero-progress stop as the other repeat loops. pos_ is taken before each attempt so it
      // is compared per iteration.
      if (!empty_element_parsed_guard_(builder_, "drop_columns_clause_variant_1_0", pos_)) break;
    }
    return true;
  }

  // CASCADE CONSTRAINTS | INVALIDATE
  private static boolean drop_columns_clause_variant_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parseTokens is used here rather than consumeTokens so a CASCADE not followed by CONSTRAINTS
    // is undone before INVALIDATE is tried.
    result_ = parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, ORA_INVALIDATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP ((QUORUM | REGULAR)? DISK disk_reference ... | DISKS IN (QUORUM | REGULAR)? FAILGROUP failgroup_reference ...)
  static boolean drop_disk_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause")) return false;
    // The DROP check fails fast without opening a marker. It must stay equal to the clause's only
    // possible first token.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinning on the single DROP means any input starting with DROP is claimed here. Callers must
    // try other DROP alternatives, such as DROP VOLUME or DROP TEMPLATE, before this clause or
    // they become unreachable.
    result_ = consumeToken(builder_, ORA_DROP);
    pinned_ = result_;
    result_ = result_ && drop_disk_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true whenever DROP was consumed, even if neither disk form matched. The error stays
    // inside this clause rather than moving the parse to another branch.
    return result_ || pinned_;
  }

  // disk list | DISKS IN ... FAILGROUP ...
  private static boolean drop_disk_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The two forms start with different tokens, DISK or QUORUM/REGULAR versus DISKS, so at most
    // one can match at a given position.
    result_ = drop_disk_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = drop_disk_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM | REGULAR)? DISK disk_reference (FORCE | NOFORCE)? (COMMA disk_reference (FORCE | NOFORCE)?)*
  private static boolean drop_disk_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = drop_disk_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DISK);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_DISK_REFERENCE);
    result_ = result_ && drop_disk_clause_1_0_3(builder_, level_ + 1);
    result_ = result_ && drop_disk_clause_1_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM | REGULAR)?
  private static boolean drop_disk_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0")) return false;
    // Either QUORUM or REGULAR may appear once, or neither. This wrapper always returns true.
    drop_disk_clause_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean drop_disk_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FORCE | NOFORCE)?
  private static boolean drop_disk_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_3")) return false;
    // FORCE or NOFORCE may follow only the disk it belongs to. Each listed disk has its own
    // optional marker.
    drop_disk_clause_1_0_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA disk_reference (FORCE | NOFORCE)?)*
  private static boolean drop_disk_clause_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_disk_clause_1_0_4_0(builder_, level_ + 1)) break;
      // Each extra disk needs its own COMMA. A trailing comma with no reference fails that
      // iteration, which is rolled back, and the list ends before the comma.
      if (!empty_element_parsed_guard_(builder_, "drop_disk_clause_1_0_4", pos_)) break;
    }
    return true;
  }

  // COMMA disk_reference (FORCE | NOFORCE)?
  private static boolean drop_disk_clause_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_DISK_REFERENCE);
    result_ = result_ && drop_disk_clause_1_0_4_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FORCE | NOFORCE)?
  private static boolean drop_disk_clause_1_0_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_4_0_2")) return false;
    drop_disk_clause_1_0_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_0_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKS IN (QUORUM | REGULAR)? FAILGROUP failgroup_reference (FORCE | NOFORCE)? followed by drop_disk_clause_1_1_6
  private static boolean drop_disk_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DISKS IN must appear as a pair. A lone DISKS fails this branch and is rolled back by the
    // enclosing section.
    result_ = consumeTokens(builder_, 0, ORA_DISKS, ORA_IN);
    result_ = result_ && drop_disk_clause_1_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FAILGROUP);
    // The failgroup is parsed as its own reference type, distinct from disk references, so the two
    // resolve separately.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_FAILGROUP_REFERENCE);
    result_ = result_ && drop_disk_clause_1_1_5(builder_, level_ + 1);
    // Trailing part after the optional FORCE/NOFORCE. The whole branch fails and rolls back if it
    // does not match.
    result_ = result_ && drop_disk_clause_1_1_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM | REGULAR)?
  private static boolean drop_disk_clause_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_1_2")) return false;
    drop_disk_clause_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean drop_disk_clause_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FORCE | NOFORCE)?
  private static boolean drop_disk_clause_1_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_1_5")) return false;
    drop_disk_clause_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_1_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
