package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class DerbyDdlParsing {

  private static boolean column_generated_clause_1(PsiBuilder b, int l) {
    // Returns false once the nesting depth l is too deep. Every nested call passes l + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_ALWAYS);
    // ALWAYS is tried first. Otherwise the pair BY DEFAULT is expected, and the leading BY alone
    // is not enough to succeed.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 1, DerbyTypes.DERBY_BY, DerbyTypes.DERBY_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // column_generated_clause_4_0 <<opt>>
  private static boolean column_generated_clause_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4")) return false;
    // Optional part; a failed parse is ignored.
    column_generated_clause_4_0(b, l + 1);
    return true;
  }

  // '(' 'START' 'WITH' number column_generated_clause_4_0_4 ')'
  private static boolean column_generated_clause_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_LEFT_PAREN);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, DerbyTypes.DERBY_START, DerbyTypes.DERBY_WITH));
    // Because of the `p &&` prefix, the number and the rest are still parsed after a failed START
    // WITH, so later tokens still land in the tree. The trailing `&& r` keeps the earlier failure.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l+1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, column_generated_clause_4_0_4(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_RIGHT_PAREN) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    // Once '(' is consumed (pin 1), the clause reports success even if later parts are missing.
    // Errors are then flagged inside it instead of the parser backtracking to other alternatives.
    return r || p;
  }

  // column_generated_clause_4_0_4_0 <<opt>>
  private static boolean column_generated_clause_4_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4_0_4")) return false;
    column_generated_clause_4_0_4_0(b, l + 1);
    return true;
  }

  // ',' ('INCREMENT' 'BY') number
  private static boolean column_generated_clause_4_0_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_generated_clause_4_0_4_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_COMMA);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, DerbyTypes.DERBY_INCREMENT, DerbyTypes.DERBY_BY));
    // Unlike START WITH's number, a missing INCREMENT BY number is not passed through
    // report_error_. It only makes r false, and the pinned comma still makes the section succeed.
    r = p && SqlGeneratedParserUtil.parseNumber(b, l+1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // identifier column_limited_definition_1
  public static boolean column_limited_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition")) return false;
    boolean r = false;
    // The frame name appears in error messages when this rule fails. On success the node is typed
    // DERBY_COLUMN_DEFINITION.
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<column limited definition>");
    r = SqlGeneratedParserUtil.parseIdentifier(b, l+1);
    // Cannot fail (see column_limited_definition_1), so the definition fails only when the
    // identifier is missing.
    r = r && column_limited_definition_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // column_option_limited+ | type_element? column_option_limited*
  private static boolean column_limited_definition_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Tried first because the second alternative can match nothing. Both parts of
    // column_limited_definition_1_1 always return true, so this rule never fails.
    r = column_limited_definition_1_0(b, l + 1);
    if (!r) r = column_limited_definition_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // column_option_limited+
  private static boolean column_limited_definition_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = column_option_limited(b, l + 1);
    int g = SqlGeneratedParserUtil.current_position_(b);
    while (r) {
      if (!column_option_limited(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without moving past position g, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "column_limited_definition_1_0", g)) break;
      g = SqlGeneratedParserUtil.current_position_(b);
    }
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // type_element? column_option_limited*
  private static boolean column_limited_definition_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = column_limited_definition_1_1_0(b, l + 1);
    r = r && column_limited_definition_1_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // type_element?
  private static boolean column_limited_definition_1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_1_0")) return false;
    type_element(b, l + 1);
    return true;
  }

  // column_option_limited*
  private static boolean column_limited_definition_1_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_limited_definition_1_1_1")) return false;
    int g = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!column_option_limited(b, l + 1)) break;
      // Same no-progress guard as the one-or-more loop; the zero-or-more form returns true even
      // with no matches.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "column_limited_definition_1_1_1", g)) break;
      g = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // constraint_name 'NOT' 'NULL'
  public static boolean column_not_null_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_not_null_constraint_definition")) return false;
    // Fast reject: the constraint name is optional, so the rule can only start with CONSTRAINT or
    // NOT.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_NOT)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 1, DerbyTypes.DERBY_NOT, DerbyTypes.DERBY_NULL);
    // p is taken from r after NOT NULL is consumed, so the element is pinned only when both
    // keywords are present. The return value then equals r.
    p = r; // pin = 2
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_name 'NULL'
  public static boolean column_nullable_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_nullable_constraint_definition")) return false;
    // The name is optional, so either CONSTRAINT or NULL can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_NULL)) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_NULL);
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, r, false, null);
    return r;
  }

  // column_generated_clause | column_option_limited
  static boolean column_option(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // The generated clause is tried before the limited options, so a column option that matches it
    // is never parsed as a limited option.
    r = column_generated_clause(b, l + 1);
    if (!r) r = column_option_limited(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // column_constraint | WITH? default_clause | generation_clause
  static boolean column_option_limited(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_limited")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in order; the first that matches wins.
    r = column_constraint(b, l + 1);
    if (!r) r = column_option_limited_1(b, l + 1);
    if (!r) r = generation_clause(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // WITH? default_clause
  private static boolean column_option_limited_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_limited_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = column_option_limited_1_0(b, l + 1);
    r = r && default_clause(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // WITH <<opt>>
  private static boolean column_option_limited_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_limited_1_0")) return false;
    // WITH is optional, so "DEFAULT x" and "WITH DEFAULT x" both reach default_clause.
    SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_WITH);
    return true;
  }

  // constraint_name 'PRIMARY' 'KEY'
  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_PRIMARY)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 1, DerbyTypes.DERBY_PRIMARY, DerbyTypes.DERBY_KEY);
    p = r; // pin = 2
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_PRIMARY_KEY_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_name 'UNIQUE'
  public static boolean column_unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_UNIQUE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, r, false, null);
    return r;
  }

  // constraint_name_0 <<opt>>
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name")) return false;
    // Result ignored: the CONSTRAINT name part is optional, so this always returns true.
    constraint_name_0(b, l + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_CONSTRAINT);
    // Once CONSTRAINT is consumed the section counts as matched, even if the name after it is
    // missing or is one of the keywords from constraint_name_condition.
    p = r; // pin = 1
    r = r && constraint_name_condition(b, l + 1);
    // The name is typed as a constraint reference so it can be resolved to a constraint.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // !(DERBY_CHECK | DERBY_FOREIGN | DERBY_NOT | DERBY_NULL | DERBY_PRIMARY | DERBY_REFERENCES | DERBY_UNIQUE)
  static boolean constraint_name_condition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 16, null);
    // Succeeds only when none of these keywords comes next, so in "CONSTRAINT NOT NULL" the NOT is
    // not taken as the constraint name. The section is closed with the negated result.
    r = !constraint_name_condition_0(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // DERBY_CHECK | DERBY_FOREIGN | DERBY_NOT | DERBY_NULL | DERBY_PRIMARY | DERBY_REFERENCES | DERBY_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_CHECK);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_FOREIGN);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_NOT);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_NULL);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_PRIMARY);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_REFERENCES);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, DerbyTypes.DERBY_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // 'CREATE' create_index_statement_1 'INDEX' reference 'ON' table_index_column_list
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DerbyTypes.DERBY_CREATE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_CREATE);
    r = r && create_index_statement_1(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_INDEX);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned after the index reference. "CREATE INDEX name" with no ON still yields a create-index
    // element, with the error reported after the name.
    p = r; // pin = 4
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_ON));
    // Runs whenever the pin holds, even if ON was missing, so the column list is still parsed.
    r = p && DerbyGeneratedParser.table_index_column_list(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, DerbyTypes.DERBY_CREATE_INDEX_STATEMENT, r, p, null);
    return r || p;
  }

  // ('UNIQUE')?
  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_1")) return false;
    // UNIQUE is optional; both CREATE INDEX and CREATE UNIQUE INDEX pass.
    SqlGeneratedParserUtil.consumeToken(b, DerbyTypes.DERBY_UNIQUE);
    return true;
  }

  // 'CREATE' 'ROLE' reference
  public static boolean create_role_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DerbyTypes.DERBY_CREATE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Pin 0: CREATE must be followed by ROLE. On "CREATE TABLE" this fails and rolls back, so
    // other CREATE rules can try.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, DerbyTypes.DERBY_CREATE, DerbyTypes.DERBY_ROLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, DerbyTypes.DERBY_CREATE_ROLE_STATEMENT, r);
    return r;
  }

}
