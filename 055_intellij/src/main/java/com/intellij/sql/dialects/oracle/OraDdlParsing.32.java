package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * These are recursive-descent rules for Oracle DDL storage and subpartition clauses. Each rule
 * takes a nesting level_ that it passes on as level_ + 1 to its sub-rules, and it returns false
 * without consuming input when recursion_guard_ rejects that level.
 */
public class OraDdlParsing {

  // ORA_NEXT size_with_measure
  private static boolean storage_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_NEXT);

    r_ = r_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_MINEXTENTS number_value
  private static boolean storage_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_2")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_MINEXTENTS);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_MAXEXTENTS
  //   ORA_UNLIMITED | number_value
  private static boolean storage_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_MAXEXTENTS);

    r_ = r_ && storage_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_UNLIMITED | number_value
  private static boolean storage_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_UNLIMITED);

    // UNLIMITED is checked first, and a number is parsed only when that keyword is absent.
    if (!r_) r_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_PCTINCREASE number_value
  private static boolean storage_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_5")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_PCTINCREASE);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_FREELISTS number_value
  private static boolean storage_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_6")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_FREELISTS);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_FREELIST ORA_GROUPS number_value
  private static boolean storage_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_7")) return false;
    boolean r_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_FREELIST, ORA_GROUPS);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_OPTIMAL
  //   [ storage_option_8_1 ]
  private static boolean storage_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_OPTIMAL);

    // storage_option_8_1 always succeeds, so OPTIMAL on its own is accepted.
    r_ = r_ && storage_option_8_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // [ storage_option_8_1_0 ]
  private static boolean storage_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8_1")) return false;
    // The inner result is discarded on purpose. The bracketed part is optional, and a failed
    // attempt rolls back inside its own section.
    storage_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_NULL | size_with_measure
  private static boolean storage_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_NULL);
    // NULL is tried before a size, so OPTIMAL NULL never reaches size_with_measure.
    if (!r_) r_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_BUFFER_POOL
  //   (ORA_KEEP | ORA_RECYCLE | ORA_DEFAULT)
  private static boolean storage_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_BUFFER_POOL);

    r_ = r_ && storage_option_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_KEEP | ORA_RECYCLE | ORA_DEFAULT
  private static boolean storage_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_KEEP);

    // The keywords are tried one after another until one matches. If none does, the section closes
    // with false and nothing is consumed.
    if (!r_) r_ = consumeToken(builder_, ORA_RECYCLE);
    if (!r_) r_ = consumeToken(builder_, ORA_DEFAULT);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_FLASH_CACHE
  //   keep_none_default
  private static boolean storage_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_10")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_FLASH_CACHE);

    // FLASH_CACHE and CELL_FLASH_CACHE share keep_none_default, so a change there affects both
    // options.
    r_ = r_ && keep_none_default(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // ORA_CELL_FLASH_CACHE
  //   keep_none_default
  private static boolean storage_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_11")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_CELL_FLASH_CACHE);

    r_ = r_ && keep_none_default(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }


  // ORA_WITH (ORA_SYSTEM | ORA_USER)
  //   ORA_MANAGED ORA_STORAGE ORA_TABLES
  public static boolean storage_table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    r_ = consumeToken(builder_, ORA_WITH);
    p_ = r_; // pin = 1
    r_ = r_ && report_error_(builder_, storage_table_clause_1(builder_, level_ + 1));
    // The trailing MANAGED STORAGE TABLES keywords are tried whenever p_ is set, even if
    // SYSTEM/USER failed, so both problems can be reported in one pass. The result becomes true
    // only if every part matched.
    r_ = p_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_MANAGED, ORA_STORAGE, ORA_TABLES)) && r_;
    exit_section_(builder_, level_, marker_, ORA_STORAGE_TABLE_CLAUSE, r_, p_, null);
    // Once WITH is consumed the clause is pinned. The method returns true even when later parts
    // failed, so callers keep the partial ORA_STORAGE_TABLE_CLAUSE node and its error markers
    // instead of backtracking.
    return r_ || p_;
  }

  // ORA_SYSTEM | ORA_USER
  private static boolean storage_table_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_SYSTEM);
    // Exactly one of SYSTEM or USER must follow WITH.
    if (!r_) r_ = consumeToken(builder_, ORA_USER);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  /**
  * STORE IN (tablespace [, tablespace]*)
  */
  static boolean store_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_STORE)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The clause pins once the leading keywords are accepted. Later failures below are recorded by
    // report_error_ but do not undo the section, and line 221 still returns true.
    r_ = consumeTokens(builder_, 1, ORA_STORE, ORA_IN);
    p_ = r_; // pin = 1
    r_ = r_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Each later step is tried whenever p_ is set, not only when r_ is still true. That lets one
    // pass mark several missing pieces, as in "STORE IN ts1, ts2" with no parentheses.
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE)) && r_;
    r_ = p_ && report_error_(builder_, store_in_clause_4(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ORA_RIGHT_PAREN) && r_;
    exit_section_(builder_, level_, marker_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' tablespace)*
  private static boolean store_in_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!store_in_clause_4_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed no input, so a zero-width match cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "store_in_clause_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid here, so a single tablespace in the parentheses passes.
    return true;
  }

  // ',' tablespace
  private static boolean store_in_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_COMMA);
    // A comma that is not followed by a tablespace reference fails this repetition. The comma is
    // rolled back and the loop ends.
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }


  // SUBPARTITION BY HASH column_list_as_ref_list (SUBPARTITIONS number [store-in-clause] | subpartition_template)?
  static boolean subpartition_by_hash(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_HASH);
    r_ = r_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && subpartition_by_hash_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // (SUBPARTITIONS number [store-in-clause] | subpartition_template)?
  private static boolean subpartition_by_hash_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4")) return false;
    // The whole group is optional, so SUBPARTITION BY HASH (cols) with nothing after it is still
    // accepted.
    subpartition_by_hash_4_0(builder_, level_ + 1);
    return true;
  }

  // SUBPARTITIONS number [store-in-clause] | subpartition_template
  private static boolean subpartition_by_hash_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The SUBPARTITIONS count form is tried first. Its keyword differs from the SUBPARTITION that
    // opens a template, so at most one alternative can match.
    r_ = subpartition_by_hash_4_0_0(builder_, level_ + 1);
    if (!r_) r_ = subpartition_template(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // SUBPARTITIONS number [store-in-clause]
  private static boolean subpartition_by_hash_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_SUBPARTITIONS);

    r_ = r_ && parseNumber(builder_, level_ + 1);
    // The count must be present before any STORE IN, so SUBPARTITIONS STORE IN (...) fails this
    // alternative.
    r_ = r_ && subpartition_by_hash_4_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // [store-in-clause]
  private static boolean subpartition_by_hash_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0_0_2")) return false;
    // The result is ignored because STORE IN is optional. A pinned but malformed STORE IN still
    // returns true and keeps its error markers.
    store_in_clause(builder_, level_ + 1);
    return true;
  }


  // SUBPARTITION BY LIST '(' column ')' subpartition_template?
  static boolean subpartition_by_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_list")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_LIST);
    r_ = r_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // A single column in parentheses is expected here. The hash and range forms take a column list
    // instead.
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    r_ = r_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    r_ = r_ && subpartition_by_list_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // subpartition_template?
  private static boolean subpartition_by_list_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_list_6")) return false;
    // The template is optional. Its result is ignored and this rule always succeeds.
    subpartition_template(builder_, level_ + 1);
    return true;
  }


  // SUBPARTITION BY RANGE column_list_as_ref_list subpartition_template?
  static boolean subpartition_by_range(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_range")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_RANGE);
    r_ = r_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && subpartition_by_range_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // subpartition_template?
  private static boolean subpartition_by_range_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_range_4")) return false;
    subpartition_template(builder_, level_ + 1);
    return true;
  }

  // &(SUBPARTITION) (subpartition_by_list | subpartition_by_range | subpartition_by_hash)
  static boolean subpartition_desc(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_desc")) return false;
    // This is a cheap pre-check that rejects input before any marker is created. Each alternative
    // below repeats it because they are also called on their own.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in order. Each one runs in its own section and requires
    // SUBPARTITION BY plus its keyword, so a failed alternative rolls back and the next one starts
    // from the same token.
    r_ = subpartition_by_list(builder_, level_ + 1);
    if (!r_) r_ = subpartition_by_range(builder_, level_ + 1);
    if (!r_) r_ = subpartition_by_hash(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }


  // SUBPARTITION TEMPLATE (subpartition_template_tail | hash_subpartition_by_quantity)
  static boolean subpartition_template(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_template")) return false;
    // A template needs SUBPARTITION TEMPLATE. The SUBPARTITION BY rules above share the first
    // keyword, but ordered choice and rollback keep them apart.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_TEMPLATE);
    r_ = r_ && subpartition_template_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

  // subpartition_template_tail | hash_subpartition_by_quantity
  private static boolean subpartition_template_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_template_2")) return false;
    boolean r_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The tail form is tried before hash_subpartition_by_quantity. If it fails, its section is
    // rolled back before the second alternative runs.
    r_ = subpartition_template_tail(builder_, level_ + 1);
    if (!r_) r_ = OraDdl2Parsing.hash_subpartition_by_quantity(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, r_);
    return r_;
  }

}
