package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * The initial false for result_ is always overwritten before it is read, and several branches are
 * single-statement ifs; these warnings come from that shape.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {
  // CREATE ROLE [IF NOT EXISTS] name. There is no pin, so if the role reference is missing the
  // whole statement fails and create_statement goes on to its next alternative.
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    // Cheap lookahead: without a leading CREATE, return before any marker is opened.
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_ROLE);
    result_ = result_ && create_role_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, H2Types.H2_CREATE_ROLE_STATEMENT, result_);
    return result_;
  }

  // if_not_exists?
  private static boolean create_role_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false, pinned_ = false;
    // Unlike the role rule, this one opens a section that can be pinned, so its exit takes pinned_
    // as well as result_.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Pinned once the schema reference has parsed. From here on the rule counts as matched even if
    // what follows fails.
    pinned_ = result_; // pin = 4
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_SCHEMA_STATEMENT, result_, pinned_, null);
    // Returning true when only pinned_ holds lets the caller keep this partial statement instead
    // of trying other alternatives.
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // authorization_clause?
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SEQUENCE);
    result_ = result_ && create_sequence_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // Pinned once the sequence name has parsed. START WITH, INCREMENT BY and CACHE are then parsed
    // as tail parts.
    pinned_ = result_; // pin = 4
    // report_error_ runs on the tail part's result before it is combined with result_.
    result_ = result_ && report_error_(builder_, create_sequence_statement_4(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so after the pin this part is still attempted even if
    // an earlier tail part failed. Putting result_ first would skip it.
    result_ = pinned_ && report_error_(builder_, create_sequence_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_sequence_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // (START WITH number)?
  private static boolean create_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4")) return false;
    create_sequence_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // START WITH number
  private static boolean create_sequence_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // START and WITH are both required here. The wrapper above makes the whole clause optional.
    result_ = consumeTokens(builder_, 0, H2_START, H2_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // A null element type means this group gets no node of its own.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // increment_by_clause?
  private static boolean create_sequence_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_5")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  // (CACHE number)?
  private static boolean create_sequence_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6")) return false;
    create_sequence_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // CACHE number
  private static boolean create_sequence_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_aggregate_statement |
  //       create_alias_statement |
  //       create_constant_statement |
  //       create_domain_statement |
  //       create_index_statement |
  //       create_linked_table_statement |
  //       create_role_statement |
  //       create_schema_statement |
  //       create_sequence_statement |
  //       create_table_statement |
  //       create_trigger_statement |
  //       create_user_statement |
  //       create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // Returns false once level_ is too deep, so nested rules cannot recurse without limit.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false;
    // Alternatives are tried in order and the first one that returns true wins. A pinned
    // alternative returns true, so later alternatives are not tried after it.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    // Linked table is tried before plain table. Both rules start with CREATE.
    if (!result_) result_ = create_linked_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  // AS select_statement
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    // Starts only on AS, so an absent clause costs no marker.
    if (!nextTokenIs(builder_, H2_AS)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_AS);
    // pin = 1: once AS is consumed, this clause reports success even if the select statement after
    // it fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && H2DmlParsing.select_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TABLE);
    result_ = result_ && create_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after CREATE, the optional modifiers, TABLE, IF NOT EXISTS and the table name have
    // all parsed. Anything that fails before this point makes the rule return false.
    pinned_ = result_; // pin = 6
    // Every tail part here is optional and returns true, so result_ normally survives the tail.
    result_ = result_ && report_error_(builder_, create_table_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_table_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (CACHED | MEMORY)?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CACHED | MEMORY
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_=false;
    // Exactly one of CACHED or MEMORY. The wrapper above makes the choice optional.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CACHED);
    if (!result_) result_ = consumeToken(builder_, H2_MEMORY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TEMP | (global_local? TEMPORARY))?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    create_table_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TEMP | (global_local? TEMPORARY)
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TEMP is tried alone first. Otherwise TEMPORARY is required, with an optional GLOBAL or LOCAL
    // prefix as global_local accepts.
    result_ = consumeToken(builder_, H2_TEMP);
    if (!result_) result_ = create_table_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_local? TEMPORARY
  private static boolean create_table_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement_2_0_1_0(builder_, level_ + 1);
    // TEMPORARY is mandatory in this branch, so a global_local word on its own does not satisfy
    // it.
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_local?
  private static boolean create_table_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // table_element_list?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // table_option*
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    // Position before each table_option attempt, used to spot an iteration that consumed nothing.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      // Stops the loop when table_option succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(builder_, "create_table_statement_7", pos_)) break;
      // Reset so the next iteration is compared against its own starting point.
      pos_ = current_position_(builder_);
    }
    // Zero options is valid, so this always succeeds.
    return true;
  }

  // create_table_as_select_clause?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // global_local? TEMPORARY
  private static boolean create_linked_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_linked_table_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_local?
  private static boolean create_linked_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_linked_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // (',' string)?
  private static boolean create_linked_table_statement_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16")) return false;
    create_linked_table_statement_16_0(builder_, level_ + 1);
    return true;
  }

  // ',' string
  private static boolean create_linked_table_statement_16_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The comma and the string must both be present. On failure this section returns false and the
    // optional wrapper still returns true.
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EMIT UPDATES | READONLY)?
  private static boolean create_linked_table_statement_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18")) return false;
    create_linked_table_statement_18_0(builder_, level_ + 1);
    return true;
  }

  // EMIT UPDATES | READONLY
  private static boolean create_linked_table_statement_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // EMIT must be directly followed by UPDATES. If that sequence fails, READONLY is tried
    // instead.
    result_ = parseTokens(builder_, 0, H2_EMIT, H2_UPDATES);
    if (!result_) result_ = consumeToken(builder_, H2_READONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
