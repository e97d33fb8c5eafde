package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static rule methods for the dialect's SET options. Each method returns true after consuming what
 * it matched, or false with the builder position restored. Private methods are sub-parts of the
 * rule named in the comment above them.
 */
public class AseOtherParsing {

  /* ********************************************************** */
  // ASE_OFFSETS standard_on_off_property_28_1
  private static boolean standard_on_off_property_28(PsiBuilder builder_, int level_) {
    // Fails the rule instead of nesting deeper once level_ passes the guard's limit. Every nested
    // call passes level_ + 1, so the depth is counted along the whole chain.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFFSETS);
    // The && chain stops at the first part that fails. After a missing ASE_OFFSETS the token list
    // below is never called.
    result_ = result_ && standard_on_off_property_28_1(builder_, level_ + 1);
    // Passing result_ makes a failed section roll the builder back to marker_. A partly matched
    // ASE_OFFSETS therefore leaves no tokens consumed for the caller's next alternative. No
    // element type is given, so success adds no tree node of its own.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SELECT | ASE_FROM | ASE_ORDER | ASE_COMPUTE | ASE_TABLE | ASE_PROCEDURE | ASE_STATEMENT_TOKEN | ASE_PARAM
  //         | ASE_EXECUTE
  private static boolean standard_on_off_property_28_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Each alternative is a distinct single token, so at most one can match and their order does
    // not change the result.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SELECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ORDER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATEMENT_TOKEN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARAM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXECUTE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_PLAN standard_on_off_property_29_1
  private static boolean standard_on_off_property_29(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PLAN);
    // PLAN must be followed by one of the forms in standard_on_off_property_29_1; a lone PLAN
    // fails and is rolled back.
    result_ = result_ && standard_on_off_property_29_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_property_29_1_0 | (ASE_EXISTS | ASE_CHECK) | ASE_REPLACE
  private static boolean standard_on_off_property_29_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The DUMP or LOAD form is tried first. If it fails partway, its own section restores the
    // position before EXISTS and REPLACE are tried.
    result_ = standard_on_off_property_29_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{AseTypes.ASE_EXISTS, AseTypes.ASE_CHECK});
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REPLACE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_property_29_1_0_0 standard_on_off_property_29_1_0_1
  private static boolean standard_on_off_property_29_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_on_off_property_29_1_0_0(builder_, level_ + 1);
    result_ = result_ && standard_on_off_property_29_1_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DUMP | ASE_LOAD
  private static boolean standard_on_off_property_29_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUMP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_property_29_1_0_1_0 | ID
  private static boolean standard_on_off_property_29_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_on_off_property_29_1_0_1_0(builder_, level_ + 1);
    // The on_off check runs before the identifier. When DUMP or LOAD is followed directly by the
    // switch, no name is needed. A name is required only when the switch does not come next.
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &on_off (lookahead, consumes nothing)
  private static boolean standard_on_off_property_29_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = on_off(builder_, level_ + 1);
    // This check must leave the ON or OFF token unconsumed. standard_on_off_set still expects
    // on_off after the whole property list, so that token has to stay in the stream.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_ROLE standard_on_off_property_31_1
  private static boolean standard_on_off_property_31(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
    result_ = result_ && standard_on_off_property_31_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STRING | standard_on_off_property_31_1_1
  private static boolean standard_on_off_property_31_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A string role is tried first. Only the reference form may carry a password clause.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_31_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference standard_on_off_property_31_1_1_1
  private static boolean standard_on_off_property_31_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The name is parsed as an SQL_ROLE_REFERENCE element, so it is marked as a role reference
    // rather than a plain identifier.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    result_ = result_ && standard_on_off_property_31_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_passwd_clause?
  private static boolean standard_on_off_property_31_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1_1")) {
      return false;
    }
    // The password clause is optional, so its result is ignored and this rule always succeeds. It
    // is reachable only after a role reference, never after a STRING role.
    AseDdlParsing.with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_STATISTICS standard_on_off_property_37_1
  private static boolean standard_on_off_property_37(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    // STATISTICS needs one of the listed tokens after it; a bare STATISTICS fails here.
    result_ = result_ && standard_on_off_property_37_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SIMULATE | ASE_IO | ASE_SUBQUERYCACHE | ASE_TIME | ASE_PLANCOST
  private static boolean standard_on_off_property_37_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIMULATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SUBQUERYCACHE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PLANCOST);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // standard_on_off_property standard_on_off_set_1 on_off
  static boolean standard_on_off_set(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_on_off_property(builder_, level_ + 1);
    result_ = result_ && standard_on_off_set_1(builder_, level_ + 1);
    // One on_off closes the whole list. For example, "P1 , P2 , P3 ON" gives a single ON for all
    // three properties.
    result_ = result_ && on_off(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_on_off_set_1_0*
  private static boolean standard_on_off_set_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1")) {
      return false;
    }
    // Zero repetitions are allowed, so this always returns true. A single property followed
    // directly by on_off is valid.
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!standard_on_off_set_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration reported success without moving past pos_, so a match on
      // empty input cannot repeat forever. Each iteration starts with COMMA, so a successful one
      // normally advances.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "standard_on_off_set_1", pos_)) break;
    }
    return true;
  }

  // COMMA standard_on_off_property
  private static boolean standard_on_off_set_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // If a comma is not followed by a full property, this section fails and rolls the comma back.
    // The loop then stops, and on_off in standard_on_off_set meets the comma and fails. So "P1 ,
    // ON" is rejected as a whole.
    result_ = result_ && standard_on_off_property(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // standard_on_off_set | standard_set_1 | standard_set_2 | standard_set_3 | standard_set_4
  //         | standard_set_5 | standard_set_6 | standard_set_7 | standard_set_8 | standard_set_9
  //         | standard_set_10 | standard_set_11 | standard_set_12 | standard_set_13
  //         | standard_set_14 | standard_set_15 | (ASE_OPTION | ASE_SHOW)
  //         | ASE_OPTTIMEOUTLIMIT | ASE_PRINT_MINLOGGED_MODE_OVERRIDE | standard_set_19
  //         | standard_set_20 | standard_set_21 | standard_set_22 | standard_set_23
  //         | standard_set_24 | standard_set_25 | standard_set_26 | standard_set_27
  //         | standard_set_28 | standard_set_29 | standard_set_30 | standard_set_31
  //         | standard_set_32 | standard_set_33 | standard_set_34 | standard_set_35
  //         | standard_set_36
  static boolean standard_set(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice: the first alternative that succeeds wins, and later ones are
    // never tried, even if one would consume more tokens. Reordering these calls can change which
    // rule claims an input. Failed alternatives roll back, so every alternative starts from the
    // same token.
    result_ = standard_on_off_set(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_13(builder_, level_ + 1);
    if (!result_) result_ = standard_set_14(builder_, level_ + 1);
    if (!result_) result_ = standard_set_15(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{AseTypes.ASE_OPTION, AseTypes.ASE_SHOW});
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPTTIMEOUTLIMIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRINT_MINLOGGED_MODE_OVERRIDE);
    if (!result_) result_ = standard_set_19(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20(builder_, level_ + 1);
    if (!result_) result_ = standard_set_21(builder_, level_ + 1);
    if (!result_) result_ = standard_set_22(builder_, level_ + 1);
    if (!result_) result_ = standard_set_23(builder_, level_ + 1);
    if (!result_) result_ = standard_set_24(builder_, level_ + 1);
    if (!result_) result_ = standard_set_25(builder_, level_ + 1);
    if (!result_) result_ = standard_set_26(builder_, level_ + 1);
    if (!result_) result_ = standard_set_27(builder_, level_ + 1);
    if (!result_) result_ = standard_set_28(builder_, level_ + 1);
    if (!result_) result_ = standard_set_29(builder_, level_ + 1);
    if (!result_) result_ = standard_set_30(builder_, level_ + 1);
    if (!result_) result_ = standard_set_31(builder_, level_ + 1);
    if (!result_) result_ = standard_set_32(builder_, level_ + 1);
    if (!result_) result_ = standard_set_33(builder_, level_ + 1);
    if (!result_) result_ = standard_set_34(builder_, level_ + 1);
    if (!result_) result_ = standard_set_35(builder_, level_ + 1);
    if (!result_) result_ = standard_set_36(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_BULK standard_set_1_1 ASE_SIZE number
  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BULK);
    result_ = result_ && standard_set_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIZE);
    // SIZE must be followed by a number. "BULK ARRAY SIZE" with nothing after it fails, and the
    // section rolls back to before BULK.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_ARRAY | ASE_BATCH
  private static boolean standard_set_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ARRAY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BATCH);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_BUILTIN_DATE_STRINGS number
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN_DATE_STRINGS);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_CHAR_CONVERT standard_set_3_1
  private static boolean standard_set_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHAR_CONVERT);
    result_ = result_ && standard_set_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_OFF | standard_set_3_1_1 | standard_set_3_1_2
  private static boolean standard_set_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // OFF stands alone; only the ON branch may take a trailing WITH part.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) result_ = standard_set_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_ON standard_set_3_1_1_1
  private static boolean standard_set_3_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && standard_set_3_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_set_3_1_1_1_0?
  private static boolean standard_set_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1_1")) {
      return false;
    }
    // The WITH part is optional: its result is dropped and the rule always succeeds, so a bare ON
    // is accepted.
    standard_set_3_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH standard_set_3_1_1_1_0_1
  private static boolean standard_set_3_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && standard_set_3_1_1_1_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
