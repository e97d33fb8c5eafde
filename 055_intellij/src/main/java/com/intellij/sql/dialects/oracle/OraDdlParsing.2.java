package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for Oracle DDL: character set clauses, check constraints, cluster definitions
 * and column constraints.
 */
public class OraDdlParsing {

  // CHARACTER SET charset_ref
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting level and gives up when the limit is passed. This bounds
    // recursion on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "character_set_clause")) return false;
    // A cheap lookahead. It returns false without opening a section or consuming anything when the
    // next token is not CHARACTER.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{OraTypes.ORA_CHARACTER, OraTypes.ORA_SET});
    // After CHARACTER SET, the clause counts as matched even when charset_ref is missing. Callers
    // then do not try other alternatives on this text.
    pinned_ = result_; // pin = 1
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Reporting success when pinned keeps the partial clause, and its error, inside this section.
    return result_ || pinned_;
  }

  // (CHARACTER SET (variable '%' CHARSET | charset_ref))?
  static boolean charset_option_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt")) return false;
    // The result is ignored because the whole clause is optional. The rule matches even on empty
    // input.
    charset_option_opt_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTER SET (variable '%' CHARSET | charset_ref)
  private static boolean charset_option_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2,
        new IElementType[]{OraTypes.ORA_CHARACTER, OraTypes.ORA_SET});
    // The pin takes effect once both keywords are consumed. From then on a bad charset part is an
    // error, not a non-match.
    pinned_ = result_; // pin = 2
    result_ = result_ && charset_option_opt_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // variable '%' CHARSET | charset_ref
  private static boolean charset_option_opt_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The variable form is tried first. It pins after '%', so "v %" with no CHARSET is kept as an
    // error. It does not fall through to charset_ref.
    result_ = charset_option_opt_0_2_0(builder_, level_ + 1);
    // Only reached when the variable form did not pin. Its section has been rolled back, so
    // charset_ref starts from the same token.
    if (!result_) result_ = OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable '%' CHARSET
  private static boolean charset_option_opt_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_option_opt_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_MODULO);
    // The pin comes after the second element. A bare variable without '%' therefore fails cleanly
    // and leaves the other alternative open.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHARSET);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name CHECK '(' value_expression ')' constraint_state?
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CHECK, OraTypes.ORA_CONSTRAINT})) return false;
    boolean result_ = false, pinned_ = false;
    // The frame name is the label used when the parser reports what it expected.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    // The lookahead accepts either CONSTRAINT or CHECK, so constraint_name must succeed when the
    // text starts directly with CHECK.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHECK);
    pinned_ = result_; // pin = 2
    // The missing parenthesis is reported here, not left as a silent mismatch, because CHECK has
    // already pinned the rule.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Once pinned, each remaining part is still attempted even if an earlier one failed, so the
    // closing parenthesis and constraint state are consumed and errors are reported in place.
    // result_ stays false, but the pin still makes the method return true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    // constraint_state is optional and always yields true, so only the pin decides whether this
    // step runs.
    result_ = pinned_ && check_constraint_definition_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CHECK_CONSTRAINT_DEFINITION,
        result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // identifier type_element SORT?
  public static boolean cluster_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<cluster element>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && cluster_element_2(builder_, level_ + 1);
    // Cluster columns are built as the same element type as ordinary column definitions. There is
    // no pin, so a missing type rolls back the identifier as well.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_DEFINITION, result_, false,
        null);
    return result_;
  }

  // SORT?
  private static boolean cluster_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_element_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SORT);
    return true;
  }

  // CLUSTER cluster_ref index_attribute*
  static boolean cluster_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_index_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CLUSTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLUSTER);
    pinned_ = result_; // pin = 1
    // After CLUSTER, a missing reference is reported but parsing goes on to the attributes.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // Attributes are parsed even after a failed reference because the rule is pinned. The loop
    // always returns true, so result_ reflects only the reference.
    result_ = pinned_ && cluster_index_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_attribute*
  private static boolean cluster_index_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_index_clause_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_attribute(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without advancing. Without it, an
      // attribute that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cluster_index_clause_2", pos_)) break;
      // The start position is refreshed so the next iteration is compared against where it began.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // physical_attribute | SIZE size_with_measure | TABLESPACE tablespace_ref
  //   | (INDEX | (SINGLE TABLE)? HASHKEYS number (HASH IS value_expression)?)
  //   | parallel_clause | NOROWDEPENDENCIES | ROWDEPENDENCIES | CACHE | NOCACHE
  static boolean cluster_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the first alternative that returns true wins, and the later ones are not
    // tried.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_1(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_2(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_3(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWDEPENDENCIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE size_with_measure
  private static boolean cluster_property_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_ref
  private static boolean cluster_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX | (SINGLE TABLE)? HASHKEYS number (HASH IS value_expression)?
  private static boolean cluster_property_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    // A bare INDEX is taken first. Otherwise the hash-key form is tried from the same position.
    if (!result_) result_ = cluster_property_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SINGLE TABLE)? HASHKEYS number (HASH IS value_expression)?
  private static boolean cluster_property_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional SINGLE TABLE prefix always succeeds, so HASHKEYS and a number decide the match.
    // Without them the section rolls back, SINGLE TABLE included.
    result_ = cluster_property_3_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HASHKEYS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The HASH IS part is optional and always yields true, so it never fails the hash-key form.
    result_ = result_ && cluster_property_3_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SINGLE TABLE)?
  private static boolean cluster_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1_0")) return false;
    // The result is ignored; the prefix may be absent.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{OraTypes.ORA_SINGLE, OraTypes.ORA_TABLE});
    return true;
  }

  // (HASH IS value_expression)?
  private static boolean cluster_property_3_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1_3")) return false;
    cluster_property_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // HASH IS value_expression
  private static boolean cluster_property_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cluster_property_3_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means no pin. HASH without IS fails and rolls back, leaving the optional group empty.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
        new IElementType[]{OraTypes.ORA_HASH, OraTypes.ORA_IS});
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier column_constraint*
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1,
        "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The constraint list may be empty, so an identifier alone is a complete alias definition.
    result_ = result_ && column_alias_definition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_ALIAS_DEFINITION, result_,
        false, null);
    return result_;
  }

  // column_constraint*
  private static boolean column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_constraint(builder_, level_ + 1)) break;
      // The same empty-match guard as the attribute loop: it stops when a constraint matched
      // without consuming tokens.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_definition_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_not_null_constraint_definition | column_nullable_constraint_definition | check_constraint_definition | column_unique_constraint_definition | column_primary_key_definition | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters. NOT NULL is tried before plain NULL, and both may begin with the same
    // constraint name. A NOT NULL attempt that fails before pinning is rolled back, so the NULL
    // rule starts again from the same token.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    // The first three alternatives pin on their keyword. After NOT NULL, NULL or CHECK is seen, a
    // later error stays inside that rule and the remaining alternatives are not tried.
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_ref_constraint_definition | column_constraint
  static boolean column_constraint_ex(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint_ex")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ref constraints are tried before the ordinary column constraints. The latter run only when
    // the ref form returns false.
    result_ = column_ref_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_constraint(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name references_clause constraint_state?
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_REFERENCES})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && references_clause(builder_, level_ + 1);
    result_ = result_ && column_foreign_key_definition_2(builder_, level_ + 1);
    // This rule has no pin, so any failure rolls the whole attempt back. The lookahead set is
    // CONSTRAINT or REFERENCES.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_FOREIGN_KEY_DEFINITION,
        result_, false, null);
    return result_;
  }

  // constraint_state?
  private static boolean column_foreign_key_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // constraint_name NOT NULL constraint_state?
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_NOT})) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{OraTypes.ORA_NOT, OraTypes.ORA_NULL});
    // The pin is set only after NOT NULL is matched, so "CONSTRAINT c NULL" still fails here and
    // falls through to the nullable rule.
    pinned_ = result_;
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_,
        OraTypes.ORA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // constraint_name NULL constraint_state?
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{OraTypes.ORA_CONSTRAINT, OraTypes.ORA_NULL})) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
    // The pin is set only after NULL, so a constraint name without NULL rolls back for the next
    // alternative.
    pinned_ = result_;
    result_ = result_ && column_nullable_constraint_definition_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_,
        OraTypes.ORA_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_nullable_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // virtual_column_definition | column_definition
  static boolean column_or_virtual_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_or_virtual_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The virtual column form is tried first. column_definition runs only when it returns false.
    result_ = OraDdl2Parsing.virtual_column_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
