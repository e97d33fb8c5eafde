package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_EDITION_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.storage_clause;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;

public class OraDdl2Parsing {
  // USING package_reference
  private static boolean alter_role_statement_3_1_1_1(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep. Every nested call passes level_ + 1 so this limit is
    // reached.
    if (!recursion_guard_(builder_, level_, "alter_role_statement_3_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // USING and the package reference must both match, otherwise the section rewinds to before
    // USING.
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER ROLLBACK SEGMENT rollback_segment_reference
  //     (ONLINE | OFFLINE | storage_clause | SHRINK (TO size_with_measure)?)
  public static boolean alter_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_rollback_segment_statement")) return false;
    // Cheap look-ahead that rejects non-ALTER input before any marker is created.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_ROLLBACK, ORA_SEGMENT);
    // Pin 2 means the statement is committed once the leading keywords match. After that, failures
    // are reported as errors inside this node instead of undoing the parse.
    pinned_ = result_; // pin = 2
    // A missing reference goes through report_error_ so it is flagged. Parsing still goes on
    // because the statement is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE));
    // The tail is called before result_ is checked, so ONLINE, OFFLINE, a storage clause or SHRINK
    // is still parsed after a missing or bad segment name. Moving result_ to the front would skip
    // the tail whenever the reference fails.
    result_ = pinned_ && alter_rollback_segment_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_ROLLBACK_SEGMENT_STATEMENT, result_, pinned_, null);
    // Once pinned, this returns true even when later parts fail. Callers that try other ALTER
    // statements in turn stop here and keep this node with its errors rather than rewinding.
    return result_ || pinned_;
  }

  // ONLINE | OFFLINE | storage_clause | SHRINK (TO size_with_measure)?
  private static boolean alter_rollback_segment_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = consumeToken(builder_, ORA_OFFLINE);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_rollback_segment_statement_4_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHRINK (TO size_with_measure)?
  private static boolean alter_rollback_segment_statement_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHRINK alone is accepted because the TO part is optional.
    result_ = consumeToken(builder_, ORA_SHRINK);
    result_ = result_ && alter_rollback_segment_statement_4_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO size_with_measure)?
  private static boolean alter_rollback_segment_statement_4_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_3_1")) return false;
    // The result is ignored on purpose because the group is optional. For "SHRINK TO" with no
    // size, the inner section fails and rewinds past TO. SHRINK then succeeds alone and TO is left
    // for the caller.
    alter_rollback_segment_statement_4_3_1_0(builder_, level_ + 1);
    return true;
  }

  // TO size_with_measure
  private static boolean alter_rollback_segment_statement_4_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TO);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCREMENT BY number | MAXVALUE number |NOMAXVALUE |
  //                   MINVALUE number |NOMINVALUE | CYCLE |NOCYCLE |
  //                   CACHE number |NOCACHE | ORDER |NOORDER
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative starts with its own keyword, so at most one can match a given token. Order
    // matters only for speed.
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCREMENT BY number
  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 makes this all or nothing: INCREMENT without BY fails, and the section rewinds so no
    // keyword stays consumed.
    result_ = consumeTokens(builder_, 0, ORA_INCREMENT, ORA_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE number |NOMAXVALUE
  private static boolean alter_sequence_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAXVALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE number
  private static boolean alter_sequence_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MAXVALUE with no number fails the whole pair. The caller then tries NOMAXVALUE, which also
    // fails, and nothing is consumed.
    result_ = consumeToken(builder_, ORA_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINVALUE number |NOMINVALUE
  private static boolean alter_sequence_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_instruction_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMINVALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINVALUE number
  private static boolean alter_sequence_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CYCLE |NOCYCLE
  private static boolean alter_sequence_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CYCLE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCYCLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE number |NOCACHE
  private static boolean alter_sequence_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_instruction_4_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CACHE number
  private static boolean alter_sequence_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORDER |NOORDER
  private static boolean alter_sequence_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = consumeToken(builder_, ORA_NOORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SEQUENCE sequence_reference alter_sequence_instruction*
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    // Cheap look-ahead that rejects non-ALTER input before any marker is created.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    // Same ordering as the rollback segment statement: the instruction list is parsed whenever the
    // statement is pinned, even if the sequence reference failed.
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_sequence_instruction*
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_sequence_instruction(builder_, level_ + 1)) break;
      // Stops the zero-or-more loop if an instruction succeeded without consuming a token, which
      // would otherwise repeat forever at one position.
      if (!empty_element_parsed_guard_(builder_, "alter_sequence_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero instructions is valid, so "ALTER SEQUENCE s" with nothing after the name still parses.
    return true;
  }

  /* ********************************************************** */
  // SET (EDITION OP_EQ edition_reference | (identifier OP_EQ value_expression)+)
  static boolean alter_session_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_set_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_SET);
    // Pin 1: after SET this clause returns true even if nothing valid follows. The error is
    // reported here instead of rejecting SET.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_session_set_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EDITION OP_EQ edition_reference | (identifier OP_EQ value_expression)+
  private static boolean alter_session_set_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_set_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EDITION = edition_reference is tried first. If EDITION is not followed by "=" and a
    // reference, the section rewinds and the identifier/value alternative gets the same tokens.
    result_ = alter_session_set_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_session_set_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EDITION  OP_EQ edition_reference
  private static boolean alter_session_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_set_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_EDITION);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_EDITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (identifier OP_EQ value_expression)+
  private static boolean alter_session_set_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_set_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first pair is required. The loop below runs only if it matched, which gives one-or-more.
    result_ = alter_session_set_clause_1_1_0(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // Pairs are not separated by commas, so "SET a = 1 b = 2" yields two pairs. The loop ends at
    // the first token that does not start "identifier =".
    while (result_) {
      if (!alter_session_set_clause_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_session_set_clause_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier OP_EQ value_expression
  private static boolean alter_session_set_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_set_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SESSION followed by one session clause
  public static boolean alter_session_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_statement")) return false;
    // Cheap look-ahead that rejects non-ALTER input before any marker is created.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_SESSION);
    // Pin 2 commits after ALTER SESSION. An unrecognised session clause then becomes an error
    // inside this node rather than a failed match.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_session_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_ALTER_SESSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ADVISE (COMMIT |ROLLBACK |NOTHING) | further session clauses
  //     | SYNC WITH PRIMARY | alter_session_set_clause
  private static boolean alter_session_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first that matches wins. Each failed alternative
    // rewinds its own section, so the next one starts at the same token.
    result_ = alter_session_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement_2_1(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement_2_2(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement_2_3(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement_2_4(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement_2_5(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SYNC, ORA_WITH, ORA_PRIMARY);
    // The SET clause is last, and it pins on SET. When the input starts with SET, the statement
    // always ends here, with or without errors.
    if (!result_) result_ = alter_session_set_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADVISE (COMMIT |ROLLBACK |NOTHING)
  private static boolean alter_session_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADVISE);
    result_ = result_ && alter_session_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMMIT |ROLLBACK |NOTHING
  private static boolean alter_session_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_session_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORA_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, ORA_NOTHING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
