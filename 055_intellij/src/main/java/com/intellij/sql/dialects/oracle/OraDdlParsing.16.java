package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for Oracle DDL. These rules match DROP statements, such as DROP DISKGROUP,
 * DROP EDITION, DROP INDEX and DROP PACKAGE, and the helper rules that match their optional parts.
 * Each rule consumes tokens from the builder and reports the matching statement node type.
 */
public class OraDdlParsing {
  /*
  drop_diskgroup_statement  ::= ORA_DROP ORA_DISKGROUP reference [ drop_diskgroup_statement_3 ]
  */
  public static boolean drop_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement")) return false;
    // All these rules start with DROP, so any other first token is rejected before a marker is
    // opened.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 commits the rule once DROP DISKGROUP has been consumed; from then on a missing
    // reference becomes an error, not a failed match.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DISKGROUP);
    pinned_ = result_;
    // report_error_ records an error when the reference is missing but returns true, so parsing
    // goes on to the optional clause instead of stopping here.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_DISKGROUP_REFERENCE));
    // Operand order matters: pinned_ is tested first so the optional clause is still parsed after
    // a bad reference, and result_ comes last so that failure is kept.
    result_ = pinned_ && drop_diskgroup_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_DISKGROUP_STATEMENT, result_, pinned_, null);
    // Once pinned, this returns true even if the reference or a later part failed, so callers
    // treat the statement as matched and try no other rule; the errors stay inside the node.
    return result_ || pinned_;
  }

  // [ FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS ]
  private static boolean drop_diskgroup_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3")) return false;
    // The result is ignored: an absent or partial clause leaves this optional part empty, and the
    // statement still matches.
    drop_diskgroup_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // parseTokens with pin 0 matches all three tokens or rolls back, so FORCE alone does not hide
    // the INCLUDING or EXCLUDING branch that follows.
    result_ = parseTokens(builder_, 0, ORA_FORCE, ORA_INCLUDING, ORA_CONTENTS);
    if (!result_) result_ = drop_diskgroup_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = drop_diskgroup_statement_3_0_1_0(builder_, level_ + 1);
    // If CONTENTS is missing, this section fails and rolls back the INCLUDING or EXCLUDING keyword
    // it consumed.
    result_ = result_ && consumeToken(builder_, ORA_CONTENTS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCLUDING | EXCLUDING
  private static boolean drop_diskgroup_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_edition_statement    ::= ORA_DROP ORA_EDITION reference [ ORA_CASCADE ]
  */
  public static boolean drop_edition_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_edition_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_EDITION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_EDITION_REFERENCE));
    result_ = pinned_ && drop_edition_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_EDITION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_CASCADE ]
  private static boolean drop_edition_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_edition_statement_3")) return false;
    // CASCADE is optional, so its absence is ignored.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  /*
  drop_flashback_archive_statement ::= ORA_DROP ORA_FLASHBACK ORA_ARCHIVE reference
  */
  public static boolean drop_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_flashback_archive_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With three tokens and pin 2, a missing ARCHIVE after DROP FLASHBACK is reported as an error,
    // but the rule is still pinned.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_FLASHBACK, ORA_ARCHIVE);
    pinned_ = result_;
    // The reference is the last element, so it needs no report_error_; when it is missing, the
    // pinned rule still returns true and the error is recorded on exit.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_FLASHBACK_ARCHIVE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_function_statement   ::= ORA_DROP ORA_FUNCTION reference
  */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_FUNCTION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_index_statement      ::= ORA_DROP ORA_INDEX reference [ ORA_FORCE ]
  */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE));
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_FORCE ]
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /*
  drop_indextype_statement  ::= ORA_DROP ORA_INDEXTYPE reference [ ORA_FORCE ]
  */
  public static boolean drop_indextype_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_indextype_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_INDEXTYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_INDEXTYPE_REFERENCE));
    result_ = pinned_ && drop_indextype_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_INDEXTYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_FORCE ]
  private static boolean drop_indextype_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_indextype_statement_3")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /*
  drop_java_statement       ::= ORA_DROP ORA_JAVA drop_java_statement_2 object_name
  */
  public static boolean drop_java_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_java_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_JAVA);
    pinned_ = result_;
    // The kind keyword is required; report_error_ records an error when it is missing, and
    // object_name is still parsed afterwards.
    result_ = result_ && report_error_(builder_, drop_java_statement_2(builder_, level_ + 1));
    result_ = pinned_ && OraPlParsing.object_name(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_JAVA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_SOURCE | ORA_CLASS | ORA_RESOURCE
  private static boolean drop_java_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_java_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = consumeToken(builder_, ORA_CLASS);
    if (!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_library_statement    ::= ORA_DROP ORA_LIBRARY reference
  */
  public static boolean drop_library_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_library_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_LIBRARY);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_LIBRARY_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_LIBRARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_materialized_view_log_statement ::= ORA_DROP ORA_MATERIALIZED ORA_VIEW ORA_LOG ORA_ON table_reference
  */
  public static boolean drop_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_log_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Only DROP is consumed here, and there is no pin yet; the other four keywords are matched as
    // one group.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && drop_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin is set only after all five keywords. Input such as DROP MATERIALIZED VIEW name fails
    // here with no error and no tokens consumed, which leaves it for other rules.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_MATERIALIZED ORA_VIEW ORA_LOG ORA_ON
  private static boolean drop_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 makes this all or nothing: a partial match such as MATERIALIZED VIEW without LOG ON is
    // rolled back.
    result_ = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG, ORA_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_materialized_view_statement ::= ORA_DROP ORA_MATERIALIZED ORA_VIEW reference [ ORA_PRESERVE ORA_TABLE ]
  */
  public static boolean drop_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // This pins after DROP MATERIALIZED VIEW, a prefix that drop_materialized_view_log_statement
    // also starts with. Once pinned, it does not give way to that rule.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_MATERIALIZED, ORA_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_materialized_view_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_MATERIALIZED_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_PRESERVE ORA_TABLE ]
  private static boolean drop_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement_4")) return false;
    // PRESERVE without TABLE is rolled back and left unconsumed. The clause is never matched by
    // half.
    parseTokens(builder_, 0, ORA_PRESERVE, ORA_TABLE);
    return true;
  }

  /*
  drop_operator_statement   ::= ORA_DROP ORA_OPERATOR reference [ ORA_FORCE ]
  */
  public static boolean drop_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OPERATOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    result_ = pinned_ && drop_operator_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_OPERATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_FORCE ]
  private static boolean drop_operator_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement_3")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /*
  drop_outline_statement    ::= ORA_DROP ORA_OUTLINE reference
  */
  public static boolean drop_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_outline_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OUTLINE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_DROP_OUTLINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_package_statement    ::= ORA_DROP ORA_PACKAGE [ ORA_BODY ] reference
  */
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PACKAGE);
    pinned_ = result_;
    // The BODY helper always returns true, so report_error_ never reports an error here. It only
    // keeps the same shape as the other rules.
    result_ = result_ && report_error_(builder_, drop_package_statement_2(builder_, level_ + 1));
    // The package reference is required and is parsed even if the step above has failed.
    result_ = pinned_ && parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, ORA_DROP_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ORA_BODY ]
  private static boolean drop_package_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_2")) return false;
    consumeToken(builder_, ORA_BODY);
    return true;
  }

}
