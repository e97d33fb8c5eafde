package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  /**
   * The alternatives are ordered and the first match wins. A partial match such as VARRAY without
   * STORE AS is rolled back before the next alternative is tried.
   */
  static boolean partitioning_storage_option(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep, so deeply nested input fails here
    // instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = partitioning_storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_5(builder_, level_ + 1);
    // With a null element type, a failed section rewinds to the marker. Each alternative therefore
    // starts from the same token, and nothing is left consumed on failure.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean partitioning_storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OVERFLOW (TABLESPACE tablespace_reference)?
  private static boolean partitioning_storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVERFLOW);
    // The tablespace part is optional, so OVERFLOW on its own is a complete match.
    result_ = result_ && partitioning_storage_option_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean partitioning_storage_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1")) return false;
    // The result is ignored. The optional part may match nothing, and this still succeeds.
    partitioning_storage_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean partitioning_storage_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARRAY column_short_reference STORE AS (SECUREFILE|BASICFILE)? LOB identifier
  private static boolean partitioning_storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The STORE and AS tokens must appear together in this order. A failure here rolls back the
    // VARRAY and column already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    // The file type is optional, so both STORE AS LOB and STORE AS SECUREFILE LOB reach the LOB
    // token.
    result_ = result_ && partitioning_storage_option_5_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_SECUREFILE|ORA_BASICFILE)?
  private static boolean partitioning_storage_option_5_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4")) return false;
    partitioning_storage_option_5_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_SECUREFILE|ORA_BASICFILE
  private static boolean partitioning_storage_option_5_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BASICFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * permanent_tablespace_tail
   * 	: datafile_spec_clause? tablespace_option*
   * 	;
   */
  static boolean permanent_tablespace_tail(PsiBuilder builder_, int level_) {
    // Both parts are optional, so this matches empty input as well. It never fails, except through
    // the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = permanent_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && permanent_tablespace_tail_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datafile_spec_clause?
  private static boolean permanent_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail_0")) return false;
    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_option*
  private static boolean permanent_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!tablespace_option(builder_, level_ + 1)) break;
      // The loop stops if tablespace_option succeeded without moving past pos_. Without this
      // check, a match that consumes nothing would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "permanent_tablespace_tail_1", pos_)) break;
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  /*
   * physical_attribute
   * 	: PCTFREE NUMBER_LITERAL
   * 	| PCTUSED NUMBER_LITERAL
   * 	| INITRANS NUMBER_LITERAL
   * 	| MAXTRANS NUMBER_LITERAL
   * 	| storage_clause
   * 	;
   */
  static boolean physical_attribute(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order. Each keyword form needs its keyword followed by a
    // number, and storage_clause is only the last resort.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = physical_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_1(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_2(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTFREE NUMBER_LITERAL
  private static boolean physical_attribute_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTFREE);
    // parseNumber must follow the keyword. PCTFREE without a number fails the whole alternative
    // and rewinds it.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTUSED NUMBER_LITERAL
  private static boolean physical_attribute_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PCTUSED);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITRANS NUMBER_LITERAL
  private static boolean physical_attribute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INITRANS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXTRANS NUMBER_LITERAL
  private static boolean physical_attribute_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXTRANS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * physical_property
   * 	: deferred_segment_creation
   * 	| segment_attribute_clause
   * 	| 	table_compression
   * 	| 	ORGANIZATION
   * 		(
   * 			HEAP segment_attribute_clause* table_compression?
   * 			|INDEX segment_attribute_clause* index_org_table_clause_part?
   * 			| EXTERNAL external_table_clause
   * 		)
   * 	| CLUSTER cluster_reference column_list
   * 	;
   */
  static boolean physical_property(PsiBuilder builder_, int level_) {
    // The first matching alternative wins, so a prefix shared by segment_attribute_clause and
    // table_compression goes to segment_attribute_clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3(builder_, level_ + 1);
    if (!result_) result_ = physical_property_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORGANIZATION (HEAP segment_attribute_clause* table_compression?| INDEX segment_attribute_clause* index_org_table_clause_part?| EXTERNAL external_table_clause)
  private static boolean physical_property_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORGANIZATION);
    // After ORGANIZATION, exactly one of HEAP, INDEX or EXTERNAL must follow, or the whole
    // alternative rewinds.
    result_ = result_ && physical_property_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEAP segment_attribute_clause* table_compression?| INDEX segment_attribute_clause* index_org_table_clause_part?| EXTERNAL external_table_clause
  private static boolean physical_property_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = physical_property_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEAP segment_attribute_clause* table_compression?
  private static boolean physical_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HEAP);
    result_ = result_ && physical_property_3_1_0_1(builder_, level_ + 1);
    // Table compression is optional after the segment attributes, so ORGANIZATION HEAP on its own
    // matches.
    result_ = result_ && physical_property_3_1_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean physical_property_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      // The same no-progress guard as the other repetition loops. A segment_attribute_clause that
      // consumes nothing ends the loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "physical_property_3_1_0_1", pos_)) break;
    }
    return true;
  }

  // table_compression?
  private static boolean physical_property_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_2")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // INDEX segment_attribute_clause* index_org_table_clause_part?
  private static boolean physical_property_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    result_ = result_ && physical_property_3_1_1_1(builder_, level_ + 1);
    // The index-organized part is optional, so ORGANIZATION INDEX on its own matches.
    result_ = result_ && physical_property_3_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // segment_attribute_clause*
  private static boolean physical_property_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!segment_attribute_clause(builder_, level_ + 1)) break;
      // The same no-progress guard. It keeps the loop from spinning on an empty match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "physical_property_3_1_1_1", pos_)) break;
    }
    return true;
  }

  // index_org_table_clause_part?
  private static boolean physical_property_3_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_1_2")) return false;
    index_org_table_clause_part(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL external_table_clause
  private static boolean physical_property_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXTERNAL);
    // Unlike HEAP and INDEX, EXTERNAL needs external_table_clause. Without it, the ORGANIZATION
    // alternative fails.
    result_ = result_ && external_table_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLUSTER cluster_reference column_list
  private static boolean physical_property_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER);
    // The cluster name is parsed as a reference with the Oracle-specific cluster reference type,
    // and then a required column list follows.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * pragma_flag
   * 	: RNDS | WNDS | RNPS | WNPS | TRUST
   * 	;
   */
  static boolean pragma_flag(PsiBuilder builder_, int level_) {
    // Exactly one of these flags is consumed per call. Repetition and separators are left to the
    // caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RNDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WNDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RNPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WNPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * primary_key_definition
   * 	: constraint_name PRIMARY KEY column_list_as_ref_list constraint_state?
   * 	;
   */
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // This is a cheap look-ahead. Unless the next token is CONSTRAINT or PRIMARY, the rule fails
    // at once without opening a section. "<constraint>" is the name shown in the expected-token
    // message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", ORA_CONSTRAINT, ORA_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    // The rule pins only after the constraint name and PRIMARY KEY have matched. Any failure
    // before that rolls back and returns false, so other rules can still be tried at this
    // position.
    pinned_ = result_;
    // report_error_ records a missing or malformed column list as an error without ending the
    // rule, because it is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The pinned_ test comes first and result_ last, so the optional constraint_state is still
    // attempted after the column list failed. The definition then keeps as much structure as
    // possible for error recovery.
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    // Once pinned, the rule reports success even when a later part failed, so callers do not try
    // another alternative over input that already shows PRIMARY KEY.
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    // The result is ignored, so a missing constraint_state never fails the definition.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /*
   * proc_decl_in_type
   * 	: PROCEDURE procedure_reference parameter_list? is_as ...
   * 	;
   */
  public static boolean proc_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // The rule pins once PROCEDURE and the procedure reference have matched. From here on the
    // section is kept even if the parameter list, IS/AS or the remainder fail.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, proc_decl_in_type_2(builder_, level_ + 1));
    // The same pinned pattern as the primary key rule. A missing IS/AS is reported, but the
    // remaining part is still parsed, because result_ is checked last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1)) && result_;
    result_ = pinned_ && proc_decl_in_type_4(builder_, level_ + 1) && result_;
    // The node is closed as ORA_FUNCTION_DEFINITION, the type that procedure declarations in a
    // type body get here.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FUNCTION_DEFINITION, result_, pinned_, null);
    // After pinning, the rule returns true even on a partial match, and the errors stay in the
    // tree.
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean proc_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type_2")) return false;
    // The parameter list is optional. The call's result is ignored, and this step always succeeds.
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

}
