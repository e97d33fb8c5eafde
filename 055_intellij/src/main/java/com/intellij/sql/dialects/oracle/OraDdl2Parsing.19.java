package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  // ("except" role_ref ("," role_ref)*)?
  private static boolean alter_user_instruction_5_2_1_1(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which returns false when nesting gets too deep, so
    // runaway recursion ends as a failed match.
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_1_1")) return false;
    // The result is ignored because the whole "except" part is optional; a partial match is
    // rewound by the inner section.
    alter_user_instruction_5_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // "except" role_ref ("," role_ref)*
  private static boolean alter_user_instruction_5_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_EXCEPT);
    // A missing role after "except" fails the whole "except" part, so nothing of it stays
    // consumed.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    result_ = result_ && alter_user_instruction_5_2_1_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("," role_ref)*
  private static boolean alter_user_instruction_5_2_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_1_1_0_2")) return false;
    int pos_ = current_position_(builder_);
    // Same repetition pattern as the user list: stop on failure or on an empty match, and always
    // succeed.
    while (true) {
      if (!alter_user_instruction_5_2_1_1_0_2_0(builder_, level_ + 1))
        break;
      if (!empty_element_parsed_guard_(builder_, "alter_user_instruction_5_2_1_1_0_2", pos_))
        break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," role_ref
  private static boolean alter_user_instruction_5_2_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_1_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // role_ref ("," role_ref)*
  private static boolean alter_user_instruction_5_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    result_ = result_ && alter_user_instruction_5_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("," role_ref)*
  private static boolean alter_user_instruction_5_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_2_1")) return false;
    int pos_ = current_position_(builder_);
    // Same repetition pattern; a trailing comma with no role fails only its own element, which is
    // rewound, leaving the comma unconsumed.
    while (true) {
      if (!alter_user_instruction_5_2_2_1_0(builder_, level_ + 1))
        break;
      if (!empty_element_parsed_guard_(builder_, "alter_user_instruction_5_2_2_1", pos_))
        break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," role_ref
  private static boolean alter_user_instruction_5_2_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "account" ("lock" | "unlock")
  private static boolean alter_user_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ACCOUNT);
    result_ = result_ && alter_user_instruction_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "lock" | "unlock"
  private static boolean alter_user_instruction_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOCK);
    // The second keyword is tried only when the first did not match; both are single tokens, so no
    // rewind is needed between them.
    if (!result_) result_ = consumeToken(builder_, ORA_UNLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "enable" "editions" "force"?
  private static boolean alter_user_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no pin: "enable" without "editions" fails the whole instruction.
    result_ = consumeTokens(builder_, 0, ORA_ENABLE, ORA_EDITIONS);
    result_ = result_ && alter_user_instruction_8_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "force"?
  private static boolean alter_user_instruction_8_2(PsiBuilder builder_, int level_) {
    // Optional keyword: consumed if present, and the rule succeeds either way.
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_8_2")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /**
   * "alter" "user" user_ref alter_user_statement_3
   */
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    // Cheap rejection before any section is opened, so non-"alter" input costs nothing here.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 2 pins the rule only after both "alter" and "user" match; "alter" alone leaves it
    // unpinned so other "alter ..." statements can still be tried.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // Once pinned, the remaining clause is still parsed even if the user reference failed: pinned_
    // is tested first and result_ last, so the call is never skipped by short-circuiting.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_USER_STATEMENT, result_, pinned_, null);
    // Returning true when pinned means a malformed statement after "alter user" stays an
    // ORA_ALTER_USER_STATEMENT node with errors, instead of letting the caller backtrack and try
    // other statement rules.
    return result_ || pinned_;
  }

  // (("," user_ref)* proxy_clause) | alter_user_instruction*
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma list not followed by proxy_clause fails as a whole, and its section exit rewinds the
    // commas consumed, so the second branch starts from the same token.
    result_ = alter_user_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("," user_ref)* proxy_clause
  private static boolean alter_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_user_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && proxy_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ("," user_ref)*
  private static boolean alter_user_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0_0")) return false;
    int pos_ = current_position_(builder_);
    // Each pass must consume input; empty_element_parsed_guard_ stops the loop if the position did
    // not move, which would otherwise loop forever on an element that can match empty.
    while (true) {
      if (!alter_user_statement_3_0_0_0(builder_, level_ + 1))
        break;
      if (!empty_element_parsed_guard_(builder_, "alter_user_statement_3_0_0", pos_))
        break;
      // Reset the position mark so the next pass is checked against its own start.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," user_ref
  private static boolean alter_user_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_user_instruction*
  private static boolean alter_user_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_1")) return false;
    int pos_ = current_position_(builder_);
    // alter_user_instruction is tried repeatedly until it fails or makes no progress; zero matches
    // still return true.
    while (true) {
      if (!alter_user_instruction(builder_, level_ + 1))
        break;
      if (!empty_element_parsed_guard_(builder_, "alter_user_statement_3_1", pos_))
        break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /**
   * "add" table_constraint | "modify" "constraint" constraint_ref ("rely" | "norely")
   * | "drop" alter_view_instruction_2_1 | "compile" | "read" ("only" | "write")
   */
  static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives start with different keywords ("add", "modify", "drop", "compile", "read"),
    // so their order only affects how fast a match is found.
    result_ = alter_view_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_2(builder_, level_ + 1);
    // "compile" is a single keyword, so it is consumed directly without a sub-rule.
    if (!result_) result_ = consumeToken(builder_, ORA_COMPILE);
    if (!result_) result_ = alter_view_instruction_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "add" table_constraint
  private static boolean alter_view_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    // table_constraint is shared with table DDL in OraDdlParsing.
    result_ = result_ && OraDdlParsing.table_constraint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "modify" "constraint" constraint_ref alter_view_instruction_1_3
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_MODIFY, ORA_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && alter_view_instruction_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "rely" | "norely"
  private static boolean alter_view_instruction_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_RELY);
    if (!result_) result_ = consumeToken(builder_, ORA_NORELY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "drop" alter_view_instruction_2_1
  private static boolean alter_view_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_view_instruction_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_view_instruction_2_1_0 | "primary" "key" | alter_view_instruction_2_1_2
  private static boolean alter_view_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_view_instruction_2_1_0(builder_, level_ + 1);
    // Tried only after "constraint" has failed; "primary" "key" has to match as a pair.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    // "unique" must be followed by a column list; the list rule lives in OraGeneratedParser.
    if (!result_) result_ = alter_view_instruction_2_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "constraint" constraint_ref
  private static boolean alter_view_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "unique" column_list_as_ref_list
  private static boolean alter_view_instruction_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "read" alter_view_instruction_4_1
  private static boolean alter_view_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_READ);
    result_ = result_ && alter_view_instruction_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "only" | "write"
  private static boolean alter_view_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ONLY);
    // "read" requires "only" or "write"; "read" alone fails the instruction and is rewound.
    if (!result_) result_ = consumeToken(builder_, ORA_WRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * "alter" "view" table_ref alter_view_instruction
   */
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned after "alter" "view", so later errors are reported inside ORA_ALTER_VIEW_STATEMENT
    // rather than causing backtracking.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // As in the user statement, the instruction is parsed after pinning even if the view reference
    // failed, so errors in both parts are reported in one pass.
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_xmlschema_clause_0 | ("disallow" "nonschema")
  static boolean alter_xmlschema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause")) return false;
    // Quick rejection: the clause can only begin with "allow" or "disallow".
    if (!nextTokenIs(builder_, "", ORA_ALLOW, ORA_DISALLOW)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_xmlschema_clause_0(builder_, level_ + 1);
    // "disallow" must be followed by "nonschema"; otherwise the clause fails and its section is
    // rewound.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DISALLOW, ORA_NONSCHEMA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "allow" alter_xmlschema_clause_0_1
  private static boolean alter_xmlschema_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALLOW);
    result_ = result_ && alter_xmlschema_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
