package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing routines for the ALTER FULLTEXT INDEX and ALTER FULLTEXT STOPLIST statements.
 */
public class TsqlDdlParsing {

  // MANUAL | AUTO | OFF
  private static boolean alter_fulltext_index_instruction_1_2(PsiBuilder builder_, int level_) {
    // When nesting is too deep the rule fails instead of recursing further; every nested call
    // passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MANUAL);
    if (!result_) result_ = consumeToken(builder_, TSQL_AUTO);
    if (!result_) result_ = consumeToken(builder_, TSQL_OFF);
    // A false result rewinds to the marker, so a failed alternative leaves the builder where it
    // started.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD '(' column_short_ref (TYPE COLUMN column_short_ref)?
  //     (language_clause (COMMA language_clause)*)? ')' (WITH NO POPULATION)?
  private static boolean alter_fulltext_index_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ADD);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Optional parts always return true, so this chain fails only on ADD, the parentheses or the
    // first column.
    result_ = result_ && alter_fulltext_index_instruction_2_3(builder_, level_ + 1);
    result_ = result_ && alter_fulltext_index_instruction_2_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    result_ = result_ && alter_fulltext_index_instruction_2_6(builder_, level_ + 1);
    // If any required token is missing, everything consumed since ADD is rewound.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TYPE COLUMN column_short_ref)?
  private static boolean alter_fulltext_index_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_3")) return false;
    // The result is ignored: the clause is optional, and a failed attempt is rewound by its own
    // section.
    alter_fulltext_index_instruction_2_3_0(builder_, level_ + 1);
    // This always returns true so the enclosing ADD sequence carries on when TYPE COLUMN is
    // absent.
    return true;
  }

  // TYPE COLUMN column_short_ref
  private static boolean alter_fulltext_index_instruction_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both TYPE and COLUMN are required in that order; pin 0 means a lone TYPE fails the whole
    // group.
    result_ = consumeTokens(builder_, 0, TSQL_TYPE, TSQL_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LANGUAGE_CLAUSE (COMMA LANGUAGE_CLAUSE)*)?
  private static boolean alter_fulltext_index_instruction_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_4")) return false;
    // This is an optional language list, so no language clause at all is accepted.
    alter_fulltext_index_instruction_2_4_0(builder_, level_ + 1);
    // This always returns true, so an absent list never fails the ADD instruction.
    return true;
  }

  // LANGUAGE_CLAUSE (COMMA LANGUAGE_CLAUSE)*
  private static boolean alter_fulltext_index_instruction_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = TsqlGeneratedParser.language_clause(builder_, level_ + 1);
    // At least one language clause is required here; extra ones need a leading comma.
    result_ = result_ && alter_fulltext_index_instruction_2_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA LANGUAGE_CLAUSE)*
  private static boolean alter_fulltext_index_instruction_2_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_4_0_1")) return false;
    while (true) {
      // The position is recorded before each iteration so the guard below can tell whether any
      // tokens were consumed.
      int pos_ = current_position_(builder_);
      // Zero repetitions is fine: the first failed ", language_clause" ends the loop and the
      // method still returns true.
      if (!alter_fulltext_index_instruction_2_4_0_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without moving the builder, which guards
      // against looping forever on an empty match.
      if (!empty_element_parsed_guard_(builder_, "alter_fulltext_index_instruction_2_4_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA LANGUAGE_CLAUSE
  private static boolean alter_fulltext_index_instruction_2_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_4_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A trailing comma with no language clause fails this pair, and the section rewinds the comma.
    result_ = consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParser.language_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH NO POPULATION)?
  private static boolean alter_fulltext_index_instruction_2_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_2_6")) return false;
    // The result is ignored, so the WITH NO POPULATION suffix may be left out.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_NO, TSQL_POPULATION);
    return true;
  }

  // DROP column_list_as_ref_list (WITH NO POPULATION)?
  private static boolean alter_fulltext_index_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TsqlTypes.TSQL_DROP);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && alter_fulltext_index_instruction_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH NO POPULATION)?
  private static boolean alter_fulltext_index_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_3_2")) return false;
    // This is the same optional suffix as after ADD; its absence never fails the DROP instruction.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_NO, TSQL_POPULATION);
    return true;
  }

  // START (FULL|INCREMENTAL|UPDATE) POPULATION
  private static boolean alter_fulltext_index_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_START);
    // The population kind is required; START POPULATION alone fails.
    result_ = result_ && alter_fulltext_index_instruction_4_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_POPULATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL|INCREMENTAL|UPDATE
  private static boolean alter_fulltext_index_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FULL);
    if (!result_) result_ = consumeToken(builder_, TSQL_INCREMENTAL);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STOP|PAUSE|RESUME) POPULATION
  private static boolean alter_fulltext_index_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one of STOP, PAUSE or RESUME must come before POPULATION.
    result_ = alter_fulltext_index_instruction_5_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_POPULATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOP|PAUSE|RESUME
  private static boolean alter_fulltext_index_instruction_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STOP);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAUSE);
    if (!result_) result_ = consumeToken(builder_, TSQL_RESUME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET STOPLIST (OFF | SYSTEM | stoplist_ref)  (WITH NO POPULATION)?
  private static boolean alter_fulltext_index_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SET and STOPLIST must both appear; pin 0 gives no partial match.
    result_ = consumeTokens(builder_, 0, TSQL_SET, TSQL_STOPLIST);
    result_ = result_ && alter_fulltext_index_instruction_6_2(builder_, level_ + 1);
    result_ = result_ && alter_fulltext_index_instruction_6_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OFF | SYSTEM | stoplist_ref
  private static boolean alter_fulltext_index_instruction_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OFF);
    if (!result_) result_ = consumeToken(builder_, TSQL_SYSTEM);
    // The keywords are tried before the reference, so OFF and SYSTEM are read as keywords and
    // never as a stoplist name.
    if (!result_) result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_STOPLIST_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH NO POPULATION)?
  private static boolean alter_fulltext_index_instruction_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_6_3")) return false;
    // This is the optional suffix after the stoplist choice; the result is ignored.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_NO, TSQL_POPULATION);
    return true;
  }

  /* ********************************************************** */
  // ALTER FULLTEXT INDEX ON table_ref alter_fulltext_index_instruction
  public static boolean alter_fulltext_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_statement")) return false;
    // This is a cheap look at the next token that rejects non-ALTER input before any section is
    // opened.
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    result_ = result_ && alter_fulltext_index_statement_1(builder_, level_ + 1);
    // This is the commit point. "ALTER TABLE ..." fails before it and is rewound for other ALTER
    // rules. "ALTER FULLTEXT INDEX" followed by anything builds this statement, with errors
    // inside.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
    // The result_ sits last in this chain, so the table reference is still tried after a missing
    // ON. One absent token then yields an error instead of abandoning the rest of the statement.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // The instruction is attempted whenever the keywords matched, whatever happened to ON and the
    // table reference.
    result_ = pinned_ && alter_fulltext_index_instruction(builder_, level_ + 1) && result_;
    // The node type is applied together with the pinned flag, so a pinned but failed parse still
    // produces an ALTER_FULLTEXT_INDEX_STATEMENT node.
    exit_section_(builder_, level_, marker_, TSQL_ALTER_FULLTEXT_INDEX_STATEMENT, result_, pinned_, null);
    // Once pinned this returns true even when a later part failed, so the caller keeps the partly
    // parsed statement rather than backtracking over it.
    return result_ || pinned_;
  }

  // FULLTEXT INDEX
  private static boolean alter_fulltext_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords are needed for the rule to pin; ALTER FULLTEXT alone does not commit.
    result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER FULLTEXT STOPLIST stoplist_ref
  //     ( ADD string language_clause
  //     | DROP (string language_clause | ALL ...)
  //     )
  public static boolean alter_fulltext_stoplist_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    result_ = result_ && alter_fulltext_stoplist_statement_1(builder_, level_ + 1);
    // The statement is committed after ALTER FULLTEXT STOPLIST. A missing stoplist name is
    // reported, and the ADD or DROP part is still parsed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_STOPLIST_REFERENCE));
    // The result_ is placed last so this runs even when the stoplist reference failed.
    result_ = pinned_ && alter_fulltext_stoplist_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FULLTEXT STOPLIST
  private static boolean alter_fulltext_stoplist_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALTER FULLTEXT with anything but STOPLIST fails here, before the pin.
    result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_STOPLIST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD string language_clause
  //     | DROP (string language_clause | ALL ...)
  private static boolean alter_fulltext_stoplist_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_fulltext_stoplist_statement_3_0(builder_, level_ + 1);
    // A failed ADD branch is rewound by its own section, so the DROP branch starts from the same
    // token.
    if (!result_) result_ = alter_fulltext_stoplist_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD string language_clause
  private static boolean alter_fulltext_stoplist_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ADD);
    // The word to add is required; without it the ADD branch fails and is rewound.
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.language_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (string language_clause | ALL ...)
  private static boolean alter_fulltext_stoplist_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DROP);
    result_ = result_ && alter_fulltext_stoplist_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string language_clause | ALL ...
  private static boolean alter_fulltext_stoplist_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_fulltext_stoplist_statement_3_1_1_0(builder_, level_ + 1);
    // ALL is tried only after the string form fails, so DROP 'word' LANGUAGE ... takes the first
    // branch.
    if (!result_) result_ = alter_fulltext_stoplist_statement_3_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string language_clause
  private static boolean alter_fulltext_stoplist_statement_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_3_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If the string is missing this branch fails, and the ALL branch is tried from the same token.
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.language_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL followed by the rest of the DROP ALL clause
  private static boolean alter_fulltext_stoplist_statement_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_stoplist_statement_3_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALL);
    result_ = result_ && alter_fulltext_stoplist_statement_3_1_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
