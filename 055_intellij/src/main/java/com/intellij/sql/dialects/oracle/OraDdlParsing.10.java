package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each method parses one grammar rule, shown in the comment above it. The ones named after a
 * statement are entry points; the numbered private ones parse the sub-parts of those rules. Every
 * method passes level_ + 1 down so recursion_guard_ can stop runaway nesting by returning false.
 */
public class OraDdlParsing {

  //[PUBLIC | PRIVATE]
  private static boolean create_outline_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5_0_1")) return false;
    // The result is ignored because the clause is optional. A failed attempt rolls back inside the
    // called method, so this wrapper always returns true.
    create_outline_statement_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  //PUBLIC | PRIVATE
  private static boolean create_outline_statement_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIVATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //[FOR CATEGORY Identifier]
  private static boolean create_outline_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_6")) return false;
    create_outline_statement_6_0(builder_, level_ + 1);
    return true;
  }

  //FOR CATEGORY Identifier
  private static boolean create_outline_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both keywords must appear in order. If FOR is present without CATEGORY, the whole optional
    // clause fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FOR, ORA_CATEGORY);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //[ON (SelectStatement | DeleteStatement | UpdateStatement | InsertStatement | CreateTableStatement)]
  private static boolean create_outline_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_7")) return false;
    create_outline_statement_7_0(builder_, level_ + 1);
    return true;
  }

  //ON (SelectStatement | DeleteStatement | UpdateStatement | InsertStatement | CreateTableStatement)
  private static boolean create_outline_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    result_ = result_ && create_outline_statement_7_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //SelectStatement | DeleteStatement | UpdateStatement | InsertStatement | CreateTableStatement
  private static boolean create_outline_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. A later statement kind is
    // only tried when every earlier one fails and has been rolled back.
    result_ = OraDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.insert_statement(builder_, level_ + 1);
    // create_table_statement is called without a class prefix, so it is a member of this class
    // rather than of OraDmlParsing.
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*********************************************************************************************
   * CREATE PFILE STATEMENT
   * CREATE PROFILE STATEMENT
   * CREATE RESTORE POINT STATEMENT
   * CREATE ROLE STATEMENT
   * CREATE ROLLBACK SEGMENT
   *********************************************************************************************/

  //CreatePfileStatement ::= CREATE PFILE ['=' String] FROM (SPFILE ['=' String] | MEMORY)
  public static boolean create_pfile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement")) return false;
    // All CREATE rules start with the same token. This cheap check lets a caller that tries them
    // one by one skip this rule without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CREATE and PFILE are consumed as one sequence. A CREATE that is followed by some other
    // keyword fails here and lets other CREATE rules try.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_PFILE);
    result_ = result_ && create_pfile_statement_2(builder_, level_ + 1);
    // FROM is required. For "CREATE PFILE = 'x' FROM MEMORY", the optional part takes "= 'x'",
    // then FROM is consumed, then MEMORY.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_pfile_statement_4(builder_, level_ + 1);
    // The element type is applied only when result_ is true. On failure the section is rolled back
    // and the tokens are left for the next alternative.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_CREATE_PFILE_STATEMENT, result_);
    return result_;
  }

  //['=' String]
  private static boolean create_pfile_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_2")) return false;
    create_pfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  //'=' String
  private static boolean create_pfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //SPFILE ['=' String] | MEMORY
  private static boolean create_pfile_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The SPFILE branch is tried first and MEMORY is the fallback. They start with different
    // tokens, so the order does not change which one matches.
    result_ = create_pfile_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMORY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //SPFILE ['=' String]
  private static boolean create_pfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SPFILE);
    result_ = result_ && create_pfile_statement_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //['=' String]
  private static boolean create_pfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1")) return false;
    // The file name after SPFILE is optional. "FROM SPFILE" on its own is accepted.
    create_pfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  //'=' String
  private static boolean create_pfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //CreateProfileStatement ::= CREATE PROFILE ProfileReference ProfileOptions
  public static boolean create_profile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_profile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    // The pin is set only after CREATE PROFILE and the reference have all matched. Input like
    // "CREATE PROFILE" with no name is still rejected outright, so other CREATE rules can try it.
    pinned_ = result_;
    result_ = result_ && profile_options(builder_, level_ + 1);
    // The error-recovering exit_section_ is needed here because a pinned, partly failed parse must
    // still be closed as ORA_CREATE_PROFILE_STATEMENT.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CREATE_PROFILE_STATEMENT, result_, pinned_, null);
    // Once the profile reference has been parsed, the statement counts as matched even if the
    // options fail. The caller then does not backtrack and try other CREATE statements; the error
    // stays inside this element.
    return result_ || pinned_;
  }

  //CreateRestorePointStatement ::= CREATE RestorePointClause [AS OF (TIMESTAMP | SCN) ValueExpression] [PRESERVE | GUARANTEE FLASHBACK DATABASE]
  public static boolean create_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    // Everything after CREATE up to the AS OF clause is delegated to restore_point_clause,
    // including the restore point keywords and the name.
    result_ = result_ && OraOtherParsing.restore_point_clause(builder_, level_ + 1);
    result_ = result_ && create_restore_point_statement_2(builder_, level_ + 1);
    result_ = result_ && create_restore_point_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_CREATE_RESTORE_POINT_STATEMENT, result_);
    return result_;
  }

  //[AS OF (TIMESTAMP | SCN) ValueExpression]
  private static boolean create_restore_point_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_2")) return false;
    create_restore_point_statement_2_0(builder_, level_ + 1);
    return true;
  }

  //AS OF (TIMESTAMP | SCN) ValueExpression
  private static boolean create_restore_point_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AS and OF must come together. "AS" alone fails this optional clause, which is then rolled
    // back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && create_restore_point_statement_2_0_2(builder_, level_ + 1);
    // The value after TIMESTAMP or SCN is any value expression, not just a literal.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //TIMESTAMP | SCN
  private static boolean create_restore_point_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //[PRESERVE | GUARANTEE FLASHBACK DATABASE]
  private static boolean create_restore_point_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_3")) return false;
    create_restore_point_statement_3_0(builder_, level_ + 1);
    return true;
  }

  //PRESERVE | GUARANTEE FLASHBACK DATABASE
  private static boolean create_restore_point_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_restore_point_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRESERVE);
    // PRESERVE is a single token. The GUARANTEE form needs all three tokens in order to match.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_GUARANTEE, ORA_FLASHBACK, ORA_DATABASE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //CreateRoleStatement ::= CREATE ROLE RoleReference [NOT IDENTIFIED | IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)]
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Same pin point as the profile rule: after CREATE ROLE and the role reference, a bad
    // IDENTIFIED clause no longer rejects the whole statement.
    pinned_ = result_;
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //[NOT IDENTIFIED | IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)]
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  //NOT IDENTIFIED | IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT IDENTIFIED is tried before the IDENTIFIED branch. If NOT is not followed by IDENTIFIED,
    // this branch fails and the next one starts again from the same token.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!result_) result_ = create_role_statement_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //IDENTIFIED (BY Password | USING PackageReference | EXTERNALLY | GLOBALLY)
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && create_role_statement_3_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //BY Password | USING PackageReference | EXTERNALLY | GLOBALLY
  private static boolean create_role_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The four IDENTIFIED forms begin with distinct tokens, so at most one can match.
    result_ = create_role_statement_3_0_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement_3_0_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBALLY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //'by' password
  private static boolean create_role_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    // The password is parsed by OraOtherParsing.password_value rather than as a plain string.
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //using PackageName
  private static boolean create_role_statement_3_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    // The target after USING is parsed as a package reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //CREATE [PUBLIC] ROLLBACK SEGMENT RollbackSegmentReference (RollbackSegmentOption | StorageClause)*
  public static boolean create_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    result_ = result_ && create_rollback_segment_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    // The pin comes after the optional PUBLIC, ROLLBACK SEGMENT and the reference have matched. A
    // failure in the trailing options then stays inside this statement.
    pinned_ = result_;
    result_ = result_ && create_rollback_segment_statement_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //[PUBLIC]
  private static boolean create_rollback_segment_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_1")) return false;
    // PUBLIC is optional, so whether it was consumed does not matter here.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  //[(RollbackSegmentOption | StorageClause)*]
  private static boolean create_rollback_segment_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5")) return false;
    create_rollback_segment_statement_5_0(builder_, level_ + 1);
    return true;
  }

  //(RollbackSegmentOption | StorageClause)*
  private static boolean create_rollback_segment_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_rollback_segment_statement_5_0_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeds without moving past any tokens. Without it,
      // an alternative that matches empty input would repeat forever at the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_rollback_segment_statement_5_0", pos_)) break;
      // The position is recorded after each successful pass, so the next empty-progress check
      // compares against this iteration's end.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid, so this always returns true. Any tokens left over are left for
    // the caller to reject.
    return true;
  }

  //RollbackSegmentOption | StorageClause
  private static boolean create_rollback_segment_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_rollback_segment_statement_5_0_0_0(builder_, level_ + 1);
    // RollbackSegmentOption is tried before StorageClause on each pass, and the first one that
    // matches wins.
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
