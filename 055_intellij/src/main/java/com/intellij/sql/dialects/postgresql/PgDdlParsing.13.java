package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Hand-shaped recursive-descent rules for PostgreSQL DDL. Each method returns true on a match, and
 * level_ grows by one per nested call so recursion_guard_ can stop runaway depth. Unpinned
 * sections that fail are rolled back by exit_section_, leaving the input for the next alternative.
 */
public class PgDdlParsing {

  // DROP DEFAULT | SET DEFAULT value_expression
  private static boolean alter_view_instruction_1_3(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Pin 1 commits this alternative as soon as DROP is consumed. A DROP without DEFAULT is
    // reported here rather than rolled back and handed to the SET DEFAULT branch.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_DROP, PgTypes.PG_DEFAULT);
    if (!result_) result_ = alter_view_instruction_1_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_view_instruction_1_3_1(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1_3_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_SET, PgTypes.PG_DEFAULT);
    // After SET DEFAULT the branch is committed, so a missing expression yields an error inside
    // this node. The method still returns true, which stops the DROP/SET choice from failing as a
    // whole.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean alter_view_statement(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    // This quick check rejects non-ALTER input before any marker is created, so unrelated
    // statements cost only one token lookahead.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_VIEW);
    // Once ALTER VIEW is consumed the statement is committed. The method returns true and errors
    // are reported inside it, instead of letting the caller try other statements on the same
    // tokens.
    pinned_ = result_; // pin = 2
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, alter_view_statement_2(builder_, level_ + 1));
    // Because the statement is pinned, the view reference is parsed even when an earlier part
    // failed. The call sits before "&& result_" so short-circuiting cannot skip it, and a missing
    // name gets its own error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.view_ref(builder_, level_ + 1)) && result_;
    // The instruction is still attempted after an earlier failure for the same reason. Its result
    // only lowers result_, which exit_section_ uses to mark the error.
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_view_statement_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement_2")) return false;
    // The result is ignored on purpose, because the clause is optional. The wrapper always returns
    // true, so report_error_ in the caller never fires for it.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // IN | OUT | INOUT | VARIADIC
  static boolean argmode(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "argmode")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OUT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INOUT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VARIADIC);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '[' [number] ']'
  static boolean array_cardinality(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality")) return false;
    // Fail fast without opening a section when the next token is not '['.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_BRACKET)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_BRACKET);
    result_ = result_ && array_cardinality_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_BRACKET);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean array_cardinality_1(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality_1")) return false;
    // The number is optional, so both "[]" and "[3]" are accepted.
    PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // [AS ASSIGNMENT | AS IMPLICIT]
  static boolean as_assignment_or_implicit(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "as_assignment_or_implicit")) return false;
    // The whole clause is optional: an absent or non-matching AS form still yields true, so
    // callers never fail on it.
    as_assignment_or_implicit_0(builder_, level_ + 1);
    return true;
  }

  // AS ASSIGNMENT|AS IMPLICIT
  private static boolean as_assignment_or_implicit_0(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "as_assignment_or_implicit_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_AS, PgTypes.PG_ASSIGNMENT);
    // This runs only if the first alternative failed and left AS unconsumed. Both alternatives
    // share the AS prefix, so a failed first try must not keep its tokens, or "AS IMPLICIT" could
    // never match.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_AS, PgTypes.PG_IMPLICIT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASC | DESC
  static boolean asc_desc(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "asc_desc")) return false;
    // Only ASC or DESC can start this rule, so anything else is rejected before a marker is made.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_ASC, PgTypes.PG_DESC)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ASC);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DESC);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list of attribute_definition
  static boolean attr_definition_list(final PsiBuilder builder_, final int level_) {
    // Each list element goes through attribute_definition_parser_, which adds a further level
    // before calling attribute_definition.
    return PgGeneratedParser.p_list(builder_, level_ + 1, attribute_definition_parser_);
  }
  static final GeneratedParserUtilBase.Parser attribute_definition_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgDdlParsing.attribute_definition(builder_, level_ + 1);
    }
  };

  // identifier type_element collate_clause?
  public static boolean attribute_definition(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<attribute definition>");
    result_ = PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    // COLLATE is optional; its absence does not fail the definition.
    result_ = result_ && attribute_definition_2(builder_, level_ + 1);
    // There is no pin, so a partial definition fails as a whole and rolls back. For example, a
    // bare identifier with no type produces no node. The node is typed as a column definition, not
    // as a separate attribute element.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // collate_clause?
  private static boolean attribute_definition_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_definition_2")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // identifier
  static boolean attribute_name(final PsiBuilder builder_, final int level_) {
    // A single identifier token, so no recursion guard is needed.
    return PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
  }

  // n_distinct | n_distinct_inherited
  static boolean attribute_option(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_option")) return false;
    // The lookahead guarantees one of the two tokens is next. The inherited form is simply tried
    // first.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_N_DISTINCT, PgTypes.PG_N_DISTINCT_INHERITED)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_N_DISTINCT_INHERITED);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_N_DISTINCT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list of simple_option
  static boolean attribute_option_list(final PsiBuilder builder_, final int level_) {
    // List elements are parsed one at a time by simple_option_parser_.
    return PgGeneratedParser.p_list(builder_, level_ + 1, simple_option_parser_);
  }
  static final GeneratedParserUtilBase.Parser simple_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgDdlParsing.simple_option(builder_, level_ + 1);
    }
  };

  // AUTHORIZATION user_name_ref
  public static boolean authorization_clause(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    // The user name becomes a user reference. AUTHORIZATION with no name still returns true
    // because of the pin, and the missing name is reported as an error.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_AUTHORIZATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // one of the base type options of CREATE TYPE
  public static boolean base_type_option(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option")) return false;
    boolean result_ = false;
    // This frame name is what error reporting shows when no base type option matches.
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<base type option>");
    // The alternatives are tried in order and the first match wins. Each begins with its own
    // keyword, so at most one can match a given option.
    result_ = base_type_option_0(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_1(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_2(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_3(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_4(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_5(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_6(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_7(builder_, level_ + 1);
    // PASSEDBYVALUE is a bare keyword with no "= value" part. That is why it is consumed directly
    // instead of through a numbered helper.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PASSEDBYVALUE);
    if (!result_) result_ = base_type_option_9(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_10(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_11(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_12(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_13(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_14(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_15(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_16(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_17(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_BASE_TYPE_OPTION, result_, false, null);
    return result_;
  }

  // INPUT = function_ref
  private static boolean base_type_option_0(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INPUT);
    // Without a pin, "INPUT" not followed by "=" and a function reference fails this alternative
    // and rolls back. The remaining options are then tried from the same position.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTPUT = function_ref
  private static boolean base_type_option_1(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OUTPUT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECEIVE = function_ref
  private static boolean base_type_option_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RECEIVE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEND = function_ref
  private static boolean base_type_option_3(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SEND);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPMOD_IN = function_ref
  private static boolean base_type_option_4(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPMOD_IN);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPMOD_OUT = function_ref
  private static boolean base_type_option_5(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_5")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPMOD_OUT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE = function_ref
  private static boolean base_type_option_6(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTERNALLENGTH=(number|VARIABLE)
  private static boolean base_type_option_7(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTERNALLENGTH);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && base_type_option_7_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number|VARIABLE
  private static boolean base_type_option_7_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_7_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A number is tried first, then the VARIABLE keyword. Both "INTERNALLENGTH = 16" and
    // "INTERNALLENGTH = VARIABLE" match.
    result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VARIABLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALIGNMENT = number
  private static boolean base_type_option_9(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_9")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALIGNMENT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    // Any number is accepted here, for example "ALIGNMENT = 4". No range is checked by this rule.
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STORAGE = storage_strategy
  private static boolean base_type_option_10(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_10")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_STORAGE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    // The value after "=" must match storage_strategy, or the whole option fails and rolls back.
    result_ = result_ && storage_strategy(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
