package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;

public class OraDdl2Parsing {
  // ',' string_literal
  private static boolean database_file_clauses_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD (DATAFILE|TEMPFILE) datafile_spec_list? |
  //             DROP (DATAFILE|TEMPFILE) string_or_number |
  //             SHRINK TEMPFILE string_or_number ('KEEP' size_with_measure)? |
  //             (RENAME DATAFILE string_literal (',' string_literal)* TO string_literal (',' string_literal)*) |
  //             ((DATAFILE|TEMPFILE) (ONLINE|OFFLINE))
  static boolean datafile_tempfile_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses")) return false;
    boolean result_ = false;
    // Each failed alternative is rolled back at exit_section_, so every branch starts from the
    // same token.
    Marker marker_ = enter_section_(builder_);
    result_ = datafile_tempfile_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD (DATAFILE|TEMPFILE) datafile_spec_list?
  private static boolean datafile_tempfile_clauses_0(PsiBuilder builder_, int level_) {
    // Passing level_ + 1 to every child is what lets recursion_guard_ stop parsing that nests too
    // deeply.
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && datafile_tempfile_clauses_0_1(builder_, level_ + 1);
    // This step is optional, so "ADD DATAFILE" with no spec list still succeeds.
    result_ = result_ && datafile_tempfile_clauses_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAFILE|TEMPFILE
  private static boolean datafile_tempfile_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datafile_spec_list?
  private static boolean datafile_tempfile_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0_2")) return false;
    // The result is ignored on purpose. An absent spec list is not an error, so this wrapper
    // always returns true.
    OraDdlParsing.datafile_spec_list(builder_, level_ + 1);
    return true;
  }

  // DROP (DATAFILE|TEMPFILE) string_or_number
  private static boolean datafile_tempfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && datafile_tempfile_clauses_1_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAFILE|TEMPFILE
  private static boolean datafile_tempfile_clauses_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string_or_number
  private static boolean datafile_tempfile_clauses_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This accepts either a string literal or a number after DROP DATAFILE/TEMPFILE.
    result_ = string_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHRINK TEMPFILE string_or_number ('KEEP' size_with_measure)?
  private static boolean datafile_tempfile_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SHRINK must be followed directly by TEMPFILE. SHRINK DATAFILE is not accepted by this
    // branch.
    result_ = consumeTokens(builder_, 0, ORA_SHRINK, ORA_TEMPFILE);
    result_ = result_ && datafile_tempfile_clauses_2_2(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string_or_number
  private static boolean datafile_tempfile_clauses_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = string_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('KEEP' size_with_measure)?
  private static boolean datafile_tempfile_clauses_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2_3")) return false;
    // If KEEP is present but no size follows, only the KEEP part is rolled back and the rule still
    // succeeds. For "SHRINK TEMPFILE 1 KEEP", the KEEP token is left for the caller.
    datafile_tempfile_clauses_2_3_0(builder_, level_ + 1);
    return true;
  }

