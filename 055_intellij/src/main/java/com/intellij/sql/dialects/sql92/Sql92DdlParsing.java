package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for SQL-92 DDL statements.
 */
public class Sql92DdlParsing {
  /**
   * Logger registered under this class's fully qualified name.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92DdlParsing");

  // SET default_clause | DROP DEFAULT
  static boolean alter_column_action(PsiBuilder builder_, int level_) {
    // Every rule starts by checking the recursion guard with the depth in level_ and passes level_
    // + 1 to each sub-rule, so very deep nesting makes the rule fail instead of recursing further.
    // The nextTokenIs check then rejects anything that does not begin with DROP or SET before any
    // marker is created.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_action")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_DROP, SQL92_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The SET form is tried first. If it fails, its own section has already moved the position
    // back to SET, so the DROP DEFAULT attempt starts from the same token.
    result_ = alter_column_action_0(builder_, level_ + 1);
    // parseTokens treats DROP DEFAULT as one unit and rolls back when only DROP is present, so no
    // half-consumed pair is left behind.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    // With a null element type the section builds no node of its own on success and rewinds every
    // consumed token on failure, so this rule contributes only its children to the tree.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET default_clause
  private static boolean alter_column_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SET is required before default_clause is attempted. The && chain skips default_clause when
    // SET is absent, and a failure at either step makes exit_section_ rewind to before SET.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET default_clause
  //   | DROP DEFAULT
  //   | ADD check_constraint_definition
  //   | DROP CONSTRAINT constraint_reference
  static boolean alter_domain_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order from the same position, because each failed attempt
    // rewinds. For DROP CONSTRAINT c, the DROP DEFAULT attempt consumes DROP, fails on CONSTRAINT
    // and is rolled back by parseTokens, so alternative 3 sees DROP again.
    result_ = alter_domain_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    if (!result_) result_ = alter_domain_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET default_clause
  private static boolean alter_domain_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same SET default_clause shape as alter_column_action_0, but guarded under its own rule name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD check_constraint_definition
  private static boolean alter_domain_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ADD must be followed by a complete check constraint. check_constraint_definition accepts an
    // optional CONSTRAINT name before CHECK; if CHECK never comes, that rule rewinds and this
    // section then rewinds to before ADD.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ADD);
    result_ = result_ && check_constraint_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP CONSTRAINT constraint_reference
  private static boolean alter_domain_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens with pin 0 requires both DROP and CONSTRAINT. Only after both are consumed is
    // the constraint name parsed, as a SQL_CONSTRAINT_REFERENCE node.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER DOMAIN domain_reference alter_domain_instruction
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The level and modifier 0 make this a frame section that can be pinned. Once pinned_ is set,
    // exit_section_ keeps the node with its errors instead of rewinding.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both ALTER and DOMAIN must be consumed before the rule pins. Input such as ALTER TABLE fails
    // at DOMAIN and the section rewinds, so alter_statement can go on to alter_table_statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_ALTER, SQL92_DOMAIN);
    pinned_ = result_;
    // report_error_ records an error when the domain name is missing and passes the same false
    // value on. The next step still runs because it tests pinned_ before result_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // Putting the sub-rule between pinned_ and result_ makes the instruction parse even after a
    // bad name, so a malformed domain name yields one error while the instruction that follows is
    // still recognised.
    result_ = pinned_ && alter_domain_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_DOMAIN_STATEMENT, result_, pinned_, null);
    // Returning result_ || pinned_ reports success to the caller once the rule is pinned. This
    // stops the caller from trying other alternatives on text this rule has already claimed.
    return result_ || pinned_;
  }

  // alter_domain_statement
  //                   | alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    // Modifier 1 is the library's collapse flag, the same constant as _COLLAPSE_, so the
    // SQL92_ALTER_STATEMENT wrapper may be merged with a child that starts where it does.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // alter_domain_statement goes first and only returns true after it has matched ALTER DOMAIN,
    // so input beginning ALTER TABLE falls through to alter_table_statement from the same ALTER
    // token.
    result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  // ADD (table_constraint | COLUMN? column_definition)
  //   | ALTER COLUMN? column_short_reference alter_column_action
  //   | DROP CONSTRAINT constraint_reference cascade_restrict
  //   | DROP COLUMN? column_short_reference cascade_restrict
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is the label the library uses for this frame when it reports what it
    // expected, which happens when none of the four alternatives match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    // No alternative is pinned, so a partial instruction is rolled back entirely before the next
    // one is tried. DROP CONSTRAINT is tried before DROP [COLUMN]; when the constraint form fails,
    // its section rewinds to DROP, so DROP x CASCADE reaches alternative 3 unchanged.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD (table_constraint | COLUMN? column_definition)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ADD is consumed first. If neither a table constraint nor a column definition follows, the
    // whole alternative rewinds, ADD included.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint | COLUMN? column_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Table constraints are tried before the column form. Each constraint rule's token check needs
    // CONSTRAINT or its own keyword, so ADD c INT fails all four at once and reaches
    // column_definition with c still unconsumed.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN? column_definition
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional COLUMN step always succeeds, so success depends only on column_definition. ADD
    // COLUMN c INT and ADD c INT both yield a column definition node covering c INT.
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    // The result of consumeToken is ignored, which is how an optional token is written: the rule
    // returns true whether or not COLUMN was present.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // ALTER COLUMN? column_short_reference alter_column_action
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // No pin: ALTER COLUMN c with a missing or unrecognised action rewinds to ALTER. The two DROP
    // alternatives then fail on ALTER, so alter_table_instruction fails as a whole.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALTER);
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_column_action(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    // Optional COLUMN keyword. The rule always returns true, so the column reference that follows
    // decides the match.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // DROP CONSTRAINT constraint_reference cascade_restrict
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // cascade_restrict is mandatory here. DROP CONSTRAINT c without CASCADE or RESTRICT fails, and
    // the section rewinds to DROP before alternative 3 is tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP COLUMN? column_short_reference cascade_restrict
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Worked path: DROP COLUMN c RESTRICT consumes DROP, the optional COLUMN, the short reference
    // c and RESTRICT. DROP c RESTRICT takes the same path, with the optional step matching
    // nothing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    // Same optional-token helper as alter_table_instruction_1_1. The consumed flag is discarded.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Mirrors alter_domain_statement: the rule pins only after ALTER TABLE, so a bad table name or
    // a bad instruction yields an SQL92_ALTER_TABLE_STATEMENT node with errors instead of a
    // failure.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_ALTER, SQL92_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction is still parsed when the table reference was missing, because pinned_ is
    // tested first. ALTER TABLE t followed by unparsable text keeps t inside the statement node
    // and reports the failed instruction.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AUTHORIZATION user_reference
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Unqualified helper calls come from the static import of SqlGeneratedParserUtil, so they
    // resolve to the same methods as the qualified calls used in other rules.
    result_ = consumeToken(builder_, SQL92_AUTHORIZATION);
    // Pinned right after AUTHORIZATION: a missing user name still returns true with an error, so
    // schema_name_clause does not go on to try its schema-reference alternative.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CASCADE | RESTRICT
  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_CASCADE, SQL92_RESTRICT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of CASCADE or RESTRICT is consumed. The nextTokenIs guard above has already
    // ensured that one of them is next, so the section is opened only when a match is certain.
    result_ = consumeToken(builder_, SQL92_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQL92_RESTRICT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARACTER SET charset_reference
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // consumeTokens with pin 1 commits after CHARACTER: CHARACTER followed by anything other than
    // SET is reported as an error, yet the call still returns true, so the whole clause is pinned.
    result_ = consumeTokens(builder_, 1, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name CHECK '(' simple_expression ')' constraint_attributes?
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", SQL92_CHECK, SQL92_CONSTRAINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    // constraint_name always returns true, so CHECK is the real test. CONSTRAINT c UNIQUE (...)
    // fails here, and the section rewinds past the consumed name so that the next constraint rule
    // can parse it again.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_CHECK);
    // Pinned at CHECK, so every later part is still attempted after an earlier part fails. For
    // CHECK x > 0) the missing '(' is reported, the expression x > 0 is still parsed, and the ')'
    // is still consumed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN)) && result_;
    // The trailing attributes are optional, so this step fails only when the recursion guard
    // trips.
    result_ = pinned_ && check_constraint_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQL92_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    // Wraps constraint_attributes as optional: whatever it consumes stays in place, and the helper
    // returns true either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  // COLLATE collation reference
  public static boolean collate_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collate_clause")) return false;
    if (!nextTokenIs(b, SQL92_COLLATE)) return false;
    boolean r, p;
    // A frame section with _NONE_ can be pinned. Pinning at COLLATE means COLLATE with no
    // collation name still produces an SQL92_COLLATE_CLAUSE node, with an error.
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_COLLATE);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    exit_section_(b, l, m, SQL92_COLLATE_CLAUSE, r, p, null);
    return r || p;
  }

  // EXTERNAL '(' string ')' | DESC '(' collation reference ')' | DEFAULT | translation_collation | collation reference
  static boolean collation_source(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collation_source")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Five alternatives are tried from the same position: EXTERNAL(...), DESC(...), DEFAULT, a
    // TRANSLATION form, and finally a bare collation reference. Trying the bare reference last
    // gives the keyword-led forms first claim on their keywords.
    r = collation_source_0(b, l + 1);
    if (!r) r = collation_source_1(b, l + 1);
    if (!r) r = consumeToken(b, SQL92_DEFAULT);
    if (!r) r = translation_collation(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXTERNAL '(' string ')'
  private static boolean collation_source_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collation_source_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // No pin: EXTERNAL without a complete '(' string ')' rewinds fully, and the remaining
    // alternatives are then tried from EXTERNAL.
    r = consumeToken(b, SQL92_EXTERNAL);
    r = r && consumeToken(b, SQL92_LEFT_PAREN);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'DESC' '(' collation reference ')'
  private static boolean collation_source_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collation_source_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // DESC wraps a collation reference in parentheses. Like collation_source_0 it is all or
    // nothing.
    r = consumeToken(b, SQL92_DESC);
    r = r && consumeToken(b, SQL92_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // column alias definition
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_definition")) return false;
    boolean r;
    // _COLLAPSE_ lets the library merge this single-identifier node with its child where the type
    // hierarchy allows. The frame name labels the element when an identifier is expected but
    // missing.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<column alias definition>");
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' column alias definition (',' column alias definition)* ')'
  static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    // After '(' the first alias and the rest of the list are both attempted even when one of them
    // fails. For ( , b ) the missing first alias is reported, then ', b' and the ')' are still
    // parsed.
    r = r && report_error_(b, column_alias_definition(b, l + 1));
    r = p && report_error_(b, column_alias_list_2(b, l + 1)) && r;
    // The closing parenthesis is not wrapped in report_error_: a missing ')' makes r false, and
    // the pinned exit_section_ reports it while keeping the node.
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' column alias definition)*
  private static boolean column_alias_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!column_alias_list_2_0(b, l + 1)) break;
      // empty_element_parsed_guard_ ends the loop if an iteration reported success without moving
      // the position, which would otherwise loop forever.
      if (!empty_element_parsed_guard_(b, "column_alias_list_2", c)) break;
      // c is refreshed after each successful item, so every guard check compares against the start
      // of that item.
      c = current_position_(b);
    }
    return true;
  }

  // ',' column alias definition
  private static boolean column_alias_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pinned once the comma is consumed. For (a, ) the missing alias is reported, but the loop
    // still sees success, then stops at ')' on its next pass when no comma follows.
    r = consumeToken(b, SQL92_COMMA);
    p = r; // pin = 1
    r = r && column_alias_definition(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier type element (column_option)*
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<column definition>");
    // No pin: an identifier without a recognisable type fails and rewinds, so the caller sees a
    // plain failure with the identifier unconsumed.
    r = parseIdentifier(b, l + 1);
    r = r && type_element(b, l + 1);
    // Column options repeat with no separator; the loop ends at the first token that none of the
    // seven option rules accepts.
    r = r && column_definition_2(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // (column_option)*
  private static boolean column_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_2")) return false;
    // Loop guard as in column_alias_list_2; the captured position c is updated after every
    // successful option.
    int c = current_position_(b);
    while (true) {
      if (!column_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_definition_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name? foreign_key_references_clause constraint_attributes?
  public static boolean column_foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_REFERENCES)) return false;
    boolean r;
    // This rule has no pin of its own, but foreign_key_references_clause pins at REFERENCES, so
    // REFERENCES with a broken target still returns true and this rule builds its node with the
    // errors inside.
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && foreign_key_references_clause(b, l + 1);
    r = r && column_foreign_key_definition_2(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_FOREIGN_KEY_DEFINITION, r, false, null);
    return r;
  }

  // constraint_attributes?
  private static boolean column_foreign_key_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_foreign_key_definition_2")) return false;
    // Optional trailing attributes; the result is discarded.
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name? NOT NULL constraint_attributes?
  public static boolean column_not_null_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_NOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    // consumeTokens with pin 1 commits once NOT is consumed, so NOT followed by something other
    // than NULL is reported rather than undone. p then pins the whole definition.
    r = r && consumeTokens(b, 1, SQL92_NOT, SQL92_NULL);
    p = r; // pin = 2
    r = r && column_not_null_constraint_definition_3(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_attributes?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_not_null_constraint_definition_3")) return false;
    // Optional trailing attributes after NOT NULL.
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // default_clause | collate_clause | column_not_null_constraint_definition | column_unique_constraint_definition | column_primary_key_definition | check_constraint_definition | column_foreign_key_definition
  static boolean column_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_option")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Seven alternatives are tried in order from one position. The constraint rules all accept an
    // optional CONSTRAINT name, so for CONSTRAINT pk PRIMARY KEY the NOT NULL and UNIQUE rules
    // each consume CONSTRAINT pk, fail, and rewind before column_primary_key_definition matches
    // it.
    r = default_clause(b, l + 1);
    if (!r) r = collate_clause(b, l + 1);
    if (!r) r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = column_unique_constraint_definition(b, l + 1);
    if (!r) r = column_primary_key_definition(b, l + 1);
    if (!r) r = check_constraint_definition(b, l + 1);
    if (!r) r = column_foreign_key_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // constraint_name? PRIMARY KEY constraint_attributes?
  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_PRIMARY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    // PRIMARY KEY is matched with pin 1, so PRIMARY alone is committed with an error for the
    // missing KEY. p then pins the whole definition.
    r = r && consumeTokens(b, 1, SQL92_PRIMARY, SQL92_KEY);
    p = r; // pin = 2
    r = r && column_primary_key_definition_3(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_PRIMARY_KEY_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_attributes?
  private static boolean column_primary_key_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_primary_key_definition_3")) return false;
    // Optional trailing attributes after PRIMARY KEY.
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name? UNIQUE ( constraint_attributes? )
  public static boolean column_unique_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_UNIQUE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    // Pinned after UNIQUE, so a bare UNIQUE is a complete column constraint; attributes are
    // optional.
    r = r && consumeToken(b, SQL92_UNIQUE);
    p = r; // pin = 2
    r = r && column_unique_constraint_definition_2(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_attributes?
  private static boolean column_unique_constraint_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_unique_constraint_definition_2")) return false;
    // Optional trailing attributes after UNIQUE.
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ( INITIALLY (DEFERRED | IMMEDIATE) ) | ( NOT?   DEFERRABLE )
  static boolean constraint_attribute(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The INITIALLY form is tried first. It rewinds fully when INITIALLY is not followed by
    // DEFERRED or IMMEDIATE, and the NOT? DEFERRABLE form is then tried from the same token.
    r = constraint_attribute_0(b, l + 1);
    if (!r) r = constraint_attribute_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // INITIALLY must be followed by one of the two keywords. There is no pin, so a partial match
    // is undone.
    r = consumeToken(b, SQL92_INITIALLY);
    r = r && constraint_attribute_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Exactly one of DEFERRED or IMMEDIATE is consumed.
    r = consumeToken(b, SQL92_DEFERRED);
    if (!r) r = consumeToken(b, SQL92_IMMEDIATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?   DEFERRABLE
  private static boolean constraint_attribute_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // NOT is optional, so this alternative needs only DEFERRABLE. NOT followed by anything else
    // fails, and the section rewinds the NOT as well.
    r = constraint_attribute_1_0(b, l + 1);
    r = r && consumeToken(b, SQL92_DEFERRABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean constraint_attribute_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_1_0")) return false;
    // Optional NOT; the rule returns true whether it was consumed or not.
    consumeToken(b, SQL92_NOT);
    return true;
  }

  /* ********************************************************** */
  // constraint_attribute constraint_attribute?
  static boolean constraint_attributes(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attributes")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // One attribute is required and a second is optional, so at most two are consumed. INITIALLY
    // DEFERRED NOT DEFERRABLE gives two; a third attribute is left for the caller.
    r = constraint_attribute(b, l + 1);
    r = r && constraint_attributes_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // constraint_attribute?
  private static boolean constraint_attributes_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attributes_1")) return false;
    // The second attribute is not limited to a different kind, so DEFERRABLE DEFERRABLE is
    // accepted too.
    constraint_attribute(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // optional constraint name prefix
  static boolean constraint_name(PsiBuilder b, int l) {
    // Returns true whatever constraint_name_0 does, so callers must check the keyword that follows
    // to know whether a constraint actually matched.
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    constraint_name_0(b, l + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at CONSTRAINT. For CONSTRAINT CHECK (x > 0) the lookahead refuses CHECK as a name,
    // the error for the missing name is kept, and the rule still returns true so that the caller
    // parses CHECK.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // Reached only when the lookahead passed; the name becomes a SQL_CONSTRAINT_REFERENCE node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
// !(CHECK | FOREIGN | NOT | PRIMARY | REFERENCES | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition"))
      return false;
    boolean result_ = false;
    // 16 marks a negative lookahead section
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negation of the keyword match. A negative-lookahead section always rewinds whatever the
    // match consumed, so this rule never moves the position.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK | FOREIGN | NOT | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokenFast matches without recording these keywords as expected alternatives. The six
    // keywords are checked in order, and the first hit ends the chain.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_NOT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_REFERENCES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses CREATE ASSERTION name CHECK ( expression ) with optional constraint attributes. Pinning
   * waits until the assertion name is parsed, so CREATE ASSERTION with no name fails outright and
   * rewinds to CREATE; create_statement then tries create_module_statement, whose MODULE check
   * rejects it.
   */
  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_ASSERTION});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    // After the pin, CHECK, '(', the expression and ')' are each attempted in turn even if an
    // earlier one failed, and each failure is reported at its own position.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CHECK));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN)) && result_;
    result_ = pinned_ && create_assertion_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_ASSERTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean create_assertion_statement_7(PsiBuilder builder_, int level_) {
    // Optional trailing attributes for the assertion.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement_7")) return false;
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
// CREATE CHARACTER SET character_set_reference AS? GET character_set_reference
//     [ collate_clause | COLLATION FROM collation_source ]
  public static boolean create_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 0 all three tokens must match. CREATE CHARACTER without SET rewinds, and
    // create_statement goes on to its next CREATE rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_CHARACTER, SQL92_SET});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    // Pinned after the new character set name. The optional AS, the GET keyword, the source name
    // and the collation part are then all attempted in sequence.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_character_set_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_GET)) && result_;
    // The source after GET is also a SQL_CHARSET_REFERENCE, so both names in the statement are
    // charset references.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && create_character_set_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_CHARACTER_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean create_character_set_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_4"))
      return false;
    // Optional AS; returns true either way.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  // [ collate_clause | COLLATION FROM collation_source ]
  private static boolean create_character_set_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_7"))
      return false;
    // Optional collation tail; its result is discarded.
    create_character_set_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // collate_clause | COLLATION FROM collation_source
  private static boolean create_character_set_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_7_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // collate_clause is tried first. The two forms start with different keywords, COLLATE and
    // COLLATION, so at most one of them can be entered.
    result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement_7_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLLATION FROM collation_source
  private static boolean create_character_set_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_7_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // COLLATION FROM must both be present and be followed by a collation source; any shortfall
    // rewinds to before COLLATION.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_COLLATION, SQL92_FROM});
    result_ = result_ && collation_source(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
// CREATE COLLATION collation_reference FOR character_set_reference FROM collation_source [ NO PAD | PAD SPACE ]
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_COLLATION});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    // Pinned after CREATE COLLATION and the name. FOR, the charset reference, FROM and
    // collation_source are then each attempted in sequence with errors reported, and the PAD part
    // is optional.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FOR));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, collation_source(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ NO PAD | PAD SPACE ]
  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7"))
      return false;
    // Optional PAD attribute; returns true either way.
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // NO PAD | PAD SPACE
  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // parseTokens rolls back a partial pair, so NO followed by something other than PAD leaves NO
    // unconsumed before PAD SPACE is tried.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{SQL92_NO, SQL92_PAD});
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{SQL92_PAD, SQL92_SPACE});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
// CREATE DOMAIN domain_reference (AS)? type_element domain_option*
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_DOMAIN});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    // Pinned once the domain name is parsed. For CREATE DOMAIN d INTEGER DEFAULT 0 followed by a
    // CHECK clause, the rule consumes d, skips the absent AS, reads INTEGER as the type, then
    // loops over DEFAULT 0 and the CHECK clause as domain options.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    // A failed type is reported, but the options loop still runs, so options after an unparsable
    // type are still recognised.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_domain_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3"))
      return false;
    // Optional AS between the name and the type.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  // domain_option*
  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5"))
      return false;
    while (true) {
      // Unlike column_alias_list_2, the start position is read at the top of each pass; the guard
      // compares against it to stop an iteration that matched without consuming anything.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!domain_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_domain_statement_5", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
// module_name_clause language_clause
//     module_authorization_clause
//     temporary_table_definition*
//     module_contents*
  public static boolean create_module_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_module_statement"))
      return false;
    // This statement begins with MODULE rather than CREATE, which is why create_statement also
    // admits MODULE as a first token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_MODULE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // No pin: every clause must match in order, and a failure anywhere rewinds to MODULE. The
    // language and authorization clauses are mandatory, and every temporary table definition must
    // come before the first cursor or procedure.
    result_ = module_name_clause(builder_, level_ + 1);
    result_ = result_ && language_clause(builder_, level_ + 1);
    result_ = result_ && module_authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_module_statement_3(builder_, level_ + 1);
    result_ = result_ && create_module_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_CREATE_MODULE_STATEMENT, result_);
    return result_;
  }

  // temporary_table_definition*
  private static boolean create_module_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_module_statement_3"))
      return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // temporary_table_definition also begins with DECLARE, like cursor_definition. This loop
      // runs first, and that rule rewinds unless the whole DECLARE LOCAL TEMPORARY TABLE prefix
      // matches, so DECLARE CURSOR text is left for module_contents.
      if (!temporary_table_definition(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_module_statement_3", pos_)) break;
    }
    return true;
  }

  // module_contents*
  private static boolean create_module_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_module_statement_4"))
      return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Loops over cursor definitions and procedures; stops at the first token module_contents
      // rejects.
      if (!module_contents(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_module_statement_4", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
// CREATE SCHEMA schema_name_clause [ DEFAULT character_set_clause ]
//              [ schema_element ]*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Nothing in this rule is pinned, so an incomplete CREATE SCHEMA rewinds completely and
    // create_statement goes on to create_table_statement and the rest from CREATE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_SCHEMA});
    result_ = result_ && schema_name_clause(builder_, level_ + 1);
    // Both remaining helpers return true unless the recursion guard trips, so once the name clause
    // matches, the statement matches.
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  // [ DEFAULT character_set_clause ]
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3"))
      return false;
    // Optional DEFAULT CHARACTER SET part; its result is discarded.
    create_schema_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DEFAULT character_set_clause
  private static boolean create_schema_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT must be followed by a character set clause; DEFAULT alone is rewound.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEFAULT);
    result_ = result_ && character_set_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ schema_element ]*
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4"))
      return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Each schema element is a complete CREATE or GRANT statement nested inside the schema; the
      // loop stops at the first token that begins neither.
      if (!schema_element(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_4", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // <create statement> ::= <create schema statement>
  //                      | <create table statement>
  //                      | <create view statement>
  //                      | <create domain statement>
  //                      | <create character set statement>
  //                      | <create collation statement>
  //                      | <create transaction statement>
  //                      | <create assertion statement>
  //                      | <create module statement>
  public static boolean create_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_statement")) return false;
    if (!nextTokenIs(builder, "<create statement>", SQL92_CREATE, SQL92_MODULE)) return false;
    boolean result = false;
    // Modifier 1 is the collapse flag, as in alter_statement; the frame name labels this choice in
    // error messages.
    Marker marker = enter_section_(builder, level, 1, "<create statement>");
    // Each alternative checks its own leading keywords and rewinds on a mismatch. A pinned
    // alternative returns true, which ends the chain: CREATE TABLE t with a broken element list
    // stays a table statement with errors instead of being retried as a view.
    result = create_schema_statement(builder, level + 1);
    if (!result) result = create_table_statement(builder, level + 1);
    if (!result) result = create_view_statement(builder, level + 1);
    if (!result) result = create_domain_statement(builder, level + 1);
    if (!result) result = create_character_set_statement(builder, level + 1);
    if (!result) result = create_collation_statement(builder, level + 1);
    if (!result) result = create_transaction_statement(builder, level + 1);
    if (!result) result = create_assertion_statement(builder, level + 1);
    if (!result) result = create_module_statement(builder, level + 1);
    exit_section_(builder, level, marker, SQL92_CREATE_STATEMENT, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // <create table statement> ::= CREATE [ <global local> TEMPORARY ] TABLE
  //	<table reference> <table element list> [ ON COMMIT ( DELETE | PRESERVE ) ROWS ]
  public static boolean create_table_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement")) return false;
    if (!nextTokenIs(builder, SQL92_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    // The optional GLOBAL or LOCAL TEMPORARY prefix sits between CREATE and TABLE. For CREATE VIEW
    // v the TABLE step fails and the section rewinds to CREATE, so create_statement reaches
    // create_view_statement.
    result = consumeToken(builder, SQL92_CREATE);
    result = result && create_table_statement_1(builder, level + 1);
    result = result && consumeToken(builder, SQL92_TABLE);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    // Pinned only after the table name, so everything before it must match exactly.
    pinned = result;
    result = result && report_error_(builder, table_element_list(builder, level + 1));
    // A failing element list is reported, but the ON COMMIT tail is still tried because pinned is
    // tested first.
    result = pinned && create_table_statement_5(builder, level + 1) && result;
    exit_section_(builder, level, marker, SQL92_CREATE_TABLE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // [ <global local> TEMPORARY ]
  private static boolean create_table_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_1")) return false;
    // Optional temporary-table prefix; returns true either way.
    create_table_statement_1_0(builder, level + 1);
    return true;
  }

  // <global local> TEMPORARY
  private static boolean create_table_statement_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // global_local and TEMPORARY must both match. LOCAL without TEMPORARY rewinds, and the
    // mandatory TABLE check in the caller then fails on LOCAL.
    result = global_local(builder, level + 1);
    result = result && consumeToken(builder, SQL92_TEMPORARY);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [ ON COMMIT ( DELETE | PRESERVE ) ROWS ]
  private static boolean create_table_statement_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_5")) return false;
    // Optional ON COMMIT tail.
    create_table_statement_5_0(builder, level + 1);
    return true;
  }

  // ON COMMIT ( DELETE | PRESERVE ) ROWS
  private static boolean create_table_statement_5_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_5_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // ON COMMIT, then DELETE or PRESERVE, then ROWS. Any shortfall rewinds to before ON, so the
    // statement ends just before it.
    result = consumeTokens(builder, _NONE_, SQL92_ON, SQL92_COMMIT);
    result = result && create_table_statement_5_0_2(builder, level + 1);
    result = result && consumeToken(builder, SQL92_ROWS);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // ( DELETE | PRESERVE )
  private static boolean create_table_statement_5_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_5_0_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // DELETE is tried first, then PRESERVE; one of them is required.
    result = consumeToken(builder, SQL92_DELETE);
    if (!result) result = consumeToken(builder, SQL92_PRESERVE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <create transaction statement> ::= CREATE TRANSLATION <translation reference>
  //	FOR <charset reference> TO <charset reference>
  //	FROM <translation specification>
  public static boolean create_transaction_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_transaction_statement")) return false;
    if (!nextTokenIs(builder, SQL92_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    // Matches CREATE TRANSLATION and the translation name, after which the rule is pinned. FOR,
    // the source charset, TO, the target charset, FROM and a translation specification then follow
    // in that order, each failure reported where it occurs.
    result = consumeTokens(builder, _NONE_, SQL92_CREATE, SQL92_TRANSLATION);
    result = result && parseReference(builder, level + 1, SQL_TRANSLATION_REFERENCE);
    pinned = result;
    result = result && report_error_(builder, consumeToken(builder, SQL92_FOR));
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SQL_CHARSET_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, SQL92_TO)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SQL_CHARSET_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, SQL92_FROM)) && result;
    // translation_specification is not wrapped in report_error_; its failure clears result, and
    // the pinned exit reports it.
    result = pinned && translation_specification(builder, level + 1) && result;
    exit_section_(builder, level, marker, SQL92_CREATE_TRANSACTION_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // <create view statement> ::= CREATE VIEW <table reference>
  //	 [ <column alias list> ] AS <query expression>
  //	 [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  public static boolean create_view_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement")) return false;
    if (!nextTokenIs(builder, SQL92_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeTokens(builder, _NONE_, SQL92_CREATE, SQL92_VIEW);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    // Pinned after CREATE VIEW and the view name, which is parsed as a SQL_TABLE_REFERENCE just
    // like a table name.
    pinned = result;
    result = result && report_error_(builder, create_view_statement_3(builder, level + 1));
    // AS is still expected after a malformed alias list, because pinned is tested first.
    result = pinned && report_error_(builder, consumeToken(builder, SQL92_AS)) && result;
    // The view body comes from Sql92DmlParsing.query_expression; the optional WITH CHECK OPTION
    // tail follows it.
    result = pinned && report_error_(builder, Sql92DmlParsing.query_expression(builder, level + 1)) && result;
    result = pinned && create_view_statement_6(builder, level + 1) && result;
    exit_section_(builder, level, marker, SQL92_CREATE_VIEW_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // [ <column alias list> ]
  private static boolean create_view_statement_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_3")) return false;
    // column_alias_list pins at '(', so a malformed list still returns true here, while a missing
    // list simply consumes nothing.
    column_alias_list(builder, level + 1);
    return true;
  }

  // [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  private static boolean create_view_statement_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6")) return false;
    // Optional WITH CHECK OPTION tail.
    create_view_statement_6_0(builder, level + 1);
    return true;
  }

  // WITH [ CASCADED | LOCAL ] CHECK OPTION
  private static boolean create_view_statement_6_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // WITH, an optional CASCADED or LOCAL, then CHECK OPTION. A WITH not followed by the rest
    // rewinds, and the view ends before WITH.
    result = consumeToken(builder, SQL92_WITH);
    result = result && create_view_statement_6_0_1(builder, level + 1);
    result = result && consumeTokens(builder, _NONE_, SQL92_CHECK, SQL92_OPTION);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [ CASCADED | LOCAL ]
  private static boolean create_view_statement_6_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6_0_1")) return false;
    // Optional CASCADED or LOCAL.
    create_view_statement_6_0_1_0(builder, level + 1);
    return true;
  }

  // CASCADED | LOCAL
  private static boolean create_view_statement_6_0_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6_0_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // Exactly one of CASCADED or LOCAL.
    result = consumeToken(builder, SQL92_CASCADED);
    if (!result) result = consumeToken(builder, SQL92_LOCAL);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <cursor definition> ::= DECLARE <cursor reference> [ INSENSITIVE ] [ SCROLL ] CURSOR FOR
  //				( <cursor specification> | <translation reference> )
  public static boolean cursor_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition")) return false;
    if (!nextTokenIs(builder, SQL92_DECLARE)) return false;
    boolean result = false;
    // A plain section with SQL92_CURSOR_DEFINITION as its type: the node is built only on full
    // success and nothing is pinned, so DECLARE without the complete shape rewinds and
    // module_contents goes on to its other alternative.
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, SQL92_DECLARE);
    result = result && parseReference(builder, level + 1, SQL_CURSOR_REFERENCE);
    // INSENSITIVE and SCROLL are each optional and must appear in that order, before CURSOR FOR.
    result = result && cursor_definition_2(builder, level + 1);
    result = result && cursor_definition_3(builder, level + 1);
    result = result && consumeTokens(builder, _NONE_, SQL92_CURSOR, SQL92_FOR);
    result = result && cursor_definition_6(builder, level + 1);
    exit_section_(builder, marker, SQL92_CURSOR_DEFINITION, result);
    return result;
  }

  // [ INSENSITIVE ]
  private static boolean cursor_definition_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition_2")) return false;
    // Optional INSENSITIVE.
    consumeToken(builder, SQL92_INSENSITIVE);
    return true;
  }

  // [ SCROLL ]
  private static boolean cursor_definition_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition_3")) return false;
    // Optional SCROLL.
    consumeToken(builder, SQL92_SCROLL);
    return true;
  }

  // ( <cursor specification> | <translation reference> )
  private static boolean cursor_definition_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition_6")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The cursor specification is tried before the bare translation reference. Its section rewinds
    // if the query or the tail fails, so the reference form starts from the same token.
    result = cursor_specification(builder, level + 1);
    if (!result) result = parseReference(builder, level + 1, SQL_TRANSLATION_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <cursor specification> ::= <query expression> <inner table op tail>
  static boolean cursor_specification(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_specification")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // A query expression followed by the inner table operation tail, both owned by
    // Sql92DmlParsing; this rule builds no node of its own.
    result = Sql92DmlParsing.query_expression(builder, level + 1);
    result = result && Sql92DmlParsing.inner_table_op_tail(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <ddl statement> ::= <create statement> | <drop statement> | <alter statement> | <grant statement> | <revoke statement>
  public static boolean ddl_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "ddl_statement")) return false;
    boolean result = false;
    // Collapse flag again. There is no token pre-check here, so each alternative's own nextTokenIs
    // rejects a non-matching first token cheaply.
    Marker marker = enter_section_(builder, level, 1, "<ddl statement>");
    // The alternatives are keyed on distinct first keywords (CREATE or MODULE, DROP, ALTER, GRANT,
    // REVOKE); the first that returns true, pinned or not, decides the statement.
    result = create_statement(builder, level + 1);
    if (!result) result = drop_statement(builder, level + 1);
    if (!result) result = alter_statement(builder, level + 1);
    if (!result) result = grant_statement(builder, level + 1);
    if (!result) result = revoke_statement(builder, level + 1);
    exit_section_(builder, level, marker, SQL92_DDL_STATEMENT, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // <default clause> ::= DEFAULT <simple expression>
  public static boolean default_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "default_clause")) return false;
    if (!nextTokenIs(builder, SQL92_DEFAULT)) return false;
    boolean result = false;
    boolean pinned = false;
    // Pinned at DEFAULT, so DEFAULT with no expression is kept with an error. The node type
    // SQL92_DEFAULT_CONSTRAINT_DEFINITION is shared by column options, domain options and the SET
    // DEFAULT actions.
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, SQL92_DEFAULT);
    pinned = result;
    result = result && parseSimpleExpression(builder, level + 1, 0);
    exit_section_(builder, level, marker, SQL92_DEFAULT_CONSTRAINT_DEFINITION, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // <domain option> ::= <default clause> | <check constraint definition> | <collate clause>
  static boolean domain_option(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "domain_option")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // Three alternatives with distinct first keywords (DEFAULT; CONSTRAINT or CHECK; COLLATE),
    // called repeatedly by create_domain_statement_5.
    result = default_clause(builder, level + 1);
    if (!result) result = check_constraint_definition(builder, level + 1);
    if (!result) result = collate_clause(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <drop assertion statement> ::= DROP ASSERTION <assertion reference>
  public static boolean drop_assertion_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_assertion_statement")) return false;
    if (!nextTokenIs(builder, SQL92_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    // Both keywords must match before the rule pins, so DROP TABLE and the other forms fail here
    // and rewind to leave DROP unconsumed. After the pin, a missing assertion name is reported and
    // the rule still returns true.
    result = consumeTokens(builder, 2, SQL92_DROP, SQL92_ASSERTION);
    pinned = result;
    result = result && parseReference(builder, level + 1, SQL_ASSERTION_REFERENCE);
    exit_section_(builder, level, marker, SQL92_DROP_ASSERTION_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  /**
   * drop_character_set_statement: 'DROP' 'CHARACTER' 'SET' charset_reference
   */
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With three tokens and pin 2, DROP CHARACTER is enough to commit: a missing SET is reported
    // and the call still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_CHARSET_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_CHARACTER_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_collation_statement: 'DROP' 'COLLATION' collation_reference
   */
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits only after DROP COLLATION; the collation name is then parsed, and its absence is
    // reported by the pinned exit.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_COLLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_COLLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_domain_statement: 'DROP' 'DOMAIN' domain_reference cascade_restrict
   */
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_DOMAIN);
    pinned_ = result_; // pin = 2
    // The name and CASCADE or RESTRICT are both mandatory. A missing name is reported, and the
    // cascade part is still checked.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_schema_statement: 'DROP' 'SCHEMA' schema_reference cascade_restrict
   */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_SCHEMA);
    pinned_ = result_; // pin = 2
    // Same shape as drop_domain_statement with a schema reference: DROP SCHEMA s CASCADE yields
    // the reference s and the CASCADE token inside one statement node.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_statement: drop_schema_statement | drop_table_statement | drop_view_statement | drop_domain_statement | drop_character_set_statement | drop_collation_statement | drop_translation_statement | drop_assertion_statement
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    // Modifier 1 is the collapse flag, as in the other dispatch rules.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Eight forms, all starting with DROP; each rewinds when its second keyword differs. The first
    // pinned match ends the chain, so DROP VIEW v with no CASCADE stays a view statement with an
    // error.
    result_ = drop_schema_statement(builder_, level_+1);
    if (!result_) result_ = drop_table_statement(builder_, level_+1);
    if (!result_) result_ = drop_view_statement(builder_, level_+1);
    if (!result_) result_ = drop_domain_statement(builder_, level_+1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_+1);
    if (!result_) result_ = drop_collation_statement(builder_, level_+1);
    if (!result_) result_ = drop_translation_statement(builder_, level_+1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * drop_table_statement: 'DROP' 'TABLE' table_reference cascade_restrict
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // TABLE must follow DROP; the name is a SQL_TABLE_REFERENCE, and CASCADE or RESTRICT is
    // required.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_translation_statement: 'DROP' 'TRANSLATION' translation_reference
   */
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // There is no cascade part: DROP TRANSLATION ends at the translation name.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_TRANSLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_TRANSLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_view_statement: 'DROP' 'VIEW' table_reference cascade_restrict
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The view name is parsed as a SQL_TABLE_REFERENCE, as in create_view_statement, and
    // cascade_restrict is mandatory.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * end_field: time_period | 'SECOND' length_definition
   */
  static boolean end_field(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_field")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // time_period covers YEAR through MINUTE. SECOND is handled by end_field_1, which allows a
    // length after it.
    result_ = time_period(builder_, level_+1);
    if (!result_) result_ = end_field_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SECOND' length_definition
  private static boolean end_field_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_field_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // length_definition is optional, so TO SECOND alone also matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SECOND);
    result_ = result_ && length_definition(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * foreign_key_definition: constraint_name 'FOREIGN' 'KEY' column_list_as_ref_list foreign_key_references_clause table_constraint_attribute?
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", SQL92_CONSTRAINT, SQL92_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_+1);
    // FOREIGN KEY is matched with pin 1 and the rule then pins, so a table-level foreign key whose
    // column list or REFERENCES clause is broken stays one node with errors.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_FOREIGN, SQL92_KEY);
    pinned_ = result_;
    // column_list_as_ref_list from Sql92GeneratedParser parses the key's column list; a failure is
    // reported and the REFERENCES clause is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_+1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_+1)) && result_;
    // Only the INITIALLY forms of table_constraint_attribute are accepted here, unlike the
    // column-level rules, which use constraint_attributes.
    result_ = pinned_ && foreign_key_definition_5(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_constraint_attribute?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    // Optional INITIALLY attribute.
    table_constraint_attribute(builder_, level_+1);
    return true;
  }

  /**
   * foreign_key_references_clause: 'REFERENCES' table_opt_column_list ('MATCH' ('FULL' | 'PARTIAL'))? (triggered_action triggered_action?)?
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_REFERENCES);
    // Pinned at REFERENCES. No node type is given, so its tokens attach to the calling
    // constraint's node.
    pinned_ = result_; // pin = 1
    // The referenced target is parsed by Sql92GeneratedParser.table_opt_column_list; a failure is
    // reported and the MATCH and action parts are still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.table_opt_column_list(builder_, level_+1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_+1)) && result_;
    // Up to two triggered actions may follow the optional MATCH part, for example ON DELETE
    // CASCADE ON UPDATE SET NULL.
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('MATCH' ('FULL' | 'PARTIAL'))?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // Optional MATCH part.
    foreign_key_references_clause_2_0(builder_, level_+1);
    return true;
  }

  // 'MATCH' ('FULL' | 'PARTIAL')
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MATCH must be followed by FULL or PARTIAL; otherwise MATCH is rewound.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_MATCH);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FULL' | 'PARTIAL'
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FULL is tried first, then PARTIAL.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_PARTIAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (triggered_action triggered_action?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    // Optional pair of triggered actions.
    foreign_key_references_clause_3_0(builder_, level_+1);
    return true;
  }

  // triggered_action triggered_action?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The second action is optional, so one or two are accepted; a third ON clause is left for the
    // caller.
    result_ = triggered_action(builder_, level_+1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // triggered_action?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    // Optional second triggered action.
    triggered_action(builder_, level_+1);
    return true;
  }

  /**
   * global_local: 'GLOBAL' | 'LOCAL'
   */
  static boolean global_local(PsiBuilder builder_, int level_) {
    // The section is opened only when GLOBAL or LOCAL is next, and exactly one of them is then
    // consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_GLOBAL, SQL92_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * grant_statement: 'GRANT' privileges 'ON' object_ref 'TO' grantees ('WITH' 'GRANT' 'OPTION')?
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_GRANT);
    result_ = result_ && privileges(builder_, level_+1);
    // Pinned only after GRANT and a successful privileges parse, so GRANT followed by something
    // privileges rejects rewinds completely.
    pinned_ = result_;
    // ON, the object, TO and the grantees are each attempted even after a failure: GRANT SELECT t
    // TO u reports the missing ON and still parses t, TO and u.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ON));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_+1)) && result_;
    result_ = pinned_ && grant_statement_6(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('WITH' 'GRANT' 'OPTION')?
  private static boolean grant_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6")) return false;
    // parseTokens with pin 0 takes WITH GRANT OPTION as a block, so a WITH alone is rewound and
    // the statement ends before it.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_WITH, SQL92_GRANT, SQL92_OPTION);
    return true;
  }

    /**
     * Matches one grantee: the PUBLIC keyword, or otherwise a user name parsed as a
     * SQL_USER_REFERENCE. PUBLIC is tried first, so it is consumed as the keyword before any
     * reference parsing is attempted.
     */
    static boolean grantee(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PUBLIC);
        if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses one or more comma-separated grantees. One grantee is required; grantees_1 then loops
     * over further comma-prefixed ones. Without a first grantee the section rewinds and the caller
     * reports the failure.
     */
    static boolean grantees(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = grantee(builder_, level_+1);
        result_ = result_ && grantees_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Repeats grantees_1_0 until it fails; the position guard ends the loop if a pass succeeds
     * without advancing. Always true, so further grantees are optional.
     */
    private static boolean grantees_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) return false;
        int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        while (true) {
            if (!grantees_1_0(builder_, level_+1)) break;
            if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grantees_1", pos_)) break;
            pos_ = SqlGeneratedParserUtil.current_position_(builder_);
        }
        return true;
    }

    /**
     * Comma and grantee form one unpinned unit: in TO a, b, a trailing comma that is followed by
     * neither PUBLIC nor a user name is rewound and left unconsumed for the statement's next step.
     */
    private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        result_ = result_ && grantee(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses what follows INTERVAL: either a field from YEAR to MINUTE with an optional length and
     * an optional TO end field, or SECOND with an optional precision and scale. INTERVAL DAY(2) TO
     * SECOND(6) takes the first form: DAY, (2), TO, then end_field falls through time_period to
     * its SECOND branch for (6).
     */
    static boolean interval_type_tail(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = interval_type_tail_0(builder_, level_+1);
        if (!result_) result_ = interval_type_tail_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * length_definition always succeeds, so this form needs only a time_period keyword; the TO
     * part is optional and rewinds when TO lacks a valid end field.
     */
    private static boolean interval_type_tail_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = time_period(builder_, level_+1);
        result_ = result_ && length_definition(builder_, level_+1);
        result_ = result_ && interval_type_tail_0_2(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Optional TO end field; the attempt rewinds on failure.
     */
    private static boolean interval_type_tail_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2")) return false;
        interval_type_tail_0_2_0(builder_, level_+1);
        return true;
    }

    /**
     * TO must be followed by end_field; a TO on its own is left unconsumed.
     */
    private static boolean interval_type_tail_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO);
        result_ = result_ && end_field(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * SECOND with an optional parenthesised precision. Unlike length_definition, this form admits
     * a second number after a comma, as in SECOND(3, 2).
     */
    private static boolean interval_type_tail_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SECOND);
        result_ = result_ && interval_type_tail_1_1(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Optional precision and scale after SECOND.
     */
    private static boolean interval_type_tail_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1")) return false;
        interval_type_tail_1_1_0(builder_, level_+1);
        return true;
    }

    /**
     * No pin: SECOND( followed by a bad number or a missing ')' rewinds to just after SECOND, and
     * the tail still succeeds with SECOND alone.
     */
    private static boolean interval_type_tail_1_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
        result_ = result_ && interval_type_tail_1_1_0_2(builder_, level_+1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Optional comma and scale.
     */
    private static boolean interval_type_tail_1_1_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2")) return false;
        interval_type_tail_1_1_0_2_0(builder_, level_+1);
        return true;
    }

    /**
     * A comma without a number rewinds, after which the ')' check in the caller fails on that
     * comma.
     */
    private static boolean interval_type_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses LANGUAGE followed by one of the keywords in language_name. Pinned at LANGUAGE, so an
     * unknown language name is reported while the module parse carries on.
     */
    static boolean language_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LANGUAGE)) return false;
        boolean result_=false, pinned_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LANGUAGE);
        pinned_ = result_;
        result_ = result_ && language_name(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Accepts exactly one of seven host-language keywords, tried in the listed order; any other
     * token fails with nothing consumed.
     */
    static boolean language_name(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_name")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ADA);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COBOL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_C);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FORTRAN);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MUMPS);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PASCAL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PLI);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Optional parenthesised length: always returns true, consuming '(' number ')' when it is
     * present. Callers rely on this, so both CHAR and CHAR(10) satisfy rules that list
     * length_definition as a required step.
     */
    static boolean length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
        length_definition_0(builder_, level_+1);
        return true;
    }

    /**
     * Pinned at '(': a missing number is reported and ')' is still looked for, so CHAR() keeps
     * both parentheses with one error. An unclosed parenthesis is likewise kept with an error
     * rather than undone.
     */
    private static boolean length_definition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_0")) return false;
        boolean result_=false, pinned_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_+1));
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Matches one of three forms, longest first: SCHEMA s AUTHORIZATION u, then AUTHORIZATION u,
     * then SCHEMA s alone. Trying the bare SCHEMA form first would succeed on SCHEMA s and leave
     * AUTHORIZATION u unparsed. The result is an SQL92_MODULE_AUTHORIZATION_CLAUSE node.
     */
    public static boolean module_authorization_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_authorization_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<module authorization clause>", new IElementType[]{Sql92Types.SQL92_AUTHORIZATION, Sql92Types.SQL92_SCHEMA})) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<module authorization clause>");
        result_ = module_authorization_clause_2(builder_, level_+1);
        if (!result_) result_ = authorization_clause(builder_, level_+1);
        if (!result_) result_ = module_authorization_clause_0(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Sql92Types.SQL92_MODULE_AUTHORIZATION_CLAUSE, result_, false, null);
        return result_;
    }

    /**
     * SCHEMA and a schema name; there is no pin, so SCHEMA without a name rewinds and the whole
     * clause fails.
     */
    private static boolean module_authorization_clause_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_authorization_clause_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCHEMA);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * SCHEMA s followed by an authorization clause. When AUTHORIZATION is absent this rewinds, so
     * module_authorization_clause_0 can match SCHEMA s again on its own.
     */
    private static boolean module_authorization_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_authorization_clause_2")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCHEMA);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        result_ = result_ && authorization_clause(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * One module item: a cursor definition for DECLARE, or a procedure definition from
     * Sql92PlParsing. The token check keeps the loop in create_module_statement_4 from opening a
     * section on any other token.
     */
    static boolean module_contents(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_contents")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Sql92Types.SQL92_DECLARE, Sql92Types.SQL92_PROCEDURE})) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = cursor_definition(builder_, level_+1);
        if (!result_) result_ = Sql92PlParsing.procedure_definition(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses MODULE, an optional module name and an optional NAMES ARE clause. Pinned at MODULE;
     * module_name_clause_1 returns false only when the recursion guard trips, so its report_error_
     * normally stays silent and the NAMES ARE step is always reached.
     */
    static boolean module_name_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_MODULE)) return false;
        boolean result_=false, pinned_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MODULE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, module_name_clause_1(builder_, level_+1));
        result_ = pinned_ && module_name_clause_2(builder_, level_+1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Optional module name, parsed as Sql92ElementTypes.Extra.SQL_MODULE_REFERENCE; the parse
     * result is discarded and true is returned.
     */
    private static boolean module_name_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause_1")) return false;
        SqlGeneratedParserUtil.parseReference(builder_, level_+1, Sql92ElementTypes.Extra.SQL_MODULE_REFERENCE);
        return true;
    }

    /**
     * Optional NAMES ARE clause.
     */
    private static boolean module_name_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause_2")) return false;
        module_name_clause_2_0(builder_, level_+1);
        return true;
    }

    /**
     * NAMES ARE must be followed by a charset reference; otherwise all three tokens are rewound.
     */
    private static boolean module_name_clause_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_name_clause_2_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_NAMES, Sql92Types.SQL92_ARE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses the object of GRANT or REVOKE. The keyword-led forms (DOMAIN, COLLATION, CHARACTER
     * SET, TRANSLATION) are tried before the table form, whose leading TABLE keyword is optional,
     * so a plain name such as t reaches the last alternative.
     */
    static boolean object_ref(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = object_ref_0(builder_, level_+1);
        if (!result_) result_ = object_ref_1(builder_, level_+1);
        if (!result_) result_ = object_ref_2(builder_, level_+1);
        if (!result_) result_ = object_ref_3(builder_, level_+1);
        if (!result_) result_ = object_ref_4(builder_, level_+1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * DOMAIN and a domain name; rewinds if the name is missing.
     */
    private static boolean object_ref_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_0")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DOMAIN);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * COLLATION and a collation name; rewinds if the name is missing.
     */
    private static boolean object_ref_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_1")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COLLATION);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * CHARACTER SET must both be present (pin 0) before the charset name is parsed.
     */
    private static boolean object_ref_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_2")) return false;
        boolean result_=false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_CHARACTER, Sql92Types.SQL92_SET);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

  /**
   * TRANSLATION and a translation name; rewinds if the name is missing.
   */
  private static boolean object_ref_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TRANSLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional TABLE, then a table reference. The optional step always succeeds, so the match rests
   * on the reference alone.
   */
  private static boolean object_ref_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = object_ref_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional TABLE keyword; returns true either way.
   */
  private static boolean object_ref_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_4_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TABLE);
    return true;
  }

  /**
   * Parses ORDER BY and a comma-separated list of order expressions into an SQL92_ORDER_BY_CLAUSE
   * node. ORDER BY is matched with pin 1, so ORDER without BY is reported but committed; the rule
   * then pins, so a missing first expression is reported while the loop over further items still
   * runs.
   */
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ORDER)) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_ORDER, SQL92_BY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Reads the position at the top of each pass and ends when a pass fails or makes no progress.
   */
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  /**
   * Unpinned comma-and-expression unit: a trailing comma that is not followed by an expression is
   * rewound, so ORDER BY a, leaves the comma for the caller.
   */
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SimpleExpression CollateClause? OrderDirection?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // An expression, then an optional COLLATE clause, then an optional ASC or DESC, in that fixed
    // order. ORDER BY name COLLATE c DESC takes all three; with DESC written before COLLATE, the
    // item ends after DESC and the COLLATE is left.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CollateClause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // collate_clause pins at COLLATE, so COLLATE with no name is kept with an error instead of
    // being skipped.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // OrderDirection?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // Optional sort direction.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ASC is tried first, then DESC.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DESC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ConstraintName PRIMARY KEY ColumnList TableConstraintAttribute?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", SQL92_CONSTRAINT, SQL92_PRIMARY)) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_PRIMARY, SQL92_KEY);
    // A table-level primary key: an optional name, PRIMARY KEY with pin 1, then the rule pins and
    // the column list is required, with a missing list reported.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // Attributes here use table_constraint_attribute, the INITIALLY-only form.
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TableConstraintAttribute?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    // Optional INITIALLY attribute.
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SELECT | DELETE | USAGE | ((INSERT | UPDATE | REFERENCES) ColumnList?)
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    // A frame section with the label "<privilege>" but no node type and no pin, so the consumed
    // keyword attaches to the caller's node.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<privilege>");
    // SELECT, DELETE and USAGE take no column list; INSERT, UPDATE and REFERENCES may take one,
    // through privilege_3.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_USAGE);
    if (!result_) result_ = privilege_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * One of INSERT, UPDATE or REFERENCES followed by an optional column list; the list helper
   * always returns true.
   */
  private static boolean privilege_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_3_0(builder_, level_ + 1);
    result_ = result_ && privilege_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Exactly one of the three privilege keywords that may carry a column list.
   */
  private static boolean privilege_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_REFERENCES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ColumnList?
  private static boolean privilege_3_1(PsiBuilder builder_, int level_) {
    // Column list from Sql92GeneratedParser.column_list_as_ref_list; ignoring its result makes it
    // optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_3_1")) return false;
    Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // Privilege (',' Privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = privilege(builder_, level_ + 1);
    // Pinned after the first privilege, so once one privilege is read the list succeeds even if a
    // later comma item is broken.
    pinned_ = result_;
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' Privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    // Loops over comma-prefixed privileges, ending when a pass fails or makes no progress.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) break;
    }
    return true;
  }

  // ',' Privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    // Pinned at the comma, unlike grantees_1_0: for SELECT, ON t the missing privilege after the
    // comma is reported, the comma is kept, and the statement still reaches ON.
    pinned_ = result_;
    result_ = result_ && privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALL PRIVILEGES | PrivilegeList
  static boolean privileges(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privileges")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL PRIVILEGES is tried as a unit with rollback, so ALL followed by anything else is undone.
    // The privilege list is then tried from ALL and fails, because ALL is not one of the privilege
    // keywords.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_ALL, SQL92_PRIVILEGES);
    if (!result_) result_ = privilege_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REVOKE [ (GRANT OPTION FOR) ] Privileges ON ObjectRef FROM Grantees CascadeRestrict
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_REVOKE)) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_REVOKE);
    result_ = result_ && revoke_statement_1(builder_, level_ + 1);
    // The pin is set right after REVOKE and the optional GRANT OPTION FOR prefix; since that
    // prefix always succeeds, REVOKE on its own already commits the statement.
    pinned_ = result_;
    // Privileges, ON, the object, FROM, the grantees and CASCADE or RESTRICT are each attempted in
    // turn with errors reported. Unlike GRANT, the cascade part is mandatory.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, privileges(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ (GRANT OPTION FOR) ]
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
    // GRANT OPTION FOR is all or nothing through parseTokens. A REVOKE GRANT that lacks OPTION FOR
    // is rewound, and GRANT is then offered to privileges, which rejects it.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_GRANT, SQL92_OPTION, SQL92_FOR);
    return true;
  }

  /* ********************************************************** */
  // ( '(' UnsignedIntegerLiteral (',' UnsignedIntegerLiteral)? ')' )?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    // Always returns true; the parenthesised part is optional, so NUMERIC, NUMERIC(10) and
    // NUMERIC(10, 2) all match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // '(' UnsignedIntegerLiteral (',' UnsignedIntegerLiteral)? ')'
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at '(': a missing number or ')' is reported while the optional second number is still
    // tried. For (10, 2) the first parseNumber takes 10, the helper takes ', 2', and ')' closes
    // the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' UnsignedIntegerLiteral)?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    // Optional comma and second number.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' UnsignedIntegerLiteral
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at the comma, so (10, ) reports the missing second number but keeps the comma and
    // still reaches ')'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CreateDomainStatement | CreateTableStatement | CreateViewStatement | GrantStatement | CreateAssertionStatement |
  //                    CreateCharacterSetStatement | create_collation_statement | create_transaction_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    // Only CREATE or GRANT can begin a schema element, so the loop in create_schema_statement_4
    // ends at any other token without opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_CREATE, SQL92_GRANT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unlike create_statement, this list has no schema or module form, so CREATE SCHEMA inside a
    // schema fails every alternative and ends the element loop. A pinned match ends the chain, as
    // in create_statement.
    result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_transaction_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AuthorizationClause | SchemaReference followed by schema_name_clause_1_1
  static boolean schema_name_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AUTHORIZATION u alone is tried first; otherwise a schema name with an optional AUTHORIZATION
    // part. Because authorization_clause pins at AUTHORIZATION, an AUTHORIZATION with a bad user
    // name is not retried as a schema name.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = schema_name_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SchemaReference followed by schema_name_clause_1_1
  private static boolean schema_name_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The schema name is required; the optional authorization part that follows always returns
    // true, so the name alone decides the match.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Shared Parser handed to exit_section_ as the recovery rule for table_element; it delegates to
   * Sql92GeneratedParser.comma_paren_semicolon_recover one level deeper. The anonymous class has
   * no fields, so one instance serves every call.
   */
  static final Parser comma_paren_semicolon_recover_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return Sql92GeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };

  // authorization_clause?
  private static boolean schema_name_clause_1_1(PsiBuilder builder_, int level_) {
    // Optional AUTHORIZATION part after a schema name; its result is ignored.
    if (!recursion_guard_(builder_, level_, "schema_name_clause_1_1")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Tries the table-level constraint forms in order: CHECK, UNIQUE, PRIMARY KEY, FOREIGN KEY. Each
   * may start with CONSTRAINT name; a form that reads the name but then misses its keyword
   * rewinds, so the next form reads the same name again. Returns false with nothing consumed when
   * none matches, letting callers try a column definition.
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Accepts only INITIALLY DEFERRED or INITIALLY IMMEDIATE. The first parseTokens rolls back when
   * DEFERRED is missing, so the second alternative starts again at INITIALLY; an INITIALLY
   * followed by neither keyword is left unconsumed.
   */
  static boolean table_constraint_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint_attribute")) return false;
    if (!nextTokenIs(builder_, SQL92_INITIALLY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, SQL92_INITIALLY, SQL92_DEFERRED);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_INITIALLY, SQL92_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One entry of a table element list: a table constraint, else a column definition. The frame
   * carries comma_paren_semicolon_recover_parser_ as its recovery rule, so the library can skip
   * tokens left after a broken element, as that rule directs, instead of letting them derail the
   * rest of the list.
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /**
   * Parenthesised, comma-separated table elements, used by CREATE TABLE and by temporary table
   * definitions. Pinned at '(', so a bad first element is reported while later elements and the
   * ')' are still parsed; the rule fails only when no '(' is next.
   */
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, SQL92_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // A missing ')' makes result_ false, and the pinned exit reports it while keeping what was
    // parsed.
    result_ = pinned_ && consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Loops over comma-prefixed elements, ending when a pass fails or makes no progress.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    return true;
  }

  // comma table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned at the comma: a comma not followed by a valid element is reported but kept, so the
    // loop goes on looking for further commas.
    result_ = consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Parses DECLARE LOCAL TEMPORARY TABLE MODULE . name, a table element list and an optional ON
   * COMMIT clause into an SQL92_TEMPORARY_TABLE_DEFINITION node. Nothing is pinned, so a mismatch
   * in the fixed prefix or a missing element list rewinds to DECLARE, which leaves DECLARE CURSOR
   * text for module_contents.
   */
  public static boolean temporary_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition")) return false;
    if (!nextTokenIs(builder_, SQL92_DECLARE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The five keywords must all match (pin 0) before the dot and the table name are read.
    result_ = consumeTokens(builder_, 0, SQL92_DECLARE, SQL92_LOCAL, SQL92_TEMPORARY, SQL92_TABLE, SQL92_MODULE);
    result_ = result_ && consumeToken(builder_, SQL92_DOT);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_element_list(builder_, level_ + 1);
    result_ = result_ && temporary_table_definition_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, SQL92_TEMPORARY_TABLE_DEFINITION, result_);
    return result_;
  }

  // temporary_table_definition_8_0?
  private static boolean temporary_table_definition_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition_8")) return false;
    // Optional ON COMMIT clause.
    temporary_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (PRESERVE|DELETE) ROWS
  private static boolean temporary_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ON COMMIT, then PRESERVE or DELETE, then ROWS; any shortfall rewinds to before ON.
    result_ = consumeTokens(builder_, 0, SQL92_ON, SQL92_COMMIT);
    result_ = result_ && temporary_table_definition_8_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRESERVE|DELETE
  private static boolean temporary_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_table_definition_8_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PRESERVE is probed before DELETE, the reverse of create_table_statement_5_0_2; the two are
    // distinct tokens, so either order accepts the same input.
    result_ = consumeToken(builder_, SQL92_PRESERVE);
    if (!result_) result_ = consumeToken(builder_, SQL92_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Consumes one of YEAR, MONTH, DAY, HOUR or MINUTE. SECOND is not in this list; callers handle
   * it in their own branches (end_field_1, interval_type_tail_1).
   */
  static boolean time_period(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "time_period")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_YEAR);
    if (!result_) result_ = consumeToken(builder_, SQL92_MONTH);
    if (!result_) result_ = consumeToken(builder_, SQL92_DAY);
    if (!result_) result_ = consumeToken(builder_, SQL92_HOUR);
    if (!result_) result_ = consumeToken(builder_, SQL92_MINUTE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TRANSLATION and a name with an optional THEN COLLATION name, used as a collation source. There
   * is no pin, so TRANSLATION without a name rewinds and collation_source then tries a bare
   * collation reference.
   */
  static boolean translation_collation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_collation")) return false;
    if (!nextTokenIs(builder_, SQL92_TRANSLATION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    result_ = result_ && translation_collation_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (THEN COLLATION collation_reference)?
  private static boolean translation_collation_2(PsiBuilder builder_, int level_) {
    // Optional THEN COLLATION part.
    if (!recursion_guard_(builder_, level_, "translation_collation_2")) return false;
    translation_collation_2_0(builder_, level_ + 1);
    return true;
  }

  // THEN COLLATION collation_reference
  private static boolean translation_collation_2_0(PsiBuilder builder_, int level_) {
    // THEN COLLATION must be followed by a collation name, or all of it is rewound.
    if (!recursion_guard_(builder_, level_, "translation_collation_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, SQL92_THEN, SQL92_COLLATION);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Source of a CREATE TRANSLATION: EXTERNAL('...'), the IDENTITY keyword, or an existing
   * translation name, tried in that order.
   */
  static boolean translation_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "translation_specification")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = translation_specification_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_IDENTITY);
    if (!result_) result_ = parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL LEFT_PAREN string RIGHT_PAREN
  private static boolean translation_specification_0(PsiBuilder builder_, int level_) {
    // All four parts are required; a partial match rewinds to before EXTERNAL.
    if (!recursion_guard_(builder_, level_, "translation_specification_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_EXTERNAL);
    result_ = result_ && consumeToken(builder_, SQL92_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, SQL92_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One referential action such as ON DELETE CASCADE: ON, the event, then the action. Unpinned, so
   * ON followed by anything else is rewound and left for the caller.
   */
  static boolean triggered_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action")) return false;
    if (!nextTokenIs(builder_, SQL92_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_ON);
    result_ = result_ && triggered_action_1(builder_, level_ + 1);
    result_ = result_ && triggered_action_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE|DELETE
  private static boolean triggered_action_1(PsiBuilder builder_, int level_) {
    // The event keyword, UPDATE or DELETE.
    if (!recursion_guard_(builder_, level_, "triggered_action_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQL92_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASCADE |SET NULL | SET DEFAULT | NO ACTION
  private static boolean triggered_action_2(PsiBuilder builder_, int level_) {
    // CASCADE alone, or one of three two-token forms matched with parseTokens so that each rewinds
    // on its own. For SET DEFAULT, the SET NULL attempt consumes SET, fails on DEFAULT and rolls
    // back, and the next attempt reads SET again.
    if (!recursion_guard_(builder_, level_, "triggered_action_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_CASCADE);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_SET, SQL92_NULL);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_SET, SQL92_DEFAULT);
    if (!result_) result_ = parseTokens(builder_, 0, SQL92_NO, SQL92_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Type alternatives are tried in order; user_type is the last fallback.
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    // A frame labelled "<type>" producing SQL92_TYPE_ELEMENT. It has no pin itself, but most
    // branches pin at their keyword, so CHAR followed by a bad length still returns true and the
    // later branches are not tried.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    result_ = type_element_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_INTEGER);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_SMALLINT);
    if (!result_) result_ = type_element_10(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_REAL);
    // DOUBLE PRECISION with pin 1: DOUBLE alone commits, with an error for the missing PRECISION.
    if (!result_) result_ = parseTokens(builder_, 1, SQL92_DOUBLE, SQL92_PRECISION);
    if (!result_) result_ = consumeToken(builder_, SQL92_DATE);
    if (!result_) result_ = type_element_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQL92_INT);
    // Reached only when no built-in type keyword matched; the lookahead inside user_type keeps
    // reserved keywords from being read as a domain name.
    if (!result_) result_ = user_type(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQL92_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // type_element_0_0 type_element_0_1, pinned once the first part matches
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    // Character-string types: CHARACTER, CHAR or VARCHAR with the optional VARYING and length,
    // then an optional CHARACTER SET clause. Pinned once the keyword part has matched, so the
    // charset step cannot undo it.
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_0_0(builder_, level_ + 1);
    pinned_ = result_;
    // For CHAR VARYING(20) CHARACTER SET cs, the first step takes CHAR VARYING(20) and
    // type_element_0_1 takes the charset clause.
    result_ = result_ && type_element_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_0_0_0 | type_element_0_0_1 | type_element_0_0_2
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Three keyword-led forms; each pins at its keyword, so at most one of them is entered.
    result_ = type_element_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARACTER VARYING? length_definition
  private static boolean type_element_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Since the optional VARYING and the optional length always succeed, any CHARACTER token is
    // accepted here, with only a malformed length reported.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_0_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0_1")) return false;
    // Optional VARYING after CHARACTER.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // CHAR VARYING? length_definition
  private static boolean type_element_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same shape as the CHARACTER form, with the CHAR keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_1_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_1_1")) return false;
    // Optional VARYING after CHAR.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // VARCHAR takes no VARYING; the length stays optional because length_definition always
    // succeeds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // character_set_clause?
  private static boolean type_element_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_1")) return false;
    // Optional CHARACTER SET clause. It pins at CHARACTER, so a CHARACTER token right after the
    // type is committed as a charset clause.
    character_set_clause(builder_, level_ + 1);
    return true;
  }

  // NATIONAL (CHARACTER | CHAR) VARYING? length_definition
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at NATIONAL: the CHARACTER or CHAR keyword is required and reported when missing,
    // while VARYING and the length remain optional. This form has no CHARACTER SET tail, unlike
    // type_element_0.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CHARACTER is tried before CHAR.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARYING?
  private static boolean type_element_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1_2")) return false;
    // Optional VARYING after the national keyword.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // NCHAR VARYING? length_definition
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // NCHAR with an optional VARYING and length; pinned at NCHAR.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_2_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    // Optional VARYING after NCHAR.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // BIT VARYING? length_definition
  private static boolean type_element_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // BIT and BIT VARYING with an optional length; pinned at BIT.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_3_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3_1")) return false;
    // Optional VARYING after BIT.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // NUMERIC scale_and_precision
  private static boolean type_element_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at NUMERIC; scale_and_precision always succeeds, so the bare keyword is a full match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NUMERIC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DECIMAL scale_and_precision
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at DECIMAL, with the same optional scale and precision as NUMERIC.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DECIMAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEC scale_and_precision
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at DEC, with the same optional scale and precision as NUMERIC.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTERVAL interval_type_tail
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at INTERVAL and the tail is required, so INTERVAL followed by no field keyword is
    // reported and still kept as the type.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_type_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FLOAT length_definition
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // FLOAT with an optional single precision value and no scale: for FLOAT(10, 2) the pinned
    // length rule consumes '(' and 10, then reports the missing ')'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TIMESTAMP | TIME) length_definition (WITH TIME ZONE)?
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // TIMESTAMP is tried before TIME; either one pins the branch.
    result_ = type_element_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The length is optional, yet wrapped in report_error_. length_definition fails only when the
    // recursion guard trips, so the WITH TIME ZONE step is in practice always reached.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, length_definition(builder_, level_ + 1));
    result_ = pinned_ && type_element_14_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TIMESTAMP | TIME
  private static boolean type_element_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TIMESTAMP first, then TIME.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TIME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH TIME ZONE)?
  private static boolean type_element_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_2")) return false;
    // WITH TIME ZONE is matched with pin 1: once WITH is consumed, a missing TIME or ZONE is
    // reported instead of undone.
    SqlGeneratedParserUtil.parseTokens(builder_, 1,
        new IElementType[]{Sql92Types.SQL92_WITH, Sql92Types.SQL92_TIME, Sql92Types.SQL92_ZONE});
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list table_constraint_attribute?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{Sql92Types.SQL92_CONSTRAINT, Sql92Types.SQL92_UNIQUE})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_UNIQUE);
    // Table-level UNIQUE requires a column list after the pin, whereas
    // column_unique_constraint_definition accepts UNIQUE alone.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // Attributes are limited to the INITIALLY forms.
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Sql92Types.SQL92_UNIQUE_CONSTRAINT_DEFINITION,
        result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_constraint_attribute?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    // Optional INITIALLY attribute.
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR (READ ONLY | UPDATE (OF column_list)?)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned at FOR: FOR followed by neither READ ONLY nor UPDATE is kept as an
    // SQL92_UPDATABILITY_CLAUSE node with an error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Sql92Types.SQL92_UPDATABILITY_CLAUSE, result_,
        pinned_, null);
    return result_ || pinned_;
  }

  // READ ONLY | UPDATE (OF column_list)?
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // READ ONLY is tried as a rollback-on-failure pair; otherwise UPDATE with an optional OF
    // column list.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0,
        new IElementType[]{Sql92Types.SQL92_READ, Sql92Types.SQL92_ONLY});
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE (OF column_list)?
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // UPDATE alone is a full match; OF must be followed by a column list, or the OF is rewound.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OF column_list)?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    // Optional OF column list.
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Uses Sql92GeneratedParser.column_list, not the ref-list variant used by the constraint
    // rules.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OF);
    result_ = result_ && Sql92GeneratedParser.column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // domain reference that does not start with a reserved keyword
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The negative lookahead consumes nothing. Only when it passes is a domain reference parsed,
    // so a reserved keyword at this position makes user_type fail and, with every earlier branch
    // already failed, type_element returns false.
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // negative lookahead: next token is not a reserved keyword
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Modifier 16 opens a negative-lookahead section, which always rewinds; the rule is true when
    // SqlGeneratedParserUtil.reservedKeywordCondition does not hold for the next token.
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }
}
