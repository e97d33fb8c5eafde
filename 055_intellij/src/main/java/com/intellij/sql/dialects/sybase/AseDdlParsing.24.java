package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

public class AseDdlParsing {

  /* ********************************************************** */
  // ASE_CHAR ASE_VARYING length_definition
  private static boolean type_element_24(PsiBuilder builder_, int level_) {
    // Once ASE_CHAR matches, the 1 passed to consumeTokens pins the sequence, so a missing
    // ASE_VARYING is reported as an error instead of failing the rule. A caller that tries this
    // rule therefore never falls through to another alternative starting with ASE_CHAR.
    if (!recursion_guard_(builder_, level_, "type_element_24")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_CHAR, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    // Because pinned_ is set after the keywords, a missing length_definition still returns true.
    // The error stays inside this section, and the parse continues after it.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NCHAR length_definition
  private static boolean type_element_26(PsiBuilder builder_, int level_) {
    // Pins on ASE_NCHAR alone, so "NCHAR VARYING(10)" would commit here and report VARYING as an
    // error. type_element_30 must be tried before this rule.
    if (!recursion_guard_(builder_, level_, "type_element_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_NCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHARACTER length_definition
  private static boolean type_element_27(PsiBuilder builder_, int level_) {
    // With pin 1, this rule commits as soon as ASE_NATIONAL matches. It claims every
    // NATIONAL-prefixed input, including the forms handled by type_element_28, 31 and 32.
    if (!recursion_guard_(builder_, level_, "type_element_27")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHARACTER);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHAR length_definition
  private static boolean type_element_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NVARCHAR length_definition
  private static boolean type_element_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_NVARCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NCHAR ASE_VARYING length_definition
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_NCHAR, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHAR ASE_VARYING length_definition
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    // Pins after ASE_NATIONAL, like the other NATIONAL forms, so the order in which callers try
    // the NATIONAL alternatives decides which one commits.
    if (!recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHAR, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHARACTER ASE_VARYING length_definition
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHARACTER, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_BINARY length_definition
  private static boolean type_element_35(PsiBuilder builder_, int level_) {
    // Pins on ASE_BINARY, so a missing length is reported rather than retried as another type.
    if (!recursion_guard_(builder_, level_, "type_element_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_BINARY);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_VARBINARY length_definition
  private static boolean type_element_36(PsiBuilder builder_, int level_) {
    // Pins on ASE_VARBINARY, so a missing length is reported rather than retried as another type.
    if (!recursion_guard_(builder_, level_, "type_element_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_VARBINARY);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (constraint_name ASE_UNIQUE) key_definition_tail
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // This is a cheap lookahead: either ASE_CONSTRAINT or ASE_UNIQUE passes, and any other token
    // fails before a marker is created. "<constraint>" names the expected item in error messages.
    if (!nextTokenIs(builder_, "<constraint>", ASE_CONSTRAINT, ASE_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    // The pin is placed after ASE_UNIQUE, not after the name. A failed constraint_name, or a name
    // without UNIQUE, rolls back completely.
    pinned_ = result_;
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    // After the pin, a missing key_definition_tail still produces an
    // ASE_UNIQUE_CONSTRAINT_DEFINITION node with an error inside, and returns true.
    exit_section_(builder_, level_, marker_, ASE_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // user_reference (ASE_COMMA user_reference)*
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_COMMA user_reference)*
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    // Zero or more ", user_reference" items are read, so the rule always succeeds.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "user_ref_list_1", pos_)) break;
    }
    return true;
  }

  // (ASE_COMMA user_reference)
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // Pins on the comma. A trailing "a," reports the missing reference and returns true, and the
    // next iteration ends the loop because no comma follows.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !reserved_keyword_condition type_reference length_and_precision_definition?
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    // Nothing here is pinned, so any failure rolls the whole type back and leaves the tokens for
    // other alternatives.
    Marker marker_ = enter_section_(builder_);
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    result_ = result_ && user_type_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !reserved_keyword_condition
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    // _NOT_ is a negative lookahead. It never consumes tokens, and it rejects a reserved keyword
    // as a type name before parseReference sees it.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // length_and_precision_definition?
  private static boolean user_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_2")) return false;
    // The precision part is optional, so its result is ignored and this step always succeeds.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_WITH ASE_COMPRESSION ASE_OP_EQ (ASE_NONE|ASE_PAGE|ASE_ROW)
  static boolean with_compression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_WITH, ASE_COMPRESSION);
    pinned_ = result_;
    // A missing ASE_OP_EQ is only reported. Parsing goes on without it.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // with_compression_clause_3 is evaluated before "&& result_", so the value is still consumed
    // when '=' is missing. For "WITH COMPRESSION PAGE", the error is at '=' and PAGE is kept.
    result_ = pinned_ && with_compression_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_NONE|ASE_PAGE|ASE_ROW
  private static boolean with_compression_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_WITH passwd_clause
  static boolean with_passwd_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_passwd_clause")) return false;
    // Several WITH clauses share this first token. The pin after ASE_WITH means this clause claims
    // WITH once it is tried.
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_WITH);
    pinned_ = result_;
    result_ = result_ && passwd_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_WITH ((ASE_ALL|ASE_NO) ASE_PREDICATES | identifier)
  static boolean with_predicates_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_WITH);
    pinned_ = result_;
    result_ = result_ && with_predicates_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_ALL|ASE_NO) ASE_PREDICATES | identifier
  private static boolean with_predicates_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword pair is tried first. If ALL or NO is not followed by ASE_PREDICATES, that branch
    // rolls back and the identifier form is tried from the same position.
    result_ = with_predicates_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ASE_ALL|ASE_NO) ASE_PREDICATES
  private static boolean with_predicates_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = with_predicates_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_PREDICATES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ASE_ALL|ASE_NO)
  private static boolean with_predicates_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_NO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_WITH with_static_master_key_1 ASE_KEY
  static boolean with_static_master_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    // This rule has no pin. If ASE_KEY or the STATIC/MASTER word is missing, ASE_WITH is given
    // back so other WITH clauses can still match.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && with_static_master_key_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_STATIC|ASE_MASTER
  private static boolean with_static_master_key_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_STATIC);
    if (!result_) result_ = consumeToken(builder_, ASE_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * These adapters let rules be passed as Parser callbacks to helpers such as list parsers and
   * error recovery. Each adds one nesting level, matching direct calls.
   */
  final static Parser alter_thread_pool_statement_4_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };
  /**
   * Recovery predicate: it decides where skipping stops after an error, at a comma, parenthesis or
   * semicolon by its name. It lives in AseGeneratedParser, not in this class.
   */
  final static Parser comma_paren_semicolon_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  final static Parser database_with_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };
  final static Parser index_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  final static Parser key_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_ + 1);
    }
  };
  final static Parser role_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };
  final static Parser table_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_option(builder_, level_ + 1);
    }
  };
  final static Parser thread_pool_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };
}