  // 'KEEP' size_with_measure
  private static boolean datafile_tempfile_clauses_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_KEEP);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME DATAFILE string_literal (',' string_literal)* TO string_literal (',' string_literal)*
  private static boolean datafile_tempfile_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only DATAFILE may follow RENAME here, not TEMPFILE.
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_DATAFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    // The source and target lists are parsed independently and their lengths are not compared. For
    // example, "'a','b' TO 'c'" is accepted.
    result_ = result_ && datafile_tempfile_clauses_3_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_3_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' string_literal)*
  private static boolean datafile_tempfile_clauses_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_3")) return false;
    // Zero or more items. The loop ends at the first item that does not start with a comma
    // followed by a string. A trailing comma is rolled back and left unconsumed.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!datafile_tempfile_clauses_3_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "datafile_tempfile_clauses_3_3", pos_)) break;
    }
    return true;
  }

  // ',' string_literal
  private static boolean datafile_tempfile_clauses_3_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' string_literal)*
  private static boolean datafile_tempfile_clauses_3_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_6")) return false;
    // This loop follows the same rules as the source list: zero or more items, a progress check
    // each pass, and a dangling comma left unconsumed.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!datafile_tempfile_clauses_3_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "datafile_tempfile_clauses_3_6", pos_)) break;
    }
    return true;
  }

  // ',' string_literal
  private static boolean datafile_tempfile_clauses_3_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DATAFILE|TEMPFILE) (ONLINE|OFFLINE)
  private static boolean datafile_tempfile_clauses_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This branch has no leading keyword. It needs both a file kind and a state, so a bare
    // DATAFILE or TEMPFILE fails and is rolled back.
    result_ = datafile_tempfile_clauses_4_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAFILE|TEMPFILE
  private static boolean datafile_tempfile_clauses_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ONLINE|OFFLINE
  private static boolean datafile_tempfile_clauses_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = consumeToken(builder_, ORA_OFFLINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH (ROLE (role_reference (',' role_reference)* | ALL EXCEPT role_reference (',' role_reference)*) | NO ROLES))? db_user_proxy_clauses_1
  static boolean db_user_proxy_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The WITH part is optional and always returns true, so success here depends only on
    // db_user_proxy_clauses_1.
    result_ = db_user_proxy_clauses_0(builder_, level_ + 1);
    result_ = result_ && db_user_proxy_clauses_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH (ROLE ... | NO ROLES))?
  private static boolean db_user_proxy_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0")) return false;
    // The result is ignored because the whole WITH clause is optional. If WITH is followed by
    // neither ROLE nor NO ROLES, the WITH token is rolled back.
    db_user_proxy_clauses_0_0(builder_, level_ + 1);
    return true;
  }

  // WITH (ROLE ... | NO ROLES)
  private static boolean db_user_proxy_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && db_user_proxy_clauses_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE ... | NO ROLES
  private static boolean db_user_proxy_clauses_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = db_user_proxy_clauses_0_0_1_0(builder_, level_ + 1);
    // This is tried only after the ROLE branch fails and has been rolled back. It requires NO and
    // ROLES in that order.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NO, ORA_ROLES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE (role_reference (',' role_reference)* | ALL EXCEPT role_reference (',' role_reference)*)
  private static boolean db_user_proxy_clauses_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROLE is required before either role list form.
    result_ = consumeToken(builder_, ORA_ROLE);
    result_ = result_ && db_user_proxy_clauses_0_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // role_reference (',' role_reference)* | ALL EXCEPT role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The plain list is tried before ALL EXCEPT. If the first reference fails to parse, this
    // branch is rolled back and the ALL EXCEPT form is tried from ROLE's following token.
    result_ = db_user_proxy_clauses_0_0_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = db_user_proxy_clauses_0_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each role name is parsed as a reference of type SQL_ROLE_REFERENCE, so it gets resolved as a
    // role.
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && db_user_proxy_clauses_0_0_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    // Zero or more extra roles. The loop stops when no comma and role follow, or when an iteration
    // makes no progress.
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!db_user_proxy_clauses_0_0_1_0_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "db_user_proxy_clauses_0_0_1_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // ',' role_reference
  private static boolean db_user_proxy_clauses_0_0_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL EXCEPT role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL and EXCEPT must appear together, and at least one role must follow them. "ALL EXCEPT"
    // alone fails.
    result_ = consumeTokens(builder_, 0, ORA_ALL, ORA_EXCEPT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && db_user_proxy_clauses_0_0_1_0_1_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_1_1_3(PsiBuilder builder_, int level_) {
    // The extra roles after ALL EXCEPT follow the same loop rules as the plain list.
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1_1_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!db_user_proxy_clauses_0_0_1_0_1_1_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "db_user_proxy_clauses_0_0_1_0_1_1_3", pos_)) break;
    }
    return true;
  }

  // ',' role_reference
  private static boolean db_user_proxy_clauses_0_0_1_0_1_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
