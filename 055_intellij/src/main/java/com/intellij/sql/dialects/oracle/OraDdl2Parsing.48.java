package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

@SuppressWarnings({"unchecked", "SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {

  // NEW PRIMARY database_link | INITIAL [scn_value] | { SKIP FAILED TRANSACTION | FINISH }
  private static boolean start_standby_clause_6_0(PsiBuilder builder_, int level_) {
    // This returns false past the nesting limit tracked by level_, which every nested call raises
    // by one.
    if (!recursion_guard_(builder_, level_, "start_standby_clause_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = start_standby_clause_6_0_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. A failed alternative restores the
    // position, so the next one starts from the same token.
    if (!result_) result_ = start_standby_clause_6_0_1(builder_, level_ + 1);
    if (!result_) result_ = start_standby_clause_6_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEW PRIMARY database_link
  private static boolean start_standby_clause_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_NEW, ORA_PRIMARY);
    // database_link is parsed as a reference element rather than a plain identifier, so it gets
    // its own node type.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITIAL [scn_value]
  private static boolean start_standby_clause_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_6_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INITIAL);
    result_ = result_ && start_standby_clause_6_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [scn_value]
  private static boolean start_standby_clause_6_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_6_0_1_1")) return false;
    // The number is optional and a missing one still counts as a match, so "INITIAL" alone parses.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // { SKIP FAILED TRANSACTION | FINISH }
  private static boolean start_standby_clause_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_6_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must match. Otherwise FINISH is tried from the original position.
    result_ = parseTokens(builder_, 0, ORA_SKIP, ORA_FAILED, ORA_TRANSACTION);
    if (!result_) result_ = consumeToken(builder_, ORA_FINISH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   startup
     MOUNT [ ( STANDBY | CLONE ) DATABASE ]
     | OPEN [ READ ( ONLY | WRITE [ RESETLOGS | NORESETLOGS ] [ UPGRADE | DOWNGRADE ] ) ]
   */
  static boolean startup_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses")) return false;
    // This cheap lookahead rejects without opening a marker. Its token set must stay in step with
    // the first tokens of both alternatives.
    if (!nextTokenIs(builder_, "", ORA_MOUNT, ORA_OPEN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = startup_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = startup_clauses_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MOUNT);
    result_ = result_ && startup_clauses_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_0_1")) return false;
    // "MOUNT STANDBY" without DATABASE fails the inner sequence, which is rolled back, so only
    // MOUNT is kept.
    startup_clauses_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean startup_clauses_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = startup_clauses_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DATABASE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_STANDBY);
    if (!result_) result_ = consumeToken(builder_, ORA_CLONE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OPEN);
    result_ = result_ && startup_clauses_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1")) return false;
    // OPEN on its own is accepted, since the READ part is optional.
    startup_clauses_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean startup_clauses_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_READ);
    // After READ, either ONLY or WRITE is required. "OPEN READ" alone fails this section, it is
    // rolled back, and only OPEN is kept with READ left unconsumed.
    result_ = result_ && startup_clauses_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ONLY);
    if (!result_) result_ = startup_clauses_1_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_WRITE);
    // RESETLOGS/NORESETLOGS and UPGRADE/DOWNGRADE are each optional but must come in this order.
    // "READ WRITE UPGRADE RESETLOGS" stops before RESETLOGS.
    result_ = result_ && startup_clauses_1_1_0_1_1_1(builder_, level_ + 1);
    result_ = result_ && startup_clauses_1_1_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_1_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0_1_1_1")) return false;
    startup_clauses_1_1_0_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean startup_clauses_1_1_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_RESETLOGS);
    if (!result_) result_ = consumeToken(builder_, ORA_NORESETLOGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean startup_clauses_1_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0_1_1_2")) return false;
    startup_clauses_1_1_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean startup_clauses_1_1_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "startup_clauses_1_1_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPGRADE);
    if (!result_) result_ = consumeToken(builder_, ORA_DOWNGRADE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   stop_standby
     { ABORT | STOP }
     LOGICAL STANDBY APPLY
   */
  static boolean stop_standby_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "stop_standby_clause")) return false;
    if (!nextTokenIs(builder_, "", ORA_ABORT, ORA_STOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = stop_standby_clause_0(builder_, level_ + 1);
    // This is the pin point: after the first keyword the clause is committed, whatever follows.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_LOGICAL, ORA_STANDBY, ORA_APPLY));
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once ABORT or STOP has matched, pinned_ makes this return true even when LOGICAL STANDBY
    // APPLY is missing. The clause keeps its node, the gap is reported as an error, and the caller
    // does not go on to try other alternatives.
    return result_ || pinned_;
  }

  // ABORT | STOP
  private static boolean stop_standby_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "stop_standby_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The order of STOP and ABORT does not matter because each is a single distinct token. The
    // nextTokenIs check above must list both.
    result_ = consumeToken(builder_, ORA_STOP);
    if (!result_) result_ = consumeToken(builder_, ORA_ABORT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | number
  static boolean string_or_number(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_or_number")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseString(builder_, level_ + 1);
    // A string is tried before a number, and the first match wins.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | identifier
  static boolean string_or_token(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_or_token")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseString(builder_, level_ + 1);
    // The fallback takes an identifier token rather than an arbitrary keyword.
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FINE | COARSE
  static boolean striping_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "striping_clause")) return false;
    if (!nextTokenIs(builder_, "", ORA_COARSE, ORA_FINE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FINE);
    if (!result_) result_ = consumeToken(builder_, ORA_COARSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBPARTITION ( FOR value_paren_expression | subpartition_ref )
  static boolean subpartition_extended_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_extended_name")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && subpartition_extended_name_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean subpartition_extended_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_extended_name_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = subpartition_extended_name_1_0(builder_, level_ + 1);
    // The FOR alternative is tried first. If it fails, subpartition_ref starts from the token
    // right after SUBPARTITION.
    if (!result_) result_ = OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOR value_paren_expression
  private static boolean subpartition_extended_name_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_extended_name_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBPARTITION [ !TABLESPACE subpartition_ref ]
  static boolean subpartition_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_name")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && subpartition_name_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean subpartition_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_name_1")) return false;
    // The result is ignored because the bracketed part is optional.
    subpartition_name_1_0(builder_, level_ + 1);
    return true;
  }

  // For "SUBPARTITION TABLESPACE x" this sequence fails and the optional wrapper still succeeds.
  // TABLESPACE is left for the caller, and the name is just the bare keyword.
  private static boolean subpartition_name_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_name_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = subpartition_name_1_0_0(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // not followed by TABLESPACE (lookahead only)
  private static boolean subpartition_name_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_name_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // This is a negative lookahead. The _NOT_ section rolls back whatever it consumed, so
    // TABLESPACE is only peeked at. The result is true when the next token is not TABLESPACE.
    result_ = !consumeToken(builder_, ORA_TABLESPACE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
   (ADD | DROP) SUPPLEMENTAL LOG (DATA | supplemental_id_key_clause | supplemental_plsql_clause)
   */
  static boolean supplemental_db_logging(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_db_logging")) return false;
    if (!nextTokenIs(builder_, "", ORA_ADD, ORA_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = supplemental_db_logging_0(builder_, level_ + 1);
    // There is no pin here. If SUPPLEMENTAL LOG or the tail is missing, the whole clause,
    // including ADD or DROP, is rolled back and false is returned.
    result_ = result_ && consumeTokens(builder_, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    result_ = result_ && supplemental_db_logging_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD | DROP
  private static boolean supplemental_db_logging_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_db_logging_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA | supplemental_id_key_clause | supplemental_plsql_clause
  private static boolean supplemental_db_logging_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_db_logging_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DATA);
    // DATA is tried first, so the two sub-clauses are reached only when DATA is absent.
    if (!result_) result_ = supplemental_id_key_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_plsql_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
