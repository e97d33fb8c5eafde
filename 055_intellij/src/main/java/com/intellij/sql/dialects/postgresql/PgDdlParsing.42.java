package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Parsing rules for PostgreSQL DDL pieces: type names with their length, precision and time-zone
 * suffixes, comma lists of types, unique constraints and role options. Every rule passes l_ + 1 to
 * the rules it calls so recursion_guard_ can stop a parse that nests too deep.
 */
public class PgDdlParsing {

  /**
   * CHAR, CHARACTER [VARYING] or VARCHAR, then a length. Once the type word is matched the section
   * is pinned, so a bad length is reported as an error and the type word is kept, not rolled back.
   */
  private static boolean type_element_general_10(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = type_element_general_10_0(b_, l_ + 1);
    p_ = r_;
    r_ = r_ && length_definition(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_10_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = type_element_general_10_0_0(b_, l_ + 1);
    // Reached only when neither CHARACTER nor CHAR matched, because the branch above is pinned as
    // soon as one of them is consumed.
    if (!r_) r_ = consumeToken(b_, PG_VARCHAR);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  private static boolean type_element_general_10_0_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = type_element_general_10_0_0_0(b_, l_ + 1);
    p_ = r_;
    r_ = r_ && type_element_general_10_0_0_1(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_10_0_0_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeToken(b_, PG_CHARACTER);
    if (!r_) r_ = consumeToken(b_, PG_CHAR);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  private static boolean type_element_general_10_0_0_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0_0_1")) return false;
    // VARYING is optional, so its result is ignored and this rule always succeeds.
    consumeToken(b_, PG_VARYING);
    return true;
  }

  private static boolean type_element_general_20(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_20")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_INTERVAL);
    p_ = r_;
    r_ = r_ && report_error_(b_, type_element_general_20_1(b_, l_ + 1));
    // p_ comes first so length_definition is still tried after a failure earlier in the rule, as
    // long as INTERVAL was consumed.
    r_ = p_ && length_definition(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_20_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_20_1")) return false;
    // Interval fields are optional, so this never fails.
    interval_fields(b_, l_ + 1);
    return true;
  }

  private static boolean type_element_general_25(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_25")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = type_element_general_25_0(b_, l_ + 1);
    p_ = r_;
    r_ = r_ && scale_and_precision(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /**
   * NUMERIC and DECIMAL share the scale and precision suffix.
   */
  private static boolean type_element_general_25_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_25_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeToken(b_, PG_NUMERIC);
    if (!r_) r_ = consumeToken(b_, PG_DECIMAL);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  private static boolean type_element_general_31(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_31")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_FLOAT);
    p_ = r_;
    r_ = r_ && length_definition(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_37(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_37")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_TIMESTAMP);
    p_ = r_;
    r_ = r_ && report_error_(b_, length_definition(b_, l_ + 1));
    // with_time_zone is tried even when length_definition failed, because p_ is tested before r_.
    // One bad token does not hide the rest of the type from the tree.
    r_ = p_ && with_time_zone(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_39(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_39")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_TIME);
    p_ = r_;
    r_ = r_ && report_error_(b_, length_definition(b_, l_ + 1));
    // Same order as for TIMESTAMP: the time-zone part is still parsed after a failed length.
    r_ = p_ && with_time_zone(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // type_element_ext (',' type_element_ext)*
  static boolean type_element_list(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_list")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, "<type>");
    r_ = PgPlParsing.type_element_ext(b_, l_ + 1);
    p_ = r_; // pin = 1
    r_ = r_ && type_element_list_1(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' type_element_ext)*
  private static boolean type_element_list_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_list_1")) return false;
    while (true) {
      int c_ = current_position_(b_);
      if (!type_element_list_1_0(b_, l_ + 1)) break;
      // Stops the loop if an item consumed nothing, so a zero-width match cannot repeat forever.
      if (!empty_element_parsed_guard_(b_, "type_element_list_1", c_)) break;
    }
    return true;
  }

  // ',' type_element_ext
  private static boolean type_element_list_1_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_list_1_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    // The comma pins each item. "a, " keeps the comma, reports the missing type and still counts
    // as a match, so the list does not roll back.
    r_ = consumeToken(b_, PG_COMMA);
    p_ = r_;
    r_ = r_ && PgPlParsing.type_element_ext(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // type_reference (',' type_reference)*
  static boolean type_ref_list(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_ref_list")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = parseReference(b_, l_ + 1, SQL_TYPE_REFERENCE);
    p_ = r_; // pin = 1
    r_ = r_ && type_ref_list_1(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' type_reference)*
  private static boolean type_ref_list_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_ref_list_1")) return false;
    while (true) {
      int c_ = current_position_(b_);
      if (!type_ref_list_1_0(b_, l_ + 1)) break;
      if (!empty_element_parsed_guard_(b_, "type_ref_list_1", c_)) break;
    }
    return true;
  }

  // ',' type_reference
  private static boolean type_ref_list_1_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_ref_list_1_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    // Same as in type_element_list: a trailing comma is kept and reported, not rolled back.
    r_ = consumeToken(b_, PG_COMMA);
    p_ = r_;
    r_ = r_ && parseReference(b_, l_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // identifier type_element
  public static boolean typed_column_alias_definition(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "typed_column_alias_definition")) return false;
    boolean r_ = false;
    // Not pinned: if the identifier or the type fails, the whole definition rolls back and false
    // is returned.
    Marker m_ = enter_section_(b_, l_, 1, "<typed column alias definition>");
    r_ = parseIdentifier(b_, l_ + 1);
    r_ = r_ && type_element(b_, l_ + 1);
    exit_section_(b_, l_, m_, PG_COLUMN_ALIAS_DEFINITION, r_, false, null);
    return r_;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list index_parameter* constraint_attributes?
  public static boolean unique_constraint_definition(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "unique_constraint_definition")) return false;
    // Only CONSTRAINT or UNIQUE can start this rule. Any other token fails here, before a section
    // is opened.
    if (!nextTokenIs(b_, "<constraint>", PG_CONSTRAINT, PG_UNIQUE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && consumeToken(b_, PG_UNIQUE);
    // Pinned only after UNIQUE: a CONSTRAINT name with no UNIQUE still rolls back, so other
    // constraint kinds can be tried.
    p_ = r_;
    r_ = r_ && report_error_(b_, PgGeneratedParser.column_list_as_ref_list(b_, l_ + 1));
    // The index parameters and the attributes are still parsed when the column list failed, so
    // later input stays in this node.
    r_ = p_ && report_error_(b_, unique_constraint_definition_3(b_, l_ + 1)) && r_;
    r_ = p_ && unique_constraint_definition_4(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, PG_UNIQUE_CONSTRAINT_DEFINITION, r_, p_, null);
    return r_ || p_;
  }

  // index_parameter*
  private static boolean unique_constraint_definition_3(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "unique_constraint_definition_3")) return false;
    while (true) {
      int c_ = current_position_(b_);
      if (!index_parameter(b_, l_ + 1)) break;
      if (!empty_element_parsed_guard_(b_, "unique_constraint_definition_3", c_)) break;
    }
    return true;
  }

  // constraint_attributes?
  private static boolean unique_constraint_definition_4(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "unique_constraint_definition_4")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SUPERUSER | NOSUPERUSER | CREATEDB | NOCREATEDB |
  //     CREATEROLE | NOCREATEROLE | CREATEUSER | NOCREATEUSER |
  //     INHERIT | NOINHERIT | LOGIN | NOLOGIN | REPLICATION | NOREPLICATION |
  //     CONNECTION LIMIT number |
  //     (ENCRYPTED | UNENCRYPTED)? PASSWORD string |
  //     VALID UNTIL string |
  //     IN ROLE role_ref_list |
  //     user_option_18 .. user_option_22
  public static boolean user_option(PsiBuilder b_, int l_) {
    // Ordered choice: the first alternative that matches wins. No alternative is pinned, so a
    // partly matched multi-word option rolls back before the next one is tried.
    if (!recursion_guard_(b_, l_, "user_option")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_, l_, 0, "<user option>");
    r_ = consumeToken(b_, PG_SUPERUSER);
    if (!r_) r_ = consumeToken(b_, PG_NOSUPERUSER);
    if (!r_) r_ = consumeToken(b_, PG_CREATEDB);
    if (!r_) r_ = consumeToken(b_, PG_NOCREATEDB);
    if (!r_) r_ = consumeToken(b_, PG_CREATEROLE);
    if (!r_) r_ = consumeToken(b_, PG_NOCREATEROLE);
    if (!r_) r_ = consumeToken(b_, PG_CREATEUSER);
    if (!r_) r_ = consumeToken(b_, PG_NOCREATEUSER);
    if (!r_) r_ = consumeToken(b_, PG_INHERIT);
    if (!r_) r_ = consumeToken(b_, PG_NOINHERIT);
    if (!r_) r_ = consumeToken(b_, PG_LOGIN);
    if (!r_) r_ = consumeToken(b_, PG_NOLOGIN);
    if (!r_) r_ = consumeToken(b_, PG_REPLICATION);
    if (!r_) r_ = consumeToken(b_, PG_NOREPLICATION);
    // Multi-word options come after the single keywords. Each starts with its own keyword, so the
    // order does not change what matches.
    if (!r_) r_ = user_option_14(b_, l_ + 1);
    if (!r_) r_ = user_option_15(b_, l_ + 1);
    if (!r_) r_ = user_option_16(b_, l_ + 1);
    if (!r_) r_ = user_option_17(b_, l_ + 1);
    if (!r_) r_ = user_option_18(b_, l_ + 1);
    if (!r_) r_ = user_option_19(b_, l_ + 1);
    if (!r_) r_ = user_option_20(b_, l_ + 1);
    if (!r_) r_ = user_option_21(b_, l_ + 1);
    if (!r_) r_ = user_option_22(b_, l_ + 1);
    exit_section_(b_, l_, m_, PG_USER_OPTION, r_, false, null);
    return r_;
  }

  // CONNECTION LIMIT number
  private static boolean user_option_14(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_14")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    // CONNECTION and LIMIT must both be present. If either is missing, or the number after them
    // is, the section rolls back and consumes nothing.
    r_ = consumeTokens(b_, 0, PG_CONNECTION, PG_LIMIT);
    r_ = r_ && parseNumber(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // (ENCRYPTED | UNENCRYPTED)? PASSWORD string
  private static boolean user_option_15(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_15")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    // Always true, so a bare PASSWORD string is accepted as well as ENCRYPTED or UNENCRYPTED
    // PASSWORD string.
    r_ = user_option_15_0(b_, l_ + 1);
    r_ = r_ && consumeToken(b_, PG_PASSWORD);
    r_ = r_ && parseString(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // (ENCRYPTED | UNENCRYPTED)?
  private static boolean user_option_15_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_15_0")) return false;
    user_option_15_0_0(b_, l_ + 1);
    return true;
  }

  // ENCRYPTED | UNENCRYPTED
  private static boolean user_option_15_0_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_15_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeToken(b_, PG_ENCRYPTED);
    if (!r_) r_ = consumeToken(b_, PG_UNENCRYPTED);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // VALID UNTIL string
  private static boolean user_option_16(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_16")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    // VALID must be followed by UNTIL and a string. A partial match consumes nothing.
    r_ = consumeTokens(b_, 0, PG_VALID, PG_UNTIL);
    r_ = r_ && parseString(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // IN ROLE role_ref_list
  private static boolean user_option_17(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_17")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeTokens(b_, 0, PG_IN, PG_ROLE);
    r_ = r_ && role_ref_list(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }
}
