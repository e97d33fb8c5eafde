package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each method here parses one piece of the PL grammar and returns whether it matched. Every method
 * first calls recursion_guard_, which fails the rule once nesting gets too deep. A failed section
 * is rolled back in exit_section_, so a false result leaves the builder where it started.
 */
public class Db2PlParsing {
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "then_clause")) return false;
    // Fails fast without opening a marker when the next token is not THEN.
    if (!nextTokenIs(builder_, DB2_THEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_THEN);
    // Pinning on THEN means that once the keyword is consumed, this clause owns the input. A bad
    // or missing statement list is then reported inside DB2_THEN_CLAUSE instead of being rolled
    // back.
    pinned_ = result_; // pin = 1
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_THEN_CLAUSE, result_, pinned_, null);
    // This returns true even when block_statement_list failed but THEN was consumed, so callers do
    // not go on to try other alternatives.
    return result_ || pinned_;
  }

  // array type | row type | cursor type | distinct type | structured type
  static boolean type_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in order, and the first match wins. The array form, the row form
    // and the cursor form all start with AS, like the distinct form in tail_3. Tail_3 stops after
    // type_element, so it has to come after the array form. Otherwise "AS t ARRAY" would match as
    // a distinct type and leave ARRAY unconsumed.
    result_ = type_definition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_1(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_2(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_3(builder_, level_ + 1);
    // Every part of the structured form is optional. This last alternative can match empty input,
    // so this rule succeeds whenever the recursion guard passes.
    if (!result_) result_ = type_definition_tail_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS type_element DB2_ARRAY [ type_element | number ]
  private static boolean type_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ARRAY);
    // The bound after ARRAY may be left out. With no bound, this still returns true.
    result_ = result_ && type_definition_tail_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ type_element | number ]
  private static boolean type_definition_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3")) return false;
    // The result is ignored because the bracket is optional. A failed attempt is rolled back by
    // its own section.
    type_definition_tail_0_3_0(builder_, level_ + 1);
    return true;
  }

  // type_element | number
  private static boolean type_definition_tail_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // type_element is tried before a plain number, so the number is parsed only when no type
    // element matches.
    result_ = Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS DB2_ROW ( DB2_LEFT_PAREN field_definition (DB2_COMMA field_definition)* DB2_RIGHT_PAREN
  //                | anchored_row_data_type )
  private static boolean type_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AS and ROW must both be present, or this alternative fails and rolls back.
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_ROW);
    result_ = result_ && type_definition_tail_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_LEFT_PAREN field_definition (DB2_COMMA field_definition)* DB2_RIGHT_PAREN
  //                              | anchored_row_data_type
  private static boolean type_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = type_definition_tail_1_2_0(builder_, level_ + 1);
    // The parenthesised field list is tried first. anchored_row_data_type is the fallback after
    // ROW.
    if (!result_) result_ = anchored_row_data_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_LEFT_PAREN field_definition (DB2_COMMA field_definition)* DB2_RIGHT_PAREN
  private static boolean type_definition_tail_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // At least one field is required. "ROW ()" fails at field_definition.
    result_ = result_ && field_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_1_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_COMMA field_definition)*
  private static boolean type_definition_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2")) return false;
    // pos_ records where the last repetition started, so the guard can tell whether a round
    // consumed anything.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_definition_tail_1_2_0_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without advancing. Without it, an element
      // that matches empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_1_2_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // DB2_COMMA field_definition
  private static boolean type_definition_tail_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && field_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS [ anchored_row_data_type | type_reference ] DB2_CURSOR
  private static boolean type_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    // The optional part always succeeds, so "AS CURSOR" with nothing in between is accepted.
    result_ = result_ && type_definition_tail_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CURSOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ anchored_row_data_type | type_reference ]
  private static boolean type_definition_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1")) return false;
    type_definition_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  // anchored_row_data_type | type_reference
  private static boolean type_definition_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = anchored_row_data_type(builder_, level_ + 1);
    // The type reference is the fallback when the input is not an anchored row type.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_AS type_element [ DB2_WITH DB2_COMPARISONS ]
  private static boolean type_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_WITH DB2_COMPARISONS ]
  private static boolean type_definition_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3_2")) return false;
    // WITH and COMPARISONS are parsed as one optional pair, and the result is ignored.
    parseTokens(builder_, 0, DB2_WITH, DB2_COMPARISONS);
    return true;
  }

  // [ DB2_UNDER type_reference ] [ DB2_AS DB2_LEFT_PAREN attribute_definition (DB2_COMMA attribute_definition)* DB2_RIGHT_PAREN ] type_structured_option* [ method_definition (DB2_COMMA method_definition)* ]
  private static boolean type_definition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each of the four parts is optional and returns true, so this sequence never fails on
    // content. It only consumes whatever prefix matches.
    result_ = type_definition_tail_4_0(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_2(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_UNDER type_reference ]
  private static boolean type_definition_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0")) return false;
    type_definition_tail_4_0_0(builder_, level_ + 1);
    return true;
  }

  // DB2_UNDER type_reference
  private static boolean type_definition_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_AS DB2_LEFT_PAREN attribute_definition (DB2_COMMA attribute_definition)* DB2_RIGHT_PAREN ]
  private static boolean type_definition_tail_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1")) return false;
    type_definition_tail_4_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_AS DB2_LEFT_PAREN attribute_definition (DB2_COMMA attribute_definition)* DB2_RIGHT_PAREN
  private static boolean type_definition_tail_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This AS must be followed directly by "(". A lone AS does not match here and is left for the
    // caller.
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_COMMA attribute_definition)*
  private static boolean type_definition_tail_4_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_definition_tail_4_1_0_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_4_1_0_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // DB2_COMMA attribute_definition
  private static boolean type_definition_tail_4_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_structured_option*
  private static boolean type_definition_tail_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Structured options may repeat in any number, including zero, before the method list.
      if (!type_structured_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_4_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // [ method_definition (DB2_COMMA method_definition)* ]
  private static boolean type_definition_tail_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3")) return false;
    // A method list is optional. When one is present, it needs at least one method_definition.
    type_definition_tail_4_3_0(builder_, level_ + 1);
    return true;
  }

  // method_definition (DB2_COMMA method_definition)*
  private static boolean type_definition_tail_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Commas only separate methods here. A leading comma or a trailing comma is not consumed as
    // part of the list.
    result_ = method_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_COMMA method_definition)*
  private static boolean type_definition_tail_4_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!type_definition_tail_4_3_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_definition_tail_4_3_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // DB2_COMMA method_definition
  private static boolean type_definition_tail_4_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && method_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_to [ DB2_LOCAL DB2_TYPE ] type_element from_to remote_server [ DB2_REMOTE ] DB2_TYPE type_element_built_in [ for_bit_data | ( DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN ... ) ]
  static boolean type_mapping_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail")) return false;
    // This is a quick reject unless the next token is FROM or TO, the tokens from_to starts with.
    if (!nextTokenIs(builder_, "", DB2_FROM, DB2_TO)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The layout is: local direction, optional LOCAL TYPE, local type, remote direction, server,
    // optional REMOTE, TYPE, and then the built-in remote type. from_to is parsed twice, once for
    // each side of the mapping.
    result_ = from_to(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && from_to(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_5(builder_, level_ + 1);
    // TYPE is required here even though REMOTE before it is optional.
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element_built_in(builder_, level_ + 1);
    // The trailing options are optional, so a mapping can end right after the built-in type.
    result_ = result_ && type_mapping_definition_tail_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_LOCAL DB2_TYPE ]
  private static boolean type_mapping_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_1")) return false;
    // LOCAL and TYPE are taken together as a single optional pair.
    parseTokens(builder_, 0, DB2_LOCAL, DB2_TYPE);
    return true;
  }

  // [ DB2_REMOTE ]
  private static boolean type_mapping_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_5")) return false;
    // The result is ignored because the REMOTE keyword is optional.
    consumeToken(builder_, DB2_REMOTE);
    return true;
  }

  // [ for_bit_data | ( DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN ... ) ]
  private static boolean type_mapping_definition_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8")) return false;
    type_mapping_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  // for_bit_data | ( DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN ... )
  private static boolean type_mapping_definition_tail_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOR BIT DATA is tried before the parenthesised form.
    result_ = Db2DdlParsing.for_bit_data(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_definition_tail_8_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_LEFT_PAREN type_mapping_item [ DB2_COMMA type_mapping_item ] DB2_RIGHT_PAREN followed by type_mapping_definition_tail_8_0_1_4
  private static boolean type_mapping_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    // The part after the first item is an optional bracket, not a repetition. The list holds one
    // or two items, so "(a, b, c)" fails at the closing parenthesis and the whole form rolls back.
    result_ = result_ && type_mapping_definition_tail_8_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    // The closing parenthesis must be followed by a successful
    // type_mapping_definition_tail_8_0_1_4. Otherwise the parenthesised form is rolled back.
    result_ = result_ && type_mapping_definition_tail_8_0_1_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ DB2_COMMA type_mapping_item ]
  private static boolean type_mapping_definition_tail_8_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2")) return false;
    // The result is ignored because the second item is optional. A comma with no item after it is
    // rolled back, and the closing parenthesis check then fails.
    type_mapping_definition_tail_8_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // DB2_COMMA type_mapping_item
  private static boolean type_mapping_definition_tail_8_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
