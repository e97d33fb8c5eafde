package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // 'clob' | 'blob' | 'bfile'
  private static boolean create_java_statement_8_0_1_1_0(PsiBuilder builder_, int level_) {
    // The guard stops descent once nesting gets too deep. Every rule in this class starts with it,
    // so a runaway chain of calls fails here instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = consumeToken(builder_, ORA_BFILE);
    // A failing section rewinds to where it was entered. When 'clob' is not matched, no token is
    // consumed and the caller sees the input unchanged.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'as' string
  private static boolean create_java_statement_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CREATE or_replace ORA_LIBRARY library_reference is_as string ('agent' string)?
  public static boolean create_library_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement")) return false;
    // This cheap look-ahead rejects the rule before any marker is opened, so input not starting
    // with CREATE costs nothing.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LIBRARY);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE);
    pinned_ = result_; // pinned after the library reference
    // From here on, each element is still attempted after an earlier one failed. This lets error
    // recovery report every missing part rather than only the first.
    result_ = result_ && report_error_(builder_, is_as(builder_, level_ + 1));
    // pinned_ is checked first and result_ last on purpose. Once pinned, the string is parsed even
    // if 'is'/'as' failed; the earlier failure is still carried through result_.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // The optional 'agent' clause always returns true, so it is not wrapped in report_error_ and
    // can only fail through the recursion guard.
    result_ = pinned_ && create_library_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_CREATE_LIBRARY_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule claims success even if later parts failed. The caller then keeps this
    // CREATE LIBRARY node with its inner errors instead of trying other statements.
    return result_ || pinned_;
  }

  // ('agent' string)?
  private static boolean create_library_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement_6")) return false;
    // Whether 'agent' string matched or not, the clause is optional, so its result is ignored.
    create_library_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // 'agent' string
  private static boolean create_library_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AGENT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CREATE 'materialized' 'view' table_reference ('(' materialized_view_element (',' materialized_view_element)* ')')?
  // ('of' type_element)? ('(' scoped_table_ref_constraint ')')? (prebuilt table clause | properties)
  // ('using' ...)? (create_mv_refresh)? ('for' 'update')? (... 'query' 'rewrite')? 'as' query_expression
  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // After CREATE MATERIALIZED VIEW and a table reference, the statement is committed to this
    // rule. Everything that follows is parsed with error reporting instead of backtracking.
    pinned_ = result_; // pinned after the table reference
    result_ = result_ && report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));
    // Same pattern as above: pinned_ first, result_ last, so each clause still runs after an
    // earlier clause failed.
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_AS)) && result_;
    // The query is the final element and is still parsed after earlier clause errors, so it gets
    // its own tree and highlighting.
    result_ = pinned_ && OraDmlParsing.query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_CREATE_MATERIALIZED_VIEW_STATEMENT, result_, pinned_, null);
    // True whenever the prefix up to the table reference matched, even if later clauses were
    // malformed.
    return result_ || pinned_;
  }

  // ('('  (materialized_view_element) (','  (materialized_view_element) )* ')' )?
  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    // The whole parenthesized element list is optional. For example, "( a, b" without ')' is
    // rolled back entirely, and this still returns true.
    create_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // '('  (materialized_view_element) (','  (materialized_view_element) )* ')'
  private static boolean create_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    result_ = result_ && create_materialized_view_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (','  (materialized_view_element) )*
  private static boolean create_materialized_view_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2")) return false;
    while (true) {
      // The position is recorded before each iteration so the guard below can tell whether
      // anything was consumed.
      int pos_ = current_position_(builder_);
      if (!create_materialized_view_statement_4_0_2_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(builder_, "create_materialized_view_statement_4_0_2", pos_)) break;
    }
    return true;
  }

  // ','  (materialized_view_element)
  private static boolean create_materialized_view_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('of' type )?
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    create_materialized_view_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // 'of' type
  private static boolean create_materialized_view_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('('  (scoped_table_ref_constraint) ')' )?
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // '('  (scoped_table_ref_constraint) ')'
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && scoped_table_ref_constraint(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('on' 'prebuilt' 'table' (with_without 'reduced' 'precision')?) | (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The prebuilt branch must be tried first. The property list after it matches zero items and
    // always succeeds, so placed first it would hide 'on prebuilt table'. As written, this
    // alternation itself never fails except through the recursion guard.
    result_ = create_materialized_view_statement_7_0(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'on' 'prebuilt' 'table' (with_without 'reduced' 'precision')?
  private static boolean create_materialized_view_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_PREBUILT, ORA_TABLE);
    // The 'with'/'without reduced precision' tail is optional. 'on prebuilt table' alone is
    // enough.
    result_ = result_ && create_materialized_view_statement_7_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (with_without 'reduced' 'precision')?
  private static boolean create_materialized_view_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3")) return false;
    create_materialized_view_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ('with'|'without') ('reduced' 'precision')
  private static boolean create_materialized_view_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_materialized_view_statement_7_0_3_0_0(builder_, level_ + 1);
    // Both 'reduced' and 'precision' must follow 'with' or 'without'. Otherwise the section
    // rewinds and the optional wrapper drops it.
    result_ = result_ && consumeTokens(builder_, 0, ORA_REDUCED, ORA_PRECISION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'with'|'without'
  private static boolean create_materialized_view_statement_7_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = with_without(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Physical and materialized-view properties may be mixed in any order and repeated. The loop
      // stops at the first token neither accepts.
      if (!create_materialized_view_statement_7_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_materialized_view_statement_7_1", pos_)) break;
    }
    return true;
  }

  // physical_property | materialized_view_property
  private static boolean create_materialized_view_statement_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first alternative that matches wins, so a token accepted by physical_property is never
    // offered to materialized_view_property.
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = materialized_view_property(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('using' ('index' ( (physical_attribute ) | 'tablespace' tablespace_reference )* | 'no' 'index'))?
  private static boolean create_materialized_view_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8")) return false;
    create_materialized_view_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // 'using' ('index' ( (physical_attribute ) | 'tablespace' tablespace_reference )* | 'no' 'index')
  private static boolean create_materialized_view_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // 'using' without a following index clause fails the whole section and is rewound, leaving
    // 'using' for later rules.
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && create_materialized_view_statement_8_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'index' ( (physical_attribute ) | 'tablespace' tablespace_reference )* | 'no' 'index'
  private static boolean create_materialized_view_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_materialized_view_statement_8_0_1_0(builder_, level_ + 1);
    // 'no index' is tried only after the 'index' branch failed. That branch starts with 'index'
    // itself, so the two cannot both match.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NO, ORA_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'index' ( (physical_attribute ) | 'tablespace' tablespace_reference )*
  private static boolean create_materialized_view_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INDEX);
    result_ = result_ && create_materialized_view_statement_8_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( (physical_attribute ) | 'tablespace' tablespace_reference )*
  private static boolean create_materialized_view_statement_8_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!create_materialized_view_statement_8_0_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_materialized_view_statement_8_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // (physical_attribute ) | 'tablespace' tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // physical_attribute gets the first chance. 'tablespace' name is the fallback alternative.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement_8_0_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'tablespace' tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (create_mv_refresh)?
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    create_mv_refresh(builder_, level_ + 1);
    return true;
  }

  // ('for' 'update')?
  private static boolean create_materialized_view_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_10")) return false;
    // 'for update' is optional and needs both tokens. Its result is deliberately ignored.
    parseTokens(builder_, 0, ORA_FOR, ORA_UPDATE);
    return true;
  }

  // (... 'query' 'rewrite')?
  private static boolean create_materialized_view_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11")) return false;
    create_materialized_view_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // ... 'query' 'rewrite'
  private static boolean create_materialized_view_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_materialized_view_statement_11_0_0(builder_, level_ + 1);
    // 'query' 'rewrite' must directly follow whatever the prefix rule matched. Otherwise the whole
    // clause is rewound and skipped by the optional wrapper.
    result_ = result_ && consumeTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
