package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings("ALL")
public class AseOtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseOtherParsing");

  /* ********************************************************** */
  // (Variable | numeric_literal | string_literal) (comma (Variable | numeric_literal | string_literal))*
  static boolean arg_list(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting gets too deep, which is why every rule passes
    // level_ + 1 to its children.
    if (!recursion_guard_(builder_, level_, "arg_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = arg_list_0(builder_, level_ + 1);
    // The pin is set once the first argument parses, so from here on the list counts as matched
    // even if later items are broken; errors are reported inside it instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && arg_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This returns true when pinned, even with result_ false, so callers treat a partly broken
    // list as consumed input.
    return result_ || pinned_;
  }

  // Variable | numeric_literal | string_literal
  private static boolean arg_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in order: variable, then number, then string. The first match
    // wins, and a failed attempt is rolled back by the section.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (comma (Variable | numeric_literal | string_literal))*
  private static boolean arg_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!arg_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without moving forward, which would
      // otherwise spin forever.
      if (!empty_element_parsed_guard_(builder_, "arg_list_1", pos_)) break;
    }
    return true;
  }

  // comma (Variable | numeric_literal | string_literal)
  private static boolean arg_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // Once a comma is seen this item is pinned, so a trailing comma with no value still returns
    // true and the error is reported after the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && arg_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Variable | numeric_literal | string_literal
  private static boolean arg_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ASE_AS | ASE_OP_EQ) <<parseIdentifier>>
  public static boolean as_new_name_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_new_name_definition")) return false;
    // The early token check fails fast without opening a section, and the quoted name is the one
    // the error message uses when neither AS nor = comes next.
    if (!nextTokenIs(builder_, "<as new name definition>", ASE_OP_EQ, ASE_AS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<as new name definition>");
    result_ = as_new_name_definition_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // This rule has no pin, so if the identifier is missing the whole section rolls back,
    // including the AS or =, and the caller sees false with nothing consumed.
    exit_section_(builder_, level_, marker_, ASE_RENAME_TO_CLAUSE, result_, false, null);
    return result_;
  }

  // ASE_AS | ASE_OP_EQ
  private static boolean as_new_name_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_new_name_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_AS);
    if (!result_) result_ = consumeToken(builder_, ASE_OP_EQ);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_AT Server
  static boolean at_server_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "at_server_clause")) return false;
    if (!nextTokenIs(builder_, ASE_AT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_AT);
    // After AT the clause is committed, so a missing server name becomes a reported error rather
    // than a non-match.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_BEGIN tran_or_transaction (tx_ref_condition Transaction)?
  public static boolean begin_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement")) return false;
    if (!nextTokenIs(builder_, ASE_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_BEGIN);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // The pin comes after the second token, so a bare BEGIN not followed by TRAN or TRANSACTION
    // fails and rolls back, leaving BEGIN for other rules.
    pinned_ = result_; // pin = tran_or_transaction
    result_ = result_ && begin_transaction_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_BEGIN_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (tx_ref_condition Transaction)?
  private static boolean begin_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_2")) return false;
    // The result is ignored because the group is optional. On failure its own section has already
    // rolled back any partial input.
    begin_transaction_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition Transaction
  private static boolean begin_transaction_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tx_ref_condition(builder_, level_ + 1);
    // This sub-sequence has no pin: if the transaction reference is missing, the condition tokens
    // are rolled back too.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_CHECKPOINT (ASE_ALL | statement_recover Catalog (comma Catalog)*)?
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CHECKPOINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CHECKPOINT);
    // The tail is optional, so a bare CHECKPOINT is a complete statement.
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_CHECKPOINT_STATEMENT, result_);
    return result_;
  }

  // (ASE_ALL | statement_recover Catalog (comma Catalog)*)?
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    checkpoint_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_ALL | statement_recover Catalog (comma Catalog)*
  private static boolean checkpoint_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before the catalog list, so it is never read as a catalog name.
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = checkpoint_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // statement_recover Catalog (comma Catalog)*
  private static boolean checkpoint_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Every token in this sequence must match; with no pin, a failure anywhere rolls back to just
    // after CHECKPOINT.
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && checkpoint_statement_1_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (comma Catalog)*
  private static boolean checkpoint_statement_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1_0_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each comma must be followed by a catalog, or that iteration rolls back and the comma is
      // left unconsumed.
      if (!checkpoint_statement_1_0_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "checkpoint_statement_1_0_1_2", pos_)) break;
    }
    return true;
  }

  // comma Catalog
  private static boolean checkpoint_statement_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checkpoint_statement_1_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_CLOSE cursor
  public static boolean close_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CLOSE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLOSE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, ASE_CLOSE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_COMMIT (ASE_TRANSACTION | ASE_TRAN | ASE_WORK)? (tx_ref_condition Transaction)?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, ASE_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    // commit_statement_1 is optional and always true, so the pin takes effect as soon as COMMIT
    // itself is consumed.
    pinned_ = result_; // pin = commit_statement_1
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_TRANSACTION | ASE_TRAN | ASE_WORK)?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    commit_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_TRANSACTION | ASE_TRAN | ASE_WORK
  private static boolean commit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TRANSACTION);
    // At most one of these keywords is consumed; which one matched makes no difference to the
    // tree.
    if (!result_) result_ = consumeToken(builder_, ASE_TRAN);
    if (!result_) result_ = consumeToken(builder_, ASE_WORK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (tx_ref_condition Transaction)?
  private static boolean commit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2")) return false;
    commit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition Transaction
  private static boolean commit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_CONNECT (ASE_TO !ASE_ASE Server | jdbc_option+)?
  public static boolean connect_to_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_to_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CONNECT);
    result_ = result_ && connect_to_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_CONNECT_TO_STATEMENT, result_);
    return result_;
  }

  // (ASE_TO !ASE_ASE Server | jdbc_option+)?
  private static boolean connect_to_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1")) return false;
    connect_to_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_TO !ASE_ASE Server | jdbc_option+
  private static boolean connect_to_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The TO form is tried first; jdbc options are parsed only if it fails. The whole group is
    // optional, so a bare CONNECT is accepted.
    result_ = connect_to_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = connect_to_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TO !ASE_ASE Server
  private static boolean connect_to_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TO);
    result_ = result_ && connect_to_statement_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !ASE_ASE
  private static boolean connect_to_statement_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_0_1")) return false;
    boolean result_ = false;
    // A _NOT_ section is a pure lookahead: whether or not ASE is found, exit_section_ rolls the
    // marker back, so no token is consumed here.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // This rejects "CONNECT TO ASE" as a server name. The enclosing sequence then rolls back TO,
    // and jdbc_option+ gets a try from the TO token.
    result_ = !consumeToken(builder_, ASE_ASE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // jdbc_option+
  private static boolean connect_to_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = jdbc_option(builder_, level_ + 1);
    // The first option is required (result_ from the call above); the loop only adds more, and
    // stops on the first failure or when no progress is made.
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!jdbc_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "connect_to_statement_1_0_1", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Catalog as_new_name_definition?
  static boolean database_mapping(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mapping")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The catalog is required; the rename part after it is optional.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && database_mapping_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_new_name_definition?
  private static boolean database_mapping_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mapping_1")) return false;
    // A failed rename attempt rolls back on its own, so the mapping still succeeds with just the
    // catalog.
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

}
