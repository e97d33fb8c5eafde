package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.*;

// Generated parser rules for Oracle DDL.
@SuppressWarnings({"UnnecessaryLocalVariable"})
public class OraDdl2Parsing {
  // COMMA disk_reference
  private static boolean disk_offline_clause_1_0_0_3_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once the nesting level passes the parser's limit, so deeply
    // nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_1_0_0_3_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, ORA_DISK_REFERENCE);
    // On failure the section is rolled back. A COMMA with no disk reference after it is left
    // unconsumed for the caller instead of becoming part of this list.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKS IN (QUORUM|REGULAR)? FAILGROUP reference (COMMA failgroup_reference)*
  private static boolean disk_offline_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_1_0_1")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // DISKS without IN fails here, and the enclosing section rollback restores the position.
    result_ = consumeTokens(builder_, 0, ORA_DISKS, ORA_IN);
    result_ = result_ && disk_offline_clause_1_0_1_2(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_FAILGROUP);
    result_ = result_ && parseReference(builder_, level_+1, ORA_FAILGROUP_REFERENCE);
    result_ = result_ && disk_offline_clause_1_0_1_5(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM|REGULAR)?
  private static boolean disk_offline_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_1_0_1_2")) return false;
    // The optional group ignores the inner result. The inner section has already rolled back
    // anything it partly consumed, and absence is not an error.
    disk_offline_clause_1_0_1_2_0(builder_, level_+1);
    return true;
  }

  // QUORUM|REGULAR
  private static boolean disk_offline_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_1_0_1_2_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA failgroup_reference)*
  private static boolean disk_offline_clause_1_0_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_1_0_1_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!disk_offline_clause_1_0_1_5_0(builder_, level_+1)) break;
      // This guards against an endless loop when an item matches without consuming input. Here
      // each item needs a COMMA, so every pass advances.
      if (!empty_element_parsed_guard_(builder_, "disk_offline_clause_1_0_1_5", pos_)) break;
    }
    return true;
  }

  // COMMA failgroup_reference
  private static boolean disk_offline_clause_1_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_1_0_1_5_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, ORA_FAILGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // timeout_clause?
  private static boolean disk_offline_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_offline_clause_2")) return false;
    // timeout_clause is optional, so this always succeeds whether or not one is present.
    timeout_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // ONLINE (ALL | ((QUORUM|REGULAR)? DISK reference (COMMA disk_reference)*
  //         | DISKS IN (QUORUM|REGULAR)? FAILGROUP reference
  //             (COMMA failgroup_reference)*)+) wait_nowait
  static boolean disk_online_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause")) return false;
    // This is a cheap check for the leading keyword, so a non-ONLINE token fails before any
    // section marker is opened.
    if (!nextTokenIs(builder_, ORA_ONLINE)) return false;
    boolean result_= false, pinned_= false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ONLINE);
    pinned_ = result_;
    // report_error_ records a failed disk list as an error at this point but lets the clause go on
    // to wait_nowait instead of abandoning it.
    result_ = result_ && report_error_(builder_, disk_online_clause_1(builder_, level_+1));
    // wait_nowait is called before result_ is checked, so it is still parsed after ONLINE even
    // when the disk list failed. Swapping the operands would skip it whenever the list was bad.
    result_ = pinned_ && wait_nowait(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once ONLINE is consumed the clause is pinned. It reports success to the caller even after
    // errors, so no other alternative retries from the ONLINE token.
    return result_ || pinned_;
  }

  // ALL | ((QUORUM|REGULAR)? DISK reference (COMMA disk_reference)*
  //   | DISKS IN (QUORUM|REGULAR)? FAILGROUP reference
  //         (COMMA failgroup_reference)*)+
  private static boolean disk_online_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    // The choice is ordered. ALL is tried first, and when it matches, no disk or failgroup list is
    // parsed after it.
    if (!result_) result_ = disk_online_clause_1_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((QUORUM|REGULAR)? DISK reference (COMMA disk_reference)*
  //   | DISKS IN (QUORUM|REGULAR)? FAILGROUP reference
  //         (COMMA failgroup_reference)*)+
  private static boolean disk_online_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // This is a one-or-more list. The first item is required, and the loop only runs when it
    // matched, so an empty list makes the whole alternative fail.
    result_ = disk_online_clause_1_1_0(builder_, level_+1);
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!disk_online_clause_1_1_0(builder_, level_+1)) break;
      // This stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "disk_online_clause_1_1", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM|REGULAR)? DISK reference (COMMA disk_reference)*
  //   | DISKS IN (QUORUM|REGULAR)? FAILGROUP reference
  //         (COMMA failgroup_reference)*
  private static boolean disk_online_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = disk_online_clause_1_1_0_0(builder_, level_+1);
    // If the DISK branch fails, for example on "REGULAR DISKS", its section rolls back to the
    // start. This branch then re-reads the same optional QUORUM or REGULAR token.
    if (!result_) result_ = disk_online_clause_1_1_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM|REGULAR)? DISK reference (COMMA disk_reference)*
  private static boolean disk_online_clause_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = disk_online_clause_1_1_0_0_0(builder_, level_+1);
    // DISK is required after the optional QUORUM or REGULAR. Without it the whole branch rolls
    // back, including that optional keyword.
    result_ = result_ && consumeToken(builder_, ORA_DISK);
    result_ = result_ && parseReference(builder_, level_+1, ORA_DISK_REFERENCE);
    result_ = result_ && disk_online_clause_1_1_0_0_3(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM|REGULAR)?
  private static boolean disk_online_clause_1_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_0_0")) return false;
    disk_online_clause_1_1_0_0_0_0(builder_, level_+1);
    return true;
  }

  // QUORUM|REGULAR
  private static boolean disk_online_clause_1_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_0_0_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA disk_reference)*
  private static boolean disk_online_clause_1_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_0_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!disk_online_clause_1_1_0_0_3_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "disk_online_clause_1_1_0_0_3", pos_)) break;
    }
    return true;
  }

  // COMMA disk_reference
  private static boolean disk_online_clause_1_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_0_3_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, ORA_DISK_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKS IN (QUORUM|REGULAR)? FAILGROUP reference (COMMA failgroup_reference)*
  private static boolean disk_online_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_1")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // This branch begins with the keyword pair DISKS IN. The optional QUORUM or REGULAR comes
    // after IN, not before DISKS.
    result_ = consumeTokens(builder_, 0, ORA_DISKS, ORA_IN);
    result_ = result_ && disk_online_clause_1_1_0_1_2(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_FAILGROUP);
    result_ = result_ && parseReference(builder_, level_+1, ORA_FAILGROUP_REFERENCE);
    result_ = result_ && disk_online_clause_1_1_0_1_5(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM|REGULAR)?
  private static boolean disk_online_clause_1_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_1_2")) return false;
    disk_online_clause_1_1_0_1_2_0(builder_, level_+1);
    return true;
  }

  // QUORUM|REGULAR
  private static boolean disk_online_clause_1_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_1_2_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA failgroup_reference)*
  private static boolean disk_online_clause_1_1_0_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_1_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!disk_online_clause_1_1_0_1_5_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "disk_online_clause_1_1_0_1_5", pos_)) break;
    }
    return true;
  }

  // COMMA failgroup_reference
  private static boolean disk_online_clause_1_1_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_1_0_1_5_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, ORA_FAILGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (HOT|COLD)? (MIRRORHOT|MIRRORCOLD)?
  static boolean disk_region_clause_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // Both parts are optional, so this rule always succeeds and may consume nothing. Callers
    // cannot use its result to detect a region clause.
    result_ = disk_region_clause_part_0(builder_, level_+1);
    // Order matters. HOT or COLD must come before MIRRORHOT or MIRRORCOLD. In "MIRRORHOT HOT" the
    // trailing HOT is left unconsumed.
    result_ = result_ && disk_region_clause_part_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HOT|COLD)?
  private static boolean disk_region_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_0")) return false;
    // This returns true even when neither HOT nor COLD is present.
    disk_region_clause_part_0_0(builder_, level_+1);
    return true;
  }

  // HOT|COLD
  private static boolean disk_region_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_0_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_HOT);
    if (!result_) result_ = consumeToken(builder_, ORA_COLD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MIRRORHOT|MIRRORCOLD)?
  private static boolean disk_region_clause_part_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_1")) return false;
    disk_region_clause_part_1_0(builder_, level_+1);
    return true;
  }

  // MIRRORHOT|MIRRORCOLD
  private static boolean disk_region_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_1_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MIRRORHOT);
    if (!result_) result_ = consumeToken(builder_, ORA_MIRRORCOLD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ADD ALIAS ...
  //         | DROP ALIAS ...
  //         | diskgroup_alias_clauses_2
  static boolean diskgroup_alias_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in order: ADD ALIAS, then DROP ALIAS, then
    // diskgroup_alias_clauses_2. Each failed attempt rolls back before the next one.
    result_ = diskgroup_alias_clauses_0(builder_, level_+1);
    if (!result_) result_ = diskgroup_alias_clauses_1(builder_, level_+1);
    if (!result_) result_ = diskgroup_alias_clauses_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ALIAS string FOR string (COMMA string FOR string)*
  private static boolean diskgroup_alias_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must appear in sequence. ADD followed by anything other than ALIAS fails this
    // alternative.
    result_ = consumeTokens(builder_, 0, ORA_ADD, ORA_ALIAS);
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_FOR);
    // Pairs are parsed as alias FOR target. For example, ADD ALIAS 'a' FOR 'b', 'c' FOR 'd' yields
    // two pairs, the second from the repetition loop.
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && diskgroup_alias_clauses_0_5(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA string FOR string)*
  private static boolean diskgroup_alias_clauses_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!diskgroup_alias_clauses_0_5_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "diskgroup_alias_clauses_0_5", pos_)) break;
    }
    return true;
  }

  // COMMA string FOR string
  private static boolean diskgroup_alias_clauses_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_5_0")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // If a trailing COMMA has no complete "string FOR string" after it, this section rolls back.
    // The comma stays in the stream and the loop ends with the pairs already parsed.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_FOR);
    result_ = result_ && parseString(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ALIAS string diskgroup_alias_clauses_1_3_0*
  private static boolean diskgroup_alias_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_1")) return false;
    boolean result_= false;
    Marker marker_ = enter_section_(builder_);
    // DROP ALIAS takes at least one string, followed by zero or more diskgroup_alias_clauses_1_3_0
    // items.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_ALIAS);
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && diskgroup_alias_clauses_1_3(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // diskgroup_alias_clauses_1_3_0*
  private static boolean diskgroup_alias_clauses_1_3(PsiBuilder builder_, int level_) {
    // This is a zero-or-more loop, so DROP ALIAS with a single string and nothing after it still
    // succeeds.
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_1_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!diskgroup_alias_clauses_1_3_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "diskgroup_alias_clauses_1_3", pos_)) break;
    }
    return true;
  }

}
