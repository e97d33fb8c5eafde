package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Generated parser rules for DB2 procedural SQL.
 * Holds the rules for type mapping, structured type options, and the
 * WHENEVER, UNTIL, WHILE and DO constructs, plus two parser adapters.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2PlParsing {
  // [P ('=' | '<=' | '>=' | '<' | '>' | '<>') S]
  private static boolean type_mapping_definition_tail_8_0_1_4(PsiBuilder builder_, int level_) {
    // The bracketed comparison is optional. When it is absent or partial, the inner section rolls
    // back and this still returns true.
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4")) return false;
    type_mapping_definition_tail_8_0_1_4_0(builder_, level_ + 1);
    return true;
  }

  // P ('=' | '<=' | '>=' | '<' | '>' | '<>') S
  private static boolean type_mapping_definition_tail_8_0_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // P and S are matched as literal token text, not as element types.
    result_ = consumeToken(builder_, "P");
    result_ = result_ && type_mapping_definition_tail_8_0_1_4_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "S");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' | '<=' | '>=' | '<' | '>' | '<>'
  private static boolean type_mapping_definition_tail_8_0_1_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only '=' is matched by its element type. The other operators are matched by token text.
    result_ = consumeToken(builder_, Db2Types.DB2_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, "<=");
    if (!result_) result_ = consumeToken(builder_, ">=");
    if (!result_) result_ = consumeToken(builder_, "<");
    if (!result_) result_ = consumeToken(builder_, ">");
    if (!result_) result_ = consumeToken(builder_, "<>");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTEGER | '[' INTEGER '..' INTEGER ']'
  static boolean type_mapping_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A bare number is tried first. Only input starting with '[' can match the range form.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_item_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '[' INTEGER '..' INTEGER ']'
  private static boolean type_mapping_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_BRACKET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The range separator '..' is read as two separate dot tokens. For example, "[1..10]" consumes
    // six tokens: bracket, 1, dot, dot, 10, bracket.
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_RIGHT_BRACKET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSTANTIABLE
  //         | INLINE LENGTH INTEGER
  //         | WITHOUT COMPARISONS
  //         | NOT (FINAL | INSTANTIABLE)
  //         | MODE DB2SQL
  //         | WITH FUNCTION ACCESS
  //         | REF USING type_element
  //         | CAST '(' (SOURCE AS REF | REF AS SOURCE) ')' WITH sql_function_reference
  static boolean type_structured_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_INSTANTIABLE);
    if (!result_) result_ = type_structured_option_1(builder_, level_ + 1);
    // parseTokens rolls back a partial match (WITHOUT with no COMPARISONS), so the alternatives
    // after it start from the same token. The same holds for the other multi-token alternatives
    // below.
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_WITHOUT, Db2Types.DB2_COMPARISONS);
    // Plain INSTANTIABLE is tried first, but NOT INSTANTIABLE starts with NOT, so the two never
    // compete.
    if (!result_) result_ = type_structured_option_3(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_MODE, Db2Types.DB2_DB2SQL);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_FUNCTION, Db2Types.DB2_ACCESS);
    if (!result_) result_ = type_structured_option_6(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INLINE LENGTH INTEGER
  private static boolean type_structured_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokens does not roll back on its own here. The enclosing section undoes a partial
    // INLINE LENGTH when the number is missing.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_INLINE, Db2Types.DB2_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT(FINAL | INSTANTIABLE)
  private static boolean type_structured_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_NOT);
    result_ = result_ && type_structured_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FINAL | INSTANTIABLE
  private static boolean type_structured_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_FINAL);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_INSTANTIABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REF USING type_element
  private static boolean type_structured_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_REF, Db2Types.DB2_USING);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CAST '(' (SOURCE AS REF | REF AS SOURCE) ')' WITH sql_function_reference
  private static boolean type_structured_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_CAST);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && type_structured_option_7_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_WITH);
    // The cast function is parsed as a function reference element.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOURCE AS REF | REF AS SOURCE
  private static boolean type_structured_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both orders use the same three keywords. The first attempt rolls back fully, so REF AS
    // SOURCE is matched from the start.
    result_ = parseTokens(builder_, 0, Db2Types.DB2_SOURCE, Db2Types.DB2_AS, Db2Types.DB2_REF);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_REF, Db2Types.DB2_AS, Db2Types.DB2_SOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL SimpleExpr
  static boolean until_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "until_clause")) return false;
    // Fails fast on the lookahead token before any marker is created.
    if (!nextTokenIs(builder_, Db2Types.DB2_UNTIL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_UNTIL);
    // Pins on UNTIL: if the expression is missing, the clause still returns true and the error is
    // recorded instead of the UNTIL token being given back.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHENEVER (NOT FOUND | SQLERROR | SQLWARNING) (CONTINUE | (GOTO | GO TO) [':'] LabelRef)
  public static boolean whenever_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_WHENEVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_WHENEVER);
    result_ = result_ && whenever_statement_1(builder_, level_ + 1);
    // Commits only after WHENEVER and a valid condition. A bare WHENEVER fails and rolls back, so
    // other statement rules can still try the same tokens.
    pinned_ = result_;
    // Once pinned, a missing action still yields a WHENEVER statement node, and exit_section_
    // records the error on it.
    result_ = result_ && whenever_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, Db2Types.DB2_WHENEVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT FOUND | SQLERROR | SQLWARNING
  private static boolean whenever_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_FOUND);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SQLERROR);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SQLWARNING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTINUE | (GOTO | GO TO) [':'] LabelRef
  private static boolean whenever_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_CONTINUE);
    if (!result_) result_ = whenever_statement_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GOTO | GO TO) [':'] LabelRef
  private static boolean whenever_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = whenever_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && whenever_statement_2_1_1(builder_, level_ + 1);
    // The jump target is parsed as a label reference element, not as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GOTO | GO TO
  private static boolean whenever_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_GOTO);
    if (!result_) result_ = parseTokens(builder_, 0, Db2Types.DB2_GO, Db2Types.DB2_TO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [':']
  private static boolean whenever_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_1")) return false;
    // The colon is matched by text and may be absent. The label reference that follows is still
    // required.
    consumeToken(builder_, ":");
    return true;
  }

  // DO block_statement_list
  static boolean while_loop_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "while_loop_body")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_DO);
    // Pins on DO, so a missing or malformed statement list is reported rather than undoing the DO.
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHILE SimpleExpr while_loop_body END WHILE [LabelRef]
  public static boolean while_loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "while_loop_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, Db2Types.DB2_WHILE);
    pinned_ = result_;
    // The remaining parts are still attempted after a failure, and report_error_ records the
    // error, so a broken condition or body does not stop END WHILE from being matched. Putting
    // result_ last in each conjunction makes sure every part runs even when an earlier one failed.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // The DO body pins itself, so a DO with a broken statement list still counts as present here.
    result_ = pinned_ && report_error_(builder_, while_loop_body(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_WHILE)) && result_;
    // The trailing label is optional and this call always succeeds, so it never adds an error of
    // its own.
    result_ = pinned_ && while_loop_statement_5(builder_, level_ + 1) && result_;
    // A WHILE loop is built as the general loop statement element, not as a WHILE-specific type.
    exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [LabelRef]
  private static boolean while_loop_statement_5(PsiBuilder builder_, int level_) {
    // The closing label is optional, so the result of parseReference is ignored.
    if (!recursion_guard_(builder_, level_, "while_loop_statement_5")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  // Adapter that lets the rule be passed where a GeneratedParserUtilBase.Parser is expected. It
  // adds one to the nesting level before delegating.
  final static GeneratedParserUtilBase.Parser create_function_mapping_statement_6_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return create_function_mapping_statement_6_0_0(builder_, level_ + 1);
    }
  };
  // Adapter with the same role for pl_statement_with_separator, also adding one to the nesting
  // level.
  final static GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
}
