package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Oracle DDL statements and clauses. Each method takes the builder and
 * the current nesting level, and returns whether its rule matched at the current position.
 */
public class OraDdlParsing {

  /*
      drop_type_statement ::= DROP TYPE reference (FORCE | VALIDATE)?
     */
    // DROP TYPE reference drop_type_statement_3
    public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
      // A rejected nesting level fails the rule outright before any token is read.
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement")) return false;
      // This is a cheap lead-token check, so no section is opened when the statement cannot start
      // here.
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_TYPE);
      // Once DROP TYPE has matched, pinned_ makes the method return true even if the rest fails,
      // so errors go into the tree instead of the caller trying another statement.
      pinned_ = result_; // pin = 2
      // The reference is parsed only after both keywords matched, and its outcome goes through
      // report_error_.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
      // The optional tail runs before result_ is checked, so FORCE or VALIDATE is still consumed
      // when the reference failed. Putting result_ first in this chain would skip the tail after a
      // bad reference.
      result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
      // The statement node gets its type here, whether it matched fully or only up to the pin.
      SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DROP_TYPE_STATEMENT, result_, pinned_, null);
      return result_ || pinned_;
    }

  // (FORCE | VALIDATE)?
  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    // The result is ignored because the modifier is optional; this method returns true unless the
    // recursion guard rejects it.
    drop_type_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | VALIDATE
  private static boolean drop_type_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    // FORCE is tried first, and the first alternative that matches wins.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALIDATE);
    // A null type adds no node, so the keyword belongs to the enclosing statement.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      drop_user_statement ::= DROP USER reference (CASCADE)?
     */
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_USER);
    // The pin works as in drop_type_statement: after DROP USER the method always returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // CASCADE is still tried when the user reference failed, because result_ is checked last.
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CASCADE?
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CASCADE);
    return true;
  }

  /*
      drop_view_statement ::= DROP VIEW reference [CASCADE CONSTRAINTS]
     */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_VIEW);
    // The pin works as in drop_type_statement: after DROP VIEW the method always returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The view name is parsed as a table reference, and CASCADE CONSTRAINTS is attempted
    // regardless of its outcome.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    // CASCADE and CONSTRAINTS are taken as one unit; the result is ignored since the pair is
    // optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_CASCADE, OraTypes.ORA_CONSTRAINTS);
    return true;
  }

  /*
      element_spec ::= inheritance_option* ( subprogram_spec | constructor_spec | map_order_function_spec )+ (COMMA restrict_references_pragma)?
     */
    // element_spec_0 element_spec_1 element_spec_2
    static boolean element_spec(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec")) return false;
      boolean result_ = false;
      PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
      result_ = element_spec_0(builder_, level_ + 1);
      result_ = result_ && element_spec_1(builder_, level_ + 1);
      result_ = result_ && element_spec_2(builder_, level_ + 1);
      SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  // inheritance_option*
  private static boolean element_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_0")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without advancing the position; otherwise
      // a rule that matches nothing would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "element_spec_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ( subprogram_spec | constructor_spec | map_order_function_spec )+
  private static boolean element_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = element_spec_1_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The loop only runs if the first occurrence matched, which makes at least one element
    // required.
    while (result_) {
      if (!element_spec_1_0(builder_, level_ + 1)) break;
      // This is the same no-progress check as in element_spec_0, keyed by this rule's name.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "element_spec_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subprogram_spec
  //                    | constructor_spec
  //                    | map_order_function_spec
  private static boolean element_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins, so subprogram_spec takes
    // precedence.
    result_ = subprogram_spec(builder_, level_ + 1);
    if (!result_) result_ = constructor_spec(builder_, level_ + 1);
    if (!result_) result_ = map_order_function_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, restrict_references_pragma)?
  private static boolean element_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_2")) return false;
    element_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // , restrict_references_pragma
  private static boolean element_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "element_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && restrict_references_pragma(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      enable_disable ::= ENABLE | DISABLE
     */
  static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable")) return false;
    // This is a quick check for either keyword before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_DISABLE, OraTypes.ORA_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      encrypt_algorithm ::= ALG_3DES168 | ALG_AES128 | ALG_AES192 | ALG_AES256 | STRING
     */
  static boolean encrypt_algorithm(PsiBuilder builder_, int level_) {
    // There is no lead-token check here, since the last alternative goes through parseString
    // rather than a single token type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encrypt_algorithm")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_3DES168);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_AES128);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_AES192);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALG_AES256);
    // A quoted algorithm name is accepted only after the four keyword forms have been tried.
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      encryption_spec ::= (USING encrypt_algorithm)? (identified_by_clause)? (NO? SALT)?
     */
    // encryption_spec_0 encryption_spec_1 encryption_spec_2
    static boolean encryption_spec(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec")) return false;
      boolean result_ = false;
      PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
      // All three parts are optional wrappers that return true, so the whole spec also matches
      // when none of its clauses is present.
      result_ = encryption_spec_0(builder_, level_ + 1);
      result_ = result_ && encryption_spec_1(builder_, level_ + 1);
      result_ = result_ && encryption_spec_2(builder_, level_ + 1);
      SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  // (USING encrypt_algorithm)?
  private static boolean encryption_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0")) return false;
    encryption_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // USING encrypt_algorithm
  private static boolean encryption_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && encrypt_algorithm(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (identified_by_clause)?
  private static boolean encryption_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_1")) return false;
    // The result is ignored: the identified-by clause is optional inside encryption_spec.
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // (NO? SALT)?
  private static boolean encryption_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2")) return false;
    encryption_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // NO? SALT
  private static boolean encryption_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NO is optional, so SALT alone matches. NO followed by something other than SALT fails this
    // section, and the wrapper then treats the clause as absent.
    result_ = encryption_spec_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SALT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO?
  private static boolean encryption_spec_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NO);
    return true;
  }

  /*
      extent_management_clause ::= EXTENT MANAGEMENT LOCAL ( AUTOALLOCATE | UNIFORM ( SIZE size_with_measure)? )?
     */
  // EXTENT MANAGEMENT LOCAL extent_management_clause_3
  static boolean extent_management_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXTENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_EXTENT, OraTypes.ORA_MANAGEMENT, OraTypes.ORA_LOCAL);
    // Unlike the DROP statements, this pin is set after EXTENT, the first of the three tokens.
    pinned_ = result_; // pin = 1
    // The trailing option always returns true, so once EXTENT MANAGEMENT LOCAL is consumed the
    // result depends only on those tokens.
    result_ = result_ && extent_management_clause_3(builder_, level_ + 1);
    // A null element type means no node of its own is built for this clause.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( AUTOALLOCATE | UNIFORM ( SIZE size_with_measure)? )?
  private static boolean extent_management_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3")) return false;
    extent_management_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTOALLOCATE |
  //                       UNIFORM ( SIZE size_with_measure)?
  private static boolean extent_management_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUTOALLOCATE);
    // UNIFORM is tried only when AUTOALLOCATE is absent.
    if (!result_) result_ = extent_management_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIFORM ( SIZE size_with_measure)?
  private static boolean extent_management_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNIFORM);
    // The SIZE part is optional, so UNIFORM alone is accepted.
    result_ = result_ && extent_management_clause_3_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( SIZE size_with_measure)?
  private static boolean extent_management_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1")) return false;
    extent_management_clause_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean extent_management_clause_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
      external_table_clause ::= LEFT_PAREN (TYPE (ORACLE_LOADER | ORACLE_DATAPUMP))? external_data_properties RIGHT_PAREN (REJECT LIMIT external_table_clause_4_0_2)?
     */
  // LEFT_PAREN external_table_clause_1 external_data_properties RIGHT_PAREN external_table_clause_4
  public static boolean external_table_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause")) return false;
    // This cheap check on '(' happens before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // After '(' the clause is pinned, so it returns true and keeps its node even when the inside
    // is broken.
    pinned_ = result_; // pin = 1
    // This wrapper is optional and returns true, so it does not fail here unless the recursion
    // guard rejects it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, external_table_clause_1(builder_, level_ + 1));
    // Each later step is chained as pinned_ && step && result_, so after '(' every part is still
    // attempted even if an earlier one failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.external_data_properties(builder_, level_ + 1)) && result_;
    // The closing parenthesis is still looked for after broken properties, so a following REJECT
    // LIMIT can still be recognised.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && external_table_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_EXTERNAL_TABLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TYPE (ORACLE_LOADER | ORACLE_DATAPUMP))?
  private static boolean external_table_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1")) return false;
    external_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // TYPE (ORACLE_LOADER | ORACLE_DATAPUMP)
  private static boolean external_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TYPE);
    result_ = result_ && external_table_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORACLE_LOADER | ORACLE_DATAPUMP
  private static boolean external_table_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORACLE_LOADER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORACLE_DATAPUMP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REJECT LIMIT external_table_clause_4_0_2)?
  private static boolean external_table_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4")) return false;
    external_table_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // REJECT LIMIT external_table_clause_4_0_2
  private static boolean external_table_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // REJECT and LIMIT must both match, and only then is the limit value parsed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REJECT, OraTypes.ORA_LIMIT);
    result_ = result_ && external_table_clause_4_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
